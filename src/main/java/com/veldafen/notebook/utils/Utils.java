package com.veldafen.notebook.utils;

/**
 * Day counts between now and a "yyyy/MM/dd" date (taken at 00:00), in whole days.
 */
public class Utils {

    private static final long DAY = 1000 * 60 * 60 * 24;

    /**
     * 距离将来某天还有几天，日期已到或已过时为"0"
     */
    public static String dateDiff(String date) {
        long days = (DateUtils2.strToDateLong(date).getTime() - System.currentTimeMillis()) / DAY;
        return days > 0 ? String.valueOf(days) : "0";
    }

    /**
     * 距离过去某天已经几天，日期未到或不足一天时为"0"
     */
    public static String dateDiffOut(String date) {
        long days = (System.currentTimeMillis() - DateUtils2.strToDateLong(date).getTime()) / DAY;
        return days > 0 ? String.valueOf(days) : "0";
    }

    /**
     * 根据日期（yyyy/MM/dd）获取星期
     */
    public static String getDayOfWeek(String date) {
        return DateUtils2.getWeekOfDate(date);
    }
}
