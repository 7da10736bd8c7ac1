/*
 * Connects the fragment's view fields to the views of its inflated layout and later releases them.
 * The constructor looks up each id in the given root view and assigns the result to the matching
 * public field of the fragment, which is why those fields are public. unbind sets every one of
 * them back to null and works once per binding.
 */
package com.veldafen.notebook.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;

public class CountdownFragment_ViewBinding implements Unbinder {
  private CountdownFragment target;

  public CountdownFragment_ViewBinding(CountdownFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found under source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.countdown_column_mode = Utils.findRequiredViewAsType(source, R.id.countdown_column_mode, "field 'countdown_column_mode'", LinearLayout.class);
    target.countdownindex_mode = Utils.findRequiredViewAsType(source, R.id.countdownindex_mode, "field 'countdownindex_mode'", LinearLayout.class);
    target.countdown_column_edit = Utils.findRequiredViewAsType(source, R.id.countdown_column_edit, "field 'countdown_column_edit'", TextView.class);
    target.add_countdown_column_btn = Utils.findRequiredViewAsType(source, R.id.add_countdown_column_btn, "field 'add_countdown_column_btn'", RelativeLayout.class);
    target.countdown_column_container = Utils.findRequiredViewAsType(source, R.id.countdown_column_container, "field 'countdown_column_container'", RecyclerView.class);
    target.countdown_count = Utils.findRequiredViewAsType(source, R.id.countdown_count, "field 'countdown_count'", TextView.class);
    target.countdown_title = Utils.findRequiredViewAsType(source, R.id.countdown_title, "field 'countdown_title'", TextView.class);
    target.countdownindex_container = Utils.findRequiredViewAsType(source, R.id.countdownindex_container, "field 'countdownindex_container'", RecyclerView.class);
    target.floataddbutton = Utils.findRequiredViewAsType(source, R.id.floataddbutton, "field 'floataddbutton'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountdownFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound view field of the fragment is null until a new binding is made.
    target.countdown_column_mode = null;
    target.countdownindex_mode = null;
    target.countdown_column_edit = null;
    target.add_countdown_column_btn = null;
    target.countdown_column_container = null;
    target.countdown_count = null;
    target.countdown_title = null;
    target.countdownindex_container = null;
    target.floataddbutton = null;
  }
}
