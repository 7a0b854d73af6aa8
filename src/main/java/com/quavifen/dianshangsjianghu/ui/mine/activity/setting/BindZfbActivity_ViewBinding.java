/*
 * Connects BindZfbActivity's layout to its fields and click handler. The constructor finds each
 * required view under the source view and assigns it to the activity. The send-code and submit
 * views get debounced listeners that forward to the activity's onClick. Those two views are stored
 * so that unbind can detach them. unbind clears every field and may be called only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class BindZfbActivity_ViewBinding implements Unbinder {
  private BindZfbActivity target;

  private View view7f090497;

  private View view7f090498;

  public BindZfbActivity_ViewBinding(BindZfbActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BindZfbActivity_ViewBinding(final BindZfbActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup reports when this id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.tv_bind_zfb_send_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_bind_zfb_send_code, "field 'tvGetCode'", TextView.class);
    view7f090497 = view;
    // Debouncing drops rapid repeat taps, so the code request and the password popup are not
    // triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_bind_zbf_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_bind_zfb_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_zfb_sumbit, "field 'tvSumbit' and method 'onClick'");
    target.tvSumbit = Utils.castView(view, R.id.tv_bind_zfb_sumbit, "field 'tvSumbit'", TextView.class);
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edBindZbfUser = Utils.findRequiredViewAsType(source, R.id.ed_bind_zbf_user, "field 'edBindZbfUser'", EditText.class);
  }

  @Override
  public void unbind() {
    BindZfbActivity target = this.target;
    // Nulling target first turns a second unbind into an IllegalStateException instead of a silent
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvSumbit = null;
    target.edBindZbfUser = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
    view7f090498.setOnClickListener(null);
    view7f090498 = null;
  }
}
