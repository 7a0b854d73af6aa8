/*
 * Sets a trade password in a few steps. bindView prefills the phone number from the cached
 * profile. A send-code tap checks the phone and asks the presenter for an SMS code, and the
 * presenter answers through getCodeSuccess or getCodeFail, which lock or free the send button.
 * Submit runs its checks in order and stops at the first failure with a toast before it calls the
 * presenter; setPayPasswordSuccess then closes the screen. The two password fields change only
 * through the keypad popup, and a new popup is built on each tap.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.mine.contract.TradePasswordContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.TradePasswordPresenter;
import com.quavifen.dianshangsjianghu.util.RxHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.popupwindow.PayPwdPopupView2;
import com.lxj.xpopup.XPopup;

/**
 * Sets or changes the 6-digit trade (payment) password, confirmed by an SMS code sent to the
 * user's phone (filled in from the profile). The two password fields take no soft keyboard: a tap
 * opens the number keypad (PayPwdPopupView2), whose keys go into the tapped field.
 */
public class TradePasswordActivity extends BaseActivity<TradePasswordPresenter> implements TradePasswordContract.View, View.OnClickListener {

    /** A trade password has exactly this many digits. */
    private static final int PASSWORD_LENGTH = 6;

    @BindView(R.id.ed_trade_password_phone)
    EditText edPhone;
    @BindView(R.id.ed_trade_password_code)
    EditText edCode;
    @BindView(R.id.tv_trade_password_send_code)
    TextView tvGetCode;
    @BindView(R.id.ed_trade_password_new)
    EditText edPassword;
    @BindView(R.id.ed_trade_password_confirm)
    EditText edConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_password;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void createPresenter() {
        // Registers this activity as the presenter's view so that the presenter's results reach
        // the callbacks below.
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.trade_password_title_str));
        // When no profile is cached, the phone field stays empty and the user types the number.
        UserInfo userInfo = UserComm.userInfo;
        if (userInfo != null) {
            edPhone.setText(StringUtil.isFullDef(userInfo.getMoblie(), ""));
        }
    }

    @Override
    @OnClick({R.id.tv_trade_password_send_code, R.id.ed_trade_password_new, R.id.ed_trade_password_confirm,
            R.id.tv_trade_password_sumbit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trade_password_send_code:
                String phone = edPhone.getText().toString().trim();
                if (checkPhone(phone)) {
                    mPresenter.getCode(phone);
                }
                break;
            case R.id.ed_trade_password_new:
                showKeyboard(edPassword);
                break;
            case R.id.ed_trade_password_confirm:
                showKeyboard(edConfirm);
                break;
            case R.id.tv_trade_password_sumbit:
                String code = edCode.getText().toString().trim();
                // Passwords are read without trimming, because the length must be exactly six.
                String password = edPassword.getText().toString();
                String confirm = edConfirm.getText().toString();
                // The phone is checked again because the field can be edited after a code was
                // sent.
                if (!checkPhone(edPhone.getText().toString().trim())) {
                    return;
                }
                if (StringUtil.isNullOrEmpty(code)) {
                    ToastUtil.showShort(getString(R.string.code_hint_str));
                    return;
                }
                // For example, "12345" has five characters and is rejected here before the two
                // passwords are compared.
                if (password.length() != PASSWORD_LENGTH) {
                    ToastUtil.showShort(getString(R.string.trade_password_hint_str));
                    return;
                }
                // This runs after the length check, so a matching confirm value also has six
                // characters.
                if (!password.equals(confirm)) {
                    ToastUtil.showShort(getString(R.string.trade_password_differ_str));
                    return;
                }
                mPresenter.setPayPassword(code, password, confirm);
                break;
        }
    }

    /** Same checks as the login-password screen: present, 11 characters, a mobile number. */
    private boolean checkPhone(String phone) {
        if (StringUtil.isNullOrEmpty(phone)) {
            ToastUtil.showShort(getString(R.string.account_hint_str));
            return false;
        }
        // The length is tested before the pattern, so a short number gets its own message instead
        // of the general format error.
        if (phone.length() != 11) {
            ToastUtil.showShort(getString(R.string.phone_error_str));
            return false;
        }
        if (!StringUtil.isMobileNumber(phone)) {
            ToastUtil.showShort(getString(R.string.phone_error2_str));
            return false;
        }
        return true;
    }

    /** The keypad types into field: digits up to six, delete takes the last one, confirm closes it. */
    private void showKeyboard(final EditText field) {
        // moveUpToKeyboard(false) keeps the popup from shifting, since no soft keyboard is
        // expected for these fields.
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .asCustom(new PayPwdPopupView2(this, new PayPwdPopupView2.CallBack() {
                    @Override
                    public void onCallBack() {

                    }

                    @Override
                    public void onCallBack(String pwd) {
                        // A field with five characters accepts one more key; a field with six
                        // ignores further keys.
                        if (field.length() < PASSWORD_LENGTH) {
                            field.append(pwd);
                        }
                    }

                    @Override
                    public void onDel() {
                        int length = field.length();
                        if (length > 0) {
                            // Removes only the last character; with a length of 3, the range 2 to
                            // 3 is deleted.
                            field.getText().delete(length - 1, length);
                        }
                    }
                }))
                .show();
    }

    @Override
    public void getCodeSuccess() {
        // The button waits out a 60-second countdown before a new code can be asked for.
        tvGetCode.setEnabled(false);
        // The countdown is added to the presenter's disposables, which keep a handle to it.
        mPresenter.addDisposable(RxHelper.countdown(60, new RxHelper.onCountdownOnClickListener() {
            @Override
            public void onCountdown(long interval) {
                // Shows the value the countdown gives, followed by "s", for example "42s".
                tvGetCode.setText(interval + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getString(R.string.recapture_str));
                tvGetCode.setEnabled(true);
            }
        }));
    }

    @Override
    public void getCodeFail() {
        // On failure, the button is freed at once with no countdown, so the user can ask again
        // straight away.
        tvGetCode.setText(getString(R.string.recapture_str));
        tvGetCode.setEnabled(true);
    }

    @Override
    public void setPayPasswordSuccess() {
        finish();
    }
}
