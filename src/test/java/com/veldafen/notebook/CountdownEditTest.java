/*
 * Robolectric tests of the countdown editor and its preview, run against FakeCalendar, an
 * in-memory calendar provider registered under the com.android.calendar authority before each
 * test. They cover several cases: a new countdown is saved with its calendar event, and an edit
 * replaces both. Nothing is saved when calendar permission is refused, and the column dialog
 * survives recreation. The preview deletes only the app's own event, event lookups close their
 * cursors, and the day counts are checked for dates on either side of today. setUp keeps the
 * events table so assertions read what the app wrote there.
 */
package com.veldafen.notebook;

import static com.veldafen.notebook.CountdownTest.column;
import static com.veldafen.notebook.CountdownTest.countdown;
import static com.veldafen.notebook.CountdownTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.manager.cd.CountdownManager;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.countdown.CountDownActivity;
import com.veldafen.notebook.ui.countdown.CountdownPreviewAcitivity;
import com.veldafen.notebook.utils.CalendarRemindUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** New / edit countdown (CountDownActivity), the countdown preview, and the day counts either side of today. */
@RunWith(RobolectricTestRunner.class)
public class CountdownEditTest {

    /** In-memory calendar provider: rows per table (calendars, events, reminders), "column=? AND …" selections. */
    public static class FakeCalendar extends ContentProvider {
        final Map<String, List<ContentValues>> tables = new HashMap<>();
        /**
         * Every cursor that query returns is kept here so a test can check that the app closed it.
         */
        final List<Cursor> cursors = new ArrayList<>();
        /**
         * One counter for all tables, so an _id is unique across calendars, events and instances.
         */
        long nextId;

        List<ContentValues> table(Uri uri) {
            // Creates an empty table on first use, so a query or delete on a table never written
            // returns nothing instead of failing.
            return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Updates are accepted but change no row and report 0.
         */
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // A copy is stored, so later changes to the caller's ContentValues do not reach the
            // table.
            ContentValues row = new ContentValues(values);
            row.put("_id", ++nextId);
            table(uri).add(row);
            return ContentUris.withAppendedId(uri, nextId);
        }

        /**
         * The selection is split on "=?" and an optional " AND ", so "title=? AND visible=?" gives
         * title and visible. These are matched in order against the arguments as strings, so a
         * stored 1 matches "1". Only _id and title are returned; projection and sort order are
         * ignored.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"});
            // A null selection gives no conditions, so every row of the table matches.
            String[] columns = s == null ? new String[0] : s.split("=\\?( AND )?");
            for (ContentValues r : table(uri)) {
                boolean match = true;
                for (int i = 0; i < columns.length; i++) match &= a[i].equals(r.getAsString(columns[i]));
                if (match) cursor.addRow(new Object[]{r.get("_id"), r.get("title")});
            }
            cursors.add(cursor);
            return cursor;
        }

        @Override public int delete(Uri uri, String s, String[] a) {
            // The id comes from the URI's last segment. Since ids are unique, at most one row
            // goes, and 1 or 0 is reported.
            return table(uri).removeIf(r -> r.getAsLong("_id") == ContentUris.parseId(uri)) ? 1 : 0;
        }
    }

    private FakeCalendar calendar;
    private List<ContentValues> events;

    @Before
    public void setUp() {
        // Registered under the calendar authority, so the app's ContentResolver calls reach this
        // provider.
        calendar = Robolectric.buildContentProvider(FakeCalendar.class).create("com.android.calendar").get();
        // The same list object the provider fills, so assertions see inserts and deletes made
        // later.
        events = calendar.table(Uri.parse("content://com.android.calendar/events"));
    }

    /** A calendar the user already has (a synced account); returns its id. */
    private long userCalendar() {
        // Only account_name is set. The row stands for a calendar the app did not create.
        ContentValues account = new ContentValues();
        account.put("account_name", "me@example.com");
        return ContentUris.parseId(calendar.insert(Uri.parse("content://com.android.calendar/calendars"), account));
    }

    private static long millisOf(String date) throws Exception {
        // Parsed in the default time zone, giving midnight of that day, which is the event start
        // the tests expect.
        return new SimpleDateFormat("yyyy/MM/dd").parse(date).getTime();
    }

