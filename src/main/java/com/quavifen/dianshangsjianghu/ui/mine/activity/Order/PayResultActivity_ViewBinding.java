package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

/**
 * Binds PayResultActivity's result lines and sends taps on "view order" and "done" to
 * PayResultActivity.onClick. unbind() may be called only once.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * The clickable views are also kept here so unbind() can detach their listeners after the
   * target's own fields have been set to null.
   */
  private View tvLookView;

  private View tvPayResultFinishView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout without one of these ids makes the binding throw, and
    // the quoted text names the field in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_price, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_title, "field 'tvTitle'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_order_id, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_result_look, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.tv_pay_result_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view takes clicks but has no field in the target, so the reference kept here is the
    // only one unbind() can clear.
    view = Utils.findRequiredView(source, R.id.tv_pay_result_finish, "method 'onClick'");
    tvPayResultFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvOrderId = null;
    target.tvTime = null;
    target.tvLook = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvPayResultFinishView.setOnClickListener(null);
    tvPayResultFinishView = null;
  }
}
