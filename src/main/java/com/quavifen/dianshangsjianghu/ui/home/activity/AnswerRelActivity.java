/*
 * Lets the user write an answer as rich text mixed with uploaded images and then release it
 * through the presenter. Picking an image checks the nine-image limit, asks for storage
 * permission, opens the gallery with request code 1, and hands the compressed file to the
 * presenter in onActivityResult. The presenter returns image records through updatePhoto, which
 * stores them in mListUrl and inserts the first one into the editor. Releasing calls getEditData
 * first, because that call rebuilds mAnswerImgs, and then sends the text and image ids together.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.AnswerRelContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.AnswerRelPresenter;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.edittext.SoftKeyBoardListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.sendtion.xrichtext.RichTextEditor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//解答回复
public class AnswerRelActivity extends BaseActivity<AnswerRelPresenter> implements AnswerRelContract.View,
        View.OnClickListener {
    @BindView(R.id.lin_answer_rel_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ed_answer_rel_content)
    RichTextEditor edContent;
    @BindView(R.id.tv_answer_rel_title)
    TextView tvTitle;

    /**
     * Answer id from the launch bundle; it defaults to "0" and is sent with the release.
     */
    private String mId;
    private String mTitle = "";
    private String mAnswerImgs;
    /**
     * Uploaded image records, kept in step with the editor by updatePhoto and the image delete
     * listener; its size enforces the nine-image limit.
     */
    private List<PostImgBean> mListUrl;
    private SoftKeyBoardListener softKeyBoardListener;
    private List<LocalMedia> mSelected;
    private ETBtnHelper etBtnHelper;

    @Override
    protected void bindView() {
        setTitle(getString(R.string.to_answer_str));
        setBtnRight(getString(R.string.release_str));
        mListUrl = new ArrayList<>();
        tvTitle.setText(mTitle);
        //软键盘
        softKeyBoardListener = new SoftKeyBoardListener(this);
        //监听软键盘收起展开
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.
                OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The bottom toolbar shows only while the soft keyboard is open.
                linBottom.setVisibility(View.VISIBLE);
                getEditData();
                etBtnHelper.setStrs("1");
            }

            @Override
            public void keyBoardHide(int height) {
                linBottom.setVisibility(View.GONE);
                getEditData();
                etBtnHelper.setStrs("1");
                // Dropping focus when the keyboard hides stops the editor from keeping the cursor.
                edContent.clearFocus();
            }
        });

        //操作删除
        edContent.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
            @Override
            public void onRtImageDelete(String imagePath) {
                String path = imagePath;
                if (!TextUtils.isEmpty(path)) {
                    // Matches the editor's image path against getImage_url, because updatePhoto
                    // inserts images under that URL; only the first matching record is removed,
                    // and an empty path removes nothing.
                    for (int i = 0; i < mListUrl.size(); i++) {
                        if (mListUrl.get(i).getImage_url().equals(path)) {
                            mListUrl.remove(i);
                            break;
                        }
                    }
                }
            }
        });

        //添加按钮效果
        etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw());
        etBtnHelper.setStrs("");
        getTitleBar().getRightTextVeiw().setEnabled(false);
        edContent.setFocusListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                getEditData();
                etBtnHelper.setStrs("1");
                if (hasFocus) {
                    // Only a gained focus is forwarded to the editor's own focus handling.
                    edContent.setonFocusChange(v, hasFocus);
                }
            }
        });
    }

    //提取富文本信息
    private String getEditData() {
        // Reset on every call, so mAnswerImgs always reflects the editor's current images and
        // never accumulates across calls.
        mAnswerImgs = "";
        List<RichTextEditor.EditData> editList = edContent.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                // The first id goes in without a separator. Example: items [text "Hi", image p1
                // with id 7, image p2 with id 9] give content "Hi<img src="p1"/><img src="p2"/>"
                // and mAnswerImgs "7,9".
                if (StringUtil.isNullOrEmpty(mAnswerImgs)) {
                    mAnswerImgs = mAnswerImgs + itemData.imageId;//处理null问题
                } else {
                    mAnswerImgs = mAnswerImgs + "," + itemData.imageId;
                }
                content.append("<img src=\"");
                content.append(itemData.imagePath);
                content.append("\"/>");
            }
        }
        return content.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_rel;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras fall back to id "0" and an empty title.
        mId = extras.getString("id", "0");
        mTitle = extras.getString("title", "");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @OnClick({R.id.rl_title_bar_right, R.id.iv_answer_rel_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_answer_rel_img://插入图片
                // The limit counts uploaded records in mListUrl, not images picked but not yet
                // uploaded.
                if (mListUrl.size() >= 9) {
                    ToastUtil.showShort(getString(R.string.most_nine_pic_str));
                    return;
                }
                setImage(1);
                break;
            case R.id.rl_title_bar_right://发布
                // getEditData must run before mAnswerImgs is read, since it rebuilds that field.
                String mAnswerContent = getEditData();
                mPresenter.release(mId, mAnswerContent, mAnswerImgs);
                break;
        }
    }

    @Override
    public void releaseSuccess() {
        finish();
    }

    @Override
    public void updatePhoto(File file, List<PostImgBean> datas) {
        mListUrl.addAll(datas);
        String path = "";
        String imgId = "";
        // Only the first returned record is placed in the editor; with no records the path and id
        // stay empty strings.
        if (datas != null && datas.size() > 0) {
            path = datas.get(0).getImage_url();
            imgId = datas.get(0).getImage_id();
        }
        edContent.insertImage(path, imgId);
    }

    //图片选择
    private void setImage(final int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Permission granted opens the gallery; refusal only shows a toast, and nothing is
                // picked.
                if (aBoolean) {
                    photo(requestCode);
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

    private void photo(int requestCode) {
        // Request code 1 selects images and 2 selects video; any other code leaves the type at 0.
        int mTypeSelect = 0;
        if (requestCode == 1) {
            mTypeSelect = PictureMimeType.ofImage();
        } else if (requestCode == 2) {
            mTypeSelect = PictureMimeType.ofVideo();
        }
        PictureSelector.create(this)
                .openGallery(mTypeSelect)//全部.PictureMimeType.ofAll(), 图片.ofImage(), 视频.ofVideo(), 音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(100)// 裁剪压缩质量
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The previous selection list is cleared before the new result replaces it.
                    if (mSelected != null) {
                        mSelected.clear();
                    }
                    mSelected = PictureSelector.obtainMultipleResult(data);
                    if (mSelected != null) {
                        // Uses the compressed path because photo turns compression on for the
                        // picker.
                        String imagePath = mSelected.get(0).getCompressPath();
                        File file = new File(imagePath);
                        if (requestCode == 1) {
                            mPresenter.updatePhoto(file);
                        }
                    }
                }
                break;
        }
    }

}
