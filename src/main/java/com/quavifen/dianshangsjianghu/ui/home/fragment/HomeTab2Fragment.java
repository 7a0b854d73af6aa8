/*
 * Shows one page of search results in a single RecyclerView, picking the list layout and adapter
 * from whichever presenter callback delivers data: articles (as a video feed or a mixed feed),
 * jobs, services, courses or followed users. toSearch and the refresh/load-more listener ask
 * HomeTab2Presenter for page mPage. Each success callback ends the refresh indicator, clears its
 * list when mPage is 1, appends non-empty results, advances mPage, and then creates its adapter
 * once or just notifies it. Item clicks either open detail activities with a Bundle or call the
 * presenter, whose replies patch the same lists in place. One VideoView is moved into whichever
 * video row is tapped and is released on scroll-out, on pause and before each article reload.
 */
package com.quavifen.dianshangsjianghu.ui.home.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.bean.TabTitle;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.EBService.adapter.EBServiceAdapter;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CourseAdapter;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.HomeCurrencyAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.SmallVideoAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.VideoAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.HomeTab2Contract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.HomeTab2Presenter;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.job.adapter.JobAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.MyFollowAdapter;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.quavifen.dianshangsjianghu.util.video.VideoUtils;
import com.quavifen.dianshangsjianghu.util.video.cache.ProxyVideoCacheManager;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.quavifen.dianshangsjianghu.widget.popupwindow.ClosePopupView;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter replies through the HomeTab2Contract.View methods below. Every list reply shares
 * the single mPage counter and the single recManger.
 */
public class HomeTab2Fragment extends BaseFragment<HomeTab2Presenter> implements View.OnClickListener, HomeTab2Contract.View {

    /**
     * Holds whichever adapter was installed last. Each init*Adapter method sets its own layout
     * manager the first time it runs.
     */
    @BindView(R.id.rec_manger)
    RecyclerView recManger;
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarManger;
    /**
     * videoAdapter and homeCurrencyAdapter both wrap mArticleList, so any change to that list must
     * be followed by a notify on whichever of them is showing.
     */
    private VideoAdapter videoAdapter;//视频
    private HomeCurrencyAdapter homeCurrencyAdapter;//通用
    private SmallVideoAdapter smallVideoAdapter;//小视频
    private CourseAdapter courseAdapter;//课堂
    /**
     * Re-read from recManger in initVideo after every article load, and used by the scroll
     * listener to find the range of visible rows.
     */
    private LinearLayoutManager mLinearManager;//视屏列表管理器
    private EBServiceAdapter ebServiceAdapter;//工单列表 适配器
    private JobAdapter jobAdapter;//职位
    private MyFollowAdapter myFollowAdapter;

    @BindView(R.id.view_fra_act_top)
    View viewTop;//状态栏预留位置

    /**
     * Read from the "id" argument and sent with every getData request. The job click listener
     * declares a local variable with the same name that hides this field.
     */
    private String mId;//搜索id
    private int mTag;
    private String mKey;//搜索关键字
    /**
     * Backing list for the video, small-video and mixed-feed adapters. The adapters are built
     * around this same list object, so it is cleared and appended to, never replaced.
     */
    private List<IndexBean> mArticleList;//文章
    private List<JobInfo> mJobList;//查工作
    private List<MembeInfo2> mFollowList;//我的关注
    private List<CourseList> mCourseList;//课堂
    private List<ServiceListBean> mServiceList;

    /**
     * Built once in initVideoView. Each tapped row's PrepareView is added to it before playback
     * starts.
     */
    protected StandardVideoController mController;// 控制器
    protected ErrorView mErrorView;
    protected TitleView mTitleView;
    protected CompleteView mCompleteView;
    private VideoView mVideoView;//视屏播放器
    /**
     * The next page to request. Refresh and toSearch set it to 1, which makes the next success
     * callback clear its list. It is advanced only when a reply has items, so after an empty page
     * the next load-more asks for the same page again.
     */
    private int mPage;

    /**
     * Created in initView before any adapter, so initHomeCurrencyAdapter can pass it on. It also
     * shows image previews and gets the first chance to handle the back key.
     */
    private ImageWatcherHelper iwHelper;//图片展示


