/*
 * Maps GdNoteIndex entities to rows of the GD_NOTE_INDEX SQLite table for greenDAO's AbstractDao,
 * keyed by the string noteId. createTable and dropTable manage the schema. bindValues writes an
 * entity's fields into a prepared statement, and the readEntity methods rebuild an entity from a
 * cursor row. All of them rely on one column order: Property ordinal n is cursor column offset + n
 * and statement bind index n + 1. A column that is added or moved must therefore change in the
 * schema, in Properties, in both bindValues and in both readEntity together. The image list is
 * stored as one TEXT column through a StringConvert instance.
 */
package com.veldafen.notebook.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.db.converter.StringConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "GD_NOTE_INDEX". */
public class GdNoteIndexDao extends AbstractDao<GdNoteIndex, String> {

    /**
     * The table name is repeated literally in the SQL of createTable and dropTable, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "GD_NOTE_INDEX";

    /**
     * Properties of entity GdNoteIndex.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only column flagged as primary key, which is why readKey reads cursor
         * column offset + 0.
         */
        public final static Property NoteId = new Property(0, String.class, "noteId", true, "NOTE_ID");
        public final static Property IndexId = new Property(1, String.class, "indexId", false, "INDEX_ID");
        public final static Property CreateDT = new Property(2, String.class, "createDT", false, "CREATE_DT");
        /**
         * Primitive long, int and boolean properties map to INTEGER NOT NULL columns, so they are
         * bound and read without null checks; String properties map to nullable TEXT columns.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property EditTime = new Property(4, long.class, "editTime", false, "EDIT_TIME");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property MakeTime = new Property(7, String.class, "makeTime", false, "MAKE_TIME");
        public final static Property CategoryName = new Property(8, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Week = new Property(9, String.class, "week", false, "WEEK");
        /**
         * Booleans are stored as INTEGER 1 or 0 by bindValues and read back as true for any
         * nonzero value.
         */
        public final static Property IsDel = new Property(10, boolean.class, "isDel", false, "IS_DEL");
        public final static Property IsDelForever = new Property(11, boolean.class, "isDelForever", false, "IS_DEL_FOREVER");
        public final static Property Year = new Property(12, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(13, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(14, int.class, "day", false, "DAY");
        /**
         * The entity holds a List<String> here, but the column is TEXT; imgListConverter
         * translates between the two.
         */
        public final static Property ImgList = new Property(15, String.class, "imgList", false, "IMG_LIST");
    }

    /**
     * Shared by both bindValues overloads and both readEntity overloads, so writing and reading
     * use the same converter instance.
     */
    private final StringConvert imgListConverter = new StringConvert();

    public GdNoteIndexDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the session to AbstractDao; the one-argument constructor leaves it
     * out.
     */
    public GdNoteIndexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "GD_NOTE_INDEX",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GD_NOTE_INDEX\" (" +
                "\"NOTE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: noteId
                "\"INDEX_ID\" TEXT," + // 1: indexId
                "\"CREATE_DT\" TEXT," + // 2: createDT
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"EDIT_TIME\" INTEGER NOT NULL ," + // 4: editTime
                "\"TITLE\" TEXT," + // 5: title
                "\"CONTENT\" TEXT," + // 6: content
                "\"MAKE_TIME\" TEXT," + // 7: makeTime
                "\"CATEGORY_NAME\" TEXT," + // 8: categoryName
                "\"WEEK\" TEXT," + // 9: week
                "\"IS_DEL\" INTEGER NOT NULL ," + // 10: isDel
                "\"IS_DEL_FOREVER\" INTEGER NOT NULL ," + // 11: isDelForever
                "\"YEAR\" INTEGER NOT NULL ," + // 12: year
                "\"MONTH\" INTEGER NOT NULL ," + // 13: month
                "\"DAY\" INTEGER NOT NULL ," + // 14: day
                "\"IMG_LIST\" TEXT);"); // 15: imgList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no such table, SQLite reports an error; passing true turns the
        // drop into a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GD_NOTE_INDEX\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GdNoteIndex entity) {
        // The statement may be reused for several entities, and nullable fields are bound only
        // when non-null; clearing first makes a skipped field go in as NULL rather than the value
        // left over from the previous entity.
        stmt.clearBindings();
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            // Bind indices start at 1, one above the Property ordinal: noteId is ordinal 0 and
            // index 1, and imgList is ordinal 15 and index 16.
            stmt.bindString(1, noteId);
        }
 
        String indexId = entity.getIndexId();
        if (indexId != null) {
            stmt.bindString(2, indexId);
        }
 
        String createDT = entity.getCreateDT();
        if (createDT != null) {
            stmt.bindString(3, createDT);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getEditTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindString(8, makeTime);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(9, categoryName);
        }
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(10, week);
        }
        // true is bound as 1 and false as 0 to fit the INTEGER NOT NULL columns.
        stmt.bindLong(11, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsDelForever() ? 1L: 0L);
        stmt.bindLong(13, entity.getYear());
        stmt.bindLong(14, entity.getMonth());
        stmt.bindLong(15, entity.getDay());
 
        List<String> imgList = entity.getImgList();
        if (imgList != null) {
            // A null list leaves index 16 unbound, so the row stores NULL; any non-null list,
            // including an empty one, goes through the converter.
            stmt.bindString(16, imgListConverter.convertToDatabaseValue(imgList));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GdNoteIndex entity) {
        // Performs the same binding as the DatabaseStatement overload above, on the platform
        // SQLiteStatement type; the two must stay identical, or a row's contents would depend on
        // which statement type the base class happens to use.
        stmt.clearBindings();
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindString(1, noteId);
        }
 
        String indexId = entity.getIndexId();
        if (indexId != null) {
            stmt.bindString(2, indexId);
        }
 
        String createDT = entity.getCreateDT();
        if (createDT != null) {
            stmt.bindString(3, createDT);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getEditTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindString(8, makeTime);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(9, categoryName);
        }
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(10, week);
        }
        stmt.bindLong(11, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsDelForever() ? 1L: 0L);
        stmt.bindLong(13, entity.getYear());
        stmt.bindLong(14, entity.getMonth());
        stmt.bindLong(15, entity.getDay());
 
        List<String> imgList = entity.getImgList();
        if (imgList != null) {
            stmt.bindString(16, imgListConverter.convertToDatabaseValue(imgList));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the noteId column at ordinal 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GdNoteIndex readEntity(Cursor cursor, int offset) {
        // Builds a new entity through a constructor whose argument order follows the column order.
        // offset lets the row start part-way through the cursor: with offset 3, noteId is read
        // from column 3 and imgList from column 18.
        GdNoteIndex entity = new GdNoteIndex(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // noteId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // indexId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createDT
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4), // editTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // makeTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // categoryName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // week
            cursor.getShort(offset + 10) != 0, // isDel
            cursor.getShort(offset + 11) != 0, // isDelForever
            cursor.getInt(offset + 12), // year
            cursor.getInt(offset + 13), // month
            cursor.getInt(offset + 14), // day
            cursor.isNull(offset + 15) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 15)) // imgList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GdNoteIndex entity, int offset) {
        // Overwrites every field of an existing entity in place from the row, using the same null
        // handling and conversions as the constructor form above.
        entity.setNoteId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIndexId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateDT(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setEditTime(cursor.getLong(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMakeTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeek(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsDel(cursor.getShort(offset + 10) != 0);
        entity.setIsDelForever(cursor.getShort(offset + 11) != 0);
        entity.setYear(cursor.getInt(offset + 12));
        entity.setMonth(cursor.getInt(offset + 13));
        entity.setDay(cursor.getInt(offset + 14));
        entity.setImgList(cursor.isNull(offset + 15) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    @Override
    public final String updateKeyAfterInsert(GdNoteIndex entity, long rowId) {
        // The key is the entity's own noteId, not the SQLite row id, so rowId is ignored; noteId
        // has to be set before the insert because its column is NOT NULL.
        return entity.getNoteId();
    }
    
    @Override
    public String getKey(GdNoteIndex entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getNoteId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GdNoteIndex entity) {
        // An entity without a noteId counts as having no key.
        return entity.getNoteId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
