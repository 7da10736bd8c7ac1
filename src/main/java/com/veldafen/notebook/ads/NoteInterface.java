/*
 * Callback that receives one loaded note, or a failure reported with an int code.
 */
package com.veldafen.notebook.ads;

import com.veldafen.notebook.bean.note.GdNote;

public interface NoteInterface {

    void showNote(GdNote gdNote);

    void showFailed(int code);
}
