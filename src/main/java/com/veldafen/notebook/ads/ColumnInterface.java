/*
 * Callback that a view implements to receive notebook columns and the total note count.
 */
package com.veldafen.notebook.ads;

import com.veldafen.notebook.bean.note.Column;

import java.util.List;

public interface ColumnInterface {

    void showColumns(List<Column> columns);

    void showNoteCount(int count);
}
