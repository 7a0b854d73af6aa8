/*
 * Shows a user's profile page: a collapsing header filled from the presenter's getHomePage result,
 * and a ViewPager of HomePageFragment tabs built from getTabs. bindView sets up the title bar and
 * header colours, wires pull-to-refresh and load-more, then requests the tabs, while onResume
 * requests the profile. The user id mId from the extras is the key for every presenter request and
 * is also handed to each tab fragment. mTabPos tracks the visible tab so refresh and load-more
 * reach that fragment. The header button toggles follow state on another user's page and opens
 * certification on the viewer's own page.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.ui.home.adapter.PagerFragmentAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.HomePageContract;
import com.quavifen.dianshangsjianghu.ui.mine.fragment.HomePageFragment;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.HomePagePresenter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class HomePageActivity extends BaseActivity<HomePagePresenter> implements HomePageContract.View
        , View.OnClickListener {

    /**
     * Read in bindView to pick the title: 1 and 2 choose different strings, and any other value
     * leaves the title unset; getBundleExtras overwrites it from the "flag" extra with the same
     * default of 2.
     */
    private int mFlag = 2;  //标题类型
    /**
     * Also sent unchanged to getTabs, membreAttention and getContact, and to every
     * HomePageFragment as it is created.
     */
    private String mId = "";    //用户ID用于请求网络接口
    /**
     * Last profile from getHomePageSuccess; stays null until a non-null response arrives, and the
     * click and follow handlers return early while it is null.
     */
    private UserInfo mUserInfo;
    @BindView(R.id.coll_home_page)
    CollapsingToolbarLayout coll;
    @BindView(R.id.appbar_home_page)
    AppBarLayout appbar;
    @BindView(R.id.tab_home_page)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_home_page_name)
    TextView tvName;
    @BindView(R.id.riv_home_page_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_mine_praised_num)
    TextView tvPraisedNum;// 获赞数量
    @BindView(R.id.tv_mine_follow_num)
    TextView tvFollowNum;// 关注数量
    @BindView(R.id.tv_mine_fans_num)
    TextView tvFansNum;// 粉丝数量
    @BindView(R.id.tv_home_page_apply_auth)
    TextView tvApplyAuth;//申请认证
    @BindView(R.id.tv_home_page_auth)
    TextView tvAuth;// 前往认证

    @BindView(R.id.tv_home_page_autograph)
    TextView tvAutograph;//个性签名
    @BindView(R.id.tv_home_page_auth2)
    TextView tvAuth2;//认证信息
    @BindView(R.id.tv_home_page_phone)
    TextView tvPhone;// 联系方式
    @BindView(R.id.iv_home_page_auth)
    ImageView ivAuth;//认证图标
    @BindView(R.id.tv_home_page_address)
    TextView tvAddress;//地址
    @BindView(R.id.vp_home_page)
    ViewPager mViewPager;
    @BindView(R.id.view_home_page1)
    View view1;
    @BindView(R.id.view_home_page2)
    View view2;
    @BindView(R.id.smar_manger_home_page)
    SmartRefreshLayout smManger;
    @BindView(R.id.inc_home_page_empty)
    View incEmpty;

    /**
     * Created on the first non-empty tab list; later tab lists reuse this instance and only
     * rebuild titleList and fragments.
     */
    private PagerFragmentAdapter adapter;
    /**
     * titleList and fragments stay index-aligned with mTabList: entry i is the title and the
     * fragment of tab i.
     */
    private List<String> titleList = new ArrayList<>();
    private List<TabsBean> mTabList;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Indexes mTabList and fragments; both the tab-select listener and the page-change listener
     * update it.
     */
    private int mTabPos = 0; //tab位置

    @Override
    protected void bindView() {
        // getTabsSuccess clears and refills this list in place rather than replacing it.
        mTabList = new ArrayList<>();
        if (mFlag == 1) {
            setTitle(getString(R.string.mine1_bt1_title_str));
        } else if (mFlag == 2) {
            setTitle(getString(R.string.home_page_str));
        }
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.color_2870F8));
        setBtnLeft(R.mipmap.white_back_icon);
        getTitleBar().setTitleTextColor(getResources().getColor(R.color.white));
        coll.setExpandedTitleColor(getResources().getColor(R.color.color_2870F8));
        coll.setCollapsedTitleTextColor(getResources().getColor(R.color.color_2870F8));
        // The header stays hidden until getHomePageSuccess receives a non-null profile.
        appbar.setVisibility(View.GONE);
        //监听AppBarLayout高度滑动的变化
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows more negative as the bar
                // collapses, so its absolute value is the distance scrolled. Example: with a total
                // scroll range of 400, an offset of -150 (150 < 200) gives the white tab style and
                // -250 gives the blue style; at exactly -200 neither branch runs and the current
                // colours stay.
                int totalScrollRange = Math.abs(verticalOffset);
                if (totalScrollRange < appBarLayout.getTotalScrollRange() / 2) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    tabLayout.setIndicatorColor(getResources().getColor(R.color.color_2870F8));
                    view1.setBackgroundColor(getResources().getColor(R.color.white));
                    view2.setBackgroundColor(getResources().getColor(R.color.white));
                    tabLayout.setTextUnselectColor(getResources().getColor(R.color.def_black));
                    tabLayout.setTextSelectColor(getResources().getColor(R.color.color_2870F8));
                } else if (totalScrollRange > appBarLayout.getTotalScrollRange() / 2) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    tabLayout.setIndicatorColor(getResources().getColor(R.color.white));
                    view1.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    view2.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    view2.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_C1D6FF));
                    tabLayout.setTextSelectColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Both callbacks act on the fragment at mTabPos; with no tabs loaded they only close both
        // indicators, so the spinner does not keep running.
        smManger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more also reloads the profile header, which refresh does not;
                // getHomePageSuccess closes both indicators when that response arrives.
                mPresenter.getHomePage(mId);
                if (mTabList != null && mTabList.size() > 0) {
                    // A tab with no id is requested as "", the type its fragment was created with.
                    String tabId = StringUtil.isFullDef(mTabList.get(mTabPos).getId(), "");
                    ((HomePageFragment) fragments.get(mTabPos)).getData(tabId, false, false);
                } else {
                    smManger.finishLoadMore();
                    smManger.finishRefresh();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mTabList != null && mTabList.size() > 0) {
                    String tabId = StringUtil.isFullDef(mTabList.get(mTabPos).getId(), "");
                    ((HomePageFragment) fragments.get(mTabPos)).getData(tabId, true, false);
                } else {
                    smManger.finishLoadMore();
                    smManger.finishRefresh();
                }
            }
        });
        // Tabs are requested once here, whereas the profile is requested on every onResume.
        mPresenter.getTabs(mId);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras fall back to flag 2 and an empty id.
        mFlag = extras.getInt("flag", 2);
        mId = extras.getString("id", "");
    }

    @Override
    protected void createPresenter() {
        // mPresenter is not constructed here; it is only given this activity as its view.
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    public void getHomePageSuccess(UserInfo userInfo) {
        // Indicators are closed before the null check, so even a null profile ends a pending
        // refresh or load-more.
        smManger.finishLoadMore();
        smManger.finishRefresh();
        if (userInfo == null) {
            return;
        }
        mUserInfo = userInfo;
        // Only a non-null profile reveals the header that bindView hid.
        appbar.setVisibility(View.VISIBLE);
        String name = StringUtil.isFullDef(userInfo.getNickname(), "");         //名称
        String header = StringUtil.isFullDef(userInfo.getAvatar(), "");         // 头像
        String praised = StringUtil.isFullDef(userInfo.getPraised_num(), "0");  //获赞数量
        String follow = StringUtil.isFullDef(userInfo.getFollow_num(), "0");    //关注数量
        String fans = StringUtil.isFullDef(userInfo.getFollowed_num(), "0");   //粉丝数量
        String autograph = StringUtil.isFullDef(userInfo.getSignature(), "");   //个性签名
        String address = StringUtil.isFullDef(userInfo.getAddress(), "");               //地址
        String phone = StringUtil.isFullDef(userInfo.getMoblie(), "");              //电话
        // Any value other than "0", which is also the default given to isFullDef, marks the
        // viewer's own profile.
        boolean oneself = !StringUtil.isFullDef(userInfo.getOneself(), "0").equals("0");  //是否自己
        String company = StringUtil.isFullDef(userInfo.getCompany_name(), "");  //公司名称
        String attention = StringUtil.isFullDef(userInfo.is_attention(), "0");  //是否关注
        tvName.setText(name);
        GlideUtils.toImgHeader(header, rivHeader);
        tvAutograph.setText(autograph);
        tvPraisedNum.setText(praised);
        tvFansNum.setText(fans);
        tvFollowNum.setText(follow);
        // The address is appended to the address2_str label, so the label shows even when the
        // address text is empty.
        tvAddress.setText(getString(R.string.address2_str) + address);

        // Status "1" and "2" each get a badge and certification text; on the own profile "3" and
        // "4" each set their own button text; every other value is shown as uncertified.
        String is_auth = StringUtil.isFullDef(userInfo.is_auth(), "0");  //认证状态
        // Status "1" shows auth1_str when company is empty and auth2_3_str with the company in
        // brackets otherwise; status "2" always adds the brackets, so an empty company gives text
        // ending in "()".
        if (is_auth.equals("1")) {
            if (StringUtil.isNullOrEmpty(company)) {
                tvAuth2.setText(getString(R.string.auth1_str));
            } else {
                tvAuth2.setText(getString(R.string.auth2_3_str) + "(" + company + ")");
            }
        } else if (is_auth.equals("2")) {
            tvAuth2.setText(getString(R.string.auth2_3_str) + "(" + company + ")");
        } else {
            tvAuth2.setText(getString(R.string.auth2_no_str));
        }
        // Hidden first, so a status other than "1" or "2" clears a badge left by an earlier
        // response; this method runs again on each resume and load-more.
        ivAuth.setVisibility(View.GONE);
        if (is_auth.equals("1")) {
            GlideUtils.toImg(R.mipmap.v_personal_icon, ivAuth);
            ivAuth.setVisibility(View.VISIBLE);
        } else if (is_auth.equals("2")) {
            GlideUtils.toImg(R.mipmap.v_company_icon, ivAuth);
            ivAuth.setVisibility(View.VISIBLE);
        }
        // On the own profile tvApplyAuth acts as the certification button; on another user's page
        // it shows follow state instead, and tvAuth is not changed in that branch.
        if (oneself) {
            tvApplyAuth.setVisibility(View.GONE);
            tvAuth.setVisibility(View.VISIBLE);
            if (is_auth.equals("1")) {
                // INVISIBLE rather than GONE keeps the space tvAuth takes up in the layout.
                tvAuth.setVisibility(View.INVISIBLE);
            } else if (is_auth.equals("2")) {
                tvAuth.setVisibility(View.INVISIBLE);
            } else if (is_auth.equals("3")) {
                tvApplyAuth.setVisibility(View.VISIBLE);
                tvApplyAuth.setText(getString(R.string.auth3_str));
                tvAuth.setVisibility(View.GONE);
            } else if (is_auth.equals("4")) {
                tvApplyAuth.setVisibility(View.VISIBLE);
                tvApplyAuth.setText(getString(R.string.auth4_str));
                tvAuth.setVisibility(View.GONE);
            } else {
                tvApplyAuth.setVisibility(View.VISIBLE);
                tvAuth.setVisibility(View.GONE);
            }
        } else {
            // Uses the same mapping as membreAttentionSuccess: "1" and "2" each show a followed
            // text, and any other value shows the follow prompt.
            if (attention.equals("1")) {
                tvApplyAuth.setText(getString(R.string.already_follow_str));
            } else if (attention.equals("2")) {
                tvApplyAuth.setText(getString(R.string.already_follow2_str));
            } else {
                tvApplyAuth.setText(getString(R.string.follow_str));
            }
        }
    }

    /**
     * Public hook that closes both refresh indicators; nothing in this class calls it.
     */
    public void finishSm() {
        smManger.finishRefresh();
        smManger.finishLoadMore();
    }

    @Override
    public void getTabsSuccess(List<TabsBean> tabsBeanList) {
        // A null or empty list only shows the empty view; mTabList, the fragments and the adapter
        // keep whatever an earlier response built.
        if (tabsBeanList == null || tabsBeanList.size() == 0) {
            incEmpty.setVisibility(View.VISIBLE);
        } else {
            incEmpty.setVisibility(View.GONE);
            mTabList.clear();
            mTabList.addAll(tabsBeanList);
            // On later responses the lists are rebuilt and the existing adapter is set on the
            // pager again; the listeners attached on the first response stay in place.
            if (adapter != null) {
                titleList.clear();
                fragments.clear();
                for (int i = 0; i < mTabList.size(); i++) {
                    titleList.add(mTabList.get(i).getTitle());
                    // Only the first tab's fragment is created with isRef true.
                    boolean isRef = i == 0;
                    String tabId = StringUtil.isFullDef(mTabList.get(i).getId(), "");
                    fragments.add(HomePageFragment.newInstance(tabId, mId, isRef));
                }
                adapter.notifyDataSetChanged();
                mViewPager.setAdapter(adapter);
                tabLayout.notifyDataSetChanged();
                tabLayout.setCurrentTab(0);
            } else {
                // The first response builds the lists, the adapter, the offscreen limit and both
                // listeners.
                titleList = new ArrayList<>();
                fragments = new ArrayList<>();
                for (int i = 0; i < mTabList.size(); i++) {
                    titleList.add(mTabList.get(i).getTitle());
                    boolean isRef = i == 0;
                    String tabId = StringUtil.isFullDef(mTabList.get(i).getId(), "");
                    fragments.add(HomePageFragment.newInstance(tabId, mId, isRef));
                }
                adapter = new PagerFragmentAdapter(getSupportFragmentManager(), titleList, fragments);
                mViewPager.setAdapter(adapter);
                // A limit above the tab count keeps every tab page alive; for example, 3 tabs give
                // a limit of 4.
                mViewPager.setOffscreenPageLimit(mTabList.size() + 1);
                tabLayout.setViewPager(mViewPager);
                tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Tab taps update mTabPos here, and swipes update it in onPageSelected.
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
                        // Each page change reloads that tab with both flags true, and mTabPos
                        // follows, so pull-to-refresh targets the visible fragment.
                        mTabPos = position;
                        tabLayout.setCurrentTab(position);
                        String tabId = StringUtil.isFullDef(mTabList.get(position).getId(), "");
                        ((HomePageFragment) fragments.get(position)).getData(tabId, true, true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Page 0 is already current after setAdapter, so this call does not fire
                // onPageSelected and does not load the first tab.
                mViewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void membreAttentionSuccess(String isAttention) {
        // A follow result that arrives before any profile has loaded is dropped.
        if (mUserInfo == null) {
            return;
        }
        // Stored on mUserInfo so its follow state matches the result; isAttention must not be
        // null, because equals is called on it next.
        mUserInfo.set_attention(isAttention);
        if (isAttention.equals("1")) {
            tvApplyAuth.setText(getString(R.string.already_follow_str));
        } else if (isAttention.equals("2")) {
            tvApplyAuth.setText(getString(R.string.already_follow2_str));
        } else {
            tvApplyAuth.setText(getString(R.string.follow_str));
        }
    }

    @Override
    public void getContactSuccess(ContactInfoBean contactInfoBean) {
        // A new dialog is built for each result, and contactInfoBean must not be null. A phone tap
        // inside the dialog passes its number to callPhone.
        ContactInfoDialog contactInfoDialog = new ContactInfoDialog(mContext);
        String phone = StringUtil.isFullDef(contactInfoBean.getMobile(), "");
        String wx = StringUtil.isFullDef(contactInfoBean.getWeixin(), "");
        String qq = StringUtil.isFullDef(contactInfoBean.getQq(), "");
        contactInfoDialog.setPhone(phone);
        contactInfoDialog.setWx(wx);
        contactInfoDialog.setQq(qq);
        contactInfoDialog.setHomePage(false);
        contactInfoDialog.setOnCallBack(new ContactInfoDialog.OnCallBack() {
            @Override
            public void onPhone(String s) {
                callPhone(s);
            }
        });
        contactInfoDialog.show();
    }

    @Override
    public void getContactFail() {
        // Shown when a contact lookup fails: onConfirm opens MemberCenterActivity and then
        // dismisses, and onCancel only dismisses.
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.content(getString(R.string.job_tip_vip_str));
        dialog.title(getString(R.string.tip_str));
        dialog.style(1);
        dialog.leftContent(getString(R.string.to_vip_str));
        dialog.rightContent(getString(R.string.konw_str));
        dialog.setOnCallBack(new CommonDialog.OnCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                startActivity(MemberCenterActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    @OnClick({R.id.tv_home_page_apply_auth, R.id.tv_hone_page_look_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_apply_auth:  //申请认证
                if (mUserInfo == null) {
                    return;
                }
                // On another user's page the tap toggles follow; on the own page it opens
                // UserAuthActivity with the current status, except status "3", where the tap does
                // nothing.
                String oneself = StringUtil.isFullDef(mUserInfo.getOneself(), "0");            //是否是自己 0 否
                if (oneself.equals("0")) {    //关注(取消关注)
                    mPresenter.membreAttention(mId);
                } else {    //认证
                    String is_auth = StringUtil.isFullDef(mUserInfo.is_auth(), "0");  //认证状态
                    if (!is_auth.equals("3")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("auth", is_auth);
                        startActivityIsLogin(UserAuthActivity.class, bundle);
                    }
                }
                break;
            case R.id.tv_hone_page_look_phone: //联系方式
                // The details come back through getContactSuccess, and getContactFail shows the
                // membership prompt instead.
                mPresenter.getContact(mId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the screen comes back to the foreground, so the header is
        // refreshed on every return.
        mPresenter.getHomePage(mId);
    }
}
