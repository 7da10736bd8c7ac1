/*
 * Checks the greenDAO mapping of the five entity classes and a schema upgrade over old data. The
 * first test inserts one instance of each entity with distinct values, reloads each with the DAO's
 * cache cleared, and compares the fields joined by "|" with one expected string, so a lost
 * property or two properties sharing a column show up as a mismatch. The second test builds an
 * older schema in a separate file, fills it with raw SQL, runs GreenDaoHelper.onUpgrade from one
 * version below the current one, then reopens the file through the helper and reads every row back
 * through the DAOs.
 */
package com.veldafen.notebook;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.db.helper.GreenDaoHelper;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.DaoMaster;
import com.veldafen.notebook.greendao.gen.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The greenDAO schema of the five entities, and an upgrade that keeps the rows. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void everyEntityKeepsEachPropertyInItsOwnColumn() {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        // Every number differs from every other (11/12, 21/22, 31/32 and the date fields), so a
        // property stored into a neighbour's column fails the comparison.
        GdNote note = new GdNote("n1", "标题", "工作", 11L, 12L, "2024/01/02 03:04:05", "<p>正文</p>",
                Arrays.asList("/a.png", "/b.png"), 2024, 1, 2, 3, 4, "星期二", true, false);
        GdNoteIndex index = new GdNoteIndex("n1", "i1", "dt", 21L, 22L, "标题", "摘要", "mk", "工作", "星期二",
                false, true, 2024, 5, 6, Arrays.asList("/c.png"));
        CountdownBean countdown = new CountdownBean("c1", "生日", "2024/07/08", "备注", "纪念日", "1", 31L, 32L, true);
        // The null id lets insert assign the autoincrement key. column.getId() later reads that
        // key back for the reload.
        Column column = new Column(null, "col", "学习", 7, true, 3);
        CtColumn ctColumn = new CtColumn(null, "纪念日", 8, 5);
        // session.insert chooses the DAO from each object's runtime class.
        for (Object entity : new Object[]{note, index, countdown, column, ctColumn}) session.insert(entity);

        // Without the detach in fresh, load would hand back the very instance inserted above, and
        // no stored values would be tested.
        GdNote n = fresh(session, GdNote.class, "n1");
        // The image list comes back in List.toString form, "[/a.png, /b.png]", which shows that
        // both entries and their order survive the round trip.
        assertEquals("n1|标题|工作|11|12|2024/01/02 03:04:05|<p>正文</p>|[/a.png, /b.png]|2024|1|2|3|4|星期二|true|false",
                join(n.getNoteId(), n.getTitle(), n.getCategoryName(), n.getCreateTime(), n.getEditTime(), n.getMakeTime(),
                        n.getContent(), n.getImgList(), n.year, n.month, n.day, n.hour, n.min, n.week, n.isDel, n.isDelForever));
        GdNoteIndex i = fresh(session, GdNoteIndex.class, "n1");
        assertEquals("n1|i1|dt|21|22|标题|摘要|mk|工作|星期二|false|true|2024|5|6|[/c.png]",
                join(i.getNoteId(), i.getIndexId(), i.getCreateDT(), i.getCreateTime(), i.getEditTime(), i.getTitle(),
                        i.getContent(), i.getMakeTime(), i.getCategoryName(), i.getWeek(), i.getIsDel(), i.getIsDelForever(),
                        i.getYear(), i.getMonth(), i.getDay(), i.getImgList()));
        CountdownBean c = fresh(session, CountdownBean.class, "c1");
        assertEquals("c1|生日|2024/07/08|备注|纪念日|1|31|32|true", join(c.getCountdownId(), c.headline, c.date, c.remark,
                c.getType(), c.stick, c.getStickTime(), c.getCreateTime(), c.isDel));
        Column col = fresh(session, Column.class, column.getId());
        assertEquals("col|学习|7|true|3", join(col.getColumnId(), col.columnName, col.getSort(), col.getIsSelected(), col.tagNum));
        CtColumn ct = fresh(session, CtColumn.class, ctColumn.getId());
        assertEquals("纪念日|8|5", join(ct.ctColumnName, ct.getCtSort(), ct.getTagNum()));
    }

    @Test
    public void upgradeKeepsTheRowsOfEveryTable() {
        Context app = RuntimeEnvironment.getApplication();
        // The file old.db is separate from the application's own database, so this test cannot
        // touch rows from other tests.
        SQLiteDatabase old = app.openOrCreateDatabase("old.db", Context.MODE_PRIVATE, null);
        StandardDatabase db = new StandardDatabase(old);
        // Passing false creates the current tables outright. COLUMN is then dropped and recreated
        // without TAG_NUM, to stand as the older layout.
        DaoMaster.createAllTables(db, false);
        // an older schema: columns without tagNum
        old.execSQL("DROP TABLE \"COLUMN\"");
        old.execSQL("CREATE TABLE \"COLUMN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"COLUMN_ID\" TEXT,"
                + " \"COLUMN_NAME\" TEXT, \"SORT\" INTEGER NOT NULL, \"IS_SELECTED\" INTEGER NOT NULL)");
        // The insert helper passes every value as a string. SQLite's INTEGER affinity stores
        // numeric text such as "2020" as a number, which the later numeric reads rely on.
        insert(old, "GD_NOTE", "NOTE_ID", "n1", "TITLE", "旧笔记", "CATEGORY_NAME", "工作", "CREATE_TIME", 1,
                "EDIT_TIME", 2, "YEAR", 2020, "MONTH", 3, "DAY", 4, "HOUR", 5, "MIN", 6, "IS_DEL", 0, "IS_DEL_FOREVER", 1);
        // This row has no TAG_NUM value at all, so after the upgrade its tagNum is expected to
        // read 0.
        insert(old, "COLUMN", "COLUMN_NAME", "工作", "SORT", 2, "IS_SELECTED", 1);
        insert(old, "GD_NOTE_INDEX", "NOTE_ID", "n1", "TITLE", "旧笔记", "CATEGORY_NAME", "工作", "CREATE_TIME", 1,
                "EDIT_TIME", 2, "IS_DEL", 0, "IS_DEL_FOREVER", 0, "YEAR", 2020, "MONTH", 3, "DAY", 4);
        insert(old, "COUNTDOWN_BEAN", "COUNTDOWN_ID", "c1", "HEADLINE", "旧倒计时", "TYPE", "生日", "STICK_TIME", 5,
                "CREATE_TIME", 5, "IS_DEL", 0);
        insert(old, "CT_COLUMN", "CT_COLUMN_NAME", "生日", "CT_SORT", 2, "TAG_NUM", 6);

        // what SQLiteOpenHelper does when it opens a file of an older version
        new GreenDaoHelper(app, "old.db", null).onUpgrade(db, DaoMaster.SCHEMA_VERSION - 1, DaoMaster.SCHEMA_VERSION);
        old.setVersion(DaoMaster.SCHEMA_VERSION);
        // The raw handle is closed so that the helper opens the file on a connection of its own.
        old.close();

        DaoSession session = new DaoMaster(new GreenDaoHelper(app, "old.db", null).getWritableDatabase()).newSession();
        GdNote note = session.load(GdNote.class, "n1");
        // The stored IS_DEL 0 and IS_DEL_FOREVER 1 are expected to read back as false and true.
        // EDIT_TIME 2, YEAR 2020 and HOUR 5 keep their values.
        assertEquals("旧笔记|工作|2|2020|5|false|true", join(note.getTitle(), note.categoryName, note.getEditTime(),
                note.year, note.hour, note.isDel, note.isDelForever));
        Column column = session.loadAll(Column.class).get(0);
        CtColumn ctColumn = session.loadAll(CtColumn.class).get(0);
        assertEquals("工作|2|true|0|旧笔记|生日|生日|6", join(column.columnName, column.getSort(), column.getIsSelected(),
                column.tagNum, session.load(GdNoteIndex.class, "n1").getTitle(),
                session.load(CountdownBean.class, "c1").getType(), ctColumn.ctColumnName, ctColumn.getTagNum()));
        // A true result confirms the file existed under that name, and deleting it removes it from
        // later runs.
        assertTrue(app.deleteDatabase("old.db"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T fresh(DaoSession session, Class<T> type, Object key) {
        // The cast is unchecked because getDao returns a wildcard DAO. It holds as long as type is
        // the entity class the DAO serves.
        AbstractDao<T, Object> dao = (AbstractDao<T, Object>) session.getDao(type);
        // detachAll clears only this DAO's identity cache, so load queries the row and builds a
        // new object.
        dao.detachAll();
        return dao.load(key);
    }

    private static void insert(SQLiteDatabase db, String table, Object... pairs) {
        ContentValues values = new ContentValues();
        // pairs alternates column name and value. An odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        // The table name is quoted because COLUMN is an SQL keyword. insertOrThrow throws on a
        // failed insert, so a bad seed row stops the test there.
        db.insertOrThrow("\"" + table + "\"", null, values);
    }

    private static String join(Object... parts) {
        StringBuilder out = new StringBuilder();
        // A separator goes before every part except the first. A null part prints as "null".
        for (Object part : parts) out.append(out.length() > 0 ? "|" : "").append(part);
        return out.toString();
    }
}
