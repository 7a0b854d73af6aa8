/*
 * Finds each view in a source view that the activity's @BindView fields need, casts it and assigns
 * it to the activity. It also attaches debounced click listeners to the two clickable views, and
 * both forward to target.onClick. The one-argument constructor uses the activity's window decor
 * view as the source. unbind nulls every field, removes both listeners and may run only once; a
 * second call throws.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there; that null is how a repeated unbind is detected.
   */
  private HomePageActivity target;

  /**
   * Both click views are kept only so unbind can remove their listeners.
   */
  private View applyAuthView;
  private View lookPhoneView;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Lookups run against the whole window, so the activity's content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.coll = Utils.findRequiredViewAsType(source, R.id.coll_home_page, "field 'coll'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar_home_page, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home_page, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_home_page_name, "field 'tvName'", TextView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_home_page_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvPraisedNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_praised_num, "field 'tvPraisedNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans_num, "field 'tvFansNum'", TextView.class);
    // tvApplyAuth is both a field and a click target, so it is looked up once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_home_page_apply_auth, "field 'tvApplyAuth' and method 'onClick'");
    target.tvApplyAuth = Utils.castView(view, R.id.tv_home_page_apply_auth, "field 'tvApplyAuth'", TextView.class);
    applyAuthView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_home_page_auth, "field 'tvAuth'", TextView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_home_page_autograph, "field 'tvAutograph'", TextView.class);
    target.tvAuth2 = Utils.findRequiredViewAsType(source, R.id.tv_home_page_auth2, "field 'tvAuth2'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_home_page_phone, "field 'tvPhone'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_home_page_auth, "field 'ivAuth'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_page_address, "field 'tvAddress'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_page, "field 'mViewPager'", ViewPager.class);
    // view1, view2 and incEmpty are plain View fields, so they need no cast.
    target.view1 = Utils.findRequiredView(source, R.id.view_home_page1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_home_page2, "field 'view2'");
    target.smManger = Utils.findRequiredViewAsType(source, R.id.smar_manger_home_page, "field 'smManger'", SmartRefreshLayout.class);
    target.incEmpty = Utils.findRequiredView(source, R.id.inc_home_page_empty, "field 'incEmpty'");
    // The look-phone view has no field; only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_hone_page_look_phone, "method 'onClick'");
    lookPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails on the check above.
    this.target = null;

    target.coll = null;
    target.appbar = null;
    target.tabLayout = null;
    target.tvName = null;
    target.rivHeader = null;
    target.tvPraisedNum = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvApplyAuth = null;
    target.tvAuth = null;
    target.tvAutograph = null;
    target.tvAuth2 = null;
    target.tvPhone = null;
    target.ivAuth = null;
    target.tvAddress = null;
    target.mViewPager = null;
    target.view1 = null;
    target.view2 = null;
    target.smManger = null;
    target.incEmpty = null;

    // The listeners capture the activity, so removing them lets the views drop that reference.
    applyAuthView.setOnClickListener(null);
    applyAuthView = null;
    lookPhoneView.setOnClickListener(null);
    lookPhoneView = null;
  }
}
