/*
 * Fills NoteIndexActivity's four view fields by looking each id up under a root view, the window's
 * decor view by default, and casting it, throwing with the field name if a view is missing or of
 * the wrong type. unbind nulls them and may be called only once.
 */
package com.veldafen.notebook.ui.note;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;
import com.veldafen.notebook.view.spinnerview.NiceSpinner;

public class NoteIndexActivity_ViewBinding implements Unbinder {
  private NoteIndexActivity target;

  public NoteIndexActivity_ViewBinding(NoteIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteIndexActivity_ViewBinding(NoteIndexActivity target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.note_column, "field 'spinner'", NiceSpinner.class);
    target.noteindex_container = Utils.findRequiredViewAsType(source, R.id.noteindex_container, "field 'noteindex_container'", RecyclerView.class);
    target.add_note = Utils.findRequiredViewAsType(source, R.id.add_note, "field 'add_note'", TextView.class);
    target.noteindex_back = Utils.findRequiredViewAsType(source, R.id.noteindex_back, "field 'noteindex_back'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a second unbind throw IllegalStateException instead of
    // running again.
    NoteIndexActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.spinner = null;
    target.noteindex_container = null;
    target.add_note = null;
    target.noteindex_back = null;
  }
}
