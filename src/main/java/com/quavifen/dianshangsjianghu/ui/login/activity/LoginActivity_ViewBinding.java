/*
 * Wires the login screen's layout to LoginActivity with ButterKnife. The constructor looks up each
 * view by resource id, stores it into the activity's fields and attaches click listeners, and
 * unbind later clears those same fields and listeners. Twelve views get listeners, and all of them
 * forward to the single target.onClick, which tells the buttons apart by the View it is passed.
 * Every lookup is required, so the activity's layout must already be in place when the binding is
 * built, and unbind may run only once per binding.
 */
package com.quavifen.dianshangsjianghu.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields. It becomes null on the first unbind, which is
   * how a second call is detected.
   */
  private LoginActivity target;

  /**
   * Each of these twelve fields keeps a view that got a click listener, including views with no
   * matching field on the activity, so unbind can detach the listener later.
   */
  private View tvBtView;

  private View linAgreementView;

  private View tvToLandView;

  private View tvGetCodeView;

  private View tvWxView;

  private View tvQqView;

  private View tvWbView;

  private View tvPhoneView;

  private View tvUserAgreementView;

  private View tvPrivacyAgreementView;

  private View tvRegisterView;

  private View tvForgetPasswordView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * rather than one subtree.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Those listeners keep the
   * activity reachable from its views until unbind detaches them.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has the wrong type. A layout change that drops or retypes one of these
    // ids therefore fails here at bind time, not later as a null field.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_login_account, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_login_code, "field 'edCode'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_login_password, "field 'edPassword'", EditText.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_login_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_login_tip2, "field 'tvTip2'", TextView.class);
    target.linLand = Utils.findRequiredViewAsType(source, R.id.lin_login_land, "field 'linLand'", LinearLayout.class);
    // viewLand, viewCode, viewCode2 and viewPassword are kept as plain View, so no type check is
    // made for them.
    target.viewLand = Utils.findRequiredView(source, R.id.view_login_land, "field 'viewLand'");
    target.linCode = Utils.findRequiredViewAsType(source, R.id.lin_login_code, "field 'linCode'", LinearLayout.class);
    target.viewCode = Utils.findRequiredView(source, R.id.view_login_code, "field 'viewCode'");
    target.viewCode2 = Utils.findRequiredView(source, R.id.view_login_code2, "field 'viewCode2'");
    target.linPassword = Utils.findRequiredViewAsType(source, R.id.lin_login_password, "field 'linPassword'", LinearLayout.class);
    target.viewPassword = Utils.findRequiredView(source, R.id.view_login_password, "field 'viewPassword'");
    target.linLandBt = Utils.findRequiredViewAsType(source, R.id.lin_login_land_bt, "field 'linLandBt'", LinearLayout.class);
    target.linLoginType = Utils.findRequiredViewAsType(source, R.id.lin_login_type, "field 'linLoginType'", LinearLayout.class);
    // The view is fetched once as a plain View, then cast for the field and also kept in tvBtView,
    // so one View object carries both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_login_bt, "field 'tvBt' and method 'onClick'");
    target.tvBt = Utils.castView(view, R.id.tv_login_bt, "field 'tvBt'", TextView.class);
    tvBtView = view;
    // DebouncingOnClickListener drops a click that comes in after another debounced click but
    // before the main thread re-enables clicks. A fast double tap on this view therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_login_agreement, "field 'linAgreement' and method 'onClick'");
    target.linAgreement = Utils.castView(view, R.id.lin_login_agreement, "field 'linAgreement'", LinearLayout.class);
    linAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_login_password_tip, "field 'tvPasswordTip'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_login_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_to_land_str, "field 'tvToLand' and method 'onClick'");
    target.tvToLand = Utils.castView(view, R.id.tv_to_land_str, "field 'tvToLand'", TextView.class);
    tvToLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_send_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_login_send_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views serve only as click targets: the activity has no field for them, so
    // this class holds their only reference.
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'onClick'");
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wb, "method 'onClick'");
    tvWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onClick'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
    tvPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "method 'onClick'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is read and cleared before anything else, so a repeat call throws instead of clearing
    // an already detached activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the twenty fields bound above. The activity must not use them after unbind.
    target.edPhone = null;
    target.edCode = null;
    target.edPassword = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.linLand = null;
    target.viewLand = null;
    target.linCode = null;
    target.viewCode = null;
    target.viewCode2 = null;
    target.linPassword = null;
    target.viewPassword = null;
    target.linLandBt = null;
    target.linLoginType = null;
    target.tvBt = null;
    target.linAgreement = null;
    target.tvPasswordTip = null;
    target.cbAgreement = null;
    target.tvToLand = null;
    target.tvGetCode = null;

    // Removing each listener breaks the link from the view back to the captured activity. Nulling
    // the field then drops this binding's own hold on the view.
    tvBtView.setOnClickListener(null);
    tvBtView = null;
    linAgreementView.setOnClickListener(null);
    linAgreementView = null;
    tvToLandView.setOnClickListener(null);
    tvToLandView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWbView.setOnClickListener(null);
    tvWbView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
