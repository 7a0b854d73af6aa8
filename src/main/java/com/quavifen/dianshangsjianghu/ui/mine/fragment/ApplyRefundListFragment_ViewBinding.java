/*
 * Connects ApplyRefundListFragment's refresh layout and RecyclerView fields to the views with
 * matching ids under the given root, and clears them on unbind.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyRefundListFragment_ViewBinding implements Unbinder {
  private ApplyRefundListFragment target;

  public ApplyRefundListFragment_ViewBinding(ApplyRefundListFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyRefundListFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
  }
}
