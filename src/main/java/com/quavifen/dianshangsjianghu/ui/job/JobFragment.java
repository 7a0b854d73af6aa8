/*
 * Shows job listings as swipeable tabs whose list comes from the presenter. createPresenter
 * registers this fragment as the presenter's view, and initView asks the presenter for the tab
 * list. The presenter answers through getTabListSuccess, which builds one Job2Fragment per row,
 * hands titles and pages to a pager adapter, and wires the tab strip and the pager so each follows
 * the other.
 */
package com.quavifen.dianshangsjianghu.ui.job;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.job.contract.JobContract;
import com.quavifen.dianshangsjianghu.ui.job.fragment.Job2Fragment;
import com.quavifen.dianshangsjianghu.ui.job.presenter.JobPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职招聘页面
 */
public class JobFragment extends BaseFragment<JobPresenter> implements JobContract.View  {

    @BindView(R.id.tab_job)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_job)
    ViewPager mViewPager;

    private PagerFragmentAdapter adapter;
    /**
     * titleList and fragments are parallel lists: index i in both comes from the same TabsBean
     * row, so a title always sits over its own page.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    public static Fragment newInstance() {
        return new JobFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        mPresenter.getTabList();
    }

    @Override
    public void getTabListSuccess(List<TabsBean> rows) {
        // New lists on every callback, so a second load replaces the tabs instead of appending to
        // the old ones.
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            titleList.add(rows.get(i).getTitle());
            fragments.add(Job2Fragment.newInstance(rows.get(i).getIds()));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new PagerFragmentAdapter(getChildFragmentManager(), titleList, fragments);
        mViewPager.setAdapter(adapter);
        // ViewPager treats any limit below 1 as 1, so one neighbouring page on each side is still
        // kept alive.
        mViewPager.setOffscreenPageLimit(0);
        // setViewPager reads its tab titles from the pager's adapter, so it has to come after
        // setAdapter.
        tabLayout.setViewPager(mViewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager; the page listener below then moves the tab
                // highlight back to the same position.
                mViewPager.setCurrentItem(position);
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
                // Keeps the highlighted tab in step when the user swipes pages instead of tapping
                // tabs.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }
}
