/*
 * Resets the account password using an SMS code. The send-code button checks the phone number and
 * asks the presenter for a code. On success it disables itself and runs a 60-step countdown, then
 * re-enables; on failure it re-enables at once. The submit button checks the phone, new password
 * and code and passes them to the presenter. resetPasswordSuccess closes the screen.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ResetPasswordContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.ResetPasswordPresenter;
import com.quavifen.dianshangsjianghu.util.RxHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

/**
 * 描述：重置密码
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements ResetPasswordContract.View, View.OnClickListener {

    @BindView(R.id.ed_reset_password_phone)
    EditText edPhone;
    @BindView(R.id.tv_reset_password_send_code)
    TextView tvGetCode;
    @BindView(R.id.ed_reset_password_code)
    EditText edCode;
    @BindView(R.id.ed_reset_password_new)
    EditText edPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.setting_title6_str));
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }


    @OnClick({R.id.tv_reset_password_sumbit, R.id.tv_reset_password_send_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_password_send_code:
                // Send-code checks, in order: not empty, exactly 11 characters, then
                // isMobileNumber; each failure shows its own toast and stops.
                String phone = edPhone.getText().toString();
                if (StringUtil.isNullOrEmpty(phone)) {
                    ToastUtil.showShort(getString(R.string.account_hint_str));
                    return;
                }

                if (phone.length() != 11) {
                    ToastUtil.showShort(getString(R.string.phone_error_str));
                    return;
                }

                if (!StringUtil.isMobileNumber(phone)) {
                    ToastUtil.showShort(getString(R.string.phone_error2_str));
                    return;
                }

                mPresenter.getCode(phone);
                break;
            case R.id.tv_reset_password_sumbit:
                String phone2 = edPhone.getText().toString();
                String code = edCode.getText().toString();
                String password = edPassword.getText().toString();
                if (StringUtil.isNullOrEmpty(phone2)) {
                    ToastUtil.showShort(getString(R.string.account_hint_str));
                    return;
                }

                // This check rejects only numbers shorter than 11 characters; longer input goes on
                // to the isMobileNumber check.
                if (phone2.length() < 11) {
                    ToastUtil.showShort(getString(R.string.phone_error_str));
                    return;
                }

                if (!StringUtil.isMobileNumber(phone2)) {
                    ToastUtil.showShort(getString(R.string.phone_error2_str));
                    return;
                }

                // The password is checked before the code, so with both empty only the password
                // hint appears.
                if (TextUtils.isEmpty(password)) {//输入密码
                    ToastUtil.showShort(getString(R.string.password_new_hint_str));
                    return;
                }

                if (StringUtil.isNullOrEmpty(code)) {
                    ToastUtil.showShort(getString(R.string.code_hint_str));
                    return;
                }

                // Arguments go in the order code, phone, password.
                mPresenter.resetPassword(code, phone2, password);
                break;
        }
    }

    @Override
    public void getCodeSuccess() {
        // Disabling first keeps more requests from being sent while the countdown runs.
        tvGetCode.setEnabled(false);
        // The countdown subscription is handed to the presenter's addDisposable, so the presenter
        // holds the only handle to it.
        mPresenter.addDisposable(RxHelper.countdown(60, new RxHelper.onCountdownOnClickListener() {
            @Override
            public void onCountdown(long interval) {
                // Each tick replaces the button text with the remaining value followed by "s".
                tvGetCode.setText(interval + "s");

            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getString(R.string.recapture_str));
                tvGetCode.setEnabled(true);
                // Restores the retry text, enabled state and grey colour so the user can request a
                // new code.
                tvGetCode.setTextColor(getResources().getColor(R.color.color_888888));
            }
        }));
    }

    @Override
    public void getCodeFail() {
        // Same reset as the end of the countdown, so a failed request lets the user retry
        // immediately.
        tvGetCode.setText(getString(R.string.recapture_str));
        tvGetCode.setEnabled(true);
        tvGetCode.setTextColor(getResources().getColor(R.color.color_888888));
    }

    @Override
    public void resetPasswordSuccess() {
        finish();
    }

}
