/*
 * Connects ConfrimOrderActivity's annotated fields and click handler to its layout. The
 * constructor looks up eleven views by id and fails at once if any is missing or of the wrong
 * type. The pay button is both stored in tvConfirm and given a debouncing listener that forwards
 * to onClick. unbind clears every field and the listener, and may run only once because a second
 * call throws.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.widget.MyTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ConfrimOrderActivity_ViewBinding implements Unbinder {
  private ConfrimOrderActivity target;

  private View view2131297454;

  public ConfrimOrderActivity_ViewBinding(ConfrimOrderActivity target) {
    // The single-argument form binds against the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfrimOrderActivity_ViewBinding(final ConfrimOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_time, "field 'tvOrderTime'", TextView.class);
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_img, "field 'rivImg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_price, "field 'tvPrice'", MyTextView.class);
    target.tvNorms = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_norms, "field 'tvNorms'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.tvTypeStr = Utils.findRequiredViewAsType(source, R.id.tv_confirm_type_str, "field 'tvTypeStr'", TextView.class);
    // Looked up once as a plain view and then cast, since the same view serves both as a field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order_bt, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm_order_bt, "field 'tvConfirm'", TextView.class);
    view2131297454 = view;
    // The debouncing listener ignores clicks that come in quick succession after one it has
    // accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfrimOrderActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.rivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvNorms = null;
    target.mRecycler = null;
    target.tvTypeStr = null;
    target.tvConfirm = null;
    target.tvTip1 = null;
    target.tvTip2 = null;

    // Detaching the listener drops its reference to the activity.
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
  }
}
