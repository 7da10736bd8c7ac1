/*
 * Contract for column data sources, which ColumnManager delegates to. It mixes synchronous calls
 * that return lists or counts with listener-based loads. ColumnNoNet is the local implementation.
 */
package com.veldafen.notebook.manager.column;

import com.veldafen.notebook.bean.note.Column;

import java.util.List;

/**
 * @方法描述：笔记列表数据相关接口
 */

public interface ColumnDataInterface {

    void add(Column column);

    void deleteColumn(Column column);

    List<Column> getAllColumns();

    int getColumnCount();

    int getLoadSortType();

    void init();

    void loadData(ColumnManager.ColumnManagerListener listener);

    void loadDataInLocation(ColumnManager.ColumnManagerListener listener);

    void queryColumn(String columnName, ColumnManager.ColumnManagerListener listener);

    void saveInDB(List<Column> columnList);

    void setLoadSortType(int sortType);

    void updateColumn(Column column);

    void compatible();

    void uploadData();

    /**
     * In ColumnNoNet this is an exact-name lookup run on the caller's thread.
     */
    List<Column> syncQueryColumn(String columnName);

    void upLoadColumnSort(List<Column> columnList);
}
