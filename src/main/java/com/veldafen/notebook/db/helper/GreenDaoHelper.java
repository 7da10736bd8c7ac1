/*
 * Opens the greenDAO database and, when the schema version rises, migrates it instead of simply
 * dropping it: onUpgrade hands MigrationHelper callbacks that drop and recreate every table
 * through DaoMaster, together with the DAO classes whose tables take part in the migration.
 */
package com.veldafen.notebook.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import com.veldafen.notebook.greendao.gen.ColumnDao;
import com.veldafen.notebook.greendao.gen.CountdownBeanDao;
import com.veldafen.notebook.greendao.gen.CtColumnDao;
import com.veldafen.notebook.greendao.gen.DaoMaster;
import com.veldafen.notebook.greendao.gen.GdNoteDao;
import com.veldafen.notebook.greendao.gen.GdNoteIndexDao;

import org.greenrobot.greendao.database.Database;

public class GreenDaoHelper extends DaoMaster.OpenHelper {

    public GreenDaoHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // MigrationHelper calls back onDropAllTables and onCreateAllTables around its work, so
        // these must cover every table DaoMaster knows, while only the tables of the five DAO
        // classes listed after the listener are passed in for migration; an entity added later
        // needs its DAO added to this list to take part.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                },
                //判断版本高低，创建对应表。升级用
                ColumnDao.class,
                GdNoteIndexDao.class,
                GdNoteDao.class,
                CtColumnDao.class,
                CountdownBeanDao.class

        );
    }
}
