/*
 * HomeFragment tests, plus static helpers that CountdownTest and ManagerTest reuse. Notes are
 * stored the way the editor stores them (a GdNote and its GdNoteIndex through
 * GdNotePresenter.saveNote), columns are appended through ColumnManager, and MainActivity is then
 * built so the home fragment's list, column picker and add-column dialog can be checked.
 * Asynchronous updates are awaited with waitFor, which polls while draining the main looper. Rows
 * are read either from adapter data (titles) or from a forced layout (row).
 */
package com.veldafen.notebook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.fragment.HomeFragment;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.presenter.GdNotePresenter;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.note.NotePreviewActivity;
import com.veldafen.notebook.view.dialog.GdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Stores a note and its index through GdNotePresenter.saveNote, as the editor does. */
    static GdNote note(String title, String column, long created, long edited, String img) {
        GdNote n = new GdNote();
        n.setTitle(title);
        n.setCategoryName(column);
        n.setCreateTime(created);
        n.setEditTime(edited);
        n.setContent("<p>" + title + "</p>");
        // A null img leaves the image list unset, and rows of such notes are expected to hide
        // index_image.
        if (img != null) n.setImgList(Collections.singletonList(img));
        GdNoteIndex i = new GdNoteIndex();
        // The index takes the note's id as it stands after construction, so both rows share the
        // key that lookups and the preview intent use.
        i.setNoteId(n.getNoteId());
        i.setTitle(title);
        i.setCategoryName(column);
        i.setCreateTime(created);
        i.setEditTime(edited);
        i.setContent(n.getContent());
        i.setImgList(n.getImgList());
        new GdNotePresenter().saveNote(i, n);
        return n;
    }

    static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, seconds and milliseconds included. The month is given
        // 1-based and shifted to Calendar's 0-based form, so day(2023, 3, 5) is noon local time on
        // 5 March 2023.
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return c.getTimeInMillis();
    }

    static Column column(String name, int tag) {
        Column c = new Column();
        c.setColumnName(name);
        // The sort is one past the current count, so each new column lands at the end.
        c.setSort(ColumnManager.getInstance().getColumnCount() + 1);
        c.setTagNum(tag);
        ColumnManager.getInstance().add(c);
        return c;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so an already-true condition returns at
        // once. Otherwise it polls up to 100 times at 20 ms, roughly 2 seconds, idling the main
        // looper between polls to run posted callbacks.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The final check fails with "timed out" when the loop ended without the condition
        // holding.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays the list out and returns the row at pos. */
    static View row(RecyclerView rv, int pos) {
        // An exact 1080 by 3000 measure and layout makes RecyclerView create and place its rows. A
        // position that does not fit inside that height gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int colour(Drawable d) {
        // This only works for a GradientDrawable with a solid colour. Any other drawable throws
        // ClassCastException.
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // This reads adapter data rather than views, so no layout is needed. Each item is taken as
        // a Column if it is one, and as a GdNoteIndex otherwise.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            out.add(o instanceof Column ? ((Column) o).getColumnName() : ((GdNoteIndex) o).getTitle());
        }
        return out;
    }

    static HomeFragment home(ActivityController<MainActivity> ac) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // The fragment is found by the tag "home". The wait then requires both the note count and
        // at least one column, so the first load has finished.
        HomeFragment f = (HomeFragment) ac.get().getSupportFragmentManager().findFragmentByTag("home");
        waitFor(() -> f.note_count.getText().length() > 0 && f.column_container.getAdapter().getItemCount() > 0);
        return f;
    }

    @Test
    public void homeListsAllNotesNewestEditFirstAndOpensPreview() throws Exception {
        // 工作 carries tag 3, so the row of B, filed under 工作, is expected to use the colour of
        // tag_3.
        column("工作", 3);
        // Edit times are B on May 1, A on Mar 6 and C on Jan 1, so the newest-edit order is B, A,
        // C.
        GdNote a = note("A", "未分类", day(2023, 3, 5), day(2023, 3, 6), null);
        note("B", "工作", day(2023, 1, 2), day(2023, 5, 1), "/sdcard/b.png");
        note("C", "工作", day(2022, 12, 31), day(2023, 1, 1), null);
        HomeFragment f = home(Robolectric.buildActivity(MainActivity.class).setup());
        waitFor(() -> f.noteindex_container.getAdapter().getItemCount() == 3);

        assertEquals("全部笔记", f.home_title.getText().toString());
        assertEquals("总共3篇笔记", f.note_count.getText().toString());
        assertEquals(View.VISIBLE, f.noteindex_container.getVisibility());
        assertEquals(View.GONE, f.column_mode.getVisibility());
        assertEquals(Arrays.asList("B", "A", "C"), titles(f.noteindex_container));

        View b = row(f.noteindex_container, 0);
        assertEquals("B", text(b, R.id.index_title));
        // The row date is the creation date: B was created 2023/01/02 but edited in May. A
        // likewise shows 03/05, not its edit date of 03/06.
        assertEquals("2023/01/02", text(b, R.id.index_date));
        assertEquals(View.VISIBLE, b.findViewById(R.id.index_image).getVisibility());
        assertEquals(colour(f.getResources().getDrawable(R.drawable.tag_3)),
                colour(((ImageView) b.findViewById(R.id.tag_img)).getDrawable()));
        View rowA = row(f.noteindex_container, 1);
        assertEquals("2023/03/05", text(rowA, R.id.index_date));
        assertEquals(View.GONE, rowA.findViewById(R.id.index_image).getVisibility());

        rowA.performClick();
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(NotePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The preview receives the whole index as the serializable extra "gdNoteIndex". Its note
        // id identifies A.
        assertEquals(a.getNoteId(), ((GdNoteIndex) next.getSerializableExtra("gdNoteIndex")).getNoteId());
    }

    @Test
    public void titleTogglesColumnModeAndAColumnFiltersTheList() throws Exception {
        Column work = column("工作", 1);
        note("A", "未分类", day(2023, 3, 5), day(2023, 3, 5), null);
        note("B", "工作", day(2023, 3, 6), day(2023, 3, 6), null);
        note("C", "工作", day(2023, 3, 7), day(2023, 3, 7), null);
        ActivityController<MainActivity> ac = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment f = home(ac);

        f.home_title.performClick();
        assertEquals(View.VISIBLE, f.column_mode.getVisibility());
        assertEquals(View.VISIBLE, f.gd_column_edit.getVisibility());
        assertEquals(View.GONE, f.noteindex_container.getVisibility());
        assertEquals(View.GONE, f.add_note.getVisibility());
        assertEquals(Arrays.asList("全部笔记", "未分类", "工作"), titles(f.column_container));
        // 工作 at row 2 counts its two notes, while the all-notes entry at row 0 counts all three.
        assertEquals("(2)", text(row(f.column_container, 2), R.id.note_count_type));
        assertEquals("(3)", text(row(f.column_container, 0), R.id.note_count_type));

        row(f.column_container, 2).performClick();
        waitFor(() -> f.noteindex_container.getAdapter().getItemCount() == 2);
        assertEquals("工作", f.home_title.getText().toString());
        assertEquals(Arrays.asList("C", "B"), titles(f.noteindex_container));
        assertEquals(View.VISIBLE, f.noteindex_container.getVisibility());
        assertEquals(View.GONE, f.column_mode.getVisibility());
        // The count label keeps the total of 3 while the list shows only 工作's two notes.
        assertEquals("总共3篇笔记", f.note_count.getText().toString());

        // Opening and closing column mode without a pick keeps the column.
        f.home_title.performClick();
        f.home_title.performClick();
        waitFor(() -> f.noteindex_container.getAdapter().getItemCount() == 2);
        assertEquals("工作", f.home_title.getText().toString());

        // A remembered column that no longer exists falls back to all notes on return.
        ColumnManager.getInstance().deleteColumn(work);
        // The column is deleted behind the fragment's back. Pausing and resuming is what makes the
        // fragment notice it is gone.
        ac.pause().resume();
        waitFor(() -> f.noteindex_container.getAdapter().getItemCount() == 3);
        assertEquals("全部笔记", f.home_title.getText().toString());
        assertEquals(Arrays.asList("全部笔记", "未分类"), titles(f.column_container));
    }

    @Test
    public void addColumnGetsAFreeNameAndAnEmptyNameIsRefused() throws Exception {
        HomeFragment f = home(Robolectric.buildActivity(MainActivity.class).setup());
        f.home_title.performClick();

        // A 未分类 column already exists, so entering that name twice is expected to store 未分类(1) and
        // then 未分类(2).
        for (String expected : new String[]{"未分类(1)", "未分类(2)"}) {
            f.add_column_btn.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d instanceof GdDialog && d.isShowing());
            ((EditText) d.findViewById(R.id.gd_dialog_content)).setText("未分类");
            d.findViewById(R.id.sure_exit).performClick();
            assertFalse(d.isShowing());
            assertEquals(1, ColumnManager.getInstance().syncQueryColumn(expected).size());
        }
        waitFor(() -> f.column_container.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("全部笔记", "未分类", "未分类(1)", "未分类(2)"), titles(f.column_container));
        // 未分类(2) gets sort 3 because two columns existed when it was added.
        assertEquals(3, ColumnManager.getInstance().syncQueryColumn("未分类(2)").get(0).getSort());

        f.add_column_btn.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.sure_exit).performClick();
        ShadowLooper.idleMainLooper();
        // The toast text is read from the message view inside the toast's own view.
        assertEquals("分类名不能为空", text(ShadowToast.getLatestToast().getView(), android.R.id.message));
        assertTrue(d.isShowing());
        assertEquals(3, ColumnManager.getInstance().getColumnCount());
        d.findViewById(R.id.cancel_back).performClick();
        assertFalse(d.isShowing());
        assertEquals(3, ColumnManager.getInstance().getColumnCount());
    }
}
