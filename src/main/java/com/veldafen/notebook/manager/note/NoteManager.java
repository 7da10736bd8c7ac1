/*
 * Single access point for note data. The one instance lives in a static field of a nested holder
 * class, and it keeps an implementation of NoteDataInterface as its delegate. Every public method
 * forwards its arguments to that delegate and returns whatever the delegate returns. The delegate
 * starts as the NoteNoNet singleton, and setNoteStatus chooses it again for every status value.
 * Synchronized methods lock the manager instance only while the call is handed on, so asynchronous
 * results may arrive after the lock is released.
 */
package com.veldafen.notebook.manager.note;

import com.veldafen.notebook.bean.note.GdNote;

import java.util.List;

/**
 * 任务、提醒的控制器，存储信息状态后向使用者提供相关数据
 */

public class NoteManager {

    /**
     * 未连接
     */
    public static final int UNCONNECTION = 1;
    /**
     * wifi
     */
    public static final int WIFICONNECTION = 2;
    /**
     * 移动网络
     */
    public static final int MOBILECONNECTION = 3;
    /**
     * 未连接网络没有内容
     */
    public static final int NOCONTENTANDNONET = 1;
    /**
     * 连接了网络没有内容
     */
    public static final int NOCONTENTANDNETERROR = 2;
    /**
     * Holds the last status given to setNoteStatus; it starts as MOBILECONNECTION (3) even though
     * the constructor picks the no-network delegate.
     */
    public int currentStatus = MOBILECONNECTION;
    private NoteNoNet noteNoNet;
    /**
     * Target of every forwarding call; setNoteStatus replaces it.
     */
    private NoteDataInterface mNoteStatus;

    /**
     * Private, so the holder class creates the only instance.
     */
    private NoteManager() {
        noteNoNet = NoteNoNet.getInstance();
        mNoteStatus = noteNoNet;
    }

    public static NoteManager getInstance() {
        return NoteManagerInnclass.taskBeanManager;
    }

    public void addNote(GdNote note) {
        mNoteStatus.addNote(note);
    }

    /**
     * Private, so other classes cannot reach this through the manager.
     */
    private synchronized void getNoteForNet(String noteId, LoadNoteForNetListener noteListener) {
        mNoteStatus.getNoteForNet(noteId, noteListener);
    }

    public void addNoteToNet(GdNote note, UpdateNoteListener noteListener) {
        mNoteStatus.addNoteToNet(note, noteListener);
    }

    public void delNote(String id) {
        mNoteStatus.delNote(id);
    }

    public int getLoadType() {
        return mNoteStatus.getLoadType();
    }

    public void getNote(String id, NoteListener pl) {
        mNoteStatus.getNote(id, pl);
    }

    /**
     * The count is passed later to listener.getCount, after this lock has already been released.
     */
    public synchronized void getNoteCount(NoteCountListener listener) {
        mNoteStatus.getNoteCount(listener);
    }

    /**
     * Holds the manager lock for the whole synchronous count, which blocks the other synchronized
     * methods until the count finishes.
     */
    public synchronized int getNoteCountSync() {
        return mNoteStatus.getNoteCountSync();
    }

    /**
     * Runs on the caller's thread and returns all rows matching id.
     */
    public synchronized List<GdNote> getNoteInLcationWithSync(String id) {
        return mNoteStatus.getNoteInLocationWithSync(id);
    }

    public synchronized void getNoteInLocation(String id, LoadNoteForLocationListener noteListener) {
        mNoteStatus.getNoteInLocation(id, noteListener);
    }

    public void getNoteLocationThenNet(String id, NoteListener pl) {
        mNoteStatus.getNoteLocationThenNet(id, pl);
    }

    public void getNoteNetThenLocation(String id, NoteListener pl) {
        mNoteStatus.getNoteNetThenLocation(id, pl);
    }

    public void getUserNote(String moblie, String userToken, NoteListener pl) {
        mNoteStatus.getUserNote(moblie, userToken, pl);
    }

    public void init() {
        mNoteStatus.init();
    }

    public void removeColumnWithUpdateNote(String categoryName) {
        mNoteStatus.removeColumnWithUpdateNote(categoryName);
    }

    public void removeNote(GdNote note) {
        mNoteStatus.removeNote(note);
    }

    public void removeNote(String id) {
        mNoteStatus.removeNote(id);
    }

    public void removeNoteForKeyStr(final String keyi) {
        mNoteStatus.removeNoteForKeyStr(keyi);
    }

    public synchronized void removeNotesForColumnName(String columnName) {
        mNoteStatus.removeNotesForColumnName(columnName);
    }

    public void restoreNote(String id) {
        mNoteStatus.restoreNote(id);
    }

    public void setLoadType(int loadType) {
        mNoteStatus.setLoadType(loadType);
    }

    /**
     * Records status first, then picks the delegate; for example, status 1 (UNCONNECTION) and
     * status 2 both select noteNoNet.
     */
    public void setNoteStatus(int status) {
        this.currentStatus = status;
        switch (status) {
            case UNCONNECTION:
                mNoteStatus = noteNoNet;
                break;
            default:
                mNoteStatus = noteNoNet;
                break;
        }
    }

    public void updateNote(GdNote note) {
        mNoteStatus.updateNote(note);
    }

    public synchronized void updateNoteDone(String id, boolean done, PropertyListener listener) {
        mNoteStatus.updateNoteDone(id, done, listener);
    }

    public synchronized void updateNoteFavour(String id, boolean favour, PropertyListener listener) {
        mNoteStatus.updateNoteFavour(id, favour, listener);
    }

    public synchronized void updateNoteForNoteId(String id) {
        mNoteStatus.updateNoteForNoteId(id);
    }

    public synchronized void updateNoteLock(String id, boolean lock, PropertyListener listener) {
        mNoteStatus.updateNoteLock(id, lock, listener);
    }

    public void updateNoteProperty(String id, int proType, boolean bool, PropertyListener listener) {
        mNoteStatus.updateNoteProperty(id, proType, bool, listener);
    }

    public void updateNoteToNet(GdNote note, UpdateNoteListener noteListener) {
        mNoteStatus.updateNoteToNet(note, noteListener);
    }

    /**
     * The JVM initializes taskBeanManager once, the first time this holder is used, which makes
     * getInstance return the same object on every call.
     */
    public static class NoteManagerInnclass {
        public static NoteManager taskBeanManager = new NoteManager();

        private NoteManagerInnclass() {
        }
    }

    public interface LoadNoteForLocationListener {
        void loadFailed();

        void loadSuccessed(GdNote note);
    }

    public interface LoadNoteForNetListener {
        void loadFailed();

        void loadSuccessed(GdNote note);
    }

    public interface NoteCountListener {
        void getCount(int count);
    }

    /**
     * fromType says where loading failed; NoteNoNet passes 1 for a failed local lookup.
     */
    public interface NoteListener {
        void loadFailed(int fromType);

        void loadFinished(GdNote note);
    }

    public interface PropertyListener {
        void fail();

        void success();
    }

    public interface UpdateNoteListener {
        void fail();

        void success();
    }
}
