/*
 * Backs the single-note screen for a NoteInterface view: it fetches one note by id, saves edits,
 * deletes the note's index entry and manages columns. Note fetches are asynchronous and reach the
 * view only while isAttach() holds. Saves and deletes return nothing to the view.
 */
package com.veldafen.notebook.presenter;

import com.veldafen.notebook.ads.NoteInterface;
import com.veldafen.notebook.base.BasePresenter;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.index.NoteIndexManager;
import com.veldafen.notebook.manager.note.NoteManager;

import java.util.List;

public class GdNotePresenter extends BasePresenter<NoteInterface> {

    private ColumnManager mColumnManager;
    private NoteIndexManager mNoteIndexManager;
    private NoteManager mNoteManager;

    public GdNotePresenter() {
        mColumnManager = ColumnManager.getInstance();
        mNoteIndexManager = NoteIndexManager.getInstance();
        mNoteManager = NoteManager.getInstance();
    }

    /**
     * 添加新的列
     * @param column 要添加的列
     */
    public void addColumn(Column column) {
        mColumnManager.add(column);
    }

    /**
     * 删除笔记索引
     * @param noteIndex 笔记索引对象
     * @param gdNote 笔记对象
     */
    public void delNote(GdNoteIndex noteIndex, GdNote gdNote) {
        mNoteIndexManager.removeNoteIndex(noteIndex);
    }

    /**
     * 获取所有列的列表
     * @return 列的列表
     */
    public List<Column> getColumns() {
        // Synchronous, unlike loadForId.
        return mColumnManager.getAllColumns();
    }

    /**
     * 根据ID获取笔记
     * @param id 笔记ID
     */
    public void loadForId(String id){
        // On failure, the manager's int code is forwarded unchanged to showFailed.
        mNoteManager.getNote(id, new NoteManager.NoteListener() {
            @Override
            public void loadFailed(int code) {
                if(isAttach()){
                    getView().showFailed(code);
                }
            }

            @Override
            public void loadFinished(GdNote gdNote) {
                if(isAttach()){
                    getView().showNote(gdNote);
                }
            }
        });
    }

    /**
     * Does nothing; data arrives only through loadForId with an explicit id.
     */
    @Override
    public void load() {
    }

    /**
     * 保存笔记
     * @param noteIndex 笔记索引
     * @param gdNote 笔记对象
     */
    public void saveNote(GdNoteIndex noteIndex, GdNote gdNote){
        // The index and the note live in separate managers, so a save writes both: the index
        // first, then the note body. Skipping either call leaves them out of step.
        mNoteIndexManager.updateNoteIndex(noteIndex);
        mNoteManager.updateNote(gdNote);
    }
}
