/*
 * Connects four fields of CreateManageFragment to views found by id under the given root: two
 * RecyclerViews, a CommonTabLayout and a SmartRefreshLayout. unbind sets them back to null.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateManageFragment_ViewBinding implements Unbinder {
  private CreateManageFragment target;

  public CreateManageFragment_ViewBinding(CreateManageFragment target, View source) {
    this.target = target;

    // Each required lookup fails if its id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.recHomePage = Utils.findRequiredViewAsType(source, R.id.rec_home_page, "field 'recHomePage'", RecyclerView.class);
    target.recHomePage2 = Utils.findRequiredViewAsType(source, R.id.rec_home_page2, "field 'recHomePage2'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home_page_video_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.smPage = Utils.findRequiredViewAsType(source, R.id.smar_home_page, "field 'smPage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CreateManageFragment target = this.target;
    // Unbinding works once; after target is cleared, another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recHomePage = null;
    target.recHomePage2 = null;
    target.tabLayout = null;
    target.smPage = null;
  }
}
