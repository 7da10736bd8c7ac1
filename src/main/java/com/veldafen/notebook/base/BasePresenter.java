package com.veldafen.notebook.base;

/**
 * Holds the view a presenter reports to. Results that arrive after detachView() are dropped by
 * the isAttach() checks in the presenters.
 */
public abstract class BasePresenter<V> {

    private V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isAttach() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    public abstract void load();
}
