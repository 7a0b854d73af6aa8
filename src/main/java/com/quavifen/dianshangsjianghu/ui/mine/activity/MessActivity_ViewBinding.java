/*
 * Assigns MessActivity's tab layout and ViewPager fields from a source view, which defaults to the
 * window's decor view. unbind nulls both fields and throws if called a second time. No click
 * listeners are set.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.CommonTabLayout;

public class MessActivity_ViewBinding implements Unbinder {
  private MessActivity target;

  public MessActivity_ViewBinding(MessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessActivity_ViewBinding(MessActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_mess_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_mess_layout, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
