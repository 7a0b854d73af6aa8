package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ColumnVideoActivity's list views (from fra_act_rec) and sends taps on the title bar's right
 * button, select-all and remove to ColumnVideoActivity.onClick. unbind() may be called only once.
 */
public class ColumnVideoActivity_ViewBinding implements Unbinder {
  private ColumnVideoActivity target;

  /**
   * The clickable views are also kept here so unbind() can detach their listeners after the
   * target's own fields have been set to null.
   */
  private View cbAllView;

  private View tvClearView;

  private View titleRightView;

  public ColumnVideoActivity_ViewBinding(ColumnVideoActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ColumnVideoActivity_ViewBinding(final ColumnVideoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout without one of these ids makes the binding throw, and
    // the quoted text names the field in that error.
    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_act_rec_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_act_rec_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_act_rec_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_rec_clear_coll, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_act_rec_clear_coll, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view takes clicks but has no field in the target, so the reference kept here is the
    // only one unbind() can clear.
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ColumnVideoActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
    target.linBottom = null;
    target.cbAll = null;
    target.tvClear = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
