package com.veldafen.notebook.manager.index;

import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.index.NoteIndexManager.LoadNoteIndexForDateListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.LoadNoteIndexForLocationListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.LoadNoteIndexMergeListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.NoteIndexManagerListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.OnGetNoteIndexListener;
import com.veldafen.notebook.manager.index.NoteIndexManager.OnPropertyChanged;

import java.util.List;

/**
 * Backend contract for note indexes. NoteIndexManager forwards each call to the one implementation
 * it holds in mNoteIndexStatus.
 */
public interface NoteIndexDataInterface {
    void addNoteIndex(GdNoteIndex gdNoteIndex);

    void compatible();

    void delNoteIndex(GdNoteIndex gdNoteIndex);

    int getLoadSortType();

    List<GdNoteIndex> getNeedUpload();

    /**
     * The three ints are passed by the manager as year, month and day, unchanged. This form
     * reports through the listener, while getNoteIndexForDateWithSync returns the list directly.
     */
    void getNoteIndexForDate(int i, int i2, int i3, LoadNoteIndexForDateListener loadNoteIndexForDateListener);

    List<GdNoteIndex> getNoteIndexForDateWithSync(int i, int i2, int i3);

    /**
     * Synchronous lookup by id. The overload below performs the same lookup and reports through
     * OnGetNoteIndexListener.
     */
    GdNoteIndex getNoteIndexForId(String str);

    void getNoteIndexForId(String str, OnGetNoteIndexListener onGetNoteIndexListener);

    void init();

    void initUploadNoteIndex();

    void loadData(int i, String str, NoteIndexManagerListener noteIndexManagerListener);

    /**
     * The four Booleans arrive from the manager in the order hasCountDown, hasRemind, hasTime,
     * hasDate. They are boxed, so null can reach the implementation.
     */
    void loadData(int i, String str, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, NoteIndexManagerListener noteIndexManagerListener);

    void loadData(String str, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataLocationThenNet(int i, String str, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataLocationThenNet(int i, String str, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataLocationThenNet(String str, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataNetThenLocation(int i, String str, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataNetThenLocation(int i, String str, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, NoteIndexManagerListener noteIndexManagerListener);

    void loadDataNetThenLocation(String str, NoteIndexManagerListener noteIndexManagerListener);

    void loadNoteIndexForNetMergeLocation(int i, String str, LoadNoteIndexMergeListener loadNoteIndexMergeListener);

    void loadNoteIndexForNetMergeLocation(int i, String str, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, LoadNoteIndexMergeListener loadNoteIndexMergeListener);

    void loadNoteIndexForNetMergeLocation(String str, LoadNoteIndexMergeListener loadNoteIndexMergeListener);

    void loadRcyNoteIndexForNet(LoadNoteIndexMergeListener loadNoteIndexMergeListener);

    void loadRycData(NoteIndexManagerListener noteIndexManagerListener);

    void queryNoteForDate(String str, LoadNoteIndexForLocationListener loadNoteIndexForLocationListener);

    void queryNoteIndexList(int i, String str, LoadNoteIndexForLocationListener loadNoteIndexForLocationListener);

    void queryNoteIndexList(int i, String str, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, LoadNoteIndexForLocationListener loadNoteIndexForLocationListener);

    void queryNoteIndexList(String str, LoadNoteIndexForLocationListener loadNoteIndexForLocationListener);

    void removeColumnWithUpdateNoteIndex(String str);

    void removeNoteIndex(GdNoteIndex gdNoteIndex);

    void removeNoteIndexForKeyStr(String str);

    void removeNoteIndexInLocation(GdNoteIndex gdNoteIndex);

    void removeNoteIndexInLocation(String str);

    void restoreNoteIndex(GdNoteIndex note);

    void saveInDB(List<GdNoteIndex> list);

    /**
     * Same save as the overload above, but reports the outcome to the listener.
     */
    void saveInDB(List<GdNoteIndex> list, NoteIndexManagerListener noteIndexManagerListener);

    void setLoadSortType(int i);

    List<GdNoteIndex> syncQueryNoteIndexFirst(String str);

    List<GdNoteIndex> syncQueryNoteIndexForNoteInd(String str);

    List<GdNoteIndex> syncQueryNoteIndexList(int i, String str);

    List<GdNoteIndex> syncQueryNoteIndexList(int i, String str, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4);

    List<GdNoteIndex> syncQueryNoteIndexList(String str);

    void updateNoteIndex(GdNoteIndex gdNoteIndex);

    void updateNoteIndex(GdNoteIndex gdNoteIndex, int i, OnPropertyChanged onPropertyChanged);

    /**
     * Arguments arrive from the manager as token first, then note id.
     */
    void uploadNoteState(String str, String str2);
}
