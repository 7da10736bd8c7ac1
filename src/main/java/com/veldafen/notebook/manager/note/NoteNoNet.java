/*
 * Local-only note storage backed by greenDAO. Many reads go through an AsyncSession from
 * GreenDaoManager: a listener that runs on the main thread is registered first, then the query is
 * queued, so results are handled on the main thread. Network operations report failure at once.
 * Soft delete and restore set or clear flags on a note and write the whole row back with
 * insertOrReplace, while hard delete removes the row. The bulk category operations query
 * asynchronously and then start a new thread that loops over the results while holding the
 * NoteNoNet.class lock.
 */
package com.veldafen.notebook.manager.note;

import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.GdNoteDao;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;

public class NoteNoNet extends NoteStatus {
    /**
     * volatile makes threads that skip the synchronized block still see a fully constructed
     * instance.
     */
    private static volatile NoteNoNet sNoteNoNet;

    private NoteNoNet() {
    }

    /**
     * Double-checked locking: the second null check stops two threads that both passed the first
     * check from each creating an instance.
     */
    public static NoteNoNet getInstance() {
        if (sNoteNoNet == null) {
            synchronized (NoteNoNet.class) {
                if (sNoteNoNet == null) {
                    sNoteNoNet = new NoteNoNet();
                }
            }
        }
        return sNoteNoNet;
    }

