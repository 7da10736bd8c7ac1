/*
 * Gives the app one shared entry point for countdown beans: a lazily created singleton whose
 * public methods forward their arguments unchanged to the CountdownBeanInterface held in
 * mCountdownBeanStatus. The constructor fills that field from CountdownNoNet.getInstance(), and no
 * method here reassigns it, so every call reaches that one implementation. The nested listener
 * interfaces are the callback types the asynchronous methods pass down. Results and failures come
 * back through these listeners rather than through return values.
 */
package com.veldafen.notebook.manager.cd;

import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.manager.column.ColumnManager;

import java.util.List;

public class CountdownManager {

    /**
     * Has the same two callbacks as LoadCountdownBeanForLocationListener, yet it is a separate
     * type, so a listener written for one source cannot be passed where the other is expected.
     */
    public interface LoadCountdownBeanForNetListener {
        void loadSuccessed(CountdownBean countdownBean);
        void loadFailed();
    }

    public interface LoadCountdownBeanForLocationListener {
        void loadSuccessed(CountdownBean countdownBean);
        void loadFailed();
    }

    /**
     * Callback taken by queryCountdownList; syncQueryCountdownList returns the same kind of list
     * directly.
     */
    public interface LoadCountdownListForLocationListener {
        void loadSuccessed(List<CountdownBean> countdownBeanList);
        void loadFailed();
    }

    public interface UpdateCountdownBeanListener {
        void success();
        void fail();
    }

    /**
     * Same shape as UpdateCountdownBeanListener; this one is taken by the done, favour and lock
     * setters and by the int-coded property setter.
     */
    public interface PropertyListener {
        void success();
        void fail();
    }

    public interface CountdownBeansManagerListener {
        void loadFinish(List<CountdownBean> ownerCountdownBeans);
        void loadFail();
    }

    /**
     * Only a success callback is declared, so a caller gets no notification here if counting
     * fails.
     */
    public interface CountdownBeanCountListener {
        void getCount(int countdownBeanCount);
    }

    /**
     * Unlike the other listeners, the failure callback carries an int error instead of no
     * argument.
     */
    public interface CountdownBeanListener {
        void loadFinished(CountdownBean countdownBean);
        void loadFailed(int error);
    }

    /**
     * The target of every forwarded call; it is set once, in the constructor.
     */
    private CountdownBeanInterface mCountdownBeanStatus;
    /**
     * Declared volatile so that a thread seeing a non-null reference also sees a fully constructed
     * manager under double-checked locking.
     */
    private static volatile CountdownManager sCountdownManager;

    private CountdownManager() {
        // The implementation is chosen here and nowhere else in this class.
        mCountdownBeanStatus = CountdownNoNet.getInstance();
    }

