/*
 * Shows one content type of a user's home page as a list, loading pages through HomePageFPresenter
 * and updating rows when its callbacks return. A type of "4" switches to a two-tab mode: the first
 * tab lists videos in recHomePage with inline playback, and the second lists columns in
 * recHomePage2. Both tabs and the plain list share the page counter mPage. Every list is an
 * ArrayList created once and afterwards only cleared or appended, so the adapters built lazily
 * around them stay bound to the same data. One VideoView is moved into whichever video row is
 * tapped, and mCusVideo records that row; each getData call, a tab switch, pausing the fragment,
 * or scrolling the row out of view releases the player.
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
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.HomePageAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.HomeVideoAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.VideoColoumn3Adapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.HomePageFContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.HomePageFPresenter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Loads in one of two ways: at once in initView when created with isFirst true, or later when the
 * host calls getData with this fragment's type. The presenter callbacks below use the bound views
 * and the lists, so they rely on initView having run first.
 */
public class HomePageFragment extends BaseFragment<HomePageFPresenter> implements HomePageFContract.View {
    @BindView(R.id.rec_home_page)
    RecyclerView recHomePage;

    private HomePageAdapter homePageAdapter;
    private String mType;
    /**
     * Next page to request, starting at 1. The plain list and both video tabs share it, so every
     * refresh or tab switch resets it to 1, and each non-empty page advances it by one.
     */
    private int mPage = 1;
    private String mUserId;
    /**
     * Read from the arguments. When true, initView loads once and then clears it, so a later
     * initView on the same instance waits for getData instead.
     */
    private boolean mIsFirst = false;
    private List<HomePageInfos> mList;
    private List<HomePageInfos> mVideoList;//视频列表
    private List<ColumnBean> mColumnList;//专栏列表
    private HomeVideoAdapter homeVideoAdapter;
    private ImageWatcherHelper iwHelper;
    private VideoView mVideoView;
    /**
     * Adapter position of the row that currently holds mVideoView, or -1 when no row does. It is
     * reset by the player's idle listener and by the catch around starting playback.
     */
    private int mCusVideo = -1;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    @BindView(R.id.rec_home_page2)
    RecyclerView recHomePage2;
    @BindView(R.id.tab_home_page_video_layout)
    CommonTabLayout tabLayout;

    private VideoColoumn3Adapter videoColoumn3Adapter;

    private ArrayList<String> mTitles;
    /**
     * Selected video-mode tab: 0 for the video list and 1 for the column list. It survives
     * reloads, so initVideo reopens whichever tab was last chosen.
     */
    private int mTagPos = 0;
    private LinearLayoutManager mLinearManager;
    /**
     * Kept so that the scroll listener is added only once; see initVideo().
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * The three argument keys must match the ones read back in getBundleExtras. type selects what
     * the fragment lists, and userId is passed unchanged to every presenter request.
     */
    public static Fragment newInstance(String type, String userId, boolean isFirst) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("userid", userId);
        bundle.putBoolean("isFirst", isFirst);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // The image watcher must exist before initAdapter, which hands it to HomePageAdapter.
        iwHelper = ImageWatcherHelper.with(_mActivity, new GlideSimpleLoader());
        initVideoView();
        // initList runs before initAdapter because the adapter is built around mList. initAdapter
        // runs for every type, so in video mode recHomePage holds HomePageAdapter until
        // initVideoAdapter replaces it.
        initList();
        initAdapter();

