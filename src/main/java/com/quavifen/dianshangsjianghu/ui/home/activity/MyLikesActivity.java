/*
 * Shows a paged list of members for the id passed in, with pull-to-refresh and load-more. onResume
 * and refresh reset to page 1, and load-more asks for the current page; every request goes through
 * the presenter. getDateSuccess clears the list on page 1, appends any items and advances the
 * page. The adapter wraps the same mList, so the callback refreshes the list by changing mList and
 * notifying the adapter.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.ui.home.adapter.MyLikesAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.MyLikesContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.MyLikesPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyLikesActivity extends BaseActivity<MyLikesPresenter> implements MyLikesContract.View {
  @BindView(R.id.smar_manger)
  SmartRefreshLayout smarMy;
  @BindView(R.id.rec_manger)
  RecyclerView recMy;
  @BindView(R.id.view_fra_act_top2)
  View viewTop;

  private MyLikesAdapter myLikesAdapter;
  private List<MembeInfo2> mList;
  private String mTitlt;
  private String mId;
  /**
   * Next page to request; it rises only when a page returns items, so an empty page is asked for
   * again on the next load-more.
   */
  private int mPage = 1;
  private boolean mIsAnswer;

  @Override
  protected int getLayoutId() {
    return R.layout.fra_act_rec;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    mTitlt = extras.getString("title", "");
    mId = extras.getString("id", "");
    // The flag is only passed on to the presenter with each request.
    mIsAnswer = extras.getBoolean("isAnswer", false);
  }

  @Override
  protected void bindView() {
    setTitle(mTitlt);
    mList = new ArrayList<>();
    viewTop.setVisibility(View.VISIBLE);
    initAdapter();
    smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage has already been advanced, so after page 1 returns items this asks for page 2.
        mPresenter.getDate(mIsAnswer, mId, mPage, false);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        // A refresh sets page 1, so the callback clears the list before adding results.
        mPresenter.getDate(mIsAnswer, mId, mPage, false);
      }
    });
  }

  private void initAdapter() {
    // The first call wraps mList in the adapter; later calls only notify, which works because
    // mList stays the same instance.
    if (myLikesAdapter == null) {
      recMy.setLayoutManager(new LinearLayoutManager(mContext));
      recMy.setHasFixedSize(true);
      recMy.setNestedScrollingEnabled(true);
      myLikesAdapter = new MyLikesAdapter(mList);
      View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
      myLikesAdapter.setEmptyView(emptyView);
      recMy.setAdapter(myLikesAdapter);
    } else {
      myLikesAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void createPresenter() {
    mPresenter.setView(this);
  }

  @Override
  public void getDateSuccess(List<MembeInfo2> membeInfo2s) {
    // Both indicators are stopped before any check, so a refresh or load-more never stays
    // spinning, even on a null result.
    smarMy.finishRefresh();
    smarMy.finishLoadMore();
    // A null result changes neither the list nor the page.
    if (membeInfo2s == null)
      return;
    if (mPage == 1) {
      mList.clear();
    }
    if (null != membeInfo2s && membeInfo2s.size() > 0) {
      // For example, page 1 with 10 items sets mPage to 2 and shows those 10 items after the old
      // ones are cleared.
      mPage++;
      mList.addAll(membeInfo2s);
    }
    initAdapter();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each return to the screen reloads from page 1 and replaces the pages already loaded; only
    // this call passes true.
    mPage = 1;
    mPresenter.getDate(mIsAnswer, mId, mPage, true);
  }
}
