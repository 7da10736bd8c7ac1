/*
 * Declares the operations a countdown-column backend must provide: adding, updating, deleting and
 * counting CtColumn rows, direct and listener-based queries, bulk saves, a get/set sort type and
 * setup hooks. CtColumnManager holds one implementation and forwards each of its calls to it.
 */
package com.veldafen.notebook.manager.column.cd;

import com.veldafen.notebook.bean.countdown.CtColumn;

import java.util.List;

public interface CtColumnDataInterface {
    void add(CtColumn ctColumn);

    void compatible();

    void deleteColumn(CtColumn ctColumn);

    List<CtColumn> getAllColumns();

    int getColumnCount();

    int getLoadSortType();

    void init();

    void loadData(CtColumnManager.CtColumnManagerListener columnManagerListener);

    void loadDataInLocation(CtColumnManager.CtColumnManagerListener columnManagerListener);

    void queryColumn(String name, CtColumnManager.CtColumnManagerListener columnManagerListener);

    void saveInDB(List<CtColumn> list);

    void setLoadSortType(int loadSortType);

    List<CtColumn> syncQueryColumn(String columnName);

    void upLoadColumnSort(List<CtColumn> list);

    void updateColumn(CtColumn ctColumn);

    void uploadData();
}
