/*
 * Lets the user edit their own contact phone, QQ and WeChat. bindView requests the saved values,
 * and getDataSuccess fills the three inputs with them. The submit button checks that all three
 * fields are non-empty and then sends them to the presenter. editInfoSuccess closes the screen
 * once the save is reported.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ContactTypeBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ContactTypeContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.ContactTypePresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

/**
 * 描述：联系方式
 */
public class ContactTypeActivity extends BaseActivity<ContactTypePresenter> implements ContactTypeContract.View, View.OnClickListener {

    @BindView(R.id.ed_contact_type_phone)
    EditText edPhone;
    @BindView(R.id.ed_contact_type_qq)
    EditText edQQ;
    @BindView(R.id.ed_contact_type_wx)
    EditText edWx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_type;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.contact_phone_str));
        // Asks for the stored values; they arrive in getDataSuccess and prefill the inputs.
        mPresenter.getData();
    }

    @Override
    protected void createPresenter() {
        // Attaches this activity as the view so the presenter's callbacks reach it.
        mPresenter.setView(this);
    }

    @OnClick(R.id.tv_contact_type_sumbit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_type_sumbit:
                String phone = edPhone.getText().toString();
                String qq = edQQ.getText().toString();
                String wx = edWx.getText().toString();

                // The checks run in the order phone, QQ, WeChat and stop at the first failure;
                // with both phone and QQ empty, only the phone hint is shown.
                if (StringUtil.isNullOrEmpty(phone)) {//输入手机号
                    ToastUtil.showShort(getString(R.string.input_phone_hint_str));
                    return;
                }

                if (StringUtil.isNullOrEmpty(qq)) {//输入qq
                    ToastUtil.showShort(getString(R.string.input_qq_hint_str));
                    return;
                }

                if (StringUtil.isNullOrEmpty(wx)) {//输入微信
                    ToastUtil.showShort(getString(R.string.input_wx_hint_str));
                    return;
                }

                // Arguments go in the order qq, wx, phone, which differs from the order of the
                // inputs on screen.
                mPresenter.editInfo(qq, wx, phone);
                break;
        }
    }

    @Override
    public void editInfoSuccess() {
        // Closes the screen only after the presenter reports success; on failure the entered
        // values stay for another try.
        finish();
    }

    @Override
    public void getDataSuccess(ContactTypeBean data) {
        // A null response leaves whatever the user has already typed.
        if (data != null) {
            String phone = StringUtil.isFullDef(data.getContact_mobile());
            String qq = StringUtil.isFullDef(data.getContact_qq());
            String wx = StringUtil.isFullDef(data.getContact_weixin());

            edWx.setText(wx);
            edQQ.setText(qq);
            edPhone.setText(phone);
        }

    }

}
