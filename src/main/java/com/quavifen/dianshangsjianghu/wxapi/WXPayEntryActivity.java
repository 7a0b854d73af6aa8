/*
 * Shows the pay_result layout and relays WeChat payment results to the static listener
 * WeChatPayReq.mOnWeChatPayListener. onCreate and onNewIntent both hand the intent to the SDK,
 * which calls onResp. A payment response is routed by its errCode to the listener's success,
 * cancel or failure callback, and then the activity finishes.
 */
package com.quavifen.dianshangsjianghu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.pay.WeChatPayReq;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private ImageView iv_pay_result;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        iv_pay_result = findViewById(R.id.iv_pay_result);
    }
    @Override
    public void onResp(BaseResp resp) {
        String result = resp.errStr;
        iv_pay_result = findViewById(R.id.iv_pay_result);
        RelativeLayout rl_pay = findViewById(R.id.rl_pay);
        // Tapping rl_pay closes the screen. This is the way out after non-payment responses, since
        // only payment responses finish on their own.
        rl_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) { // 微信支付回调
            if (WeChatPayReq.mOnWeChatPayListener != null) {
                // 0 goes to onPaySuccess, -2 (the SDK's user-cancel code) to onPayCancel, and any
                // other code, for example -1, to onPayFailure. With no listener set, the result is
                // dropped.
                if (resp.errCode == 0) { // 用来判断微信支付成功或失败
                    WeChatPayReq.mOnWeChatPayListener.onPaySuccess(resp.errCode);
                } else if (resp.errCode == -2) {
                    WeChatPayReq.mOnWeChatPayListener.onPayCancel(resp.errCode);
                } else {
                    WeChatPayReq.mOnWeChatPayListener.onPayFailure(resp.errCode);
                }
            }
            finish();
        }
    }
}
