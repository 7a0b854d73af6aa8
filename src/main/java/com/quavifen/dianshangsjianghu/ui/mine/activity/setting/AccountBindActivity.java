/*
 * Shows and changes which outside accounts are linked to the user. On each resume it first
 * finishes any pending WeChat authorization, then asks the presenter for the current bindings.
 * accountBindSuccess turns the returned bean into three bound flags and redraws the toggles.
 * Tapping a toggle either unlinks the account or starts the WeChat or QQ sign-in, whose result
 * reaches the presenter through accountUntie. Each successful accountUntie call triggers a fresh
 * accountBind, which closes the loop. WeChat progress is carried between screens in the static
 * AppConfig.wechatLoginFlag and the "wechat_user_info" preference.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.AccountBindBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AccountBindContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.AccountBindPresenter;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindActivity extends BaseActivity<AccountBindPresenter> implements AccountBindContract.View, View.OnClickListener {
    @BindView(R.id.include_wx)
    View includeWX;
    @BindView(R.id.include_qq)
    View includeQQ;
    @BindView(R.id.include_wb)
    View includeWB;

    @BindView(R.id.tv_account_bind_phone)
    TextView tvPhone;
    //组件
    ImageView ivWxBg, ivWxL, ivWxR;
    /**
     * Like the WeChat images above, each toggle is three images inside one included layout: a
     * background plus a left and a right image, and setCheck shows only one of the two side
     * images.
     */
    ImageView ivQqBg, ivQqL, ivQqR;
    ImageView ivWbBg, ivWbL, ivWbR;
    //微信
    private IWXAPI api;
    //QQ
    private Tencent mTencent;
    private QQLoginListener mListener;
    //绑定状态
    private boolean mIsWxCheck, mIsQqCheck, mIsWbCheck;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.setting_title5_str));
        // The three includes reuse the same child ids, so each lookup goes through that include's
        // own view; a lookup on the activity would only find the first match.
        ivWxBg = includeWX.findViewById(R.id.iv_cb_bg);
        ivWxL = includeWX.findViewById(R.id.iv_cb_bg_left);
        ivWxR = includeWX.findViewById(R.id.iv_cb_bg_right);

        ivQqBg = includeQQ.findViewById(R.id.iv_cb_bg);
        ivQqL = includeQQ.findViewById(R.id.iv_cb_bg_left);
        ivQqR = includeQQ.findViewById(R.id.iv_cb_bg_right);

        ivWbBg = includeWB.findViewById(R.id.iv_cb_bg);
        ivWbL = includeWB.findViewById(R.id.iv_cb_bg_left);
        ivWbR = includeWB.findViewById(R.id.iv_cb_bg_right);
        //微信初始化
        initWX();
        //QQ初始化
        initQQ();
        // Clears any WeChat flag left from earlier screens, so the first onResume does not submit
        // user info from an older authorization.
        AppConfig.wechatLoginFlag = false;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    @OnClick({R.id.lin_account_bind_phone, R.id.tv_account_bind_zfb, R.id.lin_account_bind_wx, R.id.lin_account_bind_qq, R.id.lin_account_bind_wb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_account_bind_phone:
                startActivity(BindPhoneActivity.class);
                break;
            case R.id.tv_account_bind_zfb:
                startActivity(BindZfbActivity.class);
                break;
            case R.id.lin_account_bind_wx://微信
                setCheckOperation(1);
                break;
            case R.id.lin_account_bind_qq://qq
                setCheckOperation(2);
                break;
            case R.id.lin_account_bind_wb://微博
                setCheckOperation(3);
                break;
        }
    }
    /**
     * 每个选项初始化
     */
    private void initWX() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID"); // 将该app注册到微信
    }
    private void initQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mListener = new QQLoginListener();
    }
    /**
     * 选中操作
     * 1:微信  2:QQ  3:微博
     */
    private void setCheck(int type) {
        // Bound means the cb_y_bg_icon background with the left image shown; unbound means
        // cb_n_bg_icon with the right image shown. Values other than 1 to 3 change nothing.
        switch (type) {
            case 1:
                if (mIsWxCheck) {
                    ivWxBg.setBackgroundResource(R.mipmap.cb_y_bg_icon);
                    ivWxR.setVisibility(View.GONE);
                    ivWxL.setVisibility(View.VISIBLE);
                } else {
                    ivWxBg.setBackgroundResource(R.mipmap.cb_n_bg_icon);
                    ivWxR.setVisibility(View.VISIBLE);
                    ivWxL.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (mIsQqCheck) {
                    ivQqBg.setBackgroundResource(R.mipmap.cb_y_bg_icon);
                    ivQqR.setVisibility(View.GONE);
                    ivQqL.setVisibility(View.VISIBLE);
                } else {
                    ivQqBg.setBackgroundResource(R.mipmap.cb_n_bg_icon);
                    ivQqR.setVisibility(View.VISIBLE);
                    ivQqL.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (mIsWbCheck) {
                    ivWbBg.setBackgroundResource(R.mipmap.cb_y_bg_icon);
                    ivWbR.setVisibility(View.GONE);
                    ivWbL.setVisibility(View.VISIBLE);
                } else {
                    ivWbBg.setBackgroundResource(R.mipmap.cb_n_bg_icon);
                    ivWbR.setVisibility(View.VISIBLE);
                    ivWbL.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * QQ openid 授权
     */
    private void initOpenIdAndToken(Object response) {
        // Casts the QQ response to a JSONObject; a missing "openid" key is caught and logged, and
        // then no request is sent.
        JSONObject qqResponse = (JSONObject) response;
        try {
            String openId = qqResponse.getString("openid");
            mPresenter.accountUntie("3", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The option numbers follow setCheck (1, 2, 3), but the codes passed to accountUntie differ:
     * option 1 sends "1", option 2 sends "3" and option 3 sends "2". A bound option sends its code
     * with an empty id. An unbound option starts the sign-in, and the id from that sign-in is
     * later sent with the same code.
     */
    private void setCheckOperation(int type) {
        switch (type) {
            case 1:
                if (mIsWxCheck) {
                    mPresenter.accountUntie("1", "");
                } else {
                    if (!api.isWXAppInstalled()) {
                        ToastUtil.showShort("您的设备未安装微信客户端");
                    } else {
                        // Reset before the request, so getWxInfo acts only if the flag is set
                        // again after this tap.
                        AppConfig.wechatLoginFlag = false;
                        SpUtils.setParam("weChatLogin", "1");
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        api.sendReq(req);
                    }
                }
                break;
            case 2:
                if (mIsQqCheck) {
                    mPresenter.accountUntie("3", "");
                } else {
                    if (!mTencent.isQQInstalled(mContext)) {
                        ToastUtil.showShort("您的设备未安装QQ客户端");
                    } else {
                        // With a QQ session that is still valid, no login is started and the tap
                        // has no visible effect.
                        if (!mTencent.isSessionValid()) {
                            mTencent.login(this, "all", mListener);
                        }
                    }
                }
                break;
            case 3:
                if (mIsWbCheck) {
                    mPresenter.accountUntie("2", "");
                }
                break;
        }
    }

    @Override
    public void accountBindSuccess(AccountBindBean accountBindBean) {
        // Each provider field counts as bound unless StringUtil.isFullDef, given "0" as its
        // fallback, resolves it to "0". For example, getQq() giving "0" sets mIsQqCheck to false,
        // and setCheck(2) then shows the unbound image.
        String phone = StringUtil.isFullDef(accountBindBean.getMoblie(), "");
        mIsWxCheck = !StringUtil.isFullDef(accountBindBean.getOpenid(), "0").equals("0");
        mIsQqCheck = !StringUtil.isFullDef(accountBindBean.getQq(), "0").equals("0");
        mIsWbCheck = !StringUtil.isFullDef(accountBindBean.getWeibo(), "0").equals("0");
        boolean mIsZfbCheck = !StringUtil.isFullDef(accountBindBean.is_alipay(), "0").equals("0");

        setCheck(1);
        setCheck(2);
        setCheck(3);

        tvPhone.setText(phone);
    }

    @Override
    public void accountUntieSuccess(String msg) {
        // Refetches the bindings instead of flipping a flag locally, so the toggles follow
        // whatever accountBindSuccess receives next.
        mPresenter.accountBind();
    }

    /**
     * QQ_API接口回调
     */
    private class QQLoginListener implements IUiListener {

        /*
         * 成功回调
         */
        @Override
        public void onComplete(Object response) {
            // Runs after onActivityResult has handed the login result to the QQ SDK.
            initOpenIdAndToken(response);
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.showShort(getString(R.string.un_error_str));
        }

        @Override
        public void onCancel() {

        }
    }

    private void getWxInfo() {
        // Acts once per set flag: clearing the flag first keeps later resumes from sending the
        // same unionid again.
        if (AppConfig.wechatLoginFlag) {
            AppConfig.wechatLoginFlag = false;
            String userInfo = (String) SpUtils.getParam("wechat_user_info", "");
            if (!TextUtils.isEmpty(userInfo)) {
                String unionid = "";
                try {
                    JSONObject jsonObject = new JSONObject(userInfo);
                    unionid = jsonObject.getString("unionid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the stored JSON lacks "unionid" or cannot be parsed, unionid stays empty and
                // the request is still sent with code "1".
                mPresenter.accountUntie("1", unionid);
            }
        }
    }

    /**
     * onActivityResult 获得授权结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to the QQ SDK, which passes the login outcome on to
        // mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getWxInfo runs before accountBind because it may send a bind request of its own, and
        // that request's success triggers another accountBind.
        getWxInfo();
        mPresenter.accountBind();
    }
}