    @Override
    public void addNote(GdNote note) {
        // insertOrReplace overwrites an existing row with the same key; any exception is printed
        // and swallowed, so the caller is never told about a failed write.
        try {
            mDaoSession.insertOrReplace(note);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addNoteToNet(GdNote note, NoteManager.UpdateNoteListener noteListener) {
        // There is no network in this implementation, so a non-null listener is told fail at once
        // and a null one is skipped.
        if (noteListener != null)
            noteListener.fail();
    }

    @Override
    public void delNote(String id) {
        // Soft delete: the row stays but is rewritten with isDel set; when no note matches id,
        // nothing happens.
        getNoteInLocation(id, new NoteManager.LoadNoteForLocationListener() {
            @Override
            public void loadFailed() {
            }

            @Override
            public void loadSuccessed(GdNote note) {
                if (note != null) {
                    note.isDel = true;
                    mDaoSession.insertOrReplace(note);
                }
            }
        });
    }

    @Override
    public int getLoadType() {
        return loadType;
    }

    @Override
    public void getNote(final String id, final NoteManager.NoteListener noteListener) {
        getNoteInLocation(id, new NoteManager.LoadNoteForLocationListener() {
            @Override
            public void loadFailed() {
                // 1 tells the listener the failure came from the local lookup.
                noteListener.loadFailed(1);
            }

            @Override
            public void loadSuccessed(GdNote note) {
                noteListener.loadFinished(note);
            }
        });
    }

    @Override
    public void getNoteCount(final NoteManager.NoteCountListener listener) {
        // Counts by loading every note row and taking the list size; if the load fails,
        // listener.getCount is never called.
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        // The listener is set before loadAll is queued so that it is in place when the operation
        // completes.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    List<GdNote> list = (List<GdNote>) operation.getResult();
                    listener.getCount(list.size());
                }
            }
        });
        asyncSession.loadAll(GdNote.class);
    }

    @Override
    public int getNoteCountSync() {
        // Loads the full table on the calling thread just to get its size.
        return mDaoSession.loadAll(GdNote.class).size();
    }

    @Override
    public void getNoteForNet(String noteId, NoteManager.LoadNoteForNetListener noteListener) {

    }

    @Override
    public void getNoteInLocation(final String id, final NoteManager.LoadNoteForLocationListener noteListener) {
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // When the query does not complete successfully, neither loadSuccessed nor
                // loadFailed runs.
                if (operation.isCompletedSucessfully()) {
                    List<GdNote> list = (List<GdNote>) operation.getResult();
                    if (list != null && list.size() > 0) {
                        // Only the first match is passed on; any further notes with the same
                        // NoteId are ignored.
                        noteListener.loadSuccessed(list.get(0));
                    } else {
                        noteListener.loadFailed();
                    }
                }
            }
        });
        Query<GdNote> query = mDaoSession.queryBuilder(GdNote.class).where(GdNoteDao.Properties.NoteId.eq(id)).build();
        asyncSession.queryList(query);
    }

    @Override
    public List<GdNote> getNoteInLocationWithSync(final String id) {
        // Runs on the caller's thread, unlike getNoteInLocation.
        Query<GdNote> query = mDaoSession.queryBuilder(GdNote.class).where(GdNoteDao.Properties.NoteId.eq(id)).build();
        return query.list();
    }

    @Override
    public void getNoteLocationThenNet(String id, NoteManager.NoteListener pl) {

    }

    @Override
    public void getNoteNetThenLocation(String id, NoteManager.NoteListener pl) {

    }

    @Override
    public void getUserNote(String moblie, String userToken, NoteManager.NoteListener pl) {
    }

    @Override
    public void init() {
    }

    @Override
    public void removeColumnWithUpdateNote(final String categoryName) {
        // Moves every note whose CategoryName equals categoryName into KEYALL, one row at a time.
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    final List<GdNote> list = (List<GdNote>) operation.getResult();
                    if (list != null && list.size() > 0) {
                        // The writes run on a new thread, so they do not run on the main thread
                        // where this listener is called.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The class lock stops two bulk runs from interleaving their
                                // loops; getInstance also locks on this class.
                                synchronized (NoteNoNet.class) {
                                    for (GdNote note : list) {
                                        note.setCategoryName(KEYALL);
                                        updateNote(note);
                                    }
                                }
                            }
                        }).start();
                    }
                }
            }
        });
        asyncSession.queryList(mDaoSession.queryBuilder(GdNote.class).where(GdNoteDao.Properties.CategoryName.eq(categoryName)).build());
    }

    @Override
    public void removeNote(final GdNote note) {
        // Hard delete by the entity's key, with no flags involved.
        mDaoSession.delete(note);
    }

    @Override
    public void removeNote(String id) {
        getNoteInLocation(id, new NoteManager.LoadNoteForLocationListener() {
            @Override
            public void loadFailed() {
            }

            @Override
            public void loadSuccessed(GdNote note) {
                if (note != null) {
                    // The flags change only the loaded object, because the row itself is then
                    // deleted.
                    note.isDel = true;
                    note.isDelForever = true;
                    mDaoSession.delete(note);
                }
            }
        });
    }

    @Override
    public void removeNoteForKeyStr(String kye) {

    }

    @Override
    public void removeNotesForColumnName(String columnName) {
        // Hard-deletes every note whose CategoryName equals columnName, using the same
        // async-query-then-thread pattern as removeColumnWithUpdateNote.
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    final List<GdNote> list = (List<GdNote>) operation.getResult();
                    if (list != null && list.size() > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (NoteNoNet.class) {
                                    for (GdNote note : list) {
                                        removeNote(note);
                                    }
                                }
                            }
                        }).start();

                    }
                }
            }
        });
        asyncSession.queryList(mDaoSession.queryBuilder(GdNote.class).where(GdNoteDao.Properties.CategoryName.eq(columnName)).build());
    }

    @Override
    public void restoreNote(String id) {
        // Clears both delete flags and rewrites the row; a note found with isDel true comes back
        // as not deleted.
        getNoteInLocation(id, new NoteManager.LoadNoteForLocationListener() {
            @Override
            public void loadFailed() {
            }

            @Override
            public void loadSuccessed(GdNote note) {
                if (note != null) {
                    note.isDel = false;
                    note.isDelForever = false;
                    mDaoSession.insertOrReplace(note);
                }
            }
        });
    }

    @Override
    public void setLoadType(int loadType) {
        // Stored in the inherited loadType field; nothing else in this class reads it apart from
        // getLoadType.
        this.loadType = loadType;
    }

    @Override
    public void updateNoteDone(String id, boolean done, NoteManager.PropertyListener listener) {

    }

    @Override
    public void updateNoteFavour(String id, boolean favour, NoteManager.PropertyListener listener) {

    }

    @Override
    public void updateNoteLock(String id, boolean lock, NoteManager.PropertyListener listener) {

    }

    @Override
    public void updateNoteProperty(String id, int proType, boolean bool, NoteManager.PropertyListener listener) {

    }

    @Override
    public void updateNote(GdNote note) {
        // Same write as addNote, but exceptions reach the caller here.
        mDaoSession.insertOrReplace(note);
    }

    @Override
    public void updateNoteForNoteId(String id) {
        // Reloads the first note matching id and writes it back through updateNote; the write
        // happens on the main thread inside the listener.
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    List<GdNote> list = (List<GdNote>) operation.getResult();
                    if (list != null && list.size() > 0) {
                        updateNote(list.get(0));
                    }
                }
            }
        });
        Query<GdNote> query = mDaoSession.queryBuilder(GdNote.class).where(GdNoteDao.Properties.NoteId.eq(id)).build();
        asyncSession.queryList(query);
    }

    @Override
    public void updateNoteToNet(GdNote note, NoteManager.UpdateNoteListener noteListener) {
        if (noteListener != null)
            noteListener.fail();
    }
}
