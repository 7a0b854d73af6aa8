/*
 * Links RefundDetailsActivity's annotated fields to views in its layout and sends both button
 * clicks to onViewClicked. The constructor looks up every view by id, failing if one is absent or
 * of the wrong type. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears the activity's view references and listeners, and it can succeed only once per binding.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null, the bindings are live.
   */
  private RefundDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener placed on tv_refund_details_bt2; bt1View does the
   * same for the other button.
   */
  private View bt2View;

  private View bt1View;

  /**
   * Activity form of the constructor: it searches the whole window from its decor view, so the
   * content view must already be set.
   */
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field description, if the id is missing or the view is not
    // of the expected class.
    target.tvRefundDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_status, "field 'tvRefundDetailsStatus'", TextView.class);
    target.tvRefundDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_type, "field 'tvRefundDetailsType'", TextView.class);
    target.rivRefundDetailsImg = Utils.findRequiredViewAsType(source, R.id.riv_refund_details_img, "field 'rivRefundDetailsImg'", RoundedImageView.class);
    target.tvRefundDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_title, "field 'tvRefundDetailsTitle'", TextView.class);
    target.tvRefundDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_price, "field 'tvRefundDetailsPrice'", TextView.class);
    target.tvRefundDetailsNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_num, "field 'tvRefundDetailsNum'", TextView.class);
    target.tvOrderRefundEndDay = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_end_day, "field 'tvOrderRefundEndDay'", TextView.class);
    target.tvOrderRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_price, "field 'tvOrderRefundPrice'", TextView.class);
    target.tvOrderRefundContent = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_content, "field 'tvOrderRefundContent'", TextView.class);
    target.recOrderRefundImg = Utils.findRequiredViewAsType(source, R.id.rec_order_refund_img, "field 'recOrderRefundImg'", RecyclerView.class);
    target.edOrderRefundPhone = Utils.findRequiredViewAsType(source, R.id.ed_order_refund_phone, "field 'edOrderRefundPhone'", TextView.class);
    target.tvOrderRefundReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reply_content, "field 'tvOrderRefundReplyContent'", TextView.class);
    target.linRefundDetailsReply = Utils.findRequiredViewAsType(source, R.id.lin_refund_details_reply, "field 'linRefundDetailsReply'", LinearLayout.class);
    target.tvRefundDetailsIdStr = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_id_str, "field 'tvRefundDetailsIdStr'", TextView.class);
    target.tvRefundDetailsId = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_id, "field 'tvRefundDetailsId'", TextView.class);
    target.tvRefundDetailsTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_time_str, "field 'tvRefundDetailsTimeStr'", TextView.class);
    target.tvRefundDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_time, "field 'tvRefundDetailsTime'", TextView.class);
    target.tvRefundDetailsFinishTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_finish_time_str, "field 'tvRefundDetailsFinishTimeStr'", TextView.class);
    target.tvRefundDetailsFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_finish_time, "field 'tvRefundDetailsFinishTime'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be both cast into the field
    // and given a listener. Its description names the handler as well as the field.
    view = Utils.findRequiredView(source, R.id.tv_refund_details_bt2, "field 'tvRefundDetailsBt2' and method 'onViewClicked'");
    target.tvRefundDetailsBt2 = Utils.castView(view, R.id.tv_refund_details_bt2, "field 'tvRefundDetailsBt2'", TextView.class);
    bt2View = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_details_bt1, "field 'tvRefundDetailsBt1' and method 'onViewClicked'");
    target.tvRefundDetailsBt1 = Utils.castView(view, R.id.tv_refund_details_bt1, "field 'tvRefundDetailsBt1'", TextView.class);
    bt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundDetailsActivity target = this.target;
    // A second call fails here instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the views be released even if the activity object outlives its
    // window.
    target.tvRefundDetailsStatus = null;
    target.tvRefundDetailsType = null;
    target.rivRefundDetailsImg = null;
    target.tvRefundDetailsTitle = null;
    target.tvRefundDetailsPrice = null;
    target.tvRefundDetailsNum = null;
    target.tvOrderRefundEndDay = null;
    target.tvOrderRefundPrice = null;
    target.tvOrderRefundContent = null;
    target.recOrderRefundImg = null;
    target.edOrderRefundPhone = null;
    target.tvOrderRefundReplyContent = null;
    target.linRefundDetailsReply = null;
    target.tvRefundDetailsIdStr = null;
    target.tvRefundDetailsId = null;
    target.tvRefundDetailsTimeStr = null;
    target.tvRefundDetailsTime = null;
    target.tvRefundDetailsFinishTimeStr = null;
    target.tvRefundDetailsFinishTime = null;
    target.tvRefundDetailsBt2 = null;
    target.tvRefundDetailsBt1 = null;
    target.linBottom = null;

    // Removing the listeners stops the views from holding the anonymous classes, which refer to
    // the activity through target.
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt1View.setOnClickListener(null);
    bt1View = null;
  }
}
