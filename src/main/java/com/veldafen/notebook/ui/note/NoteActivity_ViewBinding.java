/*
 * Fills NoteActivity's six view fields by looking each id up under a root view, the window's decor
 * view by default, and casting it. A missing view or one of the wrong type throws, with the field
 * name in the message. unbind nulls the fields and may be called only once.
 */
package com.veldafen.notebook.ui.note;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.chinalwb.are.AREditor;
import com.veldafen.notebook.R;
import com.veldafen.notebook.view.spinnerview.NiceSpinner;

public class NoteActivity_ViewBinding implements Unbinder {
  private NoteActivity target;

  public NoteActivity_ViewBinding(NoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteActivity_ViewBinding(NoteActivity target, View source) {
    this.target = target;

    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.save_note = Utils.findRequiredViewAsType(source, R.id.save_note, "field 'save_note'", TextView.class);
    target.note_title = Utils.findRequiredViewAsType(source, R.id.note_title, "field 'note_title'", EditText.class);
    target.note_column = Utils.findRequiredViewAsType(source, R.id.note_column, "field 'note_column'", NiceSpinner.class);
    target.note_date = Utils.findRequiredViewAsType(source, R.id.note_date, "field 'note_date'", TextView.class);
    target.arEditor = Utils.findRequiredViewAsType(source, R.id.areditor, "field 'arEditor'", AREditor.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of running again.
    NoteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.back_btn = null;
    target.save_note = null;
    target.note_title = null;
    target.note_column = null;
    target.note_date = null;
    target.arEditor = null;
  }
}
