/*
 * Serves note indexes from the local greenDAO database as an offline subclass of NoteIndexStatus,
 * reached through a lazily created singleton. Category and paged loads run as queries on a
 * greenDAO AsyncSession. Each such query installs its completion listener on the main thread
 * before the query is queued, and the loadData overloads only adapt those location-listener
 * callbacks to NoteIndexManagerListener. Writes, deletes and the sync lookups run directly on the
 * inherited mDaoSession on the caller's thread. Removing, restoring or deleting an index is
 * followed by the matching noteManager call with the same note id.
 */
package com.veldafen.notebook.manager.index;

import android.text.TextUtils;

import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.GdNoteIndexDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * 离线模式下
 */
public class NoteIndexNoNet extends NoteIndexStatus {

    /**
     * Single shared instance; volatile so the double-checked locking in getInstance sees a fully
     * constructed object.
     */
    private static volatile NoteIndexNoNet sNoteIndexNoNet;

    /**
     * Private, so instances come only from getInstance; the superclass constructor fetches the DAO
     * session, handler and NoteManager.
     */
    private NoteIndexNoNet(){
    }

    /**
     * Checks once without the lock for the fast path and again inside it, so two threads racing on
     * the first call still create only one instance.
     */
    public static NoteIndexNoNet getInstance(){
        if (sNoteIndexNoNet == null){
            synchronized (NoteIndexNoNet.class){
                if (sNoteIndexNoNet == null){
                    sNoteIndexNoNet =new NoteIndexNoNet();
                }
            }
        }
        return sNoteIndexNoNet;
    }

    @Override
    public void compatible() {

    }

