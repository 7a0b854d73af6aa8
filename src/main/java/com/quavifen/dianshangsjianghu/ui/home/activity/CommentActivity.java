/*
 * Shows one comment or answer with its images, likers' avatars and a paged list of replies, and
 * lets the user like, delete, reply to it or reply to one of its rows with at most one picture.
 * Each load starts in onResume, which resets the page to 1 and asks the presenter for replies; the
 * presenter answers through getReplySuccess, which fills the header views and refills the shared
 * lists that the adapters wrap. Likes go out through articleReview and return to
 * articleReviewSuccess, and posts go through articleComment and return to articleCommentSuccess,
 * which reloads page 1. A keyboard listener switches between the bottom action bar and the input
 * bar. mIsResultBack carries state from onActivityResult to that listener so the input reopens
 * after a picker screen closes.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.Info3;
import com.quavifen.dianshangsjianghu.bean.LikeInfoAvatar;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.ReviewInfoBean2;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ArticleDetail3Adapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsHeaderAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsReleaseAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.CommentContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.CommentPresenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.MyWorkGround;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.edittext.SoftKeyBoardListener;
import com.quavifen.dianshangsjianghu.widget.expantextview.ExpandableTextView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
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
 * 评论详情
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View, View.OnClickListener {

    @BindView(R.id.tv_comment_delete)
    TextView tvDelete;
    @BindView(R.id.rec_comment_comm_pics)
    RecyclerView recCommPics;

    @BindView(R.id.iv_comment_at)
    ImageView ivAt;
    @BindView(R.id.rec_comment_header)
    RecyclerView recHeaders;
    @BindView(R.id.rec_comment_pics)
    RecyclerView recPics;
    @BindView(R.id.iv_comment_pic)
    ImageView ivPic;
    @BindView(R.id.ed_comment_comm)
    ContentEditText edComm;
    @BindView(R.id.tv_comment_release)
    TextView tvRelease;
    @BindView(R.id.lin_comment_comm)
    LinearLayout linComm;
    @BindView(R.id.riv_comment_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_comment_name)
    TextView tvName;
    @BindView(R.id.ed_comment_content)
    ExpandableTextView edContent;
    @BindView(R.id.tv_comment_time)
    TextView tvTime;
    @BindView(R.id.tv_comment_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_likes)
    TextView tvLikes;
    @BindView(R.id.tv_comment_comm)
    TextView tvComm;
    @BindView(R.id.rec_comment_content)
    RecyclerView recContent;
    @BindView(R.id.lin_comment_bottom)
    LinearLayout linBottom;
    @BindView(R.id.smar_comment_main)
    SmartRefreshLayout smMain;
    @BindView(R.id.sc_comment_main)
    NestedScrollView scMain;
    @BindView(R.id.iv_comment_like)
    ImageView ivLike;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.lin_comment_likes)
    LinearLayout linLikes;
    @BindView(R.id.tv_comment_all_str)
    TextView tvAllStr;

    /**
     * Id of the comment on screen, read from extra "id" with default "0". It is used for loading,
     * deleting, liking the main comment, the likers screen, and as the default reply target.
     */
    private String mId;
    private String mReplyNum;
    /**
     * Stays "-1" until a load gives a member id; the avatar click ignores "-1" and "0", so no
     * profile opens before data arrives.
     */
    private String mMemberId = "-1";
    /**
     * Passed to every presenter call and to the row adapter. In row likes and reply counts it also
     * switches the fields read: is_like instead of user_like, and comment_num instead of
     * reply_num.
     */
    private boolean mIsAnswer;
    /**
     * The adapters wrap these lists directly and are built only once, so the lists are cleared and
     * refilled in place and never reassigned.
     */
    private ImgsHeaderAdapter imgsHeaderAdapter;
    private List<LikeInfoAvatar> mHeaderList;
    private ImgsReleaseAdapter imgsReleaseAdapter;
    private List<PostImgBean> mListUrl;
    private List<Info3> mInfoList;
    private ArticleDetail3Adapter articleDetailAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Set on every activity result and cleared by the next keyboard-hide callback, which then
     * reopens the input instead of showing the bottom bar.
     */
    private boolean mIsResultBack;
    /**
     * Next page to request. It is reset to 1 by refresh, resume and a successful post, and is
     * advanced only when a page returns at least one row.
     */
    private int mPage;
    private ImgsAdapter imgsAdapter;
    private List<LocalMedia> mSelected;
    private List<Imgs> mImgsList;
    private ImageWatcherHelper iwHelper;
    /**
     * When true, a release posts to mOtherId, the id of a tapped reply row, instead of to mId.
     */
    private boolean mIsOtherComm;
    private String mOtherId;
    /**
     * Likers summary text; it is shown in tvLikes and also passed as the title of the likers
     * screen.
     */
    private String mLikeNum;
    private Info3 mInfo;
    private ETBtnHelper etBtnHelper;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras fall back to id "0", count "0" and comment mode.
        mId = extras.getString("id", "0");
        mReplyNum = extras.getString("num", "0");
        mIsAnswer = extras.getBoolean("isAnswer", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        // The keyboard starts hidden and the window resizes around it, so the input bar can sit
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The title uses the count from the extras until getReplySuccess replaces it with the
        // server's title.
        setTitle(mReplyNum + getString(R.string.comment2_str));
        setBtnLeft(R.mipmap.close3_icon);

        mHeaderList = new ArrayList<>();
        mInfoList = new ArrayList<>();
        mListUrl = new ArrayList<>();
        mImgsList = new ArrayList<>();
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());

        // Both adapters are built here on empty lists, so their empty views exist from the start
        // and later calls only notify them.
        initHeaderAdapter();

        initCommAdapter();

        // Content and bottom bar stay hidden until the first successful load shows them.
        scMain.setVisibility(View.GONE);
        linBottom.setVisibility(View.GONE);

        setmIsSoftClose(false);
        new MyWorkGround().keepContentAboveKeyboard(this);//防遮挡
        softKeyBoardListener = new SoftKeyBoardListener(this);
        // Only one of the two bars shows at a time: the input bar while the keyboard is up, the
        // bottom bar otherwise.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                linBottom.setVisibility(View.GONE);
                linComm.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Opening a picker closes the keyboard. The flag set in onActivityResult makes
                // this one hide reopen the input and keyboard, so the user keeps typing after
                // choosing a contact or photo.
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

        // Typing a mention trigger in the input opens the follow list with flag 2. The result
        // comes back under REQUEST_CODE_TYPED and is passed to edComm.handleResult in
        // onActivityResult.
        edComm.setOnJumpListener(new ContentEditText.OnJumpListener() {
            @Override
            public void goToChooseContact(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_TYPED);
            }
        });
        etBtnHelper = new ETBtnHelper(tvRelease, new TextView[]{edComm});
        smMain.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sends the current mPage, which getReplySuccess has already advanced
                // past the last page that returned rows.
                mPresenter.getReply(mIsAnswer, mId, mPage, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                mPresenter.getReply(mIsAnswer, mId, mPage, false);
            }
        });
    }

    @Override
    public void getReplySuccess(ReviewInfoBean2 mBean) {
        // Both finish calls run, so whichever gesture is in progress stops spinning.
        smMain.finishLoadMore();
        smMain.finishRefresh();
        scMain.setVisibility(View.VISIBLE);
        linBottom.setVisibility(View.VISIBLE);
        if (mBean != null) {
            mInfo = mBean.getReview_info();
            mMemberId = StringUtil.isFullDef(mInfo.getMember_id(), "-1");
            // Missing fields get display fallbacks. For example, a missing title becomes "0"
            // followed by the comment string resource.
            String mComm = StringUtil.isFullDef(mBean.getReview_info().getTitle(), "0" + getString(R.string.comment2_str));
            String mLike = StringUtil.isFullDef(mBean.getReview_info().getLike_num(), "0");
            mLikeNum = StringUtil.isFullDef(mBean.getReview_info().getLike_info(), "0" + getString(R.string.like2_str));
            String name = StringUtil.isFullDef(mBean.getReview_info().getNickname());
            String time = StringUtil.isFullDef(mBean.getReview_info().getCreatetime(), "");
            String url = StringUtil.isFullDef(mBean.getReview_info().getAvatar(), "");
            String content = StringUtil.isFullDef(mBean.getReview_info().getContent());
            String atStr = StringUtil.isFullDef(mBean.getReview_info().getAt_member(), "");
            SetAuthIcon.setAuthIcon(StringUtil.isFullDef(mBean.getReview_info().is_auth()), ivAuth);
            String isMember = StringUtil.isFullDef(mBean.getReview_info().is_member(), "0");
            // Any is_member value other than "0" shows the delete button.
            if (!isMember.equals("0")) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }

            // The image list is refilled in place and then handed to initImgAdapter, which builds
            // or refreshes the two-column grid.
            mImgsList.clear();
            mImgsList.addAll(mInfo.getImg_list());
            initImgAdapter();

            // A user_like value other than "0" shows the filled like icon.
            if (!StringUtil.isFullDef(mInfo.getUser_like(), "0").equals("0")) {
                GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
            } else {
                GlideUtils.toImg(R.mipmap.like_icon, ivLike);
            }
            GlideUtils.toImgHeader(url, rivHeader);
            tvName.setText(name);
            edContent.setmMaxLinesOnShrink(3);
            // The at_member data is merged into the content before it is shown, and display
            // collapses it to three lines.
            CharSequence content1 = ContentEditText.setAtStr(content, atStr);
            edContent.setText(content1);
            // With a like count of 0, the count shows placeholder text, the avatar row is hidden,
            // the arrow is removed and the likers row is disabled, so it cannot open an empty
            // likers screen.
            if (StringUtil.getInt(mLike, 0) == 0) {
                String mStr = getString(R.string.number_of_likes_str);
                tvLikeNum.setText(mStr);
                recHeaders.setVisibility(View.GONE);
                tvLikes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                linLikes.setEnabled(false);
            } else {
                linLikes.setEnabled(true);
                tvLikeNum.setText(mLike);
                tvLikes.setVisibility(View.VISIBLE);
                recHeaders.setVisibility(View.VISIBLE);
                Drawable drawableRight = getResources().getDrawable(R.mipmap.right2_icon);
                tvLikes.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            }
            tvLikes.setText(mLikeNum);
            // Avatars are replaced on every load, not appended.
            mHeaderList.clear();
            if (mBean.getReview_info().getLike_info_avatar() != null) {
                if (mBean.getReview_info().getLike_info_avatar() != null) {
                    mHeaderList.addAll(mBean.getReview_info().getLike_info_avatar());
                    initHeaderAdapter();
                }
            }
            tvTime.setText(time);
            setTitle(mComm);
            // Page 1 clears the rows before appending; later pages only append. For example,
            // resume sets mPage=1 and 10 rows arrive, so the list holds those 10 and mPage becomes
            // 2. Load-more then requests 2 and appends. An empty page leaves mPage unchanged, so
            // the next load-more asks for the same page again.
            if (mPage == 1) {
                mInfoList.clear();
            }

            if (mBean.getReview_data() != null) {
                if (mBean.getReview_data().size() > 0) {
                    // Once any rows arrive, tvAllStr is shown; no code here hides it again.
                    tvAllStr.setVisibility(View.VISIBLE);
                    mPage++;
                }
                mInfoList.addAll(mBean.getReview_data());
                initCommAdapter();
            }
        }
    }

    @Override
    public void articleCommentSuccess() {
        // After a post, the input is emptied, the bars swap back, attached images are dropped, the
        // keyboard closes and page 1 is reloaded so the new reply appears.
        edComm.setText("");
        linBottom.setVisibility(View.VISIBLE);
        linComm.setVisibility(View.GONE);
        mListUrl.clear();
        initImgAdapter2();
        SoftKeyBoardListener.hideKeyBoard(this, edComm);
        mPage = 1;
        mPresenter.getReply(mIsAnswer, mId, mPage, true);
    }

    @Override
    public void updatePhoto(File file, List<PostImgBean> uploadImgs) {
        // Uploaded images are appended to the pending list; the picture button refuses more once
        // the list holds one.
        mListUrl.addAll(uploadImgs);
        initImgAdapter2();
    }

    @Override
    public void articleReviewSuccess(int dian) {
        // An index of -1 means the main comment. The icon is flipped from the state held before
        // the request, then a page-1 reload brings the true count and like state from the server.
        if (dian == -1) {
            if (mInfo != null) {
                String mUserLike = StringUtil.isFullDef(mInfo.getUser_like(), "0");
                if (!mUserLike.equals("0")) {
                    GlideUtils.toImg(R.mipmap.like_icon, ivLike);
                } else {
                    GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
                }
                mPage = 1;
                mPresenter.getReply(mIsAnswer, mId, mPage, true);
            }
        } else {
            // For a row, the like is toggled locally with no reload. Answer mode reads is_like
            // instead of user_like.
            boolean isLike = !StringUtil.isFullDef(mInfoList.get(dian).getUser_like(), "0").equals("0");
            if (mIsAnswer) {
                isLike = !StringUtil.isFullDef(mInfoList.get(dian).is_like(), "0").equals("0");
            }
            if (isLike) {
                // An unparseable count starts at 1 when unliking, so it ends at 0, and it never
                // goes below 0. For example, like_num "5" with user_like "1" becomes "4" and "0".
                int mNum = StringUtil.getInt(mInfoList.get(dian).getLike_num(), 1);
                if (mNum >= 1) {
                    mNum--;
                }
                mInfoList.get(dian).setUser_like("0");
                if (mIsAnswer) {
                    mInfoList.get(dian).set_like("0");
                }
                mInfoList.get(dian).setLike_num(mNum + "");
            } else {

                // When liking, the count starts from 0 if unparseable. For example, like_num ""
                // becomes "1" and user_like "1".
                int mNum = StringUtil.getInt(mInfoList.get(dian).getLike_num(), 0);
                mNum++;
                mInfoList.get(dian).setUser_like("1");
                if (mIsAnswer) {
                    mInfoList.get(dian).set_like("1");
                }
                mInfoList.get(dian).setLike_num(mNum + "");
            }
            // Only the toggled row is redrawn.
            articleDetailAdapter.notifyItemChanged(dian);
        }
    }

    @Override
    public void deleteReviewSuccess() {
        finish();
    }

    /**
     * The first call builds a horizontal list with an empty view over mHeaderList; later calls
     * only notify, because the adapter still holds the same list.
     */
    private void initHeaderAdapter() {
        if (imgsHeaderAdapter == null) {
            recHeaders.setHasFixedSize(true);
            recHeaders.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL, false);
            recHeaders.setLayoutManager(linearLayoutManager);
            imgsHeaderAdapter = new ImgsHeaderAdapter(mHeaderList);
            View view2 = View.inflate(mContext, R.layout.layout_empty_like2, null);
            imgsHeaderAdapter.setEmptyView(view2);
            recHeaders.setAdapter(imgsHeaderAdapter);
        } else {
            imgsHeaderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid of three columns for images attached to the reply being written. Tapping an item's
     * delete icon removes it from mListUrl, so it is not sent with the next post.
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
                    if (view.getId() == R.id.iv_item_img_del5) {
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
     * The first call builds the vertical reply list over mInfoList with the image viewer and mode
     * attached; later calls only notify it.
     */
    private void initCommAdapter() {
        if (articleDetailAdapter == null) {
            recContent.setHasFixedSize(true);
            recContent.setNestedScrollingEnabled(false);
            recContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            articleDetailAdapter = new ArticleDetail3Adapter(mInfoList);
            articleDetailAdapter.setIwHelper(iwHelper);
            articleDetailAdapter.setAnswer(mIsAnswer);
            View view3 = View.inflate(mContext, R.layout.layout_empty_comm, null);
            articleDetailAdapter.setEmptyView(view3);
            articleDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row with 0 replies opens the inline input aimed at that row (mIsOtherComm
                    // true, hint naming its author). A row with replies opens another
                    // CommentActivity for that row, passing its count and mode.
                    if (view.getId() == R.id.tv_item_comment_num) {
                        int mReplyNum = StringUtil.getInt(mInfoList.get(position).getReply_num(), 0);
                        if (mIsAnswer) {
                            mReplyNum = StringUtil.getInt(mInfoList.get(position).getComment_num(), 0);
                        }
                        String replyName = StringUtil.isFullDef(mInfoList.get(position).getNickname());
                        mOtherId = StringUtil.isFullDef(mInfoList.get(position).getId());
                        if (mReplyNum == 0) {
                            edComm.setHint(getString(R.string.reply_str) + replyName + "...");
                            mIsOtherComm = true;
                            linComm.setVisibility(View.VISIBLE);
                            linBottom.setVisibility(View.GONE);
                            softKeyBoardListener.showSoftInputFromWindow(edComm);
                            SoftKeyBoardListener.showKeyBoard((Activity) mContext, edComm);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mOtherId);
                            bundle.putString("num", mReplyNum + "");
                            bundle.putBoolean("isAnswer", mIsAnswer);
                            startActivity(CommentActivity.class, bundle);
                        }
                    } else if (view.getId() == R.id.tv_item_comment_like_num) {
                        // The row position goes with the like request, so articleReviewSuccess can
                        // update exactly that row.
                        String rId = StringUtil.isFullDef(mInfoList.get(position).getId(), "0");
                        mPresenter.articleReview(mIsAnswer, rId, position);
                    }
                }
            });
            recContent.setAdapter(articleDetailAdapter);
        } else {
            articleDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife routes every listed view's click here; the bundle is filled only by the cases
     * that start another screen.
     */
    @OnClick({R.id.rl_title_bar_left, R.id.tv_comment_delete, R.id.lin_comment_likes, R.id.iv_comment_at, R.id.iv_comment_pic,
            R.id.lin_comment_like, R.id.riv_comment_header, R.id.tv_comment_comm, R.id.tv_comment_like_num, R.id.tv_comment_release})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_title_bar_left:
                finish();
                break;
            // Opens the likers screen with this comment's id, the mode and the likers summary as
            // its title.
            case R.id.lin_comment_likes:
                bundle.putString("id", mId);
                bundle.putBoolean("isAnswer", mIsAnswer);
                bundle.putString("title", mLikeNum);
                startActivityIsLogin(MyLikesActivity.class, bundle);
                break;
            // Deletion runs only after confirming the dialog; success calls deleteReviewSuccess,
            // which closes this screen.
            case R.id.tv_comment_delete:
                CommonDialog dialog = new CommonDialog(this);
                dialog.title(getString(R.string.reminder_str));
                dialog.content(getString(R.string.is_delete_comment));
                dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        mPresenter.deleteReview(mIsAnswer, mId);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // The profile opens only after a load has given a real member id.
            case R.id.riv_comment_header:
                if (mMemberId.equals("-1") || mMemberId.equals("0")) {
                    return;
                }
                bundle.putString("id", mMemberId);
                startActivityIsLogin(HomePageActivity.class, bundle);
                break;
            // Same contact picker as the typed trigger, but under REQUEST_CODE_BUTTON, so
            // edComm.handleResult can tell the two apart.
            case R.id.iv_comment_at:
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_BUTTON);
                break;
            // Only one picture may be attached per reply.
            case R.id.iv_comment_pic:
                if (mListUrl.size() >= 1) {
                    ToastUtil.showShort(getString(R.string.most_one_pic1_str));
                    return;
                }
                setImage(1);
                break;
            // Both like views act on the main comment, signalled by index -1.
            case R.id.lin_comment_like:
            case R.id.tv_comment_like_num:
                mPresenter.articleReview(mIsAnswer, mId, -1);
                break;
            // The bottom comment button always replies to the main comment, so the row target from
            // a tapped row is dropped.
            case R.id.tv_comment_comm:
                mIsOtherComm = false;
                edComm.setHint(getString(R.string.comm_hint_str));
                linComm.setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.GONE);
                softKeyBoardListener.showSoftInputFromWindow(edComm);
                SoftKeyBoardListener.showKeyBoard(this, edComm);
                break;
            // The reply goes to mOtherId when a row was chosen, otherwise to mId. Mentioned users'
            // names and ids are taken from edComm, along with the attached image list.
            case R.id.tv_comment_release:
                String did = mId;
                if (mIsOtherComm) did = mOtherId;
                String user = edComm.getUserString();
                String id = edComm.getUserIdString();
                String content = edComm.getText().toString();
                mPresenter.articleComment(mIsAnswer, did, content, user, id, "1", mListUrl);
                break;
        }
    }

    /**
     * Builds the URI list for the viewer from mImgsList through the presenter, then sets up a
     * two-column grid on the first call or swaps in the refilled list on later calls.
     */
    private void initImgAdapter() {
        final List<Uri> mListUri = mPresenter.getmImgListUri(mImgsList);
        if (recPics.getAdapter() == null) {
            recPics.setHasFixedSize(true);
            recPics.setNestedScrollingEnabled(false);
            recPics.setLayoutManager(new GridLayoutManager(mContext, 2));
            imgsAdapter = new ImgsAdapter(mImgsList);
            imgsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.riv_item_pic) {
                        // The tapped view is mapped to its position so the viewer opens on that
                        // image from its on-screen view.
                        SparseArray<ImageView> array = new SparseArray<>();
                        final ImageView imageView = (ImageView) view;
                        array.put(position, imageView);
                        iwHelper.show(imageView, array, mListUri);
                    }
                }
            });
            recPics.setAdapter(imgsAdapter);
        } else {
            imgsAdapter.setNewData(mImgsList);
        }
    }

    /**
     * Asks for storage permission first. Once it is granted, the picker opens with `request` as
     * its request code; a refusal shows a toast and nothing is picked.
     */
    private void setImage(final int request) {
        RxPermissions rxPermissions = new RxPermissions(this);//权限
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            photo(request);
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
     * Code 1 picks images and 2 picks video; any other value leaves type 0. Only 1 is passed here.
     * At most one item is returned, compressed, and it arrives in onActivityResult under request
     * code i.
     */
    private void photo(int i) {
        int mType = 0;
        if (i == 1) {
            mType = PictureMimeType.ofImage();
        } else if (i == 2) {
            mType = PictureMimeType.ofVideo();
        }
        PictureSelector.create(this)
                .openGallery(mType)
                .imageSpanCount(4)
                .hideBottomControls(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小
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
                .forResult(i);
    }

    /**
     * Every result sets mIsResultBack and goes to edComm.handleResult, which deals with the
     * mention-picker codes. Request code 1 is the photo picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mIsResultBack = true;
        edComm.handleResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The earlier selection is cleared before the new result replaces it.
                if (mSelected != null) {
                    mSelected.clear();
                }
                if ((mSelected = PictureSelector.obtainMultipleResult(data)) != null) {
                    // The compressed path of the first picked item is uploaded; the presenter then
                    // reports back through updatePhoto.
                    File fileUrl = new File(mSelected.get(0).getCompressPath());
                    if (requestCode == 1) {
                        mPresenter.updatePhoto(fileUrl);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the image viewer is showing, back closes it instead of leaving the screen.
        if (iwHelper.handleBackPressed()
                ) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Every resume reloads page 1. This is the first load, and it also refreshes counts after
        // returning from a nested CommentActivity or the likers screen.
        super.onResume();
        mPage = 1;
        mPresenter.getReply(mIsAnswer, mId, mPage, true);
    }
}
