/*
 * Shows the comment list for one small-video article and lets the user like the article, like
 * individual comments, and write a comment or a reply with @-mentions and at most one picture. The
 * presenter does the requests and calls back into the view methods here. Those callbacks update
 * `mInfoList` and `mListUrl`, which back the two adapters. Paging lives in `mPage`: every full
 * reload sets it to 1 before asking, and each non-empty page moves it forward. The bottom bar
 * (`linBottom`) and the compose bar (`linComm`) swap with the soft keyboard, and `mIsResultBack`
 * keeps the compose bar open after returning from another screen.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.quavifen.dianshangsjianghu.ui.home.adapter.ArticleDetailAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsReleaseAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.SmallVideoDetailsContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.SmallVideoDetailsPresenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.edittext.SoftKeyBoardListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：小视频详情
 */
public class SmallVideoDetailsActivity extends BaseActivity<SmallVideoDetailsPresenter> implements SmallVideoDetailsContract.View, View.OnClickListener {
    @BindView(R.id.smar_sm_video_details)
    SmartRefreshLayout smDetails;
    @BindView(R.id.lin_sm_video_details_main)
    LinearLayout linMain;
    @BindView(R.id.rec_sm_video_details_content)
    RecyclerView recContent;
    @BindView(R.id.view_sm_video_details_bottom)
    View viewBottom;
    @BindView(R.id.lin_sm_video_details_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_sm_video_details_comm)
    LinearLayout linComm;
    @BindView(R.id.ed_sm_video_details_comm)
    ContentEditText edComm;
    @BindView(R.id.rec_sm_video_details_comm_pics)
    RecyclerView recCommPics;
    @BindView(R.id.tv_sm_video_details_release)
    TextView tvRelease;
    @BindView(R.id.iv_sm_video_details_pic)
    ImageView ivPic;
    @BindView(R.id.iv_sm_video_details_at)
    ImageView ivAt;
    @BindView(R.id.iv_sm_video_details_like)
    ImageView ivLike;
    /**
     * Article id from the intent extras. It is sent with every page request and is the target of
     * top-level comments.
     */
    private String mId;
    /**
     * True while composing a reply to a comment rather than to the article. The release click uses
     * it to choose the target id and `topId`.
     */
    private boolean mIsOtherComm;
    /**
     * Id of the comment whose reply count was tapped last. It is the reply target, or is passed on
     * to `CommentActivity`.
     */
    private String mOhterId;
    private List<Imgs> mImgsList;
    /**
     * Uploaded pictures to attach to the next comment. The picture grid shows this list, and the
     * picture button refuses to add a second one.
     */
    private List<PostImgBean> mListUrl;
    /**
     * Latest selection returned by the picture selector.
     */
    private List<LocalMedia> mSelected;
    private ImgsReleaseAdapter imgsReleaseAdapter;
    /**
     * Comments on screen. A page-1 result replaces them and later pages are appended.
     */
    private List<Info> mInfoList;
    private ArticleDetailAdapter articleDetailAdapter;
    /**
     * Next page to request, where 1 means a fresh reload.
     */
    private int mPage;
    /**
     * Article data from the last successful load. It stays null until then, so the like click does
     * nothing before the first load.
     */
    private ArticleInfo mArticleInfo;
    /**
     * Set by `onActivityResult` so that the next keyboard hide reopens the compose bar instead of
     * closing it.
     */
    private boolean mIsResultBack;
    private SoftKeyBoardListener softKeyBoardListener;
    private ETBtnHelper etBtnHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_video_details;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the extra under key "id"; without it `mId` is null and every request carries null.
        mId = extras.getString("id");
    }

    @Override
    protected void bindView() {
        // The main content stays hidden until the first `getDateSuccess` shows it.
        linMain.setVisibility(View.GONE);
        mImgsList = new ArrayList<>();
        mInfoList = new ArrayList<>();
        mListUrl = new ArrayList<>();
        setmIsSoftClose(false);
        initAdapter();
        // Provisional title of "0" plus the comment label, replaced by the real review count after
        // the first load.
        setTitle("0" + getString(R.string.comment2_str));
        initImgAdapter2();
        // Pull-to-refresh resets `mPage` to 1. Load-more asks for the current `mPage`, which
        // `getDateSuccess` has already advanced past the last non-empty page.
        smDetails.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getDate(mId, String.valueOf(mPage), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getDate(mId, String.valueOf(mPage), false);
            }
        });

        softKeyBoardListener = new SoftKeyBoardListener(this);
        // Swaps the bars as the keyboard opens and closes: keyboard up shows the compose bar,
        // keyboard down shows the bottom bar.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                linBottom.setVisibility(View.GONE);
                linComm.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Returning from another screen hides the keyboard. The flag is used up once, the
                // compose bar stays, and the keyboard is reopened on `edComm`.
                if (mIsResultBack) {
                    mIsResultBack = false;
                    linComm.setVisibility(View.VISIBLE);
                    linBottom.setVisibility(View.GONE);
                    softKeyBoardListener.showSoftInputFromWindow(edComm);
                    SoftKeyBoardListener.showKeyBoard((Activity) mContext, edComm);
                    return;
                }
                linBottom.setVisibility(View.VISIBLE);
                linComm.setVisibility(View.GONE);
            }
        });
        // Typing a mention in `edComm` opens `MyFollowActivity` with flag 2. The pick comes back
        // through `onActivityResult`, which passes every result to `edComm.handleResult`.
        edComm.setOnJumpListener(new ContentEditText.OnJumpListener() {
            @Override
            public void goToChooseContact(int port) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_TYPED);
            }
        });
        etBtnHelper = new ETBtnHelper(tvRelease, new TextView[]{edComm});
    }

    /**
     * The first call builds and attaches the adapter; later calls only notify it. That is why it
     * is called again after each change to `mInfoList`.
     */
    private void initAdapter() {
        if (articleDetailAdapter == null) {
            recContent.setHasFixedSize(true);
            recContent.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recContent.setLayoutManager(layoutManager);
            articleDetailAdapter = new ArticleDetailAdapter(mInfoList);
            // The empty view shows while `mInfoList` has no rows.
            articleDetailAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_comm, null));
            articleDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a comment's reply count: with 0 replies the user replies inline;
                    // otherwise the reply list opens. For example, reply_num "3" opens
                    // `CommentActivity` with num "3".
                    if (view.getId() == R.id.tv_item_comment_num) {
                        int reply_num = StringUtil.getInt(mInfoList.get(position).getReply_num(), 0);
                        String nick_name = StringUtil.isFullDef(mInfoList.get(position).getNickname());
                        // Stored before the branch so that both the inline reply and the
                        // `CommentActivity` screen use this comment's id.
                        mOhterId = StringUtil.isFullDef(mInfoList.get(position).getId());
                        // 点击回复
                        if (reply_num == 0) {
                            edComm.setHint(getString(R.string.reply_str) + nick_name +  "...");
                            mIsOtherComm = true;
                            linComm.setVisibility(View.VISIBLE);
                            linBottom.setVisibility(View.GONE);
                            softKeyBoardListener.showSoftInputFromWindow(edComm);
                            SoftKeyBoardListener.showKeyBoard((Activity) mContext, edComm);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mOhterId);
                            bundle.putString("num", "" + reply_num);
                            startActivity(CommentActivity.class, bundle);
                        }
                    } else if (view.getId() == R.id.tv_item_comment_like_num) {
                        // Likes or unlikes one comment, with "0" as the id fallback. The position
                        // is passed through so that `articleReviewSuccess` updates that row.
                        String id = StringUtil.isFullDef(mInfoList.get(position).getId(), "0");
                        // 点赞
                        mPresenter.articleReview(id, position);
                    }
                }
            });
            recContent.setAdapter(articleDetailAdapter);
        } else {
            articleDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same build-once-then-notify pattern as `initAdapter`, for the three-column grid of attached
     * pictures.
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
                    // The delete button drops the picture from `mListUrl`. It is then no longer
                    // sent with the comment, and the picture button works again.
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

    @Override
    protected void createPresenter() {
        // Hands this activity to the presenter so that its callbacks reach the view methods below.
        mPresenter.setView(this);
    }

    @Override
    public void getDateSuccess(ArticleDetailBean detailBean, List<Info> infoList) {
        smDetails.finishRefresh();
        smDetails.finishLoadMore();
        if (detailBean == null) return;

        setTitle(StringUtil.isFullDef(detailBean.getArticle_info().getReview_num(), "0") + getString(R.string.comment2_str));
        // Stored so the like click and `toLikeSuccess` can read the article ids and like status.
        mArticleInfo = detailBean.getArticle_info();
        viewBottom.setVisibility(View.VISIBLE);
        recContent.setVisibility(View.VISIBLE);
        linMain.setVisibility(View.VISIBLE);

        // A page-1 result replaces the list; any later page is appended.
        if (mPage == 1) {
            mInfoList.clear();
        }

        // 点赞
        if (App.getInstance().isLogin()) {
            if (!StringUtil.isFullDef(detailBean.getArticle_info().getLike_status()).equals("0"))
                GlideUtils.toImg(R.mipmap.like2_icon, ivLike);
            else GlideUtils.toImg(R.mipmap.like_icon, ivLike);
        }

        // The page number advances only when rows came back, so an empty page makes the next
        // load-more ask for the same page. Example: a reload asks page 1, gets 10 rows, `mPage`
        // becomes 2, and load-more then asks for page 2.
        if (infoList != null && infoList.size() > 0) {
            mPage++;
        }
        mInfoList.addAll(infoList);
        initAdapter();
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
        mPage = 1;
        mPresenter.getDate(mId, String.valueOf(mPage), true);
    }

    @Override
    public void articleReviewSuccess(int position) {
        if (!StringUtil.isFullDef(mInfoList.get(position).getUser_like(), "0").equals("0")) {
            int like_num = StringUtil.getInt(mInfoList.get(position).getLike_num(), 1);
            if (like_num >= 1) {
                like_num--;
            }
            mInfoList.get(position).setUser_like("0");
            mInfoList.get(position).setLike_num("" + like_num);
        } else {
            int like_num = StringUtil.getInt(mInfoList.get(position).getLike_num(), 0);
            like_num++;
            mInfoList.get(position).setUser_like("1");
            mInfoList.get(position).setLike_num("" + like_num);
        }
        articleDetailAdapter.notifyItemChanged(position);
    }

    @Override
    public void updatePhoto(File file, List<PostImgBean> postImgBeanList) {
        mListUrl.addAll(postImgBeanList);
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
        mPage = 1;
        mPresenter.getDate(mId, String.valueOf(mPage), true);
    }


    /**
     * 授权
     *
     * @param request 请求码，传给图库选择
     */
    private void setImage(final int request) {
        // Asks for storage permission. A grant opens the gallery with the same request code; a
        // refusal shows a toast asking the user to allow album access.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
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
     * 开始调用资源图库
     *
     * @param request 1图片2视频
     */
    private void photo(int request) {
        // Request 1 limits the gallery to images and 2 to videos; any other value keeps 0.
        // `forResult(request)` makes the pick return with that request code.
        int choose = 0;
        if (request == 1) {
            choose = PictureMimeType.ofImage();//只启动图片
        } else if (request == 2) {
            choose = PictureMimeType.ofVideo();//只启动视频
        }
        //选择图片
        PictureSelector.create(this)
                .openGallery(choose)
                .imageSpanCount(4)// 每行显示个数 int
                .hideBottomControls(true)// 是否隐藏裁剪工具栏
                .selectionMode(2)// 多选
                .previewImage(true)//是否可预览图片
                .isCamera(true)//是否出现照相机
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(100)// 裁剪压缩质量
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false压缩
                .cropWH(400, 400)// 裁剪宽高
                .scaleEnabled(true)// 裁剪是否可缩放图片
                .maxSelectNum(1)// 最大选择数量
                .forResult(request);//结果回调onActivityResult requestCode

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set for every result, not just picker results, so the keyboard-hide listener keeps the
        // compose bar open. `edComm` sees each result first to take mention picks.
        super.onActivityResult(requestCode, resultCode, data);
        mIsResultBack = true;
        edComm.handleResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 uploads a picture. It uses the compress path
        // of the first selection, since compression is enabled in `photo`.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // 图片、视频、音频选择结果回调
                if (mSelected != null) mSelected.clear();
                mSelected = PictureSelector.obtainMultipleResult(data);
                if (mSelected != null) {
                    //如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    final File file = new File(mSelected.get(0).getCompressPath());
                    if (requestCode == 1) {
                        mPresenter.updatePhoto(file);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        mPresenter.getDate(mId, String.valueOf(mPage), true);
    }

    @Override
    @OnClick({R.id.iv_sm_video_details_at, R.id.lin_sm_video_details_like, R.id.tv_sm_video_details_comm,
            R.id.tv_sm_video_details_release, R.id.iv_sm_video_details_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts a top-level comment: clears reply mode, restores the default hint and opens
            // the compose bar with the keyboard.
            case R.id.tv_sm_video_details_comm:
                mIsOtherComm = false;
                edComm.setHint(getString(R.string.comm_hint_str));
                linComm.setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.GONE);
                softKeyBoardListener.showSoftInputFromWindow(edComm);
                SoftKeyBoardListener.showKeyBoard(this, edComm);
                break;
            // Likes or unlikes the article by its ids, with "0" as fallback. Ignored until the
            // first load has set `mArticleInfo`.
            case R.id.lin_sm_video_details_like:
                if (mArticleInfo != null) {
                    String ids = StringUtil.isFullDef(mArticleInfo.getIds(), "0");
                    mPresenter.toLike(ids);
                }
                break;
            // The @ button picks a followed user, using `REQUEST_CODE_BUTTON` so that
            // `edComm.handleResult` can tell it apart from a typed mention.
            case R.id.iv_sm_video_details_at:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_BUTTON);
                break;
            // A top-level comment sends `mId` with `topId` "0"; a reply sends `mOhterId` with "1".
            // Mention names and ids come from `edComm`, and the attached pictures from `mListUrl`.
            case R.id.tv_sm_video_details_release:
                String id = mId;
                String topId = "0";
                if (mIsOtherComm) {
                    id = mOhterId;
                    topId = "1";
                }
                String string = edComm.getUserString();
                String string1 = edComm.getUserIdString();
                String text = edComm.getText().toString();
                mPresenter.articleComment(id, text, string, string1, topId, mListUrl);
                break;
            // Allows at most one attached picture: if one is already present, it shows a toast and
            // returns without opening the gallery.
            case R.id.iv_sm_video_details_pic:
                if (mListUrl.size() >= 1) {
                    ToastUtil.showShort(getString(R.string.most_one_pic1_str));
                    return;
                }
                setImage(1);
                break;
        }
    }
}
