/*
 * Binding happens in one pass over the layout of JobDetailActivity. It fills 31 view fields and
 * attaches four click listeners. Three of the clickable views have no field in the activity, so
 * only this class keeps them. Every listener passes the tapped view to the same onClick, which
 * must tell the four apart by id. unbind() first sets the once-only guard, then clears the fields
 * and detaches the listeners, in that order, and a second call throws.
 */
package com.quavifen.dianshangsjianghu.ui.job.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

/**
 * Binds the views of JobDetailActivity to its fields and sends taps on the back, share, look and
 * collect views to JobDetailActivity.onClick. unbind() may be called only once.
 */
public class JobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Used only by unbind() as its once-only flag. The listeners call the final constructor
   * parameter they captured, not this field.
   */
  private JobDetailActivity target;

  /**
   * The clickable views are also kept here so unbind() can detach their listeners after the
   * target's own fields have been set to null.
   */
  private View tvLookView;

  private View ivJobDetailBackView;

  private View ivJobShareView;

  private View linJobCollView;

  /**
   * Binds against the whole window; the two-argument form accepts any other root view.
   */
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is searched for every id. target is final so the anonymous listeners below can capture
   * it.
   */
  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, the field that keeps it and its listener.
    View view;
    // Every lookup is required: a layout without one of these ids makes the binding throw, and
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_details_title, "field 'tvTitle'", TextView.class);
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_job_detail_title, "field 'linTitle'", LinearLayout.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_job_detail_title_top, "field 'linTop'", LinearLayout.class);
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_job_details_main, "field 'scMain'", NestedScrollView.class);
    // tvLook is the one activity field that also takes clicks. Its description names both the
    // field and onClick, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_job_details_look, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.tv_job_details_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    // doClick gets the tapped view. ButterKnife's debouncing flag is shared by these listeners, so
    // a second tap on any of the four is ignored until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivColl is bound only as a field. Taps on the collect area reach onClick through the listener
    // on lin_job_coll below, not through this icon.
    target.ivColl = Utils.findRequiredViewAsType(source, R.id.iv_job_coll, "field 'ivColl'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_name1, "field 'tvName1'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_money1, "field 'tvMoney1'", TextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_info1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_info2, "field 'tvInfo2'", TextView.class);
    target.tvInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_info3, "field 'tvInfo3'", TextView.class);
    target.tvDetAddress = Utils.findRequiredViewAsType(source, R.id.tv_job_details_address, "field 'tvDetAddress'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_name2, "field 'tvName2'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_money2, "field 'tvMoney2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_name3, "field 'tvName3'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_title1, "field 'tvTitle1'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_content1, "field 'tvContent1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_title2, "field 'tvTitle2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_job_details_content2, "field 'tvContent2'", TextView.class);
    // The plain-View entries here and below skip the type check, so any widget under those ids
    // passes.
    target.viewContent1 = Utils.findRequiredView(source, R.id.view_job_detials_content1, "field 'viewContent1'");
    target.viewContent2 = Utils.findRequiredView(source, R.id.view_job_detials_content2, "field 'viewContent2'");
    target.viewDetAddress = Utils.findRequiredView(source, R.id.view_job_details_address, "field 'viewDetAddress'");
    // Every typed lookup fails with the field's name if the view under the id is of another class.
    target.linDetAddress = Utils.findRequiredViewAsType(source, R.id.lin_job_details_address, "field 'linDetAddress'", LinearLayout.class);
    target.linWelfare = Utils.findRequiredViewAsType(source, R.id.lin_job_detail_welfare, "field 'linWelfare'", LinearLayout.class);
    target.linInfo1 = Utils.findRequiredViewAsType(source, R.id.lin_job_detail_info1, "field 'linInfo1'", LinearLayout.class);
    target.linInfo2 = Utils.findRequiredViewAsType(source, R.id.lin_job_detail_info2, "field 'linInfo2'", LinearLayout.class);
    target.linInfo3 = Utils.findRequiredViewAsType(source, R.id.lin_job_detail_info3, "field 'linInfo3'", LinearLayout.class);
    target.linInfo4 = Utils.findRequiredViewAsType(source, R.id.lin_job_detail_info4, "field 'linInfo4'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_job_details1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_job_details2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_job_details3, "field 'view3'");
    // These views take clicks but have no field in the target, so the references kept here are
    // the only ones unbind() can clear.
    view = Utils.findRequiredView(source, R.id.iv_job_detail_back, "method 'onClick'");
    // Kept only in this class, so unbind() can still detach the listener.
    ivJobDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share view follows the same find, keep and listen steps as the back view.
    view = Utils.findRequiredView(source, R.id.iv_job_share, "method 'onClick'");
    ivJobShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collect container is the last clickable view. Its listener is detached last in unbind().
    view = Utils.findRequiredView(source, R.id.lin_job_coll, "method 'onClick'");
    linJobCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call this once, when the activity's views are torn down. After it returns, the activity's view
   * fields are null, so code that touches them throws a NullPointerException.
   */
  @Override
  public void unbind() {
    JobDetailActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order. A field added to the
    // binding must be added in both places.
    target.tvTitle = null;
    target.linTitle = null;
    target.linTop = null;
    target.scMain = null;
    // tvLook is cleared along with the other fields. Its view stays reachable through tvLookView
    // until the block below.
    target.tvLook = null;
    target.ivColl = null;
    target.tvName1 = null;
    target.tvMoney1 = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
    target.tvDetAddress = null;
    target.tvName2 = null;
    target.tvMoney2 = null;
    target.tvName3 = null;
    target.tvTitle1 = null;
    target.tvContent1 = null;
    target.tvTitle2 = null;
    target.tvContent2 = null;
    target.viewContent1 = null;
    target.viewContent2 = null;
    target.viewDetAddress = null;
    target.linDetAddress = null;
    target.linWelfare = null;
    target.linInfo1 = null;
    target.linInfo2 = null;
    target.linInfo3 = null;
    target.linInfo4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    // The three views the activity never held are detached like tvLook, so no listener keeps the
    // activity reachable.
    ivJobDetailBackView.setOnClickListener(null);
    ivJobDetailBackView = null;
    ivJobShareView.setOnClickListener(null);
    ivJobShareView = null;
    linJobCollView.setOnClickListener(null);
    linJobCollView = null;
  }
}
