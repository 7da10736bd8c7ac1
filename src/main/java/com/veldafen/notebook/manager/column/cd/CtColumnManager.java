/*
 * Provides one process-wide entry point for countdown columns and forwards every call to a
 * CtColumnDataInterface backend, which construction fixes to the CtColumnNoNet singleton. The
 * manager keeps no column data of its own, and both results and sort type live in the backend.
 * Asynchronous results reach callers through CtColumnManagerListener.loadFinish.
 */
package com.veldafen.notebook.manager.column.cd;

import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.manager.column.ColumnNoNet;

import java.util.List;

public class CtColumnManager {
    public static final int MOBILECONNECTION = 3;
    public static final int UNCONNECTION = 1;
    public static final int WIFICONNECTION = 2;
    private static volatile CtColumnManager sColumnManager;
    private ColumnNoNet columnNoNet;
    /**
     * This is the backend every forwarding method calls, and nothing in this class reassigns it,
     * so all work goes to the local-database implementation.
     */
    private CtColumnDataInterface mColumnStatus = CtColumnNoNet.getInstance();
    private int currentStatus = MOBILECONNECTION;

    public interface OnReviseColumnsListener {
        void onReviseFailed();

        void onReviseSuccessed(List<Column> list);
    }

    public interface CtColumnManagerListener {
        void loadFinish(List<CtColumn> list);
    }

    private CtColumnManager() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing first callers from each
     * creating one.
     */
    public static CtColumnManager getInstance() {
        if (sColumnManager == null) {
            synchronized (CtColumnManager.class) {
                if (sColumnManager == null) {
                    sColumnManager = new CtColumnManager();
                }
            }
        }
        return sColumnManager;
    }

    public int getLoadSortType() {
        return this.mColumnStatus.getLoadSortType();
    }

    public void setLoadSortType(int loadSortType) {
        this.mColumnStatus.setLoadSortType(loadSortType);
    }

    /**
     * The lock on the manager is held only while the backend call runs. The local backend queues
     * an async load and returns, so listener callbacks can arrive after the lock is released and
     * can overlap each other.
     */
    public synchronized void loadDataInLocation(CtColumnManagerListener columnManagerListener) {
        this.mColumnStatus.loadDataInLocation(columnManagerListener);
    }

    public synchronized void queryColumn(String name, CtColumnManagerListener columnManagerListener) {
        this.mColumnStatus.queryColumn(name, columnManagerListener);
    }

    public synchronized void saveInDB(List<CtColumn> list) {
        this.mColumnStatus.saveInDB(list);
    }

    public synchronized void upLoadColumnSort(List<CtColumn> columnList) {
        this.mColumnStatus.upLoadColumnSort(columnList);
    }

    public void init() {
        this.mColumnStatus.init();
    }

    public void setColumnStatus(int status) {
    }

    public List<CtColumn> getAllColumns() {
        return this.mColumnStatus.getAllColumns();
    }

    public void updateColumn(CtColumn columnBean) {
        this.mColumnStatus.updateColumn(columnBean);
    }

    public void loadData(CtColumnManagerListener columnManagerListener) {
        this.mColumnStatus.loadData(columnManagerListener);
    }

    public void add(CtColumn columnBean) {
        this.mColumnStatus.add(columnBean);
    }

    public List<CtColumn> syncQueryColumn(String columnName) {
        return this.mColumnStatus.syncQueryColumn(columnName);
    }

    public void deleteColumn(CtColumn column) {
        this.mColumnStatus.deleteColumn(column);
    }

    public int getColumnCount() {
        return this.mColumnStatus.getColumnCount();
    }
}
