/*
 * One screen serves several account flows, chosen by the "type" extra: password login, phone-code
 * login, binding a phone after third-party login, setting a password, resetting a forgotten
 * password and registration. bindView shows or hides rows to suit the mode. onClick checks the
 * fields that mode needs and hands the request to LoginPresenter, which answers through the
 * LoginContract.View callbacks below. Third-party login goes three ways: a WeChat result is read
 * from preferences in onResume, while QQ and Weibo results come back through onActivityResult.
 * When a third-party account still needs a phone or password, thirdloginFail opens a new instance
 * of this same activity in mode 1 or 5, carrying mOpenId, mUnionid and the flag.
 */
package com.quavifen.dianshangsjianghu.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.TokenBean;
import com.quavifen.dianshangsjianghu.bean.WeChatBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.WebActivity;
import com.quavifen.dianshangsjianghu.ui.login.contract.LoginContract;
import com.quavifen.dianshangsjianghu.ui.login.presenter.LoginPresenter;
import com.quavifen.dianshangsjianghu.util.RxHelper;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.luck.picture.lib.rxbus2.RxBus;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    @BindView(R.id.tv_login_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_login_tip2)
    TextView tvTip2;
    @BindView(R.id.ed_login_account)
    EditText edPhone;
    @BindView(R.id.tv_login_send_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login_bt)
    TextView tvBt;
    @BindView(R.id.view_login_code)
    View viewCode;
    @BindView(R.id.view_login_code2)
    View viewCode2;
    @BindView(R.id.ed_login_code)
    EditText edCode;
    @BindView(R.id.lin_login_type)
    LinearLayout linLoginType;
    @BindView(R.id.lin_login_password)
    LinearLayout linPassword;
    @BindView(R.id.view_login_password)
    View viewPassword;
    @BindView(R.id.ed_login_password)
    EditText edPassword;
    @BindView(R.id.view_login_land)
    View viewLand;
    @BindView(R.id.lin_login_land)
    LinearLayout linLand;
    @BindView(R.id.tv_login_password_tip)
    TextView tvPasswordTip;
    @BindView(R.id.lin_login_land_bt)
    LinearLayout linLandBt;
    @BindView(R.id.lin_login_code)
    LinearLayout linCode;
    @BindView(R.id.lin_login_agreement)
    LinearLayout linAgreement;
    @BindView(R.id.cb_login_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_to_land_str)
    TextView tvToLand;

    /**
     * bindView and onClick both branch on this value. getBundleExtras sets it, and with no "type"
     * extra it stays 0. Values outside the listed modes match no branch in bindView, so the layout
     * is left as inflated.
     */
    private int mType = 0;//0 密码登录,1 绑定手机,5 设置密码,6 手机登录,7 忘记密码,8 注册
    /**
     * Platform code from thirdloginFail, received as an extra. Mode 1 sends it back to msgLogin as
     * a string, so a flag of 2 becomes "2".
     */
    private int mFlag = 2;
    /**
     * Filled by the QQ path, the WeChat path, setOtherLandInfo or the "openId" extra, and passed
     * on to the bind screen by thirdloginFail.
     */
    private String mOpenId = "";
    private String mUnionid = "";
    /**
     * Only mode 5 reads it, passing it to setPass. It is null when the "token" extra is absent.
     */
    private TokenBean mToken;

    private IWXAPI api;
    private Tencent mTencent;
    private QQLoginListener mListener;
    private AuthInfo mAuthInfo;//授权信息
    private IWBAPI mWBAPI;
    private WeChatBean weChatBean;

    @Override
    protected void bindView() {
        // getWxInfo acts only while this flag is true, so clearing it here means a new instance
        // reacts only to a WeChat result that arrives after it starts.
        AppConfig.wechatLoginFlag = false;
        setBtnLeft(R.mipmap.white_back_icon);
        getTitleBar().setBackColor(ContextCompat.getColor(mContext, R.color.color_2870F8));

        // All three SDK objects are built in every mode, before any click handler or
        // onActivityResult can touch api, mTencent, mListener or mWBAPI.
        initWX();
        initQQ();
        initWB();
        if (mType == 0) {//0 密码登录
            tvTip1.setText(getString(R.string.land_tip1_str));
            tvTip2.setText(getString(R.string.land_tip2_str));
            linCode.setVisibility(View.GONE);
            viewCode.setVisibility(View.GONE);
            tvBt.setText(getString(R.string.land_str));
        } else if (mType == 1 || mType == 6) {//1 绑定手机, 6 手机登录
            if (mType == 1) {
                tvTip1.setText(getString(R.string.bind_phone_tip1_str));
                tvTip2.setText(getString(R.string.bind_phone_tip2_str));
                tvBt.setText(getString(R.string.next_str));
            } else {
                tvTip1.setText(getString(R.string.phone_land_tip1_str));
                tvTip2.setText(getString(R.string.phone_land_tip2_str));
                tvBt.setText(getString(R.string.land_str));
            }
            linPassword.setVisibility(View.GONE);
            viewPassword.setVisibility(View.GONE);
            viewCode.setVisibility(View.VISIBLE);
            linCode.setVisibility(View.VISIBLE);
            linLandBt.setVisibility(View.GONE);
            linLoginType.setVisibility(View.GONE);
            viewCode2.setVisibility(View.VISIBLE);
        } else if (mType == 5) {//5 设置密码
            tvTip1.setText(getString(R.string.set_password_tip1_str));
            tvTip2.setText(getString(R.string.set_password_tip2_str));
            linLand.setVisibility(View.GONE);
            viewLand.setVisibility(View.GONE);
            viewCode.setVisibility(View.GONE);
            linCode.setVisibility(View.GONE);
            tvPasswordTip.setVisibility(View.VISIBLE);
            linLandBt.setVisibility(View.GONE);
            linLoginType.setVisibility(View.GONE);
            linAgreement.setVisibility(View.GONE);
            tvBt.setText(getString(R.string.confirm_str));
        } else if (mType == 7) {//忘記密碼
            tvTip1.setText(getString(R.string.forget_password_tip1_str));
            tvTip2.setText(getString(R.string.forget_password_tip2_str));
            linCode.setVisibility(View.VISIBLE);
            viewCode.setVisibility(View.VISIBLE);
            tvPasswordTip.setVisibility(View.VISIBLE);
            linLandBt.setVisibility(View.GONE);
            linLoginType.setVisibility(View.GONE);
            linAgreement.setVisibility(View.GONE);
            tvBt.setText(getString(R.string.confirm_str));
        } else if (mType == 8) {
            tvTip1.setText(getString(R.string.register_tip1_str));
            tvTip2.setText(getString(R.string.register_tip2_str));
            linCode.setVisibility(View.VISIBLE);
            viewCode.setVisibility(View.VISIBLE);
            tvPasswordTip.setVisibility(View.VISIBLE);
            linLandBt.setVisibility(View.GONE);
            linLoginType.setVisibility(View.GONE);
            linAgreement.setVisibility(View.VISIBLE);
            tvBt.setText(getString(R.string.register_str));
            tvToLand.setVisibility(View.VISIBLE);
        }
    }

    private void initWX() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // The app id must be registered with the WeChat SDK before sendReq in onClick can start
        // authorization.
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void initQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mListener = new QQLoginListener();

    }

    private void initWB() {
        // registerApp must run before startAuth calls authorize. The last AuthInfo argument is
        // passed empty.
        mAuthInfo = new AuthInfo(this, "YOUR_WB_APP_KEY", "http://app.example/store/getToken", "");
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, mAuthInfo);
    }

    /**
     * 授权认证
     */
    private void startAuth() {
        // The result arrives via authorizeCallback in onActivityResult. On success the token goes
        // to getWeiBoInfo, and the presenter then reports through weiboError or the login
        // callbacks.
        mWBAPI.authorize(this, new WbAuthListener() {

            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                mPresenter.getWeiBoInfo(oauth2AccessToken);
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtil.showShort(getString(R.string.weibo_error_str));
            }

            @Override
            public void onCancel() {
                ToastUtil.showShort(getString(R.string.weibo_cancel_str));
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each read has a default, so a missing key falls back to mode 0, flag 2, empty ids and a
        // null token.
        mType = extras.getInt("type", 0);
        mFlag = extras.getInt("flag", 2);
        mOpenId = extras.getString("openId", "");
        mUnionid = extras.getString("unionid", "");
        mToken = (TokenBean) extras.getSerializable("token");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @OnClick({R.id.tv_login_send_code, R.id.tv_login_phone, R.id.tv_login_wx, R.id.tv_login_qq,
            R.id.tv_login_wb, R.id.tv_login_bt, R.id.tv_to_land_str, R.id.tv_login_forget_password,
            R.id.tv_login_register, R.id.tv_user_agreement, R.id.tv_privacy_agreement, R.id.lin_login_agreement})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This and the forget-password and register branches start a new LoginActivity on top of
        // this one instead of switching mode in place.
        if (id == R.id.tv_login_phone) {//手机号登录
            Bundle bundle = new Bundle();
            bundle.putInt("type", 6);
            startActivity(LoginActivity.class, bundle);
        } else if (id == R.id.tv_login_wx) {
            if (!api.isWXAppInstalled()) {
                ToastUtil.showShort("您的设备未安装微信客户端");
                return;
            }
            // A "1" is stored under "weChatLogin" before the request is sent. getWxInfo later
            // reads the user info saved under "wechat_user_info", but only once
            // AppConfig.wechatLoginFlag is true.
            AppConfig.wechatLoginFlag = false;
            SpUtils.setParam("weChatLogin", "1");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        } else if (id == R.id.tv_login_qq) {//qq登录
            if (!mTencent.isQQInstalled(mContext)) {
                ToastUtil.showShort("您的设备未安装QQ客户端");
                return;
            }
            // A login is started only when there is no valid QQ session, so with a valid one this
            // click does nothing.
            if (!mTencent.isSessionValid()) {
                mTencent.login(this, "all", mListener);
            }

        } else if (id == R.id.tv_login_wb) {//微博登录
            startAuth();
        } else if (id == R.id.tv_login_send_code) {//获取验证码
            String account = edPhone.getText().toString();
            // Code purpose sent to getCode: "1" in mode 8, "2" in mode 7 and "3" in every other
            // mode. For example, mType 6 sends "3".
            String type = "3";
            if (mType == 8) {
                type = "1";
            } else if (mType == 7) {
                type = "2";
            }
            if (StringUtil.isNullOrEmpty(account)) {
                ToastUtil.showShort(getString(R.string.account_hint_str));
                return;
            }
            // Only a minimum length is checked. A ten-digit entry is rejected, while eleven or
            // more characters pass.
            if (account.length() < 11) {
                ToastUtil.showShort(getString(R.string.phone_error_str));
                return;
            }
            mPresenter.getCode(type, account);
        } else if (id == R.id.tv_login_bt) {//登录
            String account = edPhone.getText().toString();
            String code = edCode.getText().toString();
            String password = edPassword.getText().toString();

            // Mode 5 has no visible phone row, so the account checks are skipped for it.
            if (mType != 5) {
                if (StringUtil.isNullOrEmpty(account)) {
                    ToastUtil.showShort(getString(R.string.account_hint_str));
                    return;
                }
                if (account.length() < 11) {
                    ToastUtil.showShort(getString(R.string.phone_error_str));
                    return;
                }
            }

            // A password is required in modes 8, 0, 7 and 5, the modes whose layouts keep the
            // password row.
            if ((mType == 8 || mType == 0 || mType == 7 || mType == 5) && TextUtils.isEmpty(password)) {
                ToastUtil.showShort(getString(R.string.password_hint_str));
                return;
            }

            // A code is required in modes 8, 6, 1 and 7, the modes that show the code row.
            if ((mType == 8 || mType == 6 || mType == 1 || mType == 7) && StringUtil.isNullOrEmpty(code)) {
                ToastUtil.showShort(getString(R.string.code_hint_str));
                return;
            }
            // Modes 5 and 7 hide the agreement row, so the checkbox is only enforced in modes 8,
            // 6, 1 and 0.
            if ((mType == 8 || mType == 6 || mType == 1 || mType == 0) && !cbAgreement.isChecked()) {
                ToastUtil.showShort(getString(R.string.agreen_xieyi_str));
                return;
            }
            // Binding sends the stored platform flag with the openId and unionid from the earlier
            // third-party login. Mode 6 instead sends "0" and an empty openId.
            if (mType == 1) {//三方登录绑定手机
                mPresenter.msgLogin(mFlag + "", mOpenId, account, code, mUnionid);
            } else if (mType == 8) { //注册
                mPresenter.register(account, code, password);
            } else if (mType == 0) {//密码登录
                mPresenter.land(account, password);
            } else if (mType == 7) {//找回密码
                mPresenter.findPassword(code, account, password);
            } else if (mType == 6) {//手机
                mPresenter.msgLogin("0", "", account, code, mUnionid);
            } else if (mType == 5) {//5 设置密码
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShort(getString(R.string.password_hint_str));
                    return;
                }
                mPresenter.setPass(password, mToken);
            }

        } else if (id == R.id.tv_login_forget_password) {//忘记密码
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            startActivity(LoginActivity.class, bundle);
        } else if (id == R.id.tv_to_land_str) {//返回登录
            finish();
        } else if (id == R.id.tv_login_register) {//注册
            Bundle bundle = new Bundle();
            bundle.putInt("type", 8);
            startActivity(LoginActivity.class, bundle);
        } else if (id == R.id.tv_user_agreement) {//用户协议
            // "0" requests the user agreement and "1" the privacy agreement. getWebSuccess uses
            // the same string as the index into AppConfig.agreementTitle.
            mPresenter.getWeb("0");
        } else if (id == R.id.tv_privacy_agreement) {//隐私协议
            mPresenter.getWeb("1");

        } else if (id == R.id.lin_login_agreement) {
            // Tapping anywhere on the agreement row flips the checkbox.
            if (cbAgreement.isChecked()) {
                cbAgreement.setChecked(false);
            } else {
                cbAgreement.setChecked(true);
            }
        }
    }

    @Override
    public void getCodeSuccess() {
        // The button stays disabled until the countdown finishes, and each tick shows the
        // remaining seconds followed by "s". The countdown is added to the presenter's disposables
        // so it is tied to the presenter's lifetime.
        tvGetCode.setEnabled(false);
        mPresenter.addDisposable(RxHelper.countdown(60L, new RxHelper.onCountdownOnClickListener() {
            @Override
            public void onCountdown(long second) {
                tvGetCode.setText(second + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getString(R.string.recapture_str));
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.white));
            }
        }));
    }

    @Override
    public void getCodeFail() {
        // On failure the button is made usable again right away, with no countdown.
        tvGetCode.setText(getString(R.string.recapture_str));
        tvGetCode.setEnabled(true);
        tvGetCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void findPasswordSuccess() {
        finish();
    }

    @Override
    public void loginSuccess() {
        // RefreshEvent with code 0 is posted on RxBus so subscribers refresh before MainActivity
        // opens. This activity is not finished here.
        RxBus.getDefault().post(new RefreshEvent<>(0, null));
        startActivity(MainActivity.class);
    }

    @Override
    public void thirdloginFail(String type, String flag, TokenBean tokenBean) {
        AppConfig.wechatLoginFlag = false;
        // "-1" stops here. "2" opens mode 5 with the token and "1" opens mode 1. Any other type
        // puts no "type" key in the bundle, so the new instance falls back to mode 0.
        if (type.equals("-1")) {
            return;
        }
        Bundle bundle = new Bundle();
        if (type.equals("2")) {//设置密码
            bundle.putInt("type", 5);
            bundle.putSerializable("token", tokenBean);

        } else if (type.equals("1")) {//绑定手机
            bundle.putInt("type", 1);
        }
        bundle.putInt("flag", StringUtil.getInt(flag));
        // Written with putSerializable, but getBundleExtras reads them back with getString, which
        // works because the values are Strings.
        bundle.putSerializable("openId", mOpenId);
        bundle.putSerializable("unionid", mUnionid);
        startActivity(LoginActivity.class, bundle);
    }

    @Override
    public void setOtherLandInfo(WeChatBean weChatBean) {
        this.weChatBean = weChatBean;
        mOpenId = weChatBean.getOpenid();
    }

    @Override
    public void weiboError() {
        // The toast is posted through runOnUiThread, so this callback can be called from a non-UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(App.getAppResources().getString(R.string.weibo_error_str));
            }
        });
    }

    @Override
    public void getWebSuccess(String type, String url) {
        Bundle bundle = new Bundle();
        // The type string becomes an array index, with 0 when parsing fails. For example, "1"
        // selects agreementTitle[1].
        int index = StringUtil.getInt(type, 0);
        bundle.putString("title", AppConfig.agreementTitle[index]);
        bundle.putString("url", url);
        startActivity(WebActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDKs get every result: QQ hands it to mListener, and Weibo to the listener created
        // in startAuth.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
    }

    /**
     * qq登录回执
     */
    private class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            initOpenIdAndToken(o);
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            // Cancelling (onCancel) shows nothing; only an error shows a toast.
            ToastUtil.showShort(getString(R.string.un_error_str));
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 解析 qq openId
     *
     * @param o
     */
    private void initOpenIdAndToken(Object o) {
        // The QQ response is cast to JSONObject. Platform code "4" is sent with an empty unionid,
        // whereas the WeChat path sends "2" with its unionid. If "openid" is missing, the
        // JSONException is only printed and no login request is made.
        JSONObject object = (JSONObject) o;
        try {
            mOpenId = object.getString("openid");

            mPresenter.thirdlogin(mOpenId, "4", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取微信数据
     */
    private void getWxInfo() {
        // Clearing the flag before reading makes each stored WeChat result trigger thirdlogin only
        // once, even though onResume runs again and again.
        if (!AppConfig.wechatLoginFlag) {
            return;
        }
        AppConfig.wechatLoginFlag = false;
        String json = (String) SpUtils.getParam("wechat_user_info", "");
        if (!TextUtils.isEmpty(json)) {
            String openId = "";
            String unionid = "";
            String nickname = "";
            String headimgurl = "";
            String sex = "";
            try {
                // Fields are read in order, so an exception keeps the ones already read and leaves
                // the rest empty. For example, a missing "sex" keeps openId and unionid but leaves
                // nickname and headimgurl empty, and thirdlogin still runs.
                JSONObject object = new JSONObject(json);
                openId = object.getString("openid");
                unionid = object.getString("unionid");
                sex = object.getString("sex");
                // nickname is only kept when headimgurl is read as well
                String name = object.getString("nickname");
                headimgurl = object.getString("headimgurl");
                nickname = name;
            } catch (Exception e) {
                e.printStackTrace();
            }

            mOpenId = openId;
            mUnionid = unionid;
            weChatBean = new WeChatBean(unionid, nickname, headimgurl, openId, sex, "", "");

            mPresenter.thirdlogin(weChatBean.getOpenid(), "2", unionid);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A pending WeChat result is picked up here each time the screen returns to the
        // foreground.
        getWxInfo();
    }

    @Override
    protected int getLayoutId() {
        // All modes share this one layout; bindView only toggles its rows.
        return R.layout.activity_login;
    }
}
