/*
 * Runs a keyword search screen in two stages, chosen by the firstTab extra. In the first stage it
 * shows the search history for the current flag. A search started from the keyboard, the title-bar
 * button or a history row opens a fresh copy of this activity, carrying the keyword, flag and type
 * with firstTab set to false. In the second stage the flag picks the result view. Flags 5 and 6
 * page through order or refund lists from the presenter into recValue. Other flags ask the
 * presenter for a tab list, build one fragment per tab in a ViewPager and hand the keyword to the
 * fragment at mTag. Presenter results come back through the SearchContract.View callbacks, which
 * update the shared lists, mPage and the adapters.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ApplyRefundBean;
import com.quavifen.dianshangsjianghu.bean.HisBean;
import com.quavifen.dianshangsjianghu.bean.HomeInfoBean;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.EBService.fragment.EBService3Fragment;
import com.quavifen.dianshangsjianghu.ui.course.fragment.Course3Fragment;
import com.quavifen.dianshangsjianghu.ui.home.adapter.HomeCurrencyAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.SearchHisAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.SearchContract;
import com.quavifen.dianshangsjianghu.ui.home.fragment.HomeTab2Fragment;
import com.quavifen.dianshangsjianghu.ui.home.fragment.QAListFragment2;
import com.quavifen.dianshangsjianghu.ui.home.presenter.SearchPresenter;
import com.quavifen.dianshangsjianghu.ui.job.fragment.Job3Fragment;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ConfrimOrderActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderEvaluateActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderRefundActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.RefundDetailsActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.ApplyRefundListAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.OrderListAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.CreateManageFragment;
import com.quavifen.dianshangsjianghu.util.KeyboardStateObserver;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View, View.OnClickListener {
    private PagerFragmentAdapter adapter;
    private int mFlag = 1;       //1首页，2电商服务，3课程，4求职，5订单，6退款，7/8/9其他标签页
    /**
     * Category type from the extras, defaulting to "1"; it is only forwarded to the presenter's
     * tab-list request and to the next search screen.
     */
    private String mType;
    /**
     * True on the history screen and false on a results screen; it decides whether toSearch opens
     * a new activity or searches in place.
     */
    private boolean mFirstTab = true;
    /**
     * Latest trimmed search text, set from the extras, by toSearch and by history clicks, and read
     * by every result request.
     */
    private String keyword;

    private List<HomeInfoBean> mHomeInfoList;
    private HomeCurrencyAdapter homeCurrencyAdapter;
    @BindView(R.id.smar_search)
    SmartRefreshLayout smSearch;
    @BindView(R.id.rec_search_value)
    RecyclerView recValue;

    @BindView(R.id.lin_search_his_list)
    LinearLayout linHis;
    @BindView(R.id.lin_search_content)
    LinearLayout linSearch;
    @BindView(R.id.tab_search)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_search)
    ViewPager mViewPager;
    private List<String> titleList = new ArrayList<>();
    private List<TabsBean> mTabsBean = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();// 定义数组来存放Fragment界面

    @BindView(R.id.view_tab_search_top)
    View viewTabTop;
    @BindView(R.id.view_tab_search_bottom)
    View viewTabBottom;
    /**
     * Index of the selected tab, kept in step by both the tab listener and the page listener;
     * setContentVis uses it to pick the fragment that receives the keyword.
     */
    private int mTag = 0;

    /**
     * view1 holds the tabbed results and view2 the order or refund list; bindView shows one of
     * them according to the flag.
     */
    @BindView(R.id.view_search1)
    View view1;
    @BindView(R.id.view_search2)
    View view2;

    @BindView(R.id.rec_search_his)
    RecyclerView recHis;
    private SearchHisAdapter searchHisAdapter;
    private List<HisBean> mHisList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing flag becomes 0, not the field's initial 1, and 0 matches none of the flag
        // branches in setContentVis, only its final else.
        mFlag = extras.getInt("flag", 0);
        mType = extras.getString("type", "1");
        mFirstTab = extras.getBoolean("firstTab", true);
        keyword = extras.getString("key", "");
    }

    @Override
    protected void createPresenter() {
        // Attaches this activity as the presenter's view so that the callbacks below receive its
        // results.
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setSearchVisibility(true);
        mHomeInfoList = new ArrayList<>();
        mHisList = new ArrayList<>();
        //监听输入法键盘的搜索按钮
        getSearchEt().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch();
                }
                return false;
            }
        });
        // In history mode the list is only built here; its data is requested in onResume.
        if (mFirstTab) {
            initHisAdapter();
        } else {
            // 以标签的形式展示搜索结果
            getSearchEt().setText(keyword);

            // Orders and refunds need no tab list, so their lists are created and the search runs
            // at once; toSearch reads the input text just set from keyword.
            if (mFlag == 5 || mFlag == 6) {
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                mOrderList = new ArrayList<>();
                mRefundList = new ArrayList<>();
                toSearch();
            } else {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                // Other flags wait for getTabListSuccess, which builds the tab fragments and then
                // runs the search.
                mPresenter.getTabList(mFlag, mType);

                // Flag 7 switches the title bar, back icon, tab strip and the two divider views to
                // the blue theme with white selected text.
                if (mFlag == 7) {
                    view1.setVisibility(View.GONE);
                    getTitleBar().getRightTextVeiw().setTextColor(getResources().getColor(R.color.white));
                    getTitleBar().setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    setBtnLeft(R.mipmap.white_back_icon);
                    viewTabTop.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    viewTabBottom.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    tabLayout.setTextSelectColor(getResources().getColor(R.color.white));
                    tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_C2D6FF));
                }
            }
        }
    }

    // 展示搜索结果
    private void toSearch() {
        // Blank or whitespace-only input only shows a toast and changes nothing.
        String input = getSearchEt().getText().toString().trim();
        if (StringUtil.isNullOrEmpty(input)) {
            ToastUtil.showShort(getString(R.string.search_null_str));
            return;
        }
        keyword = input;
        // On the history screen a search opens a new results screen, while this one stays
        // underneath showing history.
        if (mFirstTab) {
            Bundle bundle = new Bundle();
            bundle.putString("key", keyword);
            bundle.putBoolean("firstTab", false);
            bundle.putInt("flag", mFlag);
            bundle.putString("type", mType);
            startActivity(SearchActivity.class, bundle);
        } else {    // 展示精确查询结果
            // Here mFirstTab is false, so this shows the results and dispatches the search by
            // flag.
            setContentVis(!mFirstTab);
            KeyboardStateObserver.hideKeyboard(getSearchEt());
            getSearchEt().clearFocus();
            // Resets paging after setContentVis; for flags 5 and 6 setContentVis has already set
            // it to 1 before its own request.
            mPage = 1;
        }
    }

    @OnClick({R.id.rl_title_bar_right, R.id.tv_search_clear, R.id.et_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_bar_right:
                // The right button's text doubles as its mode. The search label runs a search, and
                // any other text returns to the history view with the input focused again.
                if (getTitleBar().getRightTextVeiw().getText().equals(getString(R.string.search_str))) {
                    toSearch();
                } else {   // 显示搜索内容时，有‘取消’
                    getTitleBar().getRightTextVeiw().setText(getString(R.string.search_str));
                    getSearchEt().setFocusable(true);
                    getSearchEt().requestFocus();
                    getSearchEt().setFocusableInTouchMode(true);
                    getTitleBar().getRightTextVeiw().setText(getString(R.string.search_str));
                    setContentVis(false);
                }
                break;
            case R.id.tv_search_clear:
                // Clears the stored history for this flag; clearHisSuccess then empties the
                // visible list.
                mPresenter.clearHis(mFlag);
                break;
            case R.id.et_search: // 搜索框点击
                // Tapping the input while the cancel label shows switches back to history, the
                // same as pressing the cancel button.
                if (getTitleBar().getRightTextVeiw().getText().equals(getString(R.string.cancel_str))) {    // 显示搜索内容时，有‘取消’
                    getTitleBar().getRightTextVeiw().setText(getString(R.string.search_str));
                    getSearchEt().setFocusable(true);
                    getSearchEt().requestFocus();
                    getSearchEt().setFocusableInTouchMode(true);
                    getTitleBar().getRightTextVeiw().setText(getString(R.string.search_str));
                    setContentVis(false);
                }
                break;
        }
    }

    /*******************  页面可见性     *******************/
    private void setContentVis(boolean vis) {
        // For tab flags this needs fragments to hold an entry at mTag, so it depends on
        // getTabListSuccess having filled the list. Each tab branch casts to the fragment type
        // that getTabListSuccess builds for that flag.
        if (vis) {//内容
            linHis.setVisibility(View.GONE);
            if (mFlag == 3) {       //课程
                linSearch.setVisibility(View.VISIBLE);
                ((Course3Fragment) fragments.get(mTag)).toSearch(mTag, keyword);
            } else if (mFlag == 2) {//电商
                linSearch.setVisibility(View.VISIBLE);
                ((EBService3Fragment) fragments.get(mTag)).toSearch(mTag, keyword);
            } else if (mFlag == 1) {//首页
                linSearch.setVisibility(View.VISIBLE);
                ((HomeTab2Fragment) fragments.get(mTag)).toSearch(mTag, keyword);
            } else if (mFlag == 4) {//求职
                linSearch.setVisibility(View.VISIBLE);
                ((Job3Fragment) fragments.get(mTag)).toSearch(mTag, keyword);
            } else if (mFlag == 5) {//订单
                // Refresh restarts at page 1, and load more asks for the current mPage, which
                // getOrderDateSuccess has already advanced. The listener is set again on every
                // call, replacing the previous one.
                smSearch.setVisibility(View.VISIBLE);
                smSearch.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        mPresenter.getOrderDate(keyword, mPage, false);
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        mPage = 1;
                        mPresenter.getOrderDate(keyword, mPage, false);
                    }
                });
                // The initial request passes true, unlike the listener requests, which pass false.
                mPage = 1;
                mPresenter.getOrderDate(keyword, mPage, true);
            } else if (mFlag == 6) {//退款
                smSearch.setVisibility(View.VISIBLE);
                smSearch.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        mPresenter.getRefundDate(keyword, mPage, false);
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        mPage = 1;
                        mPresenter.getRefundDate(keyword, mPage, false);
                    }
                });
                mPage = 1;
                mPresenter.getRefundDate(keyword, mPage, true);
            } else if (mFlag == 7) {
                // Flag 7 passes the selected tab's id from mTabsBean as well as the keyword.
                linSearch.setVisibility(View.VISIBLE);
                ((CreateManageFragment) fragments.get(mTag)).toSearch(mTabsBean.get(mTag).getId(), keyword, true, true);
            } else if (mFlag == 8) {
                linSearch.setVisibility(View.VISIBLE);
                ((QAListFragment2) fragments.get(mTag)).toSearch(keyword);
            } else if (mFlag == 9) {
                linSearch.setVisibility(View.VISIBLE);
                ((QAListFragment2) fragments.get(mTag)).toSearch(keyword);
            } else {
                smSearch.setVisibility(View.VISIBLE);
            }
        } else { //历史
            // The history view hides both result containers.
            linSearch.setVisibility(View.GONE);
            linHis.setVisibility(View.VISIBLE);
            smSearch.setVisibility(View.GONE);
        }
    }


    @Override
    public void getTabListSuccess(List<TabsBean> list) {
        // A null or empty tab list leaves the pager untouched, and no search runs.
        if (Utils.isNullOrEmpty(list)) {
            return;
        }
        // The three lists are rebuilt together so that titles, fragments and mTabsBean share
        // indexes with mTag.
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();// 定义数组来存放Fragment界面
        mTabsBean = new ArrayList<>();
        mTabsBean.addAll(list);

        for (int i = 0; i < list.size(); i++) {
            titleList.add(list.get(i).getTitle());
            // Flags 2, 3 and 4 key fragments by getIds; flags 1, 7, 8 and 9 key them by getId,
            // with flag 1 passing "0" as the StringUtil.isFullDef fallback. Flags 8 and 9 build
            // the same fragment type, with 1 or 0 as the second argument.
            if (mFlag == 3) {
                fragments.add(Course3Fragment.newInstance(list.get(i).getIds(), mTag));
            } else if (mFlag == 2) {
                fragments.add(EBService3Fragment.newInstance(list.get(i).getIds(), mTag));
            } else if (mFlag == 1) {
                String ids = StringUtil.isFullDef(list.get(i).getId(), "0");
                fragments.add(HomeTab2Fragment.newInstance(ids, mTag));
            } else if (mFlag == 4) {
                fragments.add(Job3Fragment.newInstance(list.get(i).getIds(), mTag));
            } else if (mFlag == 7) {
                fragments.add(CreateManageFragment.newInstance(list.get(i).getId(), true, true));
            } else if (mFlag == 8) {
                fragments.add(QAListFragment2.newInstance(list.get(i).getId(), 1));
            } else if (mFlag == 9) {
                fragments.add(QAListFragment2.newInstance(list.get(i).getId(), 0));
            }
        }

        adapter = new PagerFragmentAdapter(getSupportFragmentManager(), titleList, fragments);

        mViewPager.setAdapter(adapter);
        //设置页面缓存为剩下的其余页面数
        mViewPager.setOffscreenPageLimit(list.size() - 1);
        tabLayout.setViewPager(mViewPager);
        // Both the tab listener and the page listener update mTag, but only a page change reruns
        // the search, so each newly selected page is searched with the current keyword.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                mTag = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                mTag = position;
                setContentVis(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the first tab and then runs the search for it explicitly through toSearch, since
        // on a results screen mFirstTab is false.
        mViewPager.setCurrentItem(0);
        if (!mFirstTab) {
            toSearch();
        }
    }

    /******************************* 订单 / 退款 *****************************/
    private List<OrderBean> mOrderList;
    private OrderListAdapter orderListAdapter;
    /**
     * Next page to request for orders or refunds; a value of 1 means the next response replaces
     * the list instead of appending to it.
     */
    private int mPage;
    private List<ApplyRefundBean> mRefundList;
    private ApplyRefundListAdapter applyRefundListAdapter;

    @Override
    public void getOrderDateSuccess(List<OrderBean> list) {
        // Both spinners are stopped first, so even a null response ends the refresh or load-more
        // animation. Example: page 1 returns 10 orders, the list is cleared and filled, and mPage
        // becomes 2. A later load more that returns an empty list adds nothing and leaves mPage at
        // 2.
        smSearch.finishRefresh();
        smSearch.finishLoadMore();
        if (orderListAdapter != null) {
            // Timers of the existing adapter are cancelled on each response, before the data is
            // set again.
            orderListAdapter.cancelAllTimers();
        }
        // A null response keeps the current rows as they are.
        if (list == null) {
            return;
        }
        if (mPage == 1) {
            mOrderList.clear();
        }
        if (list != null && list.size() > 0) {
            mPage++;
            mOrderList.addAll(list);
        }
        initOrderAdapter();
    }

    @Override
    public void cancelOrderSuccess(int pos) {
        // pos is the row index captured when the cancel dialog was confirmed; the row is removed
        // locally without reloading.
        mOrderList.remove(pos);
        orderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRefundDateSuccess(List<ApplyRefundBean> list) {
        // Follows the same paging rules as getOrderDateSuccess: page 1 clears the list, a
        // non-empty page appends and advances mPage, and null keeps the rows.
        smSearch.finishRefresh();
        smSearch.finishLoadMore();
        if (list == null) {
            return;
        }
        if (mPage == 1) {
            mRefundList.clear();
        }
        if (list != null && list.size() > 0) {
            mPage++;
            mRefundList.addAll(list);
        }
        initRefundAdapter();
    }

    @Override
    public void canelRefundSuccess(int pos) {
        mRefundList.remove(pos);
        applyRefundListAdapter.notifyDataSetChanged();
    }

    private void initOrderAdapter() {
        // The first call sets up the recycler view and click handling; later calls pass the list
        // to the adapter again with setNewData.
        if (orderListAdapter == null) {
            recValue.setLayoutManager(new LinearLayoutManager(mContext));
            recValue.setHasFixedSize(true);
            recValue.setNestedScrollingEnabled(true);
            orderListAdapter = new OrderListAdapter(mOrderList);
            // This empty view shows when a search returns no orders.
            orderListAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_search_empty, null));
            orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_item_order_list_bt1:
                        case R.id.tv_item_order_list_bt2:
                        case R.id.tv_item_order_list_bt3:
                        case R.id.tv_item_order_list_bt4:
                        case R.id.tv_item_order_list_bt5:
                            // All five action buttons share one handler, and toBt tells them apart
                            // by their visible text.
                            TextView tvBt = (TextView) view;
                            String bt = tvBt.getText().toString();
                            toBt(bt, position);
                            break;
                        case R.id.lin_item_order_list_main:
                            // A missing order id is passed on as an empty string.
                            String orderId = StringUtil.isFullDef(mOrderList.get(position).getOrder_id(), "");
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            startActivity(OrderDetailActivity.class, bundle);
                            break;
                        default:
                            break;
                    }
                }
            });
            recValue.setAdapter(orderListAdapter);
        } else {
            orderListAdapter.setNewData(mOrderList);
        }
    }

    private void toBt(String bt, final int position) {
        // Actions are matched by comparing the label text with string resources, so a label that
        // matches none of them does nothing.
        if (bt.equals(getString(R.string.order_bt1_str))) {  //立即付款
            Bundle bundle = new Bundle();
            // The type goes through StringUtil with 2 as the fallback. A type of 2 sends "1" to
            // the confirm screen and any other type sends "2"; for example, type "3" gives "2".
            if (StringUtil.getInt(StringUtil.isFullDef(mOrderList.get(position).getType(), "2"), 2) == 2) {
                bundle.putString("type", "1");
            } else {
                bundle.putString("type", "2");
            }
            bundle.putString("orderId", mOrderList.get(position).getOrder_id());
            startActivity(ConfrimOrderActivity.class, bundle);
        } else if (bt.equals(getString(R.string.order_bt2_str))) {  //取消订单
            cancelBt(position);
        } else if (bt.equals(getString(R.string.order_bt3_str)) || bt.equals(getString(R.string.order_bt4_str))) {  //评价 / 退款
            Bundle bundle = new Bundle();
            int type = StringUtil.getInt(StringUtil.isFullDef(mOrderList.get(position).getType(), "2"), 2);
            String pay = StringUtil.isFullDef(mOrderList.get(position).getPay_amount(), "");
            String orderId = StringUtil.isFullDef(mOrderList.get(position).getOrder_id(), "");
            String img, num, title;
            // Type 2 orders use the chapter count as num, and other types use the service term;
            // the rest of the bundle is the same for evaluate and refund.
            if (type == 2) {
                img = StringUtil.isFullDef(mOrderList.get(position).getCover(), "");
                num = StringUtil.isFullDef(mOrderList.get(position).getChapter_num(), "");
                title = StringUtil.isFullDef(mOrderList.get(position).getTitle());
            } else {
                img = StringUtil.isFullDef(mOrderList.get(position).getCover(), "");
                num = StringUtil.isFullDef(mOrderList.get(position).getService_term(), "");
                title = StringUtil.isFullDef(mOrderList.get(position).getTitle());
            }
            bundle.putString("id", orderId);
            bundle.putString("num", num);
            bundle.putString("img", img);
            bundle.putString("title", title);
            bundle.putString("price", pay);

            // The evaluate and refund screens receive the same bundle keys.
            if (bt.equals(getString(R.string.order_bt3_str))) {
                startActivity(OrderEvaluateActivity.class, bundle);
            } else if (bt.equals(getString(R.string.order_bt4_str))) {
                startActivity(OrderRefundActivity.class, bundle);
            }
        }
    }

    /******************   取消订单 *******************/
    private void cancelBt(final int pos) {   //取消
        // Nothing is cancelled until the user confirms. The order id is read from mOrderList at
        // pos at confirm time, and pos goes to the presenter with it, matching the index that
        // cancelOrderSuccess removes.
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.title(getString(R.string.is_cancel_order_str));
        dialog.setOnCallBack(new CommonDialog.OnCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                String orderId = StringUtil.isFullDef(mOrderList.get(pos).getOrder_id(), "");
                mPresenter.cancelOrder(orderId, pos);
            }
        });
        dialog.show();
    }

    private void initRefundAdapter() {
        // Later calls only notify the adapter, unlike initOrderAdapter, which calls setNewData.
        if (applyRefundListAdapter == null) {
            recValue.setLayoutManager(new LinearLayoutManager(mContext));
            recValue.setHasFixedSize(true);
            recValue.setNestedScrollingEnabled(true);
            applyRefundListAdapter = new ApplyRefundListAdapter(mRefundList);
            applyRefundListAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_search_empty, null));
            applyRefundListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The first button opens the cancel-refund dialog whatever its text says.
                    if (view.getId() == R.id.tv_item_order_list_bt1) {
                        TextView bt1 = (TextView) view;
                        String bt = bt1.getText().toString();
                        cancelRefundBt(position);
                    } else if (view.getId() == R.id.lin_item_order_list_main) {
                        // Refund details are opened by refund_id, which is empty when missing.
                        String refundId = StringUtil.isFullDef(mRefundList.get(position).getRefund_id(), "");
                        Bundle bundle = new Bundle();
                        bundle.putString("refund_id", refundId);
                        startActivity(RefundDetailsActivity.class, bundle);
                    }
                }
            });
            recValue.setAdapter(applyRefundListAdapter);
        } else {
            applyRefundListAdapter.notifyDataSetChanged();
        }
    }

    private void cancelRefundBt(final int pos) {   //取消
        // Same confirm flow as cancelBt; the refund id is read from mRefundList at pos only after
        // the user confirms.
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.title(getString(R.string.is_cancel_refund_str));
        dialog.setOnCallBack(new CommonDialog.OnCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                String refundId = StringUtil.isFullDef(mRefundList.get(pos).getRefund_id(), "");
                mPresenter.canelRefund(refundId, pos);
            }
        });
        dialog.show();
    }


    /******************* 历史 *******************/

    @Override
    public void clearHisSuccess() {
        // Empties the visible history after the presenter reports the clear.
        mHisList.clear();
        initHisAdapter();
    }

    @Override
    public void getHisSuccess(List<HisBean> list) {
        // Each load replaces the whole history list rather than merging into it.
        mHisList.clear();
        mHisList.addAll(list);
        initHisAdapter();
    }

    private void initHisAdapter() {
        // The adapter is created once; later calls only notify it after mHisList has changed.
        if (searchHisAdapter == null) {
            recHis.setHasFixedSize(true);
            recHis.setNestedScrollingEnabled(false);
            recHis.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            searchHisAdapter = new SearchHisAdapter(mHisList);
            searchHisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A history row fills the input and searches as if typed, which on this screen
                    // opens a results screen.
                    keyword = mHisList.get(position).getKey();
                    getSearchEt().setText(keyword);
                    toSearch();
                }
            });
            recHis.setAdapter(searchHisAdapter);
        } else {
            searchHisAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the history screen reloads its history, and it does so each time it becomes
        // visible, for example after returning from a results screen.
        if (mFirstTab) {
            initHisAdapter();
            mPresenter.getHis(mFlag);
        }
    }

    @Override
    protected void onDestroy() {
        // Order adapter timers are stopped before the activity is torn down.
        if (orderListAdapter != null) {
            orderListAdapter.cancelAllTimers();
        }
        super.onDestroy();
    }
}
