/*
 * Binds ShareActivity's view fields to the layout and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given view.
 * Each id is looked up with findRequiredViewAsType, which fails if the id is absent or the view
 * has another type. unbind nulls every field and drops the target, so a second unbind throws.
 */
package com.veldafen.notebook.ui.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldafen.notebook.R;
import com.veldafen.notebook.view.largeimage.LargeImageView;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // The decor view holds the activity's whole content, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.mLargeImage = Utils.findRequiredViewAsType(source, R.id.largeImage, "field 'mLargeImage'", LargeImageView.class);
    target.share_friend = Utils.findRequiredViewAsType(source, R.id.share_friend, "field 'share_friend'", LinearLayout.class);
    target.share_wxzone = Utils.findRequiredViewAsType(source, R.id.share_wxzone, "field 'share_wxzone'", LinearLayout.class);
    target.share_back_btn = Utils.findRequiredViewAsType(source, R.id.share_back_btn, "field 'share_back_btn'", ImageView.class);
    target.share_parent = Utils.findRequiredViewAsType(source, R.id.share_parent, "field 'share_parent'", FrameLayout.class);
    target.share_savephoto = Utils.findRequiredViewAsType(source, R.id.share_savephoto, "field 'share_savephoto'", TextView.class);
    target.share_cancel = Utils.findRequiredViewAsType(source, R.id.share_cancel, "field 'share_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder keeps no reference to the activity afterwards.
    this.target = null;

    target.mLargeImage = null;
    target.share_friend = null;
    target.share_wxzone = null;
    target.share_back_btn = null;
    target.share_parent = null;
    target.share_savephoto = null;
    target.share_cancel = null;
  }
}
