/*
 * Shows one video post: a player, an author bar, a category strip and a tabbed list of comments or
 * likes, with a reply box that takes @-mentions and one picture. bindView hides the content,
 * builds the player and lists, and asks mPresenter for page 1. The presenter answers through
 * getDateSuccess, which shows the views, fills the header from the VideoBean and appends rows.
 * User actions go through mPresenter and come back through the *Success callbacks, which patch
 * mVideoBean and the widgets; several of them reload page 1. mPage, mContetType and mSource are
 * shared by every list request, so each fresh load resets mPage to 1 before it calls.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.VideoBean;
import com.quavifen.dianshangsjianghu.bean.VideoColumnInfoBean;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ArticleDetailAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsReleaseAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.VideoColumn2Adapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.VideoContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.VideoPresenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.statusBar.StatusBarUtils;
import com.quavifen.dianshangsjianghu.util.video.VideoUtils;
import com.quavifen.dianshangsjianghu.util.video.cache.ProxyVideoCacheManager;
import com.quavifen.dianshangsjianghu.widget.MyScrollView;
import com.quavifen.dianshangsjianghu.widget.edittext.SoftKeyBoardListener;
import com.quavifen.dianshangsjianghu.widget.popupwindow.Column2PopupView;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情
 */
public class VideoActivity extends BaseActivity<VideoPresenter> implements VideoContract.View, View.OnClickListener {
    /**
     * Pull-to-refresh wrapper around the page. Its refresh and load-more callbacks, set in
     * bindView, page the list through mPage.
     */
    @BindView(R.id.smar_videos)
    SmartRefreshLayout smDetails;

    @BindView(R.id.iv_w_back)
    ImageView ivBack;
    @BindView(R.id.iv_w_share)
    ImageView ivShare;

    @BindView(R.id.lin_top)
    LinearLayout linTop;

    /**
     * Its scroll callback switches the top bar between transparent with white icons at offset 0
     * and white with black icons once scrolled.
     */
    @BindView(R.id.sc_video_main)
    MyScrollView scMain;
    @BindView(R.id.lin_video_main)
    LinearLayout linMain;

    @BindView(R.id.rec_video_column)
    RecyclerView recColumn;

    //分类数据
    private List<VideoColumnInfoBean> mVideoColumnList;
    /**
     * Created once by initColumnAdapter over mVideoColumnList. Later calls only notify it after
     * getDateSuccess refills that list.
     */
    private VideoColumn2Adapter videoColumn2Adapter;

