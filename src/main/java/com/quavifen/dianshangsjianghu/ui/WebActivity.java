/*
 * Opens the URL from the intent extras in an AgentWeb-managed WebView placed inside rootView. The
 * title comes from the "title" extra when present, otherwise from the page. The activity's
 * onPause, onResume and onDestroy are forwarded to the AgentWeb lifecycle.
 */
package com.quavifen.dianshangsjianghu.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.just.agentweb.AgentWeb;

public class WebActivity extends BaseActivity {

    @BindView(R.id.rootView)
    LinearLayout rootView;

    String mTitle;
    String mUrl;
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    /**
     * Exposed to page JavaScript under the name "App"; getToken returns null to the page.
     */
    public class JsInterface {

        @JavascriptInterface
        public String getToken(){
            return null;
        }
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int i) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

            // A page title is used only when no "title" extra was given, so a caller-supplied
            // title is never replaced.
            if(TextUtils.isEmpty(mTitle)){
                setTitle(s);
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras become empty strings, never null.
        mTitle = extras.getString("title","");
        mUrl = extras.getString("url","");
    }

    @Override
    protected void bindView(){

        // The default web title is set first and then replaced by the extra when one exists.
        setTitle(getString(R.string.web_str));
        if(!TextUtils.isEmpty(mTitle)){
            setTitle(mTitle);
        }
        // The WebView is built here with a white background, the "App" interface and no
        // overscroll, then handed to AgentWeb through setWebView, which loads mUrl.
        mWebView = new WebView(this);
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        JsInterface jsInterface = new JsInterface();
        mWebView.addJavascriptInterface(jsInterface,"App");
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootView, -1, rootView.getLayoutParams())
                .useDefaultIndicator(ContextCompat.getColor(App.getInstance(),R.color.def_black), 1)//设置进度条颜色与高度
                .setWebChromeClient(mWebChromeClient)
                .setWebView(mWebView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills rootView, which bindView uses as the parent of the web view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void createPresenter() {

    }


    @Override
    public void onPause() {
        super.onPause();
        // mAgentWeb stays null until bindView runs, so each lifecycle call checks for it first.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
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
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }
}
