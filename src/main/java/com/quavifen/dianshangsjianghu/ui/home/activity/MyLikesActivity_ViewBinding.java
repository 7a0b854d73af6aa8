/*
 * Binds MyLikesActivity's refresh layout, list and top view by ID under a root view; unbind nulls
 * those three fields. No click listeners are set, so only the activity reference is kept.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikesActivity_ViewBinding implements Unbinder {
  private MyLikesActivity target;

  public MyLikesActivity_ViewBinding(MyLikesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLikesActivity_ViewBinding(MyLikesActivity target, View source) {
    this.target = target;

    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
    // The top view stays a plain View with no type check, since the activity only changes its
    // visibility.
    target.viewTop = Utils.findRequiredView(source, R.id.view_fra_act_top2, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    MyLikesActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
    target.viewTop = null;
  }
}
