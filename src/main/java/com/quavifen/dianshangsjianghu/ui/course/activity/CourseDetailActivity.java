/*
 * Shows one course's detail screen: an image banner under a collapsing header, four tabbed
 * CourseDetaulFragment pages, and a bottom purchase bar whose layout depends on course type and
 * purchase state. Every load goes through mPresenter.getData, called from onResume, tab changes,
 * pull-to-refresh and load-more, and comes back in getDataSuccess. That method branches on
 * mContentType ("0" to "3", equal to the tab index) and pushes accumulated lists into the matching
 * fragment. mPage is shared paging state: it is reset to 1 before each fresh request and advanced
 * at the end of getDataSuccess. Button clicks call the presenter, whose callbacks open the order
 * screen, a contact dialog or the file screen, toggle the favorite icon, or start the embedded
 * player.
 */
package com.quavifen.dianshangsjianghu.ui.course.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.CourseDetailBean;
import com.quavifen.dianshangsjianghu.bean.CourseInfo;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.FormatBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.LearnInfoBean;
import com.quavifen.dianshangsjianghu.bean.RatingBean;
import com.quavifen.dianshangsjianghu.bean.TabEntity;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CourseDetailBannerAdapter;
import com.quavifen.dianshangsjianghu.ui.course.contract.CourseDetailContract;
import com.quavifen.dianshangsjianghu.ui.course.fragment.CourseDetaulFragment;
import com.quavifen.dianshangsjianghu.ui.course.presenter.CourseDetailPresenter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ConfrimOrderActivity;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.statusBar.StatusBarUtils;
import com.quavifen.dianshangsjianghu.util.video.cache.ProxyVideoCacheManager;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页面
 */
