/*
 * Shared base for the column implementations. It holds the merge-mode constants, column lists, the
 * load sort type, a Handler bound to the main looper, and the app context, greenDAO manager and
 * DaoSession. createColumn builds a Column from a name, id, sort value and selection flag, and
 * writes it synchronously with insertOrReplace, so an existing row with the same key is
 * overwritten.
 */
package com.veldafen.notebook.manager.column;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.DaoSession;

import java.util.List;

/**
 *
 * 笔记管理的实现类父类（保存了共同资源）
 */
public abstract class ColumnStatus implements ColumnDataInterface {

    public static final int NET_LOCATION_MERGE = 0; //网络数据和本地数据默认合并
    public static final int LOCATION_NET = 1;

    public List<Column> deleteColumnBeanList;
    public List<Column> columnList; //笔记本信息集合
    public String version;
    public int loadSortType = 0; //加载排序
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * built the instance.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()); //主线程Handler
    public Context mContext = GdNoteApplication.getAppContext();
    public GreenDaoManager mGreenDaoManager = GreenDaoManager.getInstance();
    /**
     * Assigned after mGreenDaoManager, which it reads, because field initialisers run in
     * declaration order.
     */
    public DaoSession mDaoSession = mGreenDaoManager.getDaoSession();


    /**
     * 创建笔记列表相关
     */
    public void createColumn(String name,String columnId,int sort,boolean isSelected){
        Column column = new Column();
        column.setColumnName(name);
        column.setColumnId(columnId);
        column.setSort(sort);
        column.setIsSelected(isSelected);
        mDaoSession.insertOrReplace(column);
    }
}
