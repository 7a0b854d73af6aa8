/*
 * Connects OrderDetailActivity's view fields and its click handler to the layout. The constructor
 * looks up each view by id, stores it in the matching field of the activity, and routes clicks on
 * the five buttons and the info row to onClick. The clickable views are also kept here so unbind
 * can remove their listeners. Unbind then clears every field it set and may run only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private OrderDetailActivity target;

  private View viewBt5;

  private View viewBt4;

  private View viewBt3;

  private View viewBt2;

  private View viewBt1;

  private View viewRelInfo;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_type, "field 'tvType'", TextView.class);
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_order_detail_img, "field 'rivImg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price2, "field 'tvPrice2'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_num, "field 'tvNum'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_id, "field 'tvId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvTime'", TextView.class);
    target.tvPayTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_time_str, "field 'tvPayTimeStr'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_time, "field 'tvPayTime'", TextView.class);
    // Button views are found and then cast in two steps, so the same view both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bt5, "field 'tvBt5' and method 'onClick'");
    target.tvBt5 = Utils.castView(view, R.id.tv_order_detail_bt5, "field 'tvBt5'", TextView.class);
    viewBt5 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bt4, "field 'tvBt4' and method 'onClick'");
    target.tvBt4 = Utils.castView(view, R.id.tv_order_detail_bt4, "field 'tvBt4'", TextView.class);
    viewBt4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bt3, "field 'tvBt3' and method 'onClick'");
    target.tvBt3 = Utils.castView(view, R.id.tv_order_detail_bt3, "field 'tvBt3'", TextView.class);
    viewBt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bt2, "field 'tvBt2' and method 'onClick'");
    target.tvBt2 = Utils.castView(view, R.id.tv_order_detail_bt2, "field 'tvBt2'", TextView.class);
    viewBt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_bt1, "field 'tvBt1' and method 'onClick'");
    target.tvBt1 = Utils.castView(view, R.id.tv_order_detail_bt1, "field 'tvBt1'", TextView.class);
    viewBt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_order_detail_main, "field 'linMain'", LinearLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_order_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.linInfo = Utils.findRequiredViewAsType(source, R.id.lin_order_detail_info, "field 'linInfo'", LinearLayout.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_order_detail_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvName'", TextView.class);
    // The info row only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rel_order_detail_info, "method 'onClick'");
    viewRelInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, which the countdown callbacks check for.
    target.tvStatus = null;
    target.tvType = null;
    target.rivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvNum = null;
    target.tvId = null;
    target.tvTime = null;
    target.tvPayTimeStr = null;
    target.tvPayTime = null;
    target.tvBt5 = null;
    target.tvBt4 = null;
    target.tvBt3 = null;
    target.tvBt2 = null;
    target.tvBt1 = null;
    target.linMain = null;
    target.linBottom = null;
    target.linInfo = null;
    target.rivHeader = null;
    target.tvName = null;

    // Listeners are removed so the views no longer call into the activity.
    viewBt5.setOnClickListener(null);
    viewBt5 = null;
    viewBt4.setOnClickListener(null);
    viewBt4 = null;
    viewBt3.setOnClickListener(null);
    viewBt3 = null;
    viewBt2.setOnClickListener(null);
    viewBt2 = null;
    viewBt1.setOnClickListener(null);
    viewBt1 = null;
    viewRelInfo.setOnClickListener(null);
    viewRelInfo = null;
  }
}