    /**
     * Delegates to the unpaged queryNoteIndexList and forwards its outcome unchanged, so an empty
     * category reaches loadFinish with an empty list.
     */
    @Override
    public void loadData(String keyword, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {

        queryNoteIndexList(keyword, new NoteIndexManager.LoadNoteIndexForLocationListener() {
            @Override
            public void loadFailed() {
                noteIndexManagerListener.loadFail();
            }

            @Override
            public void loadSuccessed(List<GdNoteIndex> gdNoteList) {
                noteIndexManagerListener.loadFinish(gdNoteList);
            }
        });


    }

    /**
     * Paged form: an empty page reaches loadFail rather than loadFinish, because the paged query
     * treats zero rows as failure.
     */
    @Override
    public void loadData(int page, String keyword, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {

        queryNoteIndexList(page, keyword, new NoteIndexManager.LoadNoteIndexForLocationListener() {
            @Override
            public void loadFailed() {
                noteIndexManagerListener.loadFail();
            }

            @Override
            public void loadSuccessed(List<GdNoteIndex> gdNoteList) {
                noteIndexManagerListener.loadFinish(gdNoteList);
            }
        });


    }

    @Override
    public void loadData(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {
        queryNoteIndexList(page, keyword, hasCountDown, hasRemind, hasTime, hasDate, new NoteIndexManager.LoadNoteIndexForLocationListener() {
            @Override
            public void loadFailed() {
                noteIndexManagerListener.loadFail();
            }

            @Override
            public void loadSuccessed(List<GdNoteIndex> gdNoteList) {
                noteIndexManagerListener.loadFinish(gdNoteList);
            }
        });
    }

    @Override
    public void loadDataLocationThenNet(int page, String keyword, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {

    }

    @Override
    public void loadDataLocationThenNet(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {

    }

    @Override
    public void loadDataLocationThenNet(String keyword, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {

    }

    @Override
    public void loadDataNetThenLocation(int page, String keyword, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {

    }

    @Override
    public void loadDataNetThenLocation(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {

    }

    @Override
    public void loadDataNetThenLocation(String keyword, NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {

    }

    /**
     * Successful results are forwarded to loadFinish; the failure callback passes nothing on, so
     * this listener hears only about successes.
     */
    @Override
    public void loadRycData(final NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {
        loadRcyNoteIndexForNet(new NoteIndexManager.LoadNoteIndexMergeListener() {
            @Override
            public void loadSuccessed(List<GdNoteIndex> gdNoteList) {
                noteIndexManagerListener.loadFinish(gdNoteList);
            }

            @Override
            public void loadFailed() {

            }
        });
    }

    @Override
    public void loadRcyNoteIndexForNet(NoteIndexManager.LoadNoteIndexMergeListener loadNoteIndexMergeListener) {

    }

    @Override
    public void loadNoteIndexForNetMergeLocation(int page, String keyword, NoteIndexManager.LoadNoteIndexMergeListener loadNoteIndexMergeListener) {

    }

    @Override
    public void loadNoteIndexForNetMergeLocation(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManager.LoadNoteIndexMergeListener loadNoteIndexMergeListener) {

    }

    @Override
    public void loadNoteIndexForNetMergeLocation(String keyword, NoteIndexManager.LoadNoteIndexMergeListener loadNoteIndexMergeListener) {

    }

    /**
     * Loads every matching index, newest EditTime first, with no paging. A null or empty keyword
     * or the literal "全部" selects all categories; any other keyword must equal CategoryName
     * exactly.
     */
    @Override
    public void queryNoteIndexList(final String keyword, final NoteIndexManager.LoadNoteIndexForLocationListener loadNoteIndexForLocationListener) {

        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        // The listener is installed before the query is queued so the completed operation is
        // delivered to it on the main thread.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                // A failed operation reports loadFailed; a successful one with a null result calls
                // neither callback, while an empty list still counts as success.
                if(asyncOperation.isCompletedSucessfully()){
                    List<GdNoteIndex> gdNoteList = (List<GdNoteIndex>) asyncOperation.getResult();
                    if (gdNoteList!= null){
                        loadNoteIndexForLocationListener.loadSuccessed(gdNoteList);
                    }
                }else{
                    loadNoteIndexForLocationListener.loadFailed();
                }
            }
        });
        if (!TextUtils.isEmpty(keyword)&&!keyword.equals("全部")){
            asyncSession.queryList(mDaoSession.queryBuilder(GdNoteIndex.class).
                    orderDesc(GdNoteIndexDao.Properties.EditTime).
                    where(GdNoteIndexDao.Properties.CategoryName.eq(keyword)).build());
        }else{
            asyncSession.queryList(mDaoSession.queryBuilder(GdNoteIndex.class).
                    orderDesc(GdNoteIndexDao.Properties.EditTime).build());
        }
    }

    /**
     * Same category rule as the unpaged form, but 30 rows per page with a 1-based page number:
     * page 1 reads rows 0 to 29, and page 3 skips 60 rows and reads up to the next 30.
     */
    @Override
    public void queryNoteIndexList(int page, String keyword, final NoteIndexManager.LoadNoteIndexForLocationListener loadNoteIndexForLocationListener) {

        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if(asyncOperation.isCompletedSucessfully()){
                    List<GdNoteIndex> gdNoteList = (List<GdNoteIndex>) asyncOperation.getResult();
                    // Zero rows, such as a page past the last one, is reported as loadFailed,
                    // unlike the unpaged query.
                    if (gdNoteList!= null && gdNoteList.size() > 0){
                        loadNoteIndexForLocationListener.loadSuccessed(gdNoteList);
                    }else{
                        loadNoteIndexForLocationListener.loadFailed();
                    }
                }else{
                    loadNoteIndexForLocationListener.loadFailed();
                }
            }
        });
        if (!TextUtils.isEmpty(keyword)&&!keyword.equals("全部")){
            // The category filter narrows the rows before offset and limit apply, so offset counts
            // only rows of this category.
            asyncSession.queryList(mDaoSession.queryBuilder(GdNoteIndex.class).
                    where(GdNoteIndexDao.Properties.CategoryName.eq(keyword)).
                    orderDesc(GdNoteIndexDao.Properties.EditTime).
                    offset((page-1) * 30).
                    limit(30).
                    build());
        }else{
            asyncSession.queryList(mDaoSession.queryBuilder(GdNoteIndex.class).
                    orderDesc(GdNoteIndexDao.Properties.EditTime).
                    offset((page-1) * 30).
                    limit(30).
                    build());
        }
    }

    @Override
    public void queryNoteIndexList(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManager.LoadNoteIndexForLocationListener loadNoteIndexForLocationListener) {

    }

    @Override
    public void queryNoteForDate(final String keyword,final NoteIndexManager.LoadNoteIndexForLocationListener loadNoteIndexForLocationListener) {

    }

    @Override
    public void updateNoteIndex(GdNoteIndex gdNote) {
        // insertOrReplace writes a new row or overwrites the one with the same key, so it serves
        // for both adding and editing, synchronously on the caller's thread.
        mDaoSession.insertOrReplace(gdNote);
    }

    @Override
    public void updateNoteIndex(GdNoteIndex gdNote, int type, NoteIndexManager.OnPropertyChanged onPropertyChanged) {

        mDaoSession.insertOrReplace(gdNote);
    }

    @Override
    public void removeNoteIndex(final GdNoteIndex gdNote) {

        // The index row is deleted first, then noteManager removes the note with the same id;
        // gdNote must not be null since its id is read after the delete.
        mDaoSession.delete(gdNote);
        noteManager.removeNote(gdNote.getNoteId());

    }

    @Override
    public void restoreNoteIndex(GdNoteIndex gdNote) {

        // Rewrites the index row, then asks noteManager to restore the note with the same id.
        mDaoSession.insertOrReplace(gdNote);
        noteManager.restoreNote(gdNote.getNoteId());

    }

    @Override
    public void removeColumnWithUpdateNoteIndex(String keyword) {
        // Runs synchronously: every index in category keyword is moved to "未分类" and written back
        // one row at a time through updateNoteIndex, not in one transaction. No matches means no
        // writes.
        List<GdNoteIndex> gdNoteIndices = mDaoSession.queryBuilder(GdNoteIndex.class).where(GdNoteIndexDao.Properties.CategoryName.eq(keyword)).list();
        for (GdNoteIndex gdNote:gdNoteIndices){
            gdNote.setCategoryName("未分类");
            updateNoteIndex(gdNote);
        }
    }

    @Override
    public void saveInDB(List<GdNoteIndex> gdNoteList) {
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
            }
        });
        // Writes the whole list in one transaction on the async session and returns before it
        // finishes; rows with an existing key are replaced. The completion listener is empty, so
        // the caller gets no signal when the write completes.
        asyncSession.insertOrReplaceInTx(GdNoteIndex.class, gdNoteList);
    }

    @Override
    public void saveInDB(List<GdNoteIndex> gdNoteList, final NoteIndexManager.NoteIndexManagerListener noteIndexManagerListener) {
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {

            }
        });
        // Same transactional write as the one-argument form; this method returns before the rows
        // are stored.
        asyncSession.insertOrReplaceInTx(GdNoteIndex.class, gdNoteList);
    }

    @Override
    public void init() {
        compatible();
    }

    @Override
    public void removeNoteIndexForKeyStr(String keyword) {

    }

    /**
     * The sort type is LOCATION_NET. All indexes are loaded with no category filter, then
     * filtered in memory by year, month and day. On failure nothing is reported to the date
     * listener.
     */
    @Override
    public void getNoteIndexForDate(int year, int month, int day, final NoteIndexManager.LoadNoteIndexForDateListener loadNoteIndexForDateListener) {

        // The singleton keeps LOCATION_NET after this call returns, so later getLoadSortType
        // callers see it too.
        setLoadSortType(LOCATION_NET);

        // A null keyword sends queryNoteIndexList down its unfiltered branch, so the matching
        // notes keep newest-EditTime-first order.
        loadData(null, new NoteIndexManager.NoteIndexManagerListener() {
            @Override
            public void loadFinish(List<GdNoteIndex> gdNoteList) {

                List<GdNoteIndex> dateList = new ArrayList<>();
                for (GdNoteIndex gdNote:gdNoteList){
                    if (gdNote.getYear() == year && gdNote.getMonth() == month && gdNote.getDay() == day){
                        dateList.add(gdNote);
                    }
                }
                // An empty dateList is still delivered when no note falls on the requested day.
                loadNoteIndexForDateListener.loadDateNoteIndex(dateList);
            }

            @Override
            public void loadFail() {

            }
        });
    }

    @Override
    public List<GdNoteIndex> getNoteIndexForDateWithSync(int year, int month, int day) {
        List<GdNoteIndex> dateList = new ArrayList<>();
        // Synchronous counterpart: loadAll reads every row on the caller's thread with no ordering
        // applied, then the same year, month and day filter runs.
        List<GdNoteIndex> gdNoteList = mDaoSession.loadAll(GdNoteIndex.class);
        if (gdNoteList != null){
            for (GdNoteIndex gdNote:gdNoteList){
                if (gdNote.getYear() == year && gdNote.getMonth() == month && gdNote.getDay() == day){
                    dateList.add(gdNote);
                }
            }
        }
        return dateList;
    }

    @Override
    public List<GdNoteIndex> syncQueryNoteIndexForNoteInd(String noteId) {
        // Returns every index whose NoteId equals noteId, read on the caller's thread; empty when
        // none matches.
        return mDaoSession.queryBuilder(GdNoteIndex.class).where(GdNoteIndexDao.Properties.NoteId.eq(noteId)).list();
    }

    @Override
    public List<GdNoteIndex> syncQueryNoteIndexList(int page, String keyword) {
        return null;
    }

    @Override
    public List<GdNoteIndex> syncQueryNoteIndexList(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate) {
        return null;
    }

    @Override
    public List<GdNoteIndex> syncQueryNoteIndexList(String categoryName) {

        // A null or empty name and the literal "全部笔记" both load every row, whereas "全部", which the
        // async queries treat as all, is matched literally here as a category name.
        if (TextUtils.isEmpty(categoryName)){
            return mDaoSession.loadAll(GdNoteIndex.class);
        }else if ("全部笔记".equals(categoryName)){
            return mDaoSession.loadAll(GdNoteIndex.class);
        }else{
            return mDaoSession.queryBuilder(GdNoteIndex.class).where(GdNoteIndexDao.Properties.CategoryName.eq(categoryName)).list();
        }

    }

    @Override
    public List<GdNoteIndex> syncQueryNoteIndexFirst(String keyword) {
        // Newest-edited index in the category, as a list of at most one element; empty when the
        // category has no notes.
        return mDaoSession.queryBuilder(GdNoteIndex.class).where(GdNoteIndexDao.Properties.CategoryName.eq(keyword)).orderDesc(GdNoteIndexDao.Properties.EditTime).limit(1).list();
    }

    @Override
    public void initUploadNoteIndex() {

        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if(asyncOperation.isCompletedSucessfully()){
                    List<GdNoteIndex> gdNoteList = (List<GdNoteIndex>) asyncOperation.getResult();
                }
            }
        });
        asyncSession.loadAll(GdNoteIndex.class);

    }

    @Override
    public void uploadNoteState(String noteId, final String type) {

    }



    @Override
    public void getNoteIndexForId(String noteId, final NoteIndexManager.OnGetNoteIndexListener getNoteIndexListener) {
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                // A failed lookup reaches no callback. getNote receives null when no row matches.
                if (asyncOperation.isCompletedSucessfully()){
                    // queryList delivers a list; hand over its first entry
                    List<GdNoteIndex> gdNoteList = (List<GdNoteIndex>) asyncOperation.getResult();
                    GdNoteIndex gdNote = gdNoteList != null && !gdNoteList.isEmpty() ? gdNoteList.get(0) : null;
                    getNoteIndexListener.getNote(gdNote);
                }
            }
        });

        // The query has no limit, so all rows with this NoteId are loaded though only the first is
        // passed on.
        asyncSession.queryList(mDaoSession.queryBuilder(GdNoteIndex.class).where(GdNoteIndexDao.Properties.NoteId.eq(noteId)).build());
    }

    @Override
    public GdNoteIndex getNoteIndexForId(String noteId) {
        // Synchronous variant: at least one row must match, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        return mDaoSession.queryBuilder(GdNoteIndex.class).where(GdNoteIndexDao.Properties.NoteId.eq(noteId)).limit(1).list().get(0);
    }

    @Override
    public int getLoadSortType(){
        return loadSortType;
    }

    @Override
    public void setLoadSortType(int sortType){
        loadSortType = sortType;
    }

    @Override
    public List<GdNoteIndex> getNeedUpload() {
        // Returns the list itself, so changes made by callers affect this instance's pending
        // upload list.
        return needUploadList;
    }

    @Override
    public void addNoteIndex(GdNoteIndex gdNote) {
        mDaoSession.insertOrReplace(gdNote);
    }

    @Override
    public void delNoteIndex(GdNoteIndex gdNote) {
        // Writes the row back instead of deleting it, then calls noteManager.delNote with the same
        // id; removeNoteIndex is the path that deletes the row.
        mDaoSession.insertOrReplace(gdNote);
        noteManager.delNote(gdNote.getNoteId());
    }

    @Override
    public void removeNoteIndexInLocation(String noteId) {
        // Only the first row with this noteId is deleted; with no match nothing is deleted and
        // noteManager is not called.
        List<GdNoteIndex> gdNoteIndices = mDaoSession.queryBuilder(GdNoteIndex.class).where(GdNoteIndexDao.Properties.NoteId.eq(noteId)).list();
        if (gdNoteIndices != null && gdNoteIndices.size() > 0){
            GdNoteIndex gdNote = gdNoteIndices.get(0);
            mDaoSession.delete(gdNote);
            noteManager.removeNote(noteId);
        }
    }

    @Override
    public void removeNoteIndexInLocation(GdNoteIndex gdNote) {
        // Same steps as removeNoteIndex: delete the row, then remove the note by its id.
        mDaoSession.delete(gdNote);
        noteManager.removeNote(gdNote.getNoteId());
    }
}
