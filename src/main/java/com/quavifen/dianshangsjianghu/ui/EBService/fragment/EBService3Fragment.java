/*
 * Shows paged search results for services within one id. Nothing loads until a caller invokes
 * toSearch with a key. That call resets to page 1 and asks the presenter for data, and
 * getDataSuccess then replaces or extends mList, which the adapter shows. Pull-to-refresh and
 * load-more repeat the request with the current key and page. Tapping an item opens the detail
 * screen with its service id and cover.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.EBService.adapter.EBServiceAdapter;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.EBService3Contract;
import com.quavifen.dianshangsjianghu.ui.EBService.presenter.EBService3Presenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EBService3Fragment extends BaseFragment<EBService3Presenter> implements EBService3Contract.View {


    @BindView(R.id.rec_manger)
    RecyclerView recEBService;
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarEBService;

    private List<ServiceListBean> mList;
    private EBServiceAdapter ebServiceAdapter;

    /**
     * Search key from the last toSearch call; it is null before the first one and is reused by
     * refresh and load-more.
     */
    private String mKey;
    /**
     * Next page to request; reset to 1 by toSearch and by refresh, and incremented after each
     * non-null result.
     */
    private int mPage;
    private String mId;
    private int mTag;

    /**
     * Stores the id under "id", which getBundleExtras reads back with "1" as the default.
     */
    public static Fragment newInstance(String string, int type) {
        Fragment fragment = new EBService3Fragment();
        Bundle args = new Bundle();
        args.putSerializable("id", string);
        args.putSerializable("tag", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        smarEBService.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the page already advanced by the last successful load.
                mPresenter.getData(mKey, mPage, mId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next result replace the list.
                mPage = 1;
                mPresenter.getData(mKey, mPage, mId, false);
            }
        });
        initAdapter();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mId = extras.getString("id", "1");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    /**
     * Restarts the search from page 1 with the given key, passing true as the refresh flag.
     */
    public void toSearch(int tag, String key) {
        mKey = key;
        mPage = 1;
        mPresenter.getData(mKey, mPage, mId, true);
    }

    /**
     * Creates the list view and adapter once, with the search empty layout; later calls just
     * redraw the shared mList.
     */
    private void initAdapter() {
        if (ebServiceAdapter == null) {
            recEBService.setHasFixedSize(true);
            recEBService.setNestedScrollingEnabled(false);
            recEBService.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
            ebServiceAdapter = new EBServiceAdapter(mList);
            ebServiceAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_search_empty, null));
            ebServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rel_eb_service_main) {
                        String img = StringUtil.isFullDef(mList.get(position).getCover(),"");
                        // Only the service id and cover are sent to the detail screen; no isAdvert
                        // flag is added here.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mList.get(position).getService_id());
                        bundle.putString("img", img);
                        startActivity(EBServiceDetailActivity.class, bundle);
                    }
                }
            });
            recEBService.setAdapter(ebServiceAdapter);
        } else {
            ebServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataSuccess(List<ServiceListBean> serviceListBeans) {
        smarEBService.finishRefresh();
        smarEBService.finishLoadMore();
        // A null result stops the indicators but leaves the page and the list as they were.
        if (serviceListBeans == null) {
            return;
        }
        // For example, toSearch sets page 1, this step clears the old results, and mPage then
        // becomes 2 for the next load-more.
        if (mPage == 1) {
            mList.clear();
        }
        mPage++;
        mList.addAll(serviceListBeans);
        initAdapter();
    }
}