    /**
     * Built in code by initVideoView, not taken from the layout. getDateSuccess puts it into
     * framCon, and the idle-state listener takes it out again.
     */
    private VideoView mVideoView;
    /**
     * Holds the error, complete, title, VOD and gesture components from initVideoView. The prepare
     * view is added in getDateSuccess each time the player is set up.
     */
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    /**
     * Container for the player. getDateSuccess compares mVideoView's parent with it to decide
     * whether the player needs setting up again.
     */
    @BindView(R.id.player_container)
    FrameLayout framCon;
    @BindView(R.id.prepare_view)
    PrepareView preView;
    @BindView(R.id.riv_video_header)
    RoundedImageView rivHeader;
    //认证
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_video_name)
    TextView tvName;
    @BindView(R.id.iv_video_like)
    ImageView ivLike;
    @BindView(R.id.iv_video_coll)
    ImageView ivColl;
    @BindView(R.id.tv_video_follow)
    TextView tvFollow;
    @BindView(R.id.tv_video_column)
    TextView tvColumn;
    @BindView(R.id.tv_video_title)
    TextView tvTitle;
    @BindView(R.id.tv_video_time)
    TextView tvTime;

    @BindView(R.id.tv_video_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_video_tab2)
    TextView tvTab2;

    @BindView(R.id.view_video_tab1)
    View viewTab1;
    @BindView(R.id.view_video_tab2)
    View viewTab2;
    @BindView(R.id.lin_video_tab)
    LinearLayout linTab;
    @BindView(R.id.lin_video_tab1)
    LinearLayout linTab1;
    @BindView(R.id.lin_video_tab2)
    LinearLayout linTab2;
    /**
     * One adapter serves both tabs over mInfoList. Only its empty view changes with mContetType:
     * the comment layout for "1", the like layout for "2".
     */
    private ArticleDetailAdapter articleDetailAdapter;
    private List<Info> mInfoList;
    /**
     * Taken from the "isToComm" extra. While it is true, the next refresh of the list scrolls the
     * page to the tab bar once and then clears it.
     */
    private boolean mIsToComm;

    @BindView(R.id.rec_video_content)
    RecyclerView recContent;

    @BindView(R.id.view_video_bottom)
    View viewBottom;
    @BindView(R.id.lin_video_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_video_column)
    LinearLayout linColumn;

    @BindView(R.id.lin_video_comm)
    LinearLayout linComm;


    /**
     * Result of the last picker session. Only its first entry's compressed file is uploaded.
     */
    private List<LocalMedia> mSelected;

    @BindView(R.id.ed_video_comm)
    ContentEditText edComm;
    /**
     * Shows the keyboard for edComm when the reply box opens.
     */
    private SoftKeyBoardListener softKeyBoardListener;

    @BindView(R.id.iv_video_at)
    ImageView ivAt;
    @BindView(R.id.iv_video_pic)
    ImageView ivPic;

    @BindView(R.id.tv_video_release)
    TextView tvRelease;
    private ETBtnHelper etBtnHelper;

    //图片3
    @BindView(R.id.rec_video_comm_pics)
    RecyclerView recCommPics;
    /**
     * Grid adapter over mListUrl, the uploaded pictures for the pending comment. The picture
     * button allows at most one entry.
     */
    private ImgsReleaseAdapter imgsReleaseAdapter;
    private List<PostImgBean> mListUrl;

    @BindView(R.id.tv_video_play_num)
    TextView tvPlayNum;

    /**
     * The latest header data. It is null until the first load with a non-null bean, which is why
     * the follow, like and favorite clicks check it first. The success callbacks write toggled
     * states back into it.
     */
    private VideoBean mVideoBean;
    /**
     * Set on every onActivityResult. The next keyboard-hide event reads and clears it, then
     * reopens the reply box instead of bringing back the bottom bar.
     */
    private boolean mIsResultBack;
    /**
     * True while replying to a comment. Release then posts to mOhterId with flag "1" instead of to
     * mId with flag "0".
     */
    private boolean mIsOtherComm;
    private String mOhterId;

    private String mId;
    /**
     * Starts from the "memberId" extra and is replaced by each bean's member_id. The header click
     * ignores "-1", "0" and "".
     */
    private String mMemberId = "-1";//作者id
    /**
     * Next page to request. Each fresh load sets it to 1, and getDateSuccess advances it only when
     * a reply brings rows.
     */
    private int mPage = 1;
    //内容类型（1=评论，2=点赞）
    private String mContetType = "1";
    /**
     * From the "source" extra, "0" by default. It is passed with every request for the current
     * tab.
     */
    private String mSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    /**
     * Missing extras fall back to defaults: id "", memberId "-1", isToComm false and source "0".
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        mId = extras.getString("id", "");
        mMemberId = extras.getString("memberId", "-1");
        mIsToComm = extras.getBoolean("isToComm", false);
        mSource = extras.getString("source", "0");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        hideTitle();
        StatusBarUtils.setPaddingSmart(mContext, linTop);
        StatusBarUtils.darkMode(VideoActivity.this, false);
        linTop.setBackgroundResource(R.color.transparent);
        // The content stays hidden until getDateSuccess gets a non-null bean and makes these views
        // visible.
        scMain.setVisibility(View.GONE);
        linBottom.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        linMain.setVisibility(View.GONE);

        initVideoView();

        scMain.setOnMyScrollListener(new MyScrollView.MyScrollViewListener() {
            @Override
            public void onMyScrollView(int i, int oldX, boolean b) {
                // i is the vertical offset here, so 0 means the page is at its top. Dark
                // status-bar icons are turned off over the video and on over the white bar.
                if (i == 0) {
                    linTop.setBackgroundResource(R.color.transparent);
                    ivBack.setColorFilter(Color.WHITE);
                    ivShare.setColorFilter(Color.WHITE);
                    StatusBarUtils.darkMode((Activity) mContext, false);
                } else {
                    linTop.setBackgroundResource(R.color.white);
                    ivBack.setColorFilter(Color.BLACK);
                    ivShare.setColorFilter(Color.BLACK);
                    StatusBarUtils.darkMode((Activity) mContext, true);
                }
            }
        });

        // The lists are created before the adapters because each adapter is handed its list and
        // later relies on notify calls when that list changes.
        mVideoColumnList = new ArrayList<>();
        mInfoList = new ArrayList<>();
        mListUrl = new ArrayList<>();

        setmIsSoftClose(false);
        //评论列表
        initAdapter();

        //图片2
        initImgAdapter2();

        mPage = 1;
        // Two page-1 requests start together: one with type "0" and source "0", one with the
        // current tab type and mSource. The type "0" reply carries no rows (VideoPresenter passes
        // a null list), so only the tab reply fills the list, whichever arrives first.
        mPresenter.getDate(mId, mPage, "0", true, "0");
        mPresenter.getDate(mId, mPage, mContetType, true, mSource);

        smDetails.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getDate(mId, mPage, mContetType, false, mSource);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getDate(mId, mPage, mContetType, false, mSource);
            }
        });

        softKeyBoardListener = new SoftKeyBoardListener(this);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                linBottom.setVisibility(View.GONE);
                linComm.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Returning from the contact picker or the gallery hides the keyboard. The flag
                // from onActivityResult turns that hide into reopening the reply box, so the user
                // keeps typing.
                if (mIsResultBack) {
                    mIsResultBack = false;

                    linComm.setVisibility(View.VISIBLE);
                    linBottom.setVisibility(View.GONE);
                    softKeyBoardListener.showSoftInputFromWindow(edComm);
                    SoftKeyBoardListener.showKeyBoard((Activity) mContext, edComm);
                } else {
                    linBottom.setVisibility(View.VISIBLE);
                    linComm.setVisibility(View.GONE);
                }
            }
        });

        //跳转联系人
        edComm.setOnJumpListener(new ContentEditText.OnJumpListener() {
            @Override
            public void goToChooseContact(int requestCode) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_TYPED);
            }
        });

        etBtnHelper = new ETBtnHelper(tvRelease, new TextView[]{edComm});

        // The comments tab starts selected, which matches the initial mContetType "1".
        tvTab1.setSelected(true);
    }

    /**
     * The first call sets up a horizontal, fixed-size list and its click handler. Later calls only
     * notify the adapter after mVideoColumnList has been refilled.
     */
    private void initColumnAdapter() {
        if (videoColumn2Adapter == null) {
            recColumn.setHasFixedSize(true);
            recColumn.setNestedScrollingEnabled(false);
            recColumn.setLayoutManager(new LinearLayoutManager(this
                    , LinearLayoutManager.HORIZONTAL, false));
            videoColumn2Adapter = new VideoColumn2Adapter(mVideoColumnList);
            videoColumn2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a category item opens a new VideoActivity for that item's id, "" if
                    // it has none, and finishes this one.
                    String id = StringUtil.isFullDef(mVideoColumnList.get(position).getIds(), "");
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    startActivity(VideoActivity.class, bundle);
                    VideoActivity.this.finish();
                }
            });
            recColumn.setAdapter(videoColumn2Adapter);
        } else {
            videoColumn2Adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call, from bindView, sets up the vertical list and its child-click handling. Later
     * calls, from getDateSuccess, refresh the empty view for the current tab, notify the adapter
     * and, if mIsToComm is set, scroll to the tabs.
     */
    private void initAdapter() {
        if (articleDetailAdapter == null) {
            recContent.setHasFixedSize(true);
            recContent.setNestedScrollingEnabled(false);
            recContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            articleDetailAdapter = new ArticleDetailAdapter(mInfoList);
            if (mContetType.equals("1")) {
                articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_comm, null));
            } else if (mContetType.equals("2")) {
                articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_like, null));
            }
            articleDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //回复评论或查看回复
                    if (view.getId() == R.id.tv_item_comment_num) {
                        int commNum = StringUtil.getInt(mInfoList.get(position).getReply_num(), 0);
                        String nickname = StringUtil.isFullDef(mInfoList.get(position).getNickname());
                        mOhterId = StringUtil.isFullDef(mInfoList.get(position).getId());
                        if (commNum == 0) {
                            edComm.setHint(getString(R.string.reply_str) + nickname + "...");
                            // Marks the next release as a reply to mOhterId rather than a comment
                            // on the video.
                            mIsOtherComm = true;

                            linComm.setVisibility(View.VISIBLE);
                            linBottom.setVisibility(View.GONE);
                            softKeyBoardListener.showSoftInputFromWindow(edComm);
                            SoftKeyBoardListener.showKeyBoard((Activity) mContext, edComm);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mOhterId);
                            bundle.putString("num", commNum + "");
                            startActivity(CommentActivity.class, bundle);
                        }
                    } else if (view.getId() == R.id.tv_item_comment_like_num) {
                        // Likes a comment. The row position is passed through the presenter so
                        // that articleReviewSuccess can update that row alone.
                        String id = StringUtil.isFullDef(mInfoList.get(position).getId(), "0");
                        mPresenter.articleReview(id, position);
                    }
                }
            });
            recContent.setAdapter(articleDetailAdapter);
        } else {
            if (mContetType.equals("1")) {
                articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_comm, null));
            } else if (mContetType.equals("2")) {
                articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_like, null));
            }
            articleDetailAdapter.notifyDataSetChanged();

            if (mIsToComm) {
                //跳转评论
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scMain.scrollTo(0, linTab.getTop());
                        mIsToComm = false;
                    }
                });
            }
        }
    }

    @Override
    public void getDateSuccess(VideoBean bean, List<Info> list) {
        // Both spinners are stopped first, because every reply ends a refresh or a load-more,
        // including one that returns early.
        smDetails.finishRefresh();
        smDetails.finishLoadMore();

        // With no bean the page stays hidden. On page 1 the top bar turns white with black icons,
        // so that back and share stay visible over the empty screen.
        if (bean == null) {
            if (mPage == 1) {
                linTop.setBackgroundResource(R.color.white);
                ivBack.setColorFilter(Color.BLACK);
                ivShare.setColorFilter(Color.BLACK);
                StatusBarUtils.darkMode((Activity) mContext, true);
            }
            return;
        }

        linMain.setVisibility(View.VISIBLE);
        scMain.setVisibility(View.VISIBLE);
        linBottom.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);

        mVideoBean = bean;
        // A page-1 reply replaces the rows, and later pages append to them.
        if (mPage == 1) {
            mInfoList.clear();
        }

        // A missing member_id becomes "", which the header click then ignores.
        mMemberId = StringUtil.isFullDef(bean.getMember_id(), "");

        String title = StringUtil.isFullDef(bean.getTitle(), "");
        String nickName = StringUtil.isFullDef(bean.getNickname(), "");
        String avatar = StringUtil.isFullDef(bean.getAvatar(), "");
        String likeNum = StringUtil.isFullDef(bean.getLike_num(), "0");
        String playNum = StringUtil.isFullDef(bean.getPlay_num(), "");

        // Any status other than "0" counts as liked or favorited, and a null status counts as "0".
        // For example like_status "1" shows the filled like icon.
        boolean isLike = !StringUtil.isFullDef(bean.getLike_status(), "0").equals("0");
        boolean isColl = !StringUtil.isFullDef(bean.is_favorites(), "0").equals("0");
        // Follow state is a string: "1" and "2" show two different already-following labels in
        // grey, and anything else shows the blue follow button.
        String isFollow = StringUtil.isFullDef(bean.is_attention(), "0");
        String commNum = StringUtil.isFullDef(bean.getComment_num(), "0");
        String videoUrl = StringUtil.isFullDef(bean.getVideo_list(), "");
        String videoCover = StringUtil.isFullDef(bean.getVideo_cover(), "");
        String createTime = StringUtil.isFullDef(bean.getCreatetime(), "");

        //认证
        String auth = StringUtil.isFullDef(bean.is_auth());
        SetAuthIcon.setAuthIcon(auth, ivAuth);

        //封面
        ImageView thumb = preView.findViewById(R.id.thumb);
        GlideUtils.toImg(videoCover, thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //分类
        if (bean.getInfo() == null) {
            linColumn.setVisibility(View.GONE);
        } else {
            linColumn.setVisibility(View.VISIBLE);
            String columnTitle = StringUtil.isFullDef(bean.getInfo().getColumn_title(), "");
            mVideoColumnList.clear();
            mVideoColumnList.addAll(bean.getInfo().getColumn_info());
            initColumnAdapter();

            tvColumn.setText(columnTitle);
            if (StringUtil.isNullOrEmpty(columnTitle) && mVideoColumnList.size() == 0) {
                linColumn.setVisibility(View.GONE);
            }
        }
        if (isLike) {
            GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
        } else {
            GlideUtils.toImg(R.mipmap.like_icon, ivLike);
        }
        tvTime.setText(createTime);
        tvTitle.setText(title);
        tvName.setText(nickName);
        GlideUtils.toImgHeader(avatar, rivHeader);

        // Tab labels carry the counts; for example like_num "12" gives the likes label followed by
        // " 12". A missing count shows 0.
        tvTab2.setText(getString(R.string.number_of_likes_str) + " " + likeNum);
        tvTab1.setText(getString(R.string.comment_str) + " " + commNum);
        tvPlayNum.setText(playNum);
        if (isColl) {
            GlideUtils.toImg(R.mipmap.comm_coll2_icon, ivColl);
        } else {
            GlideUtils.toImg(R.mipmap.comm_coll_icon, ivColl);
        }

        if (isFollow.equals("1")) {
            tvFollow.setBackground(null);
            tvFollow.setText(App.getAppResources().getString(R.string.already_follow_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
        } else if (isFollow.equals("2")) {
            tvFollow.setBackground(null);
            tvFollow.setText(App.getAppResources().getString(R.string.already_follow2_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
        } else {
            tvFollow.setBackgroundResource(R.drawable.shape_blue_4_stro);
            tvFollow.setText(App.getAppResources().getString(R.string.follow_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
        }

        // The player is set up only while it is out of its container, so reloading the comments
        // after a tab switch, a like or a comment doesn't interrupt what plays.
        if (mVideoView.getParent() != framCon) {
            //获取缓存url
            String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoUrl);
            mVideoView.setUrl(proxyUrl);
            mController.addControlComponent(preView, true);

            // A view can have only one parent, so the player is detached from any old container
            // before being added. Index 0 puts it at the bottom of the FrameLayout, beneath the
            // cover and prepare view.
            VideoUtils.removeViewFormParent(mVideoView);
            framCon.addView(mVideoView, 0);
        }

        // A null list leaves the rows and mPage untouched, so only the header is refreshed.
        if (list == null) {
            return;
        }
        // mPage moves on only when rows arrive. If page 1 returns 10 rows it becomes 2, and if
        // page 2 then returns none it stays 2, so the next load-more asks for page 2 again.
        if (list != null && list.size() > 0) {
            mPage++;
        }

        mInfoList.addAll(list);
        initAdapter();
    }

    /**
     * Called after the presenter uploads a picked picture. The returned entries are appended to
     * the pending comment's pictures and the grid is refreshed.
     */
    @Override
    public void updatePhoto(File file, List<PostImgBean> listUrl) {
        //图片
        mListUrl.addAll(listUrl);
        initImgAdapter2();
    }

    /**
     * After posting, clears the text and pictures, closes the reply box and keyboard, and reloads
     * page 1 of the current tab so the new comment appears.
     */
    @Override
    public void articleCommentSuccess() {
        edComm.setText("");
        mListUrl.clear();

        linBottom.setVisibility(View.VISIBLE);
        linComm.setVisibility(View.GONE);
        initImgAdapter2();

        SoftKeyBoardListener.hideKeyBoard(this, edComm);

        mPage = 1;
        mPresenter.getDate(mId, mPage, mContetType, true, mSource);
    }

    /**
     * Applies the follow status that the server returned: "0" shows the follow button, "2" and any
     * other value show the two already-following labels. The status is also written into
     * mVideoBean, so the header and later reads agree.
     */
    @Override
    public void membreAttentionSuccess(String status) {
        if (status.equals("0")) {
            tvFollow.setBackgroundResource(R.drawable.shape_blue_4_stro);
            tvFollow.setText(App.getAppResources().getString(R.string.follow_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));

            mVideoBean.set_attention("0");
        } else if (status.equals("2")) {
            tvFollow.setBackground(null);
            tvFollow.setText(App.getAppResources().getString(R.string.already_follow2_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));

            mVideoBean.set_attention("2");
        } else {
            tvFollow.setBackground(null);
            tvFollow.setText(App.getAppResources().getString(R.string.already_follow_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));

            mVideoBean.set_attention("1");
        }
    }

    /**
     * Toggles the like from mVideoBean's current status. For example status "0" with like_num "4"
     * shows 5 and stores "1", and the reverse shows 3; the count never drops below 0. Page 1 is
     * then reloaded so the likes tab reflects the change.
     */
    @Override
    public void toLikeSuccess() {
        boolean isLike = !StringUtil.isFullDef(mVideoBean.getLike_status(), "0").equals("0");

        int like_num = StringUtil.getInt(StringUtil.isFullDef(mVideoBean.getLike_num(), "0"));
        if (isLike) {
            if (like_num > 0) {
                like_num--;
            }
            GlideUtils.toImg(R.mipmap.like_icon, ivLike);
            mVideoBean.setLike_status("0");
        } else {
            like_num++;
            GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
            mVideoBean.setLike_status("1");
        }
        tvTab2.setText(getString(R.string.number_of_likes_str) + " " + like_num);

        mPage = 1;
        mPresenter.getDate(mId, mPage, mContetType, true, mSource);
    }

    /**
     * Toggles the favorite icon and stored flag locally. Unlike a like, no reload follows.
     */
    @Override
    public void collAriteSuccess() {
        boolean isColl = !StringUtil.isFullDef(mVideoBean.is_favorites(), "0").equals("0");
        if (isColl) {
            GlideUtils.toImg(R.mipmap.comm_coll_icon, ivColl);
            mVideoBean.set_favorites("0");
        } else {
            GlideUtils.toImg(R.mipmap.comm_coll2_icon, ivColl);
            mVideoBean.set_favorites("1");
        }
    }

    /**
     * Only acts on the comments tab. It flips the row's user_like and adjusts its like_num; for
     * example "7" already liked becomes "6", and "7" not liked becomes "8". Only that row is
     * redrawn.
     */
    @Override
    public void articleReviewSuccess(int position) {
        if (mContetType.equals("1")) {
            boolean isLike = !StringUtil.isFullDef(mInfoList.get(position).getUser_like(), "0").equals("0");
            if (isLike) {
                // The liked branch falls back to 1, so an unreadable count becomes 0 rather than
                // -1.
                int likeNum = StringUtil.getInt(mInfoList.get(position).getLike_num(), 1);
                if (likeNum >= 1) {
                    likeNum--;
                }
                mInfoList.get(position).setUser_like("0");
                mInfoList.get(position).setLike_num(likeNum + "");
            } else {
                int likeNum = StringUtil.getInt(mInfoList.get(position).getLike_num(), 0);
                likeNum++;
                mInfoList.get(position).setUser_like("1");
                mInfoList.get(position).setLike_num(likeNum + "");
            }
            articleDetailAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Builds the player and its controller once. When playback returns to idle, the player leaves
     * its container, so the next getDateSuccess sees it detached and sets its URL and prepare view
     * again.
     */
    protected void initVideoView() {
        mVideoView = new VideoView<>(this);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //回到空闲状态时从容器中移除
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeViewFormParent(mVideoView);
                }
            }
        });
        mController = new StandardVideoController(this);
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        //设置标题
        mController.addControlComponent(mTitleView);
        VodControlView vodControlView = new VodControlView(this);
        mController.addControlComponent(vodControlView);
        GestureView gestureControlView = new GestureView(this);
        mController.addControlComponent(gestureControlView);

        //是否启动旋转功能
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    /**
     * The first call sets up a 3-column grid whose delete button removes that picture. Later calls
     * only notify after mListUrl has changed.
     */
    private void initImgAdapter2() {
        if (imgsReleaseAdapter == null) {
            recCommPics.setHasFixedSize(true);
            recCommPics.setNestedScrollingEnabled(false);
            recCommPics.setLayoutManager(new GridLayoutManager(mContext, 3));
            imgsReleaseAdapter = new ImgsReleaseAdapter(mListUrl);
            imgsReleaseAdapter.setmFlag(6);
            imgsReleaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_item_img_del5) {//删除
                        mListUrl.remove(position);
                        imgsReleaseAdapter.notifyDataSetChanged();
                    }
                }
            });
            recCommPics.setAdapter(imgsReleaseAdapter);
        } else {
            imgsReleaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One handler serves every bound view, and the cases below are chosen by view id.
     */
    @OnClick({R.id.lin_back, R.id.lin_share, R.id.lin_video_tab1, R.id.lin_video_tab2
            , R.id.tv_video_follow, R.id.iv_video_comm, R.id.tv_video_comm
            , R.id.lin_video_like, R.id.lin_video_coll
            //回复
            , R.id.iv_video_at, R.id.iv_video_pic, R.id.tv_video_release
            //分类
            , R.id.tv_video_column
            //头像
            , R.id.riv_video_header
            , R.id.prepare_view//封面
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_back://返回
                finish();
                break;
            case R.id.lin_share://分享
                new XPopup.Builder(mContext)
                        .moveUpToKeyboard(false)
                        .asCustom(new SharePopupView(mContext, true, "2", mId, "5", "8"))
                        .show();
                break;
            case R.id.lin_video_tab1://评论
                // Tapping a tab that is already selected does nothing, so repeat taps don't
                // refetch.
                if (!tvTab1.isSelected()) {
                    //划线
                    viewTab1.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    viewTab2.setBackgroundColor(getResources().getColor(R.color.color_888888));
                    viewTab1.setVisibility(View.VISIBLE);
                    viewTab2.setVisibility(View.INVISIBLE);

                    tvTab1.setSelected(true);
                    tvTab2.setSelected(false);

                    // Switching tab changes the type that paging, reloads and the empty view all
                    // use, and restarts from page 1.
                    mContetType = "1";
                    mPage = 1;
                    mPresenter.getDate(mId, mPage, mContetType, true, mSource);
                }
                break;
            case R.id.lin_video_tab2://点赞
                if (!tvTab2.isSelected()) {
                    //划线
                    viewTab2.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    viewTab1.setBackgroundColor(getResources().getColor(R.color.color_888888));
                    viewTab1.setVisibility(View.INVISIBLE);
                    viewTab2.setVisibility(View.VISIBLE);

                    tvTab1.setSelected(false);
                    tvTab2.setSelected(true);

                    mContetType = "2";
                    mPage = 1;
                    mPresenter.getDate(mId, mPage, mContetType, true, mSource);
                }
                break;
            case R.id.tv_video_follow://关注
                // Follow waits for the first bean, then targets mMemberId with "0" as its
                // fallback.
                if (mVideoBean != null) {
                    String userId = StringUtil.isFullDef(mMemberId, "0");
                    mPresenter.membreAttention(userId);
                }
                break;
            case R.id.iv_video_comm://评论
            case R.id.tv_video_comm://评论
                // Opening the reply box from the bottom bar resets the reply target to the video
                // itself.
                mIsOtherComm = false;
                edComm.setHint(getString(R.string.comm_hint_str));

                linComm.setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.GONE);
                softKeyBoardListener.showSoftInputFromWindow(edComm);
                SoftKeyBoardListener.showKeyBoard(this, edComm);
                break;
            case R.id.lin_video_like://喜欢
                if (mVideoBean != null) {
                    mPresenter.toLike(mId);
                }
                break;
            case R.id.lin_video_coll://收藏
                if (mVideoBean != null) {
                    mPresenter.collArite(mId);
                }
                break;
            case R.id.iv_video_at://@
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                // The @ button opens the same follow list as typing @, but under
                // REQUEST_CODE_BUTTON.
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_BUTTON);
                break;
            case R.id.iv_video_pic://图片
                // A comment carries at most one picture. Once one is attached, the picker is not
                // opened.
                if (mListUrl.size() >= 1) {
                    ToastUtil.showShort(getString(R.string.most_one_pic1_str));
                    return;
                }
                setImage(1);
                break;
            case R.id.tv_video_release://发布
                // The target is the video with flag "0", or the chosen comment with flag "1" when
                // replying. Mentions go as the edit text's user names and ids.
                String id = mId;
                String flag = "0";
                if (mIsOtherComm) {
                    id = mOhterId;
                    flag = "1";
                }

                String nickNames = edComm.getUserString();
                String memberIds = edComm.getUserIdString();
                String content = edComm.getText().toString();

                mPresenter.articleComment(id, content, nickNames, memberIds, flag, mListUrl);
                break;
            case R.id.tv_video_column://分类
                // The category popup lists mVideoColumnList. Picking an entry opens that video and
                // finishes this page, like a tap on the category strip.
                Column2PopupView column2PopupView = new Column2PopupView(mContext, mVideoColumnList);
                column2PopupView.setOnCallBack(new Column2PopupView.OnCallBack() {
                    @Override
                    public void onClick(String id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        startActivity(VideoActivity.class, bundle);
                        VideoActivity.this.finish();
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(column2PopupView)
                        .show();
                break;
            case R.id.riv_video_header://头像
                // "-1" is the default from the extras. Neither it, "0" nor "" names an author, so
                // no profile is opened.
                if (mMemberId.equals("-1") || mMemberId.equals("0") || mMemberId.isEmpty()) {
                    return;
                }

                Bundle bundle2 = new Bundle();
                bundle2.putString("id", mMemberId);
                ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle2);
                break;
            // Tapping the cover starts playback unless it is already playing.
            case R.id.prepare_view: {//封面
                if (mVideoView != null && !mVideoView.isPlaying()) {
                    mVideoView.start();
                }
                break;
            }
        }
    }

    /**
     * Asks for storage permission first. When it is granted the gallery opens with flag as both
     * media kind and request code; when it is denied a toast is shown. Errors are ignored.
     */
    private void setImage(int flag) {
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            photo(flag);
                        } else {
                            ToastUtil.show("请开启获取相册权限！", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * flag 1 opens images and flag 2 opens videos; any other value leaves mimeType at 0.
     * forResult(flag) makes the request code equal to flag, and onActivityResult only handles 1.
     * One compressed item at most can be picked.
     */
    private void photo(int flag) {
        int mimeType = 0;
        if (flag == 1) {
            mimeType = PictureMimeType.ofImage();
        } else if (flag == 2) {
            mimeType = PictureMimeType.ofVideo();
        }

        PictureSelector.create(this)
                .openGallery(mimeType)
                .imageSpanCount(4)
                .hideBottomControls(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .showCropFrame(true)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .compress(true)
                .cropCompressQuality(100)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .cropWH(400, 400)
                .scaleEnabled(true)
                .maxSelectNum(1)
                .forResult(flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, including a cancel, makes the next keyboard-hide reopen the reply box.
        mIsResultBack = true;

        // edComm gets every result so it can insert a picked contact for either @ request code.
        edComm.handleResult(requestCode, resultCode, data);

        if (requestCode == 1
                && resultCode == RESULT_OK) {
            if (mSelected != null) {
                mSelected.clear();
            }
            // Any earlier selection is cleared before the new one is read. Only the first item's
            // compressed path is uploaded, because compression is on and the picker allows one
            // item.
            mSelected = PictureSelector.obtainMultipleResult(data);
            if (mSelected != null) {
                File file = new File(mSelected.get(0).getCompressPath());
                if (requestCode == 1) {//评论
                    mPresenter.updatePhoto(file);
                }
            }
        }
    }

    /**
     * Pauses playback whenever the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * The player gets the back press first, for example to leave fullscreen. The page only closes
     * when the player doesn't consume it.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView != null && mVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases the player when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}
