/*
 * Connects MessFragment's refresh layout and RecyclerView fields to the views with matching ids
 * under the given root, and clears them on unbind.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessFragment_ViewBinding implements Unbinder {
  private MessFragment target;

  public MessFragment_ViewBinding(MessFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not of the expected type.
    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessFragment target = this.target;
    // Unbinding is allowed once; the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
  }
}
