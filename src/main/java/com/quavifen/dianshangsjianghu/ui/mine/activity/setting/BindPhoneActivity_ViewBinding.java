/*
 * Connects BindPhoneActivity's layout to its fields and click handler. The constructor looks up
 * each required view under the source view and assigns it to the activity. The send-code and
 * submit views also get debounced listeners that forward to the activity's onClick. Those two
 * views are kept in fields so that unbind can detach their listeners later. Construction must come
 * before unbind, and unbind works only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f090495;

  private View view7f090496;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the required lookup reports if this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_send_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_bind_phone_send_code, "field 'tvGetCode'", TextView.class);
    view7f090495 = view;
    // The debouncing listener drops a burst of rapid taps, so one tap triggers only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edOld = Utils.findRequiredViewAsType(source, R.id.ed_bind_phone_old, "field 'edOld'", EditText.class);
    target.edNew = Utils.findRequiredViewAsType(source, R.id.ed_bind_phone_new, "field 'edNew'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_bind_phone_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_sumbit, "field 'tvSumbit' and method 'onClick'");
    target.tvSumbit = Utils.castView(view, R.id.tv_bind_phone_sumbit, "field 'tvSumbit'", TextView.class);
    view7f090496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first means a second unbind fails here instead of running over fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.edOld = null;
    target.edNew = null;
    target.edCode = null;
    target.tvSumbit = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f090496.setOnClickListener(null);
    view7f090496 = null;
  }
}
