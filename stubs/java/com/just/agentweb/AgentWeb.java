/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: puts an
 * android.webkit.WebView into a screen with a progress line and an error page, and loads a url.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

/**
 * A WebView placed in a parent view. The WebView (the caller's, or a new one) sits in a frame with
 * a thin progress line on top and, after a main-frame load error, the caller's error layout over
 * it; a click on that layout (or on its view with the given id) hides it and reloads. The
 * caller's WebChromeClient and WebViewClient get every call this class passes on to them.
 */
public class AgentWeb {

    /** How strictly the WebView is set up. */
    public enum SecurityType {
        /** No file access from pages. */
        STRICT_CHECK
    }

    /** The WebView's share of the screen's lifecycle. */
    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(WebView webView, FrameLayout frame) {
        mWebView = webView;
        mFrame = frame;
        mWebLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                // The library's lifecycle also resumes the WebView timers here, and pauses them in
                // onPause; this stub only calls the WebView's own onResume and onPause, so the
                // timers keep running while paused.
                mWebView.onResume();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                if (mFrame.getParent() != null) {
                    ((ViewGroup) mFrame.getParent()).removeView(mFrame);
                }
                mFrame.removeAllViews();
                mWebView.destroy();
            }
        };
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** The options of an AgentWeb, ending with createAgentWeb. */
    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private int mIndex = -1;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor = 0xFF2870F8;
        private int mIndicatorHeightDp = 2;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private WebView mWebView;
        private SecurityType mSecurityType;
        private int mErrorLayout;
        private int mErrorClickId = -1;

        Builder(Activity activity) {
            mActivity = activity;
        }

        /** Where the web frame goes: parent.addView(frame, index, layoutParams); index -1 appends. */
        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mIndex = index;
            mLayoutParams = layoutParams;
            return this;
        }

        /** The progress line's colour and its height in dp. */
        public Builder useDefaultIndicator(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        /** Uses this WebView instead of a new one. */
        public Builder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        /** The layout shown after a main-frame error, and the id of its reload view (-1: all of it). */
        public Builder setMainFrameErrorView(@LayoutRes int layoutRes, @IdRes int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    /** An AgentWeb set up and ready to load. */
    public static class PreAgentWeb {
        private final Builder mBuilder;
        private AgentWeb mAgentWeb;

        PreAgentWeb(Builder builder) {
            mBuilder = builder;
        }

        /** Builds the web frame and puts it in the parent. */
        public PreAgentWeb ready() {
            if (mAgentWeb == null) {
                mAgentWeb = build(mBuilder);
            }
            return this;
        }

        /** Loads the url (nothing for an empty one) and returns the AgentWeb. */
        public AgentWeb go(String url) {
            ready();
            if (!TextUtils.isEmpty(url)) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static AgentWeb build(Builder b) {
        Activity activity = b.mActivity;
        WebView webView = b.mWebView != null ? b.mWebView : new WebView(activity);
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        if (b.mSecurityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, b.mIndicatorHeightDp,
                activity.getResources().getDisplayMetrics());
        ProgressLine line = new ProgressLine(activity, b.mIndicatorColor);
        frame.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, lineHeight)));
        ErrorPage errorPage = new ErrorPage(frame, webView, b.mErrorLayout, b.mErrorClickId);

        webView.setWebChromeClient(new ChromeClient(b.mWebChromeClient != null ? b.mWebChromeClient
                : new WebChromeClient(), line));
        webView.setWebViewClient(new ViewClient(b.mWebViewClient != null ? b.mWebViewClient
                : new WebViewClient(), errorPage));

        if (b.mParent != null) {
            ViewGroup.LayoutParams params = b.mLayoutParams != null ? b.mLayoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            b.mParent.addView(frame, b.mIndex, params);
        }
        return new AgentWeb(webView, frame);
    }

    /** A line across the top whose length follows the load progress; hidden when loaded. */
    private static class ProgressLine extends View {
        private final Paint mPaint = new Paint();
        private int mProgress;

        ProgressLine(Context context, int color) {
            super(context);
            mPaint.setColor(color);
            setVisibility(GONE);
        }

        void setProgress(int progress) {
            mProgress = progress;
            // The line jumps to each new value and disappears once the load reaches 100, without
            // the animated growth and fade of the library's indicator.
            setVisibility(progress > 0 && progress < 100 ? VISIBLE : GONE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
        }
    }

    /** The caller's error layout over the WebView after a main-frame error. */
    private static class ErrorPage {
        private final FrameLayout mFrame;
        private final WebView mWebView;
        private final int mLayout;
        private final int mClickId;
        private View mView;

        ErrorPage(FrameLayout frame, WebView webView, int layout, int clickId) {
            mFrame = frame;
            mWebView = webView;
            mLayout = layout;
            mClickId = clickId;
        }

        void show() {
            if (mLayout == 0) {
                return;
            }
            if (mView == null) {
                mView = LayoutInflater.from(mFrame.getContext()).inflate(mLayout, mFrame, false);
                mView.setClickable(true);
                View reload = mClickId == -1 ? null : mView.findViewById(mClickId);
                (reload != null ? reload : mView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.setVisibility(View.GONE);
                        mWebView.reload();
                    }
                });
                mFrame.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mView.setVisibility(View.VISIBLE);
            mView.bringToFront();
        }
    }

    /** Moves the progress line, and passes every call on to the caller's client. */
    private static class ChromeClient extends WebChromeClient {
        private final WebChromeClient mDelegate;
        private final ProgressLine mLine;

        ChromeClient(WebChromeClient delegate, ProgressLine line) {
            mDelegate = delegate;
            mLine = line;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mLine.setProgress(newProgress);
            mDelegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mDelegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            mDelegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            mDelegate.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            mDelegate.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return mDelegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            mDelegate.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return mDelegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return mDelegate.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return mDelegate.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            mDelegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            mDelegate.onPermissionRequest(request);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mDelegate.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return mDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /** Shows the error page on a main-frame error, and passes every call on to the caller's client. */
    private static class ViewClient extends WebViewClient {
        private final WebViewClient mDelegate;
        private final ErrorPage mErrorPage;

        ViewClient(WebViewClient delegate, ErrorPage errorPage) {
            mDelegate = delegate;
            mErrorPage = errorPage;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mDelegate.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return mDelegate.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mDelegate.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mDelegate.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            mDelegate.onLoadResource(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return mDelegate.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return mDelegate.shouldInterceptRequest(view, request);
        }

        /** Called directly only before Android 6; later the framework calls the other overload. */
        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mErrorPage.show();
            mDelegate.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                mErrorPage.show();
            }
            mDelegate.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            mDelegate.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            mDelegate.onReceivedSslError(view, handler, error);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            mDelegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
