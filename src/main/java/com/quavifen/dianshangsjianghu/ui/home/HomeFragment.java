/*
 * Home screen fragment that shows one tab and one pager page per channel and lets the user reorder
 * channels in a popup. initView asks the presenter for tabs, and getTabListSuccess fills mList,
 * titleList and fragments and wires the tab strip to the ViewPager; later calls rebuild them. The
 * listeners, the popup and getData share mTabPos to remember which page is current, and each
 * rebuild restores it.
 */
package com.quavifen.dianshangsjianghu.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyan.dragrecyclerview.SampleEntity;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.HomeContract;
import com.quavifen.dianshangsjianghu.ui.home.fragment.HomeTabFragment;
import com.quavifen.dianshangsjianghu.ui.home.presenter.HomePresenter;
import com.quavifen.dianshangsjianghu.widget.popupwindow.MyChannelPopupView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, View.OnClickListener {

    /**
     * Titles and pages are kept at the same index as mList, so position i in the tabs, the pager
     * and the channel list all refer to one channel.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tab_home)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_home)
    ViewPager mViewPager;

    private PagerFragmentAdapter adapter;
    private List<SampleEntity> mList;

    /**
     * Starts at 1, so the first build opens the second tab. It changes whenever a page is
     * selected, a tab is reselected or the channel popup finishes.
     */
    private int mTabPos = 1;

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        // mList must exist before getTabList is requested, because the success callback clears and
        // fills it.
        mList = new ArrayList<>();
        mPresenter.getTabList();
    }
    @OnClick({R.id.iv_home_tab_edit})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_home_tab_edit) {
            MyChannelPopupView myChannelPopupView = new MyChannelPopupView(_mActivity, mList);
            myChannelPopupView.setOnCallBack(new MyChannelPopupView.OnCallBack() {
                @Override
                public void onEditClick(int pos) {
                    // The presenter turns the popup's position into a tab index using the current
                    // channel list.
                    int tabPost = mPresenter.getTabPost(pos, mList);

                    tabLayout.setCurrentTab(tabPost);
                    myChannelPopupView.dismiss();
                }

                @Override
                public void onFinish(String ids, List<SampleEntity> data) {
                    // The current tab is saved before toSort so that the next getTabListSuccess
                    // reselects that index.
                    int currentTab = tabLayout.getCurrentTab();
                    mTabPos = currentTab;
                    mPresenter.toSort(ids, data);

                }
            });
            new XPopup.Builder(_mActivity).asCustom(myChannelPopupView).show();
        }
    }

    public void getData() {
        if(fragments!=null){
            // The cast relies on every page being a HomeTabFragment, and getTabListSuccess only
            // adds those.
            HomeTabFragment f = (HomeTabFragment) fragments.get(mTabPos);
            if(f!=null){
                f.getData();
            }
        }
    }


    @Override
    public void getTabListSuccess(List<SampleEntity> list) {
        mList.clear();
        mList.addAll(list);
        // An existing adapter means the tabs were built before. The lists are cleared and refilled
        // in place, the adapter is set on the pager again, and the tab strip is refreshed and
        // moved back to mTabPos.
        if (adapter != null) {
            titleList.clear();
            fragments.clear();
            for (int i = 0; i < mList.size(); i++) {
                titleList.add(mList.get(i).getText());
                fragments.add(HomeTabFragment.newInstance(mList.get(i).getId(), mList.get(i).getText()));
            }
            adapter.notifyDataSetChanged();
            mViewPager.setAdapter(adapter);
            tabLayout.notifyDataSetChanged();
            tabLayout.setCurrentTab(mTabPos);
        } else {
            // On the first build, fresh lists are created, and then the adapter, pager, tab strip
            // and listeners are set up once.
            titleList = new ArrayList<>();
            fragments = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                titleList.add(mList.get(i).getText());
                fragments.add(HomeTabFragment.newInstance(mList.get(i).getId(), mList.get(i).getText()));
            }
            adapter = new PagerFragmentAdapter(getChildFragmentManager(), titleList, fragments);
            mViewPager.setAdapter(adapter);
            //viewPager缓存全部页面
            mViewPager.setOffscreenPageLimit(titleList.size()+1);
            tabLayout.setViewPager(mViewPager);
            // Listeners are added only in this branch, so rebuilding the tabs does not register
            // them twice.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    mViewPager.setCurrentItem(position);
                    if (mList != null && mList.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The chosen tab's channel id is put in a bundle under "tab", and a
                        // RefreshEvent carrying it is posted on RxBus.
                        bundle.putString("tab", mList.get(position).getId() + "");
                        RxBus.getDefault().post(new RefreshEvent(7, bundle));
                    }
                }

                @Override
                public void onTabReselect(int position) {
                    // Tapping the already selected tab again reloads that page's data.
                    mTabPos = position;
                    if (mList != null && mList.size() > 0) {
                        HomeTabFragment f = (HomeTabFragment) fragments.get(position);
                        if(f!=null){
                            f.getData();
                        }
                    }
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.setCurrentTab(position);
                    // Selecting a page keeps the tab strip and mTabPos in step, reloads that page
                    // and posts the same tab event as a tab select.
                    mTabPos = position;
                    if (mList != null && mList.size() > 0) {
                        HomeTabFragment f = (HomeTabFragment) fragments.get(position);
                        if(f!=null){
                            f.getData();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("tab", mList.get(position).getId() + "");
                        RxBus.getDefault().post(new RefreshEvent(7, bundle));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Opens the page stored in mTabPos, which is the second one on first load.
            mViewPager.setCurrentItem(mTabPos);
        }
    }




}