    private static void grantCalendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Builds the screen with one extra and runs it to resumed, as if it were opened from another
     * screen.
     */
    private static <T extends Activity> T start(Class<T> screen, String key, Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void pickDate(CountDownActivity activity, int dayOffset) {
        // The date row opens a DatePickerDialog; the latest dialog is taken to be that picker.
        activity.date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so an offset of 21 near a month's end still
        // gives a valid day.
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming runs the app's date listener. Idling the main looper lets posted work finish
        // before the test reads the result.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newCountdownIsSavedWithCalendarEvent() throws Exception {
        column("生日");
        column("旅行");
        CountDownActivity activity = start(CountDownActivity.class, "columnType", "生日");
        // A columnType extra opens the screen in create mode with that column preselected.
        assertEquals("新建内容", activity.headTitle.getText().toString());
        assertEquals("生日", activity.classTypeValue.getText().toString());

        activity.compileHeadline.setText("毕业典礼");
        activity.editImport.setText("带花");
        pickDate(activity, 10);
        activity.classType.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 2 is 旅行, after 未分类 and 生日. The confirm button then applies it.
        shadowOf(choice).clickOnItem(2);
        choice.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("旅行", activity.classTypeValue.getText().toString());
        // Turning the switch on makes the saved stick field "1", as the assertion below shows.
        activity.switchCompile.performClick();
        // Created before saving, so it is the first calendars row and the app's own calendar
        // becomes the second.
        userCalendar();
        grantCalendar();
        activity.headSave.performClick();
        ShadowLooper.idleMainLooper();

        List<CountdownBean> saved = CountdownManager.getInstance().syncQueryCountdownList("旅行");
        assertEquals(1, saved.size());
        CountdownBean bean = saved.get(0);
        // Headline, date, remark and stick are joined into one string so a single assertion shows
        // every field.
        assertEquals("毕业典礼/" + day(10) + "/带花/1",
                bean.getHeadline() + "/" + bean.getDate() + "/" + bean.getRemark() + "/" + bean.getStick());
        assertEquals(1, events.size());
        assertEquals("毕业典礼", events.get(0).getAsString("title"));
        // dtstart is midnight of the chosen day.
        assertEquals(millisOf(day(10)), (long) events.get(0).getAsLong("dtstart"));
        List<ContentValues> calendars = calendar.table(Uri.parse("content://com.android.calendar/calendars"));
        assertEquals(2, calendars.size()); // the app's own calendar goes beside the user's
        assertEquals(calendars.get(1).getAsLong("_id"), events.get(0).getAsLong("calendar_id"));
        // After saving, the editor starts MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void columnChoiceOutlivesRecreation() {
        column("旅行");
        // Kept as a controller so the activity can be recreated while the dialog is showing.
        ActivityController<CountDownActivity> screen = Robolectric.buildActivity(CountDownActivity.class).setup();
        screen.get().classType.performClick();
        ShadowLooper.idleMainLooper();
        // Recreation rebuilds the activity. The dialog found afterwards must still show the title
        // and the column names.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        assertEquals("选择分类", shadowOf(choice).getTitle().toString());
        // Item 1 is 旅行 because 未分类 comes first.
        assertEquals("旅行", choice.getListView().getAdapter().getItem(1));
    }

    @Test
    public void refusedCalendarPermissionSavesNothing() {
        // With no extras the screen defaults to 未分类.
        CountDownActivity activity = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        assertEquals("未分类", activity.classTypeValue.getText().toString());
        activity.headSave.performClick();
        ShadowLooper.idleMainLooper();
        // Saving first asks for calendar permission. The request's code and permissions are fed
        // back with both denied.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Consumes the permission screen Robolectric records as started, so the final null check
        // sees only what follows the denial.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(NoteTest.toast().startsWith("没有相关权限"));
        assertEquals(0, CountdownManager.getInstance().getCountdownBeanCountSync());
        assertTrue(events.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editedCountdownReplacesRowAndEvent() throws Exception {
        // A countdown 20 days ahead in 未分类, with stick "1", stick time 5000 and a remark, plus a
        // calendar event added beforehand.
        CountdownBean bean = countdown("婚礼", 20, "未分类", "1", 5000, "穿正装");
        CalendarRemindUtils.addCalendarEvent(RuntimeEnvironment.getApplication(), "婚礼", "婚礼", millisOf(day(20)), 0);
        // A countdownData extra opens the screen in edit mode, filled from the bean.
        CountDownActivity activity = start(CountDownActivity.class, "countdownData", bean);
        assertEquals("编辑内容", activity.headTitle.getText().toString());
        assertEquals("婚礼", activity.compileHeadline.getText().toString());
        assertTrue(activity.switchCompile.isChecked());

        activity.compileHeadline.setText("婚宴");
        pickDate(activity, 21);
        grantCalendar();
        activity.headSave.performClick();
        ShadowLooper.idleMainLooper();

        // Still one row and one event: the edit replaced both instead of adding copies, and stick
        // time 5000 was kept.
        assertEquals(1, CountdownManager.getInstance().getCountdownBeanCountSync());
        CountdownBean updated = CountdownManager.getInstance().getCountdownBeanInLocationWithSync(bean.getCountdownId()).get(0);
        assertEquals("婚宴/" + day(21) + "/穿正装/5000",
                updated.getHeadline() + "/" + updated.getDate() + "/" + updated.getRemark() + "/" + updated.getStickTime());
        assertEquals(1, events.size());
        assertEquals("婚宴", events.get(0).getAsString("title"));
    }

    @Test
    public void previewShowsCountdownEditsAndDeletes() throws Exception {
        CountdownBean bean = countdown("考试", 3, "未分类", "0", 1, "带准考证");
        // The user's own event titled 考试 sits in their calendar next to the app's event of the
        // same title. The delete check below then shows that only the app's event is removed.
        ContentValues own = new ContentValues();
        own.put("calendar_id", userCalendar());
        own.put("title", "考试");
        calendar.insert(Uri.parse("content://com.android.calendar/events"), own);
        CalendarRemindUtils.addCalendarEvent(RuntimeEnvironment.getApplication(), "考试", "考试", millisOf(day(3)), 0);
        CountdownPreviewAcitivity preview = start(CountdownPreviewAcitivity.class, "countdownData", bean);
        assertEquals("考试", preview.ct_preview_txt.getText().toString());
        assertEquals(day(3), preview.ct_preview_date.getText().toString());
        assertEquals(new SimpleDateFormat("E", Locale.CHINA).format(new Date(millisOf(day(3)))),
                preview.ct_preview_week.getText().toString());
        // Midnight of day(3) is between two and three whole days away, so the truncated count is
        // 2.
        assertEquals("还有2天", preview.ct_period_txt.getText().toString() + preview.day_txt.getText());
        assertEquals("带准考证", preview.remark_txt.getText().toString());

        preview.edit_countdown_btn.performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), edit.getComponent().getClassName());
        // The edit button passes the same countdown on, matched by id.
        assertEquals(bean.getCountdownId(), ((CountdownBean) edit.getSerializableExtra("countdownData")).getCountdownId());

        preview.preview_delete.performClick();
        // del_exit is the confirm button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.del_exit).performClick();
        assertEquals(0, CountdownManager.getInstance().getCountdownBeanCountSync());
        assertEquals(1, events.size()); // the user's own event of the same title stays
        // The event left belongs to the user's calendar.
        assertEquals(own.getAsLong("calendar_id"), events.get(0).getAsLong("calendar_id"));
        assertTrue(preview.isFinishing());

        // opened without a countdown: confirming deletes nothing and closes the screen
        CountdownPreviewAcitivity empty = Robolectric.buildActivity(CountdownPreviewAcitivity.class).setup().get();
        empty.preview_delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del_exit).performClick();
        assertTrue(empty.isFinishing());
    }

