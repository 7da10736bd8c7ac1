/*
 * Keeps countdown columns in the local database. add() gives each new column a unique name, init()
 * seeds a default column, and list loads sort their rows before handing them to a
 * CtColumnManagerListener on the main thread.
 */
package com.veldafen.notebook.manager.column.cd;

import android.text.TextUtils;

import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.CtColumnDao;
import com.veldafen.notebook.manager.column.ColumnNoNet;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * Column backend on the local greenDAO database. Direct calls use the synchronous DaoSession from
 * CtColumnStatus. Loads and bulk writes each go through an AsyncSession of their own.
 */
public class CtColumnNoNet extends CtColumnStatus {
    private static volatile CtColumnNoNet sCtColumnNoNet;

    private CtColumnNoNet() {
    }

    /**
     * This is a double-checked singleton, but the lock it takes is the ColumnNoNet class monitor,
     * which it shares with any other code that locks ColumnNoNet.class.
     */
    public static CtColumnNoNet getInstance() {
        if (sCtColumnNoNet == null) {
            synchronized (ColumnNoNet.class) {
                if (sCtColumnNoNet == null) {
                    sCtColumnNoNet = new CtColumnNoNet();
                }

            }
        }
        return sCtColumnNoNet;
    }

    @Override
    public void add(CtColumn ctColumn) {
        // Example: adding "Work" when "Work" and "Work(1)" already exist runs three queries and
        // stores "Work(2)". The suffix is always built from the original name, so it never grows
        // into "Work(1)(1)". The passed object's name is overwritten with the chosen one.
        int i = 0;
        String ctColumnName = ctColumn.ctColumnName;
        String columnName = ctColumnName;
        // Append "(n)" until the name is unique
        while (true) {
            List<CtColumn> list = this.mDaoSession.queryBuilder(CtColumn.class).where(CtColumnDao.Properties.CtColumnName.eq(columnName)).list();
            if (list == null || list.size() <= 0) {
                ctColumn.ctColumnName = columnName;
                this.mDaoSession.insertOrReplace(ctColumn);
                return;
            }
            i++;
            columnName = ctColumnName + "(" + i + ")";
        }
    }

    @Override
    public void compatible() {
    }

    @Override
    public void deleteColumn(CtColumn ctColumn) {
        this.mDaoSession.delete(ctColumn);
    }

    @Override
    public List<CtColumn> getAllColumns() {
        return this.mDaoSession.loadAll(CtColumn.class);
    }

    @Override
    public int getColumnCount() {
        // Counts by loading every row into memory, so the cost grows with the number of columns.
        return this.mDaoSession.loadAll(CtColumn.class).size();
    }

    @Override
    public int getLoadSortType() {
        return this.loadSortType;
    }

    @Override
    public void init() {
        // Seeds the default column with sort 1 only when no column has exactly that name, so
        // repeated init calls add nothing. It uses the static field, which getInstance has set
        // before any instance exists to make this call.
        List<CtColumn> list = sCtColumnNoNet.syncQueryColumn("未分类");
        if (list == null || list.size() <= 0) {
            CtColumn bean = new CtColumn();
            bean.ctColumnName = "未分类";
            bean.setCtSort(1);
            sCtColumnNoNet.add(bean);
        }
    }

    @Override
    public void loadData(final CtColumnManager.CtColumnManagerListener columnManagerListener) {
        // Both load entry points read only the local table.
        loadDataInLocation(columnManagerListener);
    }

    @Override
    public void loadDataInLocation(final CtColumnManager.CtColumnManagerListener columnManagerListener) {
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        // The listener is set on this call's own AsyncSession, so it hears only this load.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    // Collections.sort orders the rows by CtColumn's own compareTo. If the
                    // operation fails, the listener is never called, so callers get no failure
                    // signal.
                    List<CtColumn> columnList = (List<CtColumn>) operation.getResult();
                    Collections.sort(columnList);
                    columnManagerListener.loadFinish(columnList);
                }
            }
        });
        // The load is queued for a background thread, and this method returns before any rows are
        // read.
        asyncSession.loadAll(CtColumn.class);
    }

    @Override
    public void queryColumn(String name, CtColumnManager.CtColumnManagerListener columnManagerListener) {
        AsyncSession asyncSession = GreenDaoManager.getInstance().getAsyncSessionInstance();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    List<CtColumn> columnList = (List<CtColumn>) operation.getResult();
                }
            }
        });
        // An empty name or the default column name selects every column. Any other name must match
        // exactly in the built query.
        if (TextUtils.isEmpty(name) || "未分类".equals(name)) {
            asyncSession.loadAll(CtColumn.class);
        } else {
            asyncSession.queryList(mDaoSession.queryBuilder(CtColumn.class).where(CtColumnDao.Properties.CtColumnName.eq(name)).build());
        }
    }

    @Override
    public void saveInDB(List<CtColumn> list) {
        // Writes the whole list in one transaction on the async queue and returns at once. No
        // listener is set on this session, so completion is not reported. upLoadColumnSort
        // performs the same write.
        GreenDaoManager.getInstance().getAsyncSessionInstance().insertOrReplaceInTx(CtColumn.class, list);
    }

    @Override
    public void setLoadSortType(int loadSortType) {
        this.loadSortType = loadSortType;
    }

    @Override
    public List<CtColumn> syncQueryColumn(String columnName) {
        return mDaoSession.queryBuilder(CtColumn.class).where(CtColumnDao.Properties.CtColumnName.eq(columnName)).list();
    }

    @Override
    public void upLoadColumnSort(List<CtColumn> columnList) {
        GreenDaoManager.getInstance().getAsyncSessionInstance().insertOrReplaceInTx(CtColumn.class, columnList);
    }

    @Override
    public void uploadData() {
    }

    @Override
    public void updateColumn(CtColumn ctColumn) {
        // Unlike add(), this writes the object as given with no name check and replaces any row
        // that has the same key.
        this.mDaoSession.insertOrReplace(ctColumn);
    }
}
