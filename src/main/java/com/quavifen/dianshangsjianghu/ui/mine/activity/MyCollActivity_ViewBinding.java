package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCollActivity_ViewBinding implements Unbinder {
  private MyCollActivity target;

  private View titleRightView;

  public MyCollActivity_ViewBinding(MyCollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollActivity_ViewBinding(final MyCollActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_coll, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_coll, "field 'mViewPager'", ViewPager.class);
    target.incEmpty = Utils.findRequiredView(source, R.id.inc_my_coll_empty, "field 'incEmpty'");
    // Used only as a click target, not stored in a field; the clicked view is passed on so onClick
    // can check its id.
    titleRightView = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    titleRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.incEmpty = null;

    // Detaches the listener so later clicks no longer reach the released activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
