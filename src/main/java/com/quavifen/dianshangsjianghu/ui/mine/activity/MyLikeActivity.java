/*
 * Shows the user's liked items as a paged list with pull-to-refresh and load-more, fetched through
 * the presenter, and handles taps on each row: it opens a detail screen chosen by the item's type,
 * shares, unlikes, opens the image viewer or plays the row's video inline. getLikeSuccess clears
 * or appends to mList and advances mPage, then initAdapter either builds the adapter and click
 * handler once or only notifies it. One VideoView is moved between rows: a prepare-view tap
 * attaches it to that row, mCusVideo remembers the row, and the scroll listener, onPause,
 * onDestroy and the idle-state listener stop or detach it. An unlike stores the row in mUnliking
 * until toLikeSuccess removes it.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.HomeCurrencyAdapter;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyLikeContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MyLikePresenter;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.video.VideoUtils;
import com.quavifen.dianshangsjianghu.util.video.cache.ProxyVideoCacheManager;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyLikeActivity extends BaseActivity<MyLikePresenter> implements MyLikeContract.View {
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;

    /**
     * Next page number to request. It starts at 1 and only grows when a non-empty page arrives, so
     * an empty page leaves it unchanged and the next load-more asks for the same page again.
     */
    private int mPage = 1;

    /**
     * The same list object is given to the adapter, so it is always changed in place and then the
     * adapter is notified, never replaced.
     */
    private List<IndexBean> mList;
    /**
     * Keyed by the adapter position at the moment of the tap, so a second unlike at the same
     * position before the reply overwrites the first entry.
     */
    private SparseArray<IndexBean> mUnliking = new SparseArray<>();
    private HomeCurrencyAdapter homeCurrencyAdapter;

    private ImageWatcherHelper iwHelper;
    private LinearLayoutManager mLinearManager;
    private VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Adapter position of the row that currently holds mVideoView, or -1 when no row does.
     */
    private int mCusVideo = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    /**
     * 获取Activity间传递的数据
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * activity创建的方法
     * 进行布局的实例化
     */
    @Override
    protected void bindView() {
        setTitle(getString(R.string.mine3_bt2_title_str));
        mList = new ArrayList<>();
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        mPage = 1;
        // The first request passes true, while refresh and load-more pass false.
        mPresenter.getLike(mPage, true);

        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage already holds the next page here, because getLikeSuccess raised it after
                // the last non-empty page.
                mPresenter.getLike(mPage, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes getLikeSuccess clear mList before adding, so a refresh
                // replaces the list instead of appending to it.
                mPage = 1;
                mPresenter.getLike(mPage, false);
            }
        });

        // mVideoView must exist before any row tap can reach the prepare-view branch.
        initVideoView();
        initAdapter();
    }

    /**
     * The first call sets up the RecyclerView and adapter, and later calls from getLikeSuccess
     * only notify. Both paths end in initVideo, which needs the layout manager set here.
     */
    private void initAdapter(){
        if (homeCurrencyAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(mContext));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            homeCurrencyAdapter = new HomeCurrencyAdapter(mList);
            homeCurrencyAdapter.setmType(1);
            homeCurrencyAdapter.setIwHelper(iwHelper);
            homeCurrencyAdapter.setEmptyView(View.inflate(mContext,R.layout.layout_content_empty,null));
			homeCurrencyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Taps on the content, image area, share area or comment count all open the
                    // item's detail screen. Only the comment count sets isToComm.
                    if (view.getId() == R.id.lin_home_page_share || view.getId() == R.id.lin_home_currency_main
                            || view.getId() == R.id.lin_home_currency_pics || view.getId() == R.id.view_home_currency_pics
                            || view.getId() == R.id.rec_home_currency_pics
                            || view.getId() == R.id.lin_item_currency_comment_num) {
                        String type,id,title,isFollow;boolean isToComm = false;
                        if (view.getId() == R.id.lin_item_currency_comment_num){
                            isToComm = true;
                        }
                        // The defaults are type "1" and id "0". A share-area tap on an item that
                        // has forward_info uses the forwarded target's id and share type instead.
                        type = StringUtil.isFullDef(mList.get(position).getType(), "1");
                        title = StringUtil.isFullDef(mList.get(position).getType_name(), "");
                        isFollow = StringUtil.isFullDef(mList.get(position).is_attention());
                        id = StringUtil.isFullDef(mList.get(position).getArticle_id(), "0");
                        if (view.getId() == R.id.lin_home_page_share && mList.get(position).getForward_info() != null) {
                            id = StringUtil.isFullDef(mList.get(position).getForward_info().getAims_id(), "");
                            type = StringUtil.isFullDef(mList.get(position).getForward_info().getShare_type(), "");
                        }
                        // Routing by type string: "7" opens SmallVideoActivity and "8" opens
                        // VideoActivity, both with cover and member id. "9" opens answer detail,
                        // "10" job, "11" service and "12" course under the key "course_id". "13"
                        // opens article detail with isAnswInfo. Anything else, including the
                        // default "1" or an empty forwarded type, falls to the last branch.
                        if (type.equals("7") || type.equals("8")) {
                            String videoCover = StringUtil.isFullDef(mList.get(position).getVideo_list(), "");
                            String memberId = StringUtil.isFullDef(mList.get(position).getMember_id(), "-1");
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isToComm", isToComm);
                            bundle.putString("videoCover", videoCover);
                            bundle.putString("id", id);
                            bundle.putString("memberId", memberId);
                            if (type.equals("8")) {
                                startActivity(VideoActivity.class, bundle);
                            } else {
                                startActivity(SmallVideoActivity.class, bundle);
                            }
                        } else if (type.equals("9")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(AnswerDetailActivity.class, bundle);
                        }else if (type.equals("10")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(JobDetailActivity.class, bundle);
                        }else if (type.equals("11")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            startActivity(EBServiceDetailActivity.class, bundle);
                        }else if (type.equals("12")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("course_id", id);
                            startActivity(CourseDetailActivity.class, bundle);
                        }else if (type.equals("13")){
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAnswInfo", true);
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isToComm);
                            startActivity(ArticleDetailActivity.class, bundle);
                        } else {
                            // The Bundle is what reaches the screen, through startActivity at the
                            // end of this branch.
                            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", type);
                            bundle.putString("title", title);
                            bundle.putString("time", "");
                            bundle.putString("id", id);
                            bundle.putBoolean("isToComm", isToComm);
                            bundle.putString("name", mList.get(position).getNickname());
                            bundle.putString("follow", isFollow);
                            bundle.putString("header", StringUtil.isFullDef(mList.get(position).getAvatar(), ""));
                            intent.putExtras(bundle);
                            startActivity(ArticleDetailActivity.class, bundle);
                        }
                    } else if (view.getId() == R.id.tv_item_currency_share_num){
                        // This id has no default. With type "9" the popup gets shareTo "5",
                        // typeTarget "4" and type ""; with "7" or "8" it gets "2", "5" and the
                        // type; anything else gets "2", "2" and the type.
                        String id = StringUtil.isFullDef(mList.get(position).getArticle_id());
                        String typeTarget = "";
                        String type = StringUtil.isFullDef(mList.get(position).getType(), "1");
                        String shareTo = type.equals("9") ? "5":"2";
                        if (type.equals("9")){
                            typeTarget = "4";
                            type = "";
                        }else if (type.equals("7") || type.equals("8")){
                            typeTarget = "5";
                        }else {
                            typeTarget = "2";
                        }
                        new XPopup.Builder(mContext).moveUpToKeyboard(false)
                                .asCustom(new SharePopupView(mContext, true, shareTo, id, typeTarget, type)).show();
                    } else if (view.getId() == R.id.tv_item_currency_like_num){
                        // The unlike id defaults to "0" when the item has none.
                        String id = StringUtil.isFullDef(mList.get(position).getArticle_id(), "0");
                        // The position goes to the presenter and returns in toLikeSuccess, which
                        // removes the row recorded for it here.
                        mUnliking.put(position, mList.get(position));
                        mPresenter.toLike(position, id);
                    } else if (view.getId() == R.id.riv_home_currency_pic_wide ||
                            view.getId() == R.id.riv_home_currency_pic_match ||
                            view.getId() == R.id.rel_home_currency_pic_long ||
                            view.getId() == R.id.riv_home_currency_pic_title) {
                        List<Uri> mImgList;
                        // The presenter turns the item's image list into Uris. When none result,
                        // the viewer is not opened.
                        mImgList = mPresenter.getmImgListUri(mList.get(position).getImg_list());
                        if (mImgList == null || mImgList.size() == 0) {
                            return;
                        }
                        SparseArray<ImageView> list = new SparseArray<>();
                        ImageView imageView = (ImageView) view;
                        // Only the tapped ImageView is given, at index 0, as the view the viewer
                        // opens from.
                        list.put(0, imageView);
                        iwHelper.show(imageView, list, mImgList);
                    } else if (view.getId() == R.id.prepare_view) {
                        try {
                            // Tapping the row that already plays does nothing. Tapping another row
                            // releases the player first, which stopVideo does.
                            if (mCusVideo == position) {
                                return;
                            } else if (mCusVideo != -1) {
                                stopVideo();
                            }
                            // This is set before the view lookups, so if any step below throws,
                            // such as a failed cast or a null container, the catch puts it back to
                            // -1.
                            mCusVideo = position;
                            String url = "";
                            if (mList.get(position).getVideo_list_info() != null) {
                                url = StringUtil.isFullDef(mList.get(position).getVideo_list_info().getUrl());
                            }
                            //准备界面
                            PrepareView prepareView = (PrepareView) homeCurrencyAdapter.getViewByPosition(recMy, position, R.id.prepare_view);
                            FrameLayout frameLayout = (FrameLayout) homeCurrencyAdapter.getViewByPosition(recMy, position, R.id.player_container);
                            // The row's URL, which is empty when the item has no video info, is
                            // passed through ProxyVideoCacheManager before it is given to the
                            // player.
                            String videoCacheUrl = ProxyVideoCacheManager.getProxy(mContext).getProxyUrl(url);

                            mVideoView.setUrl(videoCacheUrl);
                            mController.addControlComponent(prepareView, true);
                            // A View can have only one parent, so the player is detached from the
                            // previous row before it is added at index 0, under the row's other
                            // children.
                            VideoUtils.removeViewFormParent(mVideoView);
                            frameLayout.addView(mVideoView, 0);
                            mVideoView.start();
                        } catch (Exception e) {
                            mCusVideo = -1;
                        }
                    }
                }
            });

            recMy.setAdapter(homeCurrencyAdapter);
        }else {
            homeCurrencyAdapter.notifyDataSetChanged();
        }
        // This runs after every load, but the scroll listener is only added the first time the
        // layout manager is found.
        initVideo();
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getLikeSuccess(List<IndexBean> beans) {
        // Both indicators are closed before the null check, so a failed load still stops the
        // spinners.
        smarMy.finishRefresh();smarMy.finishLoadMore();
        if (beans == null) return;
        // Example: after pages 1 and 2, mPage is 3. A refresh sets it to 1, this clears the list,
        // the new page is added and mPage becomes 2.
        if (mPage == 1) mList.clear();
        if (beans != null && beans.size() > 0) {
            mPage++;
            mList.addAll(beans);
        }
        initAdapter();
    }

    @Override
    public void onBackPressed() {
        // An open image viewer takes the back press first, and the activity only closes when the
        // viewer did not handle it.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void toLikeSuccess(int position) {
        // The row recorded at the tap is removed by identity, as closing an advert does, since an
        // earlier unlike or a refresh may have moved it.
        IndexBean item = mUnliking.get(position);
        mUnliking.remove(position);
        mList.remove(item);
        // The same mList instance is handed back, so the adapter shows the list without the
        // removed row.
        homeCurrencyAdapter.setNewData(mList);
    }

    /**
     * This gets the layout manager set by initAdapter and returns quietly if there is none yet, so
     * a later call can still add the listener.
     */
    private void initVideo() {
        if (mLinearManager == null) {
            mLinearManager = (LinearLayoutManager) recMy.getLayoutManager();
            if (mLinearManager == null) return;
            recMy.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (mVideoView == null) return;
                    int childCount = mLinearManager.getChildCount();
                    mLinearManager.getItemCount();
                    int firstPosition = mLinearManager.findFirstVisibleItemPosition();
                    // lastPosition is one past the last row laid out. Example: first 3 with 4
                    // children gives rows 3 to 6 and lastPosition 7, so a video at row 2 or row 7
                    // counts as out of range.
                    int lastPosition = firstPosition + childCount;
                    int mCurPos = mCusVideo;
                    // Stop the playing video once its item scrolls out of the visible range
                    if (mCurPos >= 0) {
                        if (mCurPos < firstPosition || mCurPos > lastPosition - 1) {
                            // Full-screen playback keeps running even when its row has scrolled
                            // away.
                            if (mVideoView != null && mVideoView.isPlaying() && !mVideoView.isFullScreen()) {
                                stopVideo();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the single player and controller that every row shares. The controller's components
     * are added once here, and each row's PrepareView is added on tap.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Once the player goes idle it leaves its row and mCusVideo is cleared, so the
                // next prepare tap, even on the same row, starts it again.
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeViewFormParent(mVideoView);
                    mCusVideo = -1;
                }
            }
        });

        mController = new StandardVideoController(this);
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(this));
        mController.addControlComponent(new GestureView(this));
        // The controller may turn the screen with the device, which is why stopVideo forces
        // portrait back.
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is released when the screen is paused or destroyed, so no video keeps running
        // behind another screen.
        stopVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVideo();
    }

    /**
     * Releases the player, leaves full screen and restores portrait if it was changed. It can be
     * called when nothing is playing.
     */
    private void stopVideo(){
        if (mVideoView != null) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }
    }

}
