/*
 * Lists the user's followers with pull-to-refresh and load-more paging, and lets each row's follow
 * button toggle the follow state. Data is fetched first in onResume, not in bindView, so every
 * return to the screen reloads from page 1. Results arrive in getDateSuccess, which merges pages
 * into the list the adapter wraps. Follow toggles go through the presenter, and
 * membreAttentionSuccess hands the result to the adapter by row position. mPage is shared by
 * onResume, the gesture handlers and the result callback.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.MyFansAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyFansContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MyFansPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
public class MyFansActivity  extends BaseActivity<MyFansPresenter> implements MyFansContract.View{
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    private MyFansAdapter myFansAdapter;
    private List<MembeInfo2> mList;
    /**
     * Next page to request; reset to 1 by refresh and onResume, and advanced only when a page has
     * rows.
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
        setTitle(getString(R.string.my_fans_str));
        // The list exists before any fetch, because the adapter keeps this same reference.
        mList = new ArrayList<>();
        initAdapter();
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getDate(mPage,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                mPresenter.getDate(mPage,false);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        if (myFansAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(mContext));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            myFansAdapter = new MyFansAdapter(mList);
            // Shown by the adapter while mList is empty.
            myFansAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_fans_empty, null));
            myFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // Only the follow/cancel button on a row triggers a request; other child
                    // clicks fall through. The position is passed along so the success callback
                    // can update that same row.
                    if (view.getId() == R.id.tv_item_my_follow_cancel) {
                        String members = StringUtil.isFullDef(mList.get(position).getMember_id());
                        mPresenter.membreAttention(members,position);
                    }
                }
            });
            recMy.setAdapter(myFansAdapter);
        } else {
            myFansAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }


    /**
     * 我的粉丝返回
     * @param mList
     */
    @Override
    public void getDateSuccess(List<MembeInfo2> mList) {
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if(mList==null){
            return;
        }
        // For example, onResume resets mPage to 1, so this branch clears stale rows before the
        // fresh page is added. A non-empty page then makes mPage 2 for the next load-more.
        if (mPage == 1) {
            this.mList.clear();
        }
        if(mList!=null&&mList.size()>0){
            mPage++;
            this.mList.addAll(mList);
        }
        initAdapter();
    }

    /**
     * Receives the row position sent from the click handler, so the adapter updates the row that
     * was tapped.
     */
    @Override
    public void membreAttentionSuccess(String names, int position) {
        //关注取消
        myFansAdapter.isFollow(position,names);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPage=1;
        // Passes true here, while the refresh and load-more handlers pass false.
        mPresenter.getDate(mPage,true);
    }
}
