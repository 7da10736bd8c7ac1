/*
 * Gives each subclass a presenter, which createPresenter builds in onCreate and which is attached
 * to the activity. ready is then called on every resume.
 */
package com.veldafen.notebook.ui;

import android.os.Bundle;

import com.veldafen.notebook.base.BaseActivity;
import com.veldafen.notebook.base.BasePresenter;

public abstract class PresenterActivity<V, T extends BasePresenter<V>> extends BaseActivity {

    public T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The unchecked cast means a subclass has to implement V itself.
        mPresenter.attach((V) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ready();
    }

    public abstract T createPresenter();

    public abstract void ready();

    /**
     * 刷新页面类型
     */
    public enum ACRefresh {
        /**
         * 重新加载页面
         */
        ACREFRESH;
    }

    /**
     * 更新数据的处理
     *
     * @param acRefresh 刷新数据类型
     */
    public void refreshData(ACRefresh acRefresh) {
        // The acRefresh argument is not read, so any value reloads through mPresenter.load.
        // Nothing happens before onCreate sets the presenter.
        if (mPresenter != null) {
            mPresenter.load();
        }
    }
}
