/*
 * Maps CtColumn objects to the CT_COLUMN SQLite table on top of greenDAO's AbstractDao. The static
 * createTable and dropTable methods manage the schema. The bindValues methods write an entity's
 * fields into a reusable prepared statement, and readKey and readEntity rebuild entities from a
 * cursor row. The key is a Long stored in "_id", which SQLite fills on insert, and
 * updateKeyAfterInsert copies that id back into the entity. Column positions in Properties, the
 * CREATE TABLE text, the bind indices and the cursor offsets must all agree.
 */
package com.veldafen.notebook.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldafen.notebook.bean.countdown.CtColumn;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CT_COLUMN". */
public class CtColumnDao extends AbstractDao<CtColumn, Long> {

    public static final String TABLENAME = "CT_COLUMN";

    /**
     * Properties of entity CtColumn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 matches cursor offset +0 and bind index 1. The true flag marks this as the
         * primary key, and "_id" is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CtColumnName = new Property(1, String.class, "ctColumnName", false, "CT_COLUMN_NAME");
        /**
         * Declared as the primitive int, so the column is NOT NULL and bindValues binds it without
         * a null check.
         */
        public final static Property CtSort = new Property(2, int.class, "ctSort", false, "CT_SORT");
        public final static Property TagNum = new Property(3, int.class, "tagNum", false, "TAG_NUM");
    }


    public CtColumnDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession passes itself here, so this DAO shares that session's database and identity
     * scope.
     */
    public CtColumnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CT_COLUMN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CT_COLUMN_NAME\" TEXT," + // 1: ctColumnName
                "\"CT_SORT\" INTEGER NOT NULL ," + // 2: ctSort
                "\"TAG_NUM\" INTEGER NOT NULL );"); // 3: tagNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CT_COLUMN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CtColumn entity) {
        // The statement is reused between entities. Clearing it makes every slot whose bind is
        // skipped NULL, instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ctColumnName = entity.getCtColumnName();
        if (ctColumnName != null) {
            stmt.bindString(2, ctColumnName);
        }
        // Bind indices are one-based, one past the property ordinal: ctSort is ordinal 2, bound at
        // 3.
        stmt.bindLong(3, entity.getCtSort());
        stmt.bindLong(4, entity.getTagNum());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CtColumn entity) {
        // This mirrors the DatabaseStatement overload for raw Android statements, so both
        // overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ctColumnName = entity.getCtColumnName();
        if (ctColumnName != null) {
            stmt.bindString(2, ctColumnName);
        }
        stmt.bindLong(3, entity.getCtSort());
        stmt.bindLong(4, entity.getTagNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row. A NULL key reads as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CtColumn readEntity(Cursor cursor, int offset) {
        // Arguments follow CtColumn's constructor order: id, name, sort, tagNum.
        CtColumn entity = new CtColumn(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ctColumnName
            cursor.getInt(offset + 2), // ctSort
            cursor.getInt(offset + 3) // tagNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CtColumn entity, int offset) {
        // Refills an existing instance from the row instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCtColumnName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCtSort(cursor.getInt(offset + 2));
        entity.setTagNum(cursor.getInt(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(CtColumn entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because _id aliases the rowid, an
        // entity inserted with a null id and given row 7 gets id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CtColumn entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CtColumn entity) {
        // Unlike getKey, this does not check entity for null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
