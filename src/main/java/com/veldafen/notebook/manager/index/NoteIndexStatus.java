/*
 * Shared base for note index sources. The constructor gathers the main-thread Handler, application
 * context, greenDAO DaoSession and NoteManager that subclasses use for their queries and note
 * calls. postFailed and postSuccessed hand merge-listener callbacks to that Handler, so results
 * posted from any thread are delivered on the main thread.
 */
package com.veldafen.notebook.manager.index;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.DaoSession;
import com.veldafen.notebook.manager.note.NoteManager;

import java.util.ArrayList;
import java.util.List;

public abstract class NoteIndexStatus implements NoteIndexDataInterface {

    /**
     * Left null by the constructor, unlike allNoteIndexs, which starts as an empty list.
     */
    public List<GdNoteIndex> noteIndexList;

    public List<GdNoteIndex> allNoteIndexs = new ArrayList<>();
    public List<GdNoteIndex> needUploadList;

    public GreenDaoManager mGreenDaoManager;
    public DaoSession mDaoSession;
    public Context mContext;
    public Handler mHander;
    public String version;

    /**
     * Static, so one value is shared by every subclass instance.
     */
    public static NoteIndexManager sNoteIndexManager;

    public static final String KEYWORK = "工作";
    public static final String KEYNOTE = "随记";
    public static final String KEYTODO = "待办";
    public NoteManager noteManager;

    /**
     * Values for loadSortType, which starts at NET_LOCATION.
     */
    public static final int LOCATION_NET = 1;
    public static final int NET_LOCATION = 0;
    /**
     * Instance field, so each subclass instance keeps its own sort type.
     */
    public int loadSortType = NET_LOCATION;


    public static final int LOCK = 2;
    public static final int DONE = 1;
    public static final int FAVOUR = 0;

    public NoteIndexStatus(){
        // Bound to the main looper, so Runnables posted through it run on the UI thread whatever
        // thread posts them.
        mHander = new Handler(Looper.getMainLooper());
        mContext = GdNoteApplication.getAppContext();
        mGreenDaoManager = GreenDaoManager.getInstance();
        // The DAO session comes from the manager fetched on the line above, so these two
        // assignments must stay in this order.
        mDaoSession = mGreenDaoManager.getDaoSession();
        noteManager = NoteManager.getInstance();
        needUploadList = new ArrayList<>();
    }

    public void postFailed(final NoteIndexManager.LoadNoteIndexMergeListener loadNoteIndexMergeListener){
        mHander.post(new Runnable() {
            @Override
            public void run() {
                loadNoteIndexMergeListener.loadFailed();
            }
        });
    }
    /**
     * The list is passed by reference, so changes made to it before the Runnable runs are seen by
     * the listener.
     */
    public void postSuccessed(final NoteIndexManager.LoadNoteIndexMergeListener loadNoteIndexMergeListener,final List<GdNoteIndex> gdNoteIndices){
        mHander.post(new Runnable() {
            @Override
            public void run() {
                loadNoteIndexMergeListener.loadSuccessed(gdNoteIndices);
            }
        });
    }


}
