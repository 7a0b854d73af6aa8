/*
 * Shows the messages screen as four pages under a CommonTabLayout; each page is a MessFragment
 * built with its index, 0 to 3. The tab strip and the ViewPager are not linked directly: a tab
 * select listener moves the pager and a page change listener moves the tab, which keeps the two in
 * step. No presenter is used.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.TabEntity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.MessFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Description:我的 消息
 */
public class MessActivity extends BaseActivity {

    @BindView(R.id.tab_mess_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.vp_mess_layout)
    ViewPager mViewPager;

    /**
     * Tab titles in page order, also given to the pager adapter, so title i must match fragment i.
     */
    private ArrayList<String> mTitles;
    private ArrayList<Fragment> fragments;
    private PagerFragmentAdapter pagerFragmentAdapter;

    @Override
    protected void bindView() {
        setTitle(getString(R.string.mine3_bt3_title_str));

        mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.mess_tab1_str));
        mTitles.add(getString(R.string.mess_tab2_str));
        mTitles.add(getString(R.string.mess_tab3_str));
        mTitles.add(getString(R.string.mess_tab4_str));

        fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Each tab entity and its fragment are added as a pair, so tab index and page index line
        // up.
        mTabEntities.add(new TabEntity(mTitles.get(0)));
        fragments.add(MessFragment.newInstance(0));

        mTabEntities.add(new TabEntity(mTitles.get(1)));
        fragments.add(MessFragment.newInstance(1));

        mTabEntities.add(new TabEntity(mTitles.get(2)));
        fragments.add(MessFragment.newInstance(2));

        mTabEntities.add(new TabEntity(mTitles.get(3)));
        fragments.add(MessFragment.newInstance(3));

        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), mTitles, fragments);

        // With an offscreen limit of 3 and four pages, every page stays alive once it has been
        // created.
        mViewPager.setAdapter(pagerFragmentAdapter);
        // 设置缓存页面，当前页面的相邻N个页面都会被缓存;
        mViewPager.setOffscreenPageLimit(3);
        // The tab strip gets the same four entries as the pager has pages.
        tabLayout.setTabData(mTabEntities);
        // Tapping a tab switches the page; reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swiping moves the highlighted tab, the reverse of the tab listener above.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The screen opens on the first tab.
        mViewPager.setCurrentItem(0);
    }


    @Override
    protected void createPresenter() {
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mess;
    }

}
