/*
 * Shows one paged list of orders, filtered by the "type" argument, and sends each row's tap to the
 * matching screen: order details, payment, cancel, evaluate, refund or buy again. Every onResume
 * and every pull-to-refresh sets mPage back to 1, and load-more asks for the current mPage. The
 * presenter answers through getDateSuccess, which fills mList and then calls initAdapter to push
 * the list into the adapter. Row buttons are told apart by their displayed text, not by their view
 * id. A cancel goes through a confirm dialog, then the presenter, then cancelOrderSuccess, which
 * removes the row.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ConfrimOrderActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderEvaluateActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderRefundActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.OrderListAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderListFContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.OrderListFPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderListFPresenter> implements OrderListFContract.View {
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    /**
     * The one list shared with the adapter: it is passed at construction and again through
     * setNewData, and it is cleared and refilled in place.
     */
    private List<OrderBean> mList;
    private OrderListAdapter orderListAdapter;
    private String mType;
    /**
     * Page number the next request will ask for. It only moves forward when a page arrives with
     * rows, so a load-more that returns nothing asks for the same page again next time.
     */
    private int mPage = 1;

    /**
     * Stores the order type under "type"; getBundleExtras reads it back, using "5" when it is
     * absent.
     */
    public static Fragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }


    @Override
    protected void initView() {
        // onResume also creates the list when it is missing, so whichever of the two runs first
        // creates it and the other keeps that same instance.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        initAdapter();
        // Both gestures pass false as the presenter's last flag, while onResume passes true;
        // refresh first sets the page back to 1.
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getDate(mType, mPage, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getDate(mType, mPage, false);
            }
        });
    }

    /**
     * The first call sets up the recycler view and builds the adapter, its empty view and its
     * click handling. Later calls only hand mList to the existing adapter again.
     */
    private void initAdapter() {
        if (orderListAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(_mActivity));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            orderListAdapter = new OrderListAdapter(mList);
            View view = View.inflate(_mActivity, R.layout.layout_order_empty, null);
            orderListAdapter.setEmptyView(view);
            orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    // The row's main area opens the order details, keyed by the order id.
                    if (id == R.id.lin_item_order_list_main) {
                        String orderId = StringUtil.isFullDef(mList.get(position).getOrder_id(), "");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        startActivity(OrderDetailActivity.class, bundle);
                    } else if (id == R.id.tv_item_order_list_bt1 ||
                            id == R.id.tv_item_order_list_bt2 ||
                            id == R.id.tv_item_order_list_bt3 ||
                            id == R.id.tv_item_order_list_bt4 ||
                            id == R.id.tv_item_order_list_bt5) {
                        // The five button slots carry different actions depending on the row, so
                        // toBt chooses the action from the tapped button's text.
                        String s = ((TextView) view).getText().toString();
                        toBt(s, position);
                    }
                }
            });
            recMy.setAdapter(orderListAdapter);
        } else {
            orderListAdapter.setNewData(mList);
        }


    }

    /**
     * Compares the button text with the string resources order_bt1_str through order_bt5_str; text
     * that matches none of them does nothing.
     */
    private void toBt(String s, int position) {
        if (s.equals(getString(R.string.order_bt1_str))) {
            //待支付 去支付
            Bundle bundle = new Bundle();
            // Order type is read with 2 as the fallback. Type 2 sends "1" to the confirm screen,
            // and any other type sends "2"; for example, type "3" sends "2".
            int type = StringUtil.getInt(StringUtil.isFullDef(mList.get(position).getType(), "2"), 2);
            if (type == 2) {
                bundle.putString("type", "1");
            } else {
                bundle.putString("type", "2");
            }
            bundle.putString("orderId", mList.get(position).getOrder_id());

            startActivity(ConfrimOrderActivity.class, bundle);
        } else if (s.equals(getString(R.string.order_bt2_str))) {
            //待支付 取消订单
            cancelBt(position);
        } else if (s.equals(getString(R.string.order_bt3_str)) || s.equals(getString(R.string.order_bt4_str))) {
            //已完成  退款 评价
            Bundle bundle = new Bundle();
            int type = StringUtil.getInt(StringUtil.isFullDef(mList.get(position).getType(), "2"), 2);
            String price = StringUtil.isFullDef(mList.get(position).getPay_amount(), "");
            String orderId = StringUtil.isFullDef(mList.get(position).getOrder_id(), "");
            String img;
            String num;
            String title;
            // The "num" value is the chapter count for type 2 and the service term for any other
            // type; the other bundle values are read the same way for both.
            if (type == 2) {
                img = StringUtil.isFullDef(mList.get(position).getCover(), "");
                num = StringUtil.isFullDef(mList.get(position).getChapter_num(), "");
                title = StringUtil.isFullDef(mList.get(position).getTitle());
            } else {
                img = StringUtil.isFullDef(mList.get(position).getCover(), "");
                num = StringUtil.isFullDef(mList.get(position).getService_term(), "");
                title = StringUtil.isFullDef(mList.get(position).getTitle());
            }
            bundle.putString("id", orderId);
            bundle.putString("num", num);
            bundle.putString("img", img);
            bundle.putString("title", title);
            bundle.putString("price", price);
            // Evaluate and refund get the same bundle; only the screen they open differs.
            if (s.equals(getString(R.string.order_bt3_str))) {
                //已完成 评价
                startActivity(OrderEvaluateActivity.class, bundle);

            } else if (s.equals(getString(R.string.order_bt4_str))) {
                //已完成 退款
                startActivity(OrderRefundActivity.class, bundle);
            }
        } else if (s.equals(getString(R.string.order_bt5_str))) {
            //已完成 再来一单/课程
            if (mList.get(position) == null) {
                return;
            }
            // Type 2 opens the course details under "course_id", and type 3 opens the service
            // details under "id"; any other type opens nothing.
            int type = StringUtil.getInt(StringUtil.isFullDef(mList.get(position).getType(), "2"), 2);
            String aims_id = StringUtil.isFullDef(mList.get(position).getAims_id());
            if (type == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("course_id", aims_id);
                startActivity(CourseDetailActivity.class, bundle);
            } else if (type == 3) {
                Bundle bundle = new Bundle();
                bundle.putString("id", aims_id);
                startActivity(EBServiceDetailActivity.class, bundle);
            }


        }
    }

    /**
     * The position is fixed when the dialog opens. On confirm, the order id at that position goes
     * to the presenter, and the same position comes back in cancelOrderSuccess.
     */
    private void cancelBt(int pos) {
        CommonDialog dialog = new CommonDialog(_mActivity);
        dialog.title(getString(R.string.is_cancel_order_str));
        dialog.setOnCallBack(new CommonDialog.OnCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();

            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                String orderId = StringUtil.isFullDef(mList.get(pos).getOrder_id(), "");
                mPresenter.cancelOrder(orderId, pos);

            }
        });
        dialog.show();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mType = extras.getString("type", "5");
    }

    @Override
    protected void createPresenter() {
        // Attaches this fragment to the presenter so that its results come back to getDateSuccess
        // and cancelOrderSuccess.
        mPresenter.setView(this);

    }


    @Override
    public void getDateSuccess(List<OrderBean> list) {
        // Both indicators are stopped on every reply, even a null one, whichever gesture started
        // the request.
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if (orderListAdapter != null) {
            // Stops the adapter's timers before any row is changed.
            orderListAdapter.cancelAllTimers();
        }
        // A null list leaves the current rows and mPage as they are.
        if (list == null) {
            return;
        }
        // On page 1 the old rows are replaced. Example: after a refresh, mPage is 1, the rows are
        // cleared, 10 orders are added and mPage becomes 2, so the next load-more asks for page 2.
        if (mPage == 1) {
            mList.clear();
        }
        if (list != null && list.size() > 0) {
            mPage++;
            mList.addAll(list);
        }
        // Once the adapter exists, this only calls setNewData with mList.
        initAdapter();
    }


    @Override
    public void cancelOrderSuccess(int position) {

        // Removes the row at the position that came back through cancelOrderSuccess, then redraws
        // the whole list.
        mList.remove(position);
        orderListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Each resume reloads the first page with the loading flag set, so coming back from a
        // payment, refund or detail screen shows the current state of the orders.
        mPage = 1;
        mPresenter.getDate(mType, mPage, true);
    }

    @Override
    public void onDestroy() {
        // Stops the adapter's timers before the base class tears the fragment down.
        if (orderListAdapter != null) {
            orderListAdapter.cancelAllTimers();
        }
        super.onDestroy();
    }
}
