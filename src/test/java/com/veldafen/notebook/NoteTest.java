/*
 * Robolectric tests of writing, filing, previewing, editing and deleting a note, checked against
 * the GreenDao tables through db(). The static helpers are shared with other test classes:
 * writeNote saves a note through NoteActivity and finds it by title, pick chooses a row from a
 * NiceSpinner's popup, toast reads the latest toast's text, and insertImage answers the permission
 * request raised by the editor's image button. Tests idle the main looper after each tap so posted
 * UI work and saves finish before the database is read.
 */
package com.veldafen.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.DaoSession;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.note.NoteActivity;
import com.veldafen.notebook.ui.note.NotePreviewActivity;
import com.veldafen.notebook.view.spinnerview.NiceSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Write a note; preview, edit and delete it. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    static DaoSession db() {
        // Each call goes through the GreenDaoManager singleton, so tests read the same session the
        // activities write to.
        return GreenDaoManager.getInstance().getDaoSession();
    }


    /** Text of the latest toast (utilcode's ToastUtils puts it in its own view). */
    static String toast() {
        // Idling first lets a toast posted by the last tap be shown before it is read.
        ShadowLooper.idleMainLooper();
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet.
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the spinner's dropdown and picks the row showing name. */
    static void pick(NiceSpinner spinner, String name) {
        spinner.performClick();
        ShadowLooper.idleMainLooper();
        // The dropdown is the most recent ListPopupWindow Robolectric recorded for the
        // application, so it must be the one the click just opened.
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        ListAdapter adapter = popup.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by an adapter item equal to name, so the items must be the plain
            // strings; the first match wins.
            if (name.equals(adapter.getItem(i))) {
                popup.performItemClick(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails instead of leaving the spinner unchanged when no row matches.
        throw new AssertionError(name + " not in the dropdown");
    }

    /** Writes and saves a note in NoteActivity as a user does; returns its stored index. */
    static GdNoteIndex writeNote(String column, String title, String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class);
        // With a null column no extra is sent and the activity uses its default column.
        if (column != null) intent.putExtra("columnType", column);
        NoteActivity a = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        a.note_title.setText(title);
        a.arEditor.getARE().setText(body);
        a.save_note.performClick();
        ShadowLooper.idleMainLooper();
        // The lookup is by title over all stored indexes, so callers within one test need distinct
        // titles; the first match is returned.
        for (GdNoteIndex index : db().loadAll(GdNoteIndex.class)) {
            if (title.equals(index.getTitle())) return index;
        }
        throw new AssertionError("note not stored: " + title);
    }

    /** Clicks the editor's insert-image bar and answers the system permission dialog as the user. */
    static void insertImage(NoteActivity a, boolean allow) {
        a.findViewById(R.id.are_insert_image).performClick();
        ShadowLooper.idleMainLooper();
        // The permission request shows up as a start-for-result intent carrying the requested
        // names under the platform's extra key.
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(names).contains(Manifest.permission.CAMERA));
        // Every requested permission gets the same answer, as a single allow or deny on the system
        // dialog would give.
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The reply carries the names and results under the extras the platform's permission
        // screen returns, so the activity receives them as a permission result.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void writeNoteWithImage_savesNoteAndIndex_opensMain() throws Exception {
        NoteActivity a = Robolectric.buildActivity(NoteActivity.class).setup().get();
        // A new note is dated today in yyyy/MM/dd and filed in the default column.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), a.note_date.getText().toString());
        assertEquals("未分类", a.note_column.getText().toString());

        a.note_title.setText("周末计划");
        a.arEditor.getARE().setText("去爬山");
        // The caret goes after the three-character body, so the image is inserted at the end of
        // the text.
        a.arEditor.getARE().setSelection(3);
        insertImage(a, true);
        // Once permission is granted, the editor asks for an image with ACTION_PICK; the test
        // answers with a file it writes itself.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File img = new File(a.getCacheDir(), "hill.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // A 40 by 20 PNG in the cache dir gives the pick result a real, decodable file.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick with a file Uri; the asserts below expect the note to hold this file's
        // absolute path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ShadowLooper.idleMainLooper();

        a.save_note.performClick();
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // back to the one open home screen, not a new one over the editor
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);

        // A single save writes one row to each table, linked by note id, with matching title,
        // column, content and image list.
        List<GdNote> notes = db().loadAll(GdNote.class);
        List<GdNoteIndex> indexes = db().loadAll(GdNoteIndex.class);
        assertEquals(1, notes.size());
        assertEquals(1, indexes.size());
        GdNote note = notes.get(0);
        GdNoteIndex index = indexes.get(0);
        assertEquals(note.getNoteId(), index.getNoteId());
        assertEquals("周末计划", note.getTitle());
        assertEquals("周末计划", index.getTitle());
        assertEquals("未分类", note.getCategoryName());
        assertEquals("未分类", index.getCategoryName());
        // The content is HTML; fromHtml strips the tags so the typed text can be found.
        assertTrue(note.getContent(), Html.fromHtml(note.getContent()).toString().contains("去爬山"));
        // The picked image must appear as an img tag whose src is the file's absolute path.
        assertTrue(note.getContent(), note.getContent().contains("<img src=\"" + img.getAbsolutePath() + "\""));
        assertEquals(note.getContent(), index.getContent());
        assertEquals(Collections.singletonList(img.getAbsolutePath()), note.getImgList());
        assertEquals(Collections.singletonList(img.getAbsolutePath()), index.getImgList());
    }

    @Test
    public void imageRefusedOrCancelled_untitledNote_getsDefaultTitleAndNoImages() throws Exception {
        NoteActivity a = Robolectric.buildActivity(NoteActivity.class).setup().get();
        a.arEditor.getARE().setText("只有正文");
        insertImage(a, false);
        // Denying the permission shows this toast.
        assertEquals("没有相关权限，无法使用该功能，请开启 应用权限-相机权限 使用此功能。", toast());
        // null shows that no picker was launched after the refusal.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        insertImage(a, true);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // A cancelled pick inserts nothing, so the saved note has no img tag and an empty image
        // list.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        a.save_note.performClick();
        ShadowLooper.idleMainLooper();

        GdNote note = db().loadAll(GdNote.class).get(0);
        // No title was typed, so the save falls back to the default title in both tables.
        assertEquals("时光记事本", note.getTitle());
        assertFalse(note.getContent(), note.getContent().contains("<img"));
        assertTrue(note.getImgList().isEmpty());
        assertEquals("时光记事本", db().loadAll(GdNoteIndex.class).get(0).getTitle());
    }

    @Test
    public void newColumnFromSpinner_isStoredAndFilesTheNote() throws Exception {
        NoteActivity a = Robolectric.buildActivity(NoteActivity.class).setup().get();
        pick(a.note_column, "新建");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure_exit).performClick();   // nothing typed: refused, the dialog stays
        assertEquals("分类名不能为空", toast());
        // Only the default column exists, so the empty name was not stored.
        assertEquals(1, db().loadAll(Column.class).size());
        assertTrue(dialog.isShowing());

        List<String> made = new ArrayList<>();
        for (int i = 0; i < 2; i++) {   // the second time the name is taken
            // The first pass reuses the dialog still open from the refused attempt; the second
            // reopens it from the spinner.
            if (i > 0) {
                pick(a.note_column, "新建");
                dialog = ShadowDialog.getLatestDialog();
            }
            ((EditText) dialog.findViewById(R.id.gd_dialog_content)).setText("旅行");
            dialog.findViewById(R.id.sure_exit).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            // Records the column the spinner shows after each confirm, which is the one the note
            // will be filed in.
            made.add(a.note_column.getText().toString());
        }
        // Taking an existing name yields a numbered suffix instead of a duplicate column.
        assertEquals(Arrays.asList("旅行", "旅行(1)"), made);
        List<String> names = new ArrayList<>();
        List<Integer> sorts = new ArrayList<>();   // new columns go after 未分类
        for (Column c : db().loadAll(Column.class)) {
            names.add(c.columnName);
            sorts.add(c.getSort());
        }
        assertEquals(Arrays.asList("未分类", "旅行", "旅行(1)"), names);
        // Sorts run 1, 2, 3 in creation order.
        assertEquals(Arrays.asList(1, 2, 3), sorts);

        a.note_title.setText("机票");
        a.save_note.performClick();
        ShadowLooper.idleMainLooper();
        // The note is filed in the column picked last.
        assertEquals("旅行(1)", db().loadAll(GdNote.class).get(0).getCategoryName());
        assertEquals("旅行(1)", db().loadAll(GdNoteIndex.class).get(0).getCategoryName());
    }

    @Test
    public void preview_showsNote_editUpdatesSameNote_deleteAsksThenRemoves() throws Exception {
        GdNoteIndex stored = writeNote(null, "读书笔记", "第一章");
        // Kept to check that editing leaves the creation time unchanged.
        long created = stored.getCreateTime();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotePreviewActivity.class);
        intent.putExtra("gdNoteIndex", stored);
        final NotePreviewActivity p = Robolectric.buildActivity(NotePreviewActivity.class, intent).setup().get();
        // The preview fills its editor asynchronously; waitFor polls until the body appears.
        HomeTest.waitFor(() -> p.arEditor.getARE().getText().toString().contains("第一章"));
        assertEquals("读书笔记", p.arEditor.getTitle().getText().toString());
        // The shown date is derived from the creation time, formatted yyyy/MM/dd.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(created)), p.note_date.getText().toString());

        // edit: NoteActivity opens on the same note; saving updates it
        p.preview_edit_note.performClick();
        Intent edit = shadowOf(p).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent is replayed into a real NoteActivity, which loads the note
        // asynchronously.
        final NoteActivity e = Robolectric.buildActivity(NoteActivity.class, edit).setup().get();
        HomeTest.waitFor(() -> "读书笔记".equals(e.note_title.getText().toString()));
        assertTrue(e.arEditor.getARE().getText().toString().contains("第一章"));
        e.note_title.setText("");   // a cleared title falls back to the app's name
        e.arEditor.getARE().setText("第二章");
        e.save_note.performClick();
        ShadowLooper.idleMainLooper();
        List<GdNote> notes = db().loadAll(GdNote.class);
        List<GdNoteIndex> indexes = db().loadAll(GdNoteIndex.class);
        // Still one row per table: saving an opened note updates it in place instead of adding a
        // second, and its creation time is kept.
        assertEquals(1, notes.size());
        assertEquals(1, indexes.size());
        assertEquals("时光记事本", notes.get(0).getTitle());
        assertEquals("时光记事本", indexes.get(0).getTitle());
        assertTrue(Html.fromHtml(notes.get(0).getContent()).toString().contains("第二章"));
        assertEquals(created, indexes.get(0).getCreateTime());

        // delete: the dialog asks; cancel keeps the note, confirm removes it and closes the preview
        p.preview_note_delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除笔记吗？", ((TextView) dialog.findViewById(R.id.del_dialog_content)).getText().toString());
        // Cancel only dismisses; the note and the preview both stay.
        dialog.findViewById(R.id.cancel_back).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, db().loadAll(GdNoteIndex.class).size());
        assertFalse(p.isFinishing());

        p.preview_note_delete.performClick();
        // del_exit is the confirm button; tapping it deletes the note and finishes the preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.del_exit).performClick();
        assertTrue(p.isFinishing());
        // The index row is gone at once.
        assertTrue(db().loadAll(GdNoteIndex.class).isEmpty());
        // The note row may be removed or only flagged isDel, possibly later, so the check polls
        // and accepts either.
        HomeTest.waitFor(() -> {
            List<GdNote> left = db().loadAll(GdNote.class);
            return left.isEmpty() || left.get(0).isDel;
        });
    }
}
