/*
 * Connects BlackListActivity's refresh layout and RecyclerView fields to views found under the
 * source view, and unbind clears both fields. No click listeners are attached here, and unbind may
 * run only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
  }
}
