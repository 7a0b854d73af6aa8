/*
 * Shows a row of course tabs over a swipeable pager whose pages come from a tab list fetched
 * through the presenter. initView starts the request. getTabListSuccess, called back with the
 * result, creates one Course2Fragment per tab, installs the adapter and links tab clicks and page
 * swipes in both directions. Until that callback arrives with a non-empty list, the pager has no
 * adapter.
 */
package com.quavifen.dianshangsjianghu.ui.course;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.course.contract.CourseContract;
import com.quavifen.dianshangsjianghu.ui.course.fragment.Course2Fragment;
import com.quavifen.dianshangsjianghu.ui.course.presenter.CoursePresenter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment<CoursePresenter> implements CourseContract.View {
    @BindView(R.id.tab_course)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_course)
    ViewPager mViewPager;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private PagerFragmentAdapter adapter;

    public static Fragment newInstance() {
        return new CourseFragment();
    }

    /**
     * This assumes mPresenter is already assigned when it runs; if it is null, setView throws.
     */
    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
        mPresenter.getTabList();

    }

    @Override
    public void getTabListSuccess(List<TabsBean> tabList) {
        // A null or empty list returns here, leaving the pager without an adapter and the tabs
        // unset.
        if (Utils.isNullOrEmpty(tabList)) {
            return;
        }
        // New lists are built so the two stay index-aligned: title i and fragment i come from the
        // same tab.
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            titleList.add(tabList.get(i).getTitle());
            fragments.add(Course2Fragment.newInstance(tabList.get(i).getIds()));
        }
        adapter = new PagerFragmentAdapter(getChildFragmentManager(), titleList, fragments);
        mViewPager.setAdapter(adapter);
        // A limit of size - 1 keeps every page alive. With 4 tabs the limit is 3, so from page 0
        // pages 1 to 3 all stay loaded. With one tab the value is 0, which ViewPager raises to its
        // default of 1.
        mViewPager.setOffscreenPageLimit(tabList.size() - 1);//加载长度
        tabLayout.setViewPager(mViewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }
}
