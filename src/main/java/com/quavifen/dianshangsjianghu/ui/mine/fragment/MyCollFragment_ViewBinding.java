/*
 * Connects MyCollFragment's annotated fields to the views of its layout and sends clicks on the
 * select-all box and the clear button to the fragment's onClick. Both listeners are
 * DebouncingOnClickListener, which drops a click that comes right after another. findRequiredView
 * fails at once, quoting the field description, when an id is missing from the layout. unbind
 * nulls the fragment's view fields and removes both listeners.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollFragment_ViewBinding implements Unbinder {
  private MyCollFragment target;

  /**
   * Kept so unbind can detach their click listeners.
   */
  private View cbAllView;
  private View clearCollView;

  @UiThread
  public MyCollFragment_ViewBinding(final MyCollFragment target, View source) {
    this.target = target;

    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_fra_act_top, "field 'viewTop'");
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_act_rec_bottom, "field 'linBottom'", LinearLayout.class);
    View view;
    // The select-all view is both a bound field and a click source, so it is found once and then
    // cast to CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_act_rec_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_act_rec_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_rec_clear_coll, "method 'onClick'");
    clearCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollFragment target = this.target;
    // target also serves as the bound marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
    target.viewTop = null;
    target.linBottom = null;
    target.cbAll = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
    clearCollView.setOnClickListener(null);
    clearCollView = null;
  }
}
