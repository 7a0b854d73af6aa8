/*
 * Shows a paged list of users in a refreshable RecyclerView and lets each row toggle its status
 * through the presenter. mPage holds the next page to request. onResume and pull-to-refresh reset
 * it to 1, and getDateSuccess advances it only when a non-empty page arrives. A tap on a row's
 * cancel view calls removeBlack with that row's id, status and position. removeBlackSuccess then
 * flips the row's status locally without reloading.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.UserListBean;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.BlackListAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.BlackListContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.BlackListPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity<BlackListPresenter> implements  BlackListContract.View {
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    /**
     * Page numbers start at 1, and this is the page the next load-more requests.
     */
    private int mPage = 1;

    /**
     * The adapter is built on this same list instance, so it must be changed in place (clear and
     * addAll), never replaced.
     */
    private List<UserListBean> mList;
    private BlackListAdapter blackListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }


    @Override
    protected void bindView() {
        setTitle(getString(R.string.blacklist_str));
        mList = new ArrayList<>();
        initAdapter();
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                mPage = 1;
                mPresenter.getDate(mPage, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mPage as it stands, which already points past the last loaded page. For
                // example, after pages 1 and 2 have loaded, mPage is 3.
                mPresenter.getDate(mPage, false);

            }
        });
    }

    private void initAdapter() {
        // The first call builds the adapter, and later calls only notify it, since mList is
        // changed in place.
        if (blackListAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(mContext));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);

            blackListAdapter = new BlackListAdapter(mList);
            View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
            blackListAdapter.setEmptyView(emptyView);

            blackListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    switch (view.getId()) {
                        case R.id.tv_item_my_follow_cancel:
                            //去除拉黑
                            String uid = StringUtil.isFullDef(mList.get(position).getMember_id(), "0");
                            String status = StringUtil.isFullDef(mList.get(position).getStatus(), "1");
                            mPresenter.removeBlack(uid, status, position);
                            break;
                    }
                }
            });
            recMy.setAdapter(blackListAdapter);
        } else {
            blackListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    public void getDateSuccess(List<UserListBean> list) {

        // Both indicators are stopped whatever triggered the load, so neither keeps spinning. A
        // null list still stops them but leaves the data unchanged.
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if (list == null) return;
        // Page 1 replaces the list contents. An empty page leaves mPage unchanged, so the next
        // load-more asks for that same page again.
        if (mPage == 1) {
            mList.clear();
        }
        if (list != null && list.size() > 0) {
            mPage++;
            mList.addAll(list);
        }

        initAdapter();
    }

    @Override
    public void removeBlackSuccess(int position) {

        // The status is flipped locally instead of reloading. "1" or a missing status becomes "0",
        // and any other value becomes "1".
        if (StringUtil.isFullDef(mList.get(position).getStatus(), "1").equals("1")) {
            mList.get(position).setStatus("0");
        } else {
            mList.get(position).setStatus("1");
        }
        blackListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        // Bindview never requests data, so this also performs the first load. Each return to the
        // foreground reloads from page 1.
        super.onResume();
        mPage = 1;
        mPresenter.getDate(mPage, true);
    }

}
