/*
 * Connects HomeFragment's public view fields to the views of its inflated layout and disconnects
 * them again. The constructor looks each field up by id in source and casts it to the field's
 * type; unbind() nulls the same fields and drops the target, so it can run only once per binding.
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(), which sets it to null and then treats null as the already-unbound
   * marker.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the quoted field in the message, so a layout that drops one of these ids fails
    // here instead of later on a null field.
    target.column_mode = Utils.findRequiredViewAsType(source, R.id.column_mode, "field 'column_mode'", LinearLayout.class);
    target.noteindex_mode = Utils.findRequiredViewAsType(source, R.id.noteindex_mode, "field 'noteindex_mode'", LinearLayout.class);
    target.gd_column_edit = Utils.findRequiredViewAsType(source, R.id.gd_column_edit, "field 'gd_column_edit'", TextView.class);
    target.add_column_btn = Utils.findRequiredViewAsType(source, R.id.add_column_btn, "field 'add_column_btn'", RelativeLayout.class);
    target.column_container = Utils.findRequiredViewAsType(source, R.id.column_container, "field 'column_container'", RecyclerView.class);
    target.note_count = Utils.findRequiredViewAsType(source, R.id.note_count, "field 'note_count'", TextView.class);
    target.home_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'home_title'", TextView.class);
    target.noteindex_container = Utils.findRequiredViewAsType(source, R.id.noteindex_container, "field 'noteindex_container'", RecyclerView.class);
    target.add_note = Utils.findRequiredViewAsType(source, R.id.add_note, "field 'add_note'", TextView.class);
    target.note_icon = Utils.findRequiredViewAsType(source, R.id.note_icon, "field 'note_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.column_mode = null;
    target.noteindex_mode = null;
    target.gd_column_edit = null;
    target.add_column_btn = null;
    target.column_container = null;
    target.note_count = null;
    target.home_title = null;
    target.noteindex_container = null;
    target.add_note = null;
    target.note_icon = null;
  }
}
