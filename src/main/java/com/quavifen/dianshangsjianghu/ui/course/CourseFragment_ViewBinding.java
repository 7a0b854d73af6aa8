/*
 * Connects CourseFragment's tabLayout and mViewPager fields to views found under a source view,
 * and clears them again on unbind. The constructor fails if either id is missing or its view is of
 * the wrong type.
 */
package com.quavifen.dianshangsjianghu.ui.course;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
