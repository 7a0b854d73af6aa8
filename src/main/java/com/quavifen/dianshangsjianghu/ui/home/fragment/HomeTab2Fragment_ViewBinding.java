/*
 * Binds HomeTab2Fragment's RecyclerView, SmartRefreshLayout and top view from the source view into
 * the fragment's fields on construction, and unbind clears those fields again.
 */
package com.quavifen.dianshangsjianghu.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTab2Fragment_ViewBinding implements Unbinder {
  private HomeTab2Fragment target;

  public HomeTab2Fragment_ViewBinding(HomeTab2Fragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.recManger = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recManger'", RecyclerView.class);
    target.smarManger = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarManger'", SmartRefreshLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_fra_act_top, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    HomeTab2Fragment target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recManger = null;
    target.smarManger = null;
    target.viewTop = null;
  }
}
