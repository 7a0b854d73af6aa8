package com.quavifen.dianshangsjianghu.util.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An Alipay payment of an order signed by the server. The SDK call runs off the main thread, and
 * the listener hears the outcome on the main thread: resultStatus "9000" is success, "6001" a
 * cancel, anything else a failure.
 */
public class AliPayReq {

    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_CANCEL = "6001";

    private Activity mActivity;
    private String mSignedAliPayOrderInfo;
    private OnAliPayListener mOnAliPayListener;

    private AliPayReq() {
    }

    public AliPayReq setOnAliPayListener(OnAliPayListener onAliPayListener) {
        mOnAliPayListener = onAliPayListener;
        return this;
    }

    /** Starts the payment; called by PayAPI. */
    void send() {
        final Activity activity = mActivity;
        final String orderInfo = mSignedAliPayOrderInfo;
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::report, throwable -> {
                    if (mOnAliPayListener != null) {
                        mOnAliPayListener.onPayFailure(throwable.getMessage());
                    }
                });
    }

    private void report(Map<String, String> result) {
        if (mOnAliPayListener == null) {
            return;
        }
        String status = result.get("resultStatus");
        if (STATUS_SUCCESS.equals(status)) {
            mOnAliPayListener.onPaySuccess(result.get("result"));
        } else if (STATUS_CANCEL.equals(status)) {
            mOnAliPayListener.onPayCancel(result.get("memo"));
        } else {
            mOnAliPayListener.onPayFailure(result.get("memo"));
        }
    }

    /** Hears the outcome of an Alipay payment. */
    public interface OnAliPayListener {
        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);

        void onPayCancel(String resultInfo);
    }

    public static class Builder {
        private Activity activity;
        private String signedAliPayOrderInfo;

        /** The activity paying; it must not be null. */
        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The order string signed by the server. */
        public Builder setSignedAliPayOrderInfo(String signedAliPayOrderInfo) {
            this.signedAliPayOrderInfo = signedAliPayOrderInfo;
            return this;
        }

        public AliPayReq create() {
            AliPayReq req = new AliPayReq();
            req.mActivity = activity;
            req.mSignedAliPayOrderInfo = signedAliPayOrderInfo;
            return req;
        }
    }
}
