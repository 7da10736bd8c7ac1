/*
 * Binds the preview activity's view fields to views found by id in its layout, and clears them
 * again on unbind.
 */
package com.veldafen.notebook.ui.note;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.chinalwb.are.AREditor;
import com.veldafen.notebook.R;

public class NotePreviewActivity_ViewBinding implements Unbinder {
  private NotePreviewActivity target;

  public NotePreviewActivity_ViewBinding(NotePreviewActivity target) {
    // With no root view given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NotePreviewActivity_ViewBinding(NotePreviewActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name is
    // used in the error message if the view is missing.
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.preview_back_btn, "field 'back_btn'", ImageView.class);
    target.preview_edit_note = Utils.findRequiredViewAsType(source, R.id.preview_edit_note, "field 'preview_edit_note'", TextView.class);
    target.note_date = Utils.findRequiredViewAsType(source, R.id.preview_note_date, "field 'note_date'", TextView.class);
    target.arEditor = Utils.findRequiredViewAsType(source, R.id.preview_areditor, "field 'arEditor'", AREditor.class);
    target.preview_note_bottom_nav = Utils.findRequiredViewAsType(source, R.id.preview_note_bottom_nav, "field 'preview_note_bottom_nav'", LinearLayout.class);
    target.preview_note_share = Utils.findRequiredViewAsType(source, R.id.preview_note_share, "field 'preview_note_share'", Button.class);
    target.preview_note_delete = Utils.findRequiredViewAsType(source, R.id.preview_note_delete, "field 'preview_note_delete'", Button.class);
  }

  @Override
  public void unbind() {
    NotePreviewActivity target = this.target;
    // unbind can run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds references to its views.
    target.back_btn = null;
    target.preview_edit_note = null;
    target.note_date = null;
    target.arEditor = null;
    target.preview_note_bottom_nav = null;
    target.preview_note_share = null;
    target.preview_note_delete = null;
  }
}