    /**
     * Packs the search id and tag under the keys "id" and "tag", which getBundleExtras reads back,
     * so the key names must match in both places.
     */
    public static Fragment newInstance(String mId, int tag) {
        HomeTab2Fragment fragment = new HomeTab2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", mId);
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }


    /**
     * The image helper must exist before initHomeCurrencyAdapter hands it to its adapter. initList
     * must run before any presenter reply touches the lists.
     */
    @Override
    protected void initView() {
        //初始化图片预览
        iwHelper = ImageWatcherHelper.with(_mActivity, new GlideSimpleLoader());
        initVideoView();
        initList();
        viewTop.setVisibility(View.VISIBLE);

        // Refresh and load-more both reuse mKey, so they page through the last search. onLoadMore
        // sends the mPage left by the previous non-empty reply, e.g. 2 after a first page that had
        // items.
        smarManger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getData(mKey, mPage, mId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success callback clear its list before appending
                // the fresh page.
                mPage = 1;
                mPresenter.getData(mKey, mPage, mId, false);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Creates each backing list only while it is still null and never clears one. Clearing is left
     * to the success callbacks when mPage is 1, so adapters that already wrap these lists keep
     * pointing at live data.
     */
    private void initList() {
        if (mCourseList == null) {
            mCourseList = new ArrayList<>();
        }
        if (mServiceList == null) {
            mServiceList = new ArrayList<>();
        }
        if (mJobList == null) {
            mJobList = new ArrayList<>();
        }
        if (mArticleList == null) {
            mArticleList = new ArrayList<>();
        }
        if (mFollowList == null) {
            mFollowList = new ArrayList<>();
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // When a key is absent, the id defaults to an empty string and the tag to 0.
        mId = extras.getString("id", "");
        mTag = extras.getInt("tag", 0);
    }

    /**
     * Starts a new search from page 1 with the given key. initList keeps the existing lists, and
     * the success callback clears them because mPage is 1. The last argument is true here, while
     * refresh and load-more send false.
     */
    public void toSearch(int tag, String key) {
        initList();
        mPage = 1;
        mKey = key;
        mPresenter.getData(mKey, mPage, mId, true);
    }


    @Override
    protected void createPresenter() {
        // Registers this fragment as the presenter's view, so its replies reach the callbacks
        // below.
        mPresenter.setView(this);
    }

    /**
     * Builds the adapter for user results on the first call. Later calls only notify it, because
     * it already wraps mFollowList.
     */
    private void initFollAdapter() {
        if (myFollowAdapter == null) {
            recManger.setLayoutManager(new LinearLayoutManager(_mActivity));
            recManger.setHasFixedSize(true);
            recManger.setNestedScrollingEnabled(true);
            myFollowAdapter = new MyFollowAdapter(mFollowList);
            myFollowAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_search_empty, null));
            myFollowAdapter.setmFlag(3);
            myFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The member id falls back to an empty string. A tap on the cancel button
                    // sends it with tag 2, which makes membreAttentionSuccess update mFollowList
                    // and myFollowAdapter.
                    String mid = StringUtil.isFullDef(mFollowList.get(position).getMember_id(), "");
                    if (view.getId() == R.id.tv_item_my_follow_cancel) {
                        mPresenter.membreAttention(mid, position, 2);
                    }
                }
            });
            recManger.setAdapter(myFollowAdapter);
        } else {
            myFollowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 工单 服务列表
     */
    private void initServiceAdapter() {
        // The first call sets up the layout and the adapter. Later calls only notify, since the
        // adapter already wraps mServiceList.
        if (ebServiceAdapter == null) {
            recManger.setHasFixedSize(true);
            recManger.setNestedScrollingEnabled(false);
            recManger.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            ebServiceAdapter = new EBServiceAdapter(mServiceList);
            ebServiceAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_search_empty, null));
            ebServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rel_eb_service_main) {
                        // The cover is sent as "img" together with the service id. A missing cover
                        // becomes an empty string.
                        String headImage = StringUtil.isFullDef(mServiceList.get(position).getCover(), "");
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mServiceList.get(position).getService_id());
                        bundle.putString("img", headImage);
                        startActivity(EBServiceDetailActivity.class, bundle);
                    }
                }
            });
            recManger.setAdapter(ebServiceAdapter);
        } else {
            ebServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Course results use a plain vertical list, and no click handling is set up here. Only the
     * first call installs the adapter.
     */
    private void initCoureAdapter() {
        if (courseAdapter == null) {
            recManger.setHasFixedSize(true);
            recManger.setNestedScrollingEnabled(false);
            recManger.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            courseAdapter = new CourseAdapter(mCourseList);
            recManger.setAdapter(courseAdapter);
            courseAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_search_empty, null));
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Job results: the first call installs the adapter and its click handling, and later calls
     * only notify it.
     */
    private void initSearchJobAdapter() {
        if (jobAdapter == null) {
            recManger.setHasFixedSize(true);
            recManger.setNestedScrollingEnabled(false);
            recManger.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            jobAdapter = new JobAdapter(mJobList);
            jobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // This local mId hides the search-id field. Inside the listener it is the job
                    // id ("0" when missing), and it is what both getContact and the detail screen
                    // receive.
                    String mId = StringUtil.isFullDef(mJobList.get(position).getIds(), "0");
                    String type = String.valueOf(mJobList.get(position).getType());
                    // Taps on any of the three contact views come here. The item's is_show value
                    // decides whether contact details are fetched.
                    if (view.getId() == R.id.lin_item_search_job_contact_info || view.getId() == R.id.tv_item_recruit_job_contact_info
                            || view.getId() == R.id.lin_tv_item_parther_search_contact_info) {//联系方式
                        String isShow = StringUtil.isFullDef(mJobList.get(position).is_show(), "0");
                        // When is_show is "0" or missing, a dialog is shown instead. Its confirm
                        // callback opens MemberCenterActivity, and both callbacks dismiss it.
                        if (isShow.equals("0")) {//不是vip用户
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
                        } else {//是vip用户
                            // The reply arrives in getContactSuccess, which shows the returned
                            // phone, wx and qq values.
                            mPresenter.getContact(mId);
                        }
                    } else if (view.getId() == R.id.lin_item_job_main) {
                        // The job type goes into the bundle as a string made with String.valueOf.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mId);
                        bundle.putString("type", type);
                        startActivity(JobDetailActivity.class, bundle);
                    }
                }
            });
            recManger.setAdapter(jobAdapter);
            jobAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_search_empty, null));
        } else {
            jobAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Two-column grid of small-video cards over mArticleList. GridLayoutManager extends
     * LinearLayoutManager, so the cast in initVideo still holds when this layout is installed.
     */
    private void initSmallVideoAdapter() {
        if (smallVideoAdapter == null) {
            recManger.setHasFixedSize(true);
            recManger.setNestedScrollingEnabled(false);
            recManger.setLayoutManager(new GridLayoutManager(_mActivity, 2));
            smallVideoAdapter = new SmallVideoAdapter(mArticleList);
            smallVideoAdapter.setEmptyView(View.inflate(getActivity(), R.layout.layout_search_empty, null));
            smallVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rel_item_small_video_main) {
                        // Missing values fall back to "" for the id, "-1" for the member id and ""
                        // for the cover. The cover is read only when video_list_info is present.
                        String id = StringUtil.isFullDef(mArticleList.get(position).getId(), "");
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "-1");
                        String videoCover = mArticleList.get(position).getVideo_list_info() != null ?
                                StringUtil.isFullDef(mArticleList.get(position).getVideo_list_info().getVideo_list_cover(), "") : "";

                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("videoCover", videoCover);
                        bundle.putString("memberId", memberId);
                        startActivity(SmallVideoActivity.class, bundle);
                    }
                }
            });
            recManger.setAdapter(smallVideoAdapter);
        } else {
            smallVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Video feed over mArticleList. The first call installs the adapter and all row handlers, and
     * later calls only notify it.
     */
    private void initVideoAdapter() {
        if (videoAdapter == null) {
            recManger.setHasFixedSize(true);
            recManger.setNestedScrollingEnabled(false);
            recManger.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            videoAdapter = new VideoAdapter(mArticleList);

            videoAdapter.setEmptyView(View.inflate(getActivity(), R.layout.layout_search_empty, null));
            videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String id = StringUtil.isFullDef(mArticleList.get(position).getId(), "");
                    // The row body and the comment count open the same screen. isToComm is true
                    // only when the comment count was tapped.
                    if (view.getId() == R.id.lin_item_video_main || view.getId() == R.id.lin_item_video_comment_num) {
                        boolean isToComm = false;
                        if (view.getId() == R.id.lin_item_video_comment_num) {
                            isToComm = true;
                        }
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "-1");

                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("memberId", memberId);
                        bundle.putBoolean("isToComm", isToComm);
                        startActivity(VideoActivity.class, bundle);
                    } else if (view.getId() == R.id.iv_item_video_close) {
                        String typeName = StringUtil.isFullDef(mArticleList.get(position).getType_name(), "");
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "0");
                        // The close button asks the presenter for close reasons with article type
                        // "8". The reply reaches getArticleCloseTitle with this row's position and
                        // the tapped view, which anchors the popup.
                        mPresenter.getArticleCloseTitle(position, id, memberId, view,"8");

                    } else if (view.getId() == R.id.tv_item_video_follow) {
                        // An empty list returns early instead of reading the position. Tag 1
                        // routes the reply to videoAdapter.
                        if (mArticleList.size() == 0) {
                            return;
                        }
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "0");
                        mPresenter.membreAttention(memberId, position, 1);

                    } else if (view.getId() == R.id.tv_item_video_share_num) {
                        String type = StringUtil.isFullDef(mArticleList.get(position).getType(), "1");
                        // The popup gets the fixed arguments "2", "5" and "8" around the article
                        // id. These are the same values the mixed feed computes for a type "8"
                        // item.
                        new XPopup.Builder(_mActivity)
                                .moveUpToKeyboard(false)
                                .asCustom(new SharePopupView(_mActivity, true, "2", id, "5", "8"))
                                .show();
                    } else if (view.getId() == R.id.lin_item_video_like_num) {
                        // true marks this as a video row, so toLikeSuccess rebinds it through
                        // videoAdapter.
                        mPresenter.toLike(position, id, true);
                    } else if (view.getId() == R.id.prepare_view) {
                        // Tapping the preview starts inline playback in that row, using the single
                        // shared mVideoView.
                        try {
                            // A second tap on the row that is already playing does nothing.
                            if (mCusVideo == position) {
                                return;
                            }
                            // If another row is playing, it is released first. stopVideo does not
                            // reset mCusVideo, but the next line sets it to this row. Example: row
                            // 2 is playing and row 5 is tapped, so row 2 is released and mCusVideo
                            // becomes 5.
                            if (mCusVideo != -1) {
                                stopVideo();
                            }
                            mCusVideo = position;
                            PrepareView mPrepareView = (PrepareView) videoAdapter.getViewByPosition(recManger, position, R.id.prepare_view);
                            FrameLayout mPlayerContainer = (FrameLayout) videoAdapter.getViewByPosition(recManger, position, R.id.player_container);
                            // The player gets the URL that ProxyVideoCacheManager returns for the
                            // article's video_list, not the raw address.
                            String proxyUrl = ProxyVideoCacheManager.getProxy(_mActivity).getProxyUrl(mArticleList.get(position).getVideo_list());
                            mVideoView.setUrl(proxyUrl);
                            mController.addControlComponent(mPrepareView, true);
                            // The player is detached from its previous row before it is added
                            // here, because an Android view can have only one parent and adding it
                            // while attached would throw. Index 0 places it beneath the
                            // container's other children.
                            VideoUtils.removeViewFormParent(mVideoView);
                            mPlayerContainer.addView(mVideoView, 0);
                            mVideoView.start();
                        } catch (Exception e) {
                            // Any failure while starting the row, such as a failed view lookup,
                            // clears the current row so that the next tap can try again.
                            mCusVideo = -1;
                        }
                    }
                }
            });
            recManger.setAdapter(videoAdapter);
        } else {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mixed feed over mArticleList. Unlike the other builders, later calls hand the list to
     * setNewData instead of calling notifyDataSetChanged.
     */
    private void initHomeCurrencyAdapter() {
        if (homeCurrencyAdapter == null) {
            recManger.setHasFixedSize(true);
            recManger.setNestedScrollingEnabled(false);
            recManger.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            homeCurrencyAdapter = new HomeCurrencyAdapter(mArticleList);
            homeCurrencyAdapter.setIwHelper(iwHelper);
            homeCurrencyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // For type "9" items the id comes from getIds instead of getId. Both ids
                    // default to "0", and the type defaults to "1".
                    String id = StringUtil.isFullDef(mArticleList.get(position).getId(), "0");
                    String type = StringUtil.isFullDef(mArticleList.get(position).getType(), "1");
                    if (type.equals("9")) {
                        id = StringUtil.isFullDef(mArticleList.get(position).getIds(), "0");
                    }

                    // Any of the three close buttons asks for close reasons, passing along the
                    // item's own type.
                    if (view.getId() == R.id.iv_item_currency_close || view.getId() == R.id.iv_item_currency_close2 || view.getId() == R.id.iv_item_currency_close3) {
                        String typeName = StringUtil.isFullDef(mArticleList.get(position).getType_name(), "");
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "0");
                        mPresenter.getArticleCloseTitle(position, id, memberId, view, type);

                    } else if (view.getId() == R.id.lin_home_page_share || view.getId() == R.id.lin_home_currency_main
                            || view.getId() == R.id.lin_home_currency_pics || view.getId() == R.id.view_home_currency_pics || view.getId() == R.id.rec_home_currency_pics
                            || view.getId() == R.id.lin_item_currency_comment_num) {
                        boolean isToComm = false;
                        if (view.getId() == R.id.lin_item_currency_comment_num) {
                            isToComm = true;
                        }

                        // A tap on the forwarded block swaps in the forward target's id and share
                        // type, so the navigation below opens the forwarded item rather than the
                        // item that wraps it.
                        if (view.getId() == R.id.lin_home_page_share) {
                            if (mArticleList.get(position).getForward_info() != null) {
                                id = StringUtil.isFullDef(mArticleList.get(position).getForward_info().getAims_id(), "");
                                type = StringUtil.isFullDef(mArticleList.get(position).getForward_info().getShare_type(), "");
                            }
                        }
                        String typeName = StringUtil.isFullDef(mArticleList.get(position).getType_name(), "");
                        String follow = StringUtil.isFullDef(mArticleList.get(position).is_attention());

                        // Types "7" and "8" get the same bundle and differ only in the screen they
                        // open: "8" opens VideoActivity and "7" opens SmallVideoActivity.
                        if (type.equals("7") || type.equals("8")) {//小视频
                            String videoCover = mArticleList.get(position).getVideo_list_info() != null ?
                                    StringUtil.isFullDef(mArticleList.get(position).getVideo_list_info().getVideo_list_cover(), "") : "";

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isToComm", isToComm);
                            String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "-1");
                            bundle.putString("id", id);
                            bundle.putString("memberId", memberId);
                            bundle.putString("videoCover", videoCover);

                            if (type.equals("8")) {//视频
                                startActivity(VideoActivity.class, bundle);
                            } else {
                                startActivity(SmallVideoActivity.class, bundle);
                            }
                        } else if (type.equals("9")) {//问答
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(AnswerDetailActivity.class, bundle);
                        } else if (type.equals("10")) {//职位
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(JobDetailActivity.class, bundle);
                        } else if (type.equals("11")) {//工单
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(EBServiceDetailActivity.class, bundle);
                        } else if (type.equals("12")) {//课堂
                            // The course detail screen receives the id under "course_id", not
                            // "id".
                            Bundle bundle = new Bundle();
                            bundle.putString("course_id", id);
                            startActivity(CourseDetailActivity.class, bundle);
                        } else if (type.equals("13")) {
                            // Type "13" opens the article screen with isAnswInfo set to true.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAnswInfo", true);
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isToComm);
                            startActivity(ArticleDetailActivity.class, bundle);
                        } else {//公用
                            // All other types open the article screen with the type, title, author
                            // name, follow state and avatar taken from the row. time is always
                            // sent as an empty string.
                            Intent intent = new Intent(_mActivity, ArticleDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", type);
                            bundle.putString("title", typeName);
                            bundle.putString("time", "");
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isToComm);
                            bundle.putString("name", mArticleList.get(position).getNickname());
                            bundle.putString("follow", follow);
                            bundle.putString("header", StringUtil.isFullDef(mArticleList.get(position).getAvatar(), ""));
                            intent.putExtras(bundle);
                            startActivity(ArticleDetailActivity.class, bundle);
                        }
                    } else if (view.getId() == R.id.tv_item_currency_share_num) {
                        // Maps the item type to the share popup's arguments: "9" gives "5", "4"
                        // and ""; "7" or "8" gives "2", "5" and the type; any other type gives
                        // "2", "2" and the type. For example, type "3" opens the popup with "2",
                        // the id, "2" and "3". The id is the one chosen above, so a type "9" row
                        // shares its getIds value.
                        String type2 = StringUtil.isFullDef(mArticleList.get(position).getType(), "1");
                        String id2 = id;
                        String atype = "2";
                        String aType2 = type2;

                        if (type2.equals("9")) {//问答
                            atype = "4";
                            aType2 = "";
                        } else if (type2.equals("7") || type2.equals("8")) {
                            atype = "5";
                            aType2 = type2;
                        }

                        String popType = "2";
                        if (type2.equals("9")) {
                            popType = "5";
                        }

                        new XPopup.Builder(_mActivity)
                                .moveUpToKeyboard(false)
                                .asCustom(new SharePopupView(_mActivity, true, popType, id2, atype, aType2))
                                .show();
                    } else if (view.getId() == R.id.tv_item_currency_follow) {
                        // Tag 0 routes the reply to homeCurrencyAdapter.
                        if (mArticleList.size() == 0) {
                            return;
                        }
                        String memberId = StringUtil.isFullDef(mArticleList.get(position).getMember_id(), "0");
                        mPresenter.membreAttention(memberId, position, 0);

                    } else if (view.getId() == R.id.tv_item_currency_like_num) {
                        // false routes the like reply to homeCurrencyAdapter.
                        mPresenter.toLike(position, id, false);
                    } else if (view.getId() == R.id.riv_home_currency_pic_wide || view.getId() == R.id.riv_home_currency_pic_match || view.getId() == R.id.rel_home_currency_pic_long || view.getId() == R.id.riv_home_currency_pic_title) {
                        // The presenter turns img_list into Uris. With none, there is nothing to
                        // preview.
                        List<Uri> imgList = mPresenter.getmImgListUri(mArticleList.get(position).getImg_list());
                        if (imgList == null || imgList.size() == 0) {
                            return;
                        }
                        // Only the tapped ImageView is registered, at index 0, so the viewer opens
                        // from that view and shows the Uri list from its start.
                        SparseArray<ImageView> imageViews = new SparseArray<>();
                        ImageView imageView = (ImageView) view;
                        //存放需要预览的ImageView,以及其对应当前索引位
                        imageViews.put(0, imageView);
                        iwHelper.show(imageView, imageViews, imgList);
                    }
                }
            });
            homeCurrencyAdapter.setEmptyView(View.inflate(getActivity(), R.layout.layout_search_empty, null));
            recManger.setAdapter(homeCurrencyAdapter);

        } else {
            homeCurrencyAdapter.setNewData(mArticleList);
        }
    }


    /**
     * tag selects the list and adapter: 2 is the follow list, 1 is the video feed, and any other
     * value is the mixed feed. The reply's msg becomes the row's attention value, and only that
     * row is rebound.
     */
    @Override
    public void membreAttentionSuccess(String ship, int pos, String msg, int tag) {
        if (tag == 2) {
            mFollowList.get(pos).set_attention(msg);
        } else {
            mArticleList.get(pos).set_attention(msg);
        }

        if (tag == 1) {
            videoAdapter.notifyItemChanged(pos);
        } else if (tag == 2) {
            myFollowAdapter.notifyItemChanged(pos);
        } else {
            homeCurrencyAdapter.notifyItemChanged(pos);
        }
    }


    /**
     * Toggles the like locally instead of reloading. A liked row (is_like not "0") loses one from
     * its count but never goes below zero, so 5 becomes 4 and 0 stays 0. An unliked row gains one,
     * so 5 becomes 6. isVideo picks which adapter rebinds the row.
     */
    @Override
    public void toLikeSuccess(int pos, boolean isVideo) {
        int likeNum = 0;
        String  dianzan = "0";
        if (!StringUtil.isFullDef(mArticleList.get(pos).is_like(), "0").equals("0")) {//取消点赞
            likeNum = StringUtil.getInt(mArticleList.get(pos).getLike_num(), 1);
            if (likeNum >= 1) {
                likeNum = likeNum - 1;
            }
            dianzan = "0";
            mArticleList.get(pos).set_like(dianzan);
            mArticleList.get(pos).setLike_num("" + likeNum);

        } else {//点赞
            dianzan = "1";
            likeNum = StringUtil.getInt(mArticleList.get(pos).getLike_num(), 0) + 1;
            mArticleList.get(pos).set_like(dianzan);
            mArticleList.get(pos).setLike_num("" + likeNum);
        }

        if (isVideo) {
            videoAdapter.notifyItemChanged(pos);
        } else {
            homeCurrencyAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void shieldSuccess(int pos, String id) {
        // Only the codes "1" and "4" remove the row, and the id parameter carries that code.
        // videoAdapter is notified when it exists; otherwise the mixed feed receives the list
        // again.
        if (id.equals("1") || id.equals("4")) {//屏蔽
            mArticleList.remove(pos);
            if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
            else homeCurrencyAdapter.setNewData(mArticleList);
        }
    }

    @Override
    public void getArticleCloseTitle(final int pos, List<TabTitle> mList, final String id, final String memberId, View view) {
        // Builds the close menu from the presenter's reasons and anchors it to the left of the
        // tapped view, shifted up by 40.
        final ClosePopupView mPopView = new ClosePopupView(_mActivity, mList);
        mPopView.setOnCallBack(new ClosePopupView.OnCallBack() {
            @Override
            public void onClick(String code, String id1) {
                // Codes 1, 2 and 4 go to shield. For code "2" the type is mapped into typeTemp:
                // "9" becomes "4", "7" or "8" becomes "5", and anything else becomes "2". Codes
                // "1" and "4" send typeTemp empty. For example, a type "8" row with code "2" sends
                // "5".
                if (code.equals("1") || code.equals("2") || code.equals("4")) {//屏蔽和举报

                    String type = StringUtil.isFullDef(mArticleList.get(pos).getType(), "1");
                    String typeTemp = type;
                    if (code.equals("2")) {
                        typeTemp = "2";
                        if (type.equals("9")) {
                            typeTemp = "4";
                        } else if (type.equals("7") || type.equals("8")) {
                            typeTemp = "5";
                        }
                    } else {
                        typeTemp = "";
                    }
                    mPresenter.shield(pos, type, memberId, code, id, id1, typeTemp);
                } else if (code.equals("3")) {//拉黑
                    // Code "3" blocks the member. pullBlackSuccess does nothing with the reply.
                    mPresenter.pullBlack(memberId);
                }
            }
        });
        new XPopup.Builder(_mActivity).atView(view).popupPosition(PopupPosition.Left)//手动指定位置
                .offsetY(-40)
                .asCustom(mPopView)
                .show();
    }

    @Override
    public void getDataCourseSuccess(List<CourseList> courseList) {
        // The indicators are finished first, so a null reply still stops the spinner. A null reply
        // then leaves the list, the page and the adapter untouched.
        smarManger.finishRefresh();
        smarManger.finishLoadMore();
        if (courseList == null) {
            return;
        }
        // Page 1 means a refresh or a new search, so the old courses are dropped before appending.
        if (mPage == 1) {
            mCourseList.clear();
        }

        // Example: on page 1, a reply of 10 courses replaces the list and sets mPage to 2. An
        // empty reply on page 2 adds nothing and keeps mPage at 2, but the adapter is still built
        // or notified.
        if (!Utils.isNullOrEmpty(courseList)) {
            mCourseList.addAll(courseList);
            mPage++;
        }
        initCoureAdapter();
    }

    @Override
    public void getDataServiceSuccess(List<ServiceListBean> serviceList) {
        smarManger.finishRefresh();
        smarManger.finishLoadMore();
        if (serviceList == null) {
            return;
        }
        if (mPage == 1) {
            mServiceList.clear();
        }
        // The page advances only when the service list has items.
        if (!Utils.isNullOrEmpty(serviceList)) {
            mServiceList.addAll(serviceList);
            mPage++;
        }
        initServiceAdapter();
    }

    @Override
    public void getDataJobSuccess(List<JobInfo> list) {
        // Same paging rule as for courses, applied to mJobList. mPage is shared by every result
        // kind.
        smarManger.finishRefresh();
        smarManger.finishLoadMore();
        if (list == null) {
            return;
        }
        if (mPage == 1) {
            mJobList.clear();
        }

        if (!Utils.isNullOrEmpty(list)) {
            mJobList.addAll(list);
            mPage++;
        }
        initSearchJobAdapter();
    }

    @Override
    public void getDataUserSuccess(List<MembeInfo2> list) {
        // Same paging rule, applied to mFollowList.
        smarManger.finishRefresh();
        smarManger.finishLoadMore();
        if (list == null) {
            return;
        }
        if (mPage == 1) {
            mFollowList.clear();
        }

        if (!Utils.isNullOrEmpty(list)) {
            mFollowList.addAll(list);
            mPage++;
        }
        initFollAdapter();
    }

    /**
     * type "8" (videos) selects the video list and every other type uses the currency list. Both
     * are backed by mArticleList.
     */
    @Override
    public void getDataSuccess(List<IndexBean> articleList, String type) {
        // After the shared paging steps, playback is stopped before the rows are rebound, because
        // mVideoView may be sitting inside a row's container.
        smarManger.finishRefresh();
        smarManger.finishLoadMore();

        if (articleList == null) {
            return;
        }
        if (mPage == 1) {
            mArticleList.clear();
        }

        if (!Utils.isNullOrEmpty(articleList)) {
            mArticleList.addAll(articleList);
            mPage++;
        }
        stopVideo();
        // The first reply with type "8" installs videoAdapter, and any other type installs
        // homeCurrencyAdapter. Once an adapter is created, later calls only refresh it.
        if (type.equals("8")) {
            initVideoAdapter();
        } else {
            initHomeCurrencyAdapter();
        }
        // Runs after the adapter step, so recManger already has the layout manager that initVideo
        // caches.
        initVideo();
    }


    @Override
    public void getContactSuccess(ContactInfoBean data) {
        // data must be non-null. Missing fields become empty strings, and tapping the phone entry
        // passes that number to callPhone.
        ContactInfoDialog dialog = new ContactInfoDialog(_mActivity);
        String phone = StringUtil.isFullDef(data.getMobile(), "");
        String wx = StringUtil.isFullDef(data.getWeixin(), "");
        String qq = StringUtil.isFullDef(data.getQq(), "");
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

    private void initVideo() {
        // Re-read on every call, because each adapter builder may have installed a new layout
        // manager. The cast holds for both LinearLayoutManager and GridLayoutManager.
        mLinearManager = (LinearLayoutManager) recManger.getLayoutManager();
        // The scroll listener is added only once. Later calls only refresh mLinearManager.
        if (mScrollListener != null) {
            return;
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (mVideoView == null) {
                    return;
                }
                if (mLinearManager == null) {
                    return;
                }
                int childCount = mLinearManager.getChildCount();
                int itemCount = mLinearManager.getItemCount();

                //得到第一个显示的视图
                int firstChildPos = mLinearManager.findFirstVisibleItemPosition();

                //得到最后一个显示的视图
                int lastChildPos = firstChildPos + childCount - 1;
                int currentPos = mCusVideo;

                // Example: with firstChildPos 3 and 4 attached children, lastChildPos is 6, so a
                // video at row 8 is out of range. It is stopped only while it is playing and not
                // fullscreen, so fullscreen playback survives scrolling.
                if (currentPos >= 0) { //有视频播放
                    if (currentPos < firstChildPos || currentPos > lastChildPos) { //不在这个显示的区间了
                        if (mVideoView != null && mVideoView.isPlaying() && !mVideoView.isFullScreen()) {

                            stopVideo();
                        }
                    }
                }
            }
        };
        recManger.addOnScrollListener(mScrollListener);
    }

    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * The adapter position of the row holding mVideoView, or -1 when none does. It is reset when
     * the player returns to idle, or when starting a row fails.
     */
    private int mCusVideo = -1;


    /**
     * Creates the one player and the one controller that every row reuses. When the player returns
     * to idle it is removed from its row and mCusVideo is reset, so a later tap on the same row is
     * not ignored.
     */
    protected void initVideoView() {
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoView播放状态
                if (playState == VideoView.STATE_IDLE) {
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
        // Lets the controller change the screen orientation; stopVideo switches back to portrait
        // afterwards.
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The image viewer handles back first, for example to close an open preview. The default
        // handling runs only when the viewer declines.
        if (!iwHelper.handleBackPressed()) {
            return super.onBackPressedSupport();
        }
        return true;
    }

    @Override
    public void pullBlackSuccess() {


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback ends whenever the fragment pauses.
        stopVideo();
    }

    private void stopVideo() {
        if (mVideoView != null) {
            // Releases the player, leaves fullscreen, and requests portrait if another orientation
            // was requested. It does not clear mCusVideo itself; that is done by the idle-state
            // listener set in initVideoView.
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
