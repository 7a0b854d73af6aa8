/*
 * Shows one column's videos page by page and lets the user take ticked ones out of the column.
 * Each page is requested with presenter.getDate(page, columnId, flag) and comes back through
 * getDateSuccess, which clears the list on page 1 and appends otherwise. The tick state lives on
 * each ColumnBean through setColl, and both the activity and the adapter read it from there. A
 * removal sends the ticked ids with cancelColl; cancelCollSuccess then drops those rows and
 * reloads page 1. mColumnId must be read from the extras before bindView starts the first load.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.VideoColoumn3Adapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ColumnVideoContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.ColumnVideoPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The videos of one of the user's columns (extra "id", the column id), paged, with pull to refresh.
 * A tap opens a video. The title bar's right button switches to edit mode, where taps tick videos
 * and the bottom bar (select all, remove) takes the ticked ones out of the column. It uses the
 * shared list layout fra_act_rec, like the other list screens.
 */
public class ColumnVideoActivity extends BaseActivity<ColumnVideoPresenter> implements ColumnVideoContract.View, View.OnClickListener {

    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    @BindView(R.id.lin_act_rec_bottom)
    LinearLayout linBottom;
    @BindView(R.id.cb_act_rec_all)
    CheckBox cbAll;
    @BindView(R.id.tv_act_rec_clear_coll)
    TextView tvClear;

    private String mColumnId;
    /** Next page to ask for; it moves on only when a page brings rows. */
    private int mPage = 1;
    private final List<ColumnBean> mList = new ArrayList<>();
    private VideoColoumn3Adapter mAdapter;
    private boolean mIsEdit = false;
    private boolean isSelectAll = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without the extra the id is "", and that value goes unchanged into every getDate call.
        mColumnId = extras.getString("id", "");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.column_video_title_str));
        setBtnRight(getString(R.string.edit_str));
        tvClear.setText(getString(R.string.column_video_remove_str));
        linBottom.setVisibility(View.GONE);
        initAdapter();
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage was already advanced by the last page that brought rows, so this asks for
                // the next one; after an empty page it asks for the same page again.
                mPresenter.getDate(mPage, mColumnId, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes getDateSuccess clear the list before it adds the
                // fresh rows.
                mPage = 1;
                mPresenter.getDate(mPage, mColumnId, false);
            }
        });
        // The first load passes true and the pull gestures pass false; the flag is read by the
        // presenter.
        mPresenter.getDate(mPage, mColumnId, true);
    }

    private void initAdapter() {
        recMy.setLayoutManager(new LinearLayoutManager(this));
        recMy.setHasFixedSize(true);
        mAdapter = new VideoColoumn3Adapter(mList);
        // Type 2 rows carry the tick column that edit mode slides in.
        mAdapter.setIsType(2);
        mAdapter.setEmptyView(View.inflate(this, R.layout.layout_data_empty, null));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the row body counts; taps on other child views of the row are
                // ignored.
                if (view.getId() != R.id.rel_item_main) {
                    return;
                }
                if (mIsEdit) {
                    ColumnBean bean = mList.get(position);
                    // Flipping the bean's flag and redrawing that one row is enough, because the
                    // adapter reads the tick from the bean; the select-all box is then recomputed,
                    // e.g. 2 of 3 rows ticked gives false.
                    bean.setColl(!bean.isColl());
                    mAdapter.notifyItemChanged(position);
                    isSelectAll = isAllSelected();
                    cbAll.setChecked(isSelectAll);
                } else {
                    mAdapter.toDetail(position);
                }
            }
        });
        recMy.setAdapter(mAdapter);
    }

    /** Edit mode starts with nothing ticked. */
    private void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
        setBtnRight(getString(isEdit ? R.string.complete_str : R.string.edit_str));
        linBottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Ticks are cleared both on entering and on leaving edit mode, so rows ticked earlier are
        // never sent by a later remove.
        for (ColumnBean bean : mList) {
            bean.setColl(false);
        }
        isSelectAll = false;
        cbAll.setChecked(false);
        mAdapter.setColl(isEdit);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isAllSelected() {
        // An empty list never counts as all selected, so the box stays unticked after the last row
        // is removed.
        if (mList.isEmpty()) {
            return false;
        }
        for (ColumnBean bean : mList) {
            if (!bean.isColl()) {
                return false;
            }
        }
        return true;
    }

    @Override
    @OnClick({R.id.rl_title_bar_right, R.id.cb_act_rec_all, R.id.tv_act_rec_clear_coll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_bar_right:
                setEdit(!mIsEdit);
                break;
            case R.id.cb_act_rec_all:
                // The toggle flips isSelectAll rather than reading the box, and setChecked then
                // keeps the box in step with that field.
                isSelectAll = !isSelectAll;
                for (ColumnBean bean : mList) {
                    bean.setColl(isSelectAll);
                }
                cbAll.setChecked(isSelectAll);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_act_rec_clear_coll:
                // The ticked videos' ids joined by commas, e.g. "12,15".
                StringBuilder ids = new StringBuilder();
                for (ColumnBean bean : mList) {
                    if (bean.isColl()) {
                        if (ids.length() > 0) {
                            ids.append(",");
                        }
                        ids.append(getVideoId(bean));
                    }
                }
                // With nothing ticked no request is sent; the user only sees a toast.
                if (ids.length() == 0) {
                    ToastUtil.showShort(getString(R.string.please_coll_null_str));
                    return;
                }
                mPresenter.cancelColl(ids.toString());
                break;
        }
    }

    /** A column's video row names its video in video_id; id is the fallback. */
    private static String getVideoId(ColumnBean bean) {
        return StringUtil.isFullDef(bean.getVideo_id(), StringUtil.isFullDef(bean.getId(), ""));
    }

    /** The ticked rows leave the list only now, after the server has taken them out. */
    @Override
    public void cancelCollSuccess() {
        Iterator<ColumnBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isColl()) {
                iterator.remove();
            }
        }
        isSelectAll = false;
        cbAll.setChecked(false);
        mAdapter.notifyDataSetChanged();
        mPage = 1;
        // Reloading from page 1 keeps the page counter and the list in line with the server after
        // rows were taken out.
        mPresenter.getDate(mPage, mColumnId, false);
    }

    /** A failed page arrives as null: it only stops the spinners. */
    @Override
    public void getDateSuccess(List<ColumnBean> shopBean) {
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if (shopBean == null) {
            return;
        }
        // Page 1 clears the list even when it brings no rows, so a refresh of an emptied column
        // shows the empty view.
        if (mPage == 1) {
            mList.clear();
        }
        // Only a page with rows advances the counter, e.g. a filled page 1 leaves mPage at 2. The
        // new rows arrive unticked, so the select-all box is cleared as well.
        if (shopBean.size() > 0) {
            mPage++;
            for (ColumnBean bean : shopBean) {
                bean.setColl(false);
            }
            mList.addAll(shopBean);
            isSelectAll = false;
            cbAll.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }
}
