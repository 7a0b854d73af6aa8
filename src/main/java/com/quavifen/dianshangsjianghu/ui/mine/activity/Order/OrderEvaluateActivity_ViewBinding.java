/*
 * Attaches OrderEvaluateActivity's annotated view fields to views found under a root view and
 * routes taps on the submit text and the picture button to the activity's onClick. unbind undoes
 * all of this: it clears each field, detaches both listeners and drops the target. After that a
 * second unbind fails.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.warkiz.tickseekbar.TickSeekBar;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the bindings as cleared.
   */
  private OrderEvaluateActivity target;

  /**
   * Kept only so unbind can detach the click listener from the submit view.
   */
  private View view7f0905f4;

  private View view7f09018c;

  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    // With no root given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent or the view
    // has another type.
    target.tSeekBar = Utils.findRequiredViewAsType(source, R.id.tSBar_order_evaluate, "field 'tSeekBar'", TickSeekBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluate_grade, "field 'tvGrade'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_order_evaluate_content, "field 'edContent'", EditText.class);
    target.recImg = Utils.findRequiredViewAsType(source, R.id.rec_order_evaluate_img, "field 'recImg'", RecyclerView.class);
    // The submit view is both a field and a click target, so it is found once, then cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_evaluate_sumbit, "field 'tvSumbit' and method 'onClick'");
    target.tvSumbit = Utils.castView(view, R.id.tv_order_evaluate_sumbit, "field 'tvSumbit'", TextView.class);
    view7f0905f4 = view;
    // The debouncing listener drops rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_order_evaluate_bottom, "field 'linBottom'", LinearLayout.class);
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_item_order_list_img, "field 'rivImg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_order_list_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_order_list_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_item_order_list_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_evaluate_pic, "method 'onClick'");
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // Guards against a second unbind, since the target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tSeekBar = null;
    target.tvGrade = null;
    target.edContent = null;
    target.recImg = null;
    target.tvSumbit = null;
    target.linBottom = null;
    target.rivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvNum = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click handlers.
    view7f0905f4.setOnClickListener(null);
    view7f0905f4 = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
  }
}
