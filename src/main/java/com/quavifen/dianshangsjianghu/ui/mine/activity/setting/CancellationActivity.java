/*
 * Runs one step of a four-step account cancellation flow, chosen by the integer "flag" extra, and
 * moves forward by starting a new instance of itself with flag + 1. Step 1 shows the cancellation
 * conditions and an agreement checkbox, step 2 takes a verification code, step 3 shows the
 * conditions again and can block going on, and step 4 shows a web page with confirm and give-up
 * buttons. Each screen asks CancellationPresenter for its data, and the presenter answers through
 * the CancellationContract.View callbacks below. The code from step 2 is passed through the "code"
 * extra so step 4 can send it with the cancel request.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.OutInfoBean;
import com.quavifen.dianshangsjianghu.bean.OutInfoBeanInfo;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.WebActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.Cancellation3Adapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.CancellationContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.CancellationPresenter;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.RxHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.just.agentweb.AgentWeb;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销账户
 * <p>
 * 协议 验证码 二次提示(开关)
 */
public class CancellationActivity extends BaseActivity<CancellationPresenter> implements CancellationContract.View, View.OnClickListener {

    /**
     * rootView is used only to supply layout params for the step-4 web view, which is attached
     * inside rootView4.
     */
    @BindView(R.id.lin_cancellation_web)
    LinearLayout rootView;
    @BindView(R.id.lin_cancellation4_web)
    LinearLayout rootView4;
    @BindView(R.id.lin_cancellation_cb)
    LinearLayout linCb;
    @BindView(R.id.tv_cancellation_next)
    TextView tvNext;
    @BindView(R.id.tv_cancellation_next3)
    TextView tvNext3;
    @BindView(R.id.tv_cancellation_next2)
    TextView tvNext2;
    @BindView(R.id.cb_cancellation)
    CheckBox cbWeb;
    @BindView(R.id.lin_cancellation_one)
    LinearLayout linOne;
    @BindView(R.id.lin_cancellation_two)
    LinearLayout linTwo;
    @BindView(R.id.lin_cancellation_three)
    LinearLayout linThree;
    @BindView(R.id.lin_cancellation_four)
    LinearLayout linFour;
    @BindView(R.id.ed_cancellation_code)
    EditText edCode;
    @BindView(R.id.tv_cancellation_send_code)
    TextView tvGetCode;
    @BindView(R.id.rec_cancellation_three)
    RecyclerView recThree;
    @BindView(R.id.tv_cancellation_agreement)
    TextView tvAgreenMent;
    @BindView(R.id.tv_cancellation_three_tip)
    TextView tvTip;
    /**
     * Selects which step this instance shows; every forward button starts a new instance with
     * mFlag + 1.
     */
    private int mFlag=1;//1~4
    /**
     * Holds the code entered in step 2, which steps 3 and 4 receive through extras; toCancel sends
     * it.
     */
    private String mCode="";
    /**
     * Only flags 1 and 2 create this; in flag 1 it is tied to tvNext3 and cbWeb, and in flag 2 to
     * tvNext2 and edCode.
     */
    private ETBtnHelper etBtnHelper;
    /**
     * mAgentWeb and mWebView are created only for flag 4, which is why the lifecycle overrides
     * null-check mAgentWeb.
     */
    private AgentWeb mAgentWeb;
    private Cancellation3Adapter cancellation3Adapter;//获取注销条件的适配器
    /**
     * Created for flags 1 and 3; the adapter gets this same list instance, so refilling it and
     * notifying the adapter updates the rows.
     */
    private List<OutInfoBeanInfo> mList3;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing flag falls back to step 1 and a missing code falls back to an empty string.
        mFlag = extras.getInt("flag", 1);
        mCode = extras.getString("code","");
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.apply_cancellation_account_str));
        // Step 2 shows only the code panel; edCode is the one text view given to the helper for
        // tvNext2.
        if(mFlag==2){
            linOne.setVisibility(View.GONE);
            linTwo.setVisibility(View.VISIBLE);
            linThree.setVisibility(View.GONE);
            linFour.setVisibility(View.GONE);
            etBtnHelper = new ETBtnHelper(tvNext2, 1,new TextView[]{edCode});
        }else if(mFlag==1||mFlag==3){
            // Flag 1 shows the agreement checkbox row and wires the helper to cbWeb; flag 3 hides
            // that row.
            if(mFlag==1){
                linCb.setVisibility(View.VISIBLE);
                etBtnHelper = new ETBtnHelper(tvNext3, 1,new TextView[]{});
                etBtnHelper.setStrs("");
                etBtnHelper.setCheckBox(cbWeb);
            }else{
                linCb.setVisibility(View.GONE);
            }
            mList3 = new ArrayList<>();
            // Every panel starts hidden; linThree is shown only when getOutInfoSuccess arrives.
            linOne.setVisibility(View.GONE);
            linTwo.setVisibility(View.GONE);
            linThree.setVisibility(View.GONE);
            linFour.setVisibility(View.GONE);
            initAdapter();
            // The step number is passed to getOutInfo, and the result comes back in
            // getOutInfoSuccess.
            mPresenter.getOutInfo(mFlag);
        }else if(mFlag==4){
            linOne.setVisibility(View.GONE);
            linTwo.setVisibility(View.GONE);
            linThree.setVisibility(View.GONE);
            linFour.setVisibility(View.VISIBLE);

            // Step 4 builds its own WebView so the JS bridge can be added before AgentWeb takes it
            // over.
            mWebView = new WebView(this);
            mWebView.setBackgroundColor(getResources().getColor(R.color.white));
            // Page scripts can reach JsInterface under the name "App".
            mWebView.addJavascriptInterface(new CancellationActivity.JsInterface(), "App");
            mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            // Attaches the web view to rootView4 at index -1 with rootView's layout params, adds a
            // progress indicator and an error page, and opens the container before the real URL is
            // known.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(rootView4, -1, rootView.getLayoutParams())
                    .useDefaultIndicator(ContextCompat.getColor(App.getInstance(),R.color.def_black),1)
                    .setWebChromeClient(mWebChromeClient)
                    .setWebView(mWebView)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .createAgentWeb()
                    .ready()
                    .go("");
            // The URL of the step-4 page arrives in getWebSuccess with type "4", which loads it
            // into mWebView.
            mPresenter.getWeb("4");
        }
    }

    /**
     * Replaces the activity title with the page title when it is non-empty; progress updates are
     * ignored.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

    };

    /**
     * Object exposed to page scripts as "App"; its getToken returns null to the page.
     */
    public class JsInterface {

        @JavascriptInterface
        public String getToken() {
            return null;
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @OnClick({R.id.tv_cancellation_next, R.id.tv_cancellation_next2, R.id.tv_cancellation_next3,
            R.id.tv_cancellation_send_code, R.id.lin_cancellation_cb, R.id.tv_cancellation_agreement,
    R.id.tv_cancellation4_confirm,R.id.tv_cancellation4_give_up})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Asks for confirmation before calling toCancel with the code carried from step 2;
            // success arrives in toCancelSuccess.
            case R.id.tv_cancellation4_confirm://再次申请
                CommonDialog cd = new CommonDialog(this);
                cd.content(getString(R.string.confirm_cancellation_tip_str));
                cd.title(getString(R.string.reminder_str));
                cd.leftContent(getString(R.string.confirm_cancellation_str));
                cd.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        cd.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        mPresenter.toCancel(mCode);
                        cd.dismiss();
                    }
                });
                cd.show();

                break;
            case R.id.tv_cancellation4_give_up://放弃申请
                CommonDialog cd2 = new CommonDialog(this);
                cd2.content(getString(R.string.give_up_cancellation_tip_str));
                cd2.title(getString(R.string.reminder_str));
                cd2.leftContent(getString(R.string.give_up_cancellation_str));
                cd2.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        cd2.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Giving up closes this screen and opens MainActivity without contacting
                        // the presenter.
                        finish();
                        startActivity(MainActivity.class);
                    }
                });
                cd2.show();

                break;
            case R.id.tv_cancellation_send_code://获取验证码
                mPresenter.getCode();
                break;
            case R.id.tv_cancellation_agreement://查看注销协议
                // Type "2" makes getWebSuccess open the agreement in WebActivity rather than in
                // this screen.
                mPresenter.getWeb("2");


                break;
            case R.id.lin_cancellation_cb://选择同意协议
                // The whole row toggles the checkbox: the new state is computed first, the helper
                // gets "1" for checked or an empty string for unchecked, and then the box is
                // updated.
                boolean value = !cbWeb.isChecked();
                if(value){
                    etBtnHelper.setStrs("1");
                }else{
                    etBtnHelper.setStrs("");
                }
                cbWeb.setChecked(value);
                break;
            case R.id.tv_cancellation_next3://下一步（flag跳转）
                // Only step 1 checks the agreement box here; step 3 depends on getOutInfoSuccess
                // having disabled tvNext3 when a condition is unmet. From step 1 this starts step
                // 2 with mCode still at its default value.
                if(mFlag==1&&!cbWeb.isChecked()){
                    ToastUtil.showShort(getString(R.string.cancellation_cb_hint_str));
                    return;
                }
                Bundle extras33 = new Bundle();
                extras33.putInt("flag", mFlag + 1);
                extras33.putString("code", mCode);//用户输入的验证码
                startActivity(CancellationActivity.class, extras33);
                break;
            case R.id.tv_cancellation_next://下一步（flag跳转）
                // Same checkbox check as step 1, but no code is passed to the next step.
                if (!cbWeb.isChecked()) {
                    ToastUtil.showShort(getString(R.string.cancellation_cb_hint_str));
                    return;
                }
                Bundle extras3 = new Bundle();
                extras3.putInt("flag", mFlag + 1);
                startActivity(CancellationActivity.class, extras3);
                break;
            case R.id.tv_cancellation_next2://验证验证码--跳到等等状态
                // An empty code is refused with a toast; otherwise, for example, code "1234" on
                // step 2 starts step 3 with "code" = "1234".
                String code = edCode.getText().toString();
                if(StringUtil.isNullOrEmpty(code)){
                    ToastUtil.showShort(getString(R.string.code_hint_str));
                    return;
                }
                Bundle extras = new Bundle();
                extras.putInt("flag", mFlag + 1);
                extras.putString("code", code);
                startActivity(CancellationActivity.class,extras);
                break;

        }
    }

    private void initAdapter(){
        // The first call sets up the RecyclerView and the adapter over mList3 with the current
        // flag; later calls only notify it, because mList3 has been refilled in place.
        if(cancellation3Adapter==null){
            recThree.setLayoutManager(new LinearLayoutManager(mContext));
            recThree.setHasFixedSize(true);
            recThree.setNestedScrollingEnabled(true);
            cancellation3Adapter = new Cancellation3Adapter(mList3);
            cancellation3Adapter.setmFlag(mFlag);
            cancellation3Adapter.setEmptyView( View.inflate(mContext, R.layout.layout_empty, null));
            recThree.setAdapter(cancellation3Adapter);
        }else{
            cancellation3Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCodeSuccess() {
        // Disables the send button and counts down from 60, showing each tick as a number with "s"
        // (42 shows "42s"); on finish the button is re-enabled with retry text. The countdown's
        // disposable is registered with the presenter.
        tvGetCode.setEnabled(false);
        mPresenter.addDisposable(RxHelper.countdown(60L, new RxHelper.onCountdownOnClickListener() {
            @Override
            public void onCountdown(long time) {
                tvGetCode.setText(time + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getString(R.string.recapture_str));
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.color_888888));
            }
        }));
    }

    @Override
    public void getCodeFail() {
        // Puts the send button back to its retry state with the same text, enabled state and
        // colour as when the countdown ends.
        tvGetCode.setText(getString(R.string.recapture_str));
        tvGetCode.setEnabled(true);
        tvGetCode.setTextColor(getResources().getColor(R.color.color_888888));
    }

    @Override
    public void getWebSuccess(String type,String url) {
        // type selects the agreementTitle entry ("2" gives index 2); any type other than "2" is
        // loaded into the step-4 web view.
        int index = StringUtil.getInt(type,0);
        if(type.equals("2")){
            Bundle extras = new Bundle();
            extras.putString("url",url);
            extras.putString("title", AppConfig.agreementTitle[index]);
            startActivity(WebActivity.class, extras);
        }else{
            mWebView.loadUrl(url);
        }

    }


    @Override
    public void getOutInfoSuccess(OutInfoBean data) {
        // Shows the conditions panel and replaces the list contents; a null info list leaves it
        // empty, so the adapter's empty view appears.
        linThree.setVisibility(View.VISIBLE);
        String s = StringUtil.isFullDef(data.getTitle(),"");
        mList3.clear();
        if(data.getInfo()!=null){
            mList3.addAll(data.getInfo());
        }
        tvTip.setText(s);
        initAdapter();
        // In step 3 the first condition whose status resolves to "0" greys out and disables
        // tvNext3 and ends the loop; for statuses "1", "0" the second entry blocks the step.
        if(mFlag==3){
            for(int i=0;i<mList3.size();i++){
                String status = mList3.get(i).getStatus();
                status = StringUtil.isFullDef(status,"0");
                boolean unmet = status.equals("0");
                if(unmet){
                    tvNext3.setEnabled(false);
                    tvNext3.setBackgroundResource(R.drawable.shape_gray_20_rec);
                    tvNext3.setTextColor(App.getAppResources().getColor(R.color.white));
                    return;
                }
            }
        }
    }

    @Override
    public void toCancelSuccess() {
        // After the server accepts cancellation, this logs out, opens MainActivity and posts
        // RefreshEvent 1 on RxBus so subscribers can refresh.
        App.getInstance().outLogin();
        startActivity(MainActivity.class);
        RxBus.getDefault().post(new RefreshEvent<>(1, null));

    }



    @Override
    public void onPause() {
        super.onPause();
        // These lifecycle forwards reach the web view only in step 4, the only step where
        // mAgentWeb exists.
        if(mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }
}
