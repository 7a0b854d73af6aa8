/*
 * Binds and releases the fragment's two views. The constructor looks up the tab strip and pager by
 * id in the given root view and stores them on the fragment's fields. unbind clears those fields
 * again.
 */
package com.quavifen.dianshangsjianghu.ui.EBService;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class EBServiceFragment_ViewBinding implements Unbinder {
  private EBServiceFragment target;

  public EBServiceFragment_ViewBinding(EBServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_eb_service, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_eb_service, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EBServiceFragment target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
