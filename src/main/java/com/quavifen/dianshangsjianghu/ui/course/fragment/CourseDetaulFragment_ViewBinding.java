/*
 * Connects the fragment's seven annotated view fields to views found by id in the inflated layout,
 * and unbind clears them again. After unbind the fragment's view fields are null, which is what
 * the null checks in its getData detect.
 */
package com.quavifen.dianshangsjianghu.ui.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class CourseDetaulFragment_ViewBinding implements Unbinder {
  private CourseDetaulFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the stated class; the
   * quoted field name appears in that error.
   */
  public CourseDetaulFragment_ViewBinding(CourseDetaulFragment target, View source) {
    this.target = target;

    target.linContent1 = Utils.findRequiredViewAsType(source, R.id.lin_course_detailsf_content1, "field 'linContent1'", LinearLayout.class);
    target.linContent3 = Utils.findRequiredViewAsType(source, R.id.lin_course_detailsf_content3, "field 'linContent3'", LinearLayout.class);
    target.recDeftails2 = Utils.findRequiredViewAsType(source, R.id.rec_courese_detailsf2, "field 'recDeftails2'", RecyclerView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_course_detailsf_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_course_detailsf_satisfaction, "field 'tvSatisfaction'", TextView.class);
    target.recDeftails3 = Utils.findRequiredViewAsType(source, R.id.rec_courese_detailsf3, "field 'recDeftails3'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetaulFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linContent1 = null;
    target.linContent3 = null;
    target.recDeftails2 = null;
    target.tvEvaluate = null;
    target.tvSatisfaction = null;
    target.recDeftails3 = null;
    target.rootView = null;
  }
}
