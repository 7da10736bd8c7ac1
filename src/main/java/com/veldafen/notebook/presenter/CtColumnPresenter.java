/*
 * Manages countdown columns for a CtColumnInterface view: adding, counting and listing them, and
 * reporting the total number of countdowns. Callbacks touch the view only while isAttach() is
 * true. Removing a column deletes it, then looks up its countdowns by the column name and sets
 * each one's type to the unclassified value, saving each through CountdownManager.
 */
package com.veldafen.notebook.presenter;

import com.veldafen.notebook.ads.CtColumnInterface;
import com.veldafen.notebook.base.BasePresenter;
import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.manager.cd.CountdownManager;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;

import java.util.List;

public class CtColumnPresenter extends BasePresenter<CtColumnInterface> {

    private CtColumnManager mCtColumnManager;
    private CountdownManager mCountdownManager;

    public CtColumnPresenter() {
        mCtColumnManager = CtColumnManager.getInstance();
        mCountdownManager = CountdownManager.getInstance();
    }

    /**
     * 将倒计时移动到未分类列中
     * @param countdownBeans  要移动的列表
     */
    private void moveCountdownInUnDefine(List<CountdownBean> countdownBeans) {
        for (CountdownBean countdownBean : countdownBeans) {
            // Only the type field changes. Each bean is saved with its own update call, so a list
            // of n beans means n updates.
            countdownBean.setType("未分类");
            mCountdownManager.updateCountdownBean(countdownBean);
        }
    }

    /**
     * 添加新的列
     * @param ctColumn 要添加的列
     */
    public void addColumn(CtColumn ctColumn) {
        mCtColumnManager.add(ctColumn);
    }

    /**
     * 获取列的数量
     * @return 列的数量
     */
    public int getColumnCount() {
        return mCtColumnManager.getColumnCount();
    }

    /**
     * 获取倒计时的总数
     */
    public void getCountdownCount() {
        mCountdownManager.getCountdownBeanCount(count -> {
            if(isAttach()){
                getView().showCountdownCount(count);
            }
        });
    }

    @Override
    public void load() {
        mCtColumnManager.loadDataInLocation(columns -> {
            if(isAttach()){
                // A null or empty column list leaves the view untouched.
                if(columns!=null && columns.size() >0){
                    getView().showColumns(columns);
                }
            }
        });
    }

    /**
     * 移除列
     * @param ctColumn 要移除的列
     */
    public void removeColumn(CtColumn ctColumn) {
        mCtColumnManager.deleteColumn(ctColumn);
        // The countdowns are matched by the column's name, which is read from the object after the
        // deletion.
        List<CountdownBean> countdownBeans = mCountdownManager.syncQueryCountdownList(ctColumn.getCtColumnName());
        // 在未分类整理记录
        moveCountdownInUnDefine(countdownBeans);
    }
}
