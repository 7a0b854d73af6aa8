package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

/**
 * Binds TradePasswordActivity's fields and sends taps on the send-code button, the two password
 * fields and the submit button to TradePasswordActivity.onClick. unbind() may be called only once.
 */
public class TradePasswordActivity_ViewBinding implements Unbinder {
  private TradePasswordActivity target;

  /**
   * The clickable views are also kept here so unbind() can detach their listeners after the
   * target's own fields have been set to null.
   */
  private View tvGetCodeView;

  private View edPasswordView;

  private View edConfirmView;

  private View tvTradePasswordSumbitView;

  public TradePasswordActivity_ViewBinding(TradePasswordActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TradePasswordActivity_ViewBinding(final TradePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout without one of these ids makes the binding throw, and
    // the quoted text names the field in that error.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_trade_password_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_trade_password_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_trade_password_send_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_trade_password_send_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_trade_password_new, "field 'edPassword' and method 'onClick'");
    target.edPassword = Utils.castView(view, R.id.ed_trade_password_new, "field 'edPassword'", EditText.class);
    edPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_trade_password_confirm, "field 'edConfirm' and method 'onClick'");
    target.edConfirm = Utils.castView(view, R.id.ed_trade_password_confirm, "field 'edConfirm'", EditText.class);
    edConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view takes clicks but has no field in the target, so the reference kept here is the
    // only one unbind() can clear.
    view = Utils.findRequiredView(source, R.id.tv_trade_password_sumbit, "method 'onClick'");
    tvTradePasswordSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TradePasswordActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.edPassword = null;
    target.edConfirm = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    edPasswordView.setOnClickListener(null);
    edPasswordView = null;
    edConfirmView.setOnClickListener(null);
    edConfirmView = null;
    tvTradePasswordSumbitView.setOnClickListener(null);
    tvTradePasswordSumbitView = null;
  }
}
