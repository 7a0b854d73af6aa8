/*
 * Shows a paged list of question entries with pull-to-refresh and load-more. initView resets
 * paging and requests page one, and the presenter answers through getListSuccess, which replaces
 * or extends mList and refreshes the adapter. Tapping a row opens either the answer composer or
 * the answer detail screen. mPage and mList are shared by the refresh listener, the requests and
 * the result callback.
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
import com.quavifen.dianshangsjianghu.ui.home.contract.QAListFContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.QAListFPresenter;
import com.quavifen.dianshangsjianghu.util.DynamicSetUpView;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//问答社区
public class QAListFragment extends BaseFragment<QAListFPresenter> implements QAListFContract.View {
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    private QAListAdapter qaListAdapter;
    private List<ReleaseListBean> mList;
    /**
     * Next page to request; it only advances after a non-empty page arrives.
     */
    private int mPage = 1;
    private int mFlag;
    private String mType;

    /**
     * flag and type are read back into mFlag and mType by getBundleExtras.
     */
    public static Fragment newInstance(String id, int flag) {
        QAListFragment fragment = new QAListFragment();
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
                // Load-more sends the current mPage, which getListSuccess has already moved past
                // the last non-empty page it appended.
                mPresenter.getList(mFlag, mType, mPage, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next getListSuccess clear mList before adding, so the
                // list is replaced, not extended.
                mPage = 1;
                mPresenter.getList(mFlag, mType, mPage, false);
            }
        });
        mPage = 1;
        // Only this first load passes true; both listeners pass false.
        mPresenter.getList(mFlag, mType, mPage, true);
        // getListSuccess also calls initAdapter, so the adapter exists whichever of the two runs
        // first.
        initAdapter();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mFlag = extras.getInt("flag", 0);
        mType = extras.getString("type", "");
    }

    private void initAdapter() {
        // The adapter is built once around mList itself, so later changes to mList need only a
        // notifyDataSetChanged.
        if (qaListAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(_mActivity));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            qaListAdapter = new QAListAdapter(mList);
            qaListAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_empty, null));
            qaListAdapter.setmFlag(mFlag);
            qaListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both tap targets need the problem id; only the answer composer also receives
                    // the title.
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

    /**
     * Stops both the refresh and load-more indicators on every result, even a null one.
     */
    @Override
    public void getListSuccess(List<ReleaseListBean> releaseListBeans) {
        smarMy.finishLoadMore();
        smarMy.finishRefresh();
        if (releaseListBeans != null) {
            // Example: from mPage 1, a page of 10 items clears mList, moves mPage to 2 and appends
            // the 10. A later empty page keeps mPage at 2 and appends nothing, so load-more keeps
            // asking for page 2. A null result leaves mList and mPage unchanged.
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
