/*
 * Lists the accounts the user follows, in one of two modes chosen by the "flag" extra. Mode 1
 * pages through indexAttention with refresh and load-more. Mode 2 loads a single unpaged list
 * through getAttentionAtInfo. In mode 2, tapping a row returns that member's id and nickname to
 * the calling activity and closes. getData is the single entry point that picks the presenter call
 * by mode, and onResume calls it, so the list reloads each time the screen is shown. Follow
 * toggles flip the row's attention flag locally after the presenter reports success.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.MyFollowAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyFollowContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MyFollowPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注，选择@对象
 */
public class MyFollowActivity extends BaseActivity<MyFollowPresenter> implements MyFollowContract.View {
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    private MyFollowAdapter myFollowAdapter;
    private List<MembeInfo2> mList;
    private int mPage = 1;
    /**
     * Screen mode: 2 is selection mode, and any other value is treated as the paged following
     * list.
     */
    private int mFlag = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key leaves the mode at 1.
        mFlag = extras.getInt("flag", 1);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.my_follow_str));
        mList = new ArrayList<>();
        initAdapter();
        // Selection mode loads one unpaged list, so both gestures are turned off.
        if (mFlag == 2) {
            smarMy.setEnableLoadMore(false);
            smarMy.setEnableRefresh(false);
        }
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(true, false);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        if (myFollowAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(mContext));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            myFollowAdapter = new MyFollowAdapter(mList);
            myFollowAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_follow_empty, null));
            // Set before the adapter is attached, so the first binding of rows already knows the
            // mode.
            myFollowAdapter.setmFlag(mFlag);
            myFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // Read before branching, so the cancel button and the row tap share the same
                    // id.
                    String members = StringUtil.isFullDef(mList.get(position).getMember_id(), "");
                    if (view.getId() == R.id.tv_item_my_follow_cancel) {
                        mPresenter.membreAttention(members, position);
                    } else if (view.getId() == R.id.lin_item_my_follow_main) {
                        // Row taps do nothing in mode 1; only selection mode returns a result.
                        if (mFlag == 2) {
                            Intent intent = new Intent();
                            intent.putExtra("key_id", members);
                            intent.putExtra("key_name", mList.get(position).getNickname());
                            // The caller reads "key_id" and "key_name" from this intent.
                            setResult(RESULT_OK, intent);
                            // Closing right after setResult delivers the chosen member to the
                            // caller.
                            finish();
                        }
                    }
                }
            });
            recMy.setAdapter(myFollowAdapter);
        } else {
            myFollowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isRefresh restarts paging at page 1, and otherwise the current mPage is requested. loadTyp
     * is passed straight to the presenter. Mode 2 ignores both arguments.
     */
    private void getData(boolean isRefresh, boolean loadTyp) {
        if (mFlag == 2) {
            mPresenter.getAttentionAtInfo();
        } else {
            if (isRefresh) {
                mPage = 1;
                mPresenter.indexAttention(mPage, loadTyp);
            } else {
                mPresenter.indexAttention(mPage, loadTyp);
            }
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }


    /**
     * 我的关注返回
     *
     * @param mList
     */
    @Override
    public void indexAttentionSuccess(List<MembeInfo2> mList) {
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if (mList == null) {
            return;
        }
        // In mode 2 every result replaces the list, whatever mPage is.
        if (mFlag == 2) {
            this.mList.clear();
        }
        // Same paging rule as the other lists: page 1 clears first, and a non-empty page appends
        // rows and advances mPage, so 15 rows on page 1 leave mPage at 2.
        if (mPage == 1) {
            this.mList.clear();
        }
        if (mList != null && mList.size() > 0) {
            mPage++;
            this.mList.addAll(mList);
        }
        initAdapter();
    }

    /**
     * 选择@对象返回
     *
     * @param mList
     */
    @Override
    public void getAttentionAtInfoSuccess(List<MembeInfo2> mList) {
        // Replaces the list wholesale, since mode 2 has no paging.
        this.mList.clear();
        this.mList.addAll(mList);
        initAdapter();
    }

    @Override
    public void membreAttentionSuccess(int position) {
        //关注取消
        if (StringUtil.isFullDef(mList.get(position).is_attention(), "0").equals("0")) {
            mList.get(position).set_attention("1");
        } else {
            mList.get(position).set_attention("0");
        }
        myFollowAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Treated as a refresh, so mode 1 restarts at page 1 on every resume.
        getData(true, true);
    }

}
