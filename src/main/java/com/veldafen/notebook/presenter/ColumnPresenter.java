/*
 * Manages note columns for a ColumnInterface view, using the shared column, note-index and note
 * manager singletons. Asynchronous loads report back through callbacks that reach the view only
 * while isAttach() holds. Removing a column deletes it, then files each of its note indexes, and
 * the matching note, under the unclassified category.
 */
package com.veldafen.notebook.presenter;

import com.veldafen.notebook.ads.ColumnInterface;
import com.veldafen.notebook.base.BasePresenter;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.index.NoteIndexManager;
import com.veldafen.notebook.manager.note.NoteManager;

import java.util.List;

public class ColumnPresenter extends BasePresenter<ColumnInterface> {

    private ColumnManager mColumnManager;
    private NoteIndexManager noteIndexManager;
    private NoteManager noteManager;

    public ColumnPresenter() {
        mColumnManager = ColumnManager.getInstance();
        noteIndexManager = NoteIndexManager.getInstance();
        noteManager = NoteManager.getInstance();
    }

    /**
     * 将笔记移动到未分类列中
     * @param noteIndexes 要移动的笔记索引列表
     */
    private void moveNoteIndexInUnDefine(List<GdNoteIndex> noteIndexes) {
        // Both the index and its note get the new category, so the list and the note body agree.
        // Each index must have a stored note with its id, because get(0) reads the first match of
        // the synchronous lookup.
        for (GdNoteIndex gdNoteIndex : noteIndexes) {
            gdNoteIndex.setCategoryName("未分类");
            noteIndexManager.updateNoteIndex(gdNoteIndex);
            GdNote gdNote =  noteManager.getNoteInLcationWithSync(gdNoteIndex.getNoteId()).get(0);
            gdNote.setCategoryName("未分类");
            noteManager.updateNote(gdNote);
        }
    }

    /**
     * 添加新的列
     * @param column 要添加的列
     */
    public void addColumn(Column column) {
        mColumnManager.add(column);
    }

    /**
     * 获取列的数量
     * @return 列的数量
     */
    public int getColumnCount() {
        return mColumnManager.getColumnCount();
    }

    /**
     * 获取笔记的总数
     */
    public void getNoteCount() {
        noteManager.getNoteCount(count -> {
            if(isAttach()){
                getView().showNoteCount(count);
            }
        });
    }

    @Override
    public void load() {
        mColumnManager.loadDataInLocation(columns -> {
            if(isAttach()){
                // A null or empty result is ignored, so the view keeps whatever it already shows.
                if(columns!=null && columns.size() >0){
                    getView().showColumns(columns);
                }
            }
        });
    }

    /**
     * 移除列
     * @param column 要移除的列
     */
    public void removeColumn(Column column) {
        mColumnManager.deleteColumn(column);
        // The query is by name, so it still finds the notes after the column itself has been
        // deleted.
        List<GdNoteIndex> gdNoteIndices = noteIndexManager.syncQueryNoteIndexList(column.getColumnName());
        // 在未分类整理记录
        moveNoteIndexInUnDefine(gdNoteIndices);
    }
}
