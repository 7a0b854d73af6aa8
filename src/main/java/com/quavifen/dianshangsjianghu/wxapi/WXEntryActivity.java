/*
 * Receives WeChat SDK callbacks in a full-screen activity and, for a login, completes the OAuth
 * exchange. An OK response counts as a login only when the preference "weChatLogin" equals "1";
 * WeChatShare writes "0" there before sharing, so share results just close the screen. The login
 * path chains two asynchronous GET requests: the code is exchanged for a token and openid, and
 * those then fetch user info. It ends by storing the raw user-info JSON under "wechat_user_info",
 * setting AppConfig.wechatLoginFlag and finishing.
 */
package com.quavifen.dianshangsjianghu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.util.LogUtils;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信开放平台登陆分享成功 之后回调当前界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;
    ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_1)
            .tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
            .build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The final false is the SDK's checkSignature argument. handleIntent parses the intent and
        // calls back onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A response delivered while the activity already exists arrives here, not in onCreate, so
        // it must be passed to the SDK as well.
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
    }
    @Override
    public void onResp(BaseResp resp) {
        // Mini-program launch results only log their fields here and then still go through the
        // errCode switch below.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg;
            LogUtils.logd("onResp   ---   "+extraData);
            LogUtils.logd("onResp   ---   errStr："+resp.errStr+" --- errCode： "+resp.errCode+" --- transaction： "+resp.transaction+" --- openId："+resp.openId+" --- extMsg："+launchMiniProResp.extMsg);
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String weChatLogin =  (String)SpUtils.getParam("weChatLogin", "");
                // With "1", the response is cast to SendAuth.Resp and its code is exchanged. Any
                // other value, including the empty default, closes the screen.
                if(!TextUtils.isEmpty(weChatLogin)&&weChatLogin.equals("1")){
                    String code = ((SendAuth.Resp) resp).code;
                    getAccessToken(code);
                    LogUtils.logd(code.toString() + "");
                }else {
                    finish();
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            default:
                finish();
                break;
        }
    }
    /**
     * Builds the token URL from the app id, the secret, the one-time code and
     * grant_type=authorization_code, then sends it asynchronously. On success it reads
     * access_token and openid from the JSON reply and passes them to getUserInfo. A network
     * failure, or a reply that is not JSON or lacks either key, finishes the activity.
     */
    private void getAccessToken(String code) {
        StringBuffer baseUrl = new StringBuffer();
        baseUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")

                .append("?appid=")
                .append("YOUR_WECHAT_APP_ID")

                .append("&secret=")
                .append("YOUR_WECHAT_APP_SECRET")

                .append("&code=")
                .append(code)

                .append("&grant_type=authorization_code");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(baseUrl.toString()).get().build();
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread, not the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logd( "onFailure: ");
                WXEntryActivity.this.finish();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String read = response.body().string();
                LogUtils.logd("onResponse: " + response.code());
                String openId = null;
                String access_token = null;
                try {
                    JSONObject jsonObject = new JSONObject(read);
                    access_token = jsonObject.getString("access_token");
                    openId = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    WXEntryActivity.this.finish();
                    return;
                }
                getUserInfo(access_token, openId);
            }
        });
    }

    /**
     * 获取访问的用户信息的接口地址
     *
     * @param token  上一步请求到的token
     * @param openId 每个用户对应每个应用都有唯一的openid
     */
    private void getUserInfo(String token, String openId) {
        // The query is made from the token and openid that getAccessToken read from the token
        // reply.
        String userInfoUrl =
                "https://api.weixin.qq.com/sns/userinfo" + "?access_token=" + token + "&openid=" + openId;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        okhttp3.Request request = new Request.Builder().url(userInfoUrl).get().build();

        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logd("fan12", "onFailure: ");
                WXEntryActivity.this.finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String read = response.body().string();
                LogUtils.logd("onResponse: " + read);
                // The reply body is stored unparsed. The flag raised next, together with this
                // stored text, is what the login flow leaves behind once the activity finishes.
                SpUtils.setParam("wechat_user_info", read);
                AppConfig.wechatLoginFlag = true;
                WXEntryActivity.this.finish();
            }

        });
    }
}
