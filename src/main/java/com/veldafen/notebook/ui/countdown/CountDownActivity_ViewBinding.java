/*
 * Finds each view field of CountDownActivity by id under the given root and connects the clickable
 * ones to the activity's onClick. Each view named in the activity's @OnClick gets a debouncing
 * listener and is kept in a field so unbind can detach it. unbind also sets every view field on
 * the activity to null. The views must exist with the expected types or the lookup throws, and
 * unbind may be called only once.
 */
package com.veldafen.notebook.ui.countdown;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veldafen.notebook.R;

public class CountDownActivity_ViewBinding implements Unbinder {
  private CountDownActivity target;

  /**
   * The views that got click listeners, kept only so unbind can remove those listeners.
   */
  private View view7f0900e5;

  private View view7f0900ff;

  private View view7f090075;

  private View view7f0900bb;

  private View view7f090090;

  public CountDownActivity_ViewBinding(CountDownActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CountDownActivity_ViewBinding(final CountDownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // click method. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.finish_head, "field 'finishHead' and method 'onClick'");
    target.finishHead = Utils.castView(view, R.id.finish_head, "field 'finishHead'", ImageView.class);
    view7f0900e5 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_save, "field 'headSave' and method 'onClick'");
    target.headSave = Utils.castView(view, R.id.head_save, "field 'headSave'", TextView.class);
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.arrows = Utils.findRequiredViewAsType(source, R.id.arrows, "field 'arrows'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bgcolor, "field 'bgcolor' and method 'onClick'");
    target.bgcolor = Utils.castView(view, R.id.bgcolor, "field 'bgcolor'", RelativeLayout.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onClick'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", RelativeLayout.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stick = Utils.findRequiredViewAsType(source, R.id.stick, "field 'stick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.class_type, "field 'classType' and method 'onClick'");
    // classType is declared as a plain View, so it is stored without a cast.
    target.classType = view;
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.editImport = Utils.findRequiredViewAsType(source, R.id.edit_import, "field 'editImport'", EditText.class);
    target.switchCompile = Utils.findRequiredViewAsType(source, R.id.switch_compile, "field 'switchCompile'", SwitchCompat.class);
    target.screen_open_state = Utils.findRequiredViewAsType(source, R.id.screen_open_state, "field 'screen_open_state'", SwitchCompat.class);
    target.compileHeadline = Utils.findRequiredViewAsType(source, R.id.compile_headline, "field 'compileHeadline'", EditText.class);
    target.classTypeValue = Utils.findRequiredViewAsType(source, R.id.class_type_value, "field 'classTypeValue'", TextView.class);
    target.compileBg = Utils.findRequiredView(source, R.id.compile_bg, "field 'compileBg'");
    target.compileDate = Utils.findRequiredViewAsType(source, R.id.compile_date, "field 'compileDate'", TextView.class);
  }

  @Override
  public void unbind() {
    CountDownActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishHead = null;
    target.headTitle = null;
    target.headSave = null;
    target.arrows = null;
    target.bgcolor = null;
    target.date = null;
    target.stick = null;
    target.classType = null;
    target.remark = null;
    target.editImport = null;
    target.switchCompile = null;
    target.screen_open_state = null;
    target.compileHeadline = null;
    target.classTypeValue = null;
    target.compileBg = null;
    target.compileDate = null;

    // Clearing the listener on each kept view removes whatever listener is set at that moment,
    // including ones the activity set itself in initData.
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
