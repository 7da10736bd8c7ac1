/*
 * Offline implementation of the countdown data operations, backed by the local greenDAO database
 * inherited from CountdownStatus. Lookups by countdownId run as async greenDAO queries; the
 * completion listener is delivered on the main thread and forwards the result to the caller's
 * CountdownManager listener, while most writes go straight through the shared DaoSession. The
 * methods whose names mention the network either report fail() to a non-null listener or do
 * nothing. Bulk column changes first load the affected beans asynchronously, then rewrite or
 * delete them on a new thread while holding the NoteNoNet class monitor, the same monitor that
 * getInstance locks.
 */
package com.veldafen.notebook.manager.cd;

import android.text.TextUtils;

import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.greendao.gen.CountdownBeanDao;
import com.veldafen.notebook.manager.note.NoteNoNet;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

public class CountdownNoNet extends CountdownStatus {
    /**
     * Lazily created singleton. It is volatile so that the unlocked read in getInstance never sees
     * a partly constructed object.
     */
    private static volatile CountdownNoNet sCoundownNoNet;

    private CountdownNoNet() {

    }

    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists. The
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static CountdownNoNet getInstance() {
        if (sCoundownNoNet == null) {
            synchronized (NoteNoNet.class) {
                if (sCoundownNoNet == null) {
                    sCoundownNoNet = new CountdownNoNet();
                }
            }
        }
        return sCoundownNoNet;
    }

