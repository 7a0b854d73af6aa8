/*
 * Shows the user's wallet balances and a two-tab ledger of income and expense entries that the
 * presenter loads page by page. Tab taps and page swipes are kept in step. Each page change,
 * pull-to-refresh or load-more calls getDate with the shared page counter and type code.
 * getDateSuccess drops replies that no longer match the current page and type, fills the balance
 * views, adds entries to one list used by both tabs, and hands that list to the current tab's
 * fragment. The two header buttons open WalletBtActivity with a flag saying which button was
 * pressed.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.TabEntity;
import com.quavifen.dianshangsjianghu.bean.WalletBean;
import com.quavifen.dianshangsjianghu.bean.WalletInfo;
import com.quavifen.dianshangsjianghu.bean.WalletLog;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyWalletContract;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.MyWalletFragment;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MyWalletPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletContract.View, View.OnClickListener {
    @BindView(R.id.view_my_wallet_top)
    LinearLayout viewTop;//头部布局
    @BindView(R.id.tv_my_wallet_money_total)
    TextView tvMoenys;//剩余余额
    @BindView(R.id.tv_my_wallet_money1)
    TextView tvMoney1;//分润
    @BindView(R.id.tv_my_wallet_money2)
    TextView tvMoney2;//冻结金额
    @BindView(R.id.tv_my_wallet_money3)
    TextView tvMoney3;//U豆
    @BindView(R.id.tv_my_wallet_usable_balance)
    TextView tvUsableBalance;//可用余额
    @BindView(R.id.tv_my_wallet_withdrawal)
    TextView tvWithdrawal;//提现
    @BindView(R.id.tv_my_wallet_recharge)
    TextView tvRecharge;//充值
    @BindView(R.id.tab_my_wallet_layout)
    CommonTabLayout tabLayout;//选项卡
    @BindView(R.id.vp_my_wallet_layout)
    ViewPager mViewPager;//viewPager
    @BindView(R.id.smar_my_wallet_manger)
    SmartRefreshLayout smManger;
    /**
     * Holds entries for the current tab only; a page-1 reply clears it, so switching tabs replaces
     * the other tab's rows.
     */
    private List<WalletLog> mList;// 明细
    /**
     * Next page to request; reset to 1 on a tab change or refresh, and raised by one only when an
     * accepted reply carries a log list.
     */
    private int mPage = 1;
    /**
     * Code sent with each request; pager position 0 maps to "1" and position 1 maps to "2".
     */
    private String mType = "1";//1进账2出账

    /**
     * Typed as Fragment but cast to MyWalletFragment when data is delivered; this one is built
     * with index 0 for income, the next with 1 for expense.
     */
    private Fragment myWalletFragment1;
    private Fragment myWalletFragment2;

    private ArrayList<String> mTitles;//选项卡文字容器
    private ArrayList<Fragment> fragments;//pagerFragment容器
    private PagerFragmentAdapter pagerFragmentAdapter;//pagerFragment适配器

    @Override
    protected int getLayoutId() {
        mIsHideTitlt = true;
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.my_wallet_str));
        setBtnLeft(R.mipmap.white_back_icon);
        getTitleBar().setTitleTextColor(getResources().getColor(R.color.white));
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        mList = new ArrayList<>();

        mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.income_str));
        mTitles.add(getString(R.string.expend_str));

        // Tab entities and fragments are added in the same order, so a tab position and a pager
        // position name the same page.
        fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(mTitles.get(0)));
        myWalletFragment1 = MyWalletFragment.newInstance(0);
        myWalletFragment2 = MyWalletFragment.newInstance(1);
        fragments.add(myWalletFragment1);
        mTabEntities.add(new TabEntity(mTitles.get(1)));
        fragments.add(myWalletFragment2);
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), mTitles, fragments);
        mViewPager.setAdapter(pagerFragmentAdapter);
        // A limit of 3 is more than the two pages present, so neither fragment is torn down while
        // the other page is shown.
        mViewPager.setOffscreenPageLimit(3);
        tabLayout.setTabData(mTabEntities);
        // Tab taps only move the pager; the page listener below switches the type and fetches, so
        // taps and swipes behave alike.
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
                // For example, swiping to position 1 sets type "2" and page 1 and asks for the
                // first expense page, and getDateSuccess then drops any late reply for type "1".
                if (position == 0) {
                    mType = "1";
                } else {
                    mType = "2";
                }
                // Moves the tab strip when the user swipes instead of tapping.
                tabLayout.setCurrentTab(position);
                mPage = 1;
                mPresenter.getDate(mPage, mType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);

        smManger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Sends mPage unchanged: after page 1 is accepted it is already 2, so this asks for
            // the next page without raising it here.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getDate(mPage, mType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getDate(mPage, mType);
            }
        });

        // Loads the first income page, using type "1" and page 1.
        mPage = 1;
        mPresenter.getDate(mPage, mType);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    /**
     * Both buttons open the same screen; the int extra "flag" is 0 for withdrawal and 1 for
     * recharge.
     */
    @OnClick({R.id.tv_my_wallet_withdrawal, R.id.tv_my_wallet_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_wallet_withdrawal:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("flag", 0);
                startActivity(WalletBtActivity.class, bundle1);
                break;
            case R.id.tv_my_wallet_recharge:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                startActivity(WalletBtActivity.class, bundle);
                break;
        }
    }

    /**
     * Receives the page and type the request was made with, and checks them against the current
     * state before showing anything.
     */
    @Override
    public void getDateSuccess(WalletBean walletBean, int page, String type) {
        // A reply asked for before a tab switch or a refresh is dropped; the newer request's reply
        // finishes the indicators.
        if (page != mPage || !type.equals(mType)) {
            return;
        }
        // Both indicators are finished on every accepted reply, because nothing records whether a
        // refresh or a load-more made the request.
        smManger.finishRefresh();
        smManger.finishLoadMore();
        if (walletBean != null) {
            WalletInfo info = walletBean.getInfo();
            String allWallet = StringUtil.isFullDef(info.getTotal_assets(), "0.00");
            String wallet = StringUtil.isFullDef(info.getWallet(), "0.00");
            String share_profit = StringUtil.isFullDef(info.getShare_profit(), "0.00");
            String frozen_amount = StringUtil.isFullDef(info.getFrozen_amount(), "0.00");
            String arena_coin = StringUtil.isFullDef(info.getArena_coin(), "0.00");
            //money因为是字符串，防止异常情况数据为null,故封装一个空处理的公共方法，为null时赋予赋予默认值
            tvMoenys.setText(allWallet);
            tvUsableBalance.setText(wallet);
            tvMoney1.setText(share_profit);
            tvMoney2.setText(frozen_amount);
            tvMoney3.setText(arena_coin);
            // Page 1 starts the list over, so a refresh or tab switch replaces rows instead of
            // appending; for example, a page-1 reply with 10 entries leaves 10 and sets mPage to
            // 2, then a page-2 reply with 10 more leaves 20 and sets mPage to 3.
            if (mPage == 1) {
                mList.clear();
            }
            // A null log leaves mPage as it is, so the next load-more asks for the same page
            // again.
            if (walletBean.getLog() != null) {
                mPage = mPage + 1;
                mList.addAll(walletBean.getLog());
            }
            // Passes the whole accumulated list to the fragment for the current type, with 0 for
            // income and 1 for expense.
            if (mType.equals("1")) {
                ((MyWalletFragment) myWalletFragment1).getData(0, mList);
            } else {
                ((MyWalletFragment) myWalletFragment2).getData(1, mList);
            }

        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
