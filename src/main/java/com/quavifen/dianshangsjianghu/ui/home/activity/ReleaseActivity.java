/*
 * Lets the user compose a new post, or edit an existing one, in one of five kinds picked by the
 * "flag" extra: mood (1), article (2), short video (3), video (4) and module question (5).
 * bindView shows the views for the chosen kind, ties the title bar's right button to the fields
 * that kind needs, builds the media grid, asks the presenter for the column list and, in edit
 * mode, for the saved post. Picking media goes through a storage-permission request,
 * PictureSelector and onActivityResult, which hands files to the presenter for upload. The upload
 * callbacks updatePhoto and updateVideo then fill mListUrl, the list the grid adapter shows, or
 * place the image into the rich text editor. Tapping the right button collects the text,
 * comma-joined image ids, mentioned users and column id and calls the presenter method for the
 * kind; each success callback posts a RefreshEvent on RxBus and closes the screen.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsReleaseAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.ReleaseContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.ReleasePresenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.FileUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog2;
import com.quavifen.dianshangsjianghu.widget.edittext.SoftKeyBoardListener;
import com.quavifen.dianshangsjianghu.widget.popupwindow.ColoumnPopupView;
import com.quavifen.dianshangsjianghu.widget.popupwindow.VideoColoumnPopupView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;
import com.sendtion.xrichtext.RichTextEditor;
import com.sendtion.xrichtext.util.StringUtilEdit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class ReleaseActivity extends BaseActivity<ReleasePresenter> implements ReleaseContract.View, View.OnClickListener {

    @BindView(R.id.ed_release_title)
    EditText edTitle;
    /**
     * Plain body editor that also tracks @-mentioned users; getUserString and getUserIdString
     * supply them on submit, and handleResult takes the picked user back from MyFollowActivity.
     */
    @BindView(R.id.ed_release_content)
    ContentEditText edContent;
    /**
     * Rich text body, made visible only for articles; its text and image blocks are turned into
     * HTML by getEditData.
     */
    @BindView(R.id.ed_release_content2)
    RichTextEditor edContent2;
    @BindView(R.id.rec_release1_img)
    RecyclerView recImg1;
    @BindView(R.id.view_release1)
    View view1;
    @BindView(R.id.view_release2)
    View view2;
    @BindView(R.id.view_release3)
    View view3;
    @BindView(R.id.tv_release_coloumn)
    TextView tvColumn;
    @BindView(R.id.iv_release_coloumn)
    ImageView ivColumn;
    @BindView(R.id.tv_release_coloumn_bt)
    TextView tvColumnBt;
    @BindView(R.id.iv_release_img)
    ImageView ivImg;
    @BindView(R.id.iv_release_video)
    ImageView ivVideo;
    @BindView(R.id.iv_release_at)
    ImageView ivAt;
    @BindView(R.id.cb_anon_release)
    CheckBox cbAnonRelease;
    @BindView(R.id.lin_release_top)
    LinearLayout linTop;
    /**
     * Bottom toolbar with the image, video and @ buttons; the focus listeners and the soft
     * keyboard listener show and hide it.
     */
    @BindView(R.id.lin_release_bottom)
    LinearLayout linBottom;

    //标签 1:心情发布,2:发布文章,3:短视频,4:发布视频,5:模块发问
    private int mFlag = 1;
    //发布img列表
    private List<PostImgBean> mListUrl;
    //标签栏列表
    private List<ColumnBean> hisVdeioColoumnsList;
    /**
     * Columns offered to articles and questions, filled in place by getDateSuccess and shared with
     * coloumnPopupView; the check flag on each entry marks the chosen column.
     */
    private List<TabsBean> tabsBeanList;
    /**
     * Last PictureSelector result; it is cleared and replaced on every image or video result.
     */
    private List<LocalMedia> mSelected;
    /**
     * Created on the first column tap in kinds 2 and 5 and reused afterwards, so it keeps reading
     * the same tabsBeanList.
     */
    private ColoumnPopupView coloumnPopupView;
    /**
     * Video column picker, created on the first getCoulmnSuccess and later refreshed through
     * setValue.
     */
    private VideoColoumnPopupView mVideoColoumnPopupView;
    //所选栏目 Id
    private String mColumnId = "0";
    private ImgsReleaseAdapter imgsReleaseAdapter;
    /**
     * Id of the uploaded video, set by updateVideo or the edit data and cleared when the video
     * item is deleted.
     */
    private String mVideoId = "";
    /**
     * Set only for kind 4: the id of the first image from the latest upload, or the saved cover
     * when editing.
     */
    private String mCoverId = "";
    /**
     * Given the right title button plus the text views a kind needs; setStrs is called with "1"
     * once a video is present and with "" when there is none.
     */
    private ETBtnHelper etBtnHelper;
    private SoftKeyBoardListener softKeyBoardListener;
    //富文本所上传到图片id
    private String mArticleImgs;
    //判断是编辑还是发布
    private boolean mIsEdit;
    /**
     * Empty for a new post; sent unchanged with every release request, so the server gets the
     * edited post's id in edit mode.
     */
    private String mId = "";
    /**
     * Next page of video columns to request; set back to 1 whenever the picker should open fresh.
     */
    private int mPage = 1;
    /**
     * Create-column dialog; while it is showing, uploaded images go to it instead of to the post.
     */
    private CommonDialog2 dialog2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mFlag = extras.getInt("flag", 1);
        mId = extras.getString("id", "");
        if (!StringUtil.isNullOrEmpty(mId)) {
            //是编辑进入
            mIsEdit = true;
        }
    }

    @Override
    protected void bindView() {
        setBtnLeft(R.mipmap.close3_icon);
        setBtnRight(getString(R.string.release_str));
        // The lists are created before the adapter, the popups and the callbacks, which all keep
        // references to these same instances.
        mListUrl = new ArrayList<>();
        tabsBeanList = new ArrayList<>();
        hisVdeioColoumnsList = new ArrayList<>();
        linBottom.setVisibility(View.GONE);
        // Starts disabled; the ETBtnHelper built in the switch below receives this button together
        // with the fields the kind needs.
        getTitleBar().getRightTextVeiw().setEnabled(false);
        // Title focus hides the toolbar and body focus shows it, so the media buttons only appear
        // while the body is being edited; kind 5 swaps this listener out below.
        edTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    linBottom.setVisibility(View.GONE);
                } else {
                    linBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        edContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linBottom.setVisibility(View.VISIBLE);
                } else {
                    linBottom.setVisibility(View.GONE);
                }
            }
        });
        // Besides showing the toolbar, the focus event is passed on to the editor's own
        // setonFocusChange.
        edContent2.setFocusListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    linBottom.setVisibility(View.VISIBLE);
                    edContent2.setonFocusChange(view, b);
                } else {
                    linBottom.setVisibility(View.GONE);
                }
            }
        });
        //设置图片删除监听
        edContent2.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
            @Override
            public void onRtImageDelete(String netId) {
                if (!TextUtils.isEmpty(netId)) {
                    for (int i = 0; i < mListUrl.size(); i++) {
                        if (mListUrl.get(i).getImage_url().equals(netId)) {
                            mListUrl.remove(i);
                            return;
                        }
                    }
                }
            }
        });
        //监听软键盘的变化，以便于控制富文本底部控件的展示和隐藏
        softKeyBoardListener = new SoftKeyBoardListener(this);
        // When the keyboard hides, focus is cleared from all three editors; a cleared editor that
        // held focus fires its focus listener, so the toolbar ends in the state that listener
        // sets.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘显示：显示富文本工具器
                if (linBottom.getVisibility() == View.GONE) {
                    linBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏：隐藏富文本工具器
                linBottom.setVisibility(View.GONE);
                edTitle.clearFocus();
                edContent.clearFocus();
                edContent2.clearFocus();
            }
        });
        // Each kind picks its visible views, hint, title text and the fields that gate the right
        // button; every kind except the article builds the media grid now, while article images
        // live inside the rich editor.
        switch (mFlag) {
            case 1:
                //心情
                linTop.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                edTitle.setVisibility(View.GONE);
                edContent.setHint(getString(R.string.release1_hint_str));
                etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{edContent});
                setTitle(getString(R.string.release_title1_str));
                // Mood posts always go to column "1", as no column picker is offered for them.
                mColumnId = "1";
                initAdapter();
                break;
            case 2:
                //文章
                edTitle.setHint(getString(R.string.write_title_str));
                edContent2.setRtTextInitHint(getString(R.string.start_write_str));
                ivAt.setVisibility(View.GONE);
                // An article needs a chosen column and a title before the button reacts; the body
                // is checked only on submit.
                etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{tvColumn, edTitle});
                edContent.setVisibility(View.GONE);
                edContent2.setVisibility(View.VISIBLE);
                setTitle(getString(R.string.article_str));
                break;
            case 3:
                //短视频
                view3.setVisibility(View.VISIBLE);
                linTop.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                edTitle.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.GONE);
                edContent.setHint(getString(R.string.share_feelings_str));
                etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{edContent});
                // No video yet, so the helper starts with an empty value.
                etBtnHelper.setStrs("");
                setTitle(getString(R.string.small_video_str));
                initAdapter();
                break;
            case 4:
                //视频
                mColumnId = "0";
                view3.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.GONE);
                edContent.setHint(getString(R.string.video_release_title));
                edTitle.setVisibility(View.GONE);
                // Both the video title typed in edContent and the chosen column text gate the
                // button.
                etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{edContent, tvColumn});
                etBtnHelper.setStrs("");
                setTitle(getString(R.string.video_str));
                initAdapter();
                break;
            case 5:
                //发问
                cbAnonRelease.setVisibility(View.VISIBLE);
                edContent.setVisibility(View.GONE);
                ivAt.setVisibility(View.GONE);
                setTitle(getString(R.string.put_questions_str));
                etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{tvColumn, edTitle});
                edTitle.setHint(getString(R.string.arite_title_hint_str));
                edTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // Caps typed question titles at 30 characters; the 5-character minimum is checked
                // only on submit.
                edTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30) {
                }});
                initAdapter();
                // Replaces the title listener set earlier because the title is the only text field
                // in a question, so its focus has to show the toolbar.
                edTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            linBottom.setVisibility(View.VISIBLE);
                        } else {
                            linBottom.setVisibility(View.GONE);
                        }
                    }
                });

                break;
        }

        // When ContentEditText asks for a contact, MyFollowActivity opens with flag 2; the pick
        // returns under REQUEST_CODE_TYPED and is handled by edContent.handleResult.
        edContent.setOnJumpListener(new ContentEditText.OnJumpListener() {
            @Override
            public void goToChooseContact(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_TYPED);
            }
        });
        // Requested for every kind; the answer lands in getDateSuccess.
        mPresenter.getColoumnList(mFlag);
        if (mIsEdit) {
            String type = String.valueOf(mFlag);
            // The edit type is the flag as text, e.g. "3" for a short video, except questions,
            // which use "7".
            if (mFlag == 5) {
                //模块发问是7
                type = "7";
            }
            mPresenter.getEditInfo(type, mId);
        }
    }


    @Override
    protected void createPresenter() {
        // Registers this activity with the presenter so its callbacks reach the View methods
        // below.
        mPresenter.setView(this);
    }


    /**
     * Builds the grid adapter on the first call and only refreshes it afterwards; kinds 1 and 5
     * use a 3-column grid, kinds 2 to 4 a single column, and kinds 2 and 5... kind 2 gets no empty
     * view because emptyId stays 0.
     */
    private void initAdapter() {
        if (imgsReleaseAdapter == null) {
            recImg1.setHasFixedSize(true);
            recImg1.setNestedScrollingEnabled(false);
            int emptyId = 0;
            if (mFlag == 1 || mFlag == 5) {
                recImg1.setLayoutManager(new GridLayoutManager(mContext, 3));
                emptyId = mFlag == 1 ? R.layout.layout_empty_release1 : R.layout.layout_empty_release4;
            } else if (mFlag == 2 || mFlag == 3 || mFlag == 4) {
                recImg1.setLayoutManager(new GridLayoutManager(mContext, 1));
                if (mFlag == 3) {
                    emptyId = R.layout.layout_empty_release2;
                } else if (mFlag == 4) {
                    emptyId = R.layout.layout_empty_release3;
                }
            }
            imgsReleaseAdapter = new ImgsReleaseAdapter(mListUrl);
            // The adapter wraps mListUrl itself, not a copy, so removals here and additions
            // elsewhere both show after a notify.
            imgsReleaseAdapter.setmFlag(mFlag);
            if (emptyId != 0) {
                View view = View.inflate(mContext, emptyId, null);
                imgsReleaseAdapter.setEmptyView(view);
                // In the video kinds the empty placeholder's video icon starts the picker, and
                // addVideo keeps that to one video.
                if (mFlag == 3 || mFlag == 4) {
                    ImageView ivVideo = view.findViewById(R.id.iv_empty_video);
                    TextView tvHint = view.findViewById(R.id.tv_release1_img_hint);
                    ivVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addVideo();
                        }
                    });
                }
            }
            // A delete icon removes the tapped entry; in the video kinds it also clears the video
            // id and the helper value, so the button reflects that no video remains. The cover
            // label opens the image picker, and the upload comes back through updatePhoto.
            imgsReleaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_item_img_del1 || view.getId() == R.id.iv_item_img_del2 || view.getId() == R.id.iv_item_img_del3 || view.getId() == R.id.iv_item_img_del4) {
                        if (mFlag == 3 || mFlag == 4) {
                            etBtnHelper.setStrs("");
                            mVideoId = ("");
                        }
                        mListUrl.remove(position);
                        imgsReleaseAdapter.notifyDataSetChanged();
                    } else if (view.getId() == R.id.tv_item_img_cover) {
                        setImage(1);
                    }

                }
            });
            recImg1.setAdapter(imgsReleaseAdapter);
        } else {
            imgsReleaseAdapter.notifyDataSetChanged();
        }
    }

    private void addVideo() {
        // Kinds 3 and 4 hold at most one video, so a second pick is refused without a message.
        if ((mFlag == 3 || mFlag == 4) && mListUrl.size() >= 1) {
            return;
        } else {
            setImage(2);
        }
    }

    @Override
    @OnClick({R.id.iv_release_img, R.id.iv_release_video, R.id.iv_release_at, R.id.tv_release_coloumn_bt, R.id.tv_release_coloumn, R.id.tv_title_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_release_img:
                // Images are capped at 9 for mood and article and at 3 for questions; e.g. a mood
                // post with 9 images shows a toast and opens nothing. Other kinds are not checked
                // here, and photo limits them to 1.
                if (mFlag == 1 || mFlag == 2) {
                    if (mListUrl.size() >= 9) {
                        ToastUtil.showShort(getString(R.string.most_nine_pic_str));
                        return;
                    }
                } else {
                    if (mFlag == 5) {
                        if (mListUrl.size() >= 3) {
                            //只能上传三张图片
                            ToastUtil.showShort(getString(R.string.most_three_pic_str));
                            return;
                        }
                    }
                }
                setImage(1);
                break;
            case R.id.iv_release_video:
                // Opens the video picker unless a video kind already holds its one item.
                if (!((mFlag == 3 || mFlag == 4) && mListUrl.size() >= 1)) {
                    setImage(2);
                } else {
                    ToastUtil.showShort(getString(R.string.most_one_pic_str));
                }
                break;
            case R.id.iv_release_at:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                // Same contact pick as the typed trigger, but it returns under
                // REQUEST_CODE_BUTTON.
                startActivityForResult(MyFollowActivity.class, bundle, ContentEditText.REQUEST_CODE_BUTTON);
                break;
            case R.id.tv_release_coloumn_bt:
            case R.id.tv_release_coloumn:
                // Articles and questions use the tab popup over tabsBeanList; videos fetch page 1
                // of their columns, and getCoulmnSuccess opens the popup; moods and short videos
                // do nothing here.
                if (mFlag == 2 || mFlag == 5) {
                    if (coloumnPopupView == null) {
                        coloumnPopupView = new ColoumnPopupView(mContext, tabsBeanList, getString(R.string.release_column_str));
                        coloumnPopupView.setOnCallBack(new ColoumnPopupView.OnCallBack() {
                            @Override
                            public void onClick(int position, String title, String id) {
                                tvColumn.setText(title);
                                mColumnId = id;
                                ivColumn.setVisibility(View.VISIBLE);
                                //选中第几个
                                for (int i = 0; i < tabsBeanList.size(); i++) {
                                    tabsBeanList.get(i).setCheck(false);
                                }
                                tabsBeanList.get(position).setCheck(true);
                            }
                        });
                    }
                    new XPopup.Builder(mContext).asCustom(coloumnPopupView).show();
                } else if (mFlag == 4) {
                    mPage = 1;
                    mPresenter.getCoulmn(mPage, true);
                }
                break;
            case R.id.tv_title_bar_right:
                String title;
                String content;
                String img;
                // Image ids are joined with commas and no trailing comma, e.g. ids 4, 8 and 15
                // give "4,8,15".
                if (mFlag == 1 || mFlag == 2) {
                    title = edTitle.getText().toString();
                    content = edContent.getText().toString();
                    img = "";
                    if (mListUrl != null && mListUrl.size() > 0) {
                        for (int i = 0; i < mListUrl.size(); i++) {
                            if (i == mListUrl.size() - 1) {
                                img += mListUrl.get(i).getImage_id();
                            } else {
                                img += mListUrl.get(i).getImage_id() + ",";
                            }
                        }
                    }
                    // A mood post sends its body as the title with empty content; an article sends
                    // the title and its body.
                    String finalTitle = (mFlag == 1) ? content : title;
                    String finalContent = (mFlag == 1) ? "" : content;
                    String atId = edContent.getUserString();
                    String memberId = edContent.getUserIdString();
                    // Articles replace the body with HTML built from the rich editor and the image
                    // ids with those found in it; an empty body shows a toast and sends nothing.
                    if (mFlag == 2) {
                        finalContent = getEditData();
                        if (StringUtil.isNullOrEmpty(finalContent)) {
                            ToastUtil.showShort(getString(R.string.please_arite_hint_str));
                            return;
                        }
                        img = mArticleImgs;
                    }
                    mPresenter.articleRelease(finalContent, mColumnId, finalTitle, img, atId, memberId, mId);
                } else if (mFlag == 3) {
                    // Short videos need text and an uploaded video; without them nothing is sent
                    // and no message is shown.
                    String contentString = edContent.getText().toString();
                    if (StringUtil.isNullOrEmpty(contentString)) {
                        return;
                    }
                    //上传短视频
                    if (mListUrl == null || mListUrl.size() <= 0) {
                        return;
                    }
                    String atId1 = edContent.getUserString();
                    String memberId1 = edContent.getUserIdString();
                    mPresenter.toSmallVideo(contentString, mVideoId, atId1, memberId1, mId);
                } else if (mFlag == 4) {
                    String contentString = edContent.getText().toString();
                    if (StringUtil.isNullOrEmpty(contentString)) {
                        return;
                    }
                    //上传视频
                    if (mListUrl == null || mListUrl.size() <= 0) {
                        return;
                    }
                    // Video posts also need a column title, and their text may be at most 30
                    // characters, e.g. 31 characters shows the error toast.
                    if (StringUtil.isNullOrEmpty(tvColumn.getText().toString())) {
                        return;
                    }
                    if (contentString.length() > 30) {
                        ToastUtil.showShort(getString(R.string.error_video_title_str));
                        return;
                    }
                    String atId1 = edContent.getUserString();
                    String memberId1 = edContent.getUserIdString();
                    mPresenter.toVideo(mColumnId, contentString, mVideoId, atId1, memberId1, mCoverId, mId);
                } else if (mFlag == 5) {
                    //模块问答
                    String content1 = edTitle.getText().toString();
                    if (StringUtil.isNullOrEmpty(content1)) {
                        ToastUtil.showShort(getString(R.string.please_arite_title_hint_str));
                        return;
                    }
                    // Question titles must be 5 to 30 characters; e.g. a 4-character title shows
                    // the length toast and sends nothing.
                    if (content1.length() < 5 || content1.length() > 30) {
                        //标题长度错误
                        ToastUtil.showShort(getString(R.string.please_arite_title_hint2_str));
                        return;
                    }
                    String finalContent1 = content1;
                    String img1 = "";
                    if (mListUrl != null && mListUrl.size() > 0) {
                        for (int i = 0; i < mListUrl.size(); i++) {
                            if (i == mListUrl.size() - 1) {
                                img1 += mListUrl.get(i).getImage_id();
                            } else {
                                img1 += mListUrl.get(i).getImage_id() + ",";
                            }
                        }
                    }
                    //是否匿名
                    boolean checked = cbAnonRelease.isChecked();
                    // Anonymity is sent as "1" when checked and "0" otherwise.
                    String isAnon = checked ? "1" : "0";
                    mPresenter.releaseProblem(finalContent1, isAnon, mColumnId, img1, mId);
                }
                break;
        }
    }

    /**
     * Walks the rich editor's blocks in order: a text block is appended as it is, and an image
     * block becomes an img tag with its path while its imageId joins mArticleImgs. E.g. text "hi",
     * then images with ids 7 and 9, gives "hi" plus two img tags and mArticleImgs "7,9".
     */
    private String getEditData() {
        mArticleImgs = "";
        List<RichTextEditor.EditData> editList = edContent2.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                if (StringUtil.isNullOrEmpty(mArticleImgs)) {
                    mArticleImgs += itemData.imageId;
                } else {
                    mArticleImgs += "," + itemData.imageId;
                }
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }
        }
        return content.toString();
    }


    @Override
    public void getDateSuccess(List<TabsBean> list, int mFlag) {
        tabsBeanList.clear();
        tabsBeanList.addAll(list);
    }

    @Override
    public void articleReleaseSuccess(String s) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", StringUtil.getInt(s, 1));
        RxBus.getDefault().post(new RefreshEvent<>(5, bundle));
        finish();
    }

    @Override
    public void updatePhoto(List<File> file, List<PostImgBean> list) {
        // While the create-column dialog is shown, an uploaded picture becomes that dialog's
        // picture and is not added to the release list; only the first uploaded file and id are used.
        if (dialog2 != null && dialog2.isShowing()) {
            if (list != null && list.size() > 0) {
                dialog2.setPic(list.get(0).getImage_id(), file.get(0));
            }
        } else {
            // Outside the dialog, uploads are first appended to the post list; kinds other than
            // the article then refresh the grid, and kind 4 keeps only this upload and takes its
            // first id as the cover. Articles insert the first uploaded image, with its url and
            // id, into the rich editor.
            mListUrl.addAll(list);
            String path = "";
            String id = "";
            if (mFlag != 2) {
                if (mFlag == 4) {
                    mListUrl.clear();
                    mListUrl.addAll(list);
                    if (list != null && list.size() > 0) {
                        mCoverId = list.get(0).getImage_id();
                    }
                }
                initAdapter();
            } else {
                if (list != null && list.size() > 0) {
                    path = list.get(0).getImage_url();
                    id = list.get(0).getImage_id();
                }
                edContent2.insertImage(path, id);
            }
        }
    }


    @Override
    public void updateVideo(File file, PostImgBean videoBean, String videoId) {
        //上传视频成功
        mListUrl.clear();
        mListUrl.add(videoBean);
        mVideoId = videoId;
        initAdapter();
    }

    @Override
    public void toSmallVideoSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 7);
        RxBus.getDefault().post(new RefreshEvent<>(5, bundle));
        finish();
    }

    @Override
    public void toVideoSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 8);
        RxBus.getDefault().post(new RefreshEvent<>(5, bundle));
        finish();
    }

    /**
     * After a new column is created, the video column list is requested again from page 1, which
     * opens the picker with the new column in it.
     */
    @Override
    public void createColumnSuccess() {
        mPage = 1;
        mPresenter.getCoulmn(mPage, true);
    }

    @Override
    public void getCoulmnSuccess(List<ColumnBean> list) {
        if (list != null) {
            if (mPage == 1) {
                hisVdeioColoumnsList.clear();
            }
            hisVdeioColoumnsList.addAll(list);
        }
        if (mVideoColoumnPopupView == null) {
            mVideoColoumnPopupView = new VideoColoumnPopupView(mContext, hisVdeioColoumnsList);
            mVideoColoumnPopupView.setOnCallBack(new VideoColoumnPopupView.OnCallBack() {
                @Override
                public void onClick(String title, String id) {
                    tvColumn.setText(title);
                    mColumnId = id;
                    ivColumn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onShowDialog() {
                    // Any earlier create-column dialog is cancelled first, so only one exists and
                    // updatePhoto always addresses the current one.
                    if (dialog2 != null) {
                        dialog2.cancel();
                        dialog2 = null;
                    }
                    dialog2 = new CommonDialog2(mContext);
                    dialog2.title(getString(R.string.create_new_column_str));
                    dialog2.setOnCallBack(new CommonDialog2.OnCallBack() {
                        @Override
                        public void onCancel() {
                            dialog2.dismiss();
                        }

                        @Override
                        public void onConfirm(String toString, String des) {
                            // Sends name and description; createColumnSuccess then reloads page 1
                            // so the new column appears.
                            mPresenter.createColumn(toString, des);
                        }

                        @Override
                        public void onPic() {
                            // The picked image is uploaded as usual and, because this dialog is
                            // showing, updatePhoto gives it to the dialog.
                            setImage(1);
                        }
                    });
                    dialog2.show();
                }

                @Override
                public void onLoadMore() {
                    mPresenter.getCoulmn(mPage, false);
                }
            });
        } else {
            mVideoColoumnPopupView.setValue(hisVdeioColoumnsList);
        }
        if (mPage == 1) {
            new XPopup.Builder(mContext).asCustom(mVideoColoumnPopupView).show();
        }
        if (list != null) {
            mPage++;
        }
    }

    @Override
    public void getEditInfoSucces(ReleaseBean edit) {
        //编辑栏目
        String atStr = StringUtil.isFullDef(edit.getAt_member());
        String atId = StringUtil.isFullDef(edit.getAt_member_id());
        String title = StringUtil.isFullDef(edit.getTitle(), "");
        switch (mFlag) {
            case 1:
                if (edit.getImg_list() != null) {
                    mListUrl.addAll(mPresenter.getImgsList(edit.getImg_list()));
                }
                initAdapter();
                edContent.setText(ContentEditText.setAtStr(title, atStr, atId));
                break;
            case 2:
                //编辑文章
                String content = StringUtil.isFullDef(edit.getContent(), "");
                String columnStr = StringUtil.isFullDef(edit.getType_name(), "");
                if (edit.getImg_list() != null) {
                    // Saved images go into mListUrl before showContent runs, because showContent
                    // finds each image's id by its path in this list.
                    mListUrl.addAll(mPresenter.getImgsList(edit.getImg_list()));
                }
                mColumnId = StringUtil.isFullDef(edit.getType(), "");
                tvColumn.setText(columnStr);
                ivColumn.setVisibility(View.VISIBLE);
                // The matching tab is checked only if getDateSuccess has already filled
                // tabsBeanList; its title is compared with the saved column name.
                for (int i = 0; i < tabsBeanList.size(); i++) {
                    tabsBeanList.get(i).setCheck(false);
                    if (columnStr.equals(tabsBeanList.get(i).getTitle())) {
                        tabsBeanList.get(i).setCheck(true);
                    }
                }
                edTitle.setText(title);
                showContent(content);
                break;
            case 3:
                //编辑短视频
                String content1 = StringUtil.isFullDef(edit.getTitle(), "");
                String videoUrl = StringUtil.isFullDef(edit.getVideo_list_cover(), "");
                // The saved video is shown through its cover url, used for both url fields with an
                // empty first argument, and the helper value "1" marks a video as present.
                PostImgBean postImgBean = new PostImgBean("", videoUrl, videoUrl);
                mListUrl.add(postImgBean);
                mVideoId = StringUtil.isFullDef(edit.getVideo_time_id(), "");
                initAdapter();
                edContent.setText(ContentEditText.setAtStr(content1, atStr, atId));
                etBtnHelper.setStrs("1");
                break;
            case 4:
                //编辑视频
                String content2 = StringUtil.isFullDef(edit.getTitle(), "");
                String videoUrl_ = StringUtil.isFullDef(edit.getVideo_list_cover(), "");
                PostImgBean postImgBean_ = new PostImgBean("", videoUrl_, videoUrl_);
                // A video also restores its column id, column title and cover id, so re-submitting
                // keeps them unless changed.
                mColumnId = StringUtil.isFullDef(edit.getColumn_id(), "");
                mVideoId = StringUtil.isFullDef(edit.getVideo_time_id(), "");
                mListUrl.add(postImgBean_);
                String coloumnTitle4 = StringUtil.isFullDef(edit.getColumn_title(), "");
                tvColumn.setText(coloumnTitle4);
                mCoverId = StringUtil.isFullDef(edit.getCover(), "");
                initAdapter();
                edContent.setText(ContentEditText.setAtStr(content2, atStr, atId));
                etBtnHelper.setStrs("1");
                break;
            case 5:
                //编辑模块发问
                if (edit.getImg_list() != null) {
                    mListUrl.addAll(mPresenter.getImgsList(edit.getImg_list()));
                }
                String columnStr5 = StringUtil.isFullDef(edit.getType_name(), "");
                mColumnId = StringUtil.isFullDef(edit.getType(), "");
                String content5 = StringUtil.isFullDef(edit.getTitle(), "");
                tvColumn.setText(columnStr5);
                ivColumn.setVisibility(View.VISIBLE);
                for (int i = 0; i < tabsBeanList.size(); i++) {
                    tabsBeanList.get(i).setCheck(false);
                    if (columnStr5.equals(tabsBeanList.get(i).getTitle())) {
                        tabsBeanList.get(i).setCheck(true);
                    }
                }
                initAdapter();
                // Any stored value other than "0" ticks the anonymity box, and a missing value
                // counts as "0".
                String b = StringUtil.isFullDef(edit.is_anonymity(), "0");
                boolean aBoolean = !b.equals("0");
                cbAnonRelease.setChecked(aBoolean);
                edTitle.setText(content5);
                break;
        }
    }

    /**
     * Rebuilds the rich editor from saved HTML: the text is split at img tags, each image is added
     * with the id looked up from mListUrl by its path and followed by an empty text box, and a
     * last empty box lets the user type after the final block.
     */
    private void showContent(String contentStr) {
        if (!StringUtil.isNullOrEmpty(contentStr)) {
            //拆分内容
            List<String> textList = StringUtilEdit.cutStringByImgTag(contentStr);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                if (text.contains("<img") && text.contains("src=")) {
                    //imagePath可能是本地路径，也可能是网络地址
                    String imgPath = StringUtilEdit.getImgSrc(text);
                    //按图片地址从已上传列表中取出对应的图片id
                    edContent2.addImageViewAtIndex(edContent2.getLastIndex(), imgPath, mPresenter.getImgPathId(mListUrl, imgPath));
                    //在图片后面添加一个EditText，用于再次编辑。
                    edContent2.addEditTextAtIndex(edContent2.getLastIndex(), "");
                } else {
                    edContent2.addEditTextAtIndex(edContent2.getLastIndex(), text);
                }
            }
            edContent2.addEditTextAtIndex(edContent2.getLastIndex(), "");
        }
    }

    /**
     * Opens the picker only when storage permission is granted; otherwise a toast asks for it.
     * select_type is 1 for images and 2 for videos and is also used as the request code.
     */
    private void setImage(int select_type) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            photo(select_type);
                        } else {
                            ToastUtil.show("请开启获取相册权限！", Toast.LENGTH_LONG);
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
     * Images allow the camera and videos do not. The selection limit is what remains: e.g. a mood
     * post with 7 images allows 2 more, a question with 1 image allows 2, and every other kind
     * allows 1.
     */
    private void photo(int select_type) {
        int mimeType = 0;
        boolean isCamera = true;
        if (select_type == 1) {
            mimeType = PictureMimeType.ofImage();
            isCamera = true;
        } else if (select_type == 2) {
            mimeType = PictureMimeType.ofVideo();
            isCamera = false;
        }
        int maxSize = 0;
        if (mFlag == 1 || mFlag == 2) {
            maxSize = 9 - mListUrl.size();
        } else if (mFlag == 5) {
            maxSize = 3 - mListUrl.size();
        } else {
            maxSize = 1;
        }
        PictureSelector.create(this)
                .openGallery(mimeType)
                .imageSpanCount(4)
                .hideBottomControls(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(isCamera)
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
                .maxSelectNum(maxSize)
                .forResult(select_type);
    }

    /**
     * Every result first goes to edContent, which handles the mention request codes; the picker
     * results use request codes 1 and 2 from photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        edContent.handleResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                //图片
                if (resultCode == RESULT_OK) {
                    if (mSelected != null) {
                        mSelected.clear();
                    }
                    // Each picked image is resolved through FileUtils.setImage, compressed with
                    // Luban synchronously, and the whole batch is uploaded in one call; an
                    // IOException drops the whole batch.
                    mSelected = PictureSelector.obtainMultipleResult(data);
                    if (mSelected != null && mSelected.size() > 0) {
                        List<File> files = new ArrayList<>();
                        try {
                            for (int i = 0; i < mSelected.size(); i++) {
                                File file = FileUtils.setImage(mSelected.get(i).getPath());
                                files.add(Luban.with(this).load(file).get());
                            }
                            if (requestCode == 1) {
                                mPresenter.updatePhoto(files);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 2:
                //视频
                try {
                    if (mSelected != null) {
                        mSelected.clear();
                    }
                    mSelected = PictureSelector.obtainMultipleResult(data);
                    if (mSelected != null && mSelected.size() > 0) {
                        String path0 = mSelected.get(0).getPath();
                        String filePath;
                        if (path0.contains("content://")) {
                            filePath = FileUtils.getPath(mSelected.get(0).getPath(), mContext);
                        } else {
                            filePath = path0;
                        }
                        File file = new File(filePath);
                        mPresenter.updateVideo(file);
                        // The helper value is set as soon as the upload starts, before updateVideo
                        // confirms it.
                        etBtnHelper.setStrs("1");
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(getString(R.string.un_error_str));
                }
                break;
        }
    }
}
