/*
 * Each lookup takes an id from the activity's layout, checks that it exists and, for typed fields,
 * checks its class, then stores the view in the matching EBServiceDetailActivity field. The nine
 * clickable views also get their own listener, and each listener passes the tapped view to
 * onViewClicked. The binding must be built after the content view is set. unbind() undoes the work
 * in a fixed order: first the once-only guard, then every activity field, then every listener, so
 * the activity cannot be reached from its views afterwards.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the views of EBServiceDetailActivity (its layout is activity_course_detail, shared with
 * the course detail screen) to its fields and sends the nine clickable views to the single
 * onViewClicked handler. unbind() may be called only once.
 */
public class EBServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and used by unbind() as its once-only flag. The click listeners do not
   * read this field; they call the final constructor parameter they captured.
   */
  private EBServiceDetailActivity target;

  /**
   * The clickable views are also kept here so unbind() can detach their listeners after the
   * activity's own fields have been set to null.
   */
  private View stvBtnLeftView;

  private View stvBtnRightView;

  private View llHomeView;

  private View llServiceView;

  private View llCollectView;

  private View llShareView;

  private View llBackView;

  private View tvCourseDetailsBuyView;

  private View linShopEmptyBackView;

  /**
   * Binds against the whole window; the two-argument form can bind against any other root view.
   */
  public EBServiceDetailActivity_ViewBinding(EBServiceDetailActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root view searched for every id. target is final so the anonymous listeners
   * below can capture it and forward clicks to it.
   */
  public EBServiceDetailActivity_ViewBinding(final EBServiceDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, from its lookup through its cast and listener to the field
    // that keeps it for unbind().
    View view;
    // Every lookup is required: a layout without one of these ids makes the binding throw, and
    // the quoted text names the field in that error.
    target.IncEmpty = Utils.findRequiredView(source, R.id.inc_shop_empty, "field 'IncEmpty'");
    // findRequiredViewAsType also checks the class, so an id that points at a different widget
    // type fails here with the field's name instead of failing at a later cast inside the
    // activity.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_course_detail_content, "field 'relContent'", RelativeLayout.class);
    target.smarDetails = Utils.findRequiredViewAsType(source, R.id.smar_course_details, "field 'smarDetails'", SmartRefreshLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseRemark = Utils.findRequiredViewAsType(source, R.id.tv_course_remark, "field 'tvCourseRemark'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivWShare = Utils.findRequiredViewAsType(source, R.id.iv_w_share, "field 'ivWShare'", ImageView.class);
    target.ivWBack = Utils.findRequiredViewAsType(source, R.id.iv_w_back, "field 'ivWBack'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_details_price1, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_course_details_price2, "field 'tvPrice2'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvNum'", TextView.class);
    target.tvCourseCondition = Utils.findRequiredViewAsType(source, R.id.tv_course_condition, "field 'tvCourseCondition'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    // viewDetail is typed only as View, as IncEmpty is above, so any widget under that id passes
    // the type check.
    target.viewDetail = Utils.findRequiredView(source, R.id.view_course_detail, "field 'viewDetail'");
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_course_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.linBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom1, "field 'linBottom1'", LinearLayout.class);
    target.linBottom2 = Utils.findRequiredViewAsType(source, R.id.lin_course_detail_bottom2, "field 'linBottom2'", LinearLayout.class);
    // Clickable fields are looked up once and then cast. Their description names both the field
    // and onViewClicked, so a missing id reports both uses in the error.
    view = Utils.findRequiredView(source, R.id.stv_btn_left, "field 'stvBtnLeft' and method 'onViewClicked'");
    // castView only checks the type. The same view object ends up in the activity field and in
    // stvBtnLeftView.
    target.stvBtnLeft = Utils.castView(view, R.id.stv_btn_left, "field 'stvBtnLeft'", SuperTextView.class);
    stvBtnLeftView = view;
    // doClick gets the tapped view, so onViewClicked must tell the nine views apart by p0's id.
    // ButterKnife's debouncing flag is shared by all such listeners, so a second tap on any of
    // these views is ignored until the main thread has re-enabled them after the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_right, "field 'stvBtnRight' and method 'onViewClicked'");
    target.stvBtnRight = Utils.castView(view, R.id.stv_btn_right, "field 'stvBtnRight'", SuperTextView.class);
    stvBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llHome and the bars after it repeat the same four steps: find, cast, keep and listen.
    // Leaving out the keep step would give unbind() no reference from which to detach that view's
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBack is the last clickable view that also has an activity field. The two that follow are
    // kept only here.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views take clicks but have no field in the activity, so the references kept
    // here are the only ones unbind() can clear.
    view = Utils.findRequiredView(source, R.id.tv_course_details_buy, "method 'onViewClicked'");
    tvCourseDetailsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shop_empty_back, "method 'onViewClicked'");
    linShopEmptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this once, when the activity's views are torn down. After it returns, the activity's view
   * fields are null, so any code that touches them throws a NullPointerException.
   */
  @Override
  public void unbind() {
    EBServiceDetailActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order. A field added to the
    // binding must be added in both places.
    target.IncEmpty = null;
    target.coordinator = null;
    target.relContent = null;
    target.smarDetails = null;
    target.appbarLayout = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.banner = null;
    target.tvCourseTitle = null;
    target.tvCourseRemark = null;
    target.tvCollect = null;
    target.ivWShare = null;
    target.ivWBack = null;
    target.ivCollect = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvNum = null;
    target.tvCourseCondition = null;
    target.llTop = null;
    target.llTab = null;
    target.viewDetail = null;
    target.linBottom = null;
    target.linBottom1 = null;
    target.linBottom2 = null;
    // The seven clickable fields are cleared along with the rest. Their views stay reachable
    // through this class's own fields until the block below detaches them.
    target.stvBtnLeft = null;
    target.stvBtnRight = null;
    target.llHome = null;
    target.llService = null;
    target.llCollect = null;
    target.llShare = null;
    target.llBack = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    stvBtnLeftView.setOnClickListener(null);
    stvBtnLeftView = null;
    stvBtnRightView.setOnClickListener(null);
    stvBtnRightView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    // The buy view and the empty-state back view are detached like the others, even though the
    // activity never held a reference to them.
    tvCourseDetailsBuyView.setOnClickListener(null);
    tvCourseDetailsBuyView = null;
    linShopEmptyBackView.setOnClickListener(null);
    linShopEmptyBackView = null;
  }
}
