/*
 * Local-only column store built on the inherited greenDAO DaoSession. On add it keeps names unique
 * by appending a counter, and init makes sure a "未分类" column exists. List loads go through an
 * async session; their results are sorted and handed back on the main thread. Batch saves are
 * queued as one async transaction, while single-row writes and name lookups run synchronously on
 * the caller's thread.
 */
package com.veldafen.notebook.manager.column;

import android.text.TextUtils;

import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.ColumnDao;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

public class ColumnNoNet extends ColumnStatus {
    private static volatile ColumnNoNet sColumnNoNet;

    private ColumnNoNet() {

    }

    public static ColumnNoNet getInstance() {
        if (sColumnNoNet == null) {
            synchronized (ColumnNoNet.class) {
                if (sColumnNoNet == null) {
                    sColumnNoNet = new ColumnNoNet();
                }
            }
        }
        return sColumnNoNet;
    }

    /**
     * 在本地数据库中添加笔记本
     */
    @Override
    public void add(Column column) {
        // The suffix is always built from the original name, not from the previous attempt. For
        // example, adding "Work" when "Work" and "Work(1)" exist probes "Work", then "Work(1)",
        // then "Work(2)", which is free, so the column is saved as "Work(2)". Each probe is a
        // separate synchronous query.
        String originalColumnName = column.columnName;
        String columnName = originalColumnName;
        int num = 0;
        while (true) {
            List<Column> mColumnList = mDaoSession.queryBuilder(Column.class).where(ColumnDao.Properties.ColumnName.eq(columnName)).list();
            if (mColumnList != null && mColumnList.size() > 0) {
                num++;
                columnName = originalColumnName + "(" + num + ")";
            } else {
                break;
            }
        }
        column.columnName = columnName;
        // The column is written under its de-duplicated name. A row with the same key is replaced
        // rather than duplicated.
        mDaoSession.insertOrReplace(column);

    }

    /**
     * 从数据库里删除笔记本
     */
    @Override
    public void deleteColumn(Column column) {
        mDaoSession.delete(column);
    }

    /**
     * 查询所有笔记本
     */
    @Override
    public List<Column> getAllColumns() {
        return mDaoSession.loadAll(Column.class);
    }

    /**
     * 返回本地数据库存储的笔记本数量
     */
    @Override
    public int getColumnCount() {
        // Counts by loading every column row and taking the list size.
        List<Column> columnList = mDaoSession.loadAll(Column.class);
        return columnList.size();
    }


    @Override
    public int getLoadSortType() {
        return loadSortType;
    }

    /**
     * 判断本地数据库是否有未分类，没有则创建
     */
    @Override
    public void init() {
        // The synchronous lookup makes the check and the insert happen in order on this thread. A
        // new column gets sort 1 and passes through add, so the name probe runs as well.
        List<Column> list = sColumnNoNet.syncQueryColumn("未分类");
        if (list != null && list.size() > 0) {
            return;
        }

        Column column = new Column();
        column.columnName = "未分类";
        column.setSort(1);
        sColumnNoNet.add(column);
    }


    /**
     * 加载笔记本数据
     */
    @Override
    public void loadData(ColumnManager.ColumnManagerListener listener) {
        loadDataInLocation(listener);
    }


    /**
     * 查询本地的所用笔记本信息
     */
    public void loadDataInLocation(final ColumnManager.ColumnManagerListener listener) {
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        session.setListenerMainThread(new AsyncOperationListener() {

            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {

                if (operation.isCompletedSucessfully()) {
                    List<Column> alllist = (List<Column>) operation.getResult();
                    // Collections.sort uses Column's natural ordering, which the compiler requires
                    // Column to provide through Comparable. A failed load produces no callback.
                    Collections.sort(alllist);
                    listener.loadFinish(alllist);
                }
            }
        });
        session.loadAll(Column.class);
    }

    /**
     * 查询笔记本
     */
    @Override
    public void queryColumn(final String columnName, final ColumnManager.ColumnManagerListener listener) {
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    List<Column> itemList = (List<Column>) asyncOperation.getResult();
                }
            }
        });
        // A null or empty name, or "未分类", loads every column. Any other name is an exact match on
        // ColumnName.
        if (!TextUtils.isEmpty(columnName) && !"未分类".equals(columnName)) {
            session.queryList(mDaoSession.queryBuilder(Column.class).where(ColumnDao.Properties.ColumnName.eq(columnName)).build());
        } else {
            session.loadAll(Column.class);
        }
    }

    /**
     * 异步更新数据库中的笔记本
     */
    @Override
    public void saveInDB(List<Column> columlList) {
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        // The whole list is queued as one async insertOrReplace transaction. The method returns
        // before the write completes, and no completion listener is attached here.
        session.insertOrReplaceInTx(Column.class, columlList);
    }


    @Override
    public void setLoadSortType(int sortType) {
        this.loadSortType = sortType;
    }

    /**
     * 在数据库里查询笔记本
     */
    @Override
    public List<Column> syncQueryColumn(String columnName) {
        // Exact match on ColumnName, run on the caller's thread. The result can be an empty list.
        return mDaoSession.queryBuilder(Column.class).where(ColumnDao.Properties.ColumnName.eq(columnName)).list();
    }

    /**
     * 通过异步session来更新笔记本信息
     */
    @Override
    public void upLoadColumnSort(List<Column> columnList) {
        // Same async transaction as saveInDB: rows with matching keys are replaced, new ones are
        // inserted.
        GreenDaoManager.getInstance().getAsyncSessionInstance().insertOrReplaceInTx(Column.class, columnList);
    }

    /**
     * 更新笔记本信息
     */
    @Override
    public void updateColumn(Column column) {
        mDaoSession.insertOrReplace(column);

    }

    @Override
    public void compatible() {

    }

    @Override
    public void uploadData() {

    }


}
