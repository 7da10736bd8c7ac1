/*
 * Formats epoch milliseconds into display strings and parses them back, using 12-hour patterns
 * only when judgeTimeMode reports the device's TIME_12_24 setting as "12". Every SimpleDateFormat
 * is created inside the call that uses it, with the default locale and time zone, so no formatter
 * is shared between calls or threads. The parsing and splitting helpers expect the slash-separated
 * "yyyy/MM/dd HH:mm" shape that getDateString builds. The weekday and duration helpers return
 * Chinese-labelled text.
 */
package com.veldafen.notebook.utils;

import android.content.Context;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {


    /**
     * 格式化提醒的时间
     *
     * @param l
     */
    public static String formatDate(Context context, long l) {
        // The hh pattern counts hours 1 to 12 with no AM/PM marker, so 13:05 shows as "01:05"; any
        // value other than "12", null included, keeps HH.
        String format_type_1 = "12".equals(judgeTimeMode(context)) ? "yyyy/MM/dd hh:mm" : "yyyy/MM/dd HH:mm";
        Date date = new Date(l);
        SimpleDateFormat formatter = new SimpleDateFormat(
                format_type_1);
        return formatter.format(date);
    }

    public static String formatDate(String date) {
        StringBuffer sb = new StringBuffer();
        try {
            // Only parts 1 and 2 of the dash split are used, so year-month-day input gives
            // "month/day". With two parts the exception is raised after "month/" is appended, and
            // that partial text is returned; with one part, or a null string, the result is empty.
            String[] dateStr = date.split("-");
            sb.append(dateStr[1]).append("/").append(dateStr[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String formatDateInChinese(Context context, long l) {
        judgeTimeMode(context);
        // The pattern has no hour field, so the 12/24 setting cannot change this output.
        String format_type_1 = "yyyy年MM月dd日";
        Date date = new Date(l);
        SimpleDateFormat formatter = new SimpleDateFormat(
                format_type_1);
        return formatter.format(date);
    }

    public static String formatDateHourAndMin(Context context, long l) {
        String format_type = "HH:mm";
        // "12" switches to hh, which shows 1 to 12 without a marker; null or any other value keeps
        // HH.
        if ("12".equals(judgeTimeMode(context)))
            format_type = "hh:mm";
        Date date = new Date(l);

        SimpleDateFormat formatter = new SimpleDateFormat(
                format_type);
        return formatter.format(date);
    }

    public static String formatDateForBackupTime(Context context, long time) {

        String format_type = "yyyy年MM月dd日 HH:mm";

        if ("12".equals(judgeTimeMode(context)))
            format_type = "yyyy年MM月dd日 hh:mm";

        Date date = new Date(time);

        SimpleDateFormat formatter = new SimpleDateFormat(
                format_type);
        return formatter.format(date);
    }

    public static String  formatDateSecond(Context context, long time) {

        String format_type = "yyyy/MM/dd HH:mm:ss";

        if ("12".equals(judgeTimeMode(context)))
            format_type = "yyyy/MM/dd hh:mm:ss";

        Date date = new Date(time);

        SimpleDateFormat formatter = new SimpleDateFormat(
                format_type);
        return formatter.format(date);

    }

    /**
     * Settings.System.getString returns null when TIME_12_24 has never been set; callers compare
     * with "12".equals(...), so null counts as 24-hour.
     */
    public static String judgeTimeMode(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
    }

    /**
     * 将long转为String
     *
     * @param l
     */
    public static String l2s(long l, String formatType) {
        // The pattern letters come straight from formatType; an invalid pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException, which is not caught here.
        Date date = new Date(l);
        SimpleDateFormat formatter = new SimpleDateFormat(
                formatType);
        return formatter.format(date);
    }

    public static long getTimeMillisForDate(Context context, String createTime) {
        // Stays 0 when parsing fails for any reason, including a null string or a mismatched
        // pattern, because every Exception is caught below.
        long timeMillis = 0;
        try {

            String format_type = "yyyy/MM/dd hh:mm";
            if ("12".equals(judgeTimeMode(context))) {
                format_type = "yyyy/MM/dd hh:mm";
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
        // Both branches mark 19:00 to 23:59 as night: 8 PM is "08" in the 12-hour branch, where 7
        // to 11 pass the range test, and "20" in the 24-hour branch, where the hour must be above
        // 18.
        boolean isNight = false;
        if ("12".equals(judgeTimeMode(context))) {
            Calendar c = Calendar.getInstance();
            // AM_PM is 0 before noon, so the morning hours leave the result false without
            // formatting anything.
            int hour = c.get(Calendar.AM_PM);
            if (hour != 0) {
                // The second space-separated field starts with the two-digit hour, so "08:15"
                // gives "08" and parses to 8.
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

    public static String formatDurationTime(long l){
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

        formatter.setTimeZone(TimeZone.getTimeZone("CTM-8"));
        Date date = new Date(l);
        return formatter.format(date);
    }

    public static String formatDuring(long mss) {
        StringBuffer sBuffer = new StringBuffer();
        // Integer division takes whole days, then each remainder is split into the next smaller
        // unit, and milliseconds below one second are dropped. Example: 90061000 is 1 day, 1 hour,
        // 1 minute and 1 second, giving "1天1时1分1秒".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        // Zero units are skipped, so 3600000 gives "1时" and any value under 1000 gives "".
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


    public static final String FORMAT_TYPE_DATE2 = "yyyyMMdd";

    /**
     * 获得当前年月日
     */
    public static String getDate() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
        return f.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 根据时间获取星期
     */
    public static String getWeek(String str){
        // This default is returned unchanged when the parse below throws ParseException.
        String Week = "周一";
        // Ordered Sunday first to match Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7
        // for Saturday, so subtracting 1 gives indices 0 to 6.
        String[] mWeekArray = {"周日","周一","周二","周三","周四","周五","周六"};
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");//设置日期格式
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            cal.setTime((Date)df.parseObject(str));
            Week = mWeekArray[cal.get(Calendar.DAY_OF_WEEK)-1];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Week;
    }

    public static String getWeek(long l){
        Date date = new Date(l);
        // Formatting to "yyyy/MM/dd" first drops the time of day, so only the calendar day in the
        // default zone decides the label.
        return getWeek(new SimpleDateFormat("yyyy/MM/dd").format(date));
    }

    /**
     * These six getters expect "yyyy/MM/dd HH:mm[:ss]", with the date before the first space and
     * the time after it. A missing part raises ArrayIndexOutOfBoundsException, as when getSecond
     * gets a string without seconds.
     */
    public static String getYear(String str){
        return str.split(" ")[0].split("/")[0];
    }

    public static String getMonth(String str){
        return str.split(" ")[0].split("/")[1];
    }

    public static String getDay(String str){
        return str.split(" ")[0].split("/")[2];
    }

    public static String getHour(String str){
        return str.split(" ")[1].split(":")[0];
    }

    public static String getMinute(String str){
        return str.split(" ")[1].split(":")[1];
    }

    public static String getSecond(String str){
        return str.split(" ")[1].split(":")[2];
    }

    public static String getDateString(Calendar calendar){
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence m + 1 in the format call below.
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int w = calendar.get(Calendar.DAY_OF_WEEK);
        // Zero-padded fields give the "yyyy/MM/dd HH:mm" shape that getTimeMillisForDate parses in
        // 24-hour mode and getYear through getMinute split.
        return String.format(Locale.getDefault(), "%d/%02d/%02d %02d:%02d", y, m + 1, d, h, min);
    }

    /**
     * Returns whole minutes from the given time to now, truncated toward zero, or -1 when parsing
     * fails; a time in the future gives a negative count.
     */
    public static int getUpdateTime(String date) {
        int minutes = -1;
        // Only ParseException is caught, so a string without "T" throws
        // ArrayIndexOutOfBoundsException out of this method.
        try {
            StringBuffer sb = new StringBuffer();
            // Expects "<date>T<time>+<offset>" with a slash-separated date, since the pattern
            // below is yyyy/MM/dd HH:mm:ss. Text from "+" on is dropped, so
            // "<date>T10:00:00+08:00" becomes "<date> 10:00:00", read in the device's default
            // zone.
            String[] iso = date.split("T");
            String time_right = iso[1].split("[+]")[0];
            String time_full = sb.append(iso[0]).append(" ").append(time_right).toString();
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date updatetime = df.parse(time_full);
            long now = System.currentTimeMillis();
            long time = updatetime.getTime();
            minutes = (int) ((now - time) / 1000 / 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }

}
