/*
 * Confirms a login requested by the PC client. The token arrives in the extras, the cancel button
 * just closes the screen, and the confirm button sends the token through the presenter's land
 * call. The screen closes only when the presenter reports success through landSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.PcLandContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.PcLandPresenter;

/**
 * PC客户端，确认登录
 */
public class PcLandActivity extends BaseActivity<PcLandPresenter> implements PcLandContract.View, View.OnClickListener {
    private String mToken;

    /**
     * 获取Activity间传递的数据
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null when "token" is absent, and the value is passed on to land
        // unchecked.
        mToken = extras.getString("token");
    }

    /**
     * activity创建的方法
     * 进行布局的实例化
     */
    @Override
    protected void bindView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_land;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    @OnClick({R.id.tv_pc_land_cancel, R.id.tv_pc_land_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pc_land_cancel:
                finish();
                break;
            case R.id.tv_pc_land_confirm:
                mPresenter.land(mToken);
                break;
        }
    }

    @Override
    public void landSuccess() {
        // On a failed land the screen stays open, so confirm can be pressed again.
        finish();
    }
}
