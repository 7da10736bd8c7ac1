/*
 * Lighter note record for list screens, keyed by a string noteId. It carries the title, content,
 * category, times, date parts down to the day, delete flags and image paths. Unlike GdNote it has
 * no key-generating constructor, so callers must set noteId themselves. It adds the indexId and
 * createDT strings, and it implements Serializable so that it can be put into an Intent or Bundle.
 */
package com.veldafen.notebook.bean.note;

import com.veldafen.notebook.db.converter.StringConvert;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 笔记索引，列表页展示用
 */
@Entity
public class GdNoteIndex implements Serializable {
    /**
     * No default value: new GdNoteIndex() leaves noteId null until setNoteId is called.
     */
    @Id
    private String noteId;
    /**
     * A second string id next to the key; nothing in this class ties it to noteId.
     */
    private String indexId;
    /**
     * createDT is text kept beside the numeric createTime; the two are set independently.
     */
    private String createDT;
    private long createTime;
    private long editTime;
    private String title;
    private String content;
    private String makeTime;
    private String categoryName;
    private String week;
    private boolean isDel;
    private boolean isDelForever;
    private int year;
    private int month;
    private int day;
    /**
     * Uses the same JSON text conversion as GdNote, so the list ["a.jpg"] is saved as the text
     * ["a.jpg"] and an empty list as [].
     */
    @Convert(converter = StringConvert.class, columnType = String.class)
    private List<String> imgList;

    /**
     * Argument order matters: swapping createTime with editTime, or isDel with isDelForever, would
     * still compile because each pair shares a type, but it would silently store the wrong values.
     */
    public GdNoteIndex(String noteId, String indexId, String createDT, long createTime, long editTime,
            String title, String content, String makeTime, String categoryName, String week, boolean isDel,
            boolean isDelForever, int year, int month, int day, List<String> imgList) {
        this.noteId = noteId;
        this.indexId = indexId;
        this.createDT = createDT;
        this.createTime = createTime;
        this.editTime = editTime;
        this.title = title;
        this.content = content;
        this.makeTime = makeTime;
        this.categoryName = categoryName;
        this.week = week;
        this.isDel = isDel;
        this.isDelForever = isDelForever;
        this.year = year;
        this.month = month;
        this.day = day;
        this.imgList = imgList;
    }

    /**
     * Leaves every field at its default: null strings and list, zero numbers, false flags.
     */
    public GdNoteIndex() {
    }

    public String getNoteId() {
        return this.noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getIndexId() {
        return this.indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public String getCreateDT() {
        return this.createDT;
    }

    public void setCreateDT(String createDT) {
        this.createDT = createDT;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEditTime() {
        return this.editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMakeTime() {
        return this.makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getWeek() {
        return this.week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean getIsDel() {
        return this.isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public boolean getIsDelForever() {
        return this.isDelForever;
    }

    public void setIsDelForever(boolean isDelForever) {
        this.isDelForever = isDelForever;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Returns the stored list itself; the result is null when no list was ever set.
     */
    public List<String> getImgList() {
        return this.imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
