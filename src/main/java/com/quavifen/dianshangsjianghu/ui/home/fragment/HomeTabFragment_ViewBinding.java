/*
 * Wires HomeTabFragment to its layout. The constructor fills six view fields from the source view
 * and attaches click listeners to three more views, each of which forwards to the fragment's
 * onClick. The clickable views are kept in fields so unbind can detach their listeners after
 * nulling the fragment's view fields. unbind may run only once.
 */
package com.quavifen.dianshangsjianghu.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f090203;

  private View view7f090202;

  private View view7f090204;

  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
    this.target = target;

    View view;
    target.linTabQue = Utils.findRequiredViewAsType(source, R.id.lin_home_tab_que, "field 'linTabQue'", LinearLayout.class);
    target.recOne = Utils.findRequiredViewAsType(source, R.id.rec_home_tab_one, "field 'recOne'", RecyclerView.class);
    target.recTwo = Utils.findRequiredViewAsType(source, R.id.rec_home_tab_two, "field 'recTwo'", RecyclerView.class);
    target.smarHome = Utils.findRequiredViewAsType(source, R.id.smar_home_tab, "field 'smarHome'", SmartRefreshLayout.class);
    target.viewOne = Utils.findRequiredView(source, R.id.view_home_tab_one, "field 'viewOne'");
    target.viewQue = Utils.findRequiredView(source, R.id.view_home_tab_que, "field 'viewQue'");
    // These views are not stored on the fragment; they serve only as click sources.
    view = Utils.findRequiredView(source, R.id.lin_home_tab_list, "method 'onClick'");
    view7f090203 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another. Each listener
    // forwards the raw view, so onClick has to tell the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_tab_answer, "method 'onClick'");
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_tab_put_que, "method 'onClick'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTabQue = null;
    target.recOne = null;
    target.recTwo = null;
    target.smarHome = null;
    target.viewOne = null;
    target.viewQue = null;

    // Removing each listener before dropping the reference stops a retained view from still
    // calling into the fragment.
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}
