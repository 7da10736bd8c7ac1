/*
 * Process-wide facade over column data. Each public operation forwards its arguments unchanged to
 * mColumnStatus, which is assigned only at construction, to the ColumnNoNet singleton, and
 * ColumnManagerListener carries list results back to callers.
 */
package com.veldafen.notebook.manager.column;

import com.veldafen.notebook.bean.note.Column;

import java.util.List;

/**
 * @方法描述：笔记列表数据管理器
 */
public class ColumnManager {

    private static volatile ColumnManager sColumnManager;
    private ColumnNoNet columnNoNet = ColumnNoNet.getInstance();
    /**
     * Every public method routes through this field, so replacing it would change the backing
     * store for all callers.
     */
    private ColumnDataInterface mColumnStatus = columnNoNet;


    public static final int UNCONNECTION = 1; //未联网
    public static final int WIFICONNECTION = 2; //WIFI
    public static final int MOBILECONNECTION = 3;  //移动网络

    private int currentStatus = MOBILECONNECTION;

    private ColumnManager() {

    }

    public void setColumnStatus(int columnStatus) {
    }

    /**
     * Double-checked locking on the class monitor with a volatile field, so at most one
     * ColumnManager is created.
     */
    public static ColumnManager getInstance() {
        if (sColumnManager == null) {
            synchronized (ColumnManager.class) {
                if (sColumnManager == null) {
                    sColumnManager = new ColumnManager();
                }
            }
        }
        return sColumnManager;
    }

    /**
     * 添加列表
     */
    public void add(Column column) {
        mColumnStatus.add(column);

    }

    /**
     * 删除列表
     */
    public void deleteColumn(Column column) {
        mColumnStatus.deleteColumn(column);

    }

    /**
     * 获取所有列表
     */
    public List<Column> getAllColumns() {
        return mColumnStatus.getAllColumns();
    }

    /**
     * 获取列表数
     */
    public int getColumnCount() {
        return mColumnStatus.getColumnCount();
    }

    /**
     * 获取加载排序类型
     */

    public int getLoadSortType() {
        return mColumnStatus.getLoadSortType();
    }

    public void init() {
        mColumnStatus.init();
    }

    public void loadData(ColumnManagerListener listener) {
        mColumnStatus.loadData(listener);
    }

    /**
     * This synchronized method holds the ColumnManager monitor only while the request is issued.
     * The delegate's load completes asynchronously after the lock is released, so the lock does
     * not order the results.
     */
    public synchronized void loadDataInLocation(ColumnManagerListener listener) {
        mColumnStatus.loadDataInLocation(listener);
    }


    public synchronized void queryColumn(String name, ColumnManagerListener listener) {
        mColumnStatus.queryColumn(name, listener);
    }

    /**
     * The save is queued as an async transaction, so the lock is released before the data is
     * written.
     */
    public synchronized void saveInDB(List<Column> columns) {
        mColumnStatus.saveInDB(columns);
    }

    /**
     * 设置加载排序类型
     */
    public void setLoadSortType(int loadSortType) {
        mColumnStatus.setLoadSortType(loadSortType);
    }


    public List<Column> syncQueryColumn(String columnName) {
        return mColumnStatus.syncQueryColumn(columnName);
    }

    public synchronized void upLoadColumnSort(List<Column> columnList) {
        mColumnStatus.upLoadColumnSort(columnList);

    }

    /**
     * 更新列表
     */
    public void updateColumn(Column column) {
        mColumnStatus.updateColumn(column);
    }


    /**
     * In ColumnNoNet, loadDataInLocation calls this on the main thread with the full column list
     * already sorted.
     */
    public interface ColumnManagerListener {

        void loadFinish(List<Column> columnList);
    }

    public interface OnReviseColumnsListener {
        void onReviseSuccessed(List<Column> columnList);

        void onReviseFailed();
    }
}
