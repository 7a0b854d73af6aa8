/*
 * Lists the user's orders in tabs. bindView sets the title and a search button, then asks the
 * presenter for the tab list. getTabListSuccess builds one OrderListFragment per tab from that
 * tab's ids and links the ViewPager and SlidingTabLayout both ways. It then opens the page given
 * by the "tag" extra. The search button opens SearchActivity with flag 5.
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
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderListContract;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.OrderListFragment;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.OrderListPresenter;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

// 订单列表
public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListContract.View, View.OnClickListener {
    @BindView(R.id.tab_order_list)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_order_list)
    ViewPager mViewPager;
    private PagerFragmentAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page to show first, read from the "tag" extra and 0 when absent.
     */
    private int mTag = 0;

    public OrderListActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.my_order_str));
        setBtnRight(R.mipmap.search_icon);
        mPresenter.getTabList();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTag = extras.getInt("tag", 0);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getTabListSuccess(List<TabsBean> tabsBean) {
        // A null or empty result leaves the pager with no adapter and no tabs.
        if (Utils.isNullOrEmpty(tabsBean)) return;
        // Fresh lists on each call keep titles and fragments index-aligned for the adapter.
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabsBean.size(); i++) {
            titleList.add(tabsBean.get(i).getTitle());
            fragments.add(OrderListFragment.newInstance(tabsBean.get(i).getIds()));
        }
        adapter = new PagerFragmentAdapter(getSupportFragmentManager(), titleList, fragments);
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(mViewPager);
        // This listener and the page listener below keep tab and page in step whichever one the
        // user moves.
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
        // setCurrentItem clamps to the page range, so with four tabs a tag of 2 opens the third
        // tab and a tag of 9 the last.
        mViewPager.setCurrentItem(mTag);//设置选中的tab
    }

    @Override
    @OnClick(R.id.rl_title_bar_right)
    public void onClick(View view) {
       switch (view.getId()) {
           case R.id.rl_title_bar_right:
               Bundle bundle = new Bundle();
               // SearchActivity receives flag 5 in its Bundle.
               bundle.putInt("flag", 5);
               startActivity(SearchActivity.class, bundle);
               break;
       }
    }

}
