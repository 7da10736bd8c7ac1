package com.veldafen.notebook.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ToolUtil {

    /**
     * True at most once per calendar day for each key: the day of the last true answer is stored
     * under the key.
     */
    public static boolean canShowInDay(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("show_in_day", Context.MODE_PRIVATE);
        String today = DateUtils.l2s(System.currentTimeMillis(), DateUtils.FORMAT_TYPE_DATE2);
        if (today.equals(sp.getString(key, ""))) {
            return false;
        }
        sp.edit().putString(key, today).apply();
        return true;
    }
}
