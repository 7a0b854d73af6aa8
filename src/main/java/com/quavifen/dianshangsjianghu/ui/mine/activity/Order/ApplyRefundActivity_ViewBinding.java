/*
 * Connects ApplyRefundActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up the tab layout, the pager and the title bar's right button, and routes
 * clicks on that button to onClick through a debouncing listener. unbind clears all of this and
 * may run only once, because a second call throws.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  /**
   * Kept so that unbind can detach the click listener from the right button.
   */
  private View view2131297195;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_apply_refund, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_apply_refund, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
