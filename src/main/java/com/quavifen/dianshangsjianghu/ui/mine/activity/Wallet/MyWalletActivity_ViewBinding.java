/*
 * Links MyWalletActivity's annotated fields to views found by id under a source view, and sends
 * clicks on the withdrawal and recharge views to its onClick. All binding happens in the
 * constructor; unbind later clears every field and listener and may be called only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0905de;

  private View view7f0905db;

  /**
   * With no source given, views are looked up under the activity window's decor view, so the
   * content layout must already be set.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_my_wallet_top, "field 'viewTop'", LinearLayout.class);
    target.tvMoenys = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_money_total, "field 'tvMoenys'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_money2, "field 'tvMoney2'", TextView.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_money3, "field 'tvMoney3'", TextView.class);
    target.tvUsableBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_usable_balance, "field 'tvUsableBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_wallet_withdrawal, "field 'tvWithdrawal' and method 'onClick'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_my_wallet_withdrawal, "field 'tvWithdrawal'", TextView.class);
    view7f0905de = view;
    // The debouncing listener ignores clicks that follow too quickly and passes the clicked view
    // on, so onClick's switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_my_wallet_recharge, "field 'tvRecharge'", TextView.class);
    view7f0905db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_wallet_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_wallet_layout, "field 'mViewPager'", ViewPager.class);
    target.smManger = Utils.findRequiredViewAsType(source, R.id.smar_my_wallet_manger, "field 'smManger'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvMoenys = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.tvMoney3 = null;
    target.tvUsableBalance = null;
    target.tvWithdrawal = null;
    target.tvRecharge = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.smManger = null;

    // Detaching the listeners means these views no longer hold a reference back to the activity.
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
    view7f0905db.setOnClickListener(null);
    view7f0905db = null;
  }
}
