/*
 * Shared base for the countdown data implementations. It holds the load type and, per instance,
 * the application context, the greenDAO manager and the DaoSession that subclasses use for their
 * synchronous reads and writes.
 */
package com.veldafen.notebook.manager.cd;

import android.content.Context;

import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.DaoSession;

/**
 * @方法描述：倒计时数据相关接口的实现类的父类
 */
public abstract class CountdownStatus implements CountdownBeanInterface {

    public int loadType;    //记录加载的类型
    public Context mContext = GdNoteApplication.getAppContext();
    public GreenDaoManager mGreenDaoManager = GreenDaoManager.getInstance();
    /**
     * This initialiser depends on mGreenDaoManager, which is assigned first because field
     * initialisers run top to bottom.
     */
    public DaoSession mDaoSession = mGreenDaoManager.getDaoSession();
}
