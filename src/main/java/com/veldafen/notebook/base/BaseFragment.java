/*
 * Base fragment in which subclasses build the view, ButterKnife binds it and init() runs each time
 * the view is created. load() runs on every resume, so data is reloaded whenever the fragment
 * comes back to the front.
 */
package com.veldafen.notebook.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Binding happens before init, so the injected views are ready when init uses them.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so load must be safe to repeat; on first display it runs after
        // init, because onResume follows view creation.
        load();
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void init();

    public abstract void load();
}