        // Only a fragment created with isFirst true fetches here, with both refresh and load set.
        // The flag is then cleared so this path runs only once.
        if (mIsFirst) {
            getData(mType, true, true);
            mIsFirst = false;
        }
    }

    /**
     * Creates each list only when it is missing and never replaces one. Adapters that already hold
     * a list therefore keep seeing later clear and addAll calls. It is called from initView,
     * getData and onResume.
     */
    private void initList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (mVideoList == null) {
            mVideoList = new ArrayList<>();
        }
        if (mColumnList == null) {
            mColumnList = new ArrayList<>();
        }
    }

    /**
     * For any type, this stops playback and makes sure the lists exist, but only a type equal to
     * mType fetches. In plain mode isRefresh resets mPage to 1 first; without it the fetch asks
     * for the current mPage, the next unread page. isLoad goes to the presenter unchanged.
     */
    public void getData(String type, boolean isRefresh, boolean isLoad) {
        stopVideo();
        initList();
        if (mType.equals(type)) {
            if (mType.equals("4")) {// 如果是视频
                // Video mode always passes true as isLoad, whatever the caller sent. isRefresh
                // still decides whether mPage resets.
                initVideo(isRefresh, true);
            } else {
                recHomePage.setVisibility(View.VISIBLE);
                recHomePage2.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                if (isRefresh) {
                    mPage = 1;
                    mPresenter.getDate(mPage, mType, mUserId, isLoad);
                } else {
                    mPresenter.getDate(mPage, mType, mUserId, isLoad);
                }
            }
        }
    }


    /**
     * Casts the host to HomePageActivity, so this fragment must only be attached to that activity;
     * any other host makes the cast throw.
     */
    public void finishSm() {
        ((HomePageActivity) getActivity()).finishSm();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing arguments become empty strings and false. An empty type never equals "4", so it
        // is handled as a plain list.
        mType = extras.getString("type", "");
        mUserId = extras.getString("userid", "");
        mIsFirst = extras.getBoolean("isFirst", false);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getDateSuccess(List<HomePageInfos> infoList, String type) {
        // For type "4" the plain result is dropped, and video mode reloads through initVideo with
        // refresh, which resets mPage and sends a new tab request. Otherwise finishSm always ends
        // the refresh first, and a null list keeps the rows. On page 1 the old rows are dropped,
        // and a non-empty page is appended and advances mPage. Example: page 1 with 10 items
        // leaves 10 rows and mPage 2. An empty page 2 then adds nothing and mPage stays 2, so the
        // next load asks for page 2 again.
        if (type.equals("4")) {// 如果是视频
            initVideo(true, true);
        } else {
            tabLayout.setVisibility(View.GONE);
            recHomePage.setVisibility(View.VISIBLE);
            recHomePage2.setVisibility(View.GONE);
            finishSm();
            if (infoList == null) return;
            if (mPage == 1) mList.clear();
            if (infoList != null && infoList.size() > 0) {
                mPage++;
                mList.addAll(infoList);
            }
            // Builds the adapter on the first result; after that it only notifies it that mList
            // changed.
            initAdapter();
        }
    }

    private void initVideo(boolean isRef, boolean isLoad) {
        // The tabs are built once. The listener below is set again on every call, so it always
        // uses the isLoad of the latest call.
        if (mTitles == null) {
            mTitles = new ArrayList<>();
            mTitles.add(getString(R.string.video_str));
            mTitles.add(getString(R.string.column_str));
            ArrayList<CustomTabEntity> infos = new ArrayList<>();
            infos.add(new TabEntity(mTitles.get(0)));
            infos.add(new TabEntity(mTitles.get(1)));
            tabLayout.setTabData(infos);
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                stopVideo();
                mTagPos = position;
                // Every tab switch starts that tab from page 1.
                mPage = 1;
                mPresenter.getData(mTagPos, mUserId, mPage, isLoad);
                // Tab 0 shows the video list in recHomePage and tab 1 the column list in
                // recHomePage2, with only one of the two visible at a time.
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

        // Tabs are shown in video mode only; the plain-mode paths in getData and getDateSuccess
        // hide them again. The visible list follows mTagPos, so a reload keeps the tab the user
        // chose.
        tabLayout.setVisibility(View.VISIBLE);
        if (mTagPos == 0) {
            recHomePage.setVisibility(View.VISIBLE);
            recHomePage2.setVisibility(View.GONE);
        } else {
            recHomePage.setVisibility(View.GONE);
            recHomePage2.setVisibility(View.VISIBLE);
        }
        // Without refresh, mPage is kept, so the request continues from the next unread page of
        // the current tab.
        if (isRef) mPage = 1;
        mPresenter.getData(mTagPos, mUserId, mPage, isLoad);

        // Attaches the scroll listener that stops playback once the playing row is off screen.
        // This happens only once, however often initVideo runs.
        initVideo();
    }

    @Override
    public void toLikeSuccess(int pos) {
        // pos indexes mVideoList in video mode and mList otherwise, so it must be the adapter
        // position the like was sent from. Liking sets is_like to "1" and adds one to like_num,
        // parsed through StringUtil.getInt with fallback 0. Unliking sets "0" and subtracts one,
        // parsed with fallback 1, and never goes below 0. Example: is_like "1" with like_num "5"
        // becomes "0" and "4"; with like_num "0" the count stays "0".
        if (mType.equals("4")) {//视频
            String is_like = StringUtil.isFullDef(mVideoList.get(pos).is_like(), "0");
            if (is_like.equals("0")) {
                int like_num = StringUtil.getInt(mVideoList.get(pos).getLike_num(), 0);
                mVideoList.get(pos).set_like("1");
                mVideoList.get(pos).setLike_num((like_num + 1) + "");
            } else {
                int like_num = StringUtil.getInt(mVideoList.get(pos).getLike_num(), 1);
                if (like_num >= 1) like_num = like_num - 1;
                mVideoList.get(pos).set_like("0");
                mVideoList.get(pos).setLike_num(like_num + "");
            }
        } else {
            String is_like = StringUtil.isFullDef(mList.get(pos).is_like(), "0");
            if (is_like.equals("0")) {
                int like_num = StringUtil.getInt(mList.get(pos).getLike_num(), 0);
                mList.get(pos).set_like("1");
                mList.get(pos).setLike_num((like_num + 1) + "");
            } else {
                int like_num = StringUtil.getInt(mList.get(pos).getLike_num(), 1);
                if (like_num >= 1) like_num = like_num - 1;
                mList.get(pos).set_like("0");
                mList.get(pos).setLike_num(like_num + "");
            }
        }

        // Only the changed row is rebound, in the adapter that matches the list just edited.
        if (mType.equals("4")) {//如果是视频
            homeVideoAdapter.notifyItemChanged(pos);
        } else {
            homePageAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void getContactSuccess(ContactInfoBean infoBean) {
        // Shown after getContact succeeds, and initAdapter requests that only for rows whose
        // is_show is not "0". Each contact field gets "" as its default before display, and
        // tapping the phone entry hands the number to callPhone.
        ContactInfoDialog dialog = new ContactInfoDialog(_mActivity);
        String phone = StringUtil.isFullDef(infoBean.getMobile(), "");
        String wx = StringUtil.isFullDef(infoBean.getWeixin(), "");
        String qq = StringUtil.isFullDef(infoBean.getQq(), "");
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

    @Override
    public void getDate1Success(List<HomePageInfos> infoList) {
        ((HomePageActivity) getActivity()).finishSm();
        if (infoList == null) return;
        if (mPage == 1) mVideoList.clear();
        if (infoList != null && infoList.size() > 0) {
            mPage++;
            mVideoList.addAll(infoList);
        }
        initVideoAdapter();
    }

    @Override
    public void getDate2Success(List<ColumnBean> columInfoList) {
        ((HomePageActivity) getActivity()).finishSm();
        if (columInfoList == null) return;
        if (mPage == 1) mColumnList.clear();
        if (columInfoList != null && columInfoList.size() > 0) {
            mPage++;
            mColumnList.addAll(columInfoList);
        }
        initColumnAdapter();
    }

    /**
     * Builds the column adapter on the first result and only notifies it afterwards, so the layout
     * manager, empty view and tap listener are set up once. A tap on a row's main area opens
     * VideoActivity with that column's video_id, or shows a toast when the id is empty.
     */
    private void initColumnAdapter() {
        if (videoColoumn3Adapter == null) {
            recHomePage2.setLayoutManager(new LinearLayoutManager(_mActivity));
            recHomePage2.setHasFixedSize(true);
            recHomePage2.setNestedScrollingEnabled(true);
            videoColoumn3Adapter = new VideoColoumn3Adapter(mColumnList);
            videoColoumn3Adapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_data_empty, null));
            videoColoumn3Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rel_item_main) {
                        String video_id = StringUtil.isFullDef(mColumnList.get(position).getVideo_id());
                        if (!StringUtil.isNullOrEmpty(video_id)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", video_id);
                            startActivity(VideoActivity.class, bundle);
                        } else {
                            ToastUtil.showShort(getString(R.string.video_null_str));
                        }
                    }
                }
            });
            recHomePage2.setAdapter(videoColoumn3Adapter);
        } else {
            videoColoumn3Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the video adapter on the first result, replacing whatever adapter recHomePage held,
     * and only notifies it afterwards. Its taps like the video, share it, open the detail page, or
     * play it inline in the single shared mVideoView.
     */
    private void initVideoAdapter() {
        if (homeVideoAdapter == null) {
            recHomePage.setLayoutManager(new LinearLayoutManager(_mActivity));
            recHomePage.setHasFixedSize(true);
            recHomePage.setNestedScrollingEnabled(true);
            homeVideoAdapter = new HomeVideoAdapter(mVideoList);
            homeVideoAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_data_empty, null));
            homeVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every branch uses this id, with "0" as the default when the item has none.
                    String id = StringUtil.isFullDef(mVideoList.get(position).getId(), "0");
                    if (view.getId() == R.id.tv_item_video_like_num) {//点赞
                        mPresenter.toLike(position, id);
                    } else if (view.getId() == R.id.tv_item_video_share_num) {//分享
                        // Passes the same share arguments the plain list gives a type "8" item:
                        // source "2", share type "5", aims "8".
                        new XPopup.Builder(_mActivity).moveUpToKeyboard(false)
                                .asCustom(new SharePopupView(_mActivity, true, "2", "" + id, "5", "8")).show();
                    } else if (view.getId() == R.id.lin_item_video_main || view.getId() == R.id.lin_item_video_comment_num) {
                        // The comment-count tap opens the same VideoActivity but with isToComm
                        // true.
                        boolean isToComm = false;
                        if (view.getId() == R.id.lin_item_video_comment_num)
                            isToComm = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putBoolean("isToComm", isToComm);
                        startActivity(VideoActivity.class, bundle);
                    } else if (view.getId() == R.id.prepare_view) {
                        try {
                            // Tapping the row already playing does nothing. Tapping another row
                            // releases the current player first, and mCusVideo is set to the new
                            // row before its views are looked up.
                            if (mCusVideo == position) return;
                            if (mCusVideo != -1) {
                                stopVideo();
                            }
                            mCusVideo = position;

                            // getViewByPosition gives null for a row that is not laid out. The
                            // resulting exception lands in the catch, which resets mCusVideo so a
                            // later tap tries again.
                            PrepareView prepareView = (PrepareView) homeVideoAdapter.getViewByPosition(recHomePage, position, R.id.prepare_view);
                            FrameLayout container = (FrameLayout) homeVideoAdapter.getViewByPosition(recHomePage, position, R.id.player_container);
                            // The item's video_list is played through the URL that
                            // ProxyVideoCacheManager returns for it, not directly.
                            String proxyUrl = ProxyVideoCacheManager.getProxy(_mActivity).getProxyUrl(mVideoList.get(position).getVideo_list());
                            mVideoView.setUrl(proxyUrl);
                            mController.addControlComponent(prepareView, true);
                            VideoUtils.removeViewFormParent(mVideoView);
                            // Index 0 places the player beneath the container's other children.
                            container.addView(mVideoView, 0);
                            //播放之前将VideoView添加到一个可见的布局中，并且将他从原有的布局中移除，这样就实现整个列表只有一个VideoView
                            mVideoView.start();
                        } catch (Exception e) {
                            mCusVideo = -1;
                        }
                    }
                }
            });
            recHomePage.setAdapter(homeVideoAdapter);
        } else {
            homeVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds HomePageAdapter once around mList and afterwards only notifies it. The tap listener
     * routes first by view id and then by item type, to detail pages, sharing, likes, answers,
     * jobs, services, contact lookup or the image viewer.
     */
    private void initAdapter() {
        if (homePageAdapter == null) {
            recHomePage.setLayoutManager(new LinearLayoutManager(_mActivity));
            recHomePage.setHasFixedSize(true);
            recHomePage.setNestedScrollingEnabled(true);
            homePageAdapter = new HomePageAdapter(mList);
            homePageAdapter.setIwHelper(iwHelper);
            homePageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // This type, defaulting to "1", drives the share and like branches; the
                    // navigation branch reads the type again with an empty default.
                    String type = StringUtil.isFullDef(mList.get(position).getType(), "1");
                    if (view.getId() == R.id.lin_home_page_share
                            || view.getId() == R.id.lin_home_currency_main
                            || view.getId() == R.id.lin_home_currency_pics
                            || view.getId() == R.id.view_home_currency_pics
                            || view.getId() == R.id.rec_home_currency_pics
                            || view.getId() == R.id.lin_item_currency_comment_num) {//跳转到文字简介价格详情/文章问答视频活动专栏
                        String real_type = StringUtil.isFullDef(mList.get(position).getType(), "");
                        String id = StringUtil.isFullDef(mList.get(position).getId(), "0");
                        // For a forwarded item, a tap on the share area goes to the forwarded
                        // target: its aims_id and share_type replace the row's id and type.
                        // Example: forward_info with share_type "12" and aims_id "30" opens
                        // CourseDetailActivity with course_id "30".
                        if (view.getId() == R.id.lin_home_page_share && mList.get(position).getForward_info() != null) {
                            id = StringUtil.isFullDef(mList.get(position).getForward_info().getAims_id(), "");
                            real_type = StringUtil.isFullDef(mList.get(position).getForward_info().getShare_type(), "");//分享
                        }

                        // isToComm is true only for the comment-count tap, and only the video and
                        // article targets receive it.
                        boolean isToComm = false;
                        if (view.getId() == R.id.lin_item_currency_comment_num)
                            isToComm = true;
                        String title = StringUtil.isFullDef(mList.get(position).getType_name(), "");
                        StringUtil.isFullDef(mList.get(position).getCreatetime(), "");

                        // real_type picks the destination. "7" and "8" open the short and normal
                        // video pages with the cover, and "9" to "12" open the answer, job,
                        // service and course pages. "13" opens ArticleDetailActivity flagged
                        // isAnswInfo, and any other value, empty included, opens
                        // ArticleDetailActivity with the type name as title.
                        if (real_type.equals("7") || real_type.equals("8")) {//短视频或视频
                            String video_cover = "";
                            if (mList.get(position).getVideo_list_info() != null) {
                                video_cover = StringUtil.isFullDef(mList.get(position).getVideo_list_info().getVideo_list_cover(), "");//视频封面
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isToComm", isToComm);
                            bundle.putString("videoCover", video_cover);
                            bundle.putString("id", id);
                            if (real_type.equals("8")) {//正常视频
                                startActivity(VideoActivity.class, bundle);
                            } else {//短视频
                                startActivity(SmallVideoActivity.class, bundle);
                            }

                        } else if (real_type.equals("9")) {//打开回答
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(AnswerDetailActivity.class, bundle);
                        } else if (real_type.equals("10")) {//职位招聘
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(JobDetailActivity.class, bundle);
                        } else if (real_type.equals("11")) {//电商服务
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(EBServiceDetailActivity.class, bundle);
                        } else if (real_type.equals("12")) {//专栏课程
                            Bundle bundle = new Bundle();
                            // The course page takes its id under the key course_id, where the
                            // other targets use id.
                            bundle.putString("course_id", id);
                            startActivity(CourseDetailActivity.class, bundle);
                        } else if (real_type.equals("13")) {//动态
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAnswInfo", true);
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isToComm);
                            startActivity(ArticleDetailActivity.class, bundle);
                        } else {//文字简介价格详情
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isToComm);
                            startActivity(ArticleDetailActivity.class, bundle);
                        }
                    } else if (view.getId() == R.id.tv_item_currency_share_num
                            || view.getId() == R.id.tv_item_home_page_answer_share_num) {//点击分享
                        String id = StringUtil.isFullDef(mList.get(position).getId(), "0");
                        String shareType;
                        String shareAims;
                        // Maps the row type to the share popup's arguments. "9" gives source "3",
                        // share type "4" and no aims. "7" or "8" give source "2", share type "5"
                        // and the type as aims, and anything else gives source "2", share type "2"
                        // and the type as aims. Example: a type "11" row shares as ("2", id, "2",
                        // "11").
                        if (type.equals("9")) {//问答
                            shareType = "4";
                            shareAims = "";
                        } else if (type.equals("7") || type.equals("8")) {//视频
                            shareType = "5";
                            shareAims = type;
                        } else {
                            shareType = "2";
                            shareAims = type;
                        }
                        String shareSource = "2";
                        if (type.equals("9")) shareSource = "3";
                        new XPopup.Builder(_mActivity).moveUpToKeyboard(false)
                                .asCustom(new SharePopupView(_mActivity, true, shareSource, "" + id, shareType, shareAims)).show();
                    } else if (view.getId() == R.id.lin_item_home_page_answer_main
                            || view.getId() == R.id.lin_item_home_page_answer_comment_num) {
                        // belong "1", which is also the default, opens the question by problem_id.
                        // Any other value opens the reply by reply_id in ArticleDetailActivity,
                        // with isToComm set when the comment count was tapped.
                        String belong = StringUtil.isFullDef(mList.get(position).getBelong(), "1");
                        if (belong.equals("1")) {
                            String problem_id = StringUtil.isFullDef(mList.get(position).getProblem_id(), "");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", problem_id);
                            startActivity(AnswerDetailActivity.class, bundle);
                        } else {
                            String reply_id = StringUtil.isFullDef(mList.get(position).getReply_id(), "0");
                            boolean isToComm = false;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAnswInfo", true);
                            if (view.getId() == R.id.lin_item_home_page_answer_comment_num)
                                isToComm = true;
                            bundle.putString("id", reply_id);
                            bundle.putBoolean("isToComm", isToComm);
                            startActivity(ArticleDetailActivity.class, bundle);
                        }
                    } else if (view.getId() == R.id.tv_item_home_page_answer_like_num ||
                            view.getId() == R.id.tv_item_currency_like_num) {//点赞
                        String id = StringUtil.isFullDef(mList.get(position).getId(), "0");
                        // Type "9" rows like the reply through toProLike using reply_id; every
                        // other row likes its own id through toLike.
                        if (type.equals("9")) {//问题的点赞
                            String reply_id = StringUtil.isFullDef(mList.get(position).getReply_id(), "");
                            mPresenter.toProLike(position, reply_id);
                        } else {
                            mPresenter.toLike(position, id);
                        }
                    } else if (view.getId() == R.id.tv_item_home_page_answer_to_answer) {
                        String problem_id = StringUtil.isFullDef(mList.get(position).getProblem_id(), "");
                        Bundle bundle = new Bundle();
                        String title = StringUtil.isFullDef(mList.get(position).getTitle(), "");
                        bundle.putString("id", problem_id);
                        bundle.putString("title", title);
                        startActivity(AnswerRelActivity.class, bundle);
                    } else if (view.getId() == R.id.lin_item_job_main) {
                        // Job rows take their id from ids, not id, and pass the column value to
                        // the job page as its type.
                        String id = StringUtil.isFullDef(mList.get(position).getIds(), "0");
                        String type1 = String.valueOf(mList.get(position).getColumn());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("type", type1);
                        startActivity(JobDetailActivity.class, bundle);
                    } else if (view.getId() == R.id.rel_eb_service_main) {
                        String cover = StringUtil.isFullDef(mList.get(position).getCover(), "");
                        Bundle bundle = new Bundle();
                        // The row's id is passed as it is, with no default, together with the
                        // cover image.
                        bundle.putString("id", mList.get(position).getId());
                        bundle.putString("img", cover);
                        startActivity(EBServiceDetailActivity.class, bundle);
                    } else if (view.getId() == R.id.lin_item_search_job_contact_info
                            || view.getId() == R.id.tv_item_recruit_job_contact_info
                            || view.getId() == R.id.lin_tv_item_parther_search_contact_info) {
                        String id = StringUtil.isFullDef(mList.get(position).getIds(), "0");
                        // Contact details are fetched only when is_show is present and not "0";
                        // the result comes back in getContactSuccess. Otherwise a dialog explains
                        // that membership is required, and its confirm action opens
                        // MemberCenterActivity.
                        String vip = StringUtil.isFullDef(mList.get(position).is_show(), "0");
                        if (!vip.equals("0")) {// 如果是会员
                            mPresenter.getContact(id);
                        } else {
                            CommonDialog dialog = new CommonDialog(_mActivity);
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
                    } else if (view.getId() == R.id.riv_home_currency_pic_wide
                            || view.getId() == R.id.riv_home_currency_pic_match
                            || view.getId() == R.id.rel_home_currency_pic_long
                            || view.getId() == R.id.riv_home_currency_pic_title) {//点开大图
                        // The presenter turns the row's img_list into URIs, and nothing opens when
                        // there are none. Only the tapped view is registered as a thumbnail, at
                        // index 0.
                        List<Uri> urlList = mPresenter.getmImgListUri(mList.get(position).getImg_list());
                        if (urlList == null || urlList.size() == 0) return;
                        SparseArray<ImageView> mThumbViewArray = new SparseArray<>();
                        ImageView imageView = (ImageView) view;
                        mThumbViewArray.put(0, imageView);
                        iwHelper.show(imageView, mThumbViewArray, urlList);
                    }
                }
            });
            homePageAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_data_empty, null));
            recHomePage.setAdapter(homePageAdapter);
        } else {
            homePageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one scroll listener to recHomePage that releases the player once its row leaves the
     * visible range.
     */
    private void initVideo() {
        mLinearManager = (LinearLayoutManager) recHomePage.getLayoutManager();
        //监听RecyclerView的滚动事件，当条目移除屏幕时销毁播放器
        if (mScrollListener != null) return;
        mScrollListener = new RecyclerView.OnScrollListener() {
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
                int firstVisiblePosition = mLinearManager.findFirstVisibleItemPosition();
                // The visible range runs from firstVisiblePosition to firstVisiblePosition +
                // childCount - 1. Example: first 3 with 4 children covers rows 3 to 6, so a video
                // playing in row 2 or 7 is stopped.
                int lastVisiblePosition = firstVisiblePosition + childCount;
                int curPos = mCusVideo;
                if (curPos >= 0) {
                    if ((curPos < firstVisiblePosition || curPos > (lastVisiblePosition - 1))) {
                        // A video that is not playing, or is in fullscreen, is left alone.
                        if (mVideoView != null && mVideoView.isPlaying() && !mVideoView.isFullScreen()) {
                            stopVideo();
                        }
                    }
                }
            }
        };
        recHomePage.addOnScrollListener(mScrollListener);
    }

    /**
     * Creates the single VideoView and its controller on each initView. Rows borrow this one view
     * rather than each holding a player.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //播放器释放后重置状态
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeViewFormParent(mVideoView);
                    mCusVideo = -1;
                }
            }
        });
        // Error, complete, title, playback-control and gesture components are added to one
        // controller that every row's playback shares.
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

    @Override
    public void onResume() {
        super.onResume();
        // Only makes sure the lists exist; no data is reloaded here.
        initList();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first goes to the image viewer; normal back handling runs only when the viewer does
        // not consume the press.
        if (!iwHelper.handleBackPressed()) {
            return super.onBackPressedSupport();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the fragment releases playback.
        stopVideo();
    }

    /**
     * Releases the shared player, leaves fullscreen if needed and forces portrait orientation. It
     * does nothing when mVideoView is null, but it needs an attached activity because it calls
     * getActivity().
     */
    private void stopVideo() {
        if (mVideoView != null) {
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
