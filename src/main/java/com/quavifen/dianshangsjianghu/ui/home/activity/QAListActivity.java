/*
 * Shows a tabbed question list whose tabs come from the presenter. The "flag" extra picks one of
 * two modes, and bindView asks the presenter for the matching tab list. The getTopDateSuccess or
 * getDateSuccess callback then turns that list into one QAListFragment page per tab. Both
 * callbacks run the same code: they build the pager adapter on the first result, refill it on
 * later ones, and keep the SlidingTabLayout and ViewPager on the same index through two listeners.
 * The title-bar search button opens SearchActivity with a flag derived from the same mode.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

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
import com.quavifen.dianshangsjianghu.ui.home.contract.QAListContract;
import com.quavifen.dianshangsjianghu.ui.home.fragment.QAListFragment;
import com.quavifen.dianshangsjianghu.ui.home.presenter.QAListPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class QAListActivity extends BaseActivity<QAListPresenter> implements QAListContract.View, View.OnClickListener {

    @BindView(R.id.tab_qa_list)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_qa_list)
    ViewPager mViewPager;

    private PagerFragmentAdapter adapter;
    /**
     * Copy of the latest tab list received, cleared and refilled on each callback so it always
     * mirrors the last non-null result.
     */
    private List<TabsBean> mList;

    /**
     * Tab titles and pages are kept index-aligned: entry i of both lists comes from tab i of
     * mList.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab selected again after a refresh; nothing in this class changes it from 0.
     */
    private int mTabPos = 0;
    /**
     * Mode read from the "flag" extra: 0 loads the top list, and any other value loads answers; it
     * is also passed to every page and decides the search flag.
     */
    private int mFlag = 0;

    @Override
    protected void bindView() {
        setBtnRight(R.mipmap.search_icon);
        mList = new ArrayList<>();
        // mFlag must already have been set by getBundleExtras at this point, otherwise the 0
        // branch is taken.
        if(mFlag == 0){
            setTitle(getString(R.string.list_str));
            mPresenter.getTopDate();
        }else{
            setTitle(getString(R.string.answer_str));
            mPresenter.getDate();
        }
}

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields 0, the list mode.
        mFlag = extras.getInt("flag",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_list;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getDateSuccess(List<TabsBean> beanList) {
        // A null result leaves the current tabs untouched, while an empty list clears them and
        // leaves the pager with no pages.
        if(beanList == null){
            return;
        }
        mList.clear();
        mList.addAll(beanList);
        // After the first result the existing adapter is reused: both lists are refilled in place,
        // the adapter is notified and set on the pager again, and the tab strip redraws before
        // mTabPos is selected.
        if (adapter != null) {
            titleList.clear();
            fragments.clear();
            for (int i = 0; i < mList.size(); i++) {
                titleList.add(mList.get(i).getTitle());
                fragments.add(QAListFragment.newInstance(mList.get(i).getId(),mFlag));
            }
            adapter.notifyDataSetChanged();
            mViewPager.setAdapter(adapter);
            tabLayout.notifyDataSetChanged();
            tabLayout.setCurrentTab(mTabPos);
        } else {
            //初始化
            titleList = new ArrayList<>();
            fragments = new ArrayList<>();

            for (int i = 0; i < mList.size(); i++) {
                titleList.add(mList.get(i).getTitle());
                fragments.add(QAListFragment.newInstance(mList.get(i).getId(),mFlag));
            }
            // On the first result the adapter is built over titleList and fragments, and the tab
            // strip is then bound to the pager.
            adapter = new PagerFragmentAdapter(this.getSupportFragmentManager(), titleList, fragments);
            mViewPager.setAdapter(adapter);
            // Keeps one page on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(1);
            tabLayout.setViewPager(mViewPager);
            // Tapping a tab moves the pager, and the page listener below does the reverse, so both
            // always show the same index.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    mViewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            //ViewPager滑动的监听
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Starts on the first tab; with an empty list there is no page to show.
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void getTopDateSuccess(List<TabsBean> beanList) {
        if(beanList == null){
            return;
        }
        mList.clear();
        mList.addAll(beanList);
        if (adapter != null) {
            titleList.clear();
            fragments.clear();
            for (int i = 0; i < mList.size(); i++) {
                titleList.add(mList.get(i).getTitle());
                fragments.add(QAListFragment.newInstance(mList.get(i).getId(),mFlag));
            }
            adapter.notifyDataSetChanged();
            mViewPager.setAdapter(adapter);
            tabLayout.notifyDataSetChanged();
            tabLayout.setCurrentTab(mTabPos);
        } else {
            //初始化
            titleList = new ArrayList<>();
            fragments = new ArrayList<>();

            for (int i = 0; i < mList.size(); i++) {
                titleList.add(mList.get(i).getTitle());
                fragments.add(QAListFragment.newInstance(mList.get(i).getId(),mFlag));
            }
            adapter = new PagerFragmentAdapter(this.getSupportFragmentManager(), titleList, fragments);
            mViewPager.setAdapter(adapter);
            mViewPager.setOffscreenPageLimit(1);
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
            //ViewPager滑动的监听
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick({R.id.rl_title_bar_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_bar_right:
                // Maps the mode to a search flag: mFlag 0 sends 9, and any other mFlag, say 1,
                // sends 8.
                int type = mFlag == 0? 9:8;
                Bundle bundle = new Bundle();
                bundle.putInt("flag",type);
                startActivity(SearchActivity.class,bundle);
                break;
        }
    }
}
