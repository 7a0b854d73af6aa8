/*
 * Lets the user enter an account and a real name, then submit them after entering a password. The
 * fields are prefilled from the alipay info in the shared UserComm.userInfo. onClick validates the
 * input and either asks mPresenter.getCode for a code or opens PayPwdPopupView, whose callback
 * calls mPresenter.bindzfb. The presenter reports back through getCodeSuccess and getCodeFail,
 * which manage a 60-second countdown on the code button. It also calls bindzfbSuccess, which
 * writes the new AlipayInfo into UserComm.userInfo and closes the screen.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.AlipayInfo;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.mine.contract.BindZfbContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.BindZfbPresenter;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.RxHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.popupwindow.PayPwdPopupView;
import com.lxj.xpopup.XPopup;

public class BindZfbActivity extends BaseActivity<BindZfbPresenter> implements BindZfbContract.View, View.OnClickListener {
    @BindView(R.id.tv_bind_zfb_send_code)
    TextView tvGetCode;
    @BindView(R.id.ed_bind_zfb_code)
    EditText edCode;
    @BindView(R.id.tv_bind_zfb_sumbit)
    TextView tvSumbit;
    @BindView(R.id.ed_bind_zbf_phone)
    EditText edPhone; //手机号
    @BindView(R.id.ed_bind_zbf_user)
    EditText edBindZbfUser;//用户名

    private ETBtnHelper etBtnHelper;

    @Override
    protected void bindView() {
        setTitle(getString(R.string.bind_zfb_str));
        etBtnHelper = new ETBtnHelper(tvSumbit, 1, new TextView[]{edPhone, edBindZbfUser});
        UserInfo userInfo = UserComm.userInfo;
        // Prefills only when both the shared user info and its alipay info exist. isFullDef keeps
        // null fields from reaching setText.
        if (userInfo != null && userInfo.getAlipay_info() != null) {
            String zfbName = StringUtil.isFullDef(userInfo.getAlipay_info().getAlipay_name());
            String zfbAccount = StringUtil.isFullDef(userInfo.getAlipay_info().getAlipay_account());
            edPhone.setText(zfbAccount);
            edBindZbfUser.setText(zfbName);
        }

    }


    @Override
    protected void createPresenter() {
        // This only registers the activity as the view, so mPresenter must already exist when this
        // runs.
        mPresenter.setView(this);
    }

    @Override
    @OnClick({R.id.tv_bind_zfb_sumbit, R.id.tv_bind_zfb_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_zfb_send_code:    //获取验证码
                // The checks run in order: empty, then a length other than 11, then
                // isMobileNumber. Each failure shows its own toast and returns before any request
                // is made. For example, "1380000" has 7 characters, so it stops at the length
                // check.
                String zfbAccount = edPhone.getText().toString();
                if (StringUtil.isNullOrEmpty(zfbAccount)) {
                    ToastUtil.showShort(getString(R.string.input_new_phone2_str));
                    return;
                }
                if (zfbAccount.length() != 11) {
                    ToastUtil.showShort(getString(R.string.phone_error_str));
                    return;
                }

                if (!StringUtil.isMobileNumber(zfbAccount)) {
                    ToastUtil.showShort(getString(R.string.phone_error2_str));
                    return;
                }
                mPresenter.getCode(zfbAccount);
                break;
            case R.id.tv_bind_zfb_sumbit:
                // Submit checks only that both fields are non-empty and does no format check. The
                // two strings are captured for the password callback as they are at tap time.
                String zfbNumber = edPhone.getText().toString();
                String zfbName = edBindZbfUser.getText().toString();
                if (StringUtil.isNullOrEmpty(zfbNumber)) {
                    ToastUtil.showShort(getString(R.string.bind_zfb_phone_hint_str));
                    return;
                }

                if (StringUtil.isNullOrEmpty(zfbName)) {
                    ToastUtil.showShort("请输入真实姓名");
                    return;
                }

                // Back press and outside taps do not dismiss the popup. Binding happens only when
                // its callback delivers a password, which goes to bindzfb along with the captured
                // account and name.
                new XPopup.Builder(this).moveUpToKeyboard(false)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new PayPwdPopupView(this, new PayPwdPopupView.CallBack() {
                            @Override
                            public void onCallBack(String pwd) {
                                mPresenter.bindzfb(zfbNumber, zfbName, pwd);
                            }
                        }))
                        .show();


                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_zfb;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Disables the button while the countdown runs, so no second code request can start. The
     * disposable is handed to the presenter so the timer can be disposed together with it.
     */
    @Override
    public void getCodeSuccess() {
        tvGetCode.setEnabled(false);
        mPresenter.addDisposable(RxHelper.countdown(60L, new RxHelper.onCountdownOnClickListener() {
            @Override
            public void onCountdown(long time) {
                // Each tick shows the value from RxHelper followed by "s".
                tvGetCode.setText(time + "s");
            }

            @Override
            public void onFinish() {
                // On finish the button shows the recapture text, becomes clickable again and turns
                // grey.
                tvGetCode.setText(getString(R.string.recapture_str));
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.color_888888));
            }
        }));
    }

    @Override
    public void getCodeFail() {
        // A failed request puts the button straight back into its ready state with no countdown.
        tvGetCode.setText(getString(R.string.recapture_str));
        tvGetCode.setEnabled(true);
        tvGetCode.setTextColor(getResources().getColor(R.color.color_888888));
    }


    @Override
    public void bindzfbSuccess() {
        // Reads the fields again rather than reusing the values sent to bindzfb. AlipayInfo takes
        // the account first and the name second.
        String zfbNumber = edPhone.getText().toString();
        String zfbName = edBindZbfUser.getText().toString();
        UserInfo userInfo = UserComm.userInfo;
        // Updating the shared in-memory user info lets later prefill, such as bindView here, show
        // the new values. If userInfo is null, the activity only finishes.
        if (userInfo != null) {
            userInfo.setAlipay_info(new AlipayInfo(zfbNumber, zfbName));
        }

        finish();
    }
}
