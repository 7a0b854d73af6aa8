/*
 * Shows the app's about screen: a version line, a tip line built from a stored preference, and six
 * entries. Five entries ask AboutPresenter for a page address by a type code. When the presenter
 * reports back through getWebSuccess, WebActivity opens with a title and that address. The sixth
 * entry opens ContactPlatformActivity directly, with no presenter call.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.ui.WebActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AboutContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.AboutPresenter;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View, View.OnClickListener {

    @BindView(R.id.tv_about_version)
    TextView tvVersion;
    @BindView(R.id.tv_about_tip)
    TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.about_app_str));
        // The version text is the cus_version_str resource followed by the fixed string "1.0.1";
        // it is not read from the installed package.
        tvVersion.setText(getString(R.string.cus_version_str) + "1.0.1");
        // Read from SpUtils under "release_tip_url"; when nothing is stored, the empty default
        // leaves only the about_app_tip_str text on screen.
        String phone = (String) SpUtils.getParam("release_tip_url", "");
        String tipStr = getString(R.string.about_app_tip_str) + phone;
        tvTip.setText(tipStr);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    @OnClick({R.id.tv_about_title1, R.id.tv_about_title2, R.id.tv_about_title3,
            R.id.tv_about_title4, R.id.tv_about_title5, R.id.tv_about_title6})
    public void onClick(View view) {
        // Entry-to-type codes are not in order: title3 sends "5", title4 sends "2" and title5
        // sends "6", so reordering entries means changing these codes too.
        switch (view.getId()) {
            case R.id.tv_about_title1:
                mPresenter.getWeb("0");
                break;
            case R.id.tv_about_title2:
                mPresenter.getWeb("1");
                break;
            case R.id.tv_about_title3:
                mPresenter.getWeb("5");
                break;
            case R.id.tv_about_title4:
                mPresenter.getWeb("2");
                break;
            case R.id.tv_about_title5:
                mPresenter.getWeb("6");
                break;
            case R.id.tv_about_title6:
                startActivity(ContactPlatformActivity.class);
                break;
        }
    }

    @Override
    public void getWebSuccess(String type, String url) {
        Bundle bundle = new Bundle();
        // When getInt yields the number written in the type string, "6" from title5 selects
        // agreementTitle[6], so the array needs an entry at every code sent from onClick.
        int position = StringUtil.getInt(type, 0);
        bundle.putString("title", AppConfig.agreementTitle[position]);
        bundle.putString("url", url);
        startActivity(WebActivity.class, bundle);
    }
}
