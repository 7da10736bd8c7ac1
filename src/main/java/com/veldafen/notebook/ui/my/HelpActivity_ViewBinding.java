/*
 * Connects the four view fields of HelpActivity to views found by id under a root view and sets
 * them back to null on unbind(); each lookup fails if its view is missing or has another type.
 */
package com.veldafen.notebook.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must be set before binding.
   */
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.help_back_btn = Utils.findRequiredViewAsType(source, R.id.help_back_btn, "field 'help_back_btn'", ImageView.class);
    target.help_title = Utils.findRequiredViewAsType(source, R.id.help_title, "field 'help_title'", TextView.class);
    target.help_webview = Utils.findRequiredViewAsType(source, R.id.help_webview, "field 'help_webview'", WebView.class);
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_back_btn = null;
    target.help_title = null;
    target.help_webview = null;
    target.loading_bar = null;
  }
}
