package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds OrderRefundActivity's order header, refund info, form fields and photo grid, and sends taps
 * on the add-photo and submit views to OrderRefundActivity.onClick. unbind() may be called only once.
 */
public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  /**
   * The clickable views are also kept here so unbind() can detach their listeners after the
   * target's own fields have been set to null.
   */
  private View ivOrderRefundPicView;

  private View tvOrderRefundSumbitView;

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout without one of these ids makes the binding throw, and
    // the quoted text names the field in that error.
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_order_refund_img, "field 'rivImg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_num, "field 'tvNum'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_end_day, "field 'tvEndDay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_price, "field 'tvPrice'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_prompt, "field 'tvPrompt'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_order_refund_content, "field 'edContent'", EditText.class);
    target.recImg = Utils.findRequiredViewAsType(source, R.id.rec_order_refund_img, "field 'recImg'", RecyclerView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_order_refund_phone, "field 'edPhone'", EditText.class);
    // These views take clicks but have no field in the target, so the references kept here are
    // the only ones unbind() can clear.
    view = Utils.findRequiredView(source, R.id.iv_order_refund_pic, "method 'onClick'");
    ivOrderRefundPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_refund_sumbit, "method 'onClick'");
    tvOrderRefundSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivImg = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvPayPrice = null;
    target.tvEndDay = null;
    target.tvPrice = null;
    target.tvPrompt = null;
    target.edContent = null;
    target.recImg = null;
    target.edPhone = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    ivOrderRefundPicView.setOnClickListener(null);
    ivOrderRefundPicView = null;
    tvOrderRefundSumbitView.setOnClickListener(null);
    tvOrderRefundSumbitView = null;
  }
}
