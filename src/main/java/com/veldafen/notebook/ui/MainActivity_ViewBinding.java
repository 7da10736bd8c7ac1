/*
 * Binds MainActivity's five @BindView fields to their views by id, and clears them again on
 * unbind. The one-argument constructor looks the views up from the window's decor view. The
 * two-argument constructor searches any root it is given.
 */
package com.veldafen.notebook.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // is not of the given class.
    target.gdfg_container = Utils.findRequiredViewAsType(source, R.id.gdfg_container, "field 'gdfg_container'", FrameLayout.class);
    target.bottom_nav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottom_nav'", RadioGroup.class);
    target.gd_home = Utils.findRequiredViewAsType(source, R.id.gd_home, "field 'gd_home'", RadioButton.class);
    target.gd_countdown = Utils.findRequiredViewAsType(source, R.id.gd_countdown, "field 'gd_countdown'", RadioButton.class);
    target.gd_my = Utils.findRequiredViewAsType(source, R.id.gd_my, "field 'gd_my'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared first. The fields are then set to null, so
    // the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gdfg_container = null;
    target.bottom_nav = null;
    target.gd_home = null;
    target.gd_countdown = null;
    target.gd_my = null;
  }
}
