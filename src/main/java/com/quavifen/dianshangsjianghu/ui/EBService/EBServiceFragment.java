/*
 * Shows the e-commerce service screen as a tabbed pager whose tabs come from the presenter.
 * Setting up the view asks the presenter for the tab list. When it calls back with the tabs, one
 * title and one child page are built per tab and installed in the pager. The tab strip and pager
 * are then linked so that selecting either one moves the other.
 */
package com.quavifen.dianshangsjianghu.ui.EBService;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.EBServiceContract;
import com.quavifen.dianshangsjianghu.ui.EBService.fragment.EBService2Fragment;
import com.quavifen.dianshangsjianghu.ui.EBService.presenter.EBServicePresenter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 电商服务
 */

public class EBServiceFragment extends BaseFragment<EBServicePresenter> implements EBServiceContract.View {
    @BindView(R.id.tab_eb_service)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_eb_service)
    ViewPager mViewPager;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private PagerFragmentAdapter adapter;

    public static Fragment newInstance() {
        return new EBServiceFragment();
    }

    @Override
    protected void createPresenter() {
        // Relies on mPresenter already being set before this runs, since it is dereferenced here.
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eb_service;
    }

    @Override
    protected void initView() {
        // The tabs and pager stay empty until the presenter answers through getTabListSuccess.
        mPresenter.getTabList();
    }

    /**
     * 获取服务分类标题
     * @param tabsBean
     */
    @Override
    public void getTabListSuccess(List<TabsBean> tabsBean) {
        //填充二级标题
        titleList = new ArrayList<>();
        // Both lists are rebuilt on every callback, so a repeat call replaces the pages instead of
        // appending. Entry i of titleList labels entry i of fragments; for example, three tabs
        // give titles 0 to 2 paired with pages 0 to 2. An empty list gives an empty pager.
        fragments = new ArrayList<>();
        for (int i = 0; i < tabsBean.size(); i++) {
            titleList.add(tabsBean.get(i).getTitle());
            fragments.add(EBService2Fragment.newInstance(tabsBean.get(i).getIds()));
        }
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        adapter = new PagerFragmentAdapter(getChildFragmentManager(), titleList, fragments);
        // ViewPager raises the offscreen limit of 0 set below to its minimum of 1, so one
        // neighbouring page on each side stays loaded.
        mViewPager.setAdapter(adapter);

        //设置ViewPager保留界面不重新加载的页面数
        mViewPager.setOffscreenPageLimit(0);
        //给tab设置ViewPager
        tabLayout.setViewPager(mViewPager);
        //切换标题
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager; the page listener below handles the reverse
                // direction.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip's highlight in step when the user swipes instead of tapping.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first tab once both directions of syncing are in place.
        mViewPager.setCurrentItem(0);

    }

}
