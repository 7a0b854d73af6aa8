/*
 * Shows one category of the user's collected items in a paged, pull-to-refresh list, with an edit
 * mode for batch removal, inline video playback and image previews. The category string comes from
 * the "type" argument; initView asks the presenter for page 1, and getDateSuccess merges each page
 * into mList and then rebuilds or refreshes the adapter. Edit mode is read from the hosting
 * MyCollActivity and switched through toColl, and each item's coll flag then marks it as selected
 * for the select-all box, the clear button and cancelCollSuccess. A single shared VideoView is
 * moved into whichever row's player container was tapped, and mCusVideo records that row.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos2;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyCollActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.MyCollAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyCollFContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MyCollFPresenter;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.video.VideoUtils;
import com.quavifen.dianshangsjianghu.util.video.cache.ProxyVideoCacheManager;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyCollFragment extends BaseFragment<MyCollFPresenter> implements MyCollFContract.View, View.OnClickListener {
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    @BindView(R.id.view_fra_act_top)
    View viewTop;


    @BindView(R.id.lin_act_rec_bottom)
    LinearLayout linBottom;

    @BindView(R.id.cb_act_rec_all)
    CheckBox cbAll;
    /**
     * Next page to request: reset to 1 on refresh, and advanced only when a non-empty page
     * arrives.
     */
    private int mPage = 1;
    private MyCollAdapter myCollAdapter;
    private List<HomePageInfos2> mList;
    /**
     * Category string, "1" when absent: "4" enables the scroll listener that stops video, "8"
     * switches removal to each row's ids value, and its int form picks the detail screen.
     */
    private String mType;
    //是否全选
    private boolean isSelectAll = false;

    /**
     * Stores the category under the "type" key that getBundleExtras reads back into mType.
     */
    public static Fragment newInstance(String type) {
        MyCollFragment fragment = new MyCollFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void initView() {
        // Unless the layout already gave recMy a layout manager, this finds none and returns;
        // initAdapter calls it again for category "4" once a manager is set.
        initVideo();
        mList = new ArrayList<>();
        viewTop.setVisibility(View.VISIBLE);
        // Must run before any video row can be tapped, because the prepare_view handler uses
        // mVideoView and mController.
        initVideoView();
        // Created before initAdapter because the adapter receives this helper through setIwHelper.
        iwHelper = ImageWatcherHelper.with(_mActivity, new GlideSimpleLoader());
        initAdapter();

        mPage = 1;
        // The first load passes true as the last argument, while refresh and load-more pass false;
        // what that flag changes is decided inside the presenter.
        mPresenter.getDate(mPage, mType, true);
        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses mPage as it stands, which getDateSuccess has already moved one past the
                // last page that returned items.
                mPresenter.getDate(mPage, mType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDateSuccess clear the list before adding the fresh first
                // page.
                mPage = 1;
                mPresenter.getDate(mPage, mType, false);
            }
        });
        cbAll.setChecked(isSelectAll);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mType = extras.getString("type", "1");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getDateSuccess(List<HomePageInfos2> datas) {
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if (datas == null)
            return;
        if (mPage == 1) {
            mList.clear();
        }
        if (datas != null && datas.size() > 0) {
            isSelectAll = false;
            cbAll.setChecked(false);
            mPage++;
            mList.addAll(datas);
        }
        initAdapter();
    }

    @Override
    public void getContactSuccess(ContactInfoBean data) {
        final ContactInfoDialog dialog = new ContactInfoDialog(_mActivity);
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

    @Override
    public void cancelCollSuccess() {
        Iterator<HomePageInfos2> iterator = mList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isColl()) {
                iterator.remove();
            }
        }
        myCollAdapter.setNewData(mList);
    }

    /**
     * The first call sets up recMy, creates the adapter over mList and installs the child click
     * handler; later calls only push the current edit flag and mList again. Edit mode is read from
     * the host activity, so the cast throws if this fragment sits in any activity other than
     * MyCollActivity.
     */
    private void initAdapter() {
        boolean isEdit = ((MyCollActivity) getActivity()).mIsEdit;
        if (myCollAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(_mActivity));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            myCollAdapter = new MyCollAdapter(mList);
            myCollAdapter.setIwHelper(iwHelper);
            myCollAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_coll_empty, null));

            myCollAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Contact buttons: a row whose is_show is anything but "0" (missing counts as
                    // "0") fetches contact details for its job id; otherwise the membership prompt
                    // opens.
                    if (view.getId() == R.id.lin_tv_item_parther_search_contact_info
                            || view.getId() == R.id.lin_item_search_job_contact_info
                            || view.getId() == R.id.tv_item_recruit_job_contact_info) {
                        String jobId = StringUtil.isFullDef(mList.get(position).getJob_id(), "");
                        String is_show = StringUtil.isFullDef(mList.get(position).is_show(), "0");
                        if (!is_show.equals("0")) {
                            mPresenter.getContact(jobId);
                        } else {
                            toVip();
                        }
                    } else if (view.getId() == R.id.rel_item_main) {
                        // Read again here because edit mode can change after this listener was
                        // installed.
                        boolean isEdit = ((MyCollActivity) getActivity()).mIsEdit;
                        if (isEdit) {
                            //取反当前选中状态
                            boolean isColl = mList.get(position).isColl();
                            mList.get(position).setColl(!isColl);
                            //刷新当前item
                            myCollAdapter.notifyItemChanged(position);
                            //判断是否全选，反选时全选按钮状态也改变
                            boolean isFull = true;
                            // Stops at the first unselected row; for example, three rows with only
                            // two selected leave the select-all box unchecked.
                            for (int i = 0; i < mList.size(); i++) {
                                if (!mList.get(i).isColl()) {
                                    isFull = false;
                                    break;
                                }
                            }
                            isSelectAll = isFull;
                            cbAll.setChecked(isSelectAll);
                            // In edit mode a row tap only toggles its selection and never opens
                            // the detail screen.
                            return;
                        }
                        // Falls back to 1 when mType is not a number.
                        int types = StringUtil.getInt(mType, 1);
                        myCollAdapter.toDetail(position, types);

                    } else if (view.getId() == R.id.riv_home_currency_pic_wide
                            //单张图长图
                            || view.getId() == R.id.riv_home_currency_pic_match
                            || view.getId() == R.id.rel_home_currency_pic_long
                            || view.getId() == R.id.riv_home_currency_pic_title) {
                        // Rows whose image list yields no URIs do nothing; otherwise only the
                        // tapped ImageView is registered, at index 0, as the view the preview
                        // opens from.
                        List<Uri> uris = mPresenter.getmImgListUri(mList.get(position).getImg_list());
                        if (uris == null || uris.size() == 0) {
                            return;
                        }
                        SparseArray<ImageView> imageMap = new SparseArray<>();
                        ImageView imageView = (ImageView) view;
                        imageMap.put(0, imageView);
                        iwHelper.show(imageView, imageMap, uris);
                    } else if (view.getId() == R.id.prepare_view) {
                        try {
                            // A tap on the row that already holds the player is ignored.
                            if (mCusVideo == position) {
                                return;
                            }

                            if (mCusVideo != -1) {
                                // Ends the earlier row's playback before the shared VideoView is
                                // moved.
                                stopVideo();
                            }

                            mCusVideo = position;
                            // If the row is not currently bound these lookups can yield null; the
                            // exception that follows is caught below and clears mCusVideo.
                            PrepareView prepareView = (PrepareView) myCollAdapter.getViewByPosition(recMy, position, R.id.prepare_view);
                            FrameLayout player = (FrameLayout) myCollAdapter.getViewByPosition(recMy, position, R.id.player_container);
                            String video_url = "";
                            if (mList.get(position).getVideo_list() != null && mList.get(position).getVideo_list().size() > 0) {
                                // Only the first entry of video_list is played; with no entries
                                // the empty url is passed on.
                                video_url = StringUtil.isFullDef((mList.get(position).getVideo_list().get(0)).getS_url());
                            }
                            // Playback goes through the local caching proxy rather than the raw
                            // url.
                            video_url = ProxyVideoCacheManager.getProxy(_mActivity).getProxyUrl(video_url);
                            mVideoView.setUrl(video_url);
                            mController.addControlComponent(prepareView, true);

                            // The single VideoView is taken out of its previous parent before
                            // being inserted at index 0 of this row's container, beneath the row's
                            // other children.
                            VideoUtils.removeViewFormParent(mVideoView);
                            player.addView(mVideoView, 0);
                            mVideoView.start();

                        } catch (Exception e) {
                            // Any failure leaves no row marked as playing, so a later tap on the
                            // same row is not ignored.
                            mCusVideo = -1;
                        }
                    }
                }
            });

            //设置是否是可编辑状态
            myCollAdapter.setColl(isEdit);
            recMy.setAdapter(myCollAdapter);

        } else {
            myCollAdapter.setColl(isEdit);
            myCollAdapter.setNewData(mList);
        }
        // Only category "4" gets the listener that stops playback when the playing row scrolls off
        // screen; initVideo registers it at most once.
        if (mType.equals("4")) {
            initVideo();
        }
    }

    //去购买会员提示
    private void toVip() {
        final CommonDialog dialog = new CommonDialog(_mActivity);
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
                //去购买会员
                startActivity(MemberCenterActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only the fragment whose mType matches the given category reacts. Entering edit mode shows
     * the bottom bar and clears every row's selection; leaving it hides the bar and resets
     * isSelectAll. If the adapter does not exist yet, only the bar and the checkbox change.
     */
    public void toColl(String type, boolean isChecked) {
        if (mType.equals(type)) {
            if (isChecked) {
                linBottom.setVisibility(View.VISIBLE);//处于编辑状态
                if (myCollAdapter != null) {
                    myCollAdapter.setColl(true); //处于编辑状态
                    for (int i = 0; i < mList.size(); i++) {//取消所有选中状态
                        mList.get(i).setColl(false);
                    }
                    myCollAdapter.setNewData(mList);
                }
            } else {
                linBottom.setVisibility(View.GONE);//处于非编辑状态
                if (myCollAdapter != null) {
                    myCollAdapter.setColl(false);//处于非编辑状态
                    myCollAdapter.setNewData(mList);
                }
                isSelectAll = false;
            }
            cbAll.setChecked(isSelectAll);
        }
    }


    @OnClick({R.id.cb_act_rec_all, R.id.tv_act_rec_clear_coll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_act_rec_all:
                // Flips the select-all state, applies it to every row, then sets the checkbox to
                // match, since the click has already toggled the box by itself.
                if (isSelectAll) {
                    isSelectAll = false;
                } else {
                    isSelectAll = true;
                }
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setColl(isSelectAll);
                }
                myCollAdapter.setNewData(mList);
                cbAll.setChecked(isSelectAll);

                break;
            case R.id.tv_act_rec_clear_coll:
                // Builds a comma-separated list from the selected rows, for example ids 12 and 15
                // give "12,15"; category "8" uses each row's ids value instead of id. With nothing
                // selected a toast is shown and no request is made.
                String ids = "";
                int checkedCount = 0;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isColl()) {
                        String id = mList.get(i).getId();
                        if (mType.equals("8"))//类型8用ids
                            id = mList.get(i).getIds();
                        if (checkedCount == 0) {//第一个选中项
                            ids = id;
                        } else {//之后用，号隔开
                            ids = ids + "," + id;
                        }
                        checkedCount++;
                    }
                }
                if (StringUtil.isNullOrEmpty(ids)) {
                    ToastUtil.showShort(getString(R.string.please_coll_null_str));
                    return;
                }
                mPresenter.cancelColl(mType, ids);
                break;
        }
    }

    /**
     * Layout manager of recMy cached on first use; once non-null it also marks that the scroll
     * listener is registered.
     */
    private LinearLayoutManager mLinearManager;

    private void initVideo() {
        if (mLinearManager == null) {
            mLinearManager = (LinearLayoutManager) recMy.getLayoutManager();
            if (mLinearManager == null) {
                return;
            }
            recMy.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (mVideoView == null) {
                        return;
                    }
                    if (mLinearManager == null) {
                        return;
                    }
                    // The visible window runs from firstVisB to firstVisB + count - 1; for
                    // example, first 4 with 3 children covers 4 to 6, so a player at 3 or 7 is
                    // stopped unless it is in full screen.
                    int count = mLinearManager.getChildCount();
                    int countAll = mLinearManager.getItemCount();
                    int firstVisB = mLinearManager.findFirstVisibleItemPosition();
                    int lastVisB = firstVisB + count;
                    int playingPos = mCusVideo;
                    if (playingPos >= 0) {
                        if (playingPos < firstVisB || playingPos > lastVisB - 1) {
                            if (mVideoView != null && mVideoView.isPlaying() && !mVideoView.isFullScreen()) {
                                stopVideo();
                            }
                        }
                    }
                }
            });
        }
    }

    protected StandardVideoController mController;
    /**
     * Adapter position of the row holding mVideoView, or -1 when none; cleared when the player
     * goes idle or a start attempt fails.
     */
    private int mCusVideo = -1;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    private VideoView mVideoView;

    /**
     * Builds the one VideoView shared by all rows, plus a controller with error, completion,
     * title, on-demand control and gesture components; each row's PrepareView is added on tap.
     * When the player returns to idle it is taken out of its row and mCusVideo is reset, so a
     * later tap on that row starts it again.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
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
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    private ImageWatcherHelper iwHelper;

    @Override
    public boolean onBackPressedSupport() {
        if (!iwHelper.handleBackPressed())
            return super.onBackPressedSupport();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends playback and restores portrait orientation.
        stopVideo();
    }

    /**
     * Releases the player, leaves full screen if it is active, and forces the activity back to
     * portrait when it is in any other orientation.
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
