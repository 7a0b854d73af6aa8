/*
 * Shows the detail screen for one service: each presenter request is keyed by service id, tab type
 * and page, and getDateSuccess routes the response by the current mType. Type "0" fills the
 * header, banner, price and collect icon and builds the three tab pages once; type "1" accumulates
 * ratings and type "2" accumulates recommendations, each pushed into its fragment. Selecting a
 * page sets mType to the page index, resets mPage to 1 and reloads, while each handled non-null
 * response advances mPage. App-bar scrolling restyles the top bar and shows or hides the pinned
 * tab bar, and the buy, collect and contact clicks round-trip through the presenter back into the
 * success callbacks here.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.FormatBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.RatingBean;
import com.quavifen.dianshangsjianghu.bean.ServerInfoBean;
import com.quavifen.dianshangsjianghu.bean.ServiceInfoBean;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.bean.TabEntity;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.EBServiceDetailContract;
import com.quavifen.dianshangsjianghu.ui.EBService.fragment.EBServiceDetaulFragment;
import com.quavifen.dianshangsjianghu.ui.EBService.presenter.EBServiceDetailPresenter;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CourseDetailBannerAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ConfrimOrderActivity;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.statusBar.StatusBarUtils;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.quavifen.dianshangsjianghu.widget.popupwindow.ServiceBuyPopupView;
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
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class EBServiceDetailActivity extends BaseActivity<EBServiceDetailPresenter> implements EBServiceDetailContract.View {
    @BindView(R.id.inc_shop_empty)
    View IncEmpty;

    /**
     * True until the first non-null response arrives; only while it is true does a null response
     * show the empty view.
     */
    private boolean mFirst;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.rel_course_detail_content)
    RelativeLayout relContent;

    @BindView(R.id.smar_course_details)
    SmartRefreshLayout smarDetails;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    /**
     * 页卡切换
     */
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_remark)
    TextView tvCourseRemark;

    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_w_share)
    ImageView ivWShare;
    @BindView(R.id.iv_w_back)
    ImageView ivWBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_course_details_price1)
    TextView tvPrice;
    @BindView(R.id.tv_course_details_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_banner_num)
    TextView tvNum;
    @BindView(R.id.tv_course_condition)
    TextView tvCourseCondition;
    private CourseDetailBannerAdapter bannerAdapter;
    private List<String> titlList = new ArrayList<>();

    private PagerFragmentAdapter pagerFragmentAdapter;

    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    //页数
    private int mPage = 1;
    //滑动状态
    private CollapsingToolbarLayoutState state;
    //间隔高度
    private int headerHeight = 150;
    @BindView(R.id.view_course_detail)
    View viewDetail;

    @BindView(R.id.lin_course_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_bottom1)
    LinearLayout linBottom1;
    @BindView(R.id.lin_course_detail_bottom2)
    LinearLayout linBottom2;

    private String mServiceId;

    /**
     * Tab type sent with every request and used to route responses: "0" details, "1" ratings, "2"
     * recommendations, matching the page index.
     */
    private String mType = "0";
    //collapse状态
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间
    }
    private ServiceInfoBean mServiceInfoBean;
    private List<FormatBean> mFromatList;
    private List<ServiceListBean> mRecommendList;
    /**
     * Total image count for the "n/total" banner counter.
     */
    private int mBannerSize = 0;
    private String mPhone;
    //当前页卡位置
    private int mTagPos = 0;
    @BindView(R.id.stv_btn_left)
    SuperTextView stvBtnLeft;
    @BindView(R.id.stv_btn_right)
    SuperTextView stvBtnRight;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * server_info taken from the latest type "0" response; null until one arrives, and passed to
     * the fragments and the buy popup.
     */
    private ServerInfoBean mServerInfoBean;
    private String mCoverImg;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras default to an empty id and image, and "0" for the advert flag.
        mServiceId = extras.getString("id","");
        mCoverImg = extras.getString("img","");
        mIsAdavert = extras.getString("isAdvert","0");
    }

    /**
     * Field initializers run at construction, before getBundleExtras, so this default is in place
     * even though it is declared after that method.
     */
    private String mIsAdavert = "0";
    @Override
    protected void bindView() {
        hideTitle();
        // Marks the coming request as the first load, so a null reply shows the empty view instead
        // of leaving a blank screen.
        mFirst = true;
        StatusBarUtils.setPaddingSmart(mContext, llTop);
        StatusBarUtils.setPaddingSmart(mContext, llTab);
        stvBtnLeft.getCenterTopTextView().getPaint().setFakeBoldText(true);
        stvBtnRight.getCenterTopTextView().getPaint().setFakeBoldText(true);
        mFromatList = new ArrayList<>();
        mRecommendList = new ArrayList<>();
        // Content and bottom bar stay hidden until a non-null response reveals them.
        linBottom.setVisibility(View.GONE);
        relContent.setVisibility(View.GONE);
        // Load more starts off and is switched on only while the ratings page is selected.
        smarDetails.setEnableLoadMore(false);
        smarDetails.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage was already advanced by the last successful response, so this asks for the
                // next page of the current tab.
                mPresenter.getDate(mServiceId, mType, mPage, false,mIsAdavert);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes getDateSuccess clear the accumulated
                // ratings or recommendations before appending; it passes false as the fourth
                // argument, unlike the initial and tab-switch loads.
                mPage = 1;
                mPresenter.getDate(mServiceId, mType, mPage, false,mIsAdavert);
            }
        });

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Only at offset 0, fully expanded, is the top bar transparent with white icons;
                // any scroll gives a white bar with black icons.
                if (Math.abs(verticalOffset) <= 0) {
                    llTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ivWBack.setColorFilter(Color.WHITE);
                    ivWShare.setColorFilter(Color.WHITE);
                } else {
                    ivWBack.setColorFilter(Color.BLACK);
                    ivWShare.setColorFilter(Color.BLACK);
                    //滑动后图标变黑、背景变白
                    llTop.setBackgroundColor(Color.WHITE);
                }

                // Tracks three header states. COLLAPSED starts once the scroll reaches the total
                // range minus the top bar height; for example, a range of 600 and a 150-pixel bar
                // collapse at offset -450 or beyond, and that shows llTab. llTab is hidden again
                // only on a move from COLLAPSED into INTERNEDIATE.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()-llTop.getHeight()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        llTab.setVisibility(View.VISIBLE);

                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            llTab.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
        mPage = 1;
        // First load: details type "0", page 1.
        mPresenter.getDate(mServiceId, mType, mPage, true,mIsAdavert);
        //轮播图
        banner.setStartPosition(0);
        bannerAdapter = new CourseDetailBannerAdapter(this, null);
        banner.setAdapter(bannerAdapter)
                .isAutoLoop(false)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        tvNum.setVisibility(View.VISIBLE);
                        // Position is zero-based, so the third of five images shows "3/5".
                        tvNum.setText(position + 1 + "/" + mBannerSize);

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {

                    }
                });

    }
    @Override
    public void toCollSuccess() {
        // Flips the locally held favorite flag rather than reading it from the server; a missing
        // flag counts as "0", so the first success marks the service favorited and swaps in the
        // filled icon. It needs mServiceInfoBean from an earlier load.
        if (StringUtil.isFullDef(mServiceInfoBean.getServer_info().is_favorites(), "0").equals("1")) {
            mServiceInfoBean.getServer_info().set_favorites("0");
            ivCollect.setBackgroundResource(R.mipmap.comm_coll_icon);
        } else {
            mServiceInfoBean.getServer_info().set_favorites("1");
            ivCollect.setBackgroundResource(R.mipmap.comm_coll2_icon);

        }
    }

    @Override
    public void generateOrderSuccess(String orderId,String msg) {
        mServerInfoBean.getTitle();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("type", "2");
        startActivity(ConfrimOrderActivity.class, bundle);
    }

    /**
     * Builds the tab titles, entities and fragments only while the adapter is null, so only the
     * first type "0" response creates them; later calls do nothing and the fragments keep the
     * beans given at creation until getData refreshes them.
     */
    private void initFragment() {
        if (pagerFragmentAdapter == null) {
            titlList.add("详情");
            titlList.add("评价");
            titlList.add("推荐");
            ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
            for (int i = 0; i < titlList.size(); i++) {
                customTabEntities.add(new TabEntity(titlList.get(i)));
                // The loop index gives each fragment its role (0 details, 1 ratings, 2
                // recommendations), and the same index later becomes mType.
                fragments.add(EBServiceDetaulFragment.newInstance(i,mServerInfoBean,mRatingBean,mRecommendList));
            }
            pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), titlList, fragments);
            mViewPager.setAdapter(pagerFragmentAdapter);
            // A limit of 4 exceeds the three pages, so every fragment stays alive and the
            // fragments.get(1) and get(2) calls in getDateSuccess reach live pages.
            mViewPager.setOffscreenPageLimit(4);
            tabLayout.setTabData(customTabEntities);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mTagPos = position;
                    // Only the ratings load more pages.
                    smarDetails.setEnableLoadMore(position == 1);
                    // The page index becomes the request type, so page 2 requests type "2".
                    mType = String.valueOf(position);
                    tabLayout.setCurrentTab(position);
                    mPage = 1;
                    // Every page change reloads from page 1, including a return to details, which
                    // refills the header.
                    mPresenter.getDate(mServiceId, mType, mPage, true,mIsAdavert);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // A tab tap only moves the pager; the pager listener then syncs the tab and reloads,
            // so both paths end in one request.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    mViewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            mViewPager.setCurrentItem(mTagPos);
        }

    }

    @Override
    public void getContactSuccess(ContactInfoBean contact) {
        // Missing contact fields become empty strings before reaching the dialog; tapping the
        // phone in the dialog places a call through callPhone.
        ContactInfoDialog dialog = new ContactInfoDialog(mContext);
        String phone = StringUtil.isFullDef(contact.getMobile(),"");
        String wx = StringUtil.isFullDef(contact.getWeixin(),"");
        String qq = StringUtil.isFullDef(contact.getQq(),"");
        dialog.setPhone(phone);
        dialog.setWx(wx);
        dialog.setQq(qq);
        dialog.setOnCallBack(new ContactInfoDialog.OnCallBack() {
            @Override
            public void onPhone(String phone) {
                callPhone(phone);
            }
        });
        dialog.show();
    }

    private RatingBean mRatingBean;
    @Override
    public void getDateSuccess(ServiceInfoBean body) {
        // A null body stops both refresh indicators and leaves mPage unchanged; on the first load
        // it also shows the empty view, padded for the status bar.
        if (body == null) {
            smarDetails.finishLoadMore();
            smarDetails.finishRefresh();
            if (mFirst == true) {
                IncEmpty.setVisibility(View.VISIBLE);
                StatusBarUtils.setPaddingSmart(mContext, viewDetail);
            }
            return;
        }
        // Any non-null response ends the first-load phase and switches from the empty view to the
        // content.
        mFirst = false;
        IncEmpty.setVisibility(View.GONE);
        tvCourseCondition.setVisibility(View.GONE);
        relContent.setVisibility(View.VISIBLE);
        linBottom.setVisibility(View.VISIBLE);
        this.mServiceInfoBean = body;
        smarDetails.finishLoadMore();
        smarDetails.finishRefresh();
        if (mType.equals("0")) {
            mPhone = "";
            mServerInfoBean = mServiceInfoBean.getServer_info();
            initFragment();
            String title = StringUtil.isFullDef(mServerInfoBean.getTitle(), "");
            String description = StringUtil.isFullDef(mServerInfoBean.getService_type(), "");
            String price = StringUtil.isFullDef(mServerInfoBean.getPrice(), "0");
            boolean isColl = StringUtil.isFullDef(mServerInfoBean.is_favorites(), "0").equals("1");
            StringUtil.isFullDef(mServerInfoBean.is_buy(), "0").equals("0");
            List<Imgs> bannerlList = new ArrayList<>();
            // With a null image list, mBannerSize and the counter keep their previous values, and
            // the banner gets an empty list.
            if (mServerInfoBean.getImg_list() != null) {
                bannerlList.addAll(mServerInfoBean.getImg_list());
                mBannerSize = bannerlList.size();
                // For four images the counter starts at "1/4".
                if (bannerlList.size() > 0) {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText("1" + "/" + mBannerSize);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
            }
            bannerAdapter.updateData(bannerlList);


            tvCourseTitle.setText(title);
            tvCourseRemark.setText(description);
            if (isColl) {
                ivCollect.setBackgroundResource(R.mipmap.comm_coll2_icon);
            } else {
                ivCollect.setBackgroundResource(R.mipmap.comm_coll_icon);
            }
            // tvPrice2 is given strike-through paint; tvPrice shows the price, which defaults to
            // "0".
            tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The details bottom bar uses linBottom2, and linBottom1 is hidden.
            linBottom1.setVisibility(View.GONE);
            linBottom2.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice2.setVisibility(View.GONE);
            tvPrice.setText(price);

        } else if (mType.equals("1")) {
            // Page 1 clears the accumulated ratings so a refresh or tab return does not duplicate
            // them.
            if (mPage == 1) {
                if (mRatingBean != null && mRatingBean.getEvaluation_info() != null) {
                    mRatingBean.getEvaluation_info().clear();
                }
            }
            // A null rating returns before mPage++, so the next load more asks for the same page
            // again.
            if (mServiceInfoBean.getRating() == null) {
                return;
            }
            // The first rating bean is adopted as the accumulator, and later pages append their
            // evaluation_info into it; pages of 10 and 10 leave 20 entries passed to the ratings
            // fragment.
            if (mRatingBean != null && mRatingBean.getEvaluation_info() != null) {
                mRatingBean.getEvaluation_info().addAll(mServiceInfoBean.getRating().getEvaluation_info());
            } else {
                mRatingBean = mServiceInfoBean.getRating();
            }
            // Fragment indices follow the creation order in initFragment; the size check skips the
            // push if the pages were never built.
            if (fragments != null && fragments.size() >= 2) {
                EBServiceDetaulFragment fragment = (EBServiceDetaulFragment) fragments.get(1);
                fragment.getData(1, mServerInfoBean,mRatingBean,mRecommendList);
            }
        } else if (mType.equals("2")) {
            // Recommendations follow the same clear-on-page-1 and append pattern; load more is off
            // on this tab, so page 1 normally arrives through the tab switch or refresh.
            if (mPage == 1) {
                mRecommendList.clear();
            }
            if (mServiceInfoBean.getRecommend() == null) {
                return;
            }
            mRecommendList.addAll(mServiceInfoBean.getRecommend());
            if (fragments != null && fragments.size() >= 3) {
                EBServiceDetaulFragment fragment = (EBServiceDetaulFragment) fragments.get(2);
                fragment.getData(2, mServerInfoBean,mRatingBean,mRecommendList);
            }
        }
        // Advances only after a non-null response that is handled without an early return, so the
        // next load more requests the following page.
        mPage++;
    }

    @Override
    protected void createPresenter() {
        // Attaches this activity as the presenter's view so its results come back through
        // getDateSuccess and the other callbacks.
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Back on the top bar and on the empty view both close the screen; the buy text and left
     * button share one purchase flow.
     */
    @OnClick({R.id.ll_back, R.id.tv_course_details_buy,R.id.ll_service, R.id.ll_collect, R.id.stv_btn_left ,R.id.stv_btn_right,R.id.lin_shop_empty_back,R.id.ll_share,R.id.ll_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.lin_shop_empty_back:
                finish();
                break;
            case R.id.tv_course_details_buy:
            case R.id.stv_btn_left:
                // The buy popup receives server_info and the cover image; choosing a spec stores
                // its specs and price, then requests an order for this service with the chosen id,
                // whose success opens the confirm screen.
                new XPopup.Builder(mContext).moveUpToKeyboard(false)
                        .asCustom(new ServiceBuyPopupView(mContext,mServerInfoBean, mCoverImg, new ServiceBuyPopupView.OnCallBack() {
                            @Override
                            public void click(String id, String specs, String price) {
                                mSpecs = specs;
                                mPrice = price;
                                mPresenter.generateOrder(mServiceId, id);
                            }
                        })).show();
                break;
            case R.id.stv_btn_right:
                // Types "2" and "5" open the share popup with false; every other type opens it
                // with true, as the share item does.
                if (mType.equals("2")||mType.equals("5")) {
                    sharePop(false);
                } else {
                    sharePop(true);
                }
                break;
            case R.id.ll_collect:
                mPresenter.toColl(mServiceId);
                break;
            case R.id.ll_share:
                sharePop(true);
                break;
            case R.id.ll_service:
                mPresenter.getContact(mServiceId);
                break;

            case R.id.ll_home:
                // Nothing opens without loaded server info, or when the member id is "-1" or "0".
                if (mServiceInfoBean == null) {
                    return;
                }
                if (mServiceInfoBean.getServer_info() == null) {
                    return;
                }
                if (mServiceInfoBean.getServer_info().getMember_id().equals("-1") || mServiceInfoBean.getServer_info().getMember_id().equals("0")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", mServiceInfoBean.getServer_info().getMember_id());
                // Opens HomePageActivity for the service's member id through startActivityIsLogin.
                startActivityIsLogin(HomePageActivity.class, bundle);
                break;
        }
    }

    private String mSpecs;
    private String mPrice;
    /**
     * Passes the share flag, the service id and three fixed string arguments to SharePopupView.
     */
    private void sharePop(boolean isShare) {
        new XPopup.Builder(mContext).moveUpToKeyboard(false)
                .asCustom(new SharePopupView(mContext,isShare,"4",mServiceId,"3","11")).show();
    }
}
