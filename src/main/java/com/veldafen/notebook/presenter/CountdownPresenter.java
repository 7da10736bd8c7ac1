/*
 * Drives the countdown screen for a CountdownInterface view: columns go through CtColumnManager
 * and countdown entries through CountdownManager. Loads are asynchronous, and each callback
 * updates the view only while isAttach() is true. The all-countdowns label is handled specially:
 * it always counts as an existing column, and it is turned into an empty filter before listing.
 */
package com.veldafen.notebook.presenter;

import com.veldafen.notebook.ads.CountdownInterface;
import com.veldafen.notebook.base.BasePresenter;
import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.manager.cd.CountdownManager;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;

import java.util.List;

public class CountdownPresenter extends BasePresenter<CountdownInterface> {

    private CtColumnManager ctColumnManager;
    private CountdownManager countdownManager;

    public CountdownPresenter() {
        ctColumnManager = CtColumnManager.getInstance();
        countdownManager = CountdownManager.getInstance();
    }

    /**
     * 添加新的列
     * @param ctColumn 要添加的列
     */
    public void addCtColumn(CtColumn ctColumn) {
        ctColumnManager.add(ctColumn);
    }

    /**
     * 获取列的数量
     * @return 列的数量
     */
    public int getCtColumnCount() {
        // Counts by fetching the whole column list and taking its size.
        return ctColumnManager.getAllColumns().size();
    }

    /**
     * 判断列是否存在
     * @param type 列名
     * @return 是否存在
     */
    public boolean isExistColumn(String type) {
        // The all-countdowns label needs no lookup. Any other name exists only when the
        // synchronous query returns a non-null, non-empty list.
        if( "全部倒计时".equals(type) ){
            return true;
        }else {
            List<CtColumn> list = ctColumnManager.syncQueryColumn(type);
            return list != null && list.size() > 0;
        }
    }

    @Override
    public void load() {
        ctColumnManager.loadDataInLocation(list -> {
            if(isAttach()){
                // Unlike the column presenters, the list is passed on even when it is null or
                // empty.
                getView().showColumns(list);
            }
        });
    }

    /**
     * 加载倒计时数量
     */
    public void loadCountdownCount() {
        countdownManager.getCountdownBeanCount(count -> {
            if(isAttach()){
                getView().showCountdownCount(count);
            }
        });
    }

    /**
     * 加载倒计时列表
     * @param type 倒计时列名
     */
    public void loadCountdownList(String type) {
        if("全部倒计时".equals(type)){
            // For example, "全部倒计时" becomes "" before loadData. Any other name is passed unchanged
            // as the column filter.
            type = "";
        }
        countdownManager.loadData(type, new CountdownManager.CountdownBeansManagerListener() {
            @Override
            public void loadFail() {
                if(isAttach()){
                    getView().showFailed();
                }
            }

            @Override
            public void loadFinish(List<CountdownBean> beans) {
                if(isAttach()){
                    getView().showCountdownList(beans);
                }
            }
        });
    }

    /**
     * 保存倒计时
     * @param countdownBean 要保存的倒计时对象
     */
    public void saveCountdownBean(CountdownBean countdownBean) {
        countdownManager.updateCountdownBean(countdownBean);
    }
}
