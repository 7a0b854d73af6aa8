/*
 * Shows the signed-in user's reviews as a pull-to-refresh, load-more list. bindView creates the
 * backing list and adapter, requests page 1, and wires the refresh and load-more gestures to the
 * presenter. The presenter answers through getReviewSuccess, which stops both spinners, merges the
 * page into the list and redraws through initAdapter. mPage is shared by the gesture handlers and
 * the callback: it names the page the next load-more will request. It advances only after a
 * non-empty page.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ReviewBean;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.MyCommAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyCommContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MyCommPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCommActivity  extends BaseActivity<MyCommPresenter> implements MyCommContract.View{
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    private MyCommAdapter myCommAdapter;
    private List<ReviewBean> mList;
    /**
     * Starts at 1. Refresh resets it to 1, and each non-empty result adds one.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.mine3_bt1_title_str));
        mList = new ArrayList<>();
        initAdapter();
        mPage = 1;
        // This first fetch is the only call that passes true as the second argument; the gesture
        // handlers below pass false.
        mPresenter.getReview( mPage, true);
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getReview( mPage, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                mPresenter.getReview( mPage, false);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // The adapter wraps mList itself, so the first call builds the RecyclerView setup and
        // later calls only need to notify it. mList must therefore never be reassigned.
        if (myCommAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(mContext));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            myCommAdapter = new MyCommAdapter(mList);
            myCommAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty, null));
            recMy.setAdapter(myCommAdapter);
        } else {
            myCommAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    /**
     * The parameter shadows the field, so this.mList is the adapter's backing list.
     */
    @Override
    public void getReviewSuccess(List<ReviewBean> mList) {
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if(mList==null){
            return;
        }
        // Page 1 means a refresh or the first load, so old rows are dropped before appending. For
        // example, 10 rows on page 1 gives mPage 2. An empty page 2 leaves mPage at 2, so the next
        // load-more asks for page 2 again.
        if (mPage == 1) {
            this.mList.clear();
        }
        if(mList!=null&&mList.size()>0){
            mPage++;
            this.mList.addAll(mList);
        }
        initAdapter();
    }
}
