/*
 * Holds one DAO for each of the five entity types over a single shared Database. The constructor
 * clones each DaoConfig from the master's map and gives the clone an identity scope of the
 * requested type. It then builds every DAO with its clone and this session. Finally it registers
 * each DAO under its entity class, so the base session's generic entity methods can find the DAO
 * for an object's class. All of this happens in the constructor, and the fields are final
 * afterwards.
 */
package com.veldafen.notebook.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig columnDaoConfig;
    private final DaoConfig gdNoteDaoConfig;
    private final DaoConfig gdNoteIndexDaoConfig;
    private final DaoConfig countdownBeanDaoConfig;
    private final DaoConfig ctColumnDaoConfig;

    private final ColumnDao columnDao;
    private final GdNoteDao gdNoteDao;
    private final GdNoteIndexDao gdNoteIndexDao;
    private final CountdownBeanDao countdownBeanDao;
    private final CtColumnDao ctColumnDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache out of the master's shared config, so two
        // sessions never share cached entities. A class missing from the map throws a
        // NullPointerException here.
        columnDaoConfig = daoConfigMap.get(ColumnDao.class).clone();
        // Sets up this config's entity cache for the scope type chosen in DaoMaster.newSession,
        // for example Session or None.
        columnDaoConfig.initIdentityScope(type);

        gdNoteDaoConfig = daoConfigMap.get(GdNoteDao.class).clone();
        gdNoteDaoConfig.initIdentityScope(type);

        gdNoteIndexDaoConfig = daoConfigMap.get(GdNoteIndexDao.class).clone();
        gdNoteIndexDaoConfig.initIdentityScope(type);

        countdownBeanDaoConfig = daoConfigMap.get(CountdownBeanDao.class).clone();
        countdownBeanDaoConfig.initIdentityScope(type);

        ctColumnDaoConfig = daoConfigMap.get(CtColumnDao.class).clone();
        ctColumnDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes its config when it is constructed.
        columnDao = new ColumnDao(columnDaoConfig, this);
        gdNoteDao = new GdNoteDao(gdNoteDaoConfig, this);
        gdNoteIndexDao = new GdNoteIndexDao(gdNoteIndexDaoConfig, this);
        countdownBeanDao = new CountdownBeanDao(countdownBeanDaoConfig, this);
        ctColumnDao = new CtColumnDao(ctColumnDaoConfig, this);

        // Maps the entity class to its DAO, which is how the session's generic methods dispatch on
        // an entity's class.
        registerDao(Column.class, columnDao);
        registerDao(GdNote.class, gdNoteDao);
        registerDao(GdNoteIndex.class, gdNoteIndexDao);
        registerDao(CountdownBean.class, countdownBeanDao);
        registerDao(CtColumn.class, ctColumnDao);
    }

}
