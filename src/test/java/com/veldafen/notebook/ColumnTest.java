/*
 * Robolectric tests of the two column editors. The first deletes a note column and follows the
 * result into storage and back to Home: its notes move to 未分类, the manager no longer finds the
 * column, and Home's list and counts update after resuming. The second picks tag colours from the
 * popup grid on both the note and the countdown column screens, checking the stored tag number and
 * the drawn icon colour. Fixtures and view lookups come from HomeTest's static helpers.
 */
package com.veldafen.notebook;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.fragment.HomeFragment;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;
import com.veldafen.notebook.manager.index.NoteIndexManager;
import com.veldafen.notebook.manager.note.NoteManager;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.column.EditColumnActivity;
import com.veldafen.notebook.ui.column.EditCtColumnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.veldafen.notebook.HomeTest.colour;
import static com.veldafen.notebook.HomeTest.row;
import static com.veldafen.notebook.HomeTest.text;
import static com.veldafen.notebook.HomeTest.titles;
import static com.veldafen.notebook.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColumnTest {

    /** Taps the tag icon of a column row, then the tag at pos in the popup grid; returns the popup. */
    static PopupWindow pickTag(View columnRow, int pos) {
        columnRow.findViewById(R.id.tag).performClick();
        // Robolectric keeps the last popup the app showed. The assert stops the test early if the
        // tap opened none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        row((RecyclerView) popup.getContentView().findViewById(R.id.tag_list), pos).performClick();
        return popup;
    }

    /**
     * Colour of the tag icon as drawn in a row, compared against a tag drawable resource.
     */
    static int tagColour(View columnRow) {
        return colour(((ImageView) columnRow.findViewById(R.id.tag)).getDrawable());
    }

    /**
     * Colour of a tag drawable resource, the expected side of the comparison.
     */
    static int tagColour(int res) {
        return colour(RuntimeEnvironment.getApplication().getResources().getDrawable(res));
    }

    @Test
    public void deletingAColumnMovesItsNotesToUncategorised() throws Exception {
        HomeTest.column("工作", 0);
        GdNote a = HomeTest.note("A", "工作", 1000, 1000, null);
        GdNote b = HomeTest.note("B", "工作", 2000, 2000, null);
        // setup() drives MainActivity through create, start and resume, so Home is laid out before
        // the clicks.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = HomeTest.home(main);
        // The title tap opens the menu that holds the edit entry. Its click should start
        // EditColumnActivity, read below as the next started intent.
        home.home_title.performClick();
        home.gd_column_edit.performClick();
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(EditColumnActivity.class.getName(), edit.getComponent().getClassName());

        // Pausing Home while the editor runs lets the later main.resume() replay the return to
        // Home.
        main.pause();
        EditColumnActivity ec = Robolectric.buildActivity(EditColumnActivity.class, edit).setup().get();
        RecyclerView list = ec.edit_column_container;
        // Waits until both rows have loaded before reading them.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("未分类", "工作"), titles(list));
        // The 未分类 row cannot be deleted: its delete button is INVISIBLE and its count is GONE,
        // while 工作 shows a delete button.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.del_column).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.note_count_type).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.del_column).getVisibility());

        row(list, 1).findViewById(R.id.del_column).performClick();
        assertEquals(Arrays.asList("未分类"), titles(list));
        // After deletion the column is gone from storage, and both notes are indexed and stored
        // under 未分类.
        assertTrue(ColumnManager.getInstance().syncQueryColumn("工作").isEmpty());
        assertEquals(2, NoteIndexManager.getInstance().syncQueryNoteIndexList("未分类").size());
        for (GdNote n : new GdNote[]{a, b}) {
            assertEquals("未分类", NoteManager.getInstance().getNoteInLcationWithSync(n.getNoteId()).get(0).getCategoryName());
        }
        ec.back.performClick();
        assertTrue(ec.isFinishing());

        // Back on Home, the column list and its counts follow.
        main.resume();
        // Home lists 全部笔记 first, then the remaining column, which counts both moved notes as (2).
        waitFor(() -> home.column_container.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("全部笔记", "未分类"), titles(home.column_container));
        assertEquals("(2)", text(row(home.column_container, 1), R.id.note_count_type));
    }

    @Test
    public void pickedTagIsShownAndSavedForNoteAndCountdownColumns() throws Exception {
        HomeTest.column("工作", 0);
        EditColumnActivity ec = Robolectric.buildActivity(EditColumnActivity.class).setup().get();
        waitFor(() -> ec.edit_column_container.getAdapter().getItemCount() == 2);

        // The column's own tag changes nothing and leaves the popup open.
        PopupWindow popup = pickTag(row(ec.edit_column_container, 1), 0);
        assertTrue(popup.isShowing());
        popup.dismiss();

        // Picking tag 5 closes the popup, saves tagNum 5 for 工作 and redraws its icon in tag_5's
        // colour.
        popup = pickTag(row(ec.edit_column_container, 1), 5);
        assertFalse(popup.isShowing());
        assertEquals(5, ColumnManager.getInstance().syncQueryColumn("工作").get(0).getTagNum());
        assertEquals(tagColour(R.drawable.tag_5), tagColour(row(ec.edit_column_container, 1)));
        // 未分类 keeps tag 0, so the pick changed only the tapped column.
        assertEquals(0, ColumnManager.getInstance().syncQueryColumn("未分类").get(0).getTagNum());

        // The countdown column editor starts with only 未分类, whose delete button is GONE, not
        // INVISIBLE as on the note screen.
        EditCtColumnActivity ct = Robolectric.buildActivity(EditCtColumnActivity.class).setup().get();
        waitFor(() -> ct.edit_ctcolumn_container.getAdapter().getItemCount() == 1);
        View ctRow = row(ct.edit_ctcolumn_container, 0);
        assertEquals(View.GONE, ctRow.findViewById(R.id.del_column).getVisibility());
        // This tag is saved through CtColumnManager, not ColumnManager.
        popup = pickTag(ctRow, 4);
        assertFalse(popup.isShowing());
        assertEquals(4, CtColumnManager.getInstance().syncQueryColumn("未分类").get(0).getTagNum());
        assertEquals(tagColour(R.drawable.tag_4), tagColour(row(ct.edit_ctcolumn_container, 0)));
    }
}
