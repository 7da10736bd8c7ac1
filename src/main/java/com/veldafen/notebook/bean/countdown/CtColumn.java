/*
 * Countdown category with a Long id that the database assigns. compareTo orders categories by
 * ctSort, so sorting a list with ctSort values 2, 0, 1 puts them in the order 0, 1, 2.
 */
package com.veldafen.notebook.bean.countdown;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 倒计时分类，按ctSort 升序排列
 */
@Entity
public class CtColumn implements Comparable<CtColumn> {

    /**
     * A Long rather than a long so that it can be null before the database gives it a value.
     */
    @Id(autoincrement = true)
    private Long id;
    public String ctColumnName;
    private int ctSort;
    private int tagNum;

    /**
     * Full constructor that sets every field, the id included.
     */
    public CtColumn(Long id, String ctColumnName, int ctSort, int tagNum) {
        this.id = id;
        this.ctColumnName = ctColumnName;
        this.ctSort = ctSort;
        this.tagNum = tagNum;
    }

    public CtColumn() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCtColumnName() {
        return this.ctColumnName;
    }

    public void setCtColumnName(String ctColumnName) {
        this.ctColumnName = ctColumnName;
    }

    public int getCtSort() {
        return this.ctSort;
    }

    public void setCtSort(int ctSort) {
        this.ctSort = ctSort;
    }

    public int getTagNum() {
        return this.tagNum;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }

    @Override
    public int compareTo(CtColumn ctColumn) {
        // Integer.compare avoids the overflow that subtraction would hit on extreme values; equal
        // ctSort values return 0, so their relative order depends on the sort algorithm used.
        return Integer.compare(this.ctSort, ctColumn.ctSort);
    }
}
