/*
 * Shows the platform's contact details and lets the user dial the phone number or copy one of five
 * social account ids. bindView asks the presenter for the data, and the result comes back through
 * getDateSuccess. That callback caches six strings in fields and fills the six labels. onClick
 * works only from those cached fields, so before the callback runs they are null and every copy
 * button shows the empty-content toast instead of copying.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.CustomerBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ContactPlatformContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.ContactPlatformPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

/**
 * 描述：平台联系方式
 */
public class ContactPlatformActivity extends BaseActivity<ContactPlatformPresenter> implements ContactPlatformContract.View, View.OnClickListener {

    @BindView(R.id.tv_contact_phone)
    TextView tvPhone;
    @BindView(R.id.tv_contact_wx)
    TextView tvWx;
    @BindView(R.id.tv_contact_qq)
    TextView tvQq;
    @BindView(R.id.tv_contact_wb)
    TextView tvWb;
    @BindView(R.id.tv_contact_tt)
    TextView tvTt;
    @BindView(R.id.tv_contact_dy)
    TextView tvDy;

    /**
     * Values cached by getDateSuccess for onClick, each passed through isFullDef with an
     * empty-string default; they stay null until that callback runs with a non-null bean.
     */
    private String mPhone;
    private String mWX;
    private String mQq;
    private String mWb;
    private String mDy;
    private String mTt;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_platform;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.about_app_title6_str));
        // Starts the data request; its result is delivered to getDateSuccess, not returned here.
        mPresenter.getDate();
    }

    @Override
    protected void createPresenter() {
        // Only registers this activity as the presenter's view; the getDate call in bindView
        // relies on that link to report back.
        mPresenter.setView(this);
    }


    /**
     * The generated ContactPlatformActivity_ViewBinding attaches this method to all six buttons,
     * so a switch on the view id picks the action.
     */
    @OnClick({R.id.tv_contact_phone_bt, R.id.tv_contact_wx_bt, R.id.tv_contact_qq_bt,
            R.id.tv_contact_dy_bt, R.id.tv_contact_wb_bt, R.id.tv_contact_tt_bt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_phone_bt:
                // Unlike the copy cases, the phone value goes to callPhone without an emptiness
                // check here.
                callPhone(mPhone);
                break;
            case R.id.tv_contact_wx_bt:
                // The same guard repeats for each account: a null or empty value, such as ""
                // stored when the server sent nothing, shows the content-empty toast and returns
                // before copying.
                if (StringUtil.isNullOrEmpty(mWX)) {
                    ToastUtil.showShort(getString(R.string.content_null_str));
                    return;
                }
                StringUtil.copyStr(mWX);
                ToastUtil.showShort("微信号已复制");
                break;
            case R.id.tv_contact_qq_bt:
                if (StringUtil.isNullOrEmpty(mQq)) {
                    ToastUtil.showShort(getString(R.string.content_null_str));
                    return;
                }
                StringUtil.copyStr(mQq);
                ToastUtil.showShort("QQ号已复制");
                break;
            case R.id.tv_contact_dy_bt:
                if (StringUtil.isNullOrEmpty(mDy)) {
                    ToastUtil.showShort(getString(R.string.content_null_str));
                    return;
                }
                StringUtil.copyStr(mDy);
                ToastUtil.showShort("抖音号已复制");
                break;
            case R.id.tv_contact_wb_bt:
                if (StringUtil.isNullOrEmpty(mWb)) {
                    ToastUtil.showShort(getString(R.string.content_null_str));
                    return;
                }
                StringUtil.copyStr(mWb);
                ToastUtil.showShort("微博号已复制");
                break;
            case R.id.tv_contact_tt_bt:
                if (StringUtil.isNullOrEmpty(mTt)) {
                    ToastUtil.showShort(getString(R.string.content_null_str));
                    return;
                }
                StringUtil.copyStr(mTt);
                ToastUtil.showShort("今日头条号已复制");
                break;
        }
    }

    @Override
    public void getDateSuccess(CustomerBean bean) {
        // A null bean leaves the cached fields and labels as they were.
        if (bean != null) {
            mPhone = StringUtil.isFullDef(bean.getService_tel(), "");
            mWX = StringUtil.isFullDef(bean.getService_wx(), "");
            mQq = StringUtil.isFullDef(bean.getService_qq(), "");
            mTt = StringUtil.isFullDef(bean.getService_news(), "");
            mWb = StringUtil.isFullDef(bean.getService_wb(), "");
            mDy = StringUtil.isFullDef(bean.getService_tiktok(), "");

            // Each label resource is a format string that receives one value, so an empty value
            // still shows the label text with nothing after it.
            tvPhone.setText(String.format(getString(R.string.contact_phone_cus_str), mPhone));
            tvQq.setText(String.format(getString(R.string.contact_qq_cus_str), mQq));
            tvWx.setText(String.format(getString(R.string.contact_wx_cus_str), mWX));
            tvDy.setText(String.format(getString(R.string.contact_dy_cus_str), mDy));
            tvTt.setText(String.format(getString(R.string.contact_tt_cus_str), mTt));
            tvWb.setText(String.format(getString(R.string.contact_wb_cus_str), mWb));
        }

    }


}
