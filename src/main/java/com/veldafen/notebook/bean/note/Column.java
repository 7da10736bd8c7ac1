/*
 * Notebook category stored through ColumnDao, with a database-assigned Long id and a separate
 * string columnId. compareTo orders categories by sort, and isSelected and tagNum are saved
 * alongside as plain columns.
 */
package com.veldafen.notebook.bean.note;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 笔记本（笔记分类），按sort 升序排列
 */
@Entity
public class Column implements Comparable<Column> {

    /**
     * Null until the first insert; ColumnDao.updateKeyAfterInsert then writes the new row id back
     * here, and hasKey treats null as not yet stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private String columnId;
    public String columnName;
    private int sort;
    /**
     * Stored by ColumnDao as 0 or 1 in IS_SELECTED.
     */
    private boolean isSelected;
    public int tagNum;

    /**
     * ColumnDao.readEntity calls this with the columns in index order 0 to 5, so the parameter
     * order must stay the same.
     */
    public Column(Long id, String columnId, String columnName, int sort, boolean isSelected, int tagNum) {
        this.id = id;
        this.columnId = columnId;
        this.columnName = columnName;
        this.sort = sort;
        this.isSelected = isSelected;
        this.tagNum = tagNum;
    }

    public Column() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getColumnId() {
        return this.columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return this.columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getTagNum() {
        return this.tagNum;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }

    @Override
    public int compareTo(Column column) {
        // Example: comparing sort 3 with sort 1 gives a positive result, so sort 1 comes first;
        // equal sorts return 0.
        return Integer.compare(this.sort, column.sort);
    }
}
