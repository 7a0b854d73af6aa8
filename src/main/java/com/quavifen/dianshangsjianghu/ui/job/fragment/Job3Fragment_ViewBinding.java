/*
 * Connects Job3Fragment's recManger and smarManger fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.quavifen.dianshangsjianghu.ui.job.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Job3Fragment_ViewBinding implements Unbinder {
  private Job3Fragment target;

  public Job3Fragment_ViewBinding(Job3Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is missing or has another type.
    target.recManger = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recManger'", RecyclerView.class);
    target.smarManger = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarManger'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Job3Fragment target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recManger = null;
    target.smarManger = null;
  }
}
