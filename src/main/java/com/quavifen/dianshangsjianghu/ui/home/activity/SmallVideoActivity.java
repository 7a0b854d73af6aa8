/*
 * Plays a single short video and shows its author, like, comment, favourite and follow state, with
 * buttons that ask the presenter for changes and then update the screen from its callbacks.
 * getBundleExtras reads the ids, cover and URL. bindView shows the cover when no URL was passed,
 * builds the player and tries to start it. onResume asks the presenter for the details on every
 * resume. getDateSuccess fills the views, and on its first call only it takes the video URL from
 * the response and starts playback. The player follows the activity lifecycle through resume,
 * pause, release and back handling. Clicks that need loaded data do nothing until the first
 * response arrives.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.quavifen.dianshangsjianghu.bean.VideoBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.SmallVideoContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.SmallVideoPresenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.statusBar.StatusBarUtils;
import com.quavifen.dianshangsjianghu.util.video.VideoUtils;
import com.quavifen.dianshangsjianghu.util.video.cache.ProxyVideoCacheManager;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

public class SmallVideoActivity extends BaseActivity<SmallVideoPresenter> implements SmallVideoContract.View, View.OnClickListener {

    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.player_container)
    FrameLayout framCon;

    @BindView(R.id.riv_samll_video_header)
    RoundedImageView rivHeader;
    @BindView(R.id.iv_samll_video_like)
    ImageView ivLike;
    @BindView(R.id.tv_samll_video_like)
    TextView tvLike;
    @BindView(R.id.iv_samll_video_comm)
    ImageView ivComm;
    @BindView(R.id.tv_samll_video_comm)
    TextView tvComm;
    @BindView(R.id.iv_samll_video_coll)
    ImageView ivColl;
    @BindView(R.id.tv_samll_video_name)
    TextView tvName;
    @BindView(R.id.tv_samll_video_content)
    TextView tvContent;
    @BindView(R.id.tv_samll_video_foll)
    TextView tvFoll;

    @BindView(R.id.prepare_view)
    PrepareView preView;

    @BindView(R.id.iv_auth)
    ImageView ivAuth;

    /**
     * Built in initVideoView; startVideo then adds the prepare view to it, so initVideoView has to
     * run first.
     */
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    private VideoView mVideoView;

    /**
     * Stays null until the first successful detail load, and the click guards in onClick check it.
     */
    private VideoBean mVideoBean;
    private String mId;
    /**
     * "-1" means no known author, and the avatar click ignores it. The value comes first from the
     * extras and is then replaced by the loaded member id.
     */
    private String mMemberId = "-1", mSource;
    private String mSurl = "";
    /**
     * Only the first detail response starts playback. Later refreshes on resume update the text
     * and icons but leave the player alone.
     */
    private boolean mFirst = true;

    private String mVideoCover = "";
    private String mVideoUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_video;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each key has a default, so a missing extra gives a usable value, such as "-1" for
        // memberId and "0" for source.
        mId = extras.getString("id", "");
        mMemberId = extras.getString("memberId", "-1");
        mVideoCover = extras.getString("videoCover", "");
        mVideoUrl = extras.getString("videoUrl", "");
        mSource = extras.getString("source", "0");
    }

    @Override
    protected void createPresenter() {
        // Only connects this activity to the presenter as its view. Every data request goes
        // through mPresenter.
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        hideTitle();
        StatusBarUtils.setPaddingSmart(mContext, linTop);
        StatusBarUtils.darkMode(this, false);

        // With no URL passed in, only the cover can be shown, in the prepare view's thumbnail,
        // until getDateSuccess supplies the URL.
        if(StringUtil.isNullOrEmpty(mVideoUrl)){
            ImageView thumb = preView.findViewById(R.id.thumb);
            GlideUtils.toImg(mVideoCover, thumb);
        }

        // startVideo uses mVideoView and mController, so they must be built first. With an empty
        // URL, startVideo sets up the player but does not play.
        initVideoView();
        startVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts and states reload after returning from the comment
        // screen.
        mPresenter.getDate(mId, mSource);
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity closes only when there is no
        // player or the player does not consume it.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Frees the player's resources. After this the view must not be started again.
            mVideoView.release();
        }
    }

    @Override
    public void getDateSuccess(VideoBean bean) {
        // A null response is ignored, and the views keep what they showed before.
        if (null == bean) return;
        mVideoBean = bean;
        String title = StringUtil.isFullDef(bean.getTitle(), "");
        String name = StringUtil.isFullDef(bean.getNickname(), "");
        String headerImg = StringUtil.isFullDef(bean.getAvatar(), "");
        String likeNum = StringUtil.isFullDef(bean.getLike_num(), "0");
        // Any value other than "0" counts as liked. A missing value falls back to "0", which means
        // not liked. The favourite flag follows the same rule.
        boolean likeStatus = (!StringUtil.isFullDef(bean.getLike_status(), "0").equals("0"));
        boolean isColl = (!StringUtil.isFullDef(bean.is_favorites(), "0").equals("0"));
        String isFoll = StringUtil.isFullDef(bean.is_attention(), "0");
        String comm = StringUtil.isFullDef(bean.getComment_num(), "0");
        String videoUrl = StringUtil.isFullDef(bean.getVideo_list(), "");
        // Replaces the author id from the extras. A missing value becomes "", not the "-1"
        // sentinel.
        mMemberId = StringUtil.isFullDef(bean.getMember_id(), "");

        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(bean.is_auth()), ivAuth);

        tvContent.setText(title);
        tvName.setText(name);
        GlideUtils.toImgHeader(headerImg, rivHeader);
        tvLike.setText(likeNum);
        tvComm.setText(comm);

        if (isColl) {
            GlideUtils.toImg(R.mipmap.comm_coll2_icon, ivColl);
        } else {
            GlideUtils.toImg(R.mipmap.comm_collw_icon, ivColl);
        }
        if (likeStatus) {
            GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
        } else {
            GlideUtils.toImg(R.mipmap.likew_icon, ivLike);
        }

        // States "1" and "2" both use the filled blue style with different labels. Any other
        // value, including "0", shows the follow button.
        if (isFoll.equals("1")) {
            tvFoll.setTextColor(getResources().getColor(R.color.white));
            tvFoll.setBackgroundResource(R.drawable.shape_blue_4_rec);
            tvFoll.setText(getString(R.string.already_follow_str));
        } else if (isFoll.equals("2")) {
            tvFoll.setTextColor(getResources().getColor(R.color.white));
            tvFoll.setBackgroundResource(R.drawable.shape_blue_4_rec);
            tvFoll.setText(getString(R.string.already_follow2_str));
        } else {
            tvFoll.setTextColor(getResources().getColor(R.color.color_2870F8));
            tvFoll.setBackgroundResource(R.drawable.shape_white_4_rec2);
            tvFoll.setText(getString(R.string.follow_str));
        }

        // Only the first response switches the player to the loaded URL and starts it, so a
        // refresh on resume does not restart the video.
        if(mFirst){
            mFirst = false;
            mVideoUrl = videoUrl;
            startVideo();
        }
    }

    @Override
    public void membreAttentionSuccess(String str) {
        // The string is the new follow state, mapped to the same three looks as in getDateSuccess.
        // mVideoBean is non-null here because the follow click is ignored until the details have
        // loaded.
        if (str.equals("0")) {
            tvFoll.setTextColor(getResources().getColor(R.color.color_2870F8));
            tvFoll.setBackgroundResource(R.drawable.shape_white_4_rec2);
            tvFoll.setText(getString(R.string.follow_str));
            mVideoBean.set_attention("0");
        } else if (str.equals("2")) {
            tvFoll.setTextColor(getResources().getColor(R.color.white));
            tvFoll.setBackgroundResource(R.drawable.shape_blue_4_rec);
            tvFoll.setText(getString(R.string.already_follow2_str));
            mVideoBean.set_attention("2");
        } else {
            tvFoll.setTextColor(getResources().getColor(R.color.white));
            tvFoll.setBackgroundResource(R.drawable.shape_blue_4_rec);
            tvFoll.setText(getString(R.string.already_follow_str));
            mVideoBean.set_attention("1");
        }
    }

    @Override
    public void toLikeSuccess() {
        if (null == mVideoBean) return;
        // Flips the local like state instead of reading it back from the server: "0" becomes "1",
        // and anything else becomes "0".
        String like = StringUtil.isFullDef(mVideoBean.getLike_status(), "0").equals("0") ? "1" : "0";
        mVideoBean.setLike_status(like);
        boolean likeStatus = (!StringUtil.isFullDef(mVideoBean.getLike_status(), "0").equals("0"));

        // The count is read from the shown text rather than from the bean, so each adjustment
        // builds on the last one displayed.
        String likeNum = StringUtil.isFullDef(tvLike.getText().toString(), "0");

        if (likeStatus) {
            GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
        } else {
            GlideUtils.toImg(R.mipmap.likew_icon, ivLike);
        }
        // counts shown with "w" (ten-thousands) are not adjusted locally
        if (!likeNum.contains("w")) {
            // -1 marks a count that is not a plain number, and the text is then left as it is. The
            // shown count is adjusted, so for "12" liking shows 13 and unliking then shows 12.
            int num = StringUtil.getInt(likeNum, -1);
            if (num != -1) {
                if (likeStatus) {
                    num = num + 1;
                } else {
                    num = num - 1;
                }
                tvLike.setText(num + "");
            }
        }
    }

    @Override
    public void collAriteSuccess() {
        // Flips the favourite state: a favourited video shows the empty icon and stores "0", and
        // otherwise the filled icon and "1".
        if (!StringUtil.isFullDef(mVideoBean.is_favorites(), "0").equals("0")) {//已收藏
            GlideUtils.toImg(R.mipmap.comm_collw_icon, ivColl);
            mVideoBean.set_favorites("0");
        } else {
            GlideUtils.toImg(R.mipmap.comm_coll2_icon, ivColl);
            mVideoBean.set_favorites("1");
        }
    }

    /**
     * Can run twice, once from bindView and once from the first getDateSuccess, so each step must
     * cope with a player that is already set up.
     */
    private void startVideo(){
        // Playback goes through the local caching proxy, which returns the address to hand to the
        // player in place of the raw URL.
        String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(mVideoUrl);
        mVideoView.setUrl(proxyUrl);

        mController.addControlComponent(preView, true);
        // A view may have only one parent, so the player is detached from any earlier container
        // before being added. Adding it without this on the second call would throw.
        VideoUtils.removeViewFormParent(mVideoView);
        // Index 0 puts the player under the container's other children.
        framCon.addView(mVideoView, 0);

        // Starts only when a URL exists and nothing is playing yet, so the early call from
        // bindView with no URL does not play.
        if(!mVideoView.isPlaying() && !StringUtil.isNullOrEmpty(mVideoUrl)){
            mVideoView.start();
        }
    }

    protected void initVideoView() {
        // The player is created in code rather than taken from the layout, and startVideo is what
        // places it into framCon.
        mVideoView = new VideoView<>(this);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // idle state
                if (playState == 0) {
                    // Takes the player out of its container when it returns to idle. startVideo
                    // re-adds it before the next start.
                    VideoUtils.removeViewFormParent(mVideoView);
                }
            }
        });
        // Error, completion, title, playback-control and gesture components are stacked on one
        // controller, which is attached only after all of them are added.
        mController = new StandardVideoController(this);
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(this));
        mController.addControlComponent(new GestureView(this));
        // Lets the controller respond to device orientation changes during playback.
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    @Override
    @OnClick({R.id.iv_w_back, R.id.tv_samll_video_foll, R.id.riv_samll_video_header, R.id.lin_samll_video_like, R.id.lin_samll_video_comm, R.id.lin_share, R.id.lin_samll_video_coll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_w_back:
                finish();
                break;
            case R.id.tv_samll_video_foll://关注
                if (null == mVideoBean) return;
                // A missing author id is sent as "0".
                String followId = StringUtil.isFullDef(mMemberId, "0");
                mPresenter.membreAttention(followId);
                break;
            case R.id.lin_samll_video_like://点赞
                if (null == mVideoBean) return;
                // Like and favourite requests use the video id, and their success callbacks toggle
                // the local state.
                mPresenter.toLike(mId);
                break;
            case R.id.lin_samll_video_comm://评论
                if (null == mVideoBean) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", mId);
                // Comments open the detail screen with the same video id.
                startActivity(SmallVideoDetailsActivity.class, bundle);
                break;
            case R.id.riv_samll_video_header://头像
                // Does nothing for the "-1" and "0" sentinels. Otherwise it opens the author's
                // home page through the base class's login-checking start.
                if (mMemberId.equals("-1")||mMemberId.equals("0")) return;
                bundle = new Bundle();
                bundle.putString("id", mMemberId);
                ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                break;
            case R.id.lin_samll_video_coll://收藏
                if (null == mVideoBean) return;
                mPresenter.collArite(mId);
                break;
            case R.id.lin_share://分享信息
                // moveUpToKeyboard(false) keeps the share popup from shifting when a keyboard
                // opens. The popup receives this video's id.
                new XPopup.Builder(mContext)
                        .moveUpToKeyboard(false)
                        .asCustom(new SharePopupView(mContext, true, "2", mId, "5", "7"))
                        .show();
                break;
        }
    }
}
