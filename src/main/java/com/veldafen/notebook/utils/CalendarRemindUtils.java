/*
 * Writes reminders into the system calendar through the CalendarContract provider, inside a
 * calendar that belongs to the app's own account. checkAndAddCalendarAccount looks that calendar
 * up by account name and type and creates it when it is missing. Both insert methods call it
 * first, then add a ten-minute event and an alert reminder for it. deleteCalendarEvent removes
 * events from that calendar by exact title, and isEventInCalendar searches event instances in a
 * time range by title. Calendar read and write permissions are needed; addCalendarEvent and
 * deleteCalendarEvent pass provider exceptions to the caller, while the other two public methods
 * catch and print them.
 */
package com.veldafen.notebook.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日历提醒工具类
 */
public class CalendarRemindUtils {
    /**日历账户URL*/
    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    /**日历事件url*/
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    /**日历提醒URL*/
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    /**日历名*/
    private static String CALENDARS_NAME = "freenote";
    /**账号名*/
    private static String CALENDARS_ACCOUNT_NAME = "reminder@calendar.example";
    /**账号类型*/
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.freenote";
    /**日历显示名*/
    private static String CALENDARS_DISPLAY_NAME = "FREENOTE";

    /**
     * 创建日历账号
     * @param context 上下文
     */
    private static long addCalendarAccount(Context context) {
        // The new calendar takes the device's default zone, unlike events, which are given a fixed
        // zone id.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // The provider lets only a sync adapter create a calendar, so the URI marks the caller as
        // one and names the account the calendar belongs to.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // The insert reports the new row in the returned URI; null means it was refused, which
        // becomes -1 to match the >= 0 test in checkAndAddCalendarAccount.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * 添加日历事件
     * @param context 上下文
     * @param title 标题
     * @param desc 描述
     * @param alarmTime 闹钟时间
     * @param minutes 提前多少分钟有提醒
     */
    public static void addCalendarEvent(Context context, String title, String desc, long alarmTime, int minutes) {
        // Every failure below (null context, no account, refused event or refused reminder) just
        // returns, and the caller gets no result.
        if (null == context) return;
        int calId = checkAndAddCalendarAccount(context); //获取日历账户ID
        if (calId < 0) {//添加账户失败，直接返回
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarmTime);
        // start equals alarmTime, and end is ten minutes later: an alarmTime of 1,000,000 ms gives
        // an end of 1,600,000 ms.
        long start = calendar.getTime().getTime();
        calendar.setTimeInMillis(start + 10 * 60 * 1000);
        long end = calendar.getTime().getTime();
        ContentValues evValues = new ContentValues();
        ContentResolver cr = context.getContentResolver();
        evValues.put(CalendarContract.Events.CALENDAR_ID, calId); //插入账户的id
        evValues.put(CalendarContract.Events.DTSTART, start);
        evValues.put(CalendarContract.Events.DTEND, end);
        evValues.put(CalendarContract.Events.TITLE, title);
        evValues.put(CalendarContract.Events.DESCRIPTION, desc);
        evValues.put(CalendarContract.Events.HAS_ALARM, 1);
        // DTSTART and DTEND are absolute epoch milliseconds; this zone id is stored with the event
        // whatever the device's zone is.
        evValues.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        Uri newEvent = cr.insert(Uri.parse(CALENDER_EVENT_URL), evValues);
        if (newEvent == null) { //添加日历事件失败直接返回
            return;
        }
        //事件提醒的设定
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // The reminder fires this many minutes before start; with 15 and a 20:00 start, it alerts
        // at 19:45.
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = cr.insert(Uri.parse(CALENDER_REMINDER_URL), values);
        if (uri == null) { //添加事件提醒失败直接返回
            return;
        }
    }

    /**
     * Adds count daily events at 20:00, starting tomorrow: it finds today's 20:00 first, and each
     * pass moves 24 hours on from the previous start. With count 3 it creates events on the next
     * three days at 20:00, each ten minutes long with a reminder at start (0 minutes). A count of
     * 0 or less adds nothing. A failure stops the remaining days but keeps those already inserted.
     */
    public static void addCalendarEventByCount(Context context, String title, String desc, int count) {
        // Uses the same class lock as deleteCalendarEvent, so within this process a batch insert
        // and a delete by title don't interleave.
        synchronized (CalendarRemindUtils.class) {
            try {
                // Formatting today's date and parsing it back with " 20:00" appended gives 20:00
                // today in the default zone.
                String dateStr = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy/MM/dd"));
                String dateTime = dateStr + " 20:00";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                Date date = sdf.parse(dateTime);
                long timeMillis = date.getTime();
                for (int i = 1; i <= count; i++) {
                    if (null == context) return;
                    // Looked up again on each pass; if the account is missing, the first pass
                    // creates it.
                    int calId = checkAndAddCalendarAccount(context); //获取日历账户ID
                    if (calId < 0) {//添加账户失败，直接返回
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeMillis);
                    long start = calendar.getTime().getTime();
                    // Adding 86,400,000 ms before the first insert is what puts the first event
                    // tomorrow rather than today.
                    start += 24 * 60 * 60 * 1000;
                    TimeUtils.millis2String(start, new SimpleDateFormat("yyyy/MM/dd HH:mm"));
                    calendar.setTimeInMillis(start + 10 * 60 * 1000);
                    long end = calendar.getTime().getTime();
                    ContentValues evValues = new ContentValues();
                    ContentResolver cr = context.getContentResolver();
                    evValues.put(CalendarContract.Events.CALENDAR_ID, calId); //插入账户的id
                    evValues.put(CalendarContract.Events.DTSTART, start);
                    evValues.put(CalendarContract.Events.DTEND, end);
                    evValues.put(CalendarContract.Events.TITLE, title);
                    evValues.put(CalendarContract.Events.DESCRIPTION, desc);
                    evValues.put(CalendarContract.Events.HAS_ALARM, 1);
                    evValues.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
                    Uri newEvent = cr.insert(Uri.parse(CALENDER_EVENT_URL), evValues);
                    if (newEvent == null) { //添加日历事件失败直接返回
                        return;
                    }
                    //事件提醒的设定
                    ContentValues values = new ContentValues();
                    values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
                    values.put(CalendarContract.Reminders.MINUTES, 0);
                    values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    Uri uri = cr.insert(Uri.parse(CALENDER_REMINDER_URL), values);
                    if (uri == null) { //添加事件提醒失败直接返回
                        return;
                    }
                    // Carrying start forward puts each pass one day after the previous one.
                    timeMillis = start;
                }
            } catch (Exception e) {
                // ParseException and provider errors such as a missing permission end here; events
                // inserted earlier stay in the calendar.
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查是否存在日历账户，不存在则新增
     * @param context 上下文
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Returns an id >= 0 or -1; after creating the account it queries again instead of using
        // the inserted row id, so both paths read _ID from the same query.
        int oldId = checkCalendarAccount(context); //存在返回id，不存在返回-1
        if (oldId >= 0) {
            return oldId;
        } else { //没有日历账户新增一个
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查日历账户并且返回日历账户ID
     * @param context 上下文
     * @return 存在日历账户则返回日历账户并返回ID否则返回-1
     */
    private static int checkCalendarAccount(Context context) {
        // Only the app's own account counts, not a calendar the user already has.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        if (null == cursor) { //查询返回空值
            return -1;
        }
        try {
            int count = cursor.getCount();//存在账户时返回大于0
            if (count > 0) {
                // When more than one calendar matches, the first row's id is used.
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 根据标题删除事件
     * @param context 上下文
     * @param title 标题
     */
    public static void deleteCalendarEvent(Context context, String title) {
        // Deletes every event in the app's own calendar whose title equals title exactly. A null
        // or empty title deletes nothing, but that calendar's events are still scanned.
        synchronized (CalendarRemindUtils.class) {
            if (null == context) {
                return;
            }
            // Without the account, checkCalendarAccount gives -1 and the selection asks for
            // calendar id -1.
            Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL),
                    null, CalendarContract.Events.CALENDAR_ID + "=?",
                    new String[]{String.valueOf(checkCalendarAccount(context))}, null);
            if (null == eventCursor) { //查询返回空值
                return;
            }
            try {
                if (eventCursor.getCount() > 0) {
                    //遍历所有事件，找到title跟需要查询的title一样的项
                    eventCursor.moveToFirst();
                    while (!eventCursor.isAfterLast()) {
                        String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                        if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                            // Calendars._ID and Events._ID are both the column _id, so this reads
                            // the event's own row id.
                            int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID)); //取得id
                            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                            int rows = context.getContentResolver().delete(deleteUri, null, null);
                            if (rows == -1) {
                                return;

                            }
                        }
                        eventCursor.moveToNext();
                    }
                }
            } finally {
                eventCursor.close();
            }
        }
    }

    /**
     * Searches Instances, which expands recurring events into each occurrence in start..end, and
     * is not limited to the app's calendar. It returns true at the first exact title match; an
     * empty or null title, no match, or any exception gives false.
     */
    public static boolean isEventInCalendar(Context context, String title, long start, long end) {
        try {
            final String[] EVENT_PROJECTION = new String[]{
                    CalendarContract.Instances.BEGIN,
                    CalendarContract.Instances.END,
                    CalendarContract.Instances.TITLE,
            };
            ContentResolver cr = context.getContentResolver();
            Cursor eventCursor = CalendarContract.Instances.query(cr, EVENT_PROJECTION, start, end);
            if (null == eventCursor) { //查询返回空值
                return false;
            } else {
                try {
                    // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is
                    // skipped.
                    eventCursor.moveToFirst();
                    while (!eventCursor.isAfterLast()) {
                        // Events.TITLE and Instances.TITLE name the same column, which the
                        // projection includes.
                        String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                        if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                            return true;
                        }
                        eventCursor.moveToNext();
                    }
                } finally {
                    eventCursor.close();
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
