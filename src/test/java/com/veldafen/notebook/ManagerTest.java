/*
 * Tests the data managers (notes, note indexes, countdowns and both kinds of column) through the
 * calls the presenters make. Asynchronous loads report through listeners into local lists that
 * HomeTest.waitFor polls. Stored state is checked through stored(), which drops the DAO's cached
 * entities so every read reflects the database. The manager fields hold singletons, and now is
 * read when each test instance is created, so the per-test offsets from it order rows by creation
 * and edit time.
 */
package com.veldafen.notebook;

import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.manager.cd.CountdownManager;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;
import com.veldafen.notebook.manager.index.NoteIndexManager;
import com.veldafen.notebook.manager.note.NoteManager;
import com.veldafen.notebook.presenter.ColumnPresenter;
import com.veldafen.notebook.presenter.CountdownPresenter;
import com.veldafen.notebook.presenter.CtColumnPresenter;
import com.veldafen.notebook.presenter.GdNotePresenter;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The data managers' public calls, made the way the presenters make them. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    private final NoteManager notes = NoteManager.getInstance();
    private final NoteIndexManager indexes = NoteIndexManager.getInstance();
    private final CountdownManager countdowns = CountdownManager.getInstance();
    private final long now = System.currentTimeMillis();

    @Test
    public void notesAreSavedListedNewestEditFirstAndUpdated() throws Exception {
        GdNotePresenter presenter = new GdNotePresenter();
        GdNote a = HomeTest.note("a", "未分类", now - 3000, now - 3000, null);
        HomeTest.note("b", "工作", now - 2000, now - 2000, null);
        HomeTest.note("c", "工作", now - 1000, now - 1000, null);

        // Both "" and null (checked further down) are expected to list every note.
        assertEquals("[c, b, a]", titles(""));
        assertEquals("[c, b]", titles("工作"));
        assertEquals("c", indexes.syncQueryNoteIndexFirst("工作").get(0).getTitle());

        final List<Object> got = new ArrayList<>();
        NoteManager.NoteListener listener = new NoteManager.NoteListener() {
            public void loadFailed(int fromType) { got.add(fromType); }
            public void loadFinished(GdNote note) { got.add(note.getContent()); }
        };
        // An existing id reports the note's content, an unknown id reports loadFailed with 1, and
        // the count reports 3. contains() is used because these callbacks can finish in any order.
        notes.getNote(a.getNoteId(), listener);
        notes.getNote("missing", listener);
        notes.getNoteCount(count -> got.add("count " + count));
        HomeTest.waitFor(() -> got.size() == 3);
        assertTrue(got.toString(), got.contains("<p>a</p>") && got.contains(1) && got.contains("count 3"));

        // editing "a" moves it to the top
        a.setTitle("a2");
        a.setEditTime(now);
        GdNoteIndex aIndex = indexes.getNoteIndexForId(a.getNoteId());
        aIndex.setTitle("a2");
        aIndex.setEditTime(now);
        // Saving the edited pair puts a2 at the top while the count stays at 3, so the save
        // updated the existing rows rather than adding new ones.
        presenter.saveNote(aIndex, a);
        assertEquals("[a2, c, b]", titles(null));
        assertEquals(3, notes.getNoteCountSync());
        assertEquals("a2", stored(GdNote.class, a.getNoteId()).getTitle());
    }

    @Test
    public void notesAreSoftDeletedRestoredAndRemoved() throws Exception {
        GdNotePresenter presenter = new GdNotePresenter();
        GdNote a = HomeTest.note("a", "未分类", now - 2000, now - 2000, null);
        HomeTest.note("b", "未分类", now - 1000, now - 1000, null);
        GdNoteIndex aIndex = indexes.getNoteIndexForId(a.getNoteId());

        // Deleting the index only flags the note. The synchronous all-notes query is still
        // expected to return both rows.
        indexes.delNoteIndex(aIndex);
        HomeTest.waitFor(() -> stored(GdNote.class, a.getNoteId()).isDel);
        assertEquals(2, indexes.syncQueryNoteIndexList("").size());

        indexes.restoreNoteIndex(aIndex);
        // Restoring clears isDel, and isDelForever stays false throughout.
        HomeTest.waitFor(() -> !stored(GdNote.class, a.getNoteId()).isDel);
        assertFalse(stored(GdNote.class, a.getNoteId()).isDelForever);

        // the note preview's delete (GdNotePresenter.delNote) removes index and note
        presenter.delNote(aIndex, a);
        HomeTest.waitFor(() -> stored(GdNote.class, a.getNoteId()) == null);
        assertEquals("[b]", titles(""));
        assertEquals(1, notes.getNoteCountSync());
    }

    @Test
    public void columnsTakeASuffixForATakenNameLoadBySortAndKeepTheirTag() throws Exception {
        ColumnManager columns = ColumnManager.getInstance();
        CtColumnManager ctColumns = CtColumnManager.getInstance();
        // Each pass adds a 工作 column and a 生日 countdown column with sorts 4, 3 and 2. Repeated
        // names are expected to take (1) and (2) suffixes.
        for (int i = 0; i < 3; i++) {
            Column column = new Column();
            column.setColumnName("工作");
            column.setSort(4 - i);
            columns.add(column);
            CtColumn ctColumn = new CtColumn();
            ctColumn.setCtColumnName("生日");
            ctColumn.setCtSort(4 - i);
            ctColumns.add(ctColumn);
        }
        Column uncategorized = new Column();
        uncategorized.setColumnName("未分类");
        columns.add(uncategorized);
        // The suffix is applied to the passed object itself, as the name read back here shows.
        assertEquals("未分类(1)", uncategorized.getColumnName());
        columns.init();
        ctColumns.init();

        final List<String> names = new ArrayList<>();
        final List<String> ctNames = new ArrayList<>();
        columns.loadDataInLocation(list -> { for (Column c : list) names.add(c.getColumnName()); });
        ctColumns.loadDataInLocation(list -> { for (CtColumn c : list) ctNames.add(c.getCtColumnName()); });
        HomeTest.waitFor(() -> names.size() == 5 && ctNames.size() == 4);
        // The lists come back in ascending sort, which reverses the insertion order of the 工作
        // columns. 未分类(1), whose sort was never set, comes first.
        assertEquals("[未分类(1), 未分类, 工作(2), 工作(1), 工作]", names.toString());
        assertEquals("[未分类, 生日(2), 生日(1), 生日]", ctNames.toString());

        // the tag popup's choice is saved on the same row
        Column work1 = columns.syncQueryColumn("工作(1)").get(0);
        work1.setTagNum(4);
        columns.updateColumn(work1);
        CtColumn birthday = ctColumns.syncQueryColumn("生日").get(0);
        birthday.setTagNum(2);
        ctColumns.updateColumn(birthday);
        assertEquals(4, stored(Column.class, work1.getId()).getTagNum());
        assertEquals(2, stored(CtColumn.class, birthday.getId()).getTagNum());
        assertEquals(5, columns.getColumnCount());
        assertEquals(4, ctColumns.getColumnCount());
    }

    @Test
    public void removingAColumnMovesItsNotesAndCountdownsToUncategorized() {
        Column work = new Column();
        work.setColumnName("工作");
        ColumnManager.getInstance().add(work);
        GdNote a = HomeTest.note("a", "工作", now, now, null);
        GdNote b = HomeTest.note("b", "学习", now, now, null);
        CtColumn birthday = new CtColumn();
        birthday.setCtColumnName("生日");
        CtColumnManager.getInstance().add(birthday);
        // The countdown is filed under 生日, so removing that column should move it to 未分类.
        CountdownBean cd = saveCountdown("妈妈生日", "生日", now, "0", now);

        new ColumnPresenter().removeColumn(ColumnManager.getInstance().syncQueryColumn("工作").get(0));
        new CtColumnPresenter().removeColumn(CtColumnManager.getInstance().syncQueryColumn("生日").get(0));

        assertTrue(ColumnManager.getInstance().syncQueryColumn("工作").isEmpty());
        assertEquals("未分类", stored(GdNote.class, a.getNoteId()).getCategoryName());
        assertEquals("未分类", stored(GdNoteIndex.class, a.getNoteId()).getCategoryName());
        // b's column 学习 was never removed, so its category is expected to stay as it is.
        assertEquals("学习", stored(GdNote.class, b.getNoteId()).getCategoryName());
        assertTrue(CtColumnManager.getInstance().syncQueryColumn("生日").isEmpty());
        assertEquals("未分类", stored(CountdownBean.class, cd.getCountdownId()).getType());
    }

    @Test
    public void countdownsListPinnedFirstAndAreSoftDeletedRestoredAndRemoved() throws Exception {
        CountdownBean old = saveCountdown("old", "未分类", now - 3000, "0", now - 3000);
        // pinned has an older createTime than new, yet it lists first. Its stick flag and its
        // stickTime of now both place it ahead.
        saveCountdown("pinned", "生日", now - 2000, "1", now);
        CountdownBean fresh = saveCountdown("new", "生日", now - 1000, "0", now - 1000);
        assertEquals("[pinned, new, old]", headlines(""));
        assertEquals("[pinned, new]", headlines("生日"));
        assertEquals(2, countdowns.syncQueryCountdownList("生日").size());

        // Soft delete and restore only flip isDel, and the row stays loadable throughout.
        countdowns.delCountdownBean(old.getCountdownId());
        HomeTest.waitFor(() -> stored(CountdownBean.class, old.getCountdownId()).isDel);
        countdowns.restoreCountdownBean(old.getCountdownId());
        HomeTest.waitFor(() -> !stored(CountdownBean.class, old.getCountdownId()).isDel);

        // the preview's delete removes the bean; removing by id does the same
        countdowns.removeCountdownBean(old);
        countdowns.removeCountdownBean(fresh.getCountdownId());
        HomeTest.waitFor(() -> stored(CountdownBean.class, fresh.getCountdownId()) == null);
        assertNull(stored(CountdownBean.class, old.getCountdownId()));
        assertEquals("[pinned]", headlines(""));
    }

    private CountdownBean saveCountdown(String headline, String type, long createTime, String stick, long stickTime) {
        CountdownBean bean = new CountdownBean();
        bean.setHeadline(headline);
        bean.setType(type);
        bean.setCreateTime(createTime);
        bean.setStick(stick);
        bean.setStickTime(stickTime);
        new CountdownPresenter().saveCountdownBean(bean);
        return bean;
    }

    private String titles(String column) throws Exception {
        final List<String> out = new ArrayList<>();
        // The listener records "failed" on a load failure, which ends the wait and shows in the
        // result. An empty successful list leaves out empty, so the wait times out.
        indexes.loadData(column, new NoteIndexManager.NoteIndexManagerListener() {
            public void loadFail() { out.add("failed"); }
            public void loadFinish(List<GdNoteIndex> list) {
                for (GdNoteIndex i : list) out.add(i.getTitle());
            }
        });
        HomeTest.waitFor(() -> !out.isEmpty());
        return out.toString();
    }

    private String headlines(String column) throws Exception {
        final List<String> out = new ArrayList<>();
        // The same pattern as titles: a failure records "failed", and an empty result times out.
        countdowns.loadData(column, new CountdownManager.CountdownBeansManagerListener() {
            public void loadFail() { out.add("failed"); }
            public void loadFinish(List<CountdownBean> list) {
                for (CountdownBean b : list) out.add(b.getHeadline());
            }
        });
        HomeTest.waitFor(() -> !out.isEmpty());
        return out.toString();
    }

    /** The row as stored now: the session's cached entities are dropped first. */
    @SuppressWarnings("unchecked")
    private static <T> T stored(Class<T> type, Object key) {
        AbstractDao<T, Object> dao = (AbstractDao<T, Object>) GreenDaoManager.getInstance().getDaoSession().getDao(type);
        dao.detachAll();
        // Returns null when no row has the key, which the removal checks rely on.
        return dao.load(key);
    }

}
