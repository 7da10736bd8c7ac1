/*
 * Serves the home screen's HomeInterface view: it lists and counts note columns, checks column
 * names, loads note indexes per column and counts notes, all through the shared column, note-index
 * and note managers. Asynchronous results reach the view only while isAttach() is true. The
 * all-notes label counts as an existing column and becomes an empty filter when loading indexes.
 * Removing a column files its notes, both index and note body, under the unclassified category.
 */
package com.veldafen.notebook.presenter;

import com.veldafen.notebook.ads.HomeInterface;
import com.veldafen.notebook.base.BasePresenter;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.index.NoteIndexManager;
import com.veldafen.notebook.manager.note.NoteManager;

import java.util.List;

/**
 * 主屏幕展示的presenter
 */
public class HomePresenter extends BasePresenter<HomeInterface> {

    private ColumnManager mColumnManager;
    private NoteIndexManager noteIndexManager;
    private NoteManager noteManager;

    public HomePresenter() {
        mColumnManager = ColumnManager.getInstance();
        noteIndexManager = NoteIndexManager.getInstance();
        noteManager = NoteManager.getInstance();
    }

    /**
     * 将笔记移动到未分类列中
     * @param noteIndexes 要移动的笔记索引列表
     */
    private void moveNoteIndexInUnDefine(List<GdNoteIndex> noteIndexes) {
        for (GdNoteIndex gdNoteIndex : noteIndexes) {
            gdNoteIndex.setCategoryName("未分类");
            noteIndexManager.updateNoteIndex(gdNoteIndex);
            // Each index needs a stored note with the same id: the first element of the
            // synchronous lookup is taken and given the same category as the index.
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

    /**
     * 判断列是否存在
     * @param type 列名
     * @return 是否存在
     */
    public boolean isExistColumn(String type) {
        // The all-notes label passes without a query. Other names exist only if the synchronous
        // query returns a non-null, non-empty list.
        if( "全部笔记".equals(type) ){
            return true;
        }else {
            List<Column> list = mColumnManager.syncQueryColumn(type);
            return list != null && list.size() > 0;
        }
    }

    @Override
    public void load() {
        mColumnManager.loadDataInLocation(columns -> {
            if(isAttach()){
                // Null or empty results are dropped, so the view keeps its current columns.
                if(columns!=null && columns.size() >0){
                    getView().showColumns(columns);
                }
            }
        });
    }

    /**
     * 根据列名加载笔记索引
     * @param type 列名
     */
    public void loadNoteIndex(String type) {
        if("全部笔记".equals(type)){
            // For example, "全部笔记" becomes "" before loadData; other column names pass through
            // unchanged.
            type = "";
        }
        noteIndexManager.loadData(type, new NoteIndexManager.NoteIndexManagerListener() {
            @Override
            public void loadFail() {
                if(isAttach()){
                    getView().failed();
                }
            }

            @Override
            public void loadFinish(List<GdNoteIndex> indexes) {
                if(isAttach()){
                    getView().showNoteIndexes(indexes);
                }
            }
        });
    }

    /**
     * 移除列
     * @param column 要移除的列
     */
    public void removeColumn(Column column) {
        // The column is deleted first. Its notes are then found by the column's name and moved,
        // with one index update and one note update per note.
        mColumnManager.deleteColumn(column);
        List<GdNoteIndex> gdNoteIndices = noteIndexManager.syncQueryNoteIndexList(column.getColumnName());
        // 在未分类整理记录
        moveNoteIndexInUnDefine(gdNoteIndices);
    }
}
