/*
 * Wraps one backend call for a presenter's addDisposable. onStart may show a loading dialog on the
 * view's activity, and onNext sorts the answer by status_code into onSuccess or onError(String). A
 * failed call reaches onError(Throwable) as a readable message. The dialog is closed in onComplete
 * or onError(Throwable), not in onNext. A "401" clears the login before the screen gets the error.
 */
package com.quavifen.dianshangsjianghu.base;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParseException;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;
import com.quavifen.dianshangsjianghu.widget.dialog.LoadingDialog;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer of one backend call: shows a loading dialog while it runs if asked, passes a successful
 * answer to onSuccess and anything else to onError as a message. An answer that the token is not
 * valid logs the user out and opens the login screen.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    private final BaseView view;
    private final boolean showLoading;
    private final String loadingMsg;
    private LoadingDialog loadingDialog;

    /**
     * Passes an empty message, so onStart shows the dialog without any text.
     */
    public BaseObserver(BaseView view, boolean showLoading) {
        this(view, showLoading, "");
    }

    public BaseObserver(BaseView view, boolean showLoading, String loadingMsg) {
        this.view = view;
        this.showLoading = showLoading;
        this.loadingMsg = loadingMsg;
    }

    public abstract void onSuccess(BaseResponse<T> baseResponse);

    public abstract void onError(String msg);

    @Override
    protected void onStart() {
        Activity activity = activity();
        if (showLoading && activity != null) {
            // loadingMsg must not be null when the dialog is shown; an empty one turns the text
            // off.
            loadingDialog = new LoadingDialog().middle().withMsg(!loadingMsg.isEmpty()).message(loadingMsg);
            loadingDialog.showInActivity(activity);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        String code = response.getStatus_code();
        // "100" also counts as success, so an onSuccess that needs the follow-up step must check
        // the code itself.
        if ("200".equals(code) || "100".equals(code)) {
            onSuccess(response);
        } else if ("401".equals(code)) {
            App.getInstance().outLogin();
            onError(response.getMessage());
            // The application context is not an activity, so the login screen needs
            // FLAG_ACTIVITY_NEW_TASK to start.
            Intent intent = new Intent(App.getAppContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getAppContext().startActivity(intent);
        } else {
            onError(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (e instanceof HttpException) {
            onError("服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException) {
            onError("数据解析失败");
        } else if (e instanceof IOException) {
            onError("网络连接失败，请检查网络");
        } else {
            // Any other failure passes its own message; String.valueOf turns a null one into the
            // text "null".
            onError(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The view may be any BaseView; only an Activity, or a Fragment still attached to one, gives
     * the dialog a host.
     */
    private Activity activity() {
        if (view instanceof Activity) {
            return (Activity) view;
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        }
        return null;
    }
}
