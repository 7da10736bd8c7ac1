/*
 * Gives column backends shared public state: the app context, a main-thread Handler, the greenDAO
 * manager and its DaoSession, and the load sort type, which starts as NET_LOCATION_MERGE (0).
 */
package com.veldafen.notebook.manager.column.cd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.DaoSession;

import java.util.List;

public abstract class CtColumnStatus implements CtColumnDataInterface {
    public static final int LOCATION_NET = 1;
    public static final int NET_LOCATION_MERGE = 0;
    public List<CtColumn> columnList;
    public List<CtColumn> deleteColumnBeanList;
    public Context mContext = GdNoteApplication.getAppContext();
    public DaoSession mDaoSession;
    public GreenDaoManager mGreenDaoManager = GreenDaoManager.getInstance();
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public int loadSortType = NET_LOCATION_MERGE;
    public String version;

    public CtColumnStatus() {
        // Field initializers run before this body, so mGreenDaoManager is already set when the
        // session is fetched.
        this.mDaoSession = this.mGreenDaoManager.getDaoSession();
    }
}
