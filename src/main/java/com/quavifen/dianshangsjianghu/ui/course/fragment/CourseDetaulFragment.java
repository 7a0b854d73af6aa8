/*
 * Shows one section of a course detail page, picked by the int type in the fragment arguments: 0
 * renders the introduction HTML in a WebView wrapped by AgentWeb, 1 lists the catalog, 2 shows
 * rating totals and reviews, and 3 lists recommended courses. newInstance packs the type, course
 * id, purchase flag and data beans into a Bundle, and getBundleExtras copies them into fields that
 * initView reads when it fills the visible section. The host can later push fresh data through
 * getData, which acts only when its type matches this fragment's. Catalog taps are gated on
 * purchase state and either open a file viewer activity or hand a URL to the host
 * CourseDetailActivity. The WebView's lifecycle follows the fragment through AgentWeb.
 */
package com.quavifen.dianshangsjianghu.ui.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.CourseInfo;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.EvaluationInfoBean;
import com.quavifen.dianshangsjianghu.bean.FormatBean;
import com.quavifen.dianshangsjianghu.bean.RatingBean;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseFileDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CatalogAdapter;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CourseAdapter;
import com.quavifen.dianshangsjianghu.ui.course.adapter.EvaluatAdapter;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.just.agentweb.AgentWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseDetaulFragment extends BaseFragment {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.lin_course_detailsf_content1)
    LinearLayout linContent1;
    @BindView(R.id.rec_courese_detailsf2)
    RecyclerView recDeftails2;
    @BindView(R.id.lin_course_detailsf_content3)
    LinearLayout linContent3;
    @BindView(R.id.tv_course_detailsf_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_course_detailsf_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.rec_courese_detailsf3)
    RecyclerView recDeftails3;
    /**
     * Which section this instance renders, matching the branches in initView and getData: 0
     * introduction, 1 catalog, 2 ratings, 3 recommendations.
     */
    private int mType;
    private ImageWatcherHelper iwHelper;
    private CourseInfo mCourseInfo;
    private List<FormatBean> mFormatList;
    private RatingBean mRatingBean;
    private List<CourseList> mRecommendList;
    /**
     * Created eagerly because EvaluatAdapter wraps this exact list, so it is refilled in place and
     * never replaced.
     */
    private List<EvaluationInfoBean> mEvaluatList = new ArrayList<>();
    private CatalogAdapter catalogAdapter;
    private CourseAdapter mCourseAdapter;
    private EvaluatAdapter mEvaluatAdapter;
    /**
     * Purchase flag; it is the first test in catalog taps and is passed on to the catalog adapter
     * and the file viewer.
     */
    private boolean mIsBuy;
    private String mCourseId;

    /**
     * Keys written here must match those read in getBundleExtras; the (Serializable) casts throw
     * ClassCastException if a list implementation is not Serializable.
     */
    public static CourseDetaulFragment newInstance(int type, String id, boolean isBuy, CourseInfo bean, List<FormatBean> formatList, RatingBean ratingBean, List<CourseList> recommendList) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isbuy", isBuy);
        args.putString("id", id);
        args.putSerializable("bean1", bean);
        args.putSerializable("bean2", (Serializable) formatList);
        args.putSerializable("bean3", ratingBean);
        args.putSerializable("bean4", (Serializable) recommendList);
        CourseDetaulFragment fragment = new CourseDetaulFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void initView() {
        // Built here so the same instance gets the script bridge, is handed to AgentWeb, and later
        // receives loadDataWithBaseURL.
        mWebView = new WebView(_mActivity);
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        // 与js交互
        mWebView.addJavascriptInterface(new JsInterface(), "App");
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // go("") loads nothing; type 0 fills the page later through loadDataWithBaseURL.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rootView, -1, rootView.getLayoutParams())
                .useDefaultIndicator(ContextCompat.getColor(App.getInstance(), R.color.def_black), 1)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebView(mWebView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//设置网络错误时显示的布局
                .createAgentWeb()
                .ready()
                .go("");
        // All three containers are hidden first and the branch for mType shows only its own; type
        // 3 reuses recDeftails2 with a different adapter than type 1.
        linContent1.setVisibility(View.GONE);
        recDeftails2.setVisibility(View.GONE);
        linContent3.setVisibility(View.GONE);
        iwHelper = ImageWatcherHelper.with(_mActivity, new GlideSimpleLoader());
        if (mType == 0) {
            linContent1.setVisibility(View.VISIBLE);
            if (mCourseInfo != null) {
                // Each "<img" gets a break before it, every "/>" gets a break after it, then
                // images get auto height and full width; for example <img src="a.png"/> becomes
                // <br /><br /><img height="auto"; width="100%" src="a.png"/><br />, since the
                // inserted "<br />" also ends in "/>". A null introduction loads as an empty page.
                String data = StringUtil.isFullDef(mCourseInfo.getIntroduction(), "")
                        .replaceAll("<img","<br /><img")
                        .replaceAll("/>","/><br />")
                        .replace("<img", "<img height=\"auto\"; width=\"100%\"");
                mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
        } else if (mType == 1) {
            recDeftails2.setVisibility(View.VISIBLE);
            if (mFormatList != null) {
                initFormatAdapter();
            }
        } else if (mType == 2) {
            // With no rating bean the section stays hidden.
            if (mRatingBean != null) {
                linContent3.setVisibility(View.VISIBLE);
                // Empty or null counts fall back to "0" before being formatted into the two
                // labels.
                String commentnum = StringUtil.isFullDef(mRatingBean.getComment_num().getComment_num(), "0");
                String satisfaction = StringUtil.isFullDef(mRatingBean.getComment_num().getSatisfaction(), "0");
                tvEvaluate.setText(String.format(getString(R.string.all_evaluate1_str), commentnum));
                tvSatisfaction.setText(String.format(getString(R.string.satisfaction1_str), satisfaction));
                if (mRatingBean.getEvaluation_info() != null) {
                    mEvaluatList.addAll(mRatingBean.getEvaluation_info());
                }
                // Called even when there are no reviews, so the adapter's empty view is shown.
                initEvaluatAdapter();
            }

        } else if (mType == 3) {
            if (mRecommendList != null) {
                recDeftails2.setVisibility(View.VISIBLE);
                initCourseAdapter();
            }
        }
    }

    /**
     * Applies data pushed by the host, but only when type equals mType. Type 0 stores the new
     * course bean, type 2 takes the new rating bean only if none is held, and types 1 and 3
     * rebuild from the lists already held. Each branch returns early while its view field is null,
     * which is the case after the binding is cleared.
     */
    public void getData(int type, CourseInfo bean, List<FormatBean> formatList, RatingBean ratingBean, List<CourseList> recommendList) {
        if (type == mType) {
            if (mType == 0) {
                mCourseInfo = bean;
                // The bean is stored before the view check, so it is kept even when nothing can be
                // drawn yet.
                if (linContent1 == null) return;
                linContent1.setVisibility(View.VISIBLE);
                if (mCourseInfo != null) {
                    String data = StringUtil.isFullDef(mCourseInfo.getIntroduction(), "")
                            .replaceAll("<img","<br /><img")
                            .replaceAll("/>","/><br />")
                            .replace("<img", "<img height=\"auto\"; width=\"100%\"");
                    mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                }
            } else if (mType == 1) {
                if (recDeftails2 == null) return;
                recDeftails2.setVisibility(View.VISIBLE);
                if (mFormatList != null) {
                    initFormatAdapter();
                }
            } else if (mType == 2) {
                // An existing rating bean is kept; the argument is used only when none was set.
                if (mRatingBean == null) {
                    mRatingBean = ratingBean;
                }
                if (linContent3 == null) return;
                if (mRatingBean != null) {
                    linContent3.setVisibility(View.VISIBLE);
                    String commentnum = StringUtil.isFullDef(mRatingBean.getComment_num().getComment_num(), "0");
                    String satisfaction = StringUtil.isFullDef(mRatingBean.getComment_num().getSatisfaction(), "0");
                    tvEvaluate.setText(String.format(getString(R.string.all_evaluate1_str), commentnum));
                    tvSatisfaction.setText(String.format(getString(R.string.satisfaction1_str), satisfaction));
                    if (mRatingBean.getEvaluation_info() != null) {
                        // Cleared before refilling so repeated calls do not duplicate reviews.
                        mEvaluatList.clear();
                        mEvaluatList.addAll(mRatingBean.getEvaluation_info());
                    }
                    initEvaluatAdapter();
                }
            } else if (mType == 3) {
                if (recDeftails2 == null) return;
                if (mRecommendList != null) {
                    recDeftails2.setVisibility(View.VISIBLE);
                    initCourseAdapter();
                }
            }
        }
    }

    @Override
    protected void createPresenter() {

    }

    private void initFormatAdapter() {
        // Reads mCourseInfo, so it must be non-null here. Flags count as false when the value is
        // empty, null or "0"; the course type defaults to "1".
        boolean mIsOriginalPriceBuy = !StringUtil.isFullDef(mCourseInfo.is_original_price_buy(),"0").equals("0");
        boolean mIsBallSuccess = !StringUtil.isFullDef(mCourseInfo.is_ball_success(),"0").equals("0");
        String courseType=StringUtil.isFullDef(mCourseInfo.getType(),"1");
        // The first call sets up the recycler and adapter; later calls only push the recomputed
        // flags and refresh the rows.
        if (catalogAdapter == null) {
            recDeftails2.setHasFixedSize(true);
            recDeftails2.setNestedScrollingEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
            recDeftails2.setLayoutManager(manager);
            catalogAdapter = new CatalogAdapter(mFormatList);
            catalogAdapter.setBuy(mIsBuy);
            catalogAdapter.setBallSuccess(mIsBallSuccess);
            catalogAdapter.setmIsOriginalPriceBuy(mIsOriginalPriceBuy);
            catalogAdapter.setmType(courseType);
            // The listener keeps courseType, mIsBallSuccess and mIsOriginalPriceBuy from the call
            // that created the adapter, so later updates reach the adapter but not this click
            // logic.
            catalogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Bought at original price always opens the item. Bought otherwise blocks only
                    // when the course type is "2", the ball is not a success and the item is paid.
                    // Not bought opens only free items, whose is_toll is empty or "0"; for example
                    // is_toll "1" shows the buy toast.
                    if (view.getId() == R.id.rel_item_course_catalog_main) {
                        if (mIsBuy) {
                            if (mIsOriginalPriceBuy) {
                                toStudy(position);
                            } else {
                                String isToll=StringUtil.isFullDef(mFormatList.get(position).is_toll(),"0");
                                if (courseType.equals("2") && !mIsBallSuccess &&!isToll.equals("0")) {
                                    ToastUtil.showShort(getString(R.string.course_to_buy_str));
                                }else{
                                    toStudy(position);
                                }
                            }
                        } else {
                            String isToll=StringUtil.isFullDef(mFormatList.get(position).is_toll(),"0");
                            if (isToll.equals("0")) {
                                toStudy(position);
                            } else {
                                ToastUtil.showShort(getString(R.string.course_to_buy_str));
                            }
                        }
                    }
                }
            });
            recDeftails2.setAdapter(catalogAdapter);
            catalogAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_empty, null));
        } else {
            catalogAdapter.setBuy(mIsBuy);
            catalogAdapter.setBallSuccess(mIsBallSuccess);
            catalogAdapter.setmIsOriginalPriceBuy(mIsOriginalPriceBuy);
            catalogAdapter.setmType(courseType);
            catalogAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Item type "0" opens CourseFileDetailActivity with the whole list, the 1-based position, the
     * course id and the purchase flag; any other type, including empty, sends the URL, type and
     * position to the host's setVideo, which requires the host to be CourseDetailActivity.
     */
    private void toStudy(int position) {
        String type=StringUtil.isFullDef(mFormatList.get(position).getType(),"");
        // Positions leave as 1-based: adapter position 0 is sent as 1.
        int p=position+1;
        if (type.equals("0")){
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", (Serializable) mFormatList);
            bundle.putInt("pos", p);
            bundle.putString("id",mCourseId);
            bundle.putBoolean("isbuy",mIsBuy);
            startActivity(CourseFileDetailActivity.class,bundle);
        }else{
            String url=StringUtil.isFullDef(mFormatList.get(position).getUrl(),"");
            ((CourseDetailActivity)getActivity()).setVideo(url,type,p);
        }
    }


    /**
     * Wraps mEvaluatList directly, so after it is refilled notifyDataSetChanged is enough;
     * iwHelper lets review images open in the viewer that onBackPressedSupport closes.
     */
    private void initEvaluatAdapter() {
        if (mEvaluatAdapter == null) {
            recDeftails3.setHasFixedSize(true);
            recDeftails3.setNestedScrollingEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
            recDeftails3.setLayoutManager(manager);
            mEvaluatAdapter = new EvaluatAdapter(mEvaluatList);
            mEvaluatAdapter.setIwHelper(iwHelper);
            recDeftails3.setAdapter(mEvaluatAdapter);
            mEvaluatAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_empty, null));
        } else {
            mEvaluatAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds on recDeftails2, the recycler the catalog uses; only one of the two is set up,
     * because mType picks a single branch.
     */
    private void initCourseAdapter() {
        if (mCourseAdapter == null) {
            recDeftails2.setHasFixedSize(true);
            recDeftails2.setNestedScrollingEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
            recDeftails2.setLayoutManager(manager);
            mCourseAdapter = new CourseAdapter(mRecommendList);
            recDeftails2.setAdapter(mCourseAdapter);
            mCourseAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        } else {
            mCourseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If a cast fails, the fields after it keep their defaults (0, null, false) because the
        // exception is caught.
        try {
            // A missing type means 0, so the introduction is shown.
            mType = extras.getInt("type", 0);
            //type:0简介，1目录，2评价，3推荐,
            mCourseInfo = (CourseInfo) extras.getSerializable("bean1");
            mFormatList = (List<FormatBean>) extras.getSerializable("bean2");
            mRatingBean = (RatingBean) extras.getSerializable("bean3");
            mRecommendList = (List<CourseList>) extras.getSerializable("bean4");
            mIsBuy = extras.getBoolean("isbuy", false);
            mCourseId = extras.getString("id", "");
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // An open image viewer takes the back press first; only otherwise does the default
        // handling run.
        if (iwHelper.handleBackPressed()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };
    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * 在当前WebView中打开链接
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the navigation as handled, so the link loads in this same view
            // rather than elsewhere.
            view.loadUrl(url);
            return true;
        }
    };

    public class JsInterface {
        @JavascriptInterface
        public String getToken() {
            return null;
        }
    }

    /**
     * mAgentWeb is set in initView, so the null checks skip forwarding when that has not run;
     * otherwise the WebView is paused, resumed and destroyed together with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    /**
     * Both are created in initView; getData's type 0 branch loads HTML into mWebView.
     */
    private WebView mWebView;
    private AgentWeb mAgentWeb;


}
