/*
 * Finds the tab strip and pager by id in the given root view and assigns them to the fragment's
 * fields, throwing if either is missing or of the wrong type; unbind nulls them again so the
 * fragment drops its view references.
 */
package com.quavifen.dianshangsjianghu.ui.job;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_job, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_job, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JobFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
