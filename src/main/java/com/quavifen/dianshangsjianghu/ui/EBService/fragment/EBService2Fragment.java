/*
 * Shows a paged, sortable list of services for one id, including advert items the user can close.
 * On startup the fragment asks the presenter for sort options. sortSuccess then picks the first
 * option and loads page 1, and each getDataSuccess either replaces or extends mList, which the
 * adapter reads directly. Pull-to-refresh, load-more and the sort popup all call getData with the
 * current mPage, mSort and mId. Closing an advert records the item by position before the request,
 * so that closeAdvertSuccess can remove exactly that item.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.EBService.adapter.EBServiceAdapter;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.EBService2Contract;
import com.quavifen.dianshangsjianghu.ui.EBService.presenter.EBService2Presenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.popupwindow.CourseSortPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EBService2Fragment extends BaseFragment<EBService2Presenter> implements EBService2Contract.View,View.OnClickListener {


    @BindView(R.id.rec_eb_service)
    RecyclerView recEBService;
    @BindView(R.id.smar_eb_service_tab)
    SmartRefreshLayout smarEBService;
    @BindView(R.id.lin_eb_service_sort)
    LinearLayout linSort;
    @BindView(R.id.tv_eb_service_sort)
    TextView tvSort;
    /**
     * Backing list shared with the adapter by reference, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<ServiceListBean> mList;
    private EBServiceAdapter ebServiceAdapter;

    /**
     * Key of the chosen sort option; it is set from the first option in sortSuccess and from the
     * popup callback.
     */
    private String mSort;
    /**
     * Next page to request. It is reset to 1 before a fresh load and incremented in getDataSuccess
     * after each non-null result, so once page 1 has loaded, a load-more asks for page 2.
     */
    private int mPage;
    /**
     * Id read from the fragment arguments, defaulting to "1" when absent.
     */
    private String mId;
    private CourseSortPopupView courseSortPopupView;
    /**
     * Options shown by the sort popup; the popup holds this same list, so when sortSuccess refills
     * it the popup sees the new options.
     */
    private List<TabsBean> mCourseSortList;
    /**
     * Items whose close request is in flight, keyed by their list position at the time of the
     * click.
     */
    private SparseArray<ServiceListBean> mClosingAdverts = new SparseArray<>();

    /**
     * Stores the id under "id" in the arguments, where getBundleExtras reads it back.
     */
    public static Fragment newInstance(String string) {
        Fragment fragment = new EBService2Fragment();
        Bundle args = new Bundle();
        args.putSerializable("id", string);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eb_service2;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mCourseSortList = new ArrayList<>();
        // The first data load waits for sortSuccess, so a sort key is in place before page 1 is
        // requested.
        mPresenter.sortList();
        smarEBService.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses mPage as already advanced by the previous getDataSuccess.
                mPresenter.getData(mPage, mSort, mId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDataSuccess clear the list before adding the fresh
                // results.
                mPage = 1;
                mPresenter.getData(mPage, mSort, mId, false);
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
     * Builds the RecyclerView and adapter on the first call; later calls only redraw, since the
     * adapter already holds mList.
     */
    private void initAdapter() {
        if (ebServiceAdapter == null) {
            recEBService.setHasFixedSize(true);
            recEBService.setNestedScrollingEnabled(false);
            recEBService.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
            ebServiceAdapter = new EBServiceAdapter(mList);
            ebServiceAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
            ebServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rel_eb_service_main) {
                        String img = StringUtil.isFullDef(mList.get(position).getCover(),"");
                        String is_advert=mList.get(position).is_advert();
                        // The detail screen receives the advert flag, the service id and the cover
                        // image under the keys isAdvert, id and img.
                        Bundle bundle = new Bundle();
                        bundle.putString("isAdvert", is_advert);
                        bundle.putString("id", mList.get(position).getService_id());
                        bundle.putString("img", img);
                        startActivity(EBServiceDetailActivity.class, bundle);
                    }else if (view.getId() == R.id.iv_item_eb_service_close) {
                        String id = StringUtil.isFullDef(mList.get(position).getAdvert_id());
                        // The item is saved before the request so the callback can still find it
                        // if positions shift; the "1" passed along is the advert type argument.
                        mClosingAdverts.put(position, mList.get(position));
                        mPresenter.closeAdvert(position,"1",id);
                    }
                }
            });
            recEBService.setAdapter(ebServiceAdapter);
        } else {
            ebServiceAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_eb_service_sort})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_eb_service_sort) {
            // The popup is built once and then reused; its callback applies the chosen sort key,
            // shows the option's title and reloads from page 1.
            if (courseSortPopupView == null) {
                courseSortPopupView = new CourseSortPopupView(_mActivity,mCourseSortList);
                courseSortPopupView.setOnCallBack(new CourseSortPopupView.OnCallBack() {
                    @Override
                    public void onClick(String title, String key) {
                        mSort = key;
                        tvSort.setText(title);
                        mPage = 1;
                        mPresenter.getData(mPage, mSort, mId, true);
                    }
                });
            }
            // Anchors the popup below the sort bar each time the sort text is tapped.
            new XPopup.Builder(_mActivity)
                    .atView(linSort)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(courseSortPopupView)
                    .show();
        }
    }

    @Override
    public void getDataSuccess(List<ServiceListBean> serviceListBeans) {
        smarEBService.finishRefresh();
        smarEBService.finishLoadMore();
        // On a null result the refresh and load-more indicators still stop, but the page and the
        // list stay unchanged.
        if (serviceListBeans == null) {
            return;
        }
        // Page 1 means a fresh load, so the old items are dropped; any other page is appended.
        if (mPage == 1) {
            mList.clear();
        }
        mPage++;
        mList.addAll(serviceListBeans);
        initAdapter();
    }

    @Override
    public void sortSuccess(List<TabsBean> tabsBeans) {
        // A null list leaves the sort options untouched and triggers no load.
        if (tabsBeans == null) {
            return;
        }
        mCourseSortList.clear();
        mCourseSortList.addAll(tabsBeans);
        // With no options, mSort keeps its previous value, which may be null, and page 1 is still
        // requested.
        if (mCourseSortList.size() > 0) {
            mSort = tabsBeans.get(0).getId();
            mCourseSortList.get(0).setCheck(true);
            String s = tabsBeans.get(0).getTitle();
            tvSort.setText(s);
        }
        mPage = 1;
        mPresenter.getData(mPage,mSort, mId,true);
    }

    @Override
    public void closeAdvertSuccess(int position) {
        // The item recorded at the close click is looked up again, since mList may have changed
        // between the click and this callback.
        ServiceListBean item = mClosingAdverts.get(position);
        mClosingAdverts.remove(position);
        // remove matches by equals, so an item that is already gone causes no change and no
        // redraw.
        if (item != null && mList.remove(item)) {
            ebServiceAdapter.notifyDataSetChanged();
        }
    }
}
