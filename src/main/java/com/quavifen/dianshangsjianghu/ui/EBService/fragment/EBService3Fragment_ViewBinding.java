/*
 * Looks up EBService3Fragment's list and refresh layout by id in the given root and assigns them,
 * throwing if either is missing. unbind clears both fields and fails on a second call.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EBService3Fragment_ViewBinding implements Unbinder {
  private EBService3Fragment target;

  public EBService3Fragment_ViewBinding(EBService3Fragment target, View source) {
    this.target = target;

    target.recEBService = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recEBService'", RecyclerView.class);
    target.smarEBService = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarEBService'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EBService3Fragment target = this.target;
    // Because target is cleared right after this check, any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recEBService = null;
    target.smarEBService = null;
  }
}
