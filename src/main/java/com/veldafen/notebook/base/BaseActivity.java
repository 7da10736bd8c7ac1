/*
 * Base activity that fixes the start-up order: the subclass layout is set, ButterKnife binds the
 * views, and then init() runs.
 */
package com.veldafen.notebook.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // init runs last so that subclasses can already use their bound view fields.
        init();
    }

    public abstract int getLayout();

    public abstract void init();
}
