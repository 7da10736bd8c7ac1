/*
 * Connects the twelve public view fields of CountdownPreviewAcitivity to the views with matching
 * ids under a root view, and sets them back to null on unbind(). Every lookup is required, so
 * binding must happen after the activity's layout is in place.
 */
package com.veldafen.notebook.ui.countdown;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;

public class CountdownPreviewAcitivity_ViewBinding implements Unbinder {
  private CountdownPreviewAcitivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public CountdownPreviewAcitivity_ViewBinding(CountdownPreviewAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view is not of the given type; the
   * quoted field name goes into that error message.
   */
  public CountdownPreviewAcitivity_ViewBinding(CountdownPreviewAcitivity target, View source) {
    this.target = target;

    target.ct_preview_back_btn = Utils.findRequiredViewAsType(source, R.id.ct_preview_back_btn, "field 'ct_preview_back_btn'", ImageView.class);
    target.edit_countdown_btn = Utils.findRequiredViewAsType(source, R.id.edit_countdown_btn, "field 'edit_countdown_btn'", TextView.class);
    target.ct_preview_txt = Utils.findRequiredViewAsType(source, R.id.ct_preview_txt, "field 'ct_preview_txt'", TextView.class);
    target.ct_preview_date = Utils.findRequiredViewAsType(source, R.id.ct_preview_date, "field 'ct_preview_date'", TextView.class);
    target.ct_preview_week = Utils.findRequiredViewAsType(source, R.id.ct_preview_week, "field 'ct_preview_week'", TextView.class);
    target.ct_period_txt = Utils.findRequiredViewAsType(source, R.id.ct_period_txt, "field 'ct_period_txt'", TextView.class);
    target.day_txt = Utils.findRequiredViewAsType(source, R.id.day_txt, "field 'day_txt'", TextView.class);
    target.remark_txt = Utils.findRequiredViewAsType(source, R.id.remark_txt, "field 'remark_txt'", TextView.class);
    target.preview_share = Utils.findRequiredViewAsType(source, R.id.preview_share, "field 'preview_share'", Button.class);
    target.preview_delete = Utils.findRequiredViewAsType(source, R.id.preview_delete, "field 'preview_delete'", Button.class);
    target.share_container = Utils.findRequiredViewAsType(source, R.id.share_container, "field 'share_container'", LinearLayout.class);
    target.ct_share_container_parent = Utils.findRequiredViewAsType(source, R.id.ct_share_container_parent, "field 'ct_share_container_parent'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CountdownPreviewAcitivity target = this.target;
    // A second unbind() throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so this binder holds no
    // activity afterwards.
    this.target = null;

    target.ct_preview_back_btn = null;
    target.edit_countdown_btn = null;
    target.ct_preview_txt = null;
    target.ct_preview_date = null;
    target.ct_preview_week = null;
    target.ct_period_txt = null;
    target.day_txt = null;
    target.remark_txt = null;
    target.preview_share = null;
    target.preview_delete = null;
    target.share_container = null;
    target.ct_share_container_parent = null;
  }
}
