/*
 * Shows the current user's own content for one category code (mType) and lets them open, like,
 * share, edit, delete or pin each item. Loading goes through the presenter, and its callbacks fill
 * local lists that are handed to three lazily built adapters. Code "4" switches to a two-tab
 * layout: a video list in recHomePage and a column list in recHomePage2. The other codes use one
 * mixed list in recHomePage. A single VideoView is moved into whichever video row is tapped, and
 * stopVideo releases it before every reload, on tab switch, on pause and when that row scrolls off
 * screen. Pull-to-refresh and load-more belong to this fragment only in search mode; otherwise
 * finishSm stops the host CreateManageActivity's indicator.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos;
import com.quavifen.dianshangsjianghu.bean.TabEntity;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerRelActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ForwardActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.Release6Activity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ReleaseActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.ColumnVideoActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.CreateManageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.CreateManageAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.HomeVideoAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.VideoColoumn3Adapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.CreateManageFContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.CreateManageFPresenter;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.video.VideoUtils;
import com.quavifen.dianshangsjianghu.util.video.cache.ProxyVideoCacheManager;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CreateManageFragment extends BaseFragment<CreateManageFPresenter> implements CreateManageFContract.View{
    @BindView(R.id.rec_home_page)
    RecyclerView recHomePage;
    @BindView(R.id.rec_home_page2)
    RecyclerView recHomePage2;

    @BindView(R.id.smar_home_page)
    SmartRefreshLayout smPage;
    @BindView(R.id.tab_home_page_video_layout)
    CommonTabLayout tabLayout;

    /**
     * Tab titles; also acts as the marker that tab data was already set, since initVideo(boolean)
     * builds the tabs only while this is null.
     */
    private ArrayList<String> mTitles;
    /**
     * Adapter for every non-"4" category, bound to mList and recHomePage.
     */
    private CreateManageAdapter homePageAdapter;
    /**
     * Adapter for the video tab (mTagPos 0), bound to mVideoList and shown in recHomePage in place
     * of homePageAdapter.
     */
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Adapter for the column tab (mTagPos 1), bound to mColumnList and shown in recHomePage2.
     */
    private VideoColoumn3Adapter videoColoumn3Adapter;
    /**
     * The three lists are created only when null and are afterwards only cleared, appended to or
     * trimmed in place, never reassigned, so each adapter keeps working on the list it was given.
     */
    private List<HomePageInfos> mList;
    private List<HomePageInfos> mVideoList;
    private List<ColumnBean> mColumnList;
    //本地数据

    private int mPage = 1;
    /**
     * Category code read from the arguments. "4" selects video/column mode; the other codes decide
     * which id field getId reads and which editor toEdit opens.
     */
    private String mType = "0";
    /**
     * When true and not searching, initView loads the first page itself and then clears the flag.
     * Otherwise the first load waits for an outside call to getData or toSearch.
     */
    private boolean mIsFirst = false;
    /**
     * Full-screen image viewer for tapped pictures; it also gets the first chance to consume a
     * back press.
     */
    private ImageWatcherHelper iwHelper;

    /**
     * Selected tab in video mode: 0 is the video list, 1 is the column list. It decides which
     * list, adapter and presenter type the delete and pin actions use.
     */
    private int mTagPos = 0;

    /**
     * Besides enabling refresh and load-more, this flag picks the search empty view over the
     * creation empty view in all three adapters.
     */
    private boolean mIsSearch = false;//是否是搜索
    /**
     * Search keyword sent with every presenter query. It stays at its initial value until toSearch
     * stores a key, and then later refresh and load-more requests reuse it.
     */
    private String mKey = "";
    /**
     * Adapter position of the video row that currently holds the shared player, or -1 when none
     * does. It is reset when the player returns to idle or when attaching it fails.
     */
    private int mCusVideo = -1;

    /**
     * Packs the three flags under the keys that getBundleExtras reads back, so the key strings
     * must stay the same in both places.
     */
    public static Fragment newInstance(String type, boolean isFirst,boolean isSearch) {
        Bundle args = new Bundle();
        CreateManageFragment fragment = new CreateManageFragment();
        args.putString("type",type);
        args.putBoolean("isFirst",isFirst);
        args.putBoolean("isSearch",isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * initVideoView runs before the adapters so the player exists before any row can be tapped.
     * initList runs before initAdapter because the adapter is built on mList.
     */
    @Override
    protected void initView() {

        iwHelper = ImageWatcherHelper.with(_mActivity, new GlideSimpleLoader());
        initVideoView();//初始化用于播放视频的控制器
        initList();
        initAdapter();
        // Both gestures are off by default; outside search the refresh gestures are handled by the
        // host activity.
        smPage.setEnableLoadMore(false);
        smPage.setEnableRefresh(false);

        if(mIsSearch){
            smPage.setEnableLoadMore(true);
            smPage.setEnableRefresh(true);
            // Both gestures pass mType as the type, so the type check inside toSearch always
            // matches. Refresh restarts at page 1, and load-more asks for the current mPage, which
            // the success callbacks have already advanced.
            smPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    toSearch(mType,mKey,false,false);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    toSearch(mType,mKey,true,false);
                }
            });
        }

        // Search instances never load here; they wait for toSearch to supply a keyword.
        if(mIsFirst ){
            if(!mIsSearch){
                getData(mType,true,true);
                mIsFirst = false;
            }
        }



    }

    /**
     * Idempotent, and called from every entry point so that presenter callbacks and click handlers
     * never see a null list, even if they arrive before initView.
     */
    private void initList() {
        if(mList == null){
            mList = new ArrayList<>();
        }
        if(mVideoList == null){
            mVideoList = new ArrayList<>();
        }
        if(mColumnList == null){
            mColumnList = new ArrayList<>();
        }
    }

    /**
     * Any playing video is released first, even when the type does not match and nothing else
     * happens. Only a call whose type equals this fragment's mType loads anything, so one call
     * made on every page only reloads the matching one.
     */
    public void getData(String type,boolean isRefresh,boolean isFirst) {
        stopVideo();
        initList();
        if(mType == null){
            return;
        }
        if (mType.equals(type)) {
            if (mType.equals("4")) {//当前是视频
                initVideo(isRefresh);
            } else {//图文类型
                recHomePage.setVisibility(View.VISIBLE);
                recHomePage2.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                // Both branches send the same request; the only difference is that a refresh first
                // rewinds the shared page counter to 1.
                if (isRefresh) {
                    mPage = 1;
                    mPresenter.getDate(mKey,mPage, mType,isFirst);
                } else {
                    mPresenter.getDate(mKey,mPage, mType,isFirst);
                }
            }
        }
    }

    /**
     * Works like getData, but first stores the keyword so that this request and every later
     * refresh or load-more from the listener in initView are filtered by it.
     */
    public void toSearch(String type,String key,boolean isRefresh,boolean isFirst) {
        if(mList == null){
            mList = new ArrayList<>();
        }
        this.mKey = key;
        stopVideo();
        initList();
        if(mType == null){
            return;
        }
        if (mType.equals(type)) {
            if (mType.equals("4")) {//当前是视频
                initVideo(isRefresh);
            } else {//图文类型
                recHomePage.setVisibility(View.VISIBLE);
                recHomePage2.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                if (isRefresh) {
                    mPage = 1;
                    mPresenter.getDate(mKey,mPage, mType,isFirst);
                } else {
                    mPresenter.getDate(mKey,mPage, mType,isFirst);
                }
            }
        }
    }

    /**
     * Must be called after every response, including empty or null ones, or the loading indicator
     * keeps spinning. Outside search mode the cast requires the host activity to be a
     * CreateManageActivity.
     */
    public void finishSm() {
        if(mIsSearch){
            smPage.finishLoadMore();
            smPage.finishRefresh();
        }else {
            ((CreateManageActivity)getActivity()).finishSm();
        }

    }

    /**
     * Missing keys fall back to the given defaults, so mType is never null when it comes from
     * here.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        mType = bundle.getString("type","");
        mIsFirst = bundle.getBoolean("isFirst",false);
        mIsSearch  = bundle.getBoolean("isSearch",false);
    }

    /**
     * Registers this fragment as the presenter's view; after this the presenter's callbacks reach
     * the methods below.
     */
    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }


    /**
     * In video mode the returned list is not used; the video and column loading is started again
     * from page 1 through initVideo(true).
     */
    @Override
    public void getDateSuccess(List<HomePageInfos> homePageInfos,String type) {
        if (type.equals("4")) {
            initVideo(true);
        } else {
            tabLayout.setVisibility(View.GONE);
            recHomePage.setVisibility(View.VISIBLE);
            recHomePage2.setVisibility(View.GONE);
            // The indicator is stopped before the null check, so a null response still ends the
            // refresh or load-more animation.
            finishSm();
            if (homePageInfos == null) return;
            // mPage is the next page to request. Example: mPage 1 with 10 items clears the list,
            // appends the 10 and moves to 2, so the next load-more asks for page 2. An empty page
            // leaves mPage as it is, so the same page is asked for again next time.
            if (mPage == 1) {
                mList.clear();
            }
            if (homePageInfos != null && homePageInfos.size() > 0) {
                mPage++;
                mList.addAll(homePageInfos);
            }
            initAdapter();
        }
    }

    /**
     * Tab titles and tab data are built only once. The select listener is replaced on every call.
     * Video and column lists share mPage, so switching tabs reloads the selected list from page 1.
     */
    private void initVideo(boolean isRef) {
        // The tabs are built only on the first call, so repeated calls do not reset the selected
        // tab.
        if (mTitles == null) {
            mTitles = new ArrayList<>();
            mTitles.add(getString(R.string.video_str));
            mTitles.add(getString(R.string.column_str));
            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
            tabEntities.add(new TabEntity(mTitles.get(0)));
            tabEntities.add(new TabEntity(mTitles.get(1)));
            tabLayout.setTabData(tabEntities);
        }
        // A tab switch releases the player and reloads the chosen list from page 1. The request is
        // sent before the visibility change, but the views swap at once without waiting for the
        // response.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                stopVideo();
                mTagPos = position;

                mPage = 1;
                mPresenter.getVideoData(mKey,mTagPos, mPage,true);
                if (mTagPos == 0) {
                    recHomePage.setVisibility(View.VISIBLE);
                    recHomePage2.setVisibility(View.GONE);
                } else {
                    recHomePage.setVisibility(View.GONE);
                    recHomePage2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Visibility is restored from mTagPos, so reloading keeps the user on the tab they last
        // chose.
        tabLayout.setVisibility(View.VISIBLE);
        if (mTagPos == 0) {
            recHomePage.setVisibility(View.VISIBLE);
            recHomePage2.setVisibility(View.GONE);
        } else {
            recHomePage.setVisibility(View.GONE);
            recHomePage2.setVisibility(View.VISIBLE);
        }
        // Without a refresh, mPage keeps its current value and the request continues paging the
        // selected tab.
        if(isRef){
            mPage = 1;
        }
        mPresenter.getVideoData(mKey,mTagPos, mPage,true);
        // Attaches the scroll listener that stops playback; the no-argument overload does this
        // only once.
        initVideo();
    }


    /**
     * Updates the like state locally instead of refetching. Any is_like other than "0" counts as
     * liked, so it becomes "0" and the count drops by one, but never below zero. Otherwise it
     * becomes "1" and the count rises by one. Example: liked with 5 becomes unliked with 4, and
     * unliked with 0 becomes liked with 1. In mode "4", pos indexes mVideoList; otherwise it
     * indexes mList.
     */
    @Override
    public void toLikeSuccess(int pos) {
        if (!StringUtil.isFullDef(mType.equals("4")?mVideoList.get(pos).is_like():mList.get(pos).is_like(), "0").equals("0")) {
            if (mType.equals("4")) {
                int num = StringUtil.getInt(mVideoList.get(pos).getLike_num(), 1);
                if (num >= 1) {
                    num = num - 1;
                }
                mVideoList.get(pos).set_like("0");
                mVideoList.get(pos).setLike_num(num + "");
            } else {
                int num = StringUtil.getInt(mList.get(pos).getLike_num(), 1);
                if (num >= 1) {
                    num = num - 1;
                }
                mList.get(pos).set_like("0");
                mList.get(pos).setLike_num(num + "");
            }

        } else {
            if (mType.equals("4")) {
                int num = StringUtil.getInt(mVideoList.get(pos).getLike_num(), 0) + 1;
                mVideoList.get(pos).set_like("1");
                mVideoList.get(pos).setLike_num(num + "");
            } else {
                int num = StringUtil.getInt(mList.get(pos).getLike_num(), 0) + 1;
                mList.get(pos).set_like("1");
                mList.get(pos).setLike_num(num + "");
            }
        }
        // Only the changed row is rebound, so scroll position and other rows stay as they are.
        if (mType.equals("4")) {
            homeVideoAdapter.notifyItemChanged(pos);
        } else {
            homePageAdapter.notifyItemChanged(pos);
        }


    }

    /**
     * Fills the dialog with mobile, WeChat and QQ values, and hands a tapped phone number to
     * callPhone.
     */
    @Override
    public void getContactSuccess(ContactInfoBean c) {
        ContactInfoDialog dialog = new ContactInfoDialog(_mActivity);
        String phone = StringUtil.isFullDef(c.getMobile(), "");
        String wx = StringUtil.isFullDef(c.getWeixin(), "");
        String qq = StringUtil.isFullDef(c.getQq(), "");
        dialog.setPhone(phone);
        dialog.setWx(wx);
        dialog.setQq(qq);
        dialog.setOnCallBack(new ContactInfoDialog.OnCallBack() {
            @Override
            public void onPhone(String phone) {
                callPhone(phone);
            }
        });
        dialog.show();
    }

    /**
     * Paging callback for the video tab. It follows the same page-1-clears, non-empty-appends rule
     * as getDateSuccess and uses the same mPage, which is why a tab switch resets it.
     */
    @Override
    public void getDate1Success(List<HomePageInfos> list) {
        finishSm();
        if (list == null) return;
        if (mPage == 1) {
            mVideoList.clear();
        }
        if (list != null && list.size() > 0) {
            mPage++;
            mVideoList.addAll(list);
        }
        initVideoAdapter();
    }

    /**
     * Paging callback for the column tab, with the same rules and the same shared mPage as the
     * video tab.
     */
    @Override
    public void getDate2Success(List<ColumnBean> list) {
        finishSm();
        if (list == null) return;
        if (mPage == 1) {
            mColumnList.clear();
        }
        if (list != null && list.size() > 0) {
            mPage++;
            mColumnList.addAll(list);
        }
        initColumnAdapter();
    }

    /**
     * Removes the row from the list of the tab that sent the request. The whole list is redrawn
     * because every later position shifts down by one. mPage is not changed.
     */
    @Override
    public void toDelSuccess(int pos) {
        if (mType.equals("4")) {
            if (mTagPos == 0) {
                mVideoList.remove(pos);
                homeVideoAdapter.notifyDataSetChanged();
            } else {
                mColumnList.remove(pos);
                videoColoumn3Adapter.notifyDataSetChanged();
            }
        } else {
            mList.remove(pos);
            homePageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The reordering itself is done by each adapter's toTop; this method only picks the adapter
     * for the current mode and tab and then redraws it.
     */
    @Override
    public void toTopSuccess(int pos) {
        if (mType.equals("4")) {
            if (mTagPos == 0) {
                homeVideoAdapter.toTop(pos);
                homeVideoAdapter.notifyDataSetChanged();
            } else {
                videoColoumn3Adapter.toTop(pos);
                videoColoumn3Adapter.notifyDataSetChanged();
            }
        } else {
            homePageAdapter.toTop(pos);
            homePageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built on the first column page only; later pages only notify. Every child click on a column
     * row goes to toViewDelATop with the column's ids value.
     */
    private void initColumnAdapter() {
        if (videoColoumn3Adapter == null) {
            //初始化recyclerview
            recHomePage2.setLayoutManager(new LinearLayoutManager(_mActivity));
            recHomePage2.setHasFixedSize(true);
            recHomePage2.setNestedScrollingEnabled(true);
            videoColoumn3Adapter = new VideoColoumn3Adapter(mColumnList);
            videoColoumn3Adapter.setIsType(1);
            if(mIsSearch) {
                videoColoumn3Adapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_search_empty, null));
            }else {
                videoColoumn3Adapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_creat_empty, null));
            }
            videoColoumn3Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String id = mColumnList.get(position).getIds();
                    toViewDelATop(view,position,id);
                }
            });
            recHomePage2.setAdapter(videoColoumn3Adapter);
        } else {
            videoColoumn3Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Built on the first video page only. Child clicks are split by view id into like, share, open
     * detail, inline play, and the edit, delete and pin actions.
     */
    private void initVideoAdapter() {
        if (homeVideoAdapter == null) {
            //初始化recyclerview
            recHomePage.setLayoutManager(new LinearLayoutManager(_mActivity));
            recHomePage.setHasFixedSize(true);
            recHomePage.setNestedScrollingEnabled(true);
            homeVideoAdapter = new HomeVideoAdapter(mVideoList);

            homeVideoAdapter.setCreate(true);
            if(mIsSearch) {
                homeVideoAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_search_empty, null));
            }else {
                homeVideoAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_creat_empty, null));
            }
            homeVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String id = StringUtil.isFullDef(mVideoList.get(position).getId(), "0");
                    if (view.getId() == R.id.tv_item_video_like_num) {
                        // The server result is applied later in toLikeSuccess, using this same
                        // position.
                        mPresenter.toLike(position,id);
                    } else if (view.getId() == R.id.tv_item_video_share_num) {
                        // Shares the video using the fixed codes "2", "5" and "8" plus this row's
                        // id.
                        new XPopup.Builder(_mActivity).moveUpToKeyboard(false)
                                .asCustom(new SharePopupView(_mActivity, true, "2", id, "5", "8"))
                                .show();
                    } else if (view.getId() == R.id.lin_item_video_main || view.getId() == R.id.lin_item_video_comment_num) {
                        // Tapping the comment count opens the same VideoActivity, with isToComm
                        // set to true.
                        boolean isComment = false;
                        if (view.getId() == R.id.lin_item_video_comment_num) {
                            isComment = true;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putBoolean("isToComm", isComment);
                        startActivity(VideoActivity.class, bundle);
                    } else if (view.getId() == R.id.prepare_view) {
                        // Any exception while attaching the player is swallowed, and mCusVideo is
                        // reset so a later tap on this row tries again.
                        try {
                            // Tapping the row that is already playing does nothing. Tapping
                            // another row first releases the player that is bound to the old row.
                            if (mCusVideo == position) return;
                            if (mCusVideo != -1) {
                                stopVideo();
                            }
                            // Set before any view lookup, so the catch block must clear it again
                            // if attaching fails.
                            mCusVideo = position;
                            PrepareView prepareView = (PrepareView) homeVideoAdapter.getViewByPosition(recHomePage, position, R.id.prepare_view);
                            FrameLayout playerContainer = (FrameLayout) homeVideoAdapter.getViewByPosition(recHomePage, position, R.id.player_container);
                            // The player gets the proxy URL from ProxyVideoCacheManager instead of
                            // the raw video_list value.
                            String proxyUrl = ProxyVideoCacheManager.getProxy(_mActivity).getProxyUrl(mVideoList.get(position).getVideo_list());
                            mVideoView.setUrl(proxyUrl);
                            mController.addControlComponent(prepareView, true);
                            // A View can have only one parent, so the shared player must be
                            // detached from the previous row before it is added to this one.
                            VideoUtils.removeViewFormParent(mVideoView);
                            // Index 0 puts the player beneath the row's other children in the
                            // container.
                            playerContainer.addView(mVideoView, 0);
                            mVideoView.start();
                        } catch (Exception e) {
                            mCusVideo = -1;
                        }
                    } else {
                        // Any other child view, such as the edit, delete and pin buttons, is
                        // handled by the shared action handler with this row's id.
                        toViewDelATop(view,position,id);
                    }
                }
            });
            recHomePage.setAdapter(homeVideoAdapter);
        } else {
            homeVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for mixed content. Taps are dispatched by view id and, for opening detail, by the
     * item's type code, which decides the target screen.
     */
    private void initAdapter() {
        if (homePageAdapter == null) {
            //初始化recyclerview
            recHomePage.setLayoutManager(new LinearLayoutManager(_mActivity));
            recHomePage.setHasFixedSize(true);
            recHomePage.setNestedScrollingEnabled(true);
            homePageAdapter = new CreateManageAdapter(mList);

            homePageAdapter.setIwHelper(iwHelper);
            homePageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String type = StringUtil.isFullDef(mList.get(position).getType(), "1"); //类型，7、8为视频，9为回答
                    if (view.getId() == R.id.lin_home_page_share || view.getId() == R.id.lin_home_currency_main|| view.getId() == R.id.lin_home_currency_pics || view.getId() == R.id.view_home_currency_pics
                            ||view.getId() == R.id.rec_home_currency_pics || view.getId() == R.id.lin_item_currency_comment_num) {
                        // The type is read again with an empty default for routing. For a share
                        // row that carries forward_info, the id and type of the forwarded target
                        // replace the row's own.
                        type = StringUtil.isFullDef(mList.get(position).getType(), "");
                        String typeTxt = StringUtil.isFullDef(mList.get(position).getType_name(),"");
                        String id = getId(position);
                        if(view.getId() == R.id.lin_home_page_share && mList.get(position).getForward_info()!=null){//去详情
                            id = StringUtil.isFullDef(mList.get(position).getForward_info().getAims_id(),"");
                            type = StringUtil.isFullDef(mList.get(position).getForward_info().getShare_type(),"");
                        }
                        boolean isComment = false;
                        if (view.getId() == R.id.lin_item_currency_comment_num) {
                            isComment = true;
                        }

                        String time = StringUtil.isFullDef(mList.get(position).getCreatetime(), "");
                        // Routing example: "8" opens VideoActivity, "7" opens SmallVideoActivity,
                        // and both pass the cover from video_list_info when present. "12" sends
                        // the id under "course_id". Any code not listed falls through to the plain
                        // article screen with its title and time.
                        if (type.equals("7") || type.equals("8")) {//视频
                            String videoCover = "";
                            if(mList.get(position).getVideo_list_info() != null){
                                videoCover = StringUtil.isFullDef(mList.get(position).getVideo_list_info().getVideo_list_cover(),"");
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isToComm", isComment);
                            bundle.putString("id", id);
                            bundle.putString("videoCover",videoCover);
                            if (type.equals("8")) {
                                startActivity(VideoActivity.class, bundle);
                            } else {
                                startActivity(SmallVideoActivity.class, bundle);
                            }
                        } else if (type.equals("9")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",  id);
                            startActivity(AnswerDetailActivity.class, bundle);
                        } else if (type.equals("10")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",  id);
                            startActivity(JobDetailActivity.class, bundle);
                        } else if (type.equals("11")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",  id);
                            startActivity(EBServiceDetailActivity.class, bundle);
                        }else if (type.equals("12")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("course_id",  id);
                            startActivity(CourseDetailActivity.class, bundle);
                        }else if(type.equals("13")){
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAnswInfo",true);
                            bundle.putString("id",  id);
                            bundle.putBoolean("isToComm", isComment);
                            startActivity(ArticleDetailActivity.class, bundle);
                        } else {

                            Bundle bundle = new Bundle();
                            bundle.putString("title", typeTxt);
                            bundle.putString("time", time);
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isComment);
                            startActivity(ArticleDetailActivity.class, bundle);
                        }
                    }else if (view.getId() == R.id.tv_item_currency_share_num || view.getId() == R.id.tv_item_home_page_answer_share_num) {
                        String id = StringUtil.isFullDef(mList.get(position).getId(), "0");
                        String shareSource = "2";
                        String type1  = "2";
                        String type2 = type;
                        if (type.equals("9")) {
                            type1 = "4";
                            type2 = "";
                            shareSource = "3";
                        }else if(type.equals("7")||type.equals("8")){
                            type1 = "5";
                            type2 = "";
                        }

                        new XPopup.Builder(_mActivity).moveUpToKeyboard(false)
                                .asCustom(new SharePopupView(_mActivity, true, shareSource, id, type1, type2))
                                .show();
                    } else if (view.getId() == R.id.tv_item_home_page_answer_to_answer) {
                        // An answer row opens the answer screen of its parent question, so
                        // problem_id and title are passed rather than the row id.
                        String id = StringUtil.isFullDef(mList.get(position).getProblem_id(), "");
                        Bundle bundle = new Bundle();
                        String title = StringUtil.isFullDef(mList.get(position).getTitle(), "");
                        bundle.putString("id", id);
                        bundle.putString("title", title);
                        startActivity(AnswerRelActivity.class, bundle);
                    } else if (view.getId() == R.id.lin_item_home_page_answer_main) {
                        // A missing belong value counts as "1", so those rows open the question
                        // detail; rows with any other value ignore the tap.
                        if (StringUtil.isFullDef(mList.get(position).getBelong(), "1").equals("1")) {
                            //显示问题详情
                            String id = StringUtil.isFullDef(mList.get(position).getProblem_id(), "");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(AnswerDetailActivity.class, bundle);
                        }

                    } else if (view.getId() == R.id.tv_item_home_page_answer_like_num|| view.getId() == R.id.tv_item_currency_like_num) {
                        String id = StringUtil.isFullDef(mList.get(position).getId(), "0");
                        // For answers, the like request is sent with problem_id instead of the row
                        // id.
                        if(type.equals("9")){
                            id = StringUtil.isFullDef(mList.get(position).getProblem_id(), "");
                        }
                        mPresenter.toLike(position,id);
                    } else if(view.getId() == R.id.lin_item_search_job_contact_info){
                        String ids = StringUtil.isFullDef(mList.get(position).getIds(), "0");
                        // Contact details are fetched only when is_show is set and not "0".
                        // Otherwise a dialog explains the restriction, and confirming it opens
                        // MemberCenterActivity.
                        if (!StringUtil.isFullDef(mList.get(position).is_show() ,"0").equals("0")) {
                            mPresenter.getContact(ids );
                        }else {
                            CommonDialog dialog = new CommonDialog(_mActivity);
                            dialog.content(getString(R.string.job_tip_vip_str));
                            dialog.title(getString(R.string.tip_str));
                            dialog.style(1);
                            dialog.leftContent(getString(R.string.to_vip_str)).rightContent(getString(R.string.konw_str));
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

                    }else if(view.getId() == R.id.lin_item_job_main){
                        String id = StringUtil.isFullDef(mList.get(position).getIds(), "0");
                        // getColumn is turned into a string and passed as the job type.
                        String jobType = String.valueOf(mList.get(position).getColumn());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("type",jobType);
                        startActivity(JobDetailActivity.class,bundle);
                    }else if(view.getId() == R.id.rel_eb_service_main){
                        String img = StringUtil.isFullDef(mList.get(position).getCover(), "");
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mList.get(position).getId());
                        bundle.putString("img", img);
                        startActivity(EBServiceDetailActivity.class,bundle);
                    }else if(view.getId() == R.id.riv_home_currency_pic_wide
                            || view.getId() == R.id.riv_home_currency_pic_match
                            || view.getId() == R.id.rel_home_currency_pic_long
                            || view.getId() == R.id.riv_home_currency_pic_title){
                        // The presenter turns img_list into URIs; with none there is nothing to
                        // show and the tap is ignored.
                        List<Uri> mImgListUri = mPresenter.getmImgListUri(mList.get(position).getImg_list());
                        if (mImgListUri == null || mImgListUri.size() == 0) {
                            return;
                        }
                        SparseArray<ImageView> imageMap = new SparseArray<>();//这里必须传入imagemap,下面都有可能用到。
                        ImageView view1 = (ImageView)view;
                        // Only the tapped view is put in the map at index 0; the viewer uses it as
                        // the source view for the first picture.
                        imageMap.put(0, view1);
                        iwHelper.show(view1, imageMap, mImgListUri);
                    }else {
                        // An empty id is passed; for these categories toViewDelATop and getId
                        // derive the real id from the row.
                        toViewDelATop(view,position,"");

                    }
                }
            });
            if(mIsSearch) {
                homePageAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_search_empty, null));
            }else {
                homePageAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_creat_empty, null));
            }
            recHomePage.setAdapter(homePageAdapter);
        } else {
            homePageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared handler for the edit, delete and pin buttons of all three lists. For mode "4", the
     * given id is used, and tab 1 maps the presenter type to "9". For other modes, the id is
     * always rebuilt from mList with getId.
     */
    private void toViewDelATop(View view, int position,String id) {
        if(view.getId() == R.id.tv_item_curr_edit_edit){
            // Categories "5" and "6" cannot be edited in the app; the dialog offers to copy a web
            // address instead.
            if(mType.equals("5")||mType.equals("6")){
                CommonDialog dialog = new CommonDialog(_mActivity);
                dialog.title(getString(R.string.reminder_str));
                dialog.content(getString(R.string.pc_tip2_str));
                dialog.style(1);
                dialog.leftContent(getString(R.string.copy_url_str)).rightContent(getString(R.string.konw_str));
                dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        StringUtil.copyStr(getString(R.string.pc_url_str));
                        ToastUtil.showShort(getString(R.string.copy_success_str));

                    }
                });
                dialog.show();
            }else {
                if(!mType.equals("4")){
                    id = getId(position);
                }
                if (mType.equals("4")) {
                    // In the column tab, edit opens the column's video list instead of an editor.
                    if(mTagPos == 1){//视频专栏
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        startActivity(ColumnVideoActivity.class,bundle);
                    }else {
                        toEdit(id,false);
                    }
                }else {
                    // A set is_forward, meaning anything except missing or "0", marks a forwarded
                    // post; toEdit sends such posts to the forward editor only in category "1".
                    toEdit(id,!StringUtil.isFullDef(mList.get(position).is_forward(),"0").equals("0"));
                }
            }
        }else if(view.getId() == R.id.tv_item_curr_edit_del){
            CommonDialog dialog = new CommonDialog(_mActivity);
            dialog.title(getString(R.string.reminder_str));
            dialog.content(getString(R.string.is_delete_content));
            // The parameter id may be reassigned earlier in this method, so the anonymous callback
            // needs this separate variable to capture.
            String ids = id;
            dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // The target is resolved only when the user confirms, using the mode and tab
                    // that are current at that moment.
                    String type = mType;
                    String targetId = ids;
                    if (mType.equals("4")) {
                        if(mTagPos == 1){//视频专栏
                            type = "9";
                        }
                    }else {
                        targetId = getId(position);
                    }
                    // The presenter gets the position too, so toDelSuccess can remove the same
                    // row.
                    mPresenter.toDel(type, targetId,position);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else if(view.getId() == R.id.rb_item_curr_edit_top){
            String type = mType;
            String targetId = id;
            if (mType.equals("4")) {
                if(mTagPos == 1){//视频专栏
                    type = "9";
                }
            }else {
                targetId = getId(position);
            }
            mPresenter.toTop(type,targetId,position);
        }
    }

    /**
     * Chooses which id field identifies the row, based on the category. Example: "7" uses
     * problem_id, "5" and "8" use ids, and "1" to "4" and "6" use id. Any other code returns an
     * empty id.
     */
    private String getId(int position) {
        String id = "";
        if (mType.equals("1") || mType.equals("2")
                || mType.equals("3") || mType.equals("4")
                || mType.equals("6")) {
            id = StringUtil.isFullDef(mList.get(position).getId(), "");
        } else if (mType.equals("5") || mType.equals("8")) {
            id = StringUtil.isFullDef(mList.get(position).getIds(), "");
        }else if (mType.equals("7")) {
            id = StringUtil.isFullDef(mList.get(position).getProblem_id(), "");
        }
        return id;
    }

    /**
     * Picks the editor from the category. "8" opens Release6Activity. A forwarded post in "1"
     * opens ForwardActivity in edit mode. Every other case opens ReleaseActivity with flag set to
     * the category number, except "7", which maps to 5. Example: "3" gives flag 3.
     */
    private void toEdit(String id,boolean isForward) {
        Bundle bundle = new Bundle();
        if(!mType.equals("8")) {
            int flag = StringUtil.getInt(mType);

            if (mType.equals("1") && isForward) {
                bundle.putString("id", id);
                bundle.putBoolean("idEdit", true);
                startActivity(ForwardActivity.class, bundle);
            } else {
                bundle.putInt("flag", mType.equals("7") ? 5 : (flag));
                bundle.putString("id", id);
                startActivity(ReleaseActivity.class, bundle);
            }
        }else {
            bundle.putString("id", id);
            startActivity(Release6Activity.class, bundle);
        }
    }

    /**
     * Cached manager of recHomePage; the listener reads it again on every scroll event.
     */
    private LinearLayoutManager mLinearManager;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * Attaches the scroll listener only once. Later calls only refresh mLinearManager, so the
     * listener is not added twice to recHomePage.
     */
    private void initVideo() {

        mLinearManager = (LinearLayoutManager) recHomePage.getLayoutManager();
        if (mScrollListener != null) return;
        mScrollListener = new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mVideoView == null) return;
                mLinearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mLinearManager == null) return;
                int childCount = mLinearManager.getChildCount();
                mLinearManager.getItemCount();
                int firstVisiblePosition = mLinearManager.findFirstVisibleItemPosition();
                // The end is exclusive. Example: first visible 3 with 4 children gives 7, so the
                // visible rows are 3 to 6 and a playing row at 7 or beyond, or below 3, counts as
                // off screen.
                int lastVisiblePosition = firstVisiblePosition + childCount;
                //正在播放的条目滑出屏幕时停止播放
                if(mCusVideo >= 0){
                    if(mCusVideo < firstVisiblePosition || mCusVideo > lastVisiblePosition-1){
                        if(mVideoView != null && mVideoView.isPlaying()){
                            // A player in full screen keeps playing even though its row scrolled
                            // away.
                            if(!mVideoView.isFullScreen()){
                                stopVideo();
                            }
                        }
                    }
                }

        }
    };
        recHomePage.addOnScrollListener(mScrollListener);
}

    /**
     * The only player in this fragment. It is moved between rows rather than created for each row.
     */
    private VideoView mVideoView;

    protected StandardVideoController mController;

    protected ErrorView mErrorView;

    protected CompleteView mCompleteView;

    protected TitleView mTitleView;
    /**
     * Builds the player and its controller once, in initView. The state listener detaches the
     * player and clears mCusVideo whenever playback returns to idle, so the next tap on any row
     * attaches it again.
     */
    protected void initVideoView() {
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //播放器释放后，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeViewFormParent(mVideoView);
                    mCusVideo = -1;
                }
            }
        });
        // Error, complete and title components are kept in fields; the playback controls and
        // gesture components are added without a reference.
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
     * Lists are checked again on resume so that callbacks arriving after the fragment comes back
     * never see null.
     */
    @Override
    public void onResume() {
        super.onResume();
        initList();
    }
    /**
     * A back press first closes an open image viewer; only when the viewer does not consume it
     * does normal back handling run.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (!iwHelper.handleBackPressed()) {
            return super.onBackPressedSupport();
        }
        return true;
    }


    /**
     * Leaving the screen always releases the shared player.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopVideo();
    }


    /**
     * Does nothing until initVideoView has created the player. It releases playback, leaves full
     * screen if needed and forces the activity back to portrait, so a video that rotated the
     * screen does not leave it in landscape. It needs an attached activity, because getActivity is
     * used without a null check.
     */
    private void stopVideo() {
        if (mVideoView != null) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            //瞬间切竖屏显示
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

}
