/*
 * Turns a tag number into a drawable by indexing one fixed array of eight resources. The note,
 * countdown and paper-clip getters all delegate to the same lookup, so every feature shares the
 * same pictures and numbering.
 */
package com.veldafen.notebook.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.veldafen.notebook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag pictures by tag number. The number is the position in the popup grid, and it is what the
 * columns store as tagNum.
 */
public class TagUtils {

    /**
     * The array order defines the tag numbers, so the valid tagNum values are 0 through 7.
     */
    private static final int[] TAGS = {R.drawable.tag_0, R.drawable.tag_1, R.drawable.tag_2, R.drawable.tag_3,
            R.drawable.tag_4, R.drawable.tag_5, R.drawable.tag_6, R.drawable.tag_7};

    public static Drawable getNoteTag(Context context, int tagNum) {
        // A tagNum outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return context.getResources().getDrawable(TAGS[tagNum]);
    }

    public static List<Drawable> getNoteTagList(Context context) {
        List<Drawable> list = new ArrayList<>();
        // The list follows array order, so the drawable at list position i is the one for tagNum
        // i.
        for (int tag : TAGS) {
            list.add(context.getResources().getDrawable(tag));
        }
        return list;
    }

    public static Drawable getCountdownTag(Context context, int tagNum) {
        return getNoteTag(context, tagNum);
    }

    public static List<Drawable> getCtTagList(Context context) {
        return getNoteTagList(context);
    }

    /**
     * 笔记列表里分类的回形针标记
     */
    public static Drawable getHuiXingZhenImg(Context context, int tagNum) {
        return getNoteTag(context, tagNum);
    }
}
