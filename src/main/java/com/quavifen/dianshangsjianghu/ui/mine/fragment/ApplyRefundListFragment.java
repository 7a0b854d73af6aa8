/*
 * Lists refund applications of one type in a paged, pull-to-refresh list. Tapping a row's main
 * area opens RefundDetailsActivity with its refund_id. Tapping its first button asks for
 * confirmation in a CommonDialog, then asks the presenter to cancel that refund, and
 * cancelOrderSuccess removes the row. The first page is requested in onResume rather than
 * initView, so the list reloads from page 1 every time the fragment resumes.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.ApplyRefundBean;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.RefundDetailsActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.ApplyRefundListAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ApplyRefundListContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.ApplyRefundListPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundListFragment extends BaseFragment<ApplyRefundListPresenter> implements ApplyRefundListContract.View {
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    /**
     * Next page to request. It is reset to 1 by refresh and onResume, and advanced only by a
     * non-empty response.
     */
    private int mPage = 1;
    private List<ApplyRefundBean> mList;
    /**
     * Type code sent to the presenter, read from the "type" argument with "0" as fallback.
     */
    private String mType;
    private ApplyRefundListAdapter applyRefundListAdapter;
    public static Fragment newInstance(String type) {
        ApplyRefundListFragment cityListFragment = new ApplyRefundListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        cityListFragment.setArguments(bundle);
        return cityListFragment;
    }
    @Override
    protected void initView() {
        if(mList==null){
            mList=new ArrayList<>();
        }
        initAdapter();
        // Only the listeners are registered here; the initial request comes from onResume.
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getDate(mType,mPage,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage=1;
                mPresenter.getDate(mType,mPage,false);
            }
        });
    }

    /**
     * After the first call, the adapter already holds mList, so notifying it is enough to show the
     * changes.
     */
    private void initAdapter() {
        if(applyRefundListAdapter==null) {
            recMy.setLayoutManager(new LinearLayoutManager(_mActivity));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            applyRefundListAdapter = new ApplyRefundListAdapter(mList);
            applyRefundListAdapter.setEmptyView(View.inflate(_mActivity,R.layout.layout_empty,null));
            // Dispatches on the clicked child's id; only the first button and the row's main
            // layout react.
            applyRefundListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId()==R.id.tv_item_order_list_bt1){
                        TextView textView= (TextView) view;
                        String text=textView.getText().toString();
                        // Only opens the confirmation; nothing is sent until the user confirms.
                        cancelBt(position);
                    } else if(view.getId()==R.id.lin_item_order_list_main){
                        String orderId= StringUtil.isFullDef(mList.get(position).getRefund_id(),"");
                        Bundle bundle=new Bundle();
                        bundle.putString("refund_id",orderId);
                        startActivity(RefundDetailsActivity.class,bundle);
                    }
                }

            });
            recMy.setAdapter(applyRefundListAdapter);
        }else{
            applyRefundListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * The position is captured when the dialog opens. On confirm, the refund id is read from that
     * position and sent along with pos, and the presenter hands pos back to cancelOrderSuccess.
     */
    private void cancelBt(int pos) {
        CommonDialog dialog=new CommonDialog(_mActivity);
        dialog.title(getString(R.string.is_cancel_refund_str));
        dialog.setOnCallBack(new CommonDialog.OnCallBack() {
            @Override
            public void onCancel() {
                // Cancel only closes the dialog; the list is unchanged.
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                String id= StringUtil.isFullDef(mList.get(pos).getRefund_id(),"");
                mPresenter.canelRefund(id,pos);
            }
        });
        dialog.show();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to "0" when no type argument was given.
        mType = extras.getString("type", "0");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(ApplyRefundListFragment.this);
    }

    @Override
    public void getDateSuccess(List<ApplyRefundBean> dataList) {
        // Both indicators are stopped before the null check, so a null result still ends the
        // spinner.
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if (dataList == null) {
            return;
        }
        // Page 1 (from onResume or a refresh) replaces the rows instead of appending.
        if (mPage == 1) {
            mList.clear();
        }
        // An empty page leaves mPage as it is, so the next load-more repeats that page.
        if (dataList != null && dataList.size() > 0) {
            mPage++;
            mList.addAll(dataList);
        }
        initAdapter();
    }

    @Override
    public void cancelOrderSuccess(int pos) {
        // Removes the row at the position passed to canelRefund and redraws the whole list
        // locally, without asking the server again.
        mList.remove(pos);
        applyRefundListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mPage = 1;
        mPresenter.getDate(mType, mPage,true);
    }
}
