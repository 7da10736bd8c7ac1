/*
 * Provides a process-wide facade for note indexes: a lazily created singleton that forwards most
 * calls to the NoteIndexDataInterface held in mNoteIndexStatus. Both the constructor and
 * setNoteIndexStatus point that field at the NoteIndexNoNet singleton. Callers receive
 * asynchronous results through the listener interfaces nested here, which the backend interface
 * also imports. The sort type lives in the backend, so getLoadSortType and setLoadSortType act on
 * the backend's value.
 */
package com.veldafen.notebook.manager.index;

import android.content.Context;

import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.DaoSession;
import com.veldafen.notebook.manager.note.NoteManager;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;

public class NoteIndexManager {
    /**
     * DONE, FAVOUR and LOCK are declared alongside the sort and connection codes. DONE,
     * LOCATION_NET and UNCONNECTION all equal 1, and FAVOUR and NET_LOCATION both equal 0, so an
     * int alone does not say which group it came from.
     */
    public static final int DONE = 1;
    public static final int FAVOUR = 0;
    public static final int LOCATION_NET = 1;
    public static final int LOCK = 2;
    public static final int MOBILECONNECTION = 3;
    public static final int NET_LOCATION = 0;
    public static final int UNCONNECTION = 1;
    public static final int WIFICONNECTION = 2;
    private static volatile NoteIndexManager sNoteIndexManager;
    private List<GdNoteIndex> allNoteIndexs;
    private AsyncSession mAsyncSession;
    private Context mContext;
    private DaoSession mDaoSession;
    private GreenDaoManager mGreenDaoManager;
    private NoteIndexDataInterface mNoteIndexStatus;
    /**
     * Created eagerly with the manager. Field initializers run before the constructor body, so
     * this field is already set when the constructor copies it into mNoteIndexStatus.
     */
    private NoteIndexNoNet noteIndexNoNet = NoteIndexNoNet.getInstance();
    private NoteManager noteManager;
    public List<GdNoteIndex> needUploadList;
    private List<GdNoteIndex> noteIndexList;
    /**
     * Starts as NET_LOCATION (0). getLoadSortType and setLoadSortType read and write the backend's
     * value, not this field.
     */
    public int loadSortType = NET_LOCATION;
    private String version;
    /**
     * Starts as MOBILECONNECTION, not UNCONNECTION, until setNoteIndexStatus is called.
     */
    public int currentStatus = MOBILECONNECTION;

    public interface LoadNoteIndexForDateListener {
        void loadDateNoteIndex(List<GdNoteIndex> list);
    }

    public interface LoadNoteIndexForLocationListener {
        void loadFailed();

        void loadSuccessed(List<GdNoteIndex> list);
    }

    /**
     * Same two-method shape as LoadNoteIndexForLocationListener and LoadNotIndexForNetListener.
     * The backend interface takes this one for merge loads and for loadRcyNoteIndexForNet.
     */
    public interface LoadNoteIndexMergeListener {
        void loadFailed();

        void loadSuccessed(List<GdNoteIndex> list);
    }

    public interface LoadNotIndexForNetListener {
        void loadFailed();

        void loadSuccessed(List<GdNoteIndex> list);
    }

    public interface OnGetNoteIndexListener {
        void getNote(GdNoteIndex gdNoteIndex);
    }

    /**
     * Listener passed to the loadData family, to loadRycData and to the saveInDB overload that
     * takes a listener.
     */
    public interface NoteIndexManagerListener {
        void loadFail();

        void loadFinish(List<GdNoteIndex> list);
    }

    /**
     * Answers updateNoteIndex(gdNoteIndex, type, callback) with success or fail.
     */
    public interface OnPropertyChanged {
        void fail();

        void success();
    }

    public int getLoadSortType() {
        return this.mNoteIndexStatus.getLoadSortType();
    }

