/*
 * Assigns MyFragment's three row fields from the inflated layout by id and type; unbind() clears
 * them and the target, and throws if called a second time.
 */
package com.veldafen.notebook.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a RelativeLayout, so a missing row
    // fails at bind time.
    target.user_agreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'user_agreement'", RelativeLayout.class);
    target.privacy_policy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacy_policy'", RelativeLayout.class);
    target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_agreement = null;
    target.privacy_policy = null;
    target.suggestion = null;
  }
}