    /**
     * 增加倒计时
     */
    @Override
    public void addCountdownBean(CountdownBean countdownBean) {
        try {
            // insertOrReplace overwrites a stored row with the same key instead of failing. Any
            // exception is only printed, so the caller gets no failure signal.
            mDaoSession.insertOrReplace(countdownBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCountdownBeanToNet(CountdownBean countdownBean, CountdownManager.UpdateCountdownBeanListener listener) {
        // Nothing can be uploaded offline, so a non-null listener is told fail() immediately and a
        // null listener is skipped.
        if (listener != null) {
            listener.fail();
        }
    }

    /**
     * 移除
     */

    @Override
    public void removeCountdownBean(String countdownId) {
        // Hard delete. The first bean matching the id is removed from the table outright, unlike
        // delCountdownBean, which keeps the row with isDel set. If no bean matches, nothing
        // happens.
        getCountdownBeanInLocation(countdownId, new CountdownManager.LoadCountdownBeanForLocationListener() {
            @Override
            public void loadSuccessed(CountdownBean countdownBean) {
                if (countdownBean != null) {
                    countdownBean.isDel = true;
                    mDaoSession.delete(countdownBean);
                }
            }

            @Override
            public void loadFailed() {

            }
        });
    }

    @Override
    public void removeCountdownBean(CountdownBean countdownBean) {
        mDaoSession.delete(countdownBean);
    }

    @Override
    public void delCountdownBean(String countdownId) {
        // Soft delete. The bean is marked isDel and written back, so the row stays in the table
        // and restoreCountdownBean can bring it back.
        getCountdownBeanInLocation(countdownId, new CountdownManager.LoadCountdownBeanForLocationListener() {
            @Override
            public void loadSuccessed(CountdownBean countdownBean) {
                if (countdownBean != null) {
                    countdownBean.isDel = true;
                    mDaoSession.insertOrReplace(countdownBean);
                }
            }

            @Override
            public void loadFailed() {

            }
        });
    }

    @Override
    public void getCountdownBean(final String countdownId, final CountdownManager.CountdownBeanListener countdownBeanListener) {
        // Adapts the location lookup to a CountdownBeanListener. An id with no match reaches
        // loadFailed with the code 1.
        getCountdownBeanInLocation(countdownId, new CountdownManager.LoadCountdownBeanForLocationListener() {
            @Override
            public void loadFailed() {
                countdownBeanListener.loadFailed(1);
            }

            @Override
            public void loadSuccessed(CountdownBean countdownBean) {
                countdownBeanListener.loadFinished(countdownBean);
            }
        });
    }

    @Override
    public void getCountdownBeanCount(final CountdownManager.CountdownBeanCountListener listener) {
        // Counts by loading every CountdownBean row asynchronously and reporting the list size on
        // the main thread. A failed load produces no callback.
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    List<CountdownBean> countdownBeans = (List<CountdownBean>) asyncOperation.getResult();
                    listener.getCount(countdownBeans.size());
                }
            }
        });
        session.loadAll(CountdownBean.class);
    }

    @Override
    public int getCountdownBeanCountSync() {
        // Synchronous counterpart. It loads all rows on the calling thread only to take their
        // size, so an empty table gives 0.
        List<CountdownBean> countdownBeans = mDaoSession.loadAll(CountdownBean.class);
        return countdownBeans.size();
    }

    @Override
    public void getCountdownBeanForNet(String countdownId, CountdownManager.LoadCountdownBeanForNetListener countdownBeanListener) {

    }

    @Override
    public void getCountdownBeanInLocation(String countdownId, final CountdownManager.LoadCountdownBeanForLocationListener countdownBeanListener) {
        // The listener is registered before queryList enqueues the operation, so the completion
        // callback reaches it on the main thread.
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    List<CountdownBean> countdownBeans = (List<CountdownBean>) asyncOperation.getResult();
                    // Only the first match is reported. An empty or null result goes to
                    // loadFailed, and an operation that failed reaches neither callback.
                    if (countdownBeans != null && countdownBeans.size() > 0) {
                        countdownBeanListener.loadSuccessed(countdownBeans.get(0));
                    } else {
                        countdownBeanListener.loadFailed();
                    }
                }
            }
        });
        session.queryList(mDaoSession.queryBuilder(CountdownBean.class)
                .where(CountdownBeanDao.Properties.CountdownId.eq(countdownId)).build());
    }

    @Override
    public List<CountdownBean> getCountdownBeanInLocationWithSync(String countdownId) {
        // Unlike the async lookup, this returns every row whose CountdownId equals the argument,
        // possibly an empty list, not just the first one.
        return mDaoSession.queryBuilder(CountdownBean.class).where(CountdownBeanDao.Properties.CountdownId.eq(countdownId)).list();
    }

    @Override
    public void getCountdownBeanLocationThenNet(String countdownId, CountdownManager.CountdownBeanListener countdownBeanListener) {

    }

    @Override
    public void getCountdownBeanNetThenLocation(String countdownId, CountdownManager.CountdownBeanListener countdownBeanListener) {

    }

    @Override
    public int getLoadType() {
        // loadType is the field inherited from CountdownStatus. In this class only setLoadType
        // changes it.
        return loadType;
    }

    @Override
    public void getUserCountdownBean(String userId, String countdownId, CountdownManager.CountdownBeanListener countdownBeanListener) {

    }

    //初始化
    @Override
    public void init() {

    }

    @Override
    public void loadData(String columnName, final CountdownManager.CountdownBeansManagerListener listener) {
        // Passes the column name to queryCountdownList as the type filter and maps the two
        // outcomes to loadFail and loadFinish.
        queryCountdownList(columnName, new CountdownManager.LoadCountdownListForLocationListener() {
            @Override
            public void loadFailed() {
                listener.loadFail();
            }

            @Override
            public void loadSuccessed(List<CountdownBean> countdownBeans) {
                listener.loadFinish(countdownBeans);
            }
        });
    }

    @Override
    public void queryCountdownList(String type, final CountdownManager.LoadCountdownListForLocationListener listener) {
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                // A successful load with a null result calls neither callback. A failed operation
                // goes to loadFailed, unlike getCountdownBeanInLocation.
                if (asyncOperation.isCompletedSucessfully()) {
                    List<CountdownBean> countdownBeans = (List<CountdownBean>) asyncOperation.getResult();
                    if (countdownBeans != null) {
                        listener.loadSuccessed(countdownBeans);
                    }
                } else {
                    listener.loadFailed();
                }
            }
        });
        // A null or empty type, or "全部", loads every row. Any other value keeps only rows whose
        // Type equals it; for example "Work" returns just the beans filed under "Work". Both
        // branches sort by StickTime, newest first.
        if (!TextUtils.isEmpty(type) && !type.equals("全部")) {
            session.queryList(mDaoSession.queryBuilder(CountdownBean.class).orderDesc(CountdownBeanDao.Properties.StickTime)
                    .where(CountdownBeanDao.Properties.Type.eq(type)).build());
        } else {
            session.queryList(mDaoSession.queryBuilder(CountdownBean.class).orderDesc(CountdownBeanDao.Properties.StickTime).build());
        }
    }

    @Override
    public void removeColumnWithUpdateCountdownBean(final String columnName) {
        // Moves beans out of a removed column: it queries rows whose Type equals columnName, then
        // reassigns each one to "未分类" and saves it.
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    final List<CountdownBean> countdownBeans = (List<CountdownBean>) asyncOperation.getResult();
                    if (countdownBeans != null && countdownBeans.size() > 0) {
                        // The callback runs on the main thread, so the per-bean synchronous writes
                        // are moved to a new thread. Holding NoteNoNet.class serialises this loop
                        // with the deletion loop in removeCountdownBeansForColumnName.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (NoteNoNet.class) {
                                    for (CountdownBean countdownBean : countdownBeans) {
                                        countdownBean.setType("未分类");
                                        updateCountdownBean(countdownBean);
                                    }
                                }
                            }
                        }).start();
                    }
                }
            }
        });
        session.queryList(mDaoSession.queryBuilder(CountdownBean.class).where(CountdownBeanDao.Properties.Type.eq(columnName)).build());
    }

    @Override
    public void removeCountdownBeanForKeyStr(String keyStr) {

    }

    @Override
    public void removeCountdownBeansForColumnName(final String columnName) {
        // Deletes every bean whose Type equals columnName through
        // removeCountdownBean(CountdownBean), so the rows are removed outright rather than flagged
        // with isDel.
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    final List<CountdownBean> countdownBeans = (List<CountdownBean>) asyncOperation.getResult();
                    if (countdownBeans != null && countdownBeans.size() > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (NoteNoNet.class) {
                                    for (CountdownBean countdownBean : countdownBeans) {
                                        removeCountdownBean(countdownBean);
                                    }
                                }
                            }
                        }).start();
                    }
                }
            }
        });
        session.queryList(mDaoSession.queryBuilder(CountdownBean.class).where(CountdownBeanDao.Properties.Type.eq(columnName)).build());
    }

    @Override
    public void restoreCountdownBean(String countdownId) {
        // Reverses delCountdownBean by clearing isDel on the first bean with this id and writing
        // it back. A missing id is ignored.
        getCountdownBeanInLocation(countdownId, new CountdownManager.LoadCountdownBeanForLocationListener() {
            @Override
            public void loadSuccessed(CountdownBean countdownBean) {
                if (countdownBean != null) {
                    countdownBean.isDel = false;
                    mDaoSession.insertOrReplace(countdownBean);
                }
            }

            @Override
            public void loadFailed() {

            }
        });

    }

    @Override
    public void setLoadType(int type) {
        this.loadType = type;
    }

    @Override
    public List<CountdownBean> syncQueryCountdownList(String columnName) {
        // Only null and "全部倒計時" mean all rows here, returned in stored order. queryCountdownList
        // instead treats an empty string and "全部" as all. Any other name is an exact match on
        // Type.
        if (columnName == null) {
            return mDaoSession.loadAll(CountdownBean.class);
        } else if ("全部倒计时".equals(columnName)) {
            return mDaoSession.loadAll(CountdownBean.class);
        } else {
            return mDaoSession.queryBuilder(CountdownBean.class).where(CountdownBeanDao.Properties.Type.eq(columnName)).list();
        }
    }

    @Override
    public void updateCountdownBean(CountdownBean countdownBean) {
        // Uses insertOrReplace, so updating a bean that was never saved inserts it.
        mDaoSession.insertOrReplace(countdownBean);
    }

    @Override
    public void updateCountdownBeanForcountdownId(String countdownId) {
        // Loads the first bean with this id and writes it back unchanged on the main thread. A
        // missing id or a failed query does nothing.
        AsyncSession session = GreenDaoManager.getInstance().getAsyncSessionInstance();
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    List<CountdownBean> countdownBeans = (List<CountdownBean>) asyncOperation.getResult();
                    if (countdownBeans != null && countdownBeans.size() > 0) {
                        updateCountdownBean(countdownBeans.get(0));
                    }
                }
            }
        });
        session.queryList(mDaoSession.queryBuilder(CountdownBean.class).where(CountdownBeanDao.Properties.CountdownId.eq(countdownId)).build());
    }

    @Override
    public void updateCountdownBeanDone(String countdownId, boolean done, CountdownManager.PropertyListener listener) {

    }

    @Override
    public void updateCountdownBeanFavour(String countdownId, boolean favour, CountdownManager.PropertyListener listener) {

    }

    @Override
    public void updateCountdownBeanLock(String countdownId, boolean islock, CountdownManager.PropertyListener listener) {

    }

    @Override
    public void updateCountdownBeanProperty(String countdownId, int ATTRIBUTETYPE, boolean value, CountdownManager.PropertyListener listener) {

    }

    @Override
    public void updateCountdownBeanToNet(CountdownBean countdownBean, CountdownManager.UpdateCountdownBeanListener listener) {
        // As with addCountdownBeanToNet, a non-null listener is told fail() at once because there
        // is no network path.
        if (listener != null) {
            listener.fail();
        }
    }
}
