/*
 * Full note keyed by a string noteId. It holds the title, category name, two long timestamps, a
 * makeTime string, the content text, a list of image paths, split date parts from year down to
 * min, a week string and two delete flags. imgList is stored as a single JSON text column through
 * StringConvert. The no-argument constructor creates a random UUID key for a new note, while the
 * long constructor restores every field exactly as given.
 */
package com.veldafen.notebook.bean.note;

import com.veldafen.notebook.db.converter.StringConvert;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 笔记
 */
@Entity
public class GdNote {

    /**
     * The key is set in the no-argument constructor, so inserting a new note needs no key from the
     * database.
     */
    @Id
    private String noteId;
    private String title;
    public String categoryName;
    private long createTime;
    private long editTime;
    private String makeTime;
    private String content;
    /**
     * The database has no list type, so StringConvert turns the list into JSON text on save and
     * back into a list on load; null stays null in both directions.
     */
    @Convert(converter = StringConvert.class, columnType = String.class)
    private List<String> imgList;
    /**
     * Date parts are stored as separate ints next to the long timestamps; nothing in this class
     * keeps them in step with createTime or editTime.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public String week;
    /**
     * Two independent flags; this class sets each one only through its own setter or the
     * constructor.
     */
    public boolean isDel;
    public boolean isDelForever;

    /**
     * Sets every field as passed, noteId included, so a loaded note keeps its existing key instead
     * of getting a new one.
     */
    public GdNote(String noteId, String title, String categoryName, long createTime, long editTime,
            String makeTime, String content, List<String> imgList, int year, int month, int day, int hour,
            int min, String week, boolean isDel, boolean isDelForever) {
        this.noteId = noteId;
        this.title = title;
        this.categoryName = categoryName;
        this.createTime = createTime;
        this.editTime = editTime;
        this.makeTime = makeTime;
        this.content = content;
        this.imgList = imgList;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.week = week;
        this.isDel = isDel;
        this.isDelForever = isDelForever;
    }

    /**
     * 新笔记，生成唯一的noteId
     */
    public GdNote() {
        // Each call gives a fresh random 36-character string, so two new notes practically never
        // share a key.
        this.noteId = UUID.randomUUID().toString();
    }

    public String getNoteId() {
        return this.noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getMakeTime() {
        return this.makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this note; the result is
     * null if no list was set.
     */
    public List<String> getImgList() {
        return this.imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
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

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getWeek() {
        return this.week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Boolean getters use the getIs prefix, matching the names the ORM expects for the fields
     * isDel and isDelForever.
     */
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
}