public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> implements CourseDetailContract.View, View.OnClickListener {

    /**
     * Views below are bound by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_w_share)
    ImageView ivWShare;
    @BindView(R.id.tv_banner_num)
    TextView tvNum;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_condition)
    TextView tvCourseCondition;
    @BindView(R.id.tv_course_remark)
    TextView tvCourseRemark;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_course_details_price1)
    TextView tvPrice;
    @BindView(R.id.tv_course_details_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_course_details_buy)
    TextView tvBuy;

    @BindView(R.id.jzd_course_detail)
    VideoView videoView;
    @BindView(R.id.view_course_detail)
    View viewDetail;
    @BindView(R.id.rel_course_detail_content)
    RelativeLayout relContent;
    @BindView(R.id.smar_course_details)
    SmartRefreshLayout smMain;
    @BindView(R.id.lin_course_detail_bottom2)
    LinearLayout linBottom2;
    @BindView(R.id.ll_bottom1)
    LinearLayout linBottom1;
    @BindView(R.id.lin_course_detail_bottom2bt)
    LinearLayout linBottom2bt;
    @BindView(R.id.lin_course_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.stv_btn_left)
    SuperTextView stvBtnLeft;
    @BindView(R.id.stv_btn_right)
    SuperTextView stvBtnRight;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.iv_w_back)
    ImageView ivWBack;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.inc_shop_empty)
    View IncEmpty;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    private CourseDetailBannerAdapter bannerAdapter;
    private PagerFragmentAdapter mPagerFragmentAdapter;
    /**
     * Last collapse state seen by the offset listener; it starts null, so the first offset always
     * records a state.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * Filled once by initFragment; a fragment's index equals its tab index and the mContentType
     * string it is loaded with.
     */
    private List<String> titlList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int headerHeight = 150;

    private String mCoverImg;
    /**
     * Course id read from the extras and sent with every presenter request.
     */
    private String course_id;
    private CourseDetailBean mCourseDetailBean;
    private CourseInfo mCourseInfo;
    /**
     * Course type from the server, with "0" normalised to "1"; the values "1" to "5" choose the
     * bottom bar layout and click behaviour.
     */
    private String mType="1";
    /**
     * True when the course's is_buy value is anything other than "0".
     */
    private boolean mIsBuy;
    private String mPrice;
    /**
     * Stays true until the first non-null response, so the empty view only appears when nothing
     * has loaded yet.
     */
    private boolean mFirst;

    /**
     * Index of the selected tab as a string; it selects which branch of getDataSuccess handles the
     * next response.
     */
    private String mContentType="0";
    /**
     * Page to request next; getDataSuccess increments it after handling a response, so load-more
     * asks for the following page.
     */
    private int mPage;
    private List<FormatBean> mFormatList;
    private RatingBean mRatingBean;
    private List<CourseList> mRecommendList;
    /**
     * Banner image count, used as the denominator of the "n/size" counter.
     */
    private int mBannerSize=0;
    /**
     * Last selected tab, restored by initFragment.
     */
    private int mTagPos=0;
    /**
     * Read from the "isAdvert" extra and forwarded unchanged to every getData call and to the file
     * screen.
     */
    private String mIsAdavert="0";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Every extra has a default, so a missing course_id becomes an empty string that is still
        // sent in requests.
        course_id = extras.getString("course_id", "");
        mCoverImg = extras.getString("img", "");
        mIsAdavert = extras.getString("isAdvert", "0");

    }

    @Override
    protected void bindView() {
        hideTitle();
        mFirst=true;
        // Pads the top bar and the pinned tab row by the status bar height, so they sit below it
        // once hideTitle removes the title.
        StatusBarUtils.setPaddingSmart(mContext,llTop);
        StatusBarUtils.setPaddingSmart(mContext,llTab);

        stvBtnLeft.getCenterTopTextView().getPaint().setFakeBoldText(true);//字体加粗
        stvBtnRight.getCenterTopTextView().getPaint().setFakeBoldText(true);//字体加粗

        mFormatList = new ArrayList<>();
        mRecommendList = new ArrayList<>();

        // The content and bottom bar stay hidden until the first course info arrives in the "0"
        // branch of getDataSuccess.
        linBottom.setVisibility(View.GONE);
        relContent.setVisibility(View.GONE);

        // Load-more starts off because tab 0 (details) does not page; onPageSelected turns it on
        // for tabs 1 and 2 only.
        smMain.setEnableLoadMore(false);
        smMain.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current mPage, which the previous response already advanced; false is
                // passed here, while onResume and tab changes pass true.
                mPresenter.getData(course_id,mContentType,mPage,false,mIsAdavert);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes the list branches clear their data
                // before appending.
                mPage=1;
                mPresenter.getData(course_id,mContentType,mPage,false,mIsAdavert);
            }
        });

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Only an offset of 0 passes this check: the fully expanded header is transparent
                // with white icons, and any scroll turns it white with black icons.
                if (Math.abs(verticalOffset) <= 0) {
                    //展开状态
                    llTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ivWBack.setColorFilter(Color.WHITE);
                    ivWShare.setColorFilter(Color.WHITE);

                } else {

                    ivWBack.setColorFilter(Color.BLACK);
                    ivWShare.setColorFilter(Color.BLACK);
                    llTop.setBackgroundColor(Color.WHITE);
                }
                if (verticalOffset == 0) {//完全展开
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {//修改CollapsingToolbar的状态数值
                        state = CollapsingToolbarLayoutState.EXPANDED;

                    }//修改状态标记为展开
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - llTop.getHeight()) {//悬浮

                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        llTab.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    // The tab row is hidden only when leaving COLLAPSED; the state check makes
                    // each visibility change happen once per transition rather than on every
                    // offset event.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        //中间状态
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            llTab.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

        // The banner starts at the first image and does not loop.
        banner.setStartPosition(0);//开启默认位置
        // Starts with no data; getDataSuccess fills it with updateData.
        bannerAdapter = new CourseDetailBannerAdapter(this, null);
        banner.setAdapter(bannerAdapter)
                .isAutoLoop(false)
                .addBannerLifecycleObserver(this)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                         tvNum.setVisibility(View.VISIBLE);
                         // Positions are zero-based, so position 2 of 5 images shows "3/5".
                         tvNum.setText(position+1+"/"+mBannerSize);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener((data, position) -> {

                });
    }

    @Override
    public void getDataSuccess(CourseDetailBean data) {
        // A null response stops the refresh and load-more indicators and returns before mPage++,
        // so the page is not advanced.
        if (data == null) {
            if (mFirst){
                IncEmpty.setVisibility(View.VISIBLE);
                StatusBarUtils.setPaddingSmart(mContext,viewDetail);
            }
            smMain.finishLoadMore();
            smMain.finishRefresh();
            return;
        }
        mFirst=false;
        IncEmpty.setVisibility(View.GONE);
        mCourseDetailBean = data;
        smMain.finishLoadMore();
        smMain.finishRefresh();
        // Content type "0" carries the full course info, which rebuilds the header, banner, price
        // bar and the details fragment.
        if (mContentType.equals("0")){
            relContent.setVisibility(View.VISIBLE);
            linBottom.setVisibility(View.VISIBLE);
            //课程详情数据
            mCourseInfo = mCourseDetailBean.getCourse_info();
            mIsBuy=!StringUtil.isFullDef(mCourseInfo.is_buy(),"0").equals("0");

            // initFragment builds the pager only once, so the fragments are created with the first
            // mIsBuy and mCourseInfo they see.
            initFragment();

            // Type "0" is treated the same as type "1".
            mType = StringUtil.isFullDef(mCourseInfo.getType(),"1");
            if (mType.equals("0")){
                mType="1";
            }

            String title = StringUtil.isFullDef(mCourseInfo.getTitle(), "");
            // The presenter turns the button_status code, with "0" as fallback, into the label
            // shown on the buy button.
            String buttonStatus = mPresenter.getButtonStatus(StringUtil.isFullDef(mCourseInfo.getButton_status(),"0"));
            String user_num = StringUtil.isFullDef(mCourseInfo.getUser_num(), "");
            String description = StringUtil.isFullDef(mCourseInfo.getDescription(), "");
            String original_price = StringUtil.isFullDef(mCourseInfo.getOriginal_price(), "");
            boolean satisfy =!StringUtil.isFullDef(mCourseInfo.getSatisfy(), "0").equals("0");
            boolean is_ball_success=!StringUtil.isFullDef(mCourseInfo.is_ball_success(), "0").equals("0");
            String price = StringUtil.isFullDef(mCourseInfo.getPrice(), "");

            boolean is_original_price_buy=!StringUtil.isFullDef(mCourseInfo.is_original_price_buy(), "0").equals("0");
            boolean is_favorites =!StringUtil.isFullDef(mCourseInfo.is_favorites(), "0").equals("0");
            String num =  StringUtil.isFullDef(mCourseInfo.getNum(), "");

            //轮播图
            List<Imgs> list=new ArrayList<>();
            // With a null image list, mBannerSize and the counter keep their previous values and
            // the banner receives an empty list.
            if (mCourseInfo.getImg_list()!=null){
                list.addAll(mCourseInfo.getImg_list());
                mBannerSize=list.size();
                if (list.size()>0){
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(1+"/"+mBannerSize);
                }else {
                    tvNum.setVisibility(View.GONE);
                }

            }
            bannerAdapter.updateData(list);
            // Jumps back to the first image without animation, so a refresh does not leave the
            // banner on an old page.
            banner.setCurrentItem(0,false);

            tvCourseTitle.setText(title);
            // For example, user_num "3" shows "3人团" for type 2 and "拉3人免费" for type 5.
            if (mType.equals("2")||mType.equals("5")){
                tvCourseCondition.setVisibility(View.VISIBLE);
                if (mType.equals("2")){
                    tvCourseCondition.setText(user_num+"人团");
                }else if (mType.equals("5")){
                    tvCourseCondition.setText("拉"+user_num+"人免费");
                }

            }

            tvCourseRemark.setText(description);

            if (is_favorites){
                ivCollect.setBackgroundResource(R.mipmap.comm_coll2_icon);
            }else {
                ivCollect.setBackgroundResource(R.mipmap.comm_coll_icon);
            }
            // ORs the strike-through flag into the existing paint flags, so other flags are kept
            // and repeating it on each refresh changes nothing.
            tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            // A bought course shows only the buy/learn button; linBottom2bt is made INVISIBLE
            // rather than GONE, so it still takes up its space.
            if (mIsBuy){
                tvBuy.setVisibility(View.VISIBLE);
                linBottom1.setVisibility(View.GONE);
                linBottom2bt.setVisibility(View.INVISIBLE);
                linBottom2.setVisibility(View.VISIBLE);
                if (is_original_price_buy){
                    tvBuy.setText(buttonStatus);
                }else {
                    // A group-buy course (type 2) whose group has not succeeded, and that was not
                    // bought at the original price, shows "已拼团"; clicking it then only shows a
                    // wait toast.
                    if (mType.equals("2")&&!is_ball_success){
                        tvBuy.setText("已拼团");
                    }else {
                        tvBuy.setText(buttonStatus);
                    }
                }
            }else {
                // Unbought layouts: types 1 and 4 use the single price bar; types 2, 3 and 5 use
                // the two-button bar with the original price on the left. Types 3 and 5 switch to
                // the single bar once satisfy is set.
                if (mType.equals("1")){
                    linBottom1.setVisibility(View.GONE);
                    linBottom2.setVisibility(View.VISIBLE);
                    tvPrice2.setVisibility(View.GONE);
                    tvPrice.setText(original_price);
                }else if (mType.equals("2")){
                    linBottom1.setVisibility(View.VISIBLE);
                    linBottom2.setVisibility(View.GONE);
                    stvBtnLeft.setCenterTopString("¥"+original_price);
                    stvBtnRight.setCenterTopString("¥"+price);
                    stvBtnRight.setCenterString("立即拼团");

                }else if (mType.equals("3")){
                    linBottom1.setVisibility(View.VISIBLE);
                    linBottom2.setVisibility(View.GONE);
                    stvBtnLeft.setCenterTopString("¥"+original_price);
                    stvBtnRight.setCenterTopString("¥"+price);
                    stvBtnRight.setCenterString("立即分享");
                    if (satisfy){
                        linBottom1.setVisibility(View.GONE);
                        linBottom2.setVisibility(View.VISIBLE);
                        tvPrice.setText(price);
                        tvPrice2.setText("¥"+original_price);
                    }
                }else if (mType.equals("4")){
                    linBottom1.setVisibility(View.GONE);
                    linBottom2.setVisibility(View.VISIBLE);
                    tvPrice.setText(price);
                    tvPrice2.setText("¥"+original_price);
                }else if (mType.equals("5")){
                    linBottom1.setVisibility(View.VISIBLE);
                    linBottom2.setVisibility(View.GONE);
                    stvBtnLeft.setCenterTopString(original_price);
                    stvBtnRight.setCenterTopString("¥0");
                    // Shows progress as "拉关注(num/user_num)", for example "拉关注(2/5)"; the left
                    // price has no "¥" prefix here, unlike types 2 and 3.
                    stvBtnRight.setCenterString("拉关注("+num+"/"+user_num+")");

                    if (satisfy){
                        linBottom1.setVisibility(View.GONE);
                        linBottom2.setVisibility(View.VISIBLE);
                        tvPrice.setText(price);
                        tvPrice2.setText("¥"+original_price);
                    }
                }
            }

            // Sends the new course info to the details page at index 0; the cast works because
            // initFragment only adds CourseDetaulFragment instances.
            if (fragments!=null&&fragments.size()>=1){
                CourseDetaulFragment fragment=(CourseDetaulFragment) fragments.get(0);
                fragment.getData(0,mCourseInfo,mFormatList,mRatingBean,mRecommendList);
            }

        }else if (mContentType.equals("1")){
            // Catalogue pages are appended; page 1 clears the list first, so a refresh or tab
            // change does not duplicate entries.
            if (mPage==1){
                mFormatList.clear();
            }

            // A null format list returns before mPage++, so the next load-more asks for the same
            // page again.
            if (mCourseDetailBean.getFormat()==null){
                return;
            }
            mFormatList.addAll(mCourseDetailBean.getFormat());
            if (fragments!=null&&fragments.size()>=2){
                CourseDetaulFragment fragment=(CourseDetaulFragment) fragments.get(1);
                fragment.getData(1,mCourseInfo,mFormatList,mRatingBean,mRecommendList);
            }
        }else if (mContentType.equals("2")){
              // On page 1 the existing evaluation list is cleared in place, so the same
              // mRatingBean object is reused.
              if (mPage==1){
                  if (mRatingBean!=null&&mRatingBean.getEvaluation_info()!=null){
                      mRatingBean.getEvaluation_info().clear();
                  }

              }
            if (mCourseDetailBean.getRating()==null){
                return;
            }
            // Later pages append their evaluations; if no list exists yet, the response's whole
            // rating object is adopted and later pages append to it.
            if (mRatingBean!=null&&mRatingBean.getEvaluation_info()!=null){
                mRatingBean.getEvaluation_info().addAll(mCourseDetailBean.getRating().getEvaluation_info());
            }else {
                mRatingBean= mCourseDetailBean.getRating();
            }

            if (fragments!=null&&fragments.size()>=3){
                CourseDetaulFragment fragment=(CourseDetaulFragment) fragments.get(2);
                fragment.getData(2,mCourseInfo,mFormatList,mRatingBean,mRecommendList);
            }
        }else if (mContentType.equals("3")){
            // Recommendations replace the list on page 1; load-more is off for this tab, so
            // normally only page 1 arrives here.
            if (mPage==1){
                mRecommendList.clear();
            }

            if (mCourseDetailBean.getRecommend()==null){
                return;
            }
            mRecommendList.addAll(mCourseDetailBean.getRecommend());

            if (fragments!=null&&fragments.size()>=4){
                CourseDetaulFragment fragment=(CourseDetaulFragment) fragments.get(3);
                fragment.getData(3,mCourseInfo,mFormatList,mRatingBean,mRecommendList);
            }
        }

        // Runs after any branch that reaches the end, including "0", which does not page.
        mPage++;

    }



    @Override
    public void toCollSuccess() {
         // Flips the local favorite flag and icon based on the previous flag, without reading
         // anything from the server; for example, "1" becomes "0" with the empty-heart icon.
         boolean collected=!StringUtil.isFullDef(mCourseDetailBean.getCourse_info().is_favorites(), "0").equals("0");
         if (collected){
             ivCollect.setBackgroundResource(R.mipmap.comm_coll_icon);//取消
             mCourseDetailBean.getCourse_info().set_favorites("0");//未收藏
         }else {
             ivCollect.setBackgroundResource(R.mipmap.comm_coll2_icon);//收藏
             mCourseDetailBean.getCourse_info().set_favorites("1");//已收藏
         }
    }

    /**
     * 设置视频页面
     * @param url
     * @param type
     * @param learn_id
     */
    public void setVideo(String url,String type,int learn_id){
        videoView.setVisibility(View.VISIBLE);
        // Type "1" is video: the banner and counter are hidden so the player takes their place,
        // while audio keeps the banner visible.
        if (type.equals("1")){
            banner.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }
        // Reports the chapter being studied to the presenter before playback starts.
        mPresenter.courseLearn(course_id,String.valueOf(learn_id));
        // Plays through ProxyVideoCacheManager's local proxy URL, so the stream is cached while it
        // plays.
        String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(url);
        videoView.setUrl(proxyUrl);

        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("缓存", false);
// 播放器
        videoView.setVideoController(controller);
        // Looks up the controller's fullscreen button from the root view and makes it visible.
        ImageView iv = videoView.getRootView().findViewById(R.id.fullscreen);
        iv.setVisibility(View.VISIBLE);


        // Releases a player that is already playing, so the new URL starts from a fresh state.
        if (videoView != null && videoView.isPlaying()) {
            videoView.release();
        }
        videoView.start();
    }

    @Override
    public void generateOrderSuccess(String orderId,String payType) {
        String title=mCourseInfo.getTitle();

        Bundle bundle = new Bundle();

        // Opens the confirm-order screen with the new order id and the fixed type "1".
        bundle.putString("orderId", orderId);
        bundle.putString("type", "1");
        startActivity(ConfrimOrderActivity.class, bundle);
    }

    @Override
    public void getContactSuccess(ContactInfoBean data) {
        // Missing contact fields are shown as empty strings; tapping the phone number dials it
        // through callPhone.
        ContactInfoDialog contactInfoDialog=new ContactInfoDialog(mContext);
        String mobile = StringUtil.isFullDef(data.getMobile(), "");
        String weixin = StringUtil.isFullDef(data.getWeixin(), "");
        String qq = StringUtil.isFullDef(data.getQq(), "");

        contactInfoDialog.setPhone(mobile);
        contactInfoDialog.setWx(weixin);
        contactInfoDialog.setQq(qq);
        contactInfoDialog.setOnCallBack(new ContactInfoDialog.OnCallBack() {
            @Override
            public void onPhone(String phone) {
                callPhone(phone);
            }
        });
        contactInfoDialog.show();
    }

    @Override
    public void getCourseLearnInfoSuccess(LearnInfoBean data) {
        // Chapter_num defaults to "0", so a missing chapter becomes index 0; for example, "4"
        // becomes 4.
        String type = StringUtil.isFullDef(data.getType(), "");
        int learn_id = StringUtil.getInt(StringUtil.isFullDef(data.getChapter_num(),"0"));
        // An empty type does nothing; "0" opens the file detail screen at that chapter; "1" plays
        // video_list; any other type plays audio_list in the same player.
        if (!StringUtil.isNullOrEmpty(type)){
            if (type.equals("0")){
                Bundle bundle=new Bundle();
                bundle.putInt("pos",learn_id);
                bundle.putString("id",course_id);
                bundle.putBoolean("isbuy",mIsBuy);
                bundle.putString("type",mType);
                bundle.putString("isAdvert",mIsAdavert);
                startActivity(CourseFileDetailActivity.class,bundle);
            }else {
                String url;
                if (type.equals("1")){
                    url = StringUtil.isFullDef(data.getVideo_list(), "");
                }else {//音频
                    url = StringUtil.isFullDef(data.getAudio_list(), "");
                }
                setVideo(url,type,learn_id);
            }

        }

    }

    private void initFragment(){
        // The null adapter check makes this run once; later calls from getDataSuccess do nothing.
        if (mPagerFragmentAdapter==null){
            titlList.add("详情");
            titlList.add("目录");
            titlList.add("评价");
            titlList.add("推荐");
            ArrayList<CustomTabEntity> mTabEntities =new ArrayList<>();

            // Creates one tab entity and one fragment per title, passing the index so each
            // fragment knows which content it shows.
            for (int i=0;i<titlList.size();i++){
                mTabEntities.add(new TabEntity(titlList.get(i)));
                fragments.add(CourseDetaulFragment.newInstance(i,course_id,mIsBuy,mCourseInfo,mFormatList,mRatingBean,mRecommendList ));
            }
            mPagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), titlList, fragments);
            mViewPager.setAdapter(mPagerFragmentAdapter);
            // Keeps up to four pages beside the current one, which covers all four tabs, so pages
            // are kept in memory when the user switches tabs.
            mViewPager.setOffscreenPageLimit(4);
            tabLayout.setTabData(mTabEntities);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // On every tab change, load-more is enabled only for tabs 1 and 2, the content
                    // type becomes the index string, and that tab is reloaded from page 1.
                    mTagPos=position;
                    smMain.setEnableLoadMore(true);
                    if (position==0||position==3){
                        smMain.setEnableLoadMore(false);
                    }
                    mContentType=position+"";
                    // Keeps the tab strip in step when the user swipes the pager.
                    tabLayout.setCurrentTab(position);

                    mPage=1;
                    mPresenter.getData(course_id,mContentType,mPage,true,mIsAdavert);
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tapping a tab moves the pager, and onPageSelected then does the loading.
                    mViewPager.setCurrentItem(position);

                }

                @Override
                public void onTabReselect(int position) {

                }
            });
             // Restores the tab recorded in mTagPos, which is 0 when the pager is first built.
             mViewPager.setCurrentItem(mTagPos);
        }
    }

    @Override
    protected void createPresenter() {
        // Gives the presenter this view, so its callbacks arrive in the methods above.
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle saveInstanceStats) {
        super.onCreate(saveInstanceStats);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One handler covers the top bar, bottom bar, empty-view back button and purchase buttons.
     */
    @OnClick({R.id.ll_collect,R.id.ll_service, R.id.ll_home, R.id.ll_share,R.id.lin_shop_empty_back, R.id.ll_back, R.id.stv_btn_left, R.id.stv_btn_right,R.id.tv_course_details_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_shop_empty_back:
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_service:
                mPresenter.getContact(course_id);
                break;
            case R.id.ll_home:
                // Opens the author's home page only after course info has loaded and the member id
                // is neither missing ("-1" fallback) nor "0"; it goes through
                // startActivityIsLogin.
                if (mCourseDetailBean==null) return;
                if (mCourseDetailBean.getCourse_info()==null)return;
                String memberId = StringUtil.isFullDef(mCourseDetailBean.getCourse_info().getMember_id(), "-1");
                if (memberId.equals("-1")||memberId.equals("0")) return;
                Bundle bundle=new Bundle();
                bundle.putString("id", mCourseDetailBean.getCourse_info().getMember_id());
                startActivityIsLogin(HomePageActivity.class,bundle);
                break;
            case R.id.ll_share:
                sharePop(true,false);
                break;
            case R.id.ll_collect:
                mPresenter.toColl(course_id);
                break;
            case R.id.stv_btn_right:
                // The right button exists only in the two-button bar (types 2, 3 and 5): types 3
                // and 5 open sharing, with the isAgent flag set for type 5, and type 2 generates
                // an order with false.
                boolean satisfy = mType.equals("1");
                if (mType.equals("3")||mType.equals("5")){//点击分享
                    sharePop(true,mType.equals("5"));
                }else {
                    mPresenter.generateOrder(course_id,satisfy);
                }

                break;
            case R.id.stv_btn_left:
                // The left button orders at the original price, always passing true.
                mPrice=StringUtil.isFullDef(mCourseInfo.getOriginal_price(),"");
                //按原价生成订单
                mPresenter.generateOrder(course_id,true);
                break;
            case R.id.tv_course_details_buy:
                // For a bought course, learn info is fetched unless it is an unfinished type-2
                // group buy, which shows a wait toast. Otherwise an order is generated, passing
                // true only for type 1.
                if (mCourseInfo==null) return;

                if (mIsBuy){
                    //达到原价购买状态
                    boolean is_original_price_buy=!StringUtil.isFullDef(mCourseInfo.is_original_price_buy(), "0").equals("0");
                    if (is_original_price_buy){
                        mPresenter.getCourseLearnInfo(course_id);
                    }else {
                        boolean is_ball_success=!StringUtil.isFullDef(mCourseInfo.is_ball_success(), "0").equals("0");
                        if (mType.equals("2")){
                            if (!is_ball_success) {
                                //拼团未成功，提示用户等待
                                ToastUtil.showShort(getString(R.string.wait_course_str));
                                return;
                            }else {
                                mPresenter.getCourseLearnInfo(course_id);
                            }

                        }else {
                            mPresenter.getCourseLearnInfo(course_id);
                        }
                    }

                }else {
                    boolean satisfy1 = mType.equals("1");
                    //点击购买
                    mPrice=StringUtil.isFullDef(mCourseInfo.getDiscount(),"");
                    //生成订单
                    mPresenter.generateOrder(course_id,satisfy1);
                }

                break;
        }
    }

    /**
     * Shows the share popup; satisfy, course_id and isAgent are passed through along with the
     * fixed values "6", "1" and "12".
     */
    private void sharePop(boolean satisfy, boolean isAgent) {
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(new SharePopupView(mContext,satisfy,"6",course_id,"1","12",isAgent))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab from page 1 on each resume; this is also the first load, since
        // bindView makes no request. It refreshes purchase state after returning from other
        // screens.
        mPage=1;
        mPresenter.getData(course_id,mContentType,mPage,true,mIsAdavert);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground.
        if (videoView!=null){
            videoView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // Gives the player the first chance to handle back, for example to leave fullscreen,
        // before the activity closes.
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the player when the activity is destroyed.
        if (videoView != null) {
            videoView.release();
        }

    }

    /**
     * States used by the offset listener, so the tab row's visibility changes once per transition
     * between expanded, pinned and in-between.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,  //完全展开
        COLLAPSED, //悬浮
        INTERNEDIATE
        //中间状态
    }
}
