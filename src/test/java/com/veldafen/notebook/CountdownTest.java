/*
 * Robolectric tests that seed countdowns and countdown columns through their managers, open
 * MainActivity's countdown tab, and check the list, the column picker, the add-column dialog and
 * the column editor. The static helpers build dates relative to today, store beans and columns,
 * and read row text by view id. openCountdownTab keeps the activity controller in the field main,
 * so a test can later read the intents it started and pause it. Each test seeds its data before
 * opening the tab and then waits for the fragment's views to show it.
 */
package com.veldafen.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.fragment.CountdownFragment;
import com.veldafen.notebook.manager.cd.CountdownManager;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.column.EditCtColumnActivity;
import com.veldafen.notebook.ui.countdown.CountDownActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/** The countdown list (MainActivity's Countdown tab) and countdown column editing. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    /**
     * Formats today's date moved by offset days as yyyy/MM/dd, so day(-2) is the date two days
     * ago, and Calendar.add handles month and year rollover. Expected row strings are built with
     * this same helper, so they follow the date of the run.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
    }

    /**
     * Gives the bean a random id and the date day(dayOffset). Going by the constructor order that
     * DatabaseTest checks, the trailing 1 and false are createTime and isDel. The bean is returned
     * so a test can later match it by id.
     */
    static CountdownBean countdown(String headline, int dayOffset, String type, String stick, long stickTime, String remark) {
        CountdownBean bean = new CountdownBean(UUID.randomUUID().toString(), headline, day(dayOffset), remark, type,
                stick, stickTime, 1, false);
        CountdownManager.getInstance().addCountdownBean(bean);
        return bean;
    }

    static void column(String name) {
        CtColumn column = new CtColumn();
        column.setCtColumnName(name);
        // The sort is one past the current count, which appends the column. In the first test one
        // column already exists, so 生日 gets sort 2 and the count reads 2 before 旅行 is added.
        column.setCtSort(CtColumnManager.getInstance().getColumnCount() + 1);
        CtColumnManager.getInstance().add(column);
    }


    /**
     * Joins the texts of several views in one child, so title_3, title_4 and countdown_day
     * together read like "已经2天". getChildAt indexes attached children rather than adapter
     * positions, so every row in use must already be laid out.
     */
    static String text(RecyclerView list, int row, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(((TextView) list.getChildAt(row).findViewById(id)).getText());
        return sb.toString();
    }

    /** utilcode's ToastUtils shows its text in a view of its own. */

    private ActivityController<MainActivity> main;

    private CountdownFragment openCountdownTab() throws InterruptedException {
        // setup() runs the activity through create, start and resume. Idling the looper then lets
        // the tab click's fragment transaction run before the fragments are searched.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().gd_countdown.performClick();
        ShadowLooper.idleMainLooper();
        CountdownFragment fragment = null;
        // If more than one CountdownFragment is attached, the last one found is used.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CountdownFragment) fragment = (CountdownFragment) f;
        }
        // The lambda below needs an effectively final variable, because fragment is reassigned
        // inside the loop.
        CountdownFragment shown = fragment;
        // The wait ends once the count label starts with "总共", which shows that the list load has
        // reported back.
        HomeTest.waitFor(() -> shown.countdown_count.getText().toString().startsWith("总共"));
        return fragment;
    }

    @Test
    public void countdownListByColumnPinnedFirstWithDayCounts() throws Exception {
        column("生日");
        // The three countdowns fall 3 days ahead, today and 2 days ago, with stickTime 1000, 2000
        // and 3000. Only 纪念日 is pinned (stick "1"), and it also has the largest stickTime, so it
        // is expected first.
        countdown("考试", 3, "未分类", "0", 1000, null);
        countdown("今天", 0, "未分类", "0", 2000, null);
        countdown("纪念日", -2, "生日", "1", 3000, null);

        CountdownFragment f = openCountdownTab();
        RecyclerView list = f.countdownindex_container;
        HomeTest.waitFor(() -> list.getChildCount() == 3);
        assertEquals("全部倒计时", f.countdown_title.getText().toString());
        assertEquals("总共3条", f.countdown_count.getText().toString());
        // newest stickTime first, each row with its period and day count
        assertEquals(day(-2) + "/纪念日", text(list, 0, R.id.countdown_tag_day));
        assertEquals("已经2天", text(list, 0, R.id.title_3, R.id.title_4, R.id.countdown_day));
        assertEquals(day(0) + "/今天", text(list, 1, R.id.countdown_tag_day));
        assertEquals("已经0天", text(list, 1, R.id.title_3, R.id.title_4, R.id.countdown_day));
        assertEquals(day(3) + "/考试", text(list, 2, R.id.countdown_tag_day));
        assertEquals("还有2天", text(list, 2, R.id.title_3, R.id.title_4, R.id.countdown_day));

        // the rows tick each second (first refresh after 2 s)
        String clock = text(list, 2, R.id.countdown_time);
        // Real time has to pass for the refresh. Sleeping beyond the 2-second first refresh and
        // then idling the looper runs any posted update before the time text is compared.
        Thread.sleep(2300);
        ShadowLooper.idleMainLooper();
        assertNotEquals(clock, text(list, 2, R.id.countdown_time));

        // the title opens the column picker; a column filters the list
        f.countdown_title.performClick();
        // Column mode shows the picker and hides the add button.
        assertEquals(View.VISIBLE, f.countdown_column_mode.getVisibility());
        assertEquals(View.GONE, f.floataddbutton.getVisibility());
        RecyclerView columns = f.countdown_column_container;
        // Idling lets the column adapter bind its rows before the children are counted.
        ShadowLooper.idleMainLooper();
        // Three rows: the all-countdowns entry at 0, one more row at 1, and 生日 at 2 with its
        // single countdown counted as "(1)".
        assertEquals(3, columns.getChildCount());
        assertEquals("全部倒计时", text(columns, 0, R.id.colum_name));
        assertEquals("生日", text(columns, 2, R.id.colum_name));
        assertEquals("(1)", text(columns, 2, R.id.note_count_type));

        // add a column: refused while empty, then stored last and listed
        f.add_countdown_column_btn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty name is expected to show the toast and leave the column count
        // at 2.
        dialog.findViewById(R.id.sure_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分类名不能为空", NoteTest.toast());
        assertEquals(2, CtColumnManager.getInstance().getColumnCount());
        ((EditText) dialog.findViewById(R.id.gd_dialog_content)).setText("旅行");
        dialog.findViewById(R.id.sure_exit).performClick();
        assertTrue(!dialog.isShowing());
        // 旅行 gets sort 3, one past the two columns that were stored before it.
        assertEquals(3, CtColumnManager.getInstance().syncQueryColumn("旅行").get(0).getCtSort());
        HomeTest.waitFor(() -> columns.getChildCount() == 4);
        assertEquals("旅行", text(columns, 3, R.id.colum_name));

        // Picking 生日 narrows the list to the one countdown of that type and puts the column name
        // in the title.
        columns.getChildAt(2).performClick();
        HomeTest.waitFor(() -> list.getChildCount() == 1);
        assertEquals("生日", f.countdown_title.getText().toString());
        assertEquals(day(-2) + "/纪念日", text(list, 0, R.id.countdown_tag_day));

        // a countdown added from this column is filed under it
        f.floataddbutton.performClick();
        // The add button is expected to start CountDownActivity with the current column in the
        // extra "columnType".
        Intent add = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("生日", add.getStringExtra("columnType"));
        main.pause();
    }

    @Test
    public void editColumnsDeleteMovesCountdownsToUnsorted() throws Exception {
        column("工作");
        // One countdown, due in 5 days, is filed under 工作. Its id is kept to find it again after
        // the column is deleted.
        CountdownBean due = countdown("交付", 5, "工作", "0", 1000, null);

        CountdownFragment f = openCountdownTab();
        f.countdown_column_edit.performClick();
        // The edit button's started intent is taken and later reused to build
        // EditCtColumnActivity, so any extras the fragment set reach the editor.
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        EditCtColumnActivity activity = Robolectric.buildActivity(EditCtColumnActivity.class, edit).setup().get();
        RecyclerView rows = activity.edit_ctcolumn_container;
        // The editor lists 未分类 first with its delete button hidden, then 工作 with the button
        // visible.
        HomeTest.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("未分类", text(rows, 0, R.id.colum_name));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.del_column).getVisibility());
        assertEquals("工作", text(rows, 1, R.id.colum_name));
        View del = rows.getChildAt(1).findViewById(R.id.del_column);
        assertEquals(View.VISIBLE, del.getVisibility());

        del.performClick();
        // Idling runs the deletion's posted work. The column is then gone, and its countdown is
        // listed under 未分类 with the same id.
        ShadowLooper.idleMainLooper();
        assertEquals(0, CtColumnManager.getInstance().syncQueryColumn("工作").size());
        List<CountdownBean> moved = CountdownManager.getInstance().syncQueryCountdownList("未分类");
        assertEquals(1, moved.size());
        assertEquals(due.getCountdownId(), moved.get(0).getCountdownId());
    }
}
