package com.quavifen.dianshangsjianghu.util.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * A WeChat Pay payment prepared by the server. The request goes to WeChat through the SDK; its
 * outcome comes back to WXPayEntryActivity, which tells mOnWeChatPayListener. When WeChat is not
 * installed, or the SDK refuses the request, the listener hears a failure at once.
 */
public class WeChatPayReq {

    /** The listener of the payment in progress, read by WXPayEntryActivity. */
    public static OnWeChatPayListener mOnWeChatPayListener;

    private Activity mActivity;
    private String mAppId;
    private String mPartnerId;
    private String mPrepayId;
    private String mNonceStr;
    private String mTimeStamp;
    private String mSign;
    private String mPackageValue;

    private WeChatPayReq() {
    }

    public WeChatPayReq setOnWeChatPayListener(OnWeChatPayListener onWeChatPayListener) {
        mOnWeChatPayListener = onWeChatPayListener;
        return this;
    }

    /** Sends the request to WeChat; called by PayAPI. */
    void send() {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mAppId);
        if (!api.isWXAppInstalled()) {
            failure(BaseResp.ErrCode.ERR_UNSUPPORT);
            return;
        }
        api.registerApp(mAppId);
        PayReq req = new PayReq();
        req.appId = mAppId;
        req.partnerId = mPartnerId;
        req.prepayId = mPrepayId;
        req.nonceStr = mNonceStr;
        req.timeStamp = mTimeStamp;
        req.sign = mSign;
        req.packageValue = mPackageValue;
        if (!api.sendReq(req)) {
            failure(BaseResp.ErrCode.ERR_COMM);
        }
    }

    private void failure(int errCode) {
        if (mOnWeChatPayListener != null) {
            mOnWeChatPayListener.onPayFailure(errCode);
        }
    }

    /** Hears the outcome of a WeChat payment, with WeChat's error code. */
    public interface OnWeChatPayListener {
        void onPaySuccess(int errCode);

        void onPayCancel(int errCode);

        void onPayFailure(int errCode);
    }

    public static class Builder {
        private Activity activity;
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private String packageValue;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WeChatPayReq create() {
            WeChatPayReq req = new WeChatPayReq();
            req.mActivity = activity;
            req.mAppId = appId;
            req.mPartnerId = partnerId;
            req.mPrepayId = prepayId;
            req.mNonceStr = nonceStr;
            req.mTimeStamp = timeStamp;
            req.mSign = sign;
            req.mPackageValue = packageValue;
            return req;
        }
    }
}
