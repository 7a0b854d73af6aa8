/*
 * Shows the user's collections as one page per category tab fetched by the presenter; each page is
 * a MyCollFragment for that tab's id, and a title bar button toggles edit mode. bindView styles
 * the title bar and calls getTabs. getTabsSuccess either shows the empty view, or builds (first
 * time) or refills (later) the titleList and fragments behind the pager adapter. mTabPos and
 * mIsEdit are shared by the tab listener, the page listener and the edit button, and each of them
 * calls toColl on the current fragment with the current tab id and edit flag.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyCollContract;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.MyCollFragment;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MyCollPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的-收藏
 */
public class MyCollActivity extends BaseActivity<MyCollPresenter> implements MyCollContract.View, View.OnClickListener {

    @BindView(R.id.tab_my_coll)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_my_coll)
    ViewPager mViewPager;

    @BindView(R.id.inc_my_coll_empty)
    View incEmpty;

    private PagerFragmentAdapter adapter;
    private List<TabsBean> mList;

    /**
     * Held by reference by the adapter once it exists, so the refresh branch clears and refills
     * these lists instead of replacing them.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected tab, kept across reloads so setCurrentTab can restore it.
     */
    private int mTabPos = 0;

    /**
     * Edit mode flag, toggled by the title bar button and passed to fragments through toColl.
     */
    public boolean mIsEdit;


    @Override
    protected void bindView() {
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.color_2870F8));
        setTitle(getString(R.string.mine1_bt3_title_str));
        getTitleBar().getTitleTextView().setTextColor(getResources().getColor(R.color.white));
        getTitleBar().getRightTextVeiw().setTextColor(getResources().getColor(R.color.white));
        setBtnLeft(R.mipmap.white_back_icon);
        setBtnRight(getString(R.string.edit_str));

        mList = new ArrayList<>();
        mPresenter.getTabs();
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coll;
    }

    @Override
    public void getTabsSuccess(List<TabsBean> mData) {

        // A null or empty result hides the tabs, shows the empty view and returns early.
        if (mData == null || mData.size() == 0) {
            tabLayout.setVisibility(View.GONE);
            incEmpty.setVisibility(View.VISIBLE);
            return;
        }
        incEmpty.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);

        mList.clear();
        mList.addAll(mData);

        // An existing adapter means an earlier load: its lists are rebuilt in place and the
        // adapter is set on the pager again so the pages are rebuilt.
        if (adapter != null) {
            titleList.clear();
            fragments.clear();
            for (int i = 0; i < mList.size(); i++) {
                titleList.add(mList.get(i).getTitle());
                fragments.add(MyCollFragment.newInstance(mList.get(i).getId()));
            }
            adapter.notifyDataSetChanged();
            mViewPager.setAdapter(adapter);
            tabLayout.notifyDataSetChanged();

            // Restores the tab chosen before the reload; for example, mTabPos 2 reselects the
            // third tab.
            tabLayout.setCurrentTab(mTabPos);

        } else {
            // First load: new lists are built and handed to a new adapter, which keeps them as its
            // data.
            titleList = new ArrayList<>();
            fragments = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                titleList.add(mList.get(i).getTitle());
                fragments.add(MyCollFragment.newInstance(mList.get(i).getId()));
            }

            adapter = new PagerFragmentAdapter(getSupportFragmentManager(), titleList, fragments);

            mViewPager.setAdapter(adapter);
            // 设置缓存页面，当前页面的相邻N个页面都会被缓存;
            mViewPager.setOffscreenPageLimit(1);

            // setViewPager reads the pager's adapter, so it runs after setAdapter.
            tabLayout.setViewPager(mViewPager);

            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Both listeners update mTabPos and send the current edit state to the newly
                    // shown fragment, so a page reached by tap or swipe shows the right mode.
                    mTabPos = position;
                    mViewPager.setCurrentItem(mTabPos);
                    if (fragments != null && fragments.size() > 0) {
                        ((MyCollFragment) fragments.get(mTabPos)).toColl(mList.get(mTabPos).getId(), mIsEdit);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    mTabPos = position;

                    tabLayout.setCurrentTab(mTabPos);
                    if (fragments != null && fragments.size() > 0) {
                        ((MyCollFragment) fragments.get(mTabPos)).toColl(mList.get(mTabPos).getId(), mIsEdit);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mViewPager.setCurrentItem(mTabPos);
        }
    }

    /**
     * Toggles edit mode and switches the button text between edit and complete. Only the current
     * fragment is told right away; other pages get the state when the listeners make them current.
     */
    @Override
    @OnClick({R.id.rl_title_bar_right})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_title_bar_right) {
            if (mIsEdit) {
                mIsEdit = false;
                setBtnRight(getString(R.string.edit_str));
                if (fragments != null && fragments.size() > 0) {
                    ((MyCollFragment) fragments.get(mTabPos)).toColl(mList.get(mTabPos).getId(), mIsEdit);
                }

            } else {
                mIsEdit = true;
                setBtnRight(getString(R.string.complete_str));
                if (fragments != null && fragments.size() > 0) {
                    ((MyCollFragment) fragments.get(mTabPos)).toColl(mList.get(mTabPos).getId(), mIsEdit);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsEdit = false;
    }
}