    public static CountdownManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating a manager.
        if (sCountdownManager == null) {
            synchronized(ColumnManager.class) {
                if (sCountdownManager == null) {
                    sCountdownManager = new CountdownManager();
                }
            }
        }
        return sCountdownManager;
    }

    public void addCountdownBean(CountdownBean countdownBean) {
        mCountdownBeanStatus.addCountdownBean(countdownBean);
    }

    public void addCountdownBeanToNet(CountdownBean countdownBean, UpdateCountdownBeanListener listener) {
        mCountdownBeanStatus.addCountdownBeanToNet(countdownBean, listener);
    }

    public void delCountdownBean(String countdownId) {
        mCountdownBeanStatus.delCountdownBean(countdownId);
    }

    public void getCountdownBean(final String countdownId, final CountdownBeanListener listener) {
        mCountdownBeanStatus.getCountdownBean(countdownId, listener);
    }

    public void getCountdownBeanCount(CountdownBeanCountListener countdownBeanCountListener) {
        mCountdownBeanStatus.getCountdownBeanCount(countdownBeanCountListener);
    }

    public int getCountdownBeanCountSync() {
        return mCountdownBeanStatus.getCountdownBeanCountSync();
    }

    public void getCountdownBeanForNet(String countdownId, LoadCountdownBeanForNetListener listener) {
        mCountdownBeanStatus.getCountdownBeanForNet(countdownId, listener);
    }

    public void getCountdownBeanInLocation(String countdownId, LoadCountdownBeanForLocationListener listener) {
        mCountdownBeanStatus.getCountdownBeanInLocation(countdownId, listener);
    }

    public List<CountdownBean> getCountdownBeanInLocationWithSync(String countdownId) {
        return mCountdownBeanStatus.getCountdownBeanInLocationWithSync(countdownId);
    }

    public void getCountdownBeanLocationThenNet(final String countdownId, final CountdownBeanListener listener) {
        mCountdownBeanStatus.getCountdownBeanLocationThenNet(countdownId, listener);
    }

    public void getCountdownBeanNetThenLocation(final String countdownId, final CountdownBeanListener listener) {
        mCountdownBeanStatus.getCountdownBeanNetThenLocation(countdownId, listener);
    }

    public int getLoadType() {
        return mCountdownBeanStatus.getLoadType();
    }

    public void getUserCountdownBean(String userId, final String countdownId, CountdownBeanListener listener) {
        mCountdownBeanStatus.getUserCountdownBean(userId, countdownId, listener);
    }

    public void init() {
        mCountdownBeanStatus.init();
    }

    public void loadData(String columnName, CountdownBeansManagerListener listener) {
        mCountdownBeanStatus.loadData(columnName, listener);
    }

    public void removeColumnWithUpdateCountdownBean(String columnId) {
        mCountdownBeanStatus.removeColumnWithUpdateCountdownBean(columnId);
    }

    public void removeCountdownBean(String countdownId) {
        mCountdownBeanStatus.removeCountdownBean(countdownId);
    }

    public void removeCountdownBeanForKeyStr(String keyStr) {
        mCountdownBeanStatus.removeCountdownBeanForKeyStr(keyStr);
    }

    public void removeCountdownBeansForColumnName(String columnName) {
        mCountdownBeanStatus.removeCountdownBeansForColumnName(columnName);
    }

    public void restoreCountdownBean(String countdownId) {
        mCountdownBeanStatus.restoreCountdownBean(countdownId);
    }

    public void setLoadType(int loadType) {
        mCountdownBeanStatus.setLoadType(loadType);
    }

    public List<CountdownBean> syncQueryCountdownList(String columnId) {
        return mCountdownBeanStatus.syncQueryCountdownList(columnId);
    }

    public void updateCountdownBean(CountdownBean countdownBean) {
        mCountdownBeanStatus.updateCountdownBean(countdownBean);
    }

    public void updateCountdownBeanDone(String countdownId, boolean value, PropertyListener listener) {
        mCountdownBeanStatus.updateCountdownBeanDone(countdownId, value, listener);
    }

    public void updateCountdownBeanFavour(String countdownId, boolean value, PropertyListener listener) {
        mCountdownBeanStatus.updateCountdownBeanFavour(countdownId, value, listener);
    }

    public void updateCountdownBeanForcountdownId(String countdownId) {
        mCountdownBeanStatus.updateCountdownBeanForcountdownId(countdownId);
    }

    /**
     * The parameter is named lock here but value in the interface, and it is passed through
     * unchanged.
     */
    public void updateCountdownBeanLock(String countdownId, boolean lock, PropertyListener listener) {
        mCountdownBeanStatus.updateCountdownBeanLock(countdownId, lock, listener);
    }

    public void updateCountdownBeanProperty(String countdownId, int property, boolean value, PropertyListener listener) {
        mCountdownBeanStatus.updateCountdownBeanProperty(countdownId, property, value, listener);
    }

    public void updateCountdownBeanToNet(CountdownBean countdownBean, UpdateCountdownBeanListener listener) {
        mCountdownBeanStatus.updateCountdownBeanToNet(countdownBean, listener);
    }

    /**
     * Overload that takes the bean itself rather than its id; both overloads forward to the
     * matching interface overload.
     */
    public void removeCountdownBean(CountdownBean countdownBean) {
        mCountdownBeanStatus.removeCountdownBean(countdownBean);
    }
}
