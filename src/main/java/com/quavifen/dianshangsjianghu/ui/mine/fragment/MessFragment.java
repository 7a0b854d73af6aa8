/*
 * Shows a paged, pull-to-refresh message list for the flag passed in the arguments. initView
 * builds the adapter, requests page 1 and registers the refresh and load-more listeners. The
 * presenter's getMess results come back through getDateSuccess, which merges them into mList and
 * redraws. The same flag goes to both the presenter and the adapter.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.MessBean;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.MessAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MessContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MessPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessFragment extends BaseFragment<MessPresenter> implements MessContract.View {
    private List<MessBean> mList;
    /**
     * mPage is the next page to request. mFlag comes from the "flag" argument, defaults to 0, and
     * selects what the presenter loads and how the adapter renders.
     */
    private int mPage = 1, mFlag = 0;
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    private MessAdapter messAdapter;

    public static Fragment newInstance(int flag) {
        MessFragment cityListFragment = new MessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        cityListFragment.setArguments(bundle);
        return cityListFragment;
    }

    @Override
    protected void initView() {
        // A new list is made each time initView runs, unlike the null-guarded lists in the other
        // list fragments.
        mList = new ArrayList<>();
        initAdapter();
        mPage = 1;
        // The first page is requested before the listeners are set, with the third argument true;
        // later calls pass false.
        mPresenter.getMess(mFlag, mPage, true);
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getMess(mFlag,mPage,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage=1;
                mPresenter.getMess(mFlag,mPage,false);
            }
        });

    }

    private void initAdapter() {
        if (messAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(_mActivity));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            messAdapter = new MessAdapter(mList);
            // The flag is handed to the adapter before it is attached to the RecyclerView.
            messAdapter.setmFlag(mFlag);
            // Uses the layout_data_empty view when mList holds no rows.
            messAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_data_empty, null));
            recMy.setAdapter(messAdapter);
        } else {
            messAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mFlag = extras.getInt("flag", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(MessFragment.this);
    }

    @Override
    public void getDateSuccess(List<MessBean> dataList) {
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        // A null result leaves the rows and the page unchanged after the spinners stop.
        if (dataList == null) {
            return;
        }
        // Page 1 replaces the rows. For example, with mPage at 3, a refresh sets it to 1, clears
        // the list, adds the new rows and sets mPage to 2.
        if (mPage == 1) {
            mList.clear();
        }
        // An empty page does not advance mPage, so load-more asks for the same page again.
        if (dataList != null && dataList.size() > 0) {
            mPage++;
            mList.addAll(dataList);
        }
        initAdapter();
    }
}
