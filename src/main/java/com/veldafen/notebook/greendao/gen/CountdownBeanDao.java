/*
 * Maps CountdownBean objects to the COUNTDOWN_BEAN table in the same way ColumnDao maps columns,
 * but keyed by the countdownId text instead of a database row id. Properties lists nine columns,
 * indexes 0 to 8, in the single order that createTable, bindValues and readEntity all follow; each
 * binding slot is its index plus one. Because the key already exists before insert,
 * updateKeyAfterInsert ignores the SQLite row id and returns the string already on the object.
 */
package com.veldafen.notebook.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldafen.notebook.bean.countdown.CountdownBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "COUNTDOWN_BEAN". */
public class CountdownBeanDao extends AbstractDao<CountdownBean, String> {

    public static final String TABLENAME = "COUNTDOWN_BEAN";

    /**
     * Properties of entity CountdownBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key; its column is COUNTDOWN_ID rather than _id because the key is
         * text.
         */
        public final static Property CountdownId = new Property(0, String.class, "countdownId", true, "COUNTDOWN_ID");
        public final static Property Headline = new Property(1, String.class, "headline", false, "HEADLINE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Stick = new Property(5, String.class, "stick", false, "STICK");
        /**
         * Primitive long fields map to NOT NULL integer columns, so they always hold a value, 0 in
         * a new object.
         */
        public final static Property StickTime = new Property(6, long.class, "stickTime", false, "STICK_TIME");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsDel = new Property(8, boolean.class, "isDel", false, "IS_DEL");
    }


    public CountdownBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CountdownBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COUNTDOWN_ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects an object whose id is null,
        // and a plain second insert with the same id breaks the key.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTDOWN_BEAN\" (" +
                "\"COUNTDOWN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: countdownId
                "\"HEADLINE\" TEXT," + // 1: headline
                "\"DATE\" TEXT," + // 2: date
                "\"REMARK\" TEXT," + // 3: remark
                "\"TYPE\" TEXT," + // 4: type
                "\"STICK\" TEXT," + // 5: stick
                "\"STICK_TIME\" INTEGER NOT NULL ," + // 6: stickTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"IS_DEL\" INTEGER NOT NULL );"); // 8: isDel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTDOWN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CountdownBean entity) {
        // Clearing matters because null strings skip their bind; otherwise the previous object's
        // values would stay in those slots.
        stmt.clearBindings();
 
        String countdownId = entity.getCountdownId();
        // A null id leaves slot 1 NULL, which the NOT NULL key column rejects; the no-argument
        // CountdownBean constructor avoids this by setting a UUID.
        if (countdownId != null) {
            stmt.bindString(1, countdownId);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(2, headline);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String stick = entity.getStick();
        // stick is bound as text, so "1" is stored as a string and not as a number.
        if (stick != null) {
            stmt.bindString(6, stick);
        }
        stmt.bindLong(7, entity.getStickTime());
        stmt.bindLong(8, entity.getCreateTime());
        // isDel is stored as 1 for true and 0 for false.
        stmt.bindLong(9, entity.getIsDel() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement version; keep the two in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CountdownBean entity) {
        stmt.clearBindings();
 
        String countdownId = entity.getCountdownId();
        if (countdownId != null) {
            stmt.bindString(1, countdownId);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(2, headline);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String stick = entity.getStick();
        if (stick != null) {
            stmt.bindString(6, stick);
        }
        stmt.bindLong(7, entity.getStickTime());
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getIsDel() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of this entity's part of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CountdownBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the CountdownBean constructor order, which is also the column order 0
        // to 8.
        CountdownBean entity = new CountdownBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // countdownId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // headline
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // stick
            cursor.getLong(offset + 6), // stickTime
            cursor.getLong(offset + 7), // createTime
            cursor.getShort(offset + 8) != 0 // isDel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CountdownBean entity, int offset) {
        // Refills an existing object in place, overwriting every field, the key included.
        entity.setCountdownId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHeadline(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStick(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStickTime(cursor.getLong(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setIsDel(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    public final String updateKeyAfterInsert(CountdownBean entity, long rowId) {
        // rowId is not used: the key is the id already on the object, so the object passed in is
        // left unchanged.
        return entity.getCountdownId();
    }
    
    @Override
    public String getKey(CountdownBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getCountdownId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CountdownBean entity) {
        // A bean made with the no-argument constructor has a key here unless setCountdownId(null)
        // was called later.
        return entity.getCountdownId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows stored countdowns to be updated in place.
        return true;
    }
    
}
