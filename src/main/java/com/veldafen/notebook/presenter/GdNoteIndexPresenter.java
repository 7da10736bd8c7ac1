/*
 * Loads note indexes for a GdNoteIndexInterface view and also returns the full column list
 * synchronously. Two load paths share the same listener logic: load() filters by the mType field,
 * and load(String) filters by the given type. Either path shows the indexes or reports failure,
 * but only while the view is attached.
 */
package com.veldafen.notebook.presenter;

import com.veldafen.notebook.ads.GdNoteIndexInterface;
import com.veldafen.notebook.base.BasePresenter;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.index.NoteIndexManager;

import java.util.List;

public class GdNoteIndexPresenter extends BasePresenter<GdNoteIndexInterface> {

    private ColumnManager columnManager;
    private NoteIndexManager noteIndexManager;
    private String mType;
    public GdNoteIndexPresenter() {
        columnManager = ColumnManager.getInstance();
        noteIndexManager = NoteIndexManager.getInstance();
    }

    /**
     * 获取所有列的列表
     * @return 列的列表
     */
    public List<Column> getColumns() {
        // Returned synchronously, unlike the index loads below.
        return columnManager.getAllColumns();
    }

    @Override
    public void load() {
        // Filters by the mType field as it stands when load() is called.
        noteIndexManager.loadData(mType, new NoteIndexManager.NoteIndexManagerListener() {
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
    public void load(String type) {
        // The type is passed to loadData unchanged; the all-notes label is not mapped to an empty
        // string here as it is in HomePresenter.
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
}