    /** Looking a reminder up by title closes the instances cursor, found or not. */
    @Test
    public void eventLookupClosesItsCursor() {
        // An instance titled 考试, which the first lookup should find.
        ContentValues instance = new ContentValues();
        instance.put("title", "考试");
        instance.put("visible", 1);
        calendar.insert(Uri.parse("content://com.android.calendar/instances"), instance);
        assertTrue(CalendarRemindUtils.isEventInCalendar(RuntimeEnvironment.getApplication(), "考试", 0, 1));
        assertFalse(CalendarRemindUtils.isEventInCalendar(RuntimeEnvironment.getApplication(), "婚礼", 0, 1));
        // Two lookups make two cursors, and each was closed whether or not it had a row.
        assertEquals(2, calendar.cursors.size());
        for (Cursor c : calendar.cursors) assertTrue(c.isClosed());
    }

    /** Days to a future date (the rest of today shown apart), days since a past one; remark hidden when empty. */
    @Test
    public void previewDayCountsEitherSideOfToday() {
        // Offsets of +1, 0 and -1 days. Tomorrow's midnight is under a day away (0 left), today's
        // midnight has just passed (0 since), and yesterday's lies one to two days back (1 since).
        String[] expected = {"还有0天", "已经0天", "已经1天"};
        for (int i = 0; i < 3; i++) {
            CountdownBean bean = countdown("事件", 1 - i, "未分类", "0", 1, null);
            CountdownPreviewAcitivity preview = start(CountdownPreviewAcitivity.class, "countdownData", bean);
            assertEquals(expected[i], preview.ct_period_txt.getText().toString() + preview.day_txt.getText());
            // A null remark hides the remark text.
            assertEquals(View.GONE, preview.remark_txt.getVisibility());
        }
    }
}
