/*
 * Connects WalletBtActivity's annotated fields to the views under a root view and sends clicks on
 * the two method rows and the submit button to its onClick. The constructor has to run before the
 * activity uses those fields. unbind clears the fields and the listeners a single time, and
 * calling it a second time throws.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class WalletBtActivity_ViewBinding implements Unbinder {
  private WalletBtActivity target;

  /**
   * These three clickable views are kept so that unbind can remove their listeners.
   */
  private View linCheckZfbView;
  private View linCheckWxView;
  private View tvBtView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public WalletBtActivity_ViewBinding(WalletBtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A findRequired or castView call throws IllegalStateException naming the field when the id is
   * missing or has a different type, so a layout mismatch shows up here and not later as a null.
   */
  public WalletBtActivity_ViewBinding(final WalletBtActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bt_top_tip, "field 'tvTopTip'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_wallet_bt_money, "field 'edMoney'", EditText.class);
    target.linWithdrawableMoney = Utils.findRequiredViewAsType(source, R.id.lin_wallet_bt_withdrawable_moeny, "field 'linWithdrawableMoney'", LinearLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvwallet_bt_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvwallet_bt_tip2, "field 'tvTip2'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bt_type, "field 'tvType'", TextView.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bt_check_zfb_str, "field 'tvZfb'", TextView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bt_check_wx_str, "field 'tvWX'", TextView.class);
    target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_wallet_bt_check_zfb, "field 'rbZfb'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wallet_bt_check_wx, "field 'rbWx'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.lin_wallet_bt_check_zfb, "field 'linCheckZfb' and method 'onClick'");
    target.linCheckZfb = Utils.castView(view, R.id.lin_wallet_bt_check_zfb, "field 'linCheckZfb'", LinearLayout.class);
    linCheckZfbView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wallet_bt_check_wx, "field 'linCheckWx' and method 'onClick'");
    target.linCheckWx = Utils.castView(view, R.id.lin_wallet_bt_check_wx, "field 'linCheckWx'", LinearLayout.class);
    linCheckWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_bt, "field 'tvBt' and method 'onClick'");
    target.tvBt = Utils.castView(view, R.id.tv_wallet_bt, "field 'tvBt'", TextView.class);
    tvBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvWalletMoeny = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bt_withdrawable_moeny, "field 'tvWalletMoeny'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletBtActivity target = this.target;
    // target is set to null first, so a second call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTip = null;
    target.edMoney = null;
    target.linWithdrawableMoney = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvType = null;
    target.tvZfb = null;
    target.tvWX = null;
    target.rbZfb = null;
    target.rbWx = null;
    target.linCheckZfb = null;
    target.linCheckWx = null;
    target.tvBt = null;
    target.tvWalletMoeny = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    linCheckZfbView.setOnClickListener(null);
    linCheckZfbView = null;
    linCheckWxView.setOnClickListener(null);
    linCheckWxView = null;
    tvBtView.setOnClickListener(null);
    tvBtView = null;
  }
}
