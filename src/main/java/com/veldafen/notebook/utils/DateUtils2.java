/*
 * Date and time helpers for the notebook: display formatting that follows the device's 12/24-hour
 * setting, week-range calculation, and conversions between strings, Date objects and epoch
 * milliseconds. judgeTimeMode reads the setting only on Android M or later when
 * PermissionUtils.isGrantedWriteSettings() is true, and the 12-hour patterns in formatDate and
 * getTimeMillisForDate add the "a" marker. The week helpers all call getFromToDate with a start or
 * end selector. The string conversions chain through stringToDate and dateToString. Apart from the
 * SimpleDateFormat passed into the week helpers, each formatter is created per call with the
 * default locale and time zone.
 */
package com.veldafen.notebook.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.PermissionUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {

    //初始格式化类型
    public static String format_type_1 = "yyyy/MM/dd HH:mm";

    /**
     * 判断当前手机时间格式是12小时制还是24小时制
     */
    public static String judgeTimeMode(Context context) {
        // Returns "" rather than null below Android M or when PermissionUtils.isGrantedWriteSettings() is false. Every
        // "12".equals(...) check then falls back to 24-hour.
        ContentResolver resolver = context.getContentResolver();
        String result = "";
        // Any exception from the permission check or the settings read is printed and leaves "" as
        // the result.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.isGrantedWriteSettings()) {
                    // Even with the permission, getString returns null if TIME_12_24 was never
                    // set; "12".equals(...) treats that as 24-hour too.
                    result = Settings.System.getString(resolver, Settings.System.TIME_12_24);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将时间字符串（yyyy/MM/dd HH:mm）的指定字段加上一定数值，按目标格式输出
     * @param time 要计算的时间
     * @param amount 增加的数值
     * @param field Calendar 的字段
     * @param formatType 输出格式
     */
    public static String addDate(String time, int amount, int field, String formatType) {
        // The input must match "yyyy/MM/dd HH:mm", while the output uses formatType, so the two
        // shapes can differ.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date;
        try {
            date = sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
            date = null;
        }
        // The catch above leaves date null, so a parse failure reaches the caller as an empty
        // string, not an exception.
        if (date == null) {
            return "";
        }
        System.out.println("front:" + sdf.format(date));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into larger fields: adding 45 to Calendar.MINUTE at 23:30 gives
        // 00:15 on the next day, and a negative amount moves back.
        calendar.add(field, amount);
        Date result = calendar.getTime();
        System.out.println("after:" + sdf.format(result));
        return formatter.format(result);
    }

    /**
     * 获取某个时间对应一周的时间范围
     * @param weeks 周数
     * @param type 0 取起始日，1 取结束日
     * @param add 整体向前偏移的周数
     */
    public static String getFromToDate(SimpleDateFormat format, Date date, int weeks, int type, int add) {
        Calendar calendar = Calendar.getInstance();//日历对象
        calendar.setTime(date);//设置当前日期

        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so day is 1–6 for Monday to Saturday
        // and Sunday, which ends the week, becomes 7.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (day == 0) day = 7;
        // type 0 moves to this week's Monday (1 - day) and type 1 to its Sunday (7 - day); on a
        // Wednesday day is 3, so the offsets are -2 and +4.
        day = type == 0 ? 1 - day : 7 - day;
        // The start then moves back 7 × (weeks - 1 + add) days and the end 7 × add days. On a
        // Wednesday with weeks 2 and add 0 the start is -2 - 7 = -9, last week's Monday, and the
        // end +4, this Sunday; with weeks 1 and add 1 they are -9 and 4 - 7 = -3, last Sunday.
        calendar.add(Calendar.DATE, type == 0 ? day - 7 * (weeks - 1 + add) : day - 7 * add);

        // Only the day changes, so the time of day from date is kept; format decides whether it
        // appears.
        return format.format(calendar.getTime());
    }

    /**
     * 从n-1周前的起始日到本周结束日的时间范围
     */
    public static String[] getNWeekTimeInterval(int n, SimpleDateFormat format) {
        // n counts weeks including the current one: n = 1 covers Monday to Sunday of this week,
        // and n = 2 starts at last week's Monday.
        return new String[]{getFromToDate(format, new Date(), n, 0, 0), getFromToDate(format, new Date(), n, 1, 0)};
    }

    /**
     * 本周之前n周的时间范围
     */
    public static String[] getNWeekTimeIntervalTwo(int n, SimpleDateFormat format) {
        // With add = 1 the whole range shifts back one week: n = 2 runs from the Monday two weeks
        // before this week's Monday to last Sunday.
        return new String[]{getFromToDate(format, new Date(), n, 0, 1), getFromToDate(format, new Date(), n, 1, 1)};
    }

    /**
     * 当前一周的时间范围
     */
    public static String[] getThisWeekTimeInterval(String formatStr) {
        return getNWeekTimeInterval(1, new SimpleDateFormat(formatStr));
    }

    /**
     * 上一周的时间范围
     */
    public static String[] getLastWeekTimeInterval(SimpleDateFormat format) {
        return getNWeekTimeIntervalTwo(1, format);
    }


    public static long getTimeMillisForDate(Context context, String createTime) {
        long timeMillis = 0;
        try {

            String format_type = "yyyy/MM/dd hh:mm";
            if ("12".equals(judgeTimeMode(context))) {
                // In 12-hour mode the string must end with an AM/PM marker in the default locale's
                // text, such as "<date> 01:05 PM" in English; without it the parse fails and 0 is
                // returned.
                format_type = "yyyy/MM/dd hh:mm a";
            } else {
                format_type = "yyyy/MM/dd HH:mm";
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat(format_type);
            Date currentDate = dateFormat.parse(createTime);

            timeMillis = currentDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * 判断当前时间是否是晚上
     */
    public static boolean isNightTime(Context context) {
        long time = System.currentTimeMillis();
        boolean isNight = false;
        // The night rule matches DateUtils.isNightTime, but judgeTimeMode here returns "" without
        // write-settings permission, and then only the 24-hour branch runs.
        if ("12".equals(judgeTimeMode(context))) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.AM_PM);
            if (hour != 0) {
                String timeStr = new SimpleDateFormat("yyyy/MM/dd hh:mm").format(new Date(time)).split(" ")[1].substring(0, 2);
                int hour12 = Integer.parseInt(timeStr);
                // 12点表示中午，不算晚上
                if (hour12 > 6 && hour12 < 12) {
                    isNight = true;
                }
            }
        } else {
            String timeStr = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time)).split(" ")[1].substring(0, 2);
            if (Integer.parseInt(timeStr) > 18) {
                isNight = true;
            }
        }
        return isNight;
    }

    public static String formatDateHourAndMin(Context context, long l) {
        String format_type = "HH:mm";
        // This hh pattern has no "a" marker, unlike formatDate in this class, so 13:05 shows as
        // "01:05".
        if ("12".equals(judgeTimeMode(context)))
            format_type = "hh:mm";
        Date date = new Date(l);

        SimpleDateFormat formatter = new SimpleDateFormat(
                format_type);
        return formatter.format(date);
    }

    public static String formatDurationTime(long l){
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("CTM-8"));
        Date date = new Date(l);
        return formatter.format(date);
    }

    /**
     * 计算两个日期之间相差的天数
     * @param smdate 较小的日期
     * @param bdate  较大的日期
     * @return 相差天数
     */
    public static int differentDaysByMillisecond(String smdate,String bdate){
        // strToDateLong parses only the leading yyyy/MM/dd, so any time after it is ignored and
        // both values fall at midnight in the default zone. A string it cannot parse yields null,
        // and getTime then throws NullPointerException. The result is negative when smdate is the
        // later day.
        Date d1=strToDateLong(bdate);
        Date d2=strToDateLong(smdate);
        long diff = d1.getTime() - d2.getTime();
        // Rounded, so a day shortened by a daylight-saving shift still counts as a whole day.
        long days = Math.round(diff / (1000d * 60 * 60 * 24));
        return (int) days;
    }

    public static String formatDuring(long mss) {
        StringBuffer sBuffer = new StringBuffer();
        // Splits the value the same way as DateUtils.formatDuring and omits zero units, so 3661000
        // gives "1时1分1秒".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        if (days != 0) {
            sBuffer.append(days + "天");
        }

        if (hours != 0) {
            sBuffer.append(hours + "时");
        }

        if (minutes != 0) {
            sBuffer.append(minutes + "分");
        }

        if (seconds != 0) {
            sBuffer.append(seconds + "秒");
        }

        return sBuffer.toString();
    }

    public static String getDateString(Calendar calendar){
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.DAY_OF_WEEK);
        // MONTH is zero-based, hence m + 1. The result has the "yyyy/MM/dd HH:mm" shape that
        // addDate parses.
        return String.format(Locale.getDefault(), "%d/%02d/%02d %02d:%02d", y, m + 1, d, h, min);
    }


    /**
     * 根据时间获取星期
     */
    public static String getWeek(String str){
        String Week = "周一";
        String[] mWeekArray = {"周日","周一","周二","周三","周四","周五","周六"};
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");//设置日期格式
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            cal.setTime((Date)df.parseObject(str));
            // DAY_OF_WEEK runs from 1 for Sunday to 7, matching the Sunday-first array at indices
            // 0 to 6; on ParseException the preset label is kept.
            Week = mWeekArray[cal.get(Calendar.DAY_OF_WEEK)-1];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Week;
    }

    public static String getWeek(long l){
        Date date = new Date(l);
        // Formatting to "yyyy/MM/dd" drops the time, so only the local calendar day decides the
        // label.
        return getWeek(new SimpleDateFormat("yyyy/MM/dd").format(date));
    }

    /**
     * 根据日期（yyyy/MM/dd）获取星期
     */
    public static String getWeekOfDate(String str){
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Date date;
        try {
            date = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure leaves date null, and cal.setTime then throws NullPointerException,
            // so unlike getWeek there is no fallback label.
            date = null;
        }
        String[] mWeekArray = {"周日","周一","周二","周三","周四","周五","周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return mWeekArray[index < 0 ? 0 : index];
    }

    /**
     * 判断str1时间是否在str2时间之前
     * @param str1  yyyy-MM-dd
     * @param str2  yyyy-MM-dd
     */
    public static boolean dateBefore(String str1, String str2) {
        // Removing the dashes leaves yyyyMMdd digits, and zero-padded fields make numeric order
        // follow calendar order: a date ending -03-05 gives digits ending 0305, below one ending
        // -12-01. Equal dates count as before. Non-digit text throws NumberFormatException.
        return Long.valueOf(str1.replaceAll("-", "")) <= Long.valueOf(str2.replaceAll("-", ""));
    }

    public static boolean timeBefore(String str1, String str2) {    // 00:00
        // "09:30" becomes 930 and "10:05" becomes 1005, so the comparison holds, equal times
        // included; both strings need the same fields, since "09:30:00" becomes 93000.
        return Long.valueOf(str1.replaceAll(":", "")) <= Long.valueOf(str2.replaceAll(":", ""));
    }

    /**
     * 将时间格式字符串转换为时间 yyyy/MM/dd
     */
    public static Date strToDateLong(String strDate) {

        // Parsing with a ParsePosition returns null instead of throwing and stops after the date,
        // so "yyyy/MM/dd HH:mm" text yields midnight of that day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

        ParsePosition pos = new ParsePosition(0);

        Date strtodate = formatter.parse(strDate, pos);

        return strtodate;
    }


    /**
     * long类型转换为Date类型
     * @param currentTime 要转换的long类型的时间
     * @param formatType 要转换的时间格式
     * @return Date
     * @throws ParseException
     */
    public static Date longToDate(long currentTime, String formatType)
            throws ParseException {
        // Formatting and re-parsing with the same pattern drops every field the pattern lacks:
        // with "yyyy/MM/dd" the time becomes midnight in the default zone.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }
    public static Long string2Long(String time, String formatType){
        Long l = 0l;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        try {
            // Any failure, including a bad pattern or text that does not match, is swallowed and 0
            // is returned.
            l = simpleDateFormat.parse(time).getTime();
        }catch (Exception e){
        }
        return l;
    }
    /**
     * long类型转换为String类型
     * @param currentTime 要转换的long类型的时间
     * @param formatType 要转换的时间格式
     * @return String
     * @throws ParseException
     */
    public static String longToString(long currentTime, String formatType)
            throws ParseException {
        // A ParseException here can only come from the re-parse inside longToDate.
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        String strTime = dateToString(date, formatType); // date类型转成String
        return strTime;
    }

    /**
     * string类型转换为date类型
     * strTime要转换的string类型的时间，formatType要转换的格式yyyy-MM-dd HH:mm:ss
     * HH时mm分ss秒，
     * strTime的时间格式必须要与formatType的时间格式相同
     * @param strTime
     * @param formatType
     * @return Date
     * @throws ParseException
     */
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over, and month 13
        // becomes January of the next year; text that does not match the pattern throws
        // ParseException.
        Date date = formatter.parse(strTime);
        return date;
    }

    /**
     * string类型转换为long类型
     * strTime要转换的string类型的时间
     * formatType要转换的时间格式
     * @param strTime
     * @param formatType
     * @throws ParseException
     */
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    /**
     * date类型转换为long类型
     * date要转换的date类型的时间
     * @param date
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * date类型转换为String类型
     * formatType格式为yyyy-MM-dd HH:mm:ss//yyyy年MM月dd日 HH时mm分ss秒
     * data Date类型的时间
     * @param data
     * @param formatType
     */
    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    /**
     * 获取指定日期前后若干天的日期
     * @param date 基准日期
     * @param days 要增加的天数
     * @param formatType 输出格式
     */
    public static String getDay(Date date, int days, String formatType){

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);


        // days may be negative; Calendar carries across month and year ends, so +1 on the last day
        // of a month gives the first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);

        return dateToString(calendar.getTime(), formatType);

    }


    /**
     * 格式化提醒的时间
     *
     * @param l
     */
    public static String formatDate(Context context, long l) {
        // 12-hour mode adds the "a" marker, so 13:05 becomes "01:05 PM" with an English locale;
        // the marker text follows the default locale.
        String format_type = "12".equals(judgeTimeMode(context)) ? "yyyy/MM/dd hh:mm a" : "yyyy/MM/dd HH:mm";
        Date date = new Date(l);
        SimpleDateFormat formatter = new SimpleDateFormat(
                format_type);
        return formatter.format(date);
    }


    public static String formatDate(Context context, long l, String formatType) {
        Date date = new Date(l);
        SimpleDateFormat formatter = new SimpleDateFormat(
                formatType);
        return formatter.format(date);
    }

    /**
     * 将long转为String
     *
     * @param l
     */
    public static String l2s(long l, String formatType) {
        Date date = new Date(l);
        SimpleDateFormat formatter = new SimpleDateFormat(
                formatType);
        return formatter.format(date);
    }

}
