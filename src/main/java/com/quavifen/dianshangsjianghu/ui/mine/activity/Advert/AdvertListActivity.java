/*
 * Builds a tabbed pager of advert lists whose tabs come from the presenter. bindView asks for the
 * tab list, and getTabListSuccess creates one AdvertListFragment per tab, keyed by the tab id. It
 * also links the pager and the SlidingTabLayout in both directions. No pages exist until that
 * callback brings a non-empty list.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Advert;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AdvertListContract;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.AdvertListFragment;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.AdvertListPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class AdvertListActivity extends BaseActivity<AdvertListPresenter> implements AdvertListContract.View {
    @BindView(R.id.tab_advert_list)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_advert_list)
    ViewPager mViewPager;
    private PagerFragmentAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Page selected after setup. Nothing here changes it from 0, so the first tab opens.
     */
    private int mTag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.select_extend_content2_str));
        mPresenter.getTabList();
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getTabListSuccess(List<TabsBean> list) {
        // A null or empty tab list leaves the screen with no pages.
        if (Utils.isNullOrEmpty(list)) {
            return;
        }
        // Fresh lists are made, so a repeated callback does not add to the old titles.
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titleList.add(list.get(i).getTitle());
            // A missing tab id falls back to "1". Titles and fragments are added in the same loop,
            // so index i matches in both lists.
            String id = StringUtil.isFullDef(list.get(i).getId(), "1");
            fragments.add(AdvertListFragment.newInstance(id));
        }
        adapter = new PagerFragmentAdapter(getSupportFragmentManager(), titleList, fragments);
        mViewPager.setAdapter(adapter);
        // Keeps every other page in memory. For example, with 3 tabs the limit is 2, so no page is
        // destroyed when switching.
        mViewPager.setOffscreenPageLimit(list.size() - 1);
        tabLayout.setViewPager(mViewPager);
        // Tab taps move the pager, and the page listener below moves the tab back, so swipes and
        // taps stay in step.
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
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setCurrentItem(mTag);
    }


}
