/*
 * Binds EditCtColumnActivity's RecyclerView and back view, the latter from the ct_back id, and
 * sets both back to null on unbind. A missing or wrongly typed view makes the required lookup
 * throw.
 */
package com.veldafen.notebook.ui.column;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;

public class EditCtColumnActivity_ViewBinding implements Unbinder {
  private EditCtColumnActivity target;

  public EditCtColumnActivity_ViewBinding(EditCtColumnActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditCtColumnActivity_ViewBinding(EditCtColumnActivity target, View source) {
    this.target = target;

    target.edit_ctcolumn_container = Utils.findRequiredViewAsType(source, R.id.edit_ctcolumn_container, "field 'edit_ctcolumn_container'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ct_back, "field 'back'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCtColumnActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_ctcolumn_container = null;
    target.back = null;
  }
}
