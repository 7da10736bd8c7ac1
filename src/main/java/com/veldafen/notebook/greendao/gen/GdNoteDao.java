/*
 * Maps GdNote objects to the GD_NOTE SQLite table through greenDAO's AbstractDao. The primary key
 * is the String noteId, which the entity carries itself, so updateKeyAfterInsert ignores SQLite's
 * row id. The List<String> imgList is stored as one TEXT column through a StringConvert, which
 * converts in both directions. The two booleans are stored as 0/1 integers. Writes go through
 * bindValues, and reads go through readKey and the two readEntity methods. Column positions must
 * agree across Properties, the CREATE TABLE text, the one-based bind indices and the zero-based
 * cursor offsets.
 */
package com.veldafen.notebook.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.db.converter.StringConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "GD_NOTE". */
public class GdNoteDao extends AbstractDao<GdNote, String> {

    public static final String TABLENAME = "GD_NOTE";

    /**
     * Properties of entity GdNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary key flag: the key is text, so the DAO is typed on String.
         */
        public final static Property NoteId = new Property(0, String.class, "noteId", true, "NOTE_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        /**
         * The primitive long maps to an INTEGER NOT NULL column, bound without a null check.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property EditTime = new Property(4, long.class, "editTime", false, "EDIT_TIME");
        public final static Property MakeTime = new Property(5, String.class, "makeTime", false, "MAKE_TIME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * Typed as String because that is the form stored in the column. The entity side is a
         * List<String> that passes through imgListConverter.
         */
        public final static Property ImgList = new Property(7, String.class, "imgList", false, "IMG_LIST");
        public final static Property Year = new Property(8, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(9, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(10, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(11, int.class, "hour", false, "HOUR");
        public final static Property Min = new Property(12, int.class, "min", false, "MIN");
        public final static Property Week = new Property(13, String.class, "week", false, "WEEK");
        /**
         * A boolean stored as an INTEGER: bindValues writes 1 or 0, and the readers treat any
         * nonzero value as true.
         */
        public final static Property IsDel = new Property(14, boolean.class, "isDel", false, "IS_DEL");
        public final static Property IsDelForever = new Property(15, boolean.class, "isDelForever", false, "IS_DEL_FOREVER");
    }

    /**
     * One converter instance serves both writing and reading IMG_LIST. Rows already stored were
     * written in its current format, so any change to that format also changes how those rows are
     * parsed.
     */
    private final StringConvert imgListConverter = new StringConvert();

    public GdNoteDao(DaoConfig config) {
        super(config);
    }
    
    public GdNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GD_NOTE\" (" +
                "\"NOTE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: noteId
                "\"TITLE\" TEXT," + // 1: title
                "\"CATEGORY_NAME\" TEXT," + // 2: categoryName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"EDIT_TIME\" INTEGER NOT NULL ," + // 4: editTime
                "\"MAKE_TIME\" TEXT," + // 5: makeTime
                "\"CONTENT\" TEXT," + // 6: content
                "\"IMG_LIST\" TEXT," + // 7: imgList
                "\"YEAR\" INTEGER NOT NULL ," + // 8: year
                "\"MONTH\" INTEGER NOT NULL ," + // 9: month
                "\"DAY\" INTEGER NOT NULL ," + // 10: day
                "\"HOUR\" INTEGER NOT NULL ," + // 11: hour
                "\"MIN\" INTEGER NOT NULL ," + // 12: min
                "\"WEEK\" TEXT," + // 13: week
                "\"IS_DEL\" INTEGER NOT NULL ," + // 14: isDel
                "\"IS_DEL_FOREVER\" INTEGER NOT NULL );"); // 15: isDelForever
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GD_NOTE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GdNote entity) {
        // The statement is reused between notes. Clearing it makes every skipped nullable bind
        // NULL, not the previous note's value.
        stmt.clearBindings();
 
        String noteId = entity.getNoteId();
        // A null noteId leaves slot 1 NULL, which the NOT NULL primary key then rejects on insert.
        if (noteId != null) {
            stmt.bindString(1, noteId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        // Bind indices are one past the ordinal: createTime is ordinal 3, bound at 4.
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getEditTime());
 
        String makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindString(6, makeTime);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        List<String> imgList = entity.getImgList();
        // Only a null list gives a NULL column. A non-null list, even an empty one, is passed to
        // the converter and stored as whatever string it returns.
        if (imgList != null) {
            stmt.bindString(8, imgListConverter.convertToDatabaseValue(imgList));
        }
        stmt.bindLong(9, entity.getYear());
        stmt.bindLong(10, entity.getMonth());
        stmt.bindLong(11, entity.getDay());
        stmt.bindLong(12, entity.getHour());
        stmt.bindLong(13, entity.getMin());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(14, week);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(15, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsDelForever() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GdNote entity) {
        // This mirrors the DatabaseStatement overload for raw Android statements, so both
        // overloads must change together.
        stmt.clearBindings();
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindString(1, noteId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getEditTime());
 
        String makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindString(6, makeTime);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        List<String> imgList = entity.getImgList();
        if (imgList != null) {
            stmt.bindString(8, imgListConverter.convertToDatabaseValue(imgList));
        }
        stmt.bindLong(9, entity.getYear());
        stmt.bindLong(10, entity.getMonth());
        stmt.bindLong(11, entity.getDay());
        stmt.bindLong(12, entity.getHour());
        stmt.bindLong(13, entity.getMin());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(14, week);
        }
        stmt.bindLong(15, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsDelForever() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row. A NULL key reads as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GdNote readEntity(Cursor cursor, int offset) {
        // The sixteen arguments must follow GdNote's constructor order exactly, since they are
        // matched by position, not by name.
        GdNote entity = new GdNote(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // noteId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryName
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4), // editTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // makeTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // imgList
            cursor.getInt(offset + 8), // year
            cursor.getInt(offset + 9), // month
            cursor.getInt(offset + 10), // day
            cursor.getInt(offset + 11), // hour
            cursor.getInt(offset + 12), // min
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // week
            cursor.getShort(offset + 14) != 0, // isDel
            cursor.getShort(offset + 15) != 0 // isDelForever
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GdNote entity, int offset) {
        // Refills an existing note from the row instead of allocating a new one. The offsets are
        // the same as in the constructor-based reader.
        entity.setNoteId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setEditTime(cursor.getLong(offset + 4));
        entity.setMakeTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgList(cursor.isNull(offset + 7) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setYear(cursor.getInt(offset + 8));
        entity.setMonth(cursor.getInt(offset + 9));
        entity.setDay(cursor.getInt(offset + 10));
        entity.setHour(cursor.getInt(offset + 11));
        entity.setMin(cursor.getInt(offset + 12));
        entity.setWeek(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsDel(cursor.getShort(offset + 14) != 0);
        entity.setIsDelForever(cursor.getShort(offset + 15) != 0);
     }
    
    @Override
    public final String updateKeyAfterInsert(GdNote entity, long rowId) {
        // rowId is ignored because the key is the entity's own string. A note inserted with noteId
        // "n1" keeps "n1" whatever row SQLite used.
        return entity.getNoteId();
    }
    
    @Override
    public String getKey(GdNote entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getNoteId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GdNote entity) {
        // True only when noteId is set. Unlike getKey, it does not check entity for null.
        return entity.getNoteId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for existing notes.
        return true;
    }
    
}
