/*
 * Base for fragments driven by a presenter: load() creates and attaches the presenter on first use
 * and calls ready() every time, onDestroy() detaches and drops it, and hidden changes are stored
 * in isHidden before being forwarded to hiddenChanged().
 */
package com.veldafen.notebook.fragment;

import com.veldafen.notebook.base.BaseFragment;
import com.veldafen.notebook.base.BasePresenter;

public abstract class PresenterFragment<V,T extends BasePresenter<V>> extends BaseFragment {
    public T mPresenter;

    public boolean isHidden;

    public abstract T createPresenter();
    public abstract void hiddenChanged(boolean hidden);
    public abstract void ready();
    public abstract void logined();
    @Override
    public void load() {
        // Created only when absent, so repeated load() calls reuse one presenter; after onDestroy
        // nulls it, the next load() makes a new one.
        if(mPresenter==null){
            mPresenter=createPresenter();
            mPresenter.attach((V) this);
        }
        ready();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.detachView();
            mPresenter=null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden=hidden;
        hiddenChanged(hidden);
    }
}
