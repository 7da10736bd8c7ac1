/*
 * Callback that receives a list of note indexes, or a failure signal that carries no details.
 */
package com.veldafen.notebook.ads;

import com.veldafen.notebook.bean.note.GdNoteIndex;

import java.util.List;

public interface GdNoteIndexInterface {

    void showNoteIndexes(List<GdNoteIndex> noteIndexes);

    void failed();
}
