/*
 * Shows a paged, pull-to-refresh list of advert items for one category code (mType) and lets the
 * user pick one. initView builds the adapter, wires refresh and load-more to the presenter's
 * getDate, then requests page 1. The presenter replies through getDateSuccess, which merges the
 * page into the shared mList and passes it to the adapter again. Tapping a row posts that item's
 * category, id, type, cover image and title over RxBus as a RefreshEvent with code 8, then closes
 * the hosting activity.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.AdvertListInfoBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.AdverListAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AdvertListFContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.AdvertListFPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:素材库列表
 */
public class AdvertListFragment extends BaseFragment<AdvertListFPresenter> implements AdvertListFContract.View {
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    @BindView(R.id.view_fra_act_top)
    View viewTop;
    /**
     * Next page to request. Refresh resets it to 1, and getDateSuccess increments it only when a
     * page brings items, so an empty page leaves it unchanged.
     */
    private int mPage = 1;
    /**
     * Category code sent to the presenter. It also decides the layout ("2" gives a grid) and which
     * field supplies the cover on click. It stays "0" until getBundleExtras replaces it.
     */
    private String mType = "0";
    /**
     * The one list instance handed to the adapter; it is cleared and refilled in place, never
     * replaced.
     */
    private List<AdvertListInfoBean> mList;
    private AdverListAdapter adverListAdapter;
    /**
     * Stores the type under "type" in the arguments, where getBundleExtras reads it back.
     */
    public static Fragment newInstance(String type) {
        AdvertListFragment cityListFragment = new AdvertListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        cityListFragment.setArguments(bundle);
        return cityListFragment;
    }
    @Override
    protected void initView() {
        viewTop.setVisibility(View.VISIBLE);
        // Keeps an existing list rather than replacing it, so the adapter and the click handler
        // keep reading the same instance.
        if(mList==null){
            mList=new ArrayList<>();
        }
        initAdapter();
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mPage as already advanced by the last non-empty response. The third
                // argument is false here but true on the first load.
                mPresenter.getDate(mType,mPage,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDateSuccess clear the old rows before adding the new
                // ones.
                mPage=1;
                mPresenter.getDate(mType,mPage,false);
            }
        });
        mPage=1;
        mPresenter.getDate(mType,mPage,true);
    }

    /**
     * On the first call it sets up the RecyclerView and creates an adapter over mList. Later calls
     * give mList to the existing adapter again through setNewData.
     */
    private void initAdapter() {
        if(adverListAdapter==null) {
            recMy.setLayoutManager(new LinearLayoutManager(_mActivity));
            // The linear manager set above is replaced by a two-column grid only for type "2".
            if(mType.equals("2")){
                recMy.setLayoutManager(new GridLayoutManager(_mActivity,2));
            }
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            adverListAdapter = new AdverListAdapter(mList);
            adverListAdapter.setEmptyView(View.inflate(_mActivity,R.layout.layout_empty,null));
            adverListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picks the cover by category. For "0", "4" and "5" it uses getCover, for "1"
                    // the first image's s_url, and for any other code the first video's s_url. For
                    // example, mType "1" with an empty img_list leaves img as "".
                    String type=mList.get(position).getType();
                    String type2= StringUtil.isFullDef(type,"");
                    String img="";
                    if(mType.equals("0")||mType.equals("1")||mType.equals("4")||mType.equals("5")){
                        if(mType.equals("1")){
                            if(mList.get(position).getImg_list()!=null&&mList.get(position).getImg_list().size()>0){
                                img = StringUtil.isFullDef(mList.get(position).getImg_list().get(0).getS_url(),"");
                            }
                        }else {
                            img = StringUtil.isFullDef(mList.get(position).getCover(),"");
                        }
                    }else {
                        if(mList.get(position).getVideo_list()!=null&&mList.get(position).getVideo_list().size()>0){
                            img = StringUtil.isFullDef(mList.get(position).getVideo_list().get(0).getS_url(),"");
                        }
                    }
                    String title=StringUtil.isFullDef(mList.get(position).getTitle());
                    String ids=StringUtil.isFullDef(mList.get(position).getIds());
                    Bundle bundle=new Bundle();
                    // "classId" carries this list's category, while "type" carries the tapped
                    // item's own type.
                    bundle.putString("classId",mType);
                    bundle.putString("id",ids);
                    bundle.putString("type", type2);
                    bundle.putString("cover", img);
                    bundle.putString("title", title);
                    // Receivers of RefreshEvent code 8 get this bundle. Finishing the activity
                    // then returns the user to the screen that opened the picker.
                    RxBus.getDefault().post(new RefreshEvent<>(8, bundle));
                    _mActivity.finish();
                }
            });
            recMy.setAdapter(adverListAdapter);
        }else{
            adverListAdapter.setNewData(mList);
        }
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to "1" when the argument is missing, unlike the field's initial "0".
        mType = extras.getString("type", "1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void createPresenter() {
        // Attaches this fragment as the presenter's view so that results arrive in getDateSuccess.
        mPresenter.setView(AdvertListFragment.this);
    }

    @Override
    public void getDateSuccess(List<AdvertListInfoBean> dataList) {
        // Both indicators are stopped before the null check, so the spinner ends even when no data
        // arrives.
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        // A null result leaves the list and the page number untouched.
        if (dataList == null) {
            return;
        }
        // Page 1 means a first load or a refresh, so the old rows are replaced. For example, after
        // two loads of 10 items mPage is 3. A refresh sets it to 1, then 10 new items clear the
        // list, are added, and mPage becomes 2.
        if (mPage == 1) {
            mList.clear();
        }
        // An empty page does not advance mPage, so the next load-more asks for the same page
        // again.
        if (dataList != null && dataList.size() > 0) {
            mPage++;
            mList.addAll(dataList);
        }
        initAdapter();
    }
}
