package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.AddressBean;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.AddressAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AddressContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.AddressPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Address screen: the user picks province, city and district from the bundled address list, one
 * level at a time, types the detailed address and saves it. The screen keeps the level itself,
 * because the presenter reports the cities of a province through getAreaSuccess too. Back goes up
 * one level; a tap on the chosen region starts again from the provinces.
 */
public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View, View.OnClickListener {

    private static final int LEVEL_PRO = 1;
    private static final int LEVEL_CITY = 2;
    private static final int LEVEL_AREA = 3;

    @BindView(R.id.tv_address_select)
    TextView tvSelect;
    @BindView(R.id.rec_address)
    RecyclerView recAddress;
    @BindView(R.id.ed_address_detail)
    EditText edDetail;

    private AddressAdapter mAdapter;
    private final List<AddressBean> mList = new ArrayList<>();
    /** The level the list shows. */
    private int mLevel = LEVEL_PRO;
    private AddressBean mPro;
    private AddressBean mCity;
    private AddressBean mArea;
    /** True once the region is complete: a district, or a city that has none. */
    private boolean mIsComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.address_title_str));
        recAddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressAdapter(mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_address_name) {
                    onPick(mList.get(position));
                }
            }
        });
        recAddress.setAdapter(mAdapter);
        showSelect();
        mPresenter.getPro();
    }

    /** A province opens its cities, a city its districts, a district completes the region. */
    private void onPick(AddressBean bean) {
        switch (mLevel) {
            case LEVEL_PRO:
                mPro = bean;
                mCity = null;
                mArea = null;
                mIsComplete = false;
                mLevel = LEVEL_CITY;
                mPresenter.getCity(bean.getId());
                break;
            case LEVEL_CITY:
                mCity = bean;
                mArea = null;
                mIsComplete = false;
                mLevel = LEVEL_AREA;
                mPresenter.getArea(mPro.getId(), bean.getId());
                break;
            case LEVEL_AREA:
                mArea = bean;
                mIsComplete = true;
                break;
        }
        showSelect();
    }

    /** The chosen region, e.g. "广东省 深圳市 南山区", or the prompt while nothing is chosen. */
    private void showSelect() {
        StringBuilder sb = new StringBuilder();
        if (mPro != null) {
            sb.append(StringUtil.isFullDef(mPro.getTitle(), ""));
        }
        if (mCity != null) {
            sb.append(" ").append(StringUtil.isFullDef(mCity.getTitle(), ""));
        }
        if (mArea != null) {
            sb.append(" ").append(StringUtil.isFullDef(mArea.getTitle(), ""));
        }
        tvSelect.setText(sb.length() == 0 ? getString(R.string.address_select_hint_str) : sb.toString());
    }

    private void showList(List<AddressBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // The last level shows no arrow.
        mAdapter.setmFlag(mLevel == LEVEL_AREA ? 2 : 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getProSuccess(List<AddressBean> houses) {
        mLevel = LEVEL_PRO;
        showList(houses);
    }

    @Override
    public void getCitySuccess(List<AddressBean> houses) {
        mLevel = LEVEL_CITY;
        showList(houses);
    }

    /**
     * Cities and districts both arrive here; mLevel says which. A city without districts
     * completes the region and keeps the city list.
     */
    @Override
    public void getAreaSuccess(List<AddressBean> houses) {
        if (mLevel == LEVEL_AREA && (houses == null || houses.isEmpty())) {
            mLevel = LEVEL_CITY;
            mIsComplete = true;
            showSelect();
            return;
        }
        showList(houses);
    }

    @Override
    public void selectAddressSuccess() {
        finish();
    }

    @Override
    @OnClick({R.id.tv_address_select, R.id.tv_address_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_select:
                mPro = null;
                mCity = null;
                mArea = null;
                mIsComplete = false;
                showSelect();
                mPresenter.getPro();
                break;
            case R.id.tv_address_sumbit:
                if (!mIsComplete) {
                    ToastUtil.showShort(getString(R.string.address_select_hint_str));
                    return;
                }
                String detail = edDetail.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(detail)) {
                    ToastUtil.showShort(getString(R.string.address_detail_hint_str));
                    return;
                }
                // The three parts go as ids; a city without districts sends an empty county.
                mPresenter.selectAddress(String.valueOf(mPro.getId()), String.valueOf(mCity.getId()),
                        mArea == null ? "" : String.valueOf(mArea.getId()), detail);
                break;
        }
    }

    /** Back goes up one level of the list before it leaves the screen. */
    @Override
    public void onBackPressed() {
        if (mLevel == LEVEL_AREA && mPro != null) {
            mCity = null;
            mArea = null;
            mIsComplete = false;
            mLevel = LEVEL_CITY;
            showSelect();
            mPresenter.getCity(mPro.getId());
        } else if (mLevel == LEVEL_CITY) {
            mPro = null;
            mCity = null;
            mArea = null;
            mIsComplete = false;
            showSelect();
            mPresenter.getPro();
        } else {
            super.onBackPressed();
        }
    }
}
