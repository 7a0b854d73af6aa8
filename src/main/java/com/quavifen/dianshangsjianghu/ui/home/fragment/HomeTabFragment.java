/*
 * Shows one tab of the home feed, and the tab's kind comes from comparing the title passed to
 * newInstance with string resources: a follow tab with a strip of followed users, a small-video
 * grid, a video list, a Q&A list with its header buttons, a hot list, or a generic list. initData
 * binds the matching adapter and asks the presenter for page mPage. The presenter answers through
 * the HomeTabContract.View callbacks, which update mArticleList and refresh whichever adapter the
 * tab built. Row taps open detail screens or send like, follow, close-advert, shield and block
 * requests, and their success callbacks patch the list by position. A single VideoView is moved
 * between rows for inline playback: mCusVideo holds the playing position, and stopVideo releases
 * the player whenever a page arrives, the row scrolls away or the fragment pauses.
 */
package com.quavifen.dianshangsjianghu.ui.home.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.HomeInfoBean;
import com.quavifen.dianshangsjianghu.bean.IndexAttentionBean;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.bean.TabTitle;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.QAListActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ReleaseActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.HomeCurrencyAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.HomeTabUserAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ListAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.SmallVideoAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.VideoAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.HomeTabContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.HomeTabPresenter;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.video.VideoUtils;
import com.quavifen.dianshangsjianghu.util.video.cache.ProxyVideoCacheManager;
import com.quavifen.dianshangsjianghu.widget.popupwindow.ClosePopupView;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends BaseFragment<HomeTabPresenter> implements HomeTabContract.View, View.OnClickListener {

    @BindView(R.id.rec_home_tab_one)
    RecyclerView recOne;
    @BindView(R.id.view_home_tab_one)
    View viewOne;
    @BindView(R.id.lin_home_tab_que)
    LinearLayout linTabQue;
    @BindView(R.id.view_home_tab_que)
    View viewQue;
    @BindView(R.id.rec_home_tab_two)
    RecyclerView recTwo;
    @BindView(R.id.smar_home_tab)
    SmartRefreshLayout smarHome;
    /**
     * Followed users for the horizontal strip in recOne; only indexAttentionSuccess fills it.
     */
    private List<MembeInfo2> mUserList;
    private List<TabsBean> mListBeanList;
    private List<HomeInfoBean> mHomeInfoList;
    /**
     * Rows of the current tab, page after page. Every row adapter is built from it, and the
     * callbacks index into it by adapter position, so its order must match what the adapter shows.
     */
    private List<IndexBean> mArticleList;
    /**
     * Advert rows whose close request is in flight, keyed by the row position at the time of the
     * request; the close-icon handlers fill it and closeAdvertSuccess drains it.
     */
    private SparseArray<IndexBean> mClosing = new SparseArray<>();
    private HomeTabUserAdapter homeTabUserAdapter;
    private SmallVideoAdapter smallVideoAdapter;
    private HomeCurrencyAdapter homeCurrencyAdapter;
    private VideoAdapter videoAdapter;
    private ListAdapter listAdapter;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Full-screen viewer for row pictures; it also gets the first chance at the back key in
     * onBackPressedSupport.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * The one player reused for every inline video row; it is moved into the container of the
     * tapped row.
     */
    private VideoView mVideoView; //普通播放器

    /**
     * Adapter position of the row that currently holds mVideoView, or -1 when no row does. The
     * player's idle state and play failures reset it, and the scroll listener compares it with the
     * visible positions.
     */
    private int mCusVideo = -1;
    /**
     * Captured once in initVideo from recTwo. The small-video tab uses a GridLayoutManager, which
     * extends LinearLayoutManager, so the cast also holds there.
     */
    private LinearLayoutManager mLinearManager;

    /**
     * Next page to request; it is set to 1 before a full reload and advanced only after a non-null
     * page arrives.
     */
    private int mPage;
    private int mTabFlag;
    /**
     * Tab title that selects layout and behaviour; it is compared by text with localized string
     * resources.
     */
    private String mTabs;

    /**
     * The keys written here must match the ones read back in getBundleExtras.
     */
    public static Fragment newInstance(int tabflag, String tabs) {
        HomeTabFragment homeTabFragment = new HomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabflag", tabflag);
        bundle.putString("tabs", tabs);
        homeTabFragment.setArguments(bundle);
        return homeTabFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    /**
     * Order matters: the lists must exist before any adapter is built from them, and the player
     * before a row can start it. initVideo runs last because it reads the layout manager that
     * initData's adapter setup installs on recTwo.
     */
    @Override
    protected void initView() {
        iwHelper = ImageWatcherHelper.with(_mActivity, new GlideSimpleLoader());
        initList();
        initVideoView();
        mPage = 1;
        initData(true);
        // Pull-to-refresh restarts at page 1, while load-more keeps mPage, which already points
        // past the last page received. Both pass false for isReset, unlike the first load.
        smarHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                initData(false);
            }
        });
        initVideo();
    }

    /**
     * Public entry for a full reload from page 1, the same as the first load in initView.
     */
    public void getData() {
        mPage = 1;
        initData(true);
    }

    /**
     * Each branch makes the tab's views visible and builds or refreshes its adapter before the
     * request, so listeners and the empty view are ready, and then requests page mPage. Branches
     * are chosen by string equality with localized resources, so mTabs must carry exactly the text
     * those resources hold.
     */
    private void initData(boolean isReset) {
        // The follow tab also shows the divider and asks for followed users through
        // indexAttention, which is answered in indexAttentionSuccess.
        if (mTabs.equals(getString(R.string.follow_str))) {
            recTwo.setVisibility(View.VISIBLE);
            initUserAdapter();
            initHomeCurrencyAdapter(true);
            viewOne.setVisibility(View.VISIBLE);
            mPresenter.getHomeInfo(mTabFlag, mPage, isReset);
            mPresenter.indexAttention();
        } else if (mTabs.equals(getString(R.string.small_video_str))) {
            recTwo.setVisibility(View.VISIBLE);
            initSmallVideoAdapter();
            mPresenter.getHomeInfo(mTabFlag, mPage, isReset);
        } else if (mTabs.equals(getString(R.string.video_str))) {
            recTwo.setVisibility(View.VISIBLE);
            initVideoAdapter();
            mPresenter.getHomeInfo(mTabFlag, mPage, isReset);
        } else if (mTabs.equals(getString(R.string.qanda_str))) {
            // Reveals the header row with the ask, answer and ranking buttons that onClick
            // handles.
            linTabQue.setVisibility(View.VISIBLE);
            viewQue.setVisibility(View.VISIBLE);
            recTwo.setVisibility(View.VISIBLE);
            initHomeCurrencyAdapter(false);
            mPresenter.getHomeInfo(mTabFlag, mPage, isReset);
        } else if (mTabs.equals(getString(R.string.hot_list_str))) {
            recTwo.setVisibility(View.VISIBLE);
            initListAdapter();
            mPresenter.getHomeInfo(mTabFlag, mPage, isReset);
        } else {
            recTwo.setVisibility(View.VISIBLE);
            initHomeCurrencyAdapter(false);
            mPresenter.getHomeInfo(mTabFlag, mPage, isReset);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Defaults are tab flag 1 and an empty title, which matches no named tab and so falls to
        // the generic list.
        mTabFlag = extras.getInt("tabflag", 1);
        mTabs = extras.getString("tabs", "");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RefreshEvent event) {
        super.eventBus(event);
        Bundle bundle = (Bundle) event.getData();
        int tag = event.what;

    }

    /**
     * Only connects mPresenter to this view; mPresenter must already exist when this runs.
     */
    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    /**
     * Both refresh indicators are closed first, whatever the result, and the player is released
     * because row positions are about to change. A null page returns before mPage moves, so the
     * next load-more asks for the same page again. Example: with mPage 1 the list is cleared, the
     * new rows are added and mPage becomes 2; a later load-more requests page 2 and appends to the
     * list.
     */
    @Override
    public void getHomeInfoSuccess(List<IndexBean> articleList) {
        smarHome.finishLoadMore();
        smarHome.finishRefresh();
        stopVideo();
        if (null == articleList) return;
        if (null != articleList && mPage == 1) mArticleList.clear();
        mPage++;
        mArticleList.addAll(articleList);
        // Picks the adapter by the same titles as initData; that method already built it, so these
        // calls only refresh it.
        if (mTabs.equals(getString(R.string.small_video_str))) {
            initSmallVideoAdapter();
        } else if (mTabs.equals(getString(R.string.video_str))) {
            initVideoAdapter();
        } else if (mTabs.equals(getString(R.string.hot_list_str))) {
            initListAdapter();
        } else {
            initHomeCurrencyAdapter(mTabs.equals(getString(R.string.follow_str)));
        }
    }

    /**
     * pos is the row the close was requested for; the item recorded for it then is removed by
     * identity, so a list reloaded while the request was in flight is left as it is.
     */
    @Override
    public void closeAdvertSuccess(int pos, boolean isSmallVideo) {
        // get returns null when nothing was recorded for pos; the entry is dropped so the map
        // keeps only requests still in flight.
        IndexBean item = mClosing.get(pos);
        mClosing.remove(pos);
        // Small-video closes come only from the grid. Other closes come from the video adapter or
        // the general adapter, and a tab builds at most one of those two, so a non-null
        // videoAdapter means the video tab.
        if (isSmallVideo) {
            mArticleList.remove(item);
            smallVideoAdapter.notifyDataSetChanged();
        } else {
            mArticleList.remove(item);
            if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
            else homeCurrencyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void membreAttentionSuccess(String memberId, String flag, boolean video) {
        // Every row by the same member gets the new attention flag, and a null id is compared as
        // "0". In the video tab the loop stops after refreshing the first match; the general list
        // keeps going and refreshes each matching row.
        for (int i = 0; i < mArticleList.size(); i++) {
            String id = StringUtil.isFullDef(mArticleList.get(i).getMember_id(), "0");
            if (id.equals(memberId)) {
                mArticleList.get(i).set_attention(flag);
                if (video) {
                    videoAdapter.notifyItemChanged(i);
                    return;
                }
                homeCurrencyAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void toLikeSuccess(int pos, boolean video) {
        // A null is_like counts as "0", meaning not liked. A liked row becomes unliked and loses
        // one like, never going below 0; an unliked row becomes liked and gains one. Example:
        // like_num "5" with is_like "1" becomes "4" with "0", and the next success gives "5" with
        // "1".
        if (!StringUtil.isFullDef(mArticleList.get(pos).is_like(), "0").equals("0")) {
            int count = StringUtil.getInt(mArticleList.get(pos).getLike_num(), 1);
            if (count >= 1) count--;
            mArticleList.get(pos).set_like("0");
            mArticleList.get(pos).setLike_num(count + "");
        } else {
            int count = StringUtil.getInt(mArticleList.get(pos).getLike_num(), 0);
            count++;
            mArticleList.get(pos).set_like("1");
            mArticleList.get(pos).setLike_num(count + "");
        }
        if (video) videoAdapter.notifyItemChanged(pos);
        else homeCurrencyAdapter.notifyItemChanged(pos);
    }

    @Override
    public void indexAttentionSuccess(IndexAttentionBean indexAttentionBean) {
        // The strip is rebuilt from scratch on each call; a null or empty member list hides recOne
        // rather than showing an empty row.
        mUserList.clear();
        if (null != indexAttentionBean.getMembe_info() && indexAttentionBean.getMembe_info().size() > 0) {
            recOne.setVisibility(View.VISIBLE);
            mUserList.addAll(indexAttentionBean.getMembe_info());
            initUserAdapter();
        } else {
            recOne.setVisibility(View.GONE);
        }

    }

    @Override
    public void shieldSuccess(int position, String type) {
        // Only close reasons "1" and "4" drop the row at position; other reasons leave the list as
        // it is. The video tab notifies its adapter, and any other tab hands the list back to the
        // general adapter with setNewData.
        if (type.equals("1") || type.equals("4")) {
            mArticleList.remove(position);
            if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
            else homeCurrencyAdapter.setNewData(mArticleList);
        }
    }

    /**
     * 缓存视频
     *
     * @param url
     */
    @Override
    public void cacheVideo(String url) {
        // Only the call on the cache proxy happens here; the proxied URL it returns is not kept.
        ProxyVideoCacheManager.getProxy(_mActivity).getProxyUrl(url);
    }

    @Override
    public void pullBlackSuccess() {
        // Blocking a member reloads the whole list from page 1 with reset, rather than removing
        // rows locally.
        mPage = 1;
        initData(true);
    }


    /**
     * Shows a popup of close reasons next to the tapped close icon, and the choice decides the
     * request. Reasons "1", "2" and "4" send a shield request for row pos with the row type ("1"
     * when missing). Reason "3" blocks the member, and any other value does nothing.
     */
    @Override
    public void getArticleCloseTitle(int pos, List<TabTitle> data, String id, String memberId, View view) {
        ClosePopupView closePopupView = new ClosePopupView(_mActivity, data);
        closePopupView.setOnCallBack(new ClosePopupView.OnCallBack() {
            @Override
            public void onClick(String type, String closeType) {
                if (type.equals("1") || type.equals("2") || type.equals("4")) {
                    String type_name = StringUtil.isFullDef(mArticleList.get(pos).getType(), "1");
                    String shieldType = "";
                    // shieldType is filled only for reason "2" and comes from the row type: "9"
                    // gives "4", "7" or "8" gives "5", and anything else gives "2". For reasons
                    // "1" and "4" it stays empty. Example: reason "2" on a type "8" row sends
                    // shieldType "5".
                    if (type.equals("2")) {
                        if (type_name.equals("9")) {
                            shieldType = "4";
                        } else if (type_name.equals("7") || type_name.equals("8")) {
                            shieldType = "5";
                        } else {
                            shieldType = "2";
                        }
                    }
                    mPresenter.shield(pos, type_name, memberId, type, id, closeType, shieldType);
                } else if (type.equals("3")) {
                    mPresenter.pullBlack(memberId);
                }
            }
        });
        // Anchored to the tapped view, opening to its left and shifted up by 40.
        new XPopup.Builder(_mActivity)
                .atView(view)
                .popupPosition(PopupPosition.Left)//手动指定弹出的方向
                .offsetY(-40)
                .asCustom(closePopupView)
                .show();
    }


    /**
     * Built once on the first call as a horizontal, non-nested list over mUserList; later calls
     * only hand the same list back with setNewData.
     */
    private void initUserAdapter() {
        if (homeTabUserAdapter == null) {
            recOne.setHasFixedSize(true);
            recOne.setNestedScrollingEnabled(false);
            recOne.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
            homeTabUserAdapter = new HomeTabUserAdapter(mUserList);
            homeTabUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.riv_home_tab_user_header) {
                        String memberId = StringUtil.isFullDef(mUserList.get(position).getMember_id(), "0");
                        // A null id becomes "0". Ids "0" and "-1" open nothing, and any other id
                        // opens that member's home page.
                        if (!memberId.equals("-1") && !memberId.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", memberId);
                            startActivityIsLogin(HomePageActivity.class, bundle);
                        }
                    }
                }
            });
            recOne.setAdapter(homeTabUserAdapter);
        } else {
            homeTabUserAdapter.setNewData(mUserList);
        }
    }

    /**
     * Two-column grid, built on the first call and only notified after that; the empty view shows
     * while mArticleList has no rows.
     */
    private void initSmallVideoAdapter() {
        if (smallVideoAdapter == null) {
            recTwo.setHasFixedSize(true);
            recTwo.setNestedScrollingEnabled(false);
            recTwo.setLayoutManager(new GridLayoutManager(_mActivity, 2));
            smallVideoAdapter = new SmallVideoAdapter(mArticleList);
            smallVideoAdapter.setEmptyView(View.inflate(getActivity(), R.layout.layout_content_empty, null));
            smallVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // is_advert, "0" when null, is passed on as source to the player screen.
                    String source = StringUtil.isFullDef(mArticleList.get(position).is_advert(), "0");
                    // The close icon always goes through closeAdvert with the small-video flag,
                    // after recording the row so closeAdvertSuccess can remove that exact item.
                    if (view.getId() == R.id.iv_item_small_video_close) {
                        String id = StringUtil.isFullDef(mArticleList.get(position).getAdvert_id(), "");
                        mClosing.put(position, mArticleList.get(position));
                        mPresenter.closeAdvert(true, position, "1", id, "");
                    } else if (view.getId() == R.id.rel_item_small_video_main) {
                        // Opens the small-video screen. A missing member id is sent as "-1", and
                        // the cover is empty when the row has no video_list_info.
                        String id = StringUtil.isFullDef(mArticleList.get(position).getId(), "");
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "-1");
                        String videoUrl = StringUtil.isFullDef(mArticleList.get(position).getVideo_list());
                        String cover = "";
                        if (null != mArticleList.get(position).getVideo_list_info())
                            cover = StringUtil.isFullDef(mArticleList.get(position).getVideo_list_info().getVideo_list_cover(), "");
                        Bundle bundle = new Bundle();
                        bundle.putString("videoCover", cover);
                        bundle.putString("videoUrl", videoUrl);
                        bundle.putString("id", id);
                        bundle.putString("memberId", memberId);
                        bundle.putString("source", source);
                        startActivity(SmallVideoActivity.class, bundle);

                    }
                }
            });
            recTwo.setAdapter(smallVideoAdapter);
        } else {
            smallVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Vertical list for the video tab, built on the first call and only notified after that. Its
     * click handler routes taps on the row body, comment count, close, follow, share, like and
     * inline play.
     */
    private void initVideoAdapter() {
        if (videoAdapter == null) {
            recTwo.setHasFixedSize(true);
            recTwo.setNestedScrollingEnabled(false);
            recTwo.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            videoAdapter = new VideoAdapter(mArticleList);
            View emptyView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_content_empty, null, false);
            videoAdapter.setEmptyView(emptyView);
            videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String id = StringUtil.isFullDef(mArticleList.get(position).getId(), "");
                    // The row body and the comment count both open VideoActivity; isToComm is true
                    // only for the comment count.
                    if (view.getId() == R.id.lin_item_video_main || view.getId() == R.id.lin_item_video_comment_num) {
                        boolean isComm = false;
                        if (view.getId() == R.id.lin_item_video_comment_num)
                            isComm = true;
                        String source = StringUtil.isFullDef(mArticleList.get(position).is_advert(), "0");
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "-1");
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("memberId", memberId);
                        bundle.putBoolean("isToComm", isComm);
                        bundle.putString("source", source);
                        startActivity(VideoActivity.class, bundle);
                    } else if (view.getId() == R.id.iv_item_video_close) {
                        String source = StringUtil.isFullDef(mArticleList.get(position).is_advert(), "0");
                        String title = StringUtil.isFullDef(mArticleList.get(position).getType_name(), "");
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "0");
                        // Advert rows (source not "0") close directly through closeAdvert.
                        // Ordinary rows first fetch close reasons with type "8", and those come
                        // back through getArticleCloseTitle.
                        if (!source.equals("0")) {
                            mClosing.put(position, mArticleList.get(position));
                            mPresenter.closeAdvert(false, position, "1", StringUtil.isFullDef(mArticleList.get(position).getAdvert_id(), ""), "");
                        } else {
                            mPresenter.getArticleCloseTitle(position, id, memberId, view, "8");
                        }
                    } else if (view.getId() == R.id.tv_item_video_follow) {
                        if (mArticleList.size() == 0) return;
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "0");
                        // The trailing true makes membreAttentionSuccess refresh through the video
                        // adapter.
                        mPresenter.membreAttention(memberId, position, true);
                    } else if (view.getId() == R.id.tv_item_video_share_num) {
                        String type = StringUtil.isFullDef(mArticleList.get(position).getType(), "1");
                        // The fixed share arguments "2", "5" and "8" are the same ones the general
                        // list computes for a type "8" row.
                        SharePopupView sharePopupView = new SharePopupView(_mActivity, true, "2", id, "5", "8");
                        new XPopup.Builder(_mActivity).moveUpToKeyboard(false).asCustom(sharePopupView).show();
                    } else if (view.getId() == R.id.lin_item_video_like_num) {
                        mPresenter.toLike(position, id, true);
                    } else if (view.getId() == R.id.prepare_view) {
                        // Inline play: tapping the row that is already playing does nothing, and a
                        // different playing row is released first. The player is added at index 0
                        // of this row's container, below the container's other children, and the
                        // row's PrepareView joins the controller. The URL goes through the cache
                        // proxy. Any exception, such as a row whose views are not found, clears
                        // mCusVideo so the next tap can try again.
                        try {
                            if (mCusVideo == position) return;
                            if (mCusVideo != -1) {
                                stopVideo();
                            }
                            mCusVideo = position;
                            PrepareView prepareView = (PrepareView) videoAdapter.getViewByPosition(recTwo, position, R.id.prepare_view);
                            final FrameLayout playerContainer = (FrameLayout) videoAdapter.getViewByPosition(recTwo, position, R.id.player_container);
                            String proxyUrl = ProxyVideoCacheManager.getProxy(_mActivity).getProxyUrl(mArticleList.get(position).getVideo_list());
                            mVideoView.setUrl(proxyUrl);
                            mController.addControlComponent(prepareView, true);
                            // A View can have only one parent, so the player must leave its
                            // previous row before addView.
                            VideoUtils.removeViewFormParent(mVideoView);
                            playerContainer.addView(mVideoView, 0);
                            mVideoView.start();
                        } catch (Exception e) {
                            mCusVideo = -1;
                        }
                    }
                }
            });
            recTwo.setAdapter(videoAdapter);
        } else {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hot-list adapter: a vertical list with an empty view and no click handling, built on the
     * first call and only notified after that.
     */
    private void initListAdapter() {
        if (listAdapter == null) {
            recTwo.setHasFixedSize(true);
            recTwo.setNestedScrollingEnabled(false);
            recTwo.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            listAdapter = new ListAdapter(mArticleList);
            listAdapter.setEmptyView(View.inflate(getActivity(), R.layout.layout_content_empty, null));
            recTwo.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops inline playback once the playing row leaves the screen, unless the player is full
     * screen.
     */
    private void initVideo() {
        mLinearManager = (LinearLayoutManager) recTwo.getLayoutManager();
        recTwo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null == mVideoView) return;
                if (mLinearManager == null) return;
                int childCount = mLinearManager.getChildCount();
                int itemCount = mLinearManager.getItemCount();
                int first = mLinearManager.findFirstVisibleItemPosition();
                // Example: first 3 with 4 attached children gives last 6, so a video playing at
                // position 8 is off screen and is released. childCount counts attached children,
                // so partly visible rows count as on screen.
                int last = first + childCount - 1;
                int curPlayPos = mCusVideo;
                if (curPlayPos < 0) {
                    return;
                }
                if (curPlayPos < first || curPlayPos > last) {
                    if (mVideoView != null && mVideoView.isPlaying() && !mVideoView.isFullScreen()) {
                        stopVideo();
                    }
                }
            }
        });
    }

    /**
     * One player and one controller serve the whole fragment. The error, completion, title,
     * playback-bar and gesture layers are attached once, and orientation handling by the
     * controller is turned on.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //释放后重置状态
                if (playState == VideoView.STATE_IDLE) {
                    // Once released, the player leaves its row and no row counts as playing, so a
                    // tap on that same row can start it again.
                    VideoUtils.removeViewFormParent(mVideoView);
                    mCusVideo = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    /**
     * Used by the follow, Q&A and generic tabs. isFollow takes effect only when the adapter is
     * first built. Later calls ignore it, attach the image helper if the adapter has none, and
     * hand mArticleList back with setNewData.
     */
    private void initHomeCurrencyAdapter(boolean isFollow) {
        if (homeCurrencyAdapter == null) {
            recTwo.setHasFixedSize(true);
            recTwo.setNestedScrollingEnabled(false);
            recTwo.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            homeCurrencyAdapter = new HomeCurrencyAdapter(mArticleList);
            homeCurrencyAdapter.setmIsAtt(isFollow);
            if (iwHelper != null) {
                homeCurrencyAdapter.setIwHelper(iwHelper);
            }
            homeCurrencyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // In the Q&A tab the target id comes from getIds and elsewhere from getId. A
                    // missing id becomes "0" and a missing type becomes "1".
                    String firstId = StringUtil.isFullDef(mArticleList.get(position).getId(), "0");
                    String id = mTabs.equals(getString(R.string.qanda_str)) ?
                            StringUtil.isFullDef(mArticleList.get(position).getIds(), "0") :
                            firstId;
                    String type = StringUtil.isFullDef(mArticleList.get(position).getType(), "1");
                    if (view.getId() == R.id.iv_item_currency_close ||
                            view.getId() == R.id.iv_item_currency_close2 ||
                            view.getId() == R.id.iv_item_currency_close3) {
                        String source = StringUtil.isFullDef(mArticleList.get(position).is_advert(), "0");
                        String title = StringUtil.isFullDef(mArticleList.get(position).getType_name(), "");
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "0");
                        // As in the video list, adverts close directly, but other rows fetch close
                        // reasons using the row's own type.
                        if (!source.equals("0")) {
                            mClosing.put(position, mArticleList.get(position));
                            mPresenter.closeAdvert(false, position, "1", StringUtil.isFullDef(mArticleList.get(position).getAdvert_id(), ""), "");
                        } else {
                            mPresenter.getArticleCloseTitle(position, id, memberId, view, type);
                        }
                    } else if (view.getId() == R.id.lin_home_page_share ||
                            view.getId() == R.id.lin_home_currency_main ||
                            view.getId() == R.id.lin_home_currency_pics ||
                            view.getId() == R.id.view_home_currency_pics ||
                            view.getId() == R.id.rec_home_currency_pics ||
                            view.getId() == R.id.lin_item_currency_comment_num) {
                        boolean isComm = false;
                        // Marks the row as watched before leaving; onResume notifies this adapter,
                        // so the row shows as watched on return.
                        mArticleList.get(position).set_watch("1");

                        if (view.getId() == R.id.lin_item_currency_comment_num)
                            isComm = true;
                        // A tap on a forwarded post's share block opens the forwarded target, with
                        // id and type taken from forward_info. An empty type matches no branch
                        // below and opens the article screen.
                        if (view.getId() == R.id.lin_home_page_share && mArticleList.get(position).getForward_info() != null) {
                            id = StringUtil.isFullDef(mArticleList.get(position).getForward_info().getAims_id(), "");
                            type = StringUtil.isFullDef(mArticleList.get(position).getForward_info().getShare_type(), "");
                        }
                        String title = StringUtil.isFullDef(mArticleList.get(position).getType_name(), "");
                        String follow = StringUtil.isFullDef(mArticleList.get(position).is_attention());
                        String source = StringUtil.isFullDef(mArticleList.get(position).is_advert(), "0");

                        // Type picks the screen: "8" opens VideoActivity and "7"
                        // SmallVideoActivity, "9" an answer, "10" a job, "11" a service, "12" a
                        // course (passed as course_id), "13" an article in answer mode. Any other
                        // type opens the article screen with author, follow and tab details.
                        if (type.equals("7") || type.equals("8")) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isToComm", isComm);
                            String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "-1");
                            String videoUrl = StringUtil.isFullDef(mArticleList.get(position).getVideo_list());
                            String cover = "";
                            if (null != mArticleList.get(position).getVideo_list_info())
                                cover = StringUtil.isFullDef(mArticleList.get(position).getVideo_list_info().getVideo_list_cover(), "");
                            bundle.putString("videoCover", cover);
                            bundle.putString("videoUrl", videoUrl);
                            bundle.putString("id", id);
                            bundle.putString("memberId", memberId);
                            bundle.putString("source", source);
                            if (type.equals("8"))
                                startActivity(VideoActivity.class, bundle);
                            else
                                startActivity(SmallVideoActivity.class, bundle);
                        } else if (type.equals("9")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(AnswerDetailActivity.class, bundle);
                        } else if (type.equals("10")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(JobDetailActivity.class, bundle);
                        } else if (type.equals("11")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(EBServiceDetailActivity.class, bundle);
                        } else if (type.equals("12")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("course_id", id);
                            startActivity(CourseDetailActivity.class, bundle);
                        } else if (type.equals("13")) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAnswInfo", true);
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isComm);
                            startActivity(ArticleDetailActivity.class, bundle);
                        } else {
                            Intent intent = new Intent(_mActivity, ArticleDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", type);
                            bundle.putString("title", title);
                            bundle.putString("time", "");
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isComm);
                            bundle.putString("name", mArticleList.get(position).getNickname());
                            bundle.putString("follow", follow);
                            bundle.putString("source", source);
                            bundle.putString("header", StringUtil.isFullDef(mArticleList.get(position).getAvatar(), ""));
                            bundle.putInt("flag", mTabFlag);
                            intent.putExtras(bundle);
                            startActivity(ArticleDetailActivity.class, bundle);
                        }
                    } else if (view.getId() == R.id.tv_item_currency_share_num) {
                        // Share arguments depend on the row type. Example: type "9" gives share
                        // "5", aims "4" and an empty platform. Type "7" or "8" gives share "2",
                        // aims "5" and the type as platform. Any other type gives share "2", aims
                        // "2" and the type as platform.
                        String share_type = StringUtil.isFullDef(mArticleList.get(position).getType(), "1");
                        String platform = "";
                        String aims_type = "";
                        String share = "2";
                        if (share_type.equals("9")) {
                            aims_type = "4";
                            share = "5";
                            platform = "";
                        } else if (share_type.equals("7") || share_type.equals("8")) {
                            aims_type = "5";
                            platform = share_type;
                        } else {
                            aims_type = "2";
                            platform = share_type;
                        }

                        if (share_type.equals("9")) share = "5";
                        SharePopupView sharePopupView = new SharePopupView(_mActivity, true, share, id, aims_type, platform);
                        new XPopup.Builder(_mActivity).moveUpToKeyboard(false).asCustom(sharePopupView).show();

                    } else if (view.getId() == R.id.tv_item_currency_follow) {
                        if (mArticleList.size() == 0) return;
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "0");
                        // false makes membreAttentionSuccess refresh through this adapter.
                        mPresenter.membreAttention(memberId, position, false);
                    } else if (view.getId() == R.id.tv_item_currency_like_num) {
                        mPresenter.toLike(position, id, false);
                    } else if (view.getId() == R.id.prepare_view) {
                        // Same inline-play steps as the video list, but the row's views are looked
                        // up through this adapter.
                        try {
                            if (mCusVideo == position) return;
                            if (mCusVideo != -1) {
                                stopVideo();
                            }
                            mCusVideo = position;
                            PrepareView prepareView = (PrepareView) homeCurrencyAdapter.getViewByPosition(recTwo, position, R.id.prepare_view);
                            final FrameLayout playerContainer = (FrameLayout) homeCurrencyAdapter.getViewByPosition(recTwo, position, R.id.player_container);
                            String proxyUrl = ProxyVideoCacheManager.getProxy(_mActivity).getProxyUrl(mArticleList.get(position).getVideo_list());
                            mVideoView.setUrl(proxyUrl);
                            mController.addControlComponent(prepareView, true);
                            VideoUtils.removeViewFormParent(mVideoView);
                            playerContainer.addView(mVideoView, 0);
                            mVideoView.start();
                        } catch (Exception e) {
                            mCusVideo = -1;
                        }
                    } else if (view.getId() == R.id.riv_home_currency_pic_wide ||
                            view.getId() == R.id.riv_home_currency_pic_match ||
                            view.getId() == R.id.rel_home_currency_pic_long ||
                            view.getId() == R.id.riv_home_currency_pic_title) {
                        // The presenter turns the row's img_list into URIs, and with none there is
                        // nothing to show. Only the tapped image is registered as a source view,
                        // at index 0.
                        List<Uri> photoData = mPresenter.getmImgListUri(mArticleList.get(position).getImg_list());
                        if (photoData == null || photoData.size() == 0) return;
                        SparseArray<ImageView> imageViews = new SparseArray<>();
                        imageViews.put(0, (ImageView) view);
                        iwHelper.show((ImageView) view, imageViews, photoData);
                    }
                }
            });
            // Shown while mArticleList has no rows.
            homeCurrencyAdapter.setEmptyView(View.inflate(getActivity(), R.layout.layout_content_empty, null));
            recTwo.setAdapter(homeCurrencyAdapter);
        } else {
            if (homeCurrencyAdapter.getIwHelper() == null) {
                homeCurrencyAdapter.setIwHelper(iwHelper);
            }
            homeCurrencyAdapter.setNewData(mArticleList);
        }
    }


    /**
     * The answer and ranking buttons both open QAListActivity and differ only in flag 1 or 0;
     * posting a question uses flag 5.
     */
    @OnClick({R.id.lin_home_tab_put_que, R.id.lin_home_tab_answer, R.id.lin_home_tab_list})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_home_tab_put_que:  //问答 发布问答
                Bundle bundle1 = new Bundle();
                bundle1.putInt("flag", 5);
                startActivity(ReleaseActivity.class, bundle1);
                break;
            case R.id.lin_home_tab_answer:  //问答 回答
                Bundle bundle2 = new Bundle();
                bundle2.putInt("flag", 1);
                startActivity(QAListActivity.class, bundle2);
                break;
            case R.id.lin_home_tab_list:  //问答 问答榜
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                startActivity(QAListActivity.class, bundle);
                break;
        }
    }


    /**
     * Creates each list only when it is null, so repeated calls from onResume keep the current
     * rows and the list objects the adapters were built from.
     */
    private void initList() {
        if (mUserList == null) {
            mUserList = new ArrayList<>();
        }
        if (mListBeanList == null) {
            mListBeanList = new ArrayList<>();
        }
        if (mHomeInfoList == null) {
            mHomeInfoList = new ArrayList<>();
        }
        if (mArticleList == null) {
            mArticleList = new ArrayList<>();
        }
    }

    /**
     * Repaints the general list on return, so rows marked as watched before a detail screen opened
     * show the change.
     */
    @Override
    public void onResume() {
        super.onResume();
        initList();
        if (null != homeCurrencyAdapter) {
            homeCurrencyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // When handleBackPressed returns true, the open viewer took the press and the fragment
        // reports it as handled.
        if (!iwHelper.handleBackPressed()) {
            //未查看大图时交给父类处理
            return super.onBackPressedSupport();
        } else {
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the fragment releases the inline player.
        stopVideo();
    }

    /**
     * Releases the player, leaves full screen if needed and sets the activity back to portrait. It
     * does nothing before initVideoView has created the player.
     */
    private void stopVideo() {
        if (null != mVideoView) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
}