    public void setLoadSortType(int loadSortType) {
        this.mNoteIndexStatus.setLoadSortType(loadSortType);
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the manager.
     */
    private NoteIndexManager() {
        this.mNoteIndexStatus = this.noteIndexNoNet;
    }

    /**
     * Double-checked locking on the class; the volatile field publishes the finished instance to
     * every thread.
     */
    public static NoteIndexManager getInstance() {
        if (sNoteIndexManager == null) {
            synchronized (NoteIndexManager.class) {
                if (sNoteIndexManager == null) {
                    sNoteIndexManager = new NoteIndexManager();
                }
            }
        }
        return sNoteIndexManager;
    }

    private void loadRcyNoteIndexForNet(LoadNoteIndexMergeListener loadNoteIndexMergeListener) {
        this.mNoteIndexStatus.loadRcyNoteIndexForNet(loadNoteIndexMergeListener);
    }

    public void addNoteIndex(GdNoteIndex gdNoteIndex) {
        this.mNoteIndexStatus.addNoteIndex(gdNoteIndex);
    }

    private void saveInDB(List<GdNoteIndex> list) {
        this.mNoteIndexStatus.saveInDB(list);
    }

    private void saveInDB(List<GdNoteIndex> list, NoteIndexManagerListener noteIndexManagerListener) {
        this.mNoteIndexStatus.saveInDB(list, noteIndexManagerListener);
    }

    private void uploadNoteState(String token, String noteId) {
        this.mNoteIndexStatus.uploadNoteState(token, noteId);
    }

    public void initUploadNoteIndex() {
        this.mNoteIndexStatus.initUploadNoteIndex();
    }

    /**
     * Whatever linkState is, mNoteIndexStatus stays the noteIndexNoNet backend; only currentStatus
     * changes.
     */
    public void setNoteIndexStatus(int linkState) {
        this.currentStatus = linkState;
        if (linkState == UNCONNECTION) {
            this.mNoteIndexStatus = this.noteIndexNoNet;
        } else {
            this.mNoteIndexStatus = this.noteIndexNoNet;
        }
    }

    public List<GdNoteIndex> getNeedUpload() {
        return this.mNoteIndexStatus.getNeedUpload();
    }

    public void removeNoteIndex(GdNoteIndex gdNoteIndex) {
        this.mNoteIndexStatus.removeNoteIndex(gdNoteIndex);
    }

    public void delNoteIndex(GdNoteIndex gdNoteIndex) {
        this.mNoteIndexStatus.delNoteIndex(gdNoteIndex);
    }

    public void restoreNoteIndex(GdNoteIndex mNoteIndex) {
        this.mNoteIndexStatus.restoreNoteIndex(mNoteIndex);
    }

    public void removeColumnWithUpdateNoteIndex(String name) {
        this.mNoteIndexStatus.removeColumnWithUpdateNoteIndex(name);
    }

    /**
     * Single-argument update; the three-argument overload adds a type and an OnPropertyChanged
     * callback.
     */
    public void updateNoteIndex(GdNoteIndex gdNoteIndex) {
        this.mNoteIndexStatus.updateNoteIndex(gdNoteIndex);
    }

    public void getNoteIndexForDate(int year, int month, int day, LoadNoteIndexForDateListener callback) {
        this.mNoteIndexStatus.getNoteIndexForDate(year, month, day, callback);
    }

    public List<GdNoteIndex> getNoteIndexForDateWithSync(int year, int month, int day) {
        return this.mNoteIndexStatus.getNoteIndexForDateWithSync(year, month, day);
    }

    /**
     * This and the direct getNoteIndexForId below both lock the manager instance, so the two id
     * lookups never start at the same time. The lock covers only the call into the backend, not
     * any later listener callback.
     */
    public synchronized void getNoteIndexForId(String id, OnGetNoteIndexListener listener) {
        this.mNoteIndexStatus.getNoteIndexForId(id, listener);
    }

    public synchronized void getNoteIndexForKeyStr(String keyStr, NoteIndexManagerListener noteIndexManagerListener) {
    }

    public void init() {
        this.mNoteIndexStatus.init();
    }

    /**
     * Keyword-only load; the overloads below add a leading int and the four Boolean filters.
     */
    public void loadData(String keyStr, final NoteIndexManagerListener noteIndexManagerListener) {
        this.mNoteIndexStatus.loadData(keyStr, noteIndexManagerListener);
    }

    public void loadRycData(NoteIndexManagerListener noteIndexManagerListener) {
        this.mNoteIndexStatus.loadRycData(noteIndexManagerListener);
    }

    /**
     * The date here is a String, unlike the year, month and day ints of getNoteIndexForDate.
     */
    public void queryNoteForDate(String date, LoadNoteIndexForLocationListener callback) {
        this.mNoteIndexStatus.queryNoteForDate(date, callback);
    }

    public void queryNoteIndexList(String keyStr, LoadNoteIndexForLocationListener callback) {
        this.mNoteIndexStatus.queryNoteIndexList(keyStr, callback);
    }

    public void removeNoteIndexForKeyStr(String keyStr) {
        this.mNoteIndexStatus.removeNoteIndexForKeyStr(keyStr);
    }

    public void removeNoteIndexInLocation(GdNoteIndex gdNoteIndex) {
        this.mNoteIndexStatus.removeNoteIndexInLocation(gdNoteIndex);
    }

    public List<GdNoteIndex> syncQueryNoteIndexFirst(String keyStr) {
        return this.mNoteIndexStatus.syncQueryNoteIndexFirst(keyStr);
    }

    public List<GdNoteIndex> syncQueryNoteIndexForNoteInd(String keyStr) {
        return this.mNoteIndexStatus.syncQueryNoteIndexForNoteInd(keyStr);
    }

    public List<GdNoteIndex> syncQueryNoteIndexList(String keyStr) {
        return this.mNoteIndexStatus.syncQueryNoteIndexList(keyStr);
    }

    /**
     * The int type and columnId are passed unchanged into the backend's page and keyword
     * parameters.
     */
    public void loadData(int type, String columnId, NoteIndexManagerListener noteIndexManagerListener) {
        this.mNoteIndexStatus.loadData(type, columnId, noteIndexManagerListener);
    }

    public void removeNoteIndexInLocation(String keyStr) {
        this.mNoteIndexStatus.removeNoteIndexInLocation(keyStr);
    }

    /**
     * searchType lands in the backend's page parameter.
     */
    public List<GdNoteIndex> syncQueryNoteIndexList(int searchType, String keyStr) {
        return this.mNoteIndexStatus.syncQueryNoteIndexList(searchType, keyStr);
    }

    public void updateNoteIndex(GdNoteIndex gdNoteIndex, int type, OnPropertyChanged callback) {
        this.mNoteIndexStatus.updateNoteIndex(gdNoteIndex, type, callback);
    }

    public synchronized GdNoteIndex getNoteIndexForId(String id) {
        return this.mNoteIndexStatus.getNoteIndexForId(id);
    }

    public List<GdNoteIndex> getNoteIndexWithRcy(List<GdNoteIndex> list) {
        return null;
    }

    public List<GdNoteIndex> getNoteIndexFilterRcy(List<GdNoteIndex> list) {
        return null;
    }

    public List<GdNoteIndex> getRemindTimeTodoNoteIndex() {
        return null;
    }

    /**
     * Null filter flags are passed through untouched, and how null is treated depends on the
     * backend.
     */
    public void loadData(int state, String columnId, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManagerListener noteIndexManagerListener) {
        this.mNoteIndexStatus.loadData(state, columnId, hasCountDown, hasRemind, hasTime, hasDate, noteIndexManagerListener);
    }

    public List<GdNoteIndex> syncQueryNoteIndexList(int state, String columnId, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate) {
        return this.mNoteIndexStatus.syncQueryNoteIndexList(state, columnId, hasCountDown, hasRemind, hasTime, hasDate);
    }
}
