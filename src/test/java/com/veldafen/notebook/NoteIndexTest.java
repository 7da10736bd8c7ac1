/*
 * One Robolectric test of the column-filtered note list. It seeds two columns through
 * ColumnManager and HomeTest.column and two notes through NoteTest.writeNote, then opens
 * NoteIndexActivity on one column. Switching columns through the spinner, it checks the list, the
 * add button's target and a row's preview target. The list loads asynchronously, so each check
 * after a switch polls with HomeTest.waitFor on firstTitle or the item count.
 */
package com.veldafen.notebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.ui.note.NoteActivity;
import com.veldafen.notebook.ui.note.NoteIndexActivity;
import com.veldafen.notebook.ui.note.NotePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Notes by column. */
@RunWith(RobolectricTestRunner.class)
public class NoteIndexTest {

    static String firstTitle(RecyclerView list) {
        // findViewHolderForAdapterPosition returns null while row 0 is not laid out, so firstTitle
        // gives null and callers polling with waitFor keep waiting.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.index_title)).getText().toString();
    }

    @Test
    public void columnList_switchesColumn_addsNoteThere_rowOpensPreview() throws Exception {
        Column work = new Column();
        work.setColumnName("工作");
        work.setSort(1);
        ColumnManager.getInstance().add(work);
        HomeTest.column("生活", 0);
        // With no column the note goes to the default column, which the spinner later picks as
        // 未分类.
        GdNoteIndex plain = NoteTest.writeNote(null, "买菜", "土豆");
        NoteTest.writeNote("工作", "周报", "进度");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteIndexActivity.class);
        intent.putExtra("column", "工作");
        final NoteIndexActivity a = Robolectric.buildActivity(NoteIndexActivity.class, intent).setup().get();
        final RecyclerView list = a.noteindex_container;
        assertEquals("工作", a.spinner.getText().toString());
        HomeTest.waitFor(() -> "周报".equals(firstTitle(list)));
        // A count of one shows the other column's note is not in this list.
        assertEquals(1, list.getAdapter().getItemCount());

        NoteTest.pick(a.spinner, "未分类");
        assertEquals("未分类", a.spinner.getText().toString());
        HomeTest.waitFor(() -> "买菜".equals(firstTitle(list)));
        assertEquals(1, list.getAdapter().getItemCount());

        a.add_note.performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), add.getComponent().getClassName());
        // The add button passes the currently picked column, not the one the activity was opened
        // with.
        assertEquals("未分类", add.getStringExtra("columnType"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(NotePreviewActivity.class.getName(), open.getComponent().getClassName());
        // Compared by note id because the deserialized extra is a different object from the stored
        // index.
        assertEquals(plain.getNoteId(), ((GdNoteIndex) open.getSerializableExtra("gdNoteIndex")).getNoteId());

        // A column without notes shows an empty list.
        NoteTest.pick(a.spinner, "生活");
        HomeTest.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
