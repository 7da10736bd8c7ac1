/*
 * Callback for the home screen that combines notebook columns, the note count and note indexes,
 * plus a failure signal with no details.
 */
package com.veldafen.notebook.ads;

import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNoteIndex;

import java.util.List;

public interface HomeInterface {

    void showColumns(List<Column> columns);

    void showNoteCount(int count);

    void showNoteIndexes(List<GdNoteIndex> noteIndexes);

    void failed();
}
