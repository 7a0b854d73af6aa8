/*
 * Shows paged question search results for a keyword. Unlike the plain list, initView only wires
 * paging and the adapter, and nothing loads until toSearch stores the keyword in mKey and requests
 * page one. The presenter answers through getListSuccess, which replaces or extends mList.
 * Load-more and refresh reuse mKey, so they page within the last search. Tapping a row opens the
 * answer composer or the answer detail screen.
 */
package com.quavifen.dianshangsjianghu.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.ReleaseListBean;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerRelActivity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.QAListAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.QAListF2Contract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.QAListF2Presenter;
import com.quavifen.dianshangsjianghu.util.DynamicSetUpView;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//问答搜索
public class QAListFragment2 extends BaseFragment<QAListF2Presenter> implements QAListF2Contract.View {
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    private QAListAdapter qaListAdapter;
    private List<ReleaseListBean> mList;
    private int mPage = 1;
    /**
     * mKey holds the keyword of the latest toSearch call and is sent with every request.
     */
    private String mType, mKey = "";
    private int mFlag = 0;

    public static Fragment newInstance(String id, int flag) {
        QAListFragment2 fragment = new QAListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("type", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        DynamicSetUpView.DynamincMargins(1, smarMy, 0, 0, 0, 0);
        mList = new ArrayList<>();
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the stored mKey and the current mPage, so load-more continues the last
                // search.
                mPresenter.getList(mFlag, mKey, mType, mPage, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reruns the last keyword from page one, making getListSuccess replace
                // the list.
                mPage = 1;
                mPresenter.getList(mFlag, mKey, mType, mPage, false);
            }
        });
        // No request is made here; the first request comes from toSearch.
        initAdapter();
    }

    /**
     * Starts a new search. Resetting mPage to 1 makes the next result replace whatever an earlier
     * keyword left in mList, and this is the only request that passes true.
     */
    public void toSearch(String key) {
        // Ensures mList exists before a result can arrive.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mKey = key;
        mPage = 1;
        mPresenter.getList(mFlag, mKey, mType, mPage, true);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mFlag = extras.getInt("flag", 0);
        mType = extras.getString("type", "");
    }

    private void initAdapter() {
        if (qaListAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(_mActivity));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            qaListAdapter = new QAListAdapter(mList);
            // Uses the search-specific empty layout, shown while the result list is empty.
            qaListAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_search_empty, null));
            qaListAdapter.setmFlag(mFlag);
            qaListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both tap targets need the problem id; only the answer composer also gets the
                    // title.
                    String id = StringUtil.isFullDef(mList.get(position).getProblem_id(), "");
                    if (view.getId() == R.id.tv_item_qa_to_answer) {
                        Bundle bundle = new Bundle();
                        String title = StringUtil.isFullDef(mList.get(position).getTitle(), "");
                        bundle.putString("id", id);
                        bundle.putString("title", title);
                        startActivity(AnswerRelActivity.class, bundle);
                    } else if (view.getId() == R.id.lin_item_qa_list_main) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        startActivity(AnswerDetailActivity.class, bundle);
                    }
                }
            });
            recMy.setAdapter(qaListAdapter);
        } else {
            qaListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getListSuccess(List<ReleaseListBean> releaseListBeans) {
        // Both loading indicators stop on every result, including a null list.
        smarMy.finishLoadMore();
        smarMy.finishRefresh();
        if (releaseListBeans != null) {
            // Example: after toSearch, a page of 8 items clears the old results, sets mPage to 2
            // and appends the 8. An empty next page keeps mPage at 2, and a null result changes
            // nothing.
            if (mPage == 1) {
                mList.clear();
            }
            if (releaseListBeans.size() > 0) {
                mPage++;
            }
            mList.addAll(releaseListBeans);
            initAdapter();
        }
    }
}
