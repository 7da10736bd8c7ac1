/*
 * Defines the note create, read, update and delete operations that NoteManager forwards to its
 * current implementation. Asynchronous methods report back through the listener interfaces nested
 * in NoteManager. The methods ending in Sync, and the count method returning int, answer directly
 * on the caller's thread.
 */
package com.veldafen.notebook.manager.note;

import com.veldafen.notebook.bean.note.GdNote;

import java.util.List;

/**
 * 向界面提供的任务bean增删改查接口
 */
public interface NoteDataInterface {
    void addNote(GdNote note);

    /**
     * Sends a note to the network side, and the outcome arrives through noteListener.fail or
     * noteListener.success.
     */
    void addNoteToNet(GdNote note, NoteManager.UpdateNoteListener noteListener);

    void delNote(String id);

    /**
     * Returns the value last given to setLoadType; NoteStatus.NET_LOCATION_MERGE and LOCATION_NET
     * name the values.
     */
    int getLoadType();

    void getNote(String id, NoteManager.NoteListener pl);

    void getNoteCount(NoteManager.NoteCountListener listener);

    int getNoteCountSync();

    void getNoteForNet(String noteId, NoteManager.LoadNoteForNetListener noteListener);

    void getNoteInLocation(String id, NoteManager.LoadNoteForLocationListener pl);

    /**
     * Returns every stored note whose NoteId equals id, so the list may be empty or hold more than
     * one entry.
     */
    List<GdNote> getNoteInLocationWithSync(String id);

    void getNoteLocationThenNet(String id, NoteManager.NoteListener pl);

    void getNoteNetThenLocation(String id, NoteManager.NoteListener pl);

    void getUserNote(String moblie, String userToken, NoteManager.NoteListener pl);

    void init();

    void removeColumnWithUpdateNote(String categoryName);

    void removeNote(GdNote note);

    void removeNote(String id);

    void removeNoteForKeyStr(String noteKeyColumn);

    void removeNotesForColumnName(String columnName);

    void restoreNote(String id);

    void setLoadType(int loadType);

    void updateNote(GdNote note);

    void updateNoteDone(String id, boolean done, NoteManager.PropertyListener listener);

    void updateNoteFavour(String id, boolean favour, NoteManager.PropertyListener listener);

    void updateNoteForNoteId(String id);

    void updateNoteLock(String id, boolean lock, NoteManager.PropertyListener listener);

    /**
     * proType picks which flag to change, using NoteStatus.PRO_FAVOUR, PRO_DONE or PRO_LOCK.
     */
    void updateNoteProperty(String id, int proType, boolean bool, NoteManager.PropertyListener listener);

    void updateNoteToNet(GdNote clone, NoteManager.UpdateNoteListener noteListener);
}
