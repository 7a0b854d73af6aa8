/*
 * Connects HomePageFragment's two RecyclerViews and its CommonTabLayout to views found by id under
 * the given root, and sets them back to null on unbind.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, with the quoted field name
    // in the error.
    target.recHomePage = Utils.findRequiredViewAsType(source, R.id.rec_home_page, "field 'recHomePage'", RecyclerView.class);
    target.recHomePage2 = Utils.findRequiredViewAsType(source, R.id.rec_home_page2, "field 'recHomePage2'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home_page_video_layout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Only the first unbind succeeds; a later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recHomePage = null;
    target.recHomePage2 = null;
    target.tabLayout = null;
  }
}
