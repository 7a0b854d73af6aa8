/*
 * Finds the cancel and confirm buttons in PcLandActivity's layout and gives each a debounced click
 * listener that calls the activity's onClick. The two views are kept so that unbind can remove
 * those listeners again.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class PcLandActivity_ViewBinding implements Unbinder {
  private PcLandActivity target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PcLandActivity_ViewBinding(PcLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PcLandActivity_ViewBinding(final PcLandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_pc_land_cancel, "method 'onClick'");
    cancelView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread's next frame,
    // so a double tap sends only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pc_land_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
