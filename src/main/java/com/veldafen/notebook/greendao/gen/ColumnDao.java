/*
 * Maps Column objects to rows of the COLUMN table for greenDAO. Properties gives each field's
 * column index and name, createTable and dropTable manage the schema, bindValues writes an object
 * into a prepared statement and readEntity rebuilds one from a cursor. Both directions use the
 * same order, id at 0 through tagNum at 5, with statement slots one higher because SQL binding
 * starts at 1. SQLite assigns the Long id on insert, and updateKeyAfterInsert copies it back into
 * the object.
 */
package com.veldafen.notebook.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldafen.notebook.bean.note.Column;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "COLUMN". */
public class ColumnDao extends AbstractDao<Column, Long> {

    /**
     * The name is quoted wherever it appears in SQL, because COLUMN is an SQL keyword and would
     * fail unquoted.
     */
    public static final String TABLENAME = "COLUMN";

    /**
     * Properties of entity Column.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 and the true flag mark the primary key; its column is named _id, the name
         * Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ColumnId = new Property(1, String.class, "columnId", false, "COLUMN_ID");
        public final static Property ColumnName = new Property(2, String.class, "columnName", false, "COLUMN_NAME");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property IsSelected = new Property(4, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property TagNum = new Property(5, int.class, "tagNum", false, "TAG_NUM");
    }


    public ColumnDao(DaoConfig config) {
        super(config);
    }
    
    public ColumnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite choose the id when none is bound. The int and boolean fields
        // map to NOT NULL columns, while the text columns accept NULL to match the nullable Java
        // strings.
        db.execSQL("CREATE TABLE " + constraint + "\"COLUMN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLUMN_ID\" TEXT," + // 1: columnId
                "\"COLUMN_NAME\" TEXT," + // 2: columnName
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 4: isSelected
                "\"TAG_NUM\" INTEGER NOT NULL );"); // 5: tagNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLUMN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Column entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind, and
        // without this step it would keep the previous object's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, slot 1 stays NULL, so an insert lets SQLite assign the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(2, columnId);
        }
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(3, columnName);
        }
        stmt.bindLong(4, entity.getSort());
        // Booleans are stored as integers; for example, isSelected true binds 1L.
        stmt.bindLong(5, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(6, entity.getTagNum());
    }

    /**
     * Same binding as the DatabaseStatement version but for the plain Android statement type; any
     * change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Column entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(2, columnId);
        }
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(3, columnName);
        }
        stmt.bindLong(4, entity.getSort());
        stmt.bindLong(5, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(6, entity.getTagNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor; the id sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Column readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the same as the column
        // order.
        Column entity = new Column(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // columnId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // columnName
            cursor.getInt(offset + 3), // sort
            cursor.getShort(offset + 4) != 0, // isSelected
            cursor.getInt(offset + 5) // tagNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Column entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColumnId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColumnName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        // Any nonzero stored value reads back as true.
        entity.setIsSelected(cursor.getShort(offset + 4) != 0);
        entity.setTagNum(cursor.getInt(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Column entity, long rowId) {
        // The SQLite row id becomes the key; for example, a row inserted as 7 sets id 7 on the
        // object that was passed in.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Column entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Column entity) {
        // A null id means the object has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows stored Column objects to be updated in place.
        return true;
    }
    
}
