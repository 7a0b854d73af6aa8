/*
 * Connects EBService2Fragment's annotated fields to views found by id in the given root, failing
 * if a view is missing or of the wrong type. The sort text view also gets a debouncing click
 * listener that forwards to the fragment's onClick. unbind reverses all of this and may run only
 * once.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EBService2Fragment_ViewBinding implements Unbinder {
  private EBService2Fragment target;

  /**
   * Kept so that unbind can detach the click listener from the sort text view.
   */
  private View view7f0904f8;

  public EBService2Fragment_ViewBinding(final EBService2Fragment target, View source) {
    this.target = target;

    View view;
    target.recEBService = Utils.findRequiredViewAsType(source, R.id.rec_eb_service, "field 'recEBService'", RecyclerView.class);
    target.smarEBService = Utils.findRequiredViewAsType(source, R.id.smar_eb_service_tab, "field 'smarEBService'", SmartRefreshLayout.class);
    target.linSort = Utils.findRequiredViewAsType(source, R.id.lin_eb_service_sort, "field 'linSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_eb_service_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_eb_service_sort, "field 'tvSort'", TextView.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EBService2Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recEBService = null;
    target.smarEBService = null;
    target.linSort = null;
    target.tvSort = null;

    // Detaching the listener stops clicks from reaching the fragment once its view fields are
    // cleared.
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
  }
}
