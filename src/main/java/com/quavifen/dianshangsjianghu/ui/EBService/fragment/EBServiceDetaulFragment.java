/*
 * Shows one section of a service's detail page, chosen by an integer type: 0 renders the service
 * introduction HTML in a WebView hosted by AgentWeb, 1 shows the comment count, the satisfaction
 * and a list of evaluations, and 2 shows a list of recommended services. newInstance stores the
 * type and three data objects as arguments, getBundleExtras reads them back into fields, and
 * initView builds the WebView and reveals the section for that type. getData lets the host push
 * newer data later, reusing the same display steps and refreshing the existing adapters instead of
 * rebuilding them.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.fragment;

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
import com.quavifen.dianshangsjianghu.bean.EvaluationInfoBean;
import com.quavifen.dianshangsjianghu.bean.RatingBean;
import com.quavifen.dianshangsjianghu.bean.ServerInfoBean;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.EBService.adapter.EBServiceAdapter;
import com.quavifen.dianshangsjianghu.ui.course.adapter.EvaluatAdapter;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.webUtils;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.just.agentweb.AgentWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EBServiceDetaulFragment extends BaseFragment {

    @BindView(R.id.lin_course_detailsf_content1)
    LinearLayout linContent1;

    @BindView(R.id.tv_course_detailsf_title1)
    TextView tvTitle1;

    @BindView(R.id.lin_course_detailsf_content3)
    LinearLayout linContent3;

    @BindView(R.id.rec_courese_detailsf2)
    RecyclerView recDeftails2;

    @BindView(R.id.tv_course_detailsf_evaluate)
    TextView tvEvaluate;

    @BindView(R.id.tv_course_detailsf_satisfaction)
    TextView tvSatisfaction;

    @BindView(R.id.rec_courese_detailsf3)
    RecyclerView recDeftails3;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    private AgentWeb mAgentWeb;
    private WebView mWebView;

    private EvaluatAdapter mEvaluatAdapter;
    /**
     * Backing list for the evaluation adapter; it is cleared and refilled rather than replaced, so
     * the object handed to EvaluatAdapter stays the one being updated.
     */
    private List<EvaluationInfoBean> mEvaluatList = new ArrayList<>();

    /**
     * Selects the section this instance shows: 0 introduction, 1 ratings, 2 recommendations;
     * getData ignores calls for any other type.
     */
    private int mType;
    private ServerInfoBean mServerInfoBean;
    private RatingBean mRatingBean;
    private List<ServiceListBean> mRecommendList;

    private EBServiceAdapter ebServiceAdapter;
    /**
     * Image viewer handed to EvaluatAdapter, so initView creates it before initEvaluatAdapter can
     * run.
     */
    private ImageWatcherHelper iwHelper;




    /**
     * Packs the arguments under the keys "type", "bean1", "bean2" and "bean3" that getBundleExtras
     * reads; the list is cast to Serializable, so a list type that does not implement it fails
     * here with ClassCastException.
     */
    public static EBServiceDetaulFragment newInstance(int type, ServerInfoBean serverInfoBean, RatingBean ratingBean, List<ServiceListBean> profeRecommend) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putSerializable("bean1",serverInfoBean);
        bundle.putSerializable("bean2",ratingBean);
        bundle.putSerializable("bean3", (Serializable) profeRecommend);
        EBServiceDetaulFragment fragment = new EBServiceDetaulFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void initView() {

        // The WebView is built in code and handed to AgentWeb, which places it in rootView; page
        // scripts reach JsInterface under the name "App".
        mWebView = new WebView(_mActivity);
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        mWebView.addJavascriptInterface(new JsInterface(), "App");
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Starts on an empty URL; the real content arrives later through loadDataWithBaseURL for
        // type 0.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootView, -1, rootView.getLayoutParams())
                .useDefaultIndicator(ContextCompat.getColor(App.getInstance(), R.color.def_black), 1)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebView(mWebView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go("");

        // All three sections start hidden and the branch below reveals only the one matching
        // mType.
        linContent1.setVisibility(View.GONE);
        recDeftails2.setVisibility(View.GONE);
        linContent3.setVisibility(View.GONE);
        iwHelper = ImageWatcherHelper.with(_mActivity, new GlideSimpleLoader());

        tvTitle1.setText(getString(R.string.service_des_str));

        if(mType == 0){
            if(linContent1 == null)return;

            linContent1.setVisibility(View.VISIBLE);

            if(mServerInfoBean != null){
                String body = StringUtil.isFullDef(mServerInfoBean.getIntroduction(),"");
                // Puts line breaks around images. The second replace matches every "/>", including
                // the break just inserted: <img src="a.png"/> becomes <br /><img src="a.png"/> and
                // then <br /><br /><img src="a.png"/><br />.
                body = body.replaceAll("<img","<br /><img")
                        .replaceAll("/>","/><br />");
                // A null base URL loads the string as a standalone document.
                mWebView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
            }

        }else if(mType == 1){
            if(mRatingBean == null)return;

            linContent3.setVisibility(View.VISIBLE);

            String commentNum = StringUtil.isFullDef(mRatingBean.getComment_num().getComment_num(),"0");
            String satisfaction = StringUtil.isFullDef(mRatingBean.getComment_num().getSatisfaction(),"0");
            tvEvaluate.setText(String.format(getString(R.string.all_evaluate1_str),commentNum));
            tvSatisfaction.setText(String.format(getString(R.string.satisfaction1_str),satisfaction));

            // A missing evaluation list keeps whatever mEvaluatList already held.
            if(mRatingBean.getEvaluation_info() != null){
                mEvaluatList.clear();
                mEvaluatList.addAll(mRatingBean.getEvaluation_info());
            }

            initEvaluatAdapter();
        }else if(mType == 2){//推荐服务
            if(mRecommendList == null)return;
            recDeftails2.setVisibility(View.VISIBLE);
            initServiceAdapter();
        }
    }

    /**
     * Takes data that arrives after creation; the first check drops calls meant for another type,
     * and the view null checks keep it from touching views before binding or after unbind has
     * cleared them.
     */
    public void getData(int type,ServerInfoBean serverInfoBean, RatingBean ratingBean, List<ServiceListBean> profeRecommend){
        if(type != mType)return;

        if(mType == 0){
            // Type 0 always takes the new bean, even null, in which case nothing is reloaded and
            // the current page stays.
            this.mServerInfoBean = serverInfoBean;

            if(linContent1 == null)return;
            linContent1.setVisibility(View.VISIBLE);

            if(mServerInfoBean != null){
                String body = StringUtil.isFullDef(mServerInfoBean.getIntroduction(),"");
                body = body.replaceAll("<img","<br /><img")
                        .replaceAll("/>","/><br />");
                mWebView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
            }

        }else if(mType == 1){
            // Type 1 adopts ratingBean only when none is held yet, so a bean from the arguments or
            // an earlier call wins over later ones.
            if(mRatingBean == null){
                this.mRatingBean = ratingBean;
            }

            if(mRatingBean == null)return;
            if(linContent3 == null)return;

            linContent3.setVisibility(View.VISIBLE);

            String commentNum = StringUtil.isFullDef(mRatingBean.getComment_num().getComment_num(),"0");
            String satisfaction = StringUtil.isFullDef(mRatingBean.getComment_num().getSatisfaction(),"0");
            tvEvaluate.setText(String.format(getString(R.string.all_evaluate1_str),commentNum));
            tvSatisfaction.setText(String.format(getString(R.string.satisfaction1_str),satisfaction));

            if(mRatingBean.getEvaluation_info() != null){
                mEvaluatList.clear();
                mEvaluatList.addAll(mRatingBean.getEvaluation_info());
            }

            initEvaluatAdapter();
        }else if(mType == 2){//推荐服务
            // Type 2 shows the list held since getBundleExtras.
            if(mRecommendList == null)return;
            if(recDeftails2 == null)return;
            recDeftails2.setVisibility(View.VISIBLE);
            initServiceAdapter();
        }
    }


    /**
     * The first call sets up recDeftails3 with a vertical layout and the adapter; later calls only
     * notify it, because the list content was already replaced in place.
     */
    private  void initEvaluatAdapter() {
        if(mEvaluatAdapter == null) {
            recDeftails3.setHasFixedSize(true);
            // Nested scrolling is off so the list moves with the enclosing page rather than
            // scrolling on its own.
            recDeftails3.setNestedScrollingEnabled(false);
            recDeftails3.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));

            mEvaluatAdapter = new EvaluatAdapter(mEvaluatList);
            mEvaluatAdapter.setIwHelper(iwHelper);
            recDeftails3.setAdapter(mEvaluatAdapter);
            mEvaluatAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_empty, null));
        }else{
            mEvaluatAdapter.notifyDataSetChanged();
        }
    }

    private void initServiceAdapter() {
        if(ebServiceAdapter == null) {
            recDeftails2.setHasFixedSize(true);
            recDeftails2.setNestedScrollingEnabled(false);
            recDeftails2.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            ebServiceAdapter = new EBServiceAdapter(mRecommendList);
            ebServiceAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_empty, null));

            ebServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rel_eb_service_main:
                            Bundle bundle = new Bundle();
                            // position indexes mRecommendList, the list given to the adapter, and
                            // the service id is passed to a new detail activity under the key
                            // "id".
                            bundle.putString("id", mRecommendList.get(position).getService_id());
                            startActivity(EBServiceDetailActivity.class, bundle);
                            break;
                    }
                }
            });
            recDeftails2.setAdapter(ebServiceAdapter);
        }else{
            ebServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try{
            // Missing keys give type 0 and null beans; an exception, such as a null extras bundle
            // or a failed cast, stops the reads where it happened and leaves the later fields
            // unchanged.
            mType = extras.getInt("type",0);
            mServerInfoBean = (ServerInfoBean) extras.getSerializable("bean1");
            mRatingBean = (RatingBean) extras.getSerializable("bean2");
            mRecommendList = (List<ServiceListBean>) extras.getSerializable("bean3");
        }catch (Exception e){}
    }

    public class JsInterface {


        @JavascriptInterface
        public String getToken() {
            return null;
        }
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView; returning true tells the WebView the host
            // handled the navigation.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, including HTML passed to loadDataWithBaseURL.
            webUtils.imgReset(view);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // mAgentWeb is null until initView has run, so the lifecycle forwarding is skipped for a
        // fragment whose view was never built.
        if(mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    protected void createPresenter() {

    }
}
