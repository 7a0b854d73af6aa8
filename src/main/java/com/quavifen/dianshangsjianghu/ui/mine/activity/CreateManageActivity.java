/*
 * Shows a tabbed set of CreateManageFragment pages. The presenter's getTabs result arrives in
 * getTabsSuccess, which builds one fragment per tab and connects them to the ViewPager and
 * SlidingTabLayout. A shared SmartRefreshLayout sends pull-to-refresh and load-more to the
 * fragment at mTabPos, passing that tab's id. Page changes and onResume also reload the current
 * page. finishSm stops both refresh indicators for callers outside this class. The right title
 * button opens SearchActivity with flag 7.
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
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.CreateManageContract;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.CreateManageFragment;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.CreateManagePresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CreateManageActivity extends BaseActivity<CreateManagePresenter> implements CreateManageContract.View, View.OnClickListener {
    @BindView(R.id.smar_create_mange)
    SmartRefreshLayout smManger;
    @BindView(R.id.vp_create_mange)
    ViewPager mViewPager;
    @BindView(R.id.tab_create_mange)
    SlidingTabLayout tabLayout;
    @BindView(R.id.inc_create_mange_empty)
    View incEmpty;
    /**
     * Created on the first non-empty tab list and then reused. It holds titleList and fragments
     * themselves, so later updates clear and refill those same lists rather than replacing them.
     */
    private PagerFragmentAdapter adapter;
    private List<TabsBean> mTabList;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible tab. It indexes both mTabList and fragments, which are built in the
     * same order, and it is updated by tab taps and page swipes.
     */
    private int mTabPos = 0;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_manage;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.mine1_bt2_title_str));
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.color_2870F8));
        getTitleBar().setTitleTextColor(getResources().getColor(R.color.white));
        setBtnLeft(R.mipmap.white_back_icon);
        setBtnRight(R.mipmap.search_icon);
        mTabList = new ArrayList<>();
        mPresenter.getTabs();
        // Refresh calls getData(id, true, false) and load-more calls getData(id, false, false).
        // Before any tabs exist, both just stop the indicators so the spinner does not hang.
        smManger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mTabList != null && mTabList.size() > 0) {
                    String sex = StringUtil.isFullDef(mTabList.get(mTabPos).getId(), "");
                    ((CreateManageFragment) fragments.get(mTabPos)).getData(sex, false, false);
                } else {
                    smManger.finishLoadMore();
                    smManger.finishRefresh();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mTabList != null && mTabList.size() > 0) {
                    String sex = StringUtil.isFullDef(mTabList.get(mTabPos).getId(), "");
                    ((CreateManageFragment) fragments.get(mTabPos)).getData(sex, true, false);
                } else {
                    smManger.finishLoadMore();
                    smManger.finishRefresh();
                }

            }
        });

    }

    /**
     * Stops both indicators; calling it when neither is running has no visible effect.
     */
    public void finishSm() {
        smManger.finishRefresh();
        smManger.finishLoadMore();
    }

    @Override
    public void getTabsSuccess(List<TabsBean> list) {
        // A null or empty list hides the tabs and shows the empty view instead.
        if (list != null && list.size() != 0) {
            incEmpty.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            mTabList.clear();
            mTabList.addAll(list);
            // On a repeat result the existing adapter is kept and its lists are refilled in place.
            // The pager and tab listeners were added on the first pass, so they are not added
            // again.
            if (adapter != null) {
                titleList.clear();
                fragments.clear();
                for (int i = 0; i < mTabList.size(); i++) {
                    titleList.add(mTabList.get(i).getTitle());
                    // Only the fragment for tab 0 is created with isFirst set to true.
                    boolean isFirst = i == 0;
                    String id = StringUtil.isFullDef(mTabList.get(i).getId(), "");
                    fragments.add(CreateManageFragment.newInstance(id, isFirst, false));
                }
                adapter.notifyDataSetChanged();

                mViewPager.setAdapter(adapter);
                tabLayout.notifyDataSetChanged();
                tabLayout.setCurrentTab(0);
            } else {
                // The new lists are created before the adapter, which then shares them with this
                // activity.
                titleList = new ArrayList<>();
                fragments = new ArrayList<>();
                for (int i = 0; i < mTabList.size(); i++) {
                    titleList.add(mTabList.get(i).getTitle());
                    boolean isFirst = i == 0;
                    String id = StringUtil.isFullDef(mTabList.get(i).getId(), "");
                    fragments.add(CreateManageFragment.newInstance(id, isFirst, false));
                }
                adapter = new PagerFragmentAdapter(getSupportFragmentManager(), titleList, fragments);
                mViewPager.setAdapter(adapter);
                // Keeps every page alive, so fragments are not destroyed when swiping. For
                // example, 3 tabs give a limit of 4.
                mViewPager.setOffscreenPageLimit(mTabList.size() + 1);

                tabLayout.setViewPager(mViewPager);
                tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        mTabPos = position;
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
                        // A swipe updates mTabPos, moves the tab strip to match, and reloads the
                        // new page with getData(id, true, true).
                        mTabPos = position;
                        tabLayout.setCurrentTab(position);
                        String sex = StringUtil.isFullDef(mTabList.get(position).getId(), "");
                        ((CreateManageFragment) fragments.get(position)).getData(sex, true, true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mViewPager.setCurrentItem(0);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
            incEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab each time the screen resumes. Before the tabs load, mTabList is
        // empty, so nothing happens.
        if (fragments != null && mTabList != null && mTabList.size() > 0) {
            String sex = StringUtil.isFullDef(mTabList.get(mTabPos).getId(), "");
            ((CreateManageFragment) fragments.get(mTabPos)).getData(sex, true, true);
        }
    }


    @OnClick(R.id.rl_title_bar_right)
    @Override
    public void onClick(View v) {
        // Flag 7 is passed to SearchActivity in the bundle.
        if (v.getId() == R.id.rl_title_bar_right) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 7);
            startActivity(SearchActivity.class, bundle);
        }
    }
}
