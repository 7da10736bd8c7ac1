/*
 * Binds EditColumnActivity's RecyclerView and back view by id and sets them back to null on
 * unbind. A missing or wrongly typed view makes the required lookup throw.
 */
package com.veldafen.notebook.ui.column;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;

public class EditColumnActivity_ViewBinding implements Unbinder {
  private EditColumnActivity target;

  public EditColumnActivity_ViewBinding(EditColumnActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public EditColumnActivity_ViewBinding(EditColumnActivity target, View source) {
    this.target = target;

    target.edit_column_container = Utils.findRequiredViewAsType(source, R.id.edit_column_container, "field 'edit_column_container'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
  }

  @Override
  public void unbind() {
    EditColumnActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_column_container = null;
    target.back = null;
  }
}
