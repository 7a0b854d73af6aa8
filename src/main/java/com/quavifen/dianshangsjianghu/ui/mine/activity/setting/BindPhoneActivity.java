/*
 * Changes the account's phone number in two steps. The send-code button checks the new number and
 * asks the presenter for a code. Submit then checks the old number, the new number and the code
 * before calling changeMoblie. The presenter answers through getCodeSuccess, getCodeFail or
 * changeMoblieSuccess. These in turn start a 60-second resend countdown, re-enable the button, or
 * close the screen.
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
import com.quavifen.dianshangsjianghu.ui.mine.contract.BindPhoneContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.BindPhonePresenter;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.RxHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

/**
 * 绑定手机号-更改手机号
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View, View.OnClickListener {
    @BindView(R.id.ed_bind_phone_old)
    EditText edOld;
    @BindView(R.id.ed_bind_phone_new)
    EditText edNew;
    @BindView(R.id.ed_bind_phone_code)
    EditText edCode;
    @BindView(R.id.tv_bind_phone_send_code)
    TextView tvGetCode;
    @BindView(R.id.tv_bind_phone_sumbit)
    TextView tvSumbit;

    //监听
    private ETBtnHelper etBtnHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.change_phone_str));

        etBtnHelper = new ETBtnHelper(tvSumbit, 1, new TextView[]{edCode, edNew, edOld});
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    @OnClick({R.id.tv_bind_phone_send_code, R.id.tv_bind_phone_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_phone_send_code://发送验证码
                // Only the new number is checked here. The checks run in order and stop at the
                // first failure; for example, "1380013800" (10 digits) shows phone_error_str and
                // the presenter is not called.
                String phone2 = edNew.getText().toString();
                if (StringUtil.isNullOrEmpty(phone2)) {
                    ToastUtil.showShort(getString(R.string.input_new_phone2_str));
                } else if (phone2.length() != 11) {
                    ToastUtil.showShort(getString(R.string.phone_error_str));
                } else if (!StringUtil.isMobileNumber(phone2)) {
                    ToastUtil.showShort(getString(R.string.phone_error2_str));
                } else {
                    mPresenter.getCode(phone2);
                }
                break;
            case R.id.tv_bind_phone_sumbit://确定
                String phone = edOld.getText().toString();
                String phone1 = edNew.getText().toString();
                String code = edCode.getText().toString();
                // The old number is fully checked before the new one, and the code is only checked
                // for being non-empty, so at most one toast appears per tap.
                if (StringUtil.isNullOrEmpty(phone)) {
                    ToastUtil.showShort(getString(R.string.bind_phone_hint2_str));
                } else if (phone.length() != 11) {
                    ToastUtil.showShort(getString(R.string.phone_error_old_str));
                } else if (!StringUtil.isMobileNumber(phone)) {
                    ToastUtil.showShort(getString(R.string.phone_error2_old_str));
                } else if (StringUtil.isNullOrEmpty(phone1)) {
                    ToastUtil.showShort(getString(R.string.input_new_phone2_str));
                } else if (phone1.length() != 11) {
                    ToastUtil.showShort(getString(R.string.phone_error_new_str));
                } else if (!StringUtil.isMobileNumber(phone1)) {
                    ToastUtil.showShort(getString(R.string.phone_error2_new_str));
                } else if (StringUtil.isNullOrEmpty(code)) {
                    ToastUtil.showShort(getString(R.string.code_hint_str));
                } else {
                    mPresenter.changeMoblie(phone, phone1, code);
                }
                break;
        }
    }

    @Override
    public void getCodeSuccess() {
        // Disabled first, so a code cannot be requested again while the countdown runs.
        tvGetCode.setEnabled(false);
        // The countdown subscription is handed to the presenter through addDisposable rather than
        // kept in this activity.
        mPresenter.addDisposable(RxHelper.countdown(60L, new RxHelper.onCountdownOnClickListener() {

            @Override
            public void onCountdown(long time) {
                // Shows the remaining seconds as RxHelper passes them in, for example "42s".
                tvGetCode.setText(time + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button's text, enabled state and grey colour; getCodeFail does the
                // same without running a countdown.
                tvGetCode.setText(getString(R.string.recapture_str));
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.color_888888));
            }
        }));
    }

    @Override
    public void getCodeFail() {
        tvGetCode.setText(getString(R.string.recapture_str));
        tvGetCode.setEnabled(true);
        tvGetCode.setTextColor(getResources().getColor(R.color.color_888888));
    }

    @Override
    public void changeMoblieSuccess() {
        // Closes the screen once the change succeeds; no result is passed back to the caller.
        finish();
    }
}
