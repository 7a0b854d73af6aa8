/*
 * Connects EBServiceDetaulFragment's view fields to its inflated layout: the constructor looks up
 * each of the eight views by id inside source and assigns it to the fragment, and unbind sets all
 * of them back to null.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class EBServiceDetaulFragment_ViewBinding implements Unbinder {
  private EBServiceDetaulFragment target;

  public EBServiceDetaulFragment_ViewBinding(EBServiceDetaulFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // expected class, so a layout lacking any of these ids fails at binding time.
    target.linContent1 = Utils.findRequiredViewAsType(source, R.id.lin_course_detailsf_content1, "field 'linContent1'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_course_detailsf_title1, "field 'tvTitle1'", TextView.class);
    target.linContent3 = Utils.findRequiredViewAsType(source, R.id.lin_course_detailsf_content3, "field 'linContent3'", LinearLayout.class);
    target.recDeftails2 = Utils.findRequiredViewAsType(source, R.id.rec_courese_detailsf2, "field 'recDeftails2'", RecyclerView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_course_detailsf_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_course_detailsf_satisfaction, "field 'tvSatisfaction'", TextView.class);
    target.recDeftails3 = Utils.findRequiredViewAsType(source, R.id.rec_courese_detailsf3, "field 'recDeftails3'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EBServiceDetaulFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException; afterwards the
    // fragment sees null views, which the null checks in its getData handle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linContent1 = null;
    target.tvTitle1 = null;
    target.linContent3 = null;
    target.recDeftails2 = null;
    target.tvEvaluate = null;
    target.tvSatisfaction = null;
    target.recDeftails3 = null;
    target.rootView = null;
  }
}
