/*
 * Connects AboutActivity to its layout. The constructor looks up the two text fields and the six
 * about entries under the given root, and routes clicks on each entry to AboutActivity.onClick.
 * Each entry view is kept in its own field so that unbind can detach its listener later. unbind
 * may run only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AboutActivity target;

  private View view2131297394;

  private View view2131297395;

  private View view2131297396;

  private View view2131297397;

  private View view2131297398;

  private View view2131297399;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // is not a TextView, so renaming these layout ids breaks binding as soon as the screen opens.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvVersion'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_about_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_about_title1, "method 'onClick'");
    view2131297394 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_title2, "method 'onClick'");
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_title3, "method 'onClick'");
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_title4, "method 'onClick'");
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_title5, "method 'onClick'");
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_title6, "method 'onClick'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvTip = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through the anonymous listeners.
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
