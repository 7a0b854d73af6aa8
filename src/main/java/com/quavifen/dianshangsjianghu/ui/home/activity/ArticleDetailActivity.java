/*
 * Shows one post or answer in full: its author, body, images and follow, like and favorite state,
 * with a paged list of comments or likes under two tabs. Intent extras set the id and mode.
 * getData then asks the presenter for a page, and the presenter calls back getDateSuccess, which
 * renders the header and appends rows to mInfoList, the list the comment adapter reads. Like,
 * favorite, follow, comment and upload actions go to the presenter, and their success callbacks
 * update icons in place or reload page 1. A keyboard listener swaps the bottom action bar for the
 * comment input row, and onResume starts every load, the first one included.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ArticleDetailBean;
import com.quavifen.dianshangsjianghu.bean.ArticleInfo;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ArticleDetailAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.Imgs3Adapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsReleaseAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.ArticleDetailContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.ArticleDetailPresenter;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.webUtils;
import com.quavifen.dianshangsjianghu.widget.edittext.SoftKeyBoardListener;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sendtion.xrichtext.RichTextView;
import com.sendtion.xrichtext.util.StringUtilEdit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Detail screen acting as the view side of ArticleDetailContract; ButterKnife binds the fields
 * below from activity_article_detail and routes the listed view ids to onClick.
 */
