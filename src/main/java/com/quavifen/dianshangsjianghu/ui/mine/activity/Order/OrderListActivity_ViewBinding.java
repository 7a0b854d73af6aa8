/*
 * Attaches OrderListActivity's tab layout and view pager fields to views under a root view. It
 * also sends taps on the title bar's right button to the activity's onClick. unbind clears both
 * fields, detaches that listener and drops the target, and a second unbind throws.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View view7f0903ab;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // With no root given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_list, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;

    // Detaching the listener stops the button from keeping the activity reachable.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
