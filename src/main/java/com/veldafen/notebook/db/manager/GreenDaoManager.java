/*
 * Keeps one process-wide greenDAO setup: the first getInstance call opens the writable database
 * through GreenDaoHelper, which creates or migrates the tables, and builds a single DaoSession
 * that every caller then shares. Async sessions are started from that same session on demand.
 */
package com.veldafen.notebook.db.manager;

import android.content.Context;

import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.db.helper.GreenDaoHelper;
import com.veldafen.notebook.greendao.gen.DaoMaster;
import com.veldafen.notebook.greendao.gen.DaoSession;

import org.greenrobot.greendao.async.AsyncSession;

/**
 * GreenDaoManager 用于数据库初始化并提供数据库会话的单例
 */
public class GreenDaoManager {

    /**
     * 数据库名字
     */
    private static final String DB_NAME = "gdnote_db.db";
    /**
     * 数据库管理类
     */
    private DaoMaster mDaoMaster;
    /**
     * 会话
     */
    private DaoSession mDaoSession;

    /**
     * 异步会话
     */
    private AsyncSession asyncSession;
    /**
     * 单例实例
     */
    private static volatile GreenDaoManager sGreenDaoManager;

    /**
     * 创建数据库操作
     */
    private GreenDaoManager() {
        createDataBase(GdNoteApplication.getAppContext());
    }

    /**
     * 创建数据库
     *
     * @param context 上下文对象
     */
    private void createDataBase(Context context) {
        //初始化数据库
        //需要升级表时
        GreenDaoHelper helper = new GreenDaoHelper(context, DB_NAME, null);
        // getWritableDatabase opens or creates the file and runs the helper's create or upgrade
        // step, so the first getInstance call does this disk work on whatever thread makes it.
        mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {

        // Double-checked locking: the volatile field lets the unlocked first check see only a
        // fully built instance, and the second check inside the lock stops two threads that both
        // saw null from each creating one.
        if (sGreenDaoManager == null) {
            synchronized (GreenDaoManager.class) {
                if (sGreenDaoManager == null) {
                    sGreenDaoManager = new GreenDaoManager();
                }
            }
        }

        return sGreenDaoManager;
    }

    /**
     * 异步操作后获得的数据库操作实例
     *
     * @return 新的AsyncSession实例
     */
    public AsyncSession getAsyncSessionInstance() {

        // Each call starts a fresh AsyncSession from the shared DaoSession; the field keeps only
        // the most recent one.
        asyncSession = mDaoSession.startAsyncSession();
        return asyncSession;
    }

    /**
     * 获取数据库会话
     *
     * @return 数据库会话
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void clear() {
    }
}