public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ArticleDetailContract.View, View.OnClickListener {
    @BindView(R.id.ed_article_detail_comm)
    ContentEditText edComm;
    @BindView(R.id.iv_article_detail_at)
    ImageView ivAt;
    @BindView(R.id.inc_article_empty)
    View incEmpty;
    @BindView(R.id.iv_article_detail_coll)
    ImageView ivColl;
    @BindView(R.id.iv_article_detail_like)
    ImageView ivLike;
    @BindView(R.id.iv_article_detail_pic)
    ImageView ivPic;
    @BindView(R.id.iv_home_page_share_img)
    ImageView ivShareImg;
    @BindView(R.id.lin_article_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_article_detail_pics)
    LinearLayout linPics;
    @BindView(R.id.lin_home_page_share)
    LinearLayout linShare;
    @BindView(R.id.lin_article_detail_tab)
    LinearLayout linTab;
    @BindView(R.id.lin_article_detail_tab1)
    LinearLayout linTab1;
    @BindView(R.id.lin_article_detail_tab2)
    LinearLayout linTab2;
    @BindView(R.id.lin_article_detail_comm)
    LinearLayout linComm;
    @BindView(R.id.rec_article_detail_comm_pics)
    RecyclerView recCommPics;
    @BindView(R.id.rec_article_detail_content)
    RecyclerView recContent;
    @BindView(R.id.rec_article_detail_pics)
    RecyclerView recPics;
    @BindView(R.id.rel_article_detail_pic_long)
    RelativeLayout relPicLong;
    @BindView(R.id.riv_article_detail_header)
    ImageView rivHeader;
    @BindView(R.id.iv_article_detail_pic_match)
    ImageView rivMatch;
    @BindView(R.id.iv_article_detail_pic_match1)
    RoundedImageView rivMatch1;
    @BindView(R.id.iv_home_currency_pic)
    RoundedImageView rivPic;
    @BindView(R.id.iv_article_detail_pic_long)
    ImageView rivPicLong;
    @BindView(R.id.iv_article_detail_pic_wide)
    RoundedImageView rivWide;
    @BindView(R.id.tv_article_detail_content)
    RichTextView rtvContent;
    @BindView(R.id.sc_article_detail_main)
    NestedScrollView scMain;
    @BindView(R.id.smar_article_details)
    SmartRefreshLayout smDetails;
    @BindView(R.id.tv_article_detail_follow)
    TextView tvFollow;
    @BindView(R.id.tv_article_detail_name)
    TextView tvName;
    @BindView(R.id.tv_article_detail_release)
    TextView tvRelease;
    @BindView(R.id.tv_home_page_share_content)
    TextView tvShareContent;
    @BindView(R.id.tv_article_detail_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_article_detail_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_article_detail_time)
    TextView tvTime;
    @BindView(R.id.tv_article_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_article_detail_title_top)
    TextView tvTitleTop;
    @BindView(R.id.view_article_detail_bottom)
    View viewBottom;
    @BindView(R.id.view_article_detail_pics)
    View viewPics;
    @BindView(R.id.view_article_detail_tab1)
    View viewTab1;
    @BindView(R.id.view_article_detail_tab2)
    View viewTab2;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;

    /**
     * Comes from the "isAnswInfo" extra; when true, loading, liking, favoriting, commenting and
     * sharing use the answer variants of the presenter calls, and the body is always shown as rich
     * text.
     */
    private boolean isAnswerRelInfo;
    private String mId;
    /**
     * Id of the comment last tapped in the list; it becomes the comment target at release time
     * only while mIsOtherComm is true.
     */
    private String mOhterId;
    /**
     * Starts from the "type" extra (default "2") and is overwritten on every load with the
     * article's type (default "1"); "1" selects the image grid and forward-card layout, and any
     * other value selects the rich-text body under tvTitleTop.
     */
    private String mType;
    private String mTitle;
    private String mTime;
    /**
     * Selected tab: "1" is comments and "2" is likes; it is sent with each request and picks the
     * empty view and whether the bottom divider shows.
     */
    private String mContetType = "1";
    private String mSource;
    /**
     * Next page to request. Refresh resets it to 1 and it grows only when a page returns rows, so
     * after an empty page, load-more asks for the same page again.
     */
    private int mPage = 1;
    private ArticleDetailAdapter articleDetailAdapter;
    /**
     * The same instance is handed to articleDetailAdapter, so it is cleared and appended in place,
     * never reassigned.
     */
    private List<Info> mInfoList;
    private List<String> mTextContentList;
    /**
     * Images of the current post; backs imgsAdapter and is the source of the URIs shown in the
     * full-screen viewer.
     */
    private List<Imgs> mImgsList;
    private ImageWatcherHelper iwHelper;
    private Imgs3Adapter imgsAdapter;
    private ImgsReleaseAdapter imgsReleaseAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Uploaded images waiting to go out with the next comment; backs imgsReleaseAdapter and is
     * sent with articleComment.
     */
    private List<PostImgBean> mListUrl;
    private List<LocalMedia> mSelected;
    private ArticleInfo mArticleInfo;
    /**
     * Read from the "flag" extra and used only to be echoed back in the refresh event posted from
     * onDestroy.
     */
    private int mTabFlag;
    private ETBtnHelper etBtnHelper;
    /**
     * True while the input row replies to a comment rather than to the post; decides the target id
     * and the "1"/"0" type sent on release.
     */
    private boolean mIsOtherComm;
    /**
     * From the "isToComm" extra; the next list refresh scrolls the page to the tab bar once and
     * then clears it.
     */
    private boolean mIsToComm;
    /**
     * Set by every activity result so that the keyboard-hide event caused by leaving for the
     * picker or contact list reopens the input row instead of restoring the bottom bar.
     */
    private boolean mIsResultBack;

    /**
     * Passes titles to the default handling and ignores progress updates.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // fit images to the page width once loaded
            webUtils.imgReset(view);
        }

        // Every link loads inside the same WebView, and returning true stops the system from
        // handling the navigation itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * Only prepares views and listeners; the first load comes from onResume. The main scroll view
     * and the bottom bar stay hidden until the first getDateSuccess makes them visible.
     */
    @Override
    protected void bindView() {
        setTitle(mTitle);
        setBtnRight(R.mipmap.share_icon);
        scMain.setVisibility(View.GONE);

        // These lists must exist before initAdapter and initImgAdapter2 run, because both adapters
        // are built over these exact instances.
        mTextContentList = new ArrayList<>();
        mImgsList = new ArrayList<>();
        mInfoList = new ArrayList<>();
        mListUrl = new ArrayList<>();
        setmIsSoftClose(false);
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());

        initAdapter();
        initImgAdapter2();

        linBottom.setVisibility(View.GONE);

        // Load-more keeps the current page and shows no loader; pull-to-refresh restarts at page 1
        // with a loader. Neither one asks to clear the cache.
        smDetails.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false, false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true, true, false);
            }
        });

        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                linBottom.setVisibility(View.GONE);
                linComm.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Keyboard went down because another screen opened for a result, so the input row
                // is kept and the keyboard is raised again.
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
        // Typing an @ opens the follow list with flag 2 under REQUEST_CODE_TYPED; the chosen user
        // comes back through onActivityResult to edComm.handleResult.
        edComm.setOnJumpListener(new ContentEditText.OnJumpListener() {
            @Override
            public void goToChooseContact(int flag) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_TYPED);
            }
        });
        etBtnHelper = new ETBtnHelper(tvRelease, edComm);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mType = extras.getString("type", "2");
        mTitle = extras.getString("title", "");
        mId = extras.getString("id", "0");
        mTabFlag = extras.getInt("flag", 0);
        mIsToComm = extras.getBoolean("isToComm", false);
        isAnswerRelInfo = extras.getBoolean("isAnswInfo", false);
        mSource = extras.getString("source", "0");

        tvTab1.setSelected(true);
    }

    /**
     * Example: a pull-to-refresh passes (true, true, false), so page 1 is requested with a loader
     * and without clearing the cache. Answers go to answerDetailsActivity, which takes neither the
     * cache flag nor the source.
     */
    private void getData(boolean isRefresh, boolean isShowLoad, boolean isClearCache) {
        if (isRefresh)
            mPage = 1;
        if (isAnswerRelInfo)
            mPresenter.answerDetailsActivity(mId, String.valueOf(mPage), mContetType, isShowLoad);
        else
            mPresenter.getDate(mId, String.valueOf(mPage), mContetType, isShowLoad, isClearCache, mSource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getDateSuccess(boolean isRefresh, ArticleDetailBean data, List<Info> infoList) {
        smDetails.finishRefresh();
        smDetails.finishLoadMore();

        // No data: the empty layout and a generic title are shown and the share icon is removed;
        // content already on screen is left as it was.
        if (data == null) {
            incEmpty.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.article_details_str));
            setBtnRight(0);
            return;
        }
        setBtnRight(R.mipmap.share_icon);
        incEmpty.setVisibility(View.GONE);
        // Kept for the click handlers and success callbacks, which read and toggle its fields.
        mArticleInfo = data.getArticle_info();
        mTitle = StringUtil.isFullDef(mArticleInfo.getType_name(), "");
        setTitle(mTitle);

        // The divider under the header shows only on the comments tab.
        if (mContetType.equals("1"))
            viewBottom.setVisibility(View.VISIBLE);
        else
            viewBottom.setVisibility(View.GONE);
        linBottom.setVisibility(View.VISIBLE);
        recContent.setVisibility(View.VISIBLE);

        // On page 1 the list is emptied before appending, so a refresh replaces rows while later
        // pages add to them.
        if (mPage == 1)
            mInfoList.clear();

        if (data != null) {
            scMain.setVisibility(View.VISIBLE);
            String mTits = "";
            String mIdeas = "";
            String mReplyNum = "";
            String mLikeNum = "";
            String mNickname = "";
            String mHead = "";
            String mAts = "";
            String mAtIds = "";
            String mMemberId = "";
            String mIsAttention = "0";

            // Every field falls back to a default, so a partial response still renders; mType is
            // re-read here and drives the layout choice below.
            if (data.getArticle_info() != null) {
                mTits = StringUtil.isFullDef(data.getArticle_info().getTitle());
                mIdeas = StringUtil.isFullDef(data.getArticle_info().getContent(), "");
                mReplyNum = StringUtil.isFullDef(data.getArticle_info().getReview_num(), "0");
                mLikeNum = StringUtil.isFullDef(data.getArticle_info().getLike_num(), "0");
                mTime = StringUtil.isFullDef(data.getArticle_info().getCreatetime(), "");
                mNickname = StringUtil.isFullDef(data.getArticle_info().getNickname());
                mIsAttention = StringUtil.isFullDef(data.getArticle_info().is_attention(), "0");
                mHead = StringUtil.isFullDef(data.getArticle_info().getAvatar(), "");
                mAts = StringUtil.isFullDef(data.getArticle_info().getAt_member(), "");
                mAtIds = StringUtil.isFullDef(data.getArticle_info().getAt_member_id(), "");
                mMemberId = StringUtil.isFullDef(data.getArticle_info().getMember_id(), "");
                mType = StringUtil.isFullDef(data.getArticle_info().getType(), "1");
            }

            SetAuthIcon.setAuthIcon(StringUtil.isFullDef(data.getArticle_info().is_auth()), ivAuth);

            // Follow values "1" and "2" both show as already followed, each with its own label;
            // any other value shows the blue follow button. Signed-out users see no follow button
            // at all.
            if (App.getInstance().isLogin()) {
                tvFollow.setVisibility(View.VISIBLE);
                if (mIsAttention.equals("1")) {
                    tvFollow.setBackground(null);
                    tvFollow.setText(App.getAppResources().getString(R.string.already_follow_str));
                    tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
                } else if (mIsAttention.equals("2")) {
                    tvFollow.setBackground(null);
                    tvFollow.setText(App.getAppResources().getString(R.string.already_follow2_str));
                    tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
                } else {
                    tvFollow.setBackgroundResource(R.drawable.shape_blue_4_stro);
                    tvFollow.setText(App.getAppResources().getString(R.string.follow_str));
                    tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
                }


                // The follow button is hidden on the signed-in user's own post.
                UserInfo userInfo = UserComm.userInfo;
                if (userInfo != null) {
                    if (mMemberId.equals(userInfo.getMember_id()))
                        tvFollow.setVisibility(View.GONE);
                }

                // like_status other than "0" means liked, but is_like, when present (anything but
                // the "-1" default), wins: like_status "1" with is_like "0" shows as not liked.
                boolean isLike = !StringUtil.isFullDef(data.getArticle_info().getLike_status()).equals("0");
                if (!StringUtil.isFullDef(data.getArticle_info().is_like(), "-1").equals("-1"))
                    isLike = StringUtil.isFullDef(data.getArticle_info().is_like(), "0").equals("1");

                boolean isColl = !StringUtil.isFullDef(data.getArticle_info().is_favorites()).equals("0");

                if (isLike)
                    GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
                else
                    GlideUtils.toImg(R.mipmap.like_icon, ivLike);

                if (isColl)
                    GlideUtils.toImg(R.mipmap.comm_coll2_icon, ivColl);
                else
                    GlideUtils.toImg(R.mipmap.comm_coll_icon, ivColl);
            } else
                tvFollow.setVisibility(View.GONE);

            // showTextContent clears and rebuilds the body, so it runs only on refresh; load-more
            // pages therefore don't rebuild the body.
            if (isAnswerRelInfo) {
                if (isRefresh) showTextContent(mIdeas);
                tvTitle.setText(mTits);
                rtvContent.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                recPics.setVisibility(View.GONE);
            } else {
                if (mType.equals("1")) {
                    // A forwarded post shows the forward card, and the title text becomes the
                    // forwarder's remark (idea) instead of the post title.
                    if (!StringUtil.isFullDef(data.getArticle_info().is_forward(), "0").equals("0")) {
                        if (data.getArticle_info().getForward_info() != null) {
                            linShare.setVisibility(View.VISIBLE);

                            mTits = StringUtil.isFullDef(data.getArticle_info().getForward_info().getIdea());
                            String shareTitle = StringUtil.isFullDef(data.getArticle_info().getForward_info().getTitle());
                            String shareImg = StringUtil.isFullDef(data.getArticle_info().getForward_info().getImg_src());
                            // An empty image URL hides the card image, but the load call below
                            // still runs with that URL.
                            if (StringUtil.isNullOrEmpty(shareImg))
                                ivShareImg.setVisibility(View.GONE);
                            GlideUtils.toImg(shareImg, ivShareImg);
                            tvShareContent.setText(shareTitle);

                            recPics.setVisibility(View.GONE);
                        }
                    }
                    tvTitle.setText(mTits);
                    rtvContent.setVisibility(View.GONE);
                } else {
                    // Non-type-1 posts show their HTML body as rich text under the top title; the
                    // body view is hidden when the content is empty.
                    if (isRefresh) {
                        showTextContent(mIdeas);
                    }
                    tvTitle.setVisibility(View.GONE);
                    tvTitleTop.setVisibility(View.VISIBLE);
                    tvTitleTop.setText(mTits);
                    recPics.setVisibility(View.GONE);
                    if (StringUtil.isNullOrEmpty(mIdeas))
                        rtvContent.setVisibility(View.GONE);
                    else
                        rtvContent.setVisibility(View.VISIBLE);
                }
            }
            if (data.getArticle_info().getImg_list() != null) {
                if (data.getArticle_info().getImg_list().size() > 0) {
                    boolean isShare = !StringUtil.isFullDef(data.getArticle_info().is_forward(), "0").equals("0");
                    // Case choice, for example: a type "1" post with exactly one image that is
                    // neither an answer nor a forward uses the single large view; two or more
                    // images, or any answer, go to the grid adapter.
                    if (mType.equals("1") && data.getArticle_info().getImg_list().size() == 1
                            && !isAnswerRelInfo && !isShare) {//只有一张图片时
                        mTits = StringUtil.isFullDef(data.getArticle_info().getImg_list().get(0).getS_url(), "");
                        int width = StringUtil.getInt(data.getArticle_info().getImg_list().get(0).getS_width(), 0);
                        int height = StringUtil.getInt(data.getArticle_info().getImg_list().get(0).getS_height(), 0);
                        rivMatch1.setVisibility(View.VISIBLE);
                        GlideUtils.toImgHeight(mTits, rivMatch1);
                        mImgsList.clear();
                        // The single image is still put in mImgsList so that tapping the large
                        // view can open it in the viewer.
                        mImgsList.add(data.getArticle_info().getImg_list().get(0));
                        recPics.setVisibility(View.GONE);
                    } else {
                        // Only type "1" makes the grid visible; for other types the branch above
                        // has already hidden it, and its data is refreshed anyway.
                        if (mType.equals("1"))
                            recPics.setVisibility(View.VISIBLE);
                        mImgsList.clear();
                        mImgsList.addAll(data.getArticle_info().getImg_list());
                        initImgAdapter();
                    }
                }
            }

            GlideUtils.toImg(mHead, rivHeader, R.mipmap.def_icon);
            tvName.setText(mNickname);
            if (StringUtil.isNullOrEmpty(mTime))
                tvTime.setVisibility(View.GONE);
            // Tab labels carry the counts, for example the comment label followed by " 12".
            tvTab1.setText(getString(R.string.comment_str) + " " + mReplyNum);
            tvTab2.setText(getString(R.string.number_of_likes_str) + " " + mLikeNum);

            tvTime.setText(mTime);
            // Page advances only when this page returned rows; see mPage.
            if (infoList != null && infoList.size() > 0) {
                mPage++;
            }
            mInfoList.addAll(infoList);
        }

        // Builds the list adapter on first use; otherwise swaps the empty view and notifies it of
        // the new rows.
        initAdapter();
    }

    /**
     * Rebuilds the rich body from scratch: the HTML is split at img tags, each segment holding
     * both "<img" and "src=" becomes an image view, and every other segment becomes a text view.
     */
    private void showTextContent(String str) {
        rtvContent.clearAllLayout();
        mTextContentList.clear();
        if (!StringUtil.isNullOrEmpty(str)) {
            mTextContentList = StringUtilEdit.cutStringByImgTag(str);
            for (int i = 0; i < mTextContentList.size(); i++) {
                String text = mTextContentList.get(i);
                if (text.contains("<img") && text.contains("src=")) {
                    String imagePath = StringUtilEdit.getImgSrc(text);
                    rtvContent.addImageViewAtIndex(rtvContent.getLastIndex(), imagePath);
                } else {
                    // Each \n and each \r becomes its own <br/>, so "a\r\nb" turns into
                    // "a<br/><br/>b".
                    text = text.replaceAll("\n", "<br/>").replaceAll("\r", "<br/>");
                    rtvContent.addTextViewAtIndex(rtvContent.getLastIndex(), text);
                }
            }
        }
    }

    /**
     * Appends the content to the rich view without clearing it first: segments holding "<br" are
     * added as they are, and other segments are first stripped of HTML styling by clearHtmlStyle.
     */
    private void showBrContent(String content) {
        List<String> list = StringUtilEdit.cutStringByBrTag(content);
        for (int i = 0; i < list.size(); i++) {
            String text = list.get(i);
            if (text.contains("<br"))
                rtvContent.addTextViewAtIndex(rtvContent.getLastIndex(), text);
            else {
                text = StringUtil.clearHtmlStyle(text);
                rtvContent.addTextViewAtIndex(rtvContent.getLastIndex(), text);
            }
        }
    }

    /**
     * Page script can call getToken once this object is added to a WebView; the method returns
     * null.
     */
    public class JsInterface {
        @JavascriptInterface
        public String getToken() {
            return null;
        }
    }

    /**
     * Gives every img element width "100%" and height "auto" and returns the re-serialized Jsoup
     * document, which wraps fragments in html/body tags; if parsing throws, the input is returned
     * unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");

            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }

    @Override
    public void updatePhoto(File file, List<PostImgBean> dataList) {
        mListUrl.addAll(dataList);
        initImgAdapter2();
    }

    @Override
    public void articleCommentSuccess() {
        edComm.setText("");
        mListUrl.clear();
        linBottom.setVisibility(View.VISIBLE);
        linComm.setVisibility(View.GONE);
        initImgAdapter2();
        SoftKeyBoardListener.hideKeyBoard(this, edComm);
        getData(true, false, true);
    }

    @Override
    public void membreAttentionSuccess(String type) {
        if (type.equals("0")) {
            tvFollow.setBackgroundResource(R.drawable.shape_blue_4_stro);
            tvFollow.setText(App.getAppResources().getString(R.string.follow_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
            mArticleInfo.set_attention("0");
        } else if (type.equals("2")) {
            tvFollow.setBackground(null);
            tvFollow.setText(App.getAppResources().getString(R.string.already_follow2_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
            mArticleInfo.set_attention("2");
        } else {
            tvFollow.setBackground(null);
            tvFollow.setText(App.getAppResources().getString(R.string.already_follow_str));
            tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
            mArticleInfo.set_attention("1");
        }
    }

    @Override
    public void toLikeSuccess() {
        if (!StringUtil.isFullDef(mArticleInfo.getLike_status(), "0").equals("0")) {
            GlideUtils.toImg(R.mipmap.like_icon, ivLike);
            mArticleInfo.setLike_status("0");
        } else {
            GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
            mArticleInfo.setLike_status("1");
        }
        getData(true, false, true);
    }

    @Override
    public void collAriteSuccess() {
        if (!StringUtil.isFullDef(mArticleInfo.is_favorites(), "0").equals("0")) {
            GlideUtils.toImg(R.mipmap.comm_coll_icon, ivColl);
            mArticleInfo.set_favorites("0");
        } else {
            GlideUtils.toImg(R.mipmap.comm_coll2_icon, ivColl);
            mArticleInfo.set_favorites("1");
        }
    }

    @Override
    public void articleReviewSuccess(int position) {
        if (mContetType.equals("1")) {
            int num0 = 0;
            boolean isLike = !StringUtil.isFullDef(mInfoList.get(position).getUser_like(), "0").equals("0");
            if (!StringUtil.isFullDef(mInfoList.get(position).is_like(), "-1").equals("-1"))
                isLike = StringUtil.isFullDef(mInfoList.get(position).is_like(), "0").equals("1");
            if (isLike) {
                num0 = StringUtil.getInt(mInfoList.get(position).getLike_num(), 1);
                if (num0 >= 1)
                    num0 = num0 - 1;
                mInfoList.get(position).setUser_like("0");
                mInfoList.get(position).set_like("0");
                mInfoList.get(position).setLike_num(num0 + "");
            } else {
                num0 = StringUtil.getInt(mInfoList.get(position).getLike_num(), 0);
                num0 = num0 + 1;
                mInfoList.get(position).setUser_like("1");
                mInfoList.get(position).set_like("1");
                mInfoList.get(position).setLike_num(num0 + "");
            }
            // Only the changed row is rebound.
            articleDetailAdapter.notifyItemChanged(position);
        }
    }

    /**
     * The first call comes from bindView, before any data exists, so every getDateSuccess takes
     * the notify branch and the scroll-to-comments step below.
     */
    private void initAdapter() {
        if (articleDetailAdapter == null) {
            recContent.setHasFixedSize(true);
            recContent.setNestedScrollingEnabled(false);
            recContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            articleDetailAdapter = new ArticleDetailAdapter(mInfoList);
            if (mContetType.equals("1"))
                articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_comm, null));
            else if (mContetType.equals("2"))
                articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_like, null));

            articleDetailAdapter.setIwHelper(iwHelper);
            articleDetailAdapter.setAnswer(isAnswerRelInfo);
            // Positions index mInfoList directly, because the adapter shows that same list.
            articleDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.tv_item_comment_num) {
                        int replyNum = StringUtil.getInt(mInfoList.get(position).getReply_num(), 0);
                        String nickname = StringUtil.isFullDef(mInfoList.get(position).getNickname());
                        mOhterId = StringUtil.isFullDef(mInfoList.get(position).getId());
                        // A comment with no replies is answered inline: the input opens in reply
                        // mode with the author's name in the hint. A comment with replies opens
                        // its thread in CommentActivity instead.
                        if (replyNum == 0) {
                            edComm.setHint(getString(R.string.reply_str) + nickname + "...");
                            //点击他人，回复他人
                            mIsOtherComm = true;
                            linComm.setVisibility(View.VISIBLE);
                            linBottom.setVisibility(View.GONE);
                            softKeyBoardListener.showSoftInputFromWindow(edComm);
                            SoftKeyBoardListener.showKeyBoard((Activity) mContext, edComm);
                        } else {
                            //跳转评论详情页
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("id", mOhterId);
                            bundle5.putString("num", replyNum + "");
                            bundle5.putBoolean("isAnswer", isAnswerRelInfo);
                            startActivity(CommentActivity.class, bundle5);
                        }
                    } else if (view.getId() == R.id.tv_item_comment_like_num) {
                        String id = StringUtil.isFullDef(mInfoList.get(position).getId(), "0");
                        // The position is sent along so that articleReviewSuccess can update the
                        // right row.
                        mPresenter.articleReview(id, position, isAnswerRelInfo);
                    } else if (view.getId() == R.id.rel_item_comment_main || view.getId() == R.id.ed_item_comment_content) {
                        //点击评论正文 或者 评论编辑框
                        mOhterId = StringUtil.isFullDef(mInfoList.get(position).getId());
                        // A tap on the comment body or its text always opens the thread, whatever
                        // the reply count.
                        int replyNum = StringUtil.getInt(mInfoList.get(position).getReply_num(), 0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mOhterId);
                        bundle.putString("num", replyNum + "");
                        bundle.putBoolean("isAnswer", isAnswerRelInfo);
                        startActivity(CommentActivity.class, bundle);
                    }
                }
            });
            recContent.setAdapter(articleDetailAdapter);
        } else {
            if (mContetType.equals("1"))
                articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_comm, null));
            else if (mContetType.equals("2"))
                articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_like, null));
            articleDetailAdapter.notifyDataSetChanged();

            if (mIsToComm) {
                // Posted so that the scroll runs after the new rows are laid out and linTab.getTop
                // is current; the flag is cleared so the jump happens once.
                new Handler().post(new Runnable() {
                    public void run() {
                        scMain.scrollTo(0, linTab.getTop());
                        mIsToComm = false;
                    }
                });
            }
        }
    }

    /**
     * Grid columns follow the image count: exactly 2 images use 2 columns, anything else uses 3,
     * so 4 images fill one row of 3 and one of 1.
     */
    private void initImgAdapter() {
        int size = mImgsList.size();

        List<Uri> mListUri = mPresenter.getmImgListUri(mImgsList);

        if (imgsAdapter == null) {
            recPics.setHasFixedSize(true);
            recPics.setNestedScrollingEnabled(false);
            if (size == 2) {
                recPics.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                recPics.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            imgsAdapter = new Imgs3Adapter(mImgsList);
            imgsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Opens the full-screen viewer from the tapped image; only the tapped view is
                    // registered for the enter animation, at its own position.
                    if (view.getId() == R.id.riv_item_pic1 || view.getId() == R.id.riv_item_pic2) {
                        SparseArray<ImageView> imgViews = new SparseArray<>();
                        imgViews.put(position, (ImageView) view);
                        iwHelper.show((ImageView) view, imgViews, mListUri);
                    }
                }
            });
            imgsAdapter.setCenterCrop(false);
            recPics.setAdapter(imgsAdapter);
        } else {
            // The layout manager is rebuilt each time so that the column count matches the new
            // image count.
            imgsAdapter = (Imgs3Adapter) recPics.getAdapter();
            if (size == 2) {
                recPics.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                recPics.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            imgsAdapter.setNewData(mImgsList);
        }
    }

    /**
     * Three-column grid of the images attached to the comment being written; the delete icon
     * removes the entry at that position from mListUrl.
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
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_item_img_del5) {
                        mListUrl.remove(position);
                        imgsReleaseAdapter.notifyDataSetChanged();
                    }
                }
            });
            recCommPics.setAdapter(imgsReleaseAdapter);
        } else
            imgsReleaseAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.iv_article_detail_pic, R.id.iv_article_detail_at, R.id.iv_article_detail_comm,
            R.id.tv_article_detail_comm, R.id.lin_article_detail_like, R.id.lin_article_detail_coll,
            R.id.riv_article_detail_header, R.id.tv_article_detail_follow, R.id.rl_title_bar_right,
            R.id.lin_article_detail_tab1, R.id.lin_article_detail_tab2, R.id.tv_article_detail_release,
            R.id.rel_article_detail_pic_long, R.id.iv_article_detail_pic_match, R.id.iv_article_detail_pic_wide,
            R.id.iv_article_detail_pic_match1, R.id.lin_home_page_share})
    public void onClick(View view) {
        // Handles all the bound ids. Tab switches, likes, favorites, follows and comments go
        // through the presenter, and image and share taps open the viewer or other screens.
        switch (view.getId()) {
            case R.id.iv_article_detail_at:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                // The @ button uses REQUEST_CODE_BUTTON, unlike the typed @ above, so edComm can
                // tell the two results apart.
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_BUTTON);
                break;
            case R.id.iv_article_detail_pic:
                // At most one picture per comment; the request code 1 passed to setImage is the
                // one onActivityResult waits for.
                if (mListUrl.size() >= 1) {
                    ToastUtil.showShort(getString(R.string.most_one_pic1_str));
                    return;
                }
                setImage(1);
                break;
            case R.id.lin_article_detail_tab1:
                // Acts only when the tab changes: the list is hidden until the new tab's data
                // arrives, then page 1 is reloaded with the cache cleared.
                if (!tvTab1.isSelected()) {
                    viewTab1.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    viewTab2.setBackgroundColor(getResources().getColor(R.color.color_888888));
                    viewTab1.setVisibility(View.VISIBLE);
                    viewTab2.setVisibility(View.INVISIBLE);
                    tvTab1.setSelected(true);
                    tvTab2.setSelected(false);
                    mContetType = "1";
                    recContent.setVisibility(View.GONE);
                    getData(true, false, true);
                }
                break;
            case R.id.lin_article_detail_tab2:
                if (!tvTab2.isSelected()) {
                    viewTab2.setBackgroundColor(getResources().getColor(R.color.color_2870F8));
                    viewTab1.setBackgroundColor(getResources().getColor(R.color.color_888888));
                    viewTab1.setVisibility(View.INVISIBLE);
                    viewTab2.setVisibility(View.VISIBLE);
                    tvTab1.setSelected(false);
                    tvTab2.setSelected(true);
                    mContetType = "2";
                    recContent.setVisibility(View.GONE);
                    getData(true, false, true);
                }
                break;
            case R.id.rl_title_bar_right:
                // Answers are shared as type "3" with share type "4" and no fuid; posts as type
                // "2" with share type "2" and the post's mType as fuid.
                String fuid = "";
                String shareTypes = "4";
                String type = "2";
                if (isAnswerRelInfo) {
                    type = "3";
                    shareTypes = "4";
                } else {
                    fuid = mType;
                    shareTypes = "2";
                }
                new XPopup.Builder(mContext)
                        .moveUpToKeyboard(false)
                        .asCustom(new SharePopupView(mContext, true, type, mId, shareTypes, fuid))
                        .show();
                break;
            case R.id.lin_article_detail_like:
                mPresenter.toLike(mId, isAnswerRelInfo);
                break;
            case R.id.lin_article_detail_coll:
                // Needs loaded post info to send its type; taps before the first load do nothing.
                if (mArticleInfo != null) {
                    String mTypes = StringUtil.isFullDef(mArticleInfo.getType(), "1");
                    mPresenter.collArite(mTypes, mId, isAnswerRelInfo);
                }
                break;
            case R.id.tv_article_detail_comm:
            case R.id.iv_article_detail_comm:
                // Starting a comment on the post itself clears reply mode and restores the default
                // hint.
                mIsOtherComm = false;
                edComm.setHint(getString(R.string.comm_hint_str));
                linComm.setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.GONE);
                softKeyBoardListener.showSoftInputFromWindow(edComm);
                SoftKeyBoardListener.showKeyBoard(this, edComm);
                break;
            case R.id.riv_article_detail_header:
                if (mArticleInfo != null) {
                    final String memberId1 = StringUtil.isFullDef(mArticleInfo.getMember_id(), "-1");
                    // Opens the author's page only for a real member id; the "-1" default and "0"
                    // are skipped.
                    if (!memberId1.equals("-1") && !memberId1.equals("0")) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", memberId1);
                        startActivityIsLogin(HomePageActivity.class, bundle1);
                    }
                }
                break;
            case R.id.tv_article_detail_follow:
                if (mArticleInfo != null) {
                    String memberId2 = StringUtil.isFullDef(mArticleInfo.getMember_id(), "0");
                    mPresenter.membreAttention(memberId2);
                }
                break;
            case R.id.tv_article_detail_release:
                // A reply to a comment sends that comment's id with type "1"; a comment on the
                // post sends the post id with type "0". The @-mentioned names and ids come from
                // edComm.
                String id = mId;
                String type0 = "0";
                if (mIsOtherComm) {
                    id = mOhterId;
                    type0 = "1";
                }
                String mIds = edComm.getUserString();
                String mUserId = edComm.getUserIdString();
                String retain = edComm.getText().toString();
                mPresenter.articleComment(id, retain, mIds, mUserId, type0, mListUrl, isAnswerRelInfo);
                break;
            case R.id.iv_article_detail_pic_match:
            case R.id.iv_article_detail_pic_wide:
            case R.id.iv_article_detail_pic_match1:
            case R.id.rel_article_detail_pic_long:
                // The four single-image views all open the viewer at index 0 over mImgsList; with
                // no images the tap is ignored.
                List<Uri> listUri1 = mPresenter.getmImgListUri(mImgsList);
                if (listUri1 == null || listUri1.size() == 0)
                    return;
                SparseArray<ImageView> imgViews1 = new SparseArray<>();
                imgViews1.put(0, (ImageView) view);
                iwHelper.show((ImageView) view, imgViews1, listUri1);
                break;
            case R.id.lin_home_page_share:
                if (mArticleInfo == null) return;
                // The forward card opens the shared item by share_type: "8" video, "7" small
                // video, "9" answer, "10" job, "11" service, "12" course (read from "course_id"),
                // "13" this screen in answer mode, and anything else this screen as a post. Each
                // bundle carries the target id and the cover URL.
                if (mArticleInfo.getForward_info() != null) {
                    String shareId = StringUtil.isFullDef(mArticleInfo.getForward_info().getAims_id(), "");
                    String share_type = StringUtil.isFullDef(mArticleInfo.getForward_info().getShare_type(), "");
                    String coverUrl = StringUtil.isFullDef(mArticleInfo.getCover(), "");

                    Bundle bundle6 = new Bundle();
                    bundle6.putString("id", shareId);
                    bundle6.putString("videoCover", coverUrl);
                    switch (share_type) {
                        case "7":
                        case "8":
                            if (share_type.equals("8"))
                                startActivity(VideoActivity.class, bundle6);
                            else
                                startActivity(SmallVideoActivity.class, bundle6);
                            return;
                        case "9":
                            bundle6.putString("id", shareId);
                            startActivity(AnswerDetailActivity.class, bundle6);
                            break;
                        case "10":
                            bundle6.putString("id", shareId);
                            startActivity(JobDetailActivity.class, bundle6);
                            break;
                        case "11":
                            bundle6.putString("id", shareId);
                            startActivity(EBServiceDetailActivity.class, bundle6);
                            break;
                        case "12":
                            bundle6.putString("course_id", shareId);
                            startActivity(CourseDetailActivity.class, bundle6);
                            break;
                        case "13":
                            bundle6.putBoolean("isAnswInfo", true);
                            bundle6.putString("id", shareId);
                            startActivity(ArticleDetailActivity.class, bundle6);
                            break;
                        default:
                            startActivity(ArticleDetailActivity.class, bundle6);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Asks for storage permission first; the picker opens only if it is granted, and a toast is
     * shown otherwise.
     */
    private void setImage(int num) {
        //开启相册
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    photo(num);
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
     * num 1 picks images and 2 picks video; any other value passes 0. num is also the request
     * code, and maxSelectNum(1) limits the pick to one item.
     */
    private void photo(int num) {
        int stype = 0;
        if (num == 1) {
            stype = PictureMimeType.ofImage();
        } else if (num == 2) {
            stype = PictureMimeType.ofVideo();
        }
        PictureSelector.create(this)
                .openGallery(stype)
                .imageSpanCount(4) // 每行显示个数
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE or 单选 PictureConfig.SINGLE
                .previewImage(true)//是否可预览图片
                .isCamera(true)//是否可点击拍照
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)//是否裁剪
                .showCropFrame(true)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .compress(true)//是否压缩
                .cropCompressQuality(100)
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//压缩 true 同步 false 异步
                .cropWH(400, 400)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .scaleEnabled(true)
                .maxSelectNum(1)// 可选择图片的数量
                .forResult(num);// 结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mIsResultBack = true;
        edComm.handleResult(requestCode, resultCode, data);

        // For an accepted image pick, the first selection's compressed file is uploaded; the
        // picker is set to compress, so getCompressPath points to that copy.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 图片、视频选择结果回调
            if (mSelected != null) {
                mSelected.clear();
            }
            mSelected = PictureSelector.obtainMultipleResult(data);
            if (mSelected != null) {
                File file = new File(mSelected.get(0).getCompressPath());
                if (requestCode == 1) {//图片资源  上传
                    mPresenter.updatePhoto(file);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open image viewer consumes Back first and closes itself before the screen can close.
        if (iwHelper.handleBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Bundle flag = new Bundle();
        flag.putInt("flag", mTabFlag);
        RxBus.getDefault().post(new RefreshEvent<>(5, flag));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData(true, true, true);
    }
}
