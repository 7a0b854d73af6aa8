/*
 * Connects AdvertListFragment's three bound view fields to the views with matching ids under the
 * given root, and clears them on unbind.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdvertListFragment_ViewBinding implements Unbinder {
  private AdvertListFragment target;

  public AdvertListFragment_ViewBinding(AdvertListFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has the wrong type. The quoted text names
    // the field in that error.
    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_fra_act_top, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    AdvertListFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
    target.viewTop = null;
  }
}
