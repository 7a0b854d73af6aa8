/*
 * Looks up the course detail screen's views under a root view, stores them in the activity's
 * fields and sends clicks on nine of them to the activity's single onViewClicked handler. The
 * constructor does all lookups and listener setup at once, and unbind undoes it. Each lookup must
 * find a view of the stated type, or the library throws with the quoted field or method text in
 * its message. The clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind may run only once per instance, because a second call throws.
 */
package com.quavifen.dianshangsjianghu.ui.course.activity;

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
import com.dueeeke.videoplayer.player.VideoView;
import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, and unbind uses it as the
   * "still bound" check.
   */
  private CourseDetailActivity target;

  /**
   * Each of the private View fields below holds one clickable view so its listener can be removed
   * in unbind after the activity's own fields have been set to null.
   */
  private View llBackView;

  private View llShareView;

  private View llHomeView;

  private View llServiceView;

  private View llCollectView;

  private View stvBtnLeftView;

  private View stvBtnRightView;

  private View tvBuyView;

  private View linShopEmptyBackView;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // With no explicit root, the search covers the whole window through the decor view, so this
    // form only works after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one step; the quoted text only names the field in the
    // error raised when the id is missing or the type does not match.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.jzd_course_detail, "field 'videoView'", VideoView.class);
    target.tvCourseCondition = Utils.findRequiredViewAsType(source, R.id.tv_course_condition, "field 'tvCourseCondition'", TextView.class);
    target.tvCourseRemark = Utils.findRequiredViewAsType(source, R.id.tv_course_remark, "field 'tvCourseRemark'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivWBack = Utils.findRequiredViewAsType(source, R.id.iv_w_back, "field 'ivWBack'", ImageView.class);
    // Views that have both a field and a click handler are found first and then cast, because the
    // uncast view is needed again for the listener. The message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener keeps one static enabled flag for all its instances, so a second
    // click on any debounced view is ignored until the posted re-enable runs. Every listener here
    // passes the clicked view on, so the one handler can tell which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWShare = Utils.findRequiredViewAsType(source, R.id.iv_w_share, "field 'ivWShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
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
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_left, "field 'stvBtnLeft' and method 'onViewClicked'");
    target.stvBtnLeft = Utils.castView(view, R.id.stv_btn_left, "field 'stvBtnLeft'", SuperTextView.class);
    stvBtnLeftView = view;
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
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_course_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.linBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom1, "field 'linBottom1'", LinearLayout.class);
    target.linBottom2 = Utils.findRequiredViewAsType(source, R.id.lin_course_detail_bottom2, "field 'linBottom2'", LinearLayout.class);
    target.linBottom2bt = Utils.findRequiredViewAsType(source, R.id.lin_course_detail_bottom2bt, "field 'linBottom2bt'", LinearLayout.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_course_detail_content, "field 'relContent'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_details_price1, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_course_details_price2, "field 'tvPrice2'", TextView.class);
    target.smMain = Utils.findRequiredViewAsType(source, R.id.smar_course_details, "field 'smMain'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_details_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_course_details_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are kept as plain View with no cast, so any view type under these ids is accepted.
    target.IncEmpty = Utils.findRequiredView(source, R.id.inc_shop_empty, "field 'IncEmpty'");
    target.viewDetail = Utils.findRequiredView(source, R.id.view_course_detail, "field 'viewDetail'");
    // This view gets a click handler but no activity field, so the only reference to it is
    // linShopEmptyBackView, which unbind needs in order to detach it.
    view = Utils.findRequiredView(source, R.id.lin_shop_empty_back, "method 'onViewClicked'");
    linShopEmptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and clearing it before any other work makes a repeated unbind
    // hit the exception instead of clearing twice.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree, so nothing in the
    // activity keeps the views after unbind.
    target.banner = null;
    target.tvCourseTitle = null;
    target.videoView = null;
    target.tvCourseCondition = null;
    target.tvCourseRemark = null;
    target.tabLayout = null;
    target.appbarLayout = null;
    target.mViewPager = null;
    target.coordinator = null;
    target.ivWBack = null;
    target.llBack = null;
    target.ivWShare = null;
    target.llShare = null;
    target.llTop = null;
    target.llHome = null;
    target.llService = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.stvBtnLeft = null;
    target.stvBtnRight = null;
    target.llTab = null;
    target.linBottom = null;
    target.linBottom1 = null;
    target.linBottom2 = null;
    target.linBottom2bt = null;
    target.relContent = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.smMain = null;
    target.tvBuy = null;
    target.IncEmpty = null;
    target.viewDetail = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping the activity reachable. This uses the private copies because the activity's
    // fields are already null at this point.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    stvBtnLeftView.setOnClickListener(null);
    stvBtnLeftView = null;
    stvBtnRightView.setOnClickListener(null);
    stvBtnRightView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    linShopEmptyBackView.setOnClickListener(null);
    linShopEmptyBackView = null;
  }
}
