/*
 * Base class for the note data implementations. Its constructor reads the application context, the
 * GreenDaoManager singleton and its DaoSession, and subclasses issue their DAO calls on
 * mDaoSession. It also defines the load-type values, the property codes used as proType, action
 * strings and the default category names.
 */
package com.veldafen.notebook.manager.note;

import android.content.Context;

import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.DaoSession;

public abstract class NoteStatus implements NoteDataInterface {

    /**
     * Load-type values taken by setLoadType.
     */
    public static final int NET_LOCATION_MERGE = 0;
    public static final int LOCATION_NET = 1;
    /**
     * proType codes for updateNoteProperty; PRO_DONE shares the value 1 with LOCATION_NET, so the
     * two sets must not be mixed.
     */
    public static final int PRO_DONE = 1;
    public static final int PRO_LOCK = 2;
    public static final int PRO_FAVOUR = 0;
    public Context mContext;
    public static NoteManager sTaskBeanManager;
    public int loadType;
    public DaoSession mDaoSession;
    public GreenDaoManager mGreenDaoManager;
    public static final String REMOVE = "remove";
    public static final String RESTORE = "restore";
    public static final String DELETE = "delete";
    /**
     * Category that removeColumnWithUpdateNote assigns to the notes it moves.
     */
    public static final String KEYALL = "未分类";
    public static final String KEYNOTE = "笔记";
    public static final String KEYTODO = "待办";
    public static final String KEYWORK = "工作";

    /**
     * Runs when a subclass instance is created, and reads the session once for that instance's
     * lifetime.
     */
    public NoteStatus() {
        mContext = GdNoteApplication.getAppContext();
        mGreenDaoManager = GreenDaoManager.getInstance();
        mDaoSession = mGreenDaoManager.getDaoSession();
    }

}
