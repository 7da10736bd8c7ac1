/*
 * Declares every countdown operation that CountdownManager forwards, so the manager's behaviour
 * comes entirely from the implementation it holds. The asynchronous methods report through the
 * callback interfaces nested in CountdownManager. The methods named Sync or WithSync, and
 * getCountdownBeanCountSync, return their result directly to the caller instead.
 */
package com.veldafen.notebook.manager.cd;

import com.veldafen.notebook.bean.countdown.CountdownBean;

import java.util.List;

public interface CountdownBeanInterface {

    void init();

    void loadData(String columnName, CountdownManager.CountdownBeansManagerListener listener);

    void getCountdownBean(String countdownId, CountdownManager.CountdownBeanListener listener);

    void getCountdownBeanForNet(String countdownId, CountdownManager.LoadCountdownBeanForNetListener listener);

    void getCountdownBeanInLocation(String countdownId, CountdownManager.LoadCountdownBeanForLocationListener listener);

    /**
     * Synchronous counterpart of getCountdownBeanInLocation, but it returns a list rather than a
     * single bean.
     */
    List<CountdownBean> getCountdownBeanInLocationWithSync(String countdownId);

    void getCountdownBeanLocationThenNet(String countdownId, CountdownManager.CountdownBeanListener listener);

    void getCountdownBeanNetThenLocation(String countdownId, CountdownManager.CountdownBeanListener listener);

    void updateCountdownBeanForcountdownId(String countdownId);

    void removeCountdownBean(String countdownId);

    void updateCountdownBean(CountdownBean countdownBean);

    void addCountdownBeanToNet(CountdownBean countdownBean, CountdownManager.UpdateCountdownBeanListener listener);

    void updateCountdownBeanToNet(CountdownBean countdownBean, CountdownManager.UpdateCountdownBeanListener listener);

    /**
     * Takes the property as an int code. updateCountdownBeanDone, updateCountdownBeanFavour and
     * updateCountdownBeanLock each name one flag and report through the same PropertyListener.
     */
    void updateCountdownBeanProperty(String countdownId, int property, boolean value, CountdownManager.PropertyListener listener);

    void updateCountdownBeanDone(String countdownId, boolean value, CountdownManager.PropertyListener listener);

    void updateCountdownBeanFavour(String countdownId, boolean value, CountdownManager.PropertyListener listener);

    void updateCountdownBeanLock(String countdownId, boolean value, CountdownManager.PropertyListener listener);

    void addCountdownBean(CountdownBean countdownBean);

    void queryCountdownList(String columnId, CountdownManager.LoadCountdownListForLocationListener listener);

    /**
     * Synchronous counterpart of queryCountdownList; it returns the list instead of calling
     * LoadCountdownListForLocationListener.
     */
    List<CountdownBean> syncQueryCountdownList(String columnId);

    void removeCountdownBeanForKeyStr(String keyStr);

    void delCountdownBean(String countdownId);

    void getCountdownBeanCount(CountdownManager.CountdownBeanCountListener listener);

    int getCountdownBeanCountSync();

    void getUserCountdownBean(String userId, String countdownId, CountdownManager.CountdownBeanListener listener);

    int getLoadType();

    void setLoadType(int loadType);

    void removeColumnWithUpdateCountdownBean(String columnId);

    /**
     * Overload of removeCountdownBean that takes the bean instead of its id.
     */
    void removeCountdownBean(CountdownBean countdownBean);

    void removeCountdownBeansForColumnName(String columnName);

    void restoreCountdownBean(String countdownId);
}
