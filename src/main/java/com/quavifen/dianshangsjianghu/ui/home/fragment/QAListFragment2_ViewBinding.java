/*
 * Binds QAListFragment2's SmartRefreshLayout and RecyclerView from the source view on construction
 * and clears them in unbind.
 */
package com.quavifen.dianshangsjianghu.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QAListFragment2_ViewBinding implements Unbinder {
  private QAListFragment2 target;

  public QAListFragment2_ViewBinding(QAListFragment2 target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view is
    // another type.
    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QAListFragment2 target = this.target;
    // Because target is set to null just after this check, calling unbind a second time throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
  }
}
