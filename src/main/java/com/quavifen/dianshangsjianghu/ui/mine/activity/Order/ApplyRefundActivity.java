/*
 * Shows the refund-application screen as three tabs, each backed by a list fragment, kept in step
 * with a swipeable pager. The launching intent's "tag" extra is read first and picks the tab to
 * open. bindView builds the three tab beans and hands them to toTab. toTab creates one fragment
 * per tab, wires the adapter and the two-way tab/pager listeners, and only then moves to the
 * requested tab. The title bar's right button opens the search screen.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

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
import com.quavifen.dianshangsjianghu.ui.mine.fragment.ApplyRefundListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */
public class ApplyRefundActivity  extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tab_apply_refund)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_apply_refund)
    ViewPager mViewPager;

    private List<String> titleList=new ArrayList<>();//标题
    private List<Fragment> fragments=new ArrayList<>();
    private PagerFragmentAdapter adapter;

    /**
     * Index of the tab to open, 0 (the first tab) when the extra is absent; it is read only at the
     * end of toTab.
     */
    private int mTag=0;
    @Override
    protected void getBundleExtras(Bundle extras) {
        mTag=extras.getInt("tag",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.mine2_bt4_title_str));
        setBtnRight(R.mipmap.search_icon);
        TabsBean tabs1 = new TabsBean("0", "0", getString(R.string.apply_refund_tab1_str), false);
        TabsBean tabs2 = new TabsBean("1", "1", getString(R.string.apply_refund_tab2_str), false);
        TabsBean tabs3 = new TabsBean("2", "2", getString(R.string.apply_refund_tab3_str), false);
        List<TabsBean> tabsBeanList=new ArrayList<>();
        tabsBeanList.add(tabs1);
        tabsBeanList.add(tabs2);
        tabsBeanList.add(tabs3);
        toTab(tabsBeanList);
    }

    @Override
    protected void createPresenter() {

    }

    /**
     * Replaces the title and fragment lists rather than appending, so each call rebuilds the pager
     * from the given beans. The i-th bean yields both the i-th title and a fragment created from
     * its ids, which keeps titles and pages aligned by index.
     */
    public void toTab(List<TabsBean> list) {
        titleList=new ArrayList<>();
        fragments=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titleList.add(list.get(i).getTitle());
            fragments.add(ApplyRefundListFragment.newInstance(list.get(i).getIds()));
        }
        adapter = new PagerFragmentAdapter(getSupportFragmentManager(), titleList, fragments);
        mViewPager.setAdapter(adapter);
        // Keeps every page except the visible one alive off screen: with three tabs the limit is
        // 2, so switching tabs never recreates a list fragment.
        mViewPager.setOffscreenPageLimit(list.size()-1);
        tabLayout.setViewPager(mViewPager);
        // Tab taps move the pager and page swipes move the tab indicator; both listeners are
        // needed so that either control updates the other.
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
        // Runs last, after both listeners exist, so the tab indicator follows the jump to the
        // requested tab.
        mViewPager.setCurrentItem(mTag);
    }

    @OnClick({R.id.rl_title_bar_right})
    public void onClick(View v) {
        if (v.getId()==R.id.rl_title_bar_right){
            Bundle bundle= new Bundle();
            // Flag 6 is passed to the search screen unchanged; its meaning lies in SearchActivity.
            bundle.putInt("flag",6);
            startActivity(SearchActivity.class,bundle);
        }
    }
}
