/*
 * Declares every operation a note-index backend offers to NoteIndexManager: single-index writes,
 * local removals, lookups by keyword, date and id, paged loads with optional filters, loadRcy
 * loads, bulk saves and upload bookkeeping. Most reads come in pairs. One form returns a list
 * directly, and the other reports through a listener interface nested in NoteIndexManager.
 */
package com.veldafen.notebook.manager.index;

import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.index.NoteIndexManager.LoadNoteIndexForDateListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.LoadNoteIndexForLocationListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.LoadNoteIndexMergeListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.NoteIndexManagerListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.OnGetNoteIndexListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.OnPropertyChanged;

import java.util.List;

public interface NoteIndexDataInterface {
    void addNoteIndex(GdNoteIndex gdNoteIndex);

    void compatible();

    void delNoteIndex(GdNoteIndex gdNoteIndex);

    int getLoadSortType();

    List<GdNoteIndex> getNeedUpload();

    /**
     * Date lookup in two forms: this one reports through LoadNoteIndexForDateListener, and the
     * next returns the list to the caller directly.
     */
    void getNoteIndexForDate(int year, int month, int day, LoadNoteIndexForDateListener loadNoteIndexForDateListener);

    List<GdNoteIndex> getNoteIndexForDateWithSync(int year, int month, int day);

    /**
     * Id lookup that returns the index directly; the overload below delivers it through
     * OnGetNoteIndexListener instead.
     */
    GdNoteIndex getNoteIndexForId(String noteId);

    void getNoteIndexForId(String noteId, OnGetNoteIndexListener onGetNoteIndexListener);

    void init();

    void initUploadNoteIndex();

    void loadData(int page, String keyword, NoteIndexManagerListener noteIndexManagerListener);

    /**
     * The four filter flags are boxed Boolean, so each one may be null as well as true or false.
     * The same flag set recurs in the other paged loaders and queries.
     */
    void loadData(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManagerListener noteIndexManagerListener);

    void loadData(String keyword, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataLocationThenNet(int page, String keyword, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataLocationThenNet(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataLocationThenNet(String keyword, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataNetThenLocation(int page, String keyword, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataNetThenLocation(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataNetThenLocation(String keyword, NoteIndexManagerListener noteIndexManagerListener);

    /**
     * Merge loads report through LoadNoteIndexMergeListener, whose callbacks are loadFailed and
     * loadSuccessed rather than the loadFail and loadFinish of NoteIndexManagerListener.
     */
    void loadNoteIndexForNetMergeLocation(int page, String keyword, LoadNoteIndexMergeListener loadNoteIndexMergeListener);

    void loadNoteIndexForNetMergeLocation(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, LoadNoteIndexMergeListener loadNoteIndexMergeListener);

    void loadNoteIndexForNetMergeLocation(String keyword, LoadNoteIndexMergeListener loadNoteIndexMergeListener);

    void loadRcyNoteIndexForNet(LoadNoteIndexMergeListener loadNoteIndexMergeListener);

    void loadRycData(NoteIndexManagerListener noteIndexManagerListener);

    void queryNoteForDate(String keyword, LoadNoteIndexForLocationListener loadNoteIndexForLocationListener);

    void queryNoteIndexList(int page, String keyword, LoadNoteIndexForLocationListener loadNoteIndexForLocationListener);

    void queryNoteIndexList(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate, LoadNoteIndexForLocationListener loadNoteIndexForLocationListener);

    void queryNoteIndexList(String keyword, LoadNoteIndexForLocationListener loadNoteIndexForLocationListener);

    void removeColumnWithUpdateNoteIndex(String keyword);

    void removeNoteIndex(GdNoteIndex gdNoteIndex);

    void removeNoteIndexForKeyStr(String keyword);

    /**
     * Two ways to remove a local index: by passing the object itself, or by passing a String id.
     */
    void removeNoteIndexInLocation(GdNoteIndex gdNoteIndex);

    void removeNoteIndexInLocation(String noteId);

    void restoreNoteIndex(GdNoteIndex note);

    void saveInDB(List<GdNoteIndex> list);

    /**
     * Bulk-save overload that also takes a NoteIndexManagerListener.
     */
    void saveInDB(List<GdNoteIndex> list, NoteIndexManagerListener noteIndexManagerListener);

    void setLoadSortType(int sortType);

    List<GdNoteIndex> syncQueryNoteIndexFirst(String keyword);

    List<GdNoteIndex> syncQueryNoteIndexForNoteInd(String noteId);

    List<GdNoteIndex> syncQueryNoteIndexList(int page, String keyword);

    List<GdNoteIndex> syncQueryNoteIndexList(int page, String keyword, Boolean hasCountDown, Boolean hasRemind, Boolean hasTime, Boolean hasDate);

    List<GdNoteIndex> syncQueryNoteIndexList(String categoryName);

    void updateNoteIndex(GdNoteIndex gdNoteIndex);

    /**
     * Property update that takes an int type and answers through OnPropertyChanged's success or
     * fail.
     */
    void updateNoteIndex(GdNoteIndex gdNoteIndex, int type, OnPropertyChanged onPropertyChanged);

    /**
     * NoteIndexManager passes a token as the first argument and a note id as the second.
     */
    void uploadNoteState(String str, String str2);
}
