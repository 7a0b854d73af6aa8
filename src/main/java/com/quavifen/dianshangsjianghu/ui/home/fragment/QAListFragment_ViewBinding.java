/*
 * Binds a QAListFragment's refresh layout and recycler view fields to views found under a source
 * view, and sets both fields back to null on unbind.
 */
package com.quavifen.dianshangsjianghu.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QAListFragment_ViewBinding implements Unbinder {
  private QAListFragment target;

  public QAListFragment_ViewBinding(QAListFragment target, View source) {
    this.target = target;

    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QAListFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
  }
}
