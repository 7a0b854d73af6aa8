/*
 * Connects ResetPasswordActivity to its layout: it stores the phone, code and password inputs and
 * the send-code label in the activity. It also routes clicks on the send-code and submit views to
 * onClick, keeping both views so unbind can detach them. unbind clears all of this and may run
 * only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View viewSendCode;

  private View viewSubmit;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_reset_password_phone, "field 'edPhone'", EditText.class);
    // The send-code view is both a field and a click target, so it is found once, then cast to
    // TextView for the field and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.tv_reset_password_send_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_reset_password_send_code, "field 'tvGetCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound after the send-code listener; each lookup is independent, so the order has no effect.
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_reset_password_code, "field 'edCode'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_reset_password_new, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_password_sumbit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener means a quick double tap on submit runs the checks and the reset
    // request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because the references it would clear are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.tvGetCode = null;
    target.edCode = null;
    target.edPassword = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
