/*
 * Assigns MyWalletFragment's refresh layout and list from its layout to the fragment's fields;
 * unbind clears both and throws IllegalStateException if called twice.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  @UiThread
  public MyWalletFragment_ViewBinding(MyWalletFragment target, View source) {
    this.target = target;

    target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
    target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletFragment target = this.target;
    // target is cleared before the fields so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarMy = null;
    target.recMy = null;
  }
}
