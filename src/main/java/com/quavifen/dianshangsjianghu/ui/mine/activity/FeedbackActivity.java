/*
 * Runs a feedback screen where the user types a message and a phone number, attaches images, and
 * submits them through the presenter. Adding an image first asks for storage permission and then
 * opens the gallery picker with request code 1. onActivityResult passes the compressed file of the
 * first picked item to mPresenter.updatePhoto, and the updatePhoto view callback appends the
 * returned beans to mListUrl, the list the image grid shows. Submit checks the phone before
 * calling mPresenter.feedBack, and feedBackSuccess closes the screen. A soft-keyboard listener
 * swaps the bottom bar and the submit button while typing.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsReleaseAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.FeedbackContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.FeedbackPresenter;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.edittext.SoftKeyBoardListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener {
    @BindView(R.id.ed_feedback_content)
    EditText edContent;
    @BindView(R.id.ed_feedback_phone)
    EditText edPhone;
    @BindView(R.id.tv_feedback_sumbit)
    TextView tvSumbit;
    @BindView(R.id.rec_feedback_img)
    RecyclerView recImg;
    @BindView(R.id.lin_feedback_bottom)
    LinearLayout linBottom;
    private ImgsReleaseAdapter imgsReleaseAdapter;
    /**
     * This same instance backs the grid adapter and is sent on submit, so every add or remove here
     * must be followed by notifyDataSetChanged to keep the grid in step.
     */
    private List<PostImgBean> mListUrl;
    /**
     * Holds the most recent picker result; it is replaced on each successful pick.
     */
    private List<LocalMedia> mSelected;
    private ETBtnHelper etBtnHelper;
    private SoftKeyBoardListener softKeyBoardListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.mine3_bt8_title_str));
        etBtnHelper = new ETBtnHelper(tvSumbit, 1, new TextView[]{edContent, edPhone});
        // Must exist before initAdapter, which builds the adapter around this list instance.
        mListUrl = new ArrayList<>();
        initAdapter();
        softKeyBoardListener = new SoftKeyBoardListener(this);
        // 键盘弹出时显示底部栏并隐藏提交按钮，收起后延迟恢复提交按钮
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                linBottom.setVisibility(View.VISIBLE);
                tvSumbit.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                linBottom.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSumbit.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        });
    }

    /**
     * The first call builds a three-column grid and its adapter; any later call only refreshes the
     * existing adapter, which is how updatePhoto redraws after appending.
     */
    private void initAdapter() {
        if (imgsReleaseAdapter == null) {
            recImg.setHasFixedSize(true);
            recImg.setNestedScrollingEnabled(false);
            recImg.setLayoutManager(new GridLayoutManager(mContext, 3));
            imgsReleaseAdapter = new ImgsReleaseAdapter(mListUrl);
            imgsReleaseAdapter.setmFlag(1);
            // Shown by the adapter while mListUrl is empty.
            imgsReleaseAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_release4, null));
            imgsReleaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any of the four delete icons removes the bean at the clicked position, then
                    // the whole grid is redrawn.
                    if (view.getId() == R.id.iv_item_img_del1 || view.getId() == R.id.iv_item_img_del2
                            || view.getId() == R.id.iv_item_img_del3 || view.getId() == R.id.iv_item_img_del4) {
                        mListUrl.remove(position);
                        imgsReleaseAdapter.notifyDataSetChanged();
                    }
                }
            });
            recImg.setAdapter(imgsReleaseAdapter);
        } else {
            imgsReleaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void createPresenter() {
        // Registers this activity as the presenter's view, so updatePhoto and feedBackSuccess can
        // be called back.
        mPresenter.setView(this);

    }


    @Override
    public void updatePhoto(File file, List<PostImgBean> faceBeans) {
        mListUrl.addAll(faceBeans);
        initAdapter();
    }

    @Override
    public void feedBackSuccess() {
        finish();
    }


    @Override
    @OnClick({R.id.tv_feedback_sumbit, R.id.rec_feedback_img, R.id.iv_feedback_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_feedback_pic:
                // The picker opens only while fewer than three images are listed; with 2 listed it
                // opens, with 3 a toast is shown and nothing else happens.
                if (mListUrl != null && mListUrl.size() >= 3) {
                    ToastUtil.showShort(getString(R.string.most_three_pic_str));
                    return;
                } else {
                    setImage(1);
                }
                break;
            case R.id.tv_feedback_sumbit:
                String phone = edPhone.getText().toString();
                String text = edContent.getText().toString();
                // The length is checked before the mobile-number format. For example, a
                // 10-character input fails here with phone_error_str and never reaches
                // isMobileNumber. The message text itself is not validated before sending.
                if (phone.length() != 11) {
                    ToastUtil.showShort(getString(R.string.phone_error_str));
                    return;
                } else {
                    if (!StringUtil.isMobileNumber(phone)) {
                        ToastUtil.showShort(getString(R.string.phone_error2_str));
                        return;
                    } else {
                        mPresenter.feedBack(text, mListUrl, phone);
                    }
                }
                break;
        }
    }

    /**
     * Requests write-storage permission and opens the picker only when the request emits true; a
     * denial shows a long toast instead.
     */
    private void setImage(int mFlag) {
        RxPermissions permissions = new RxPermissions(this);

        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean)
                    photo(mFlag);
                else
                    ToastUtil.show("请开启获取相册权限！", Toast.LENGTH_LONG);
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
     * mFlag picks the media type (1 images, 2 video, anything else leaves t at 0) and is also the
     * request code, so only flag 1 is handled in onActivityResult. Each pick allows a single item,
     * with compression turned on and cropping turned off.
     */
    private void photo(int mFlag) {
        int t = 0;
        if (mFlag == 1)
            t = PictureMimeType.ofImage();
        else if (mFlag == 2)
            t = PictureMimeType.ofVideo();
        PictureSelector.create(this)
                .openGallery(t)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .hideBottomControls(true)
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)//动画效果
                .sizeMultiplier(0.5f)
                .enableCrop(false)// 是否裁剪
                .showCropFrame(true)// 是否显示裁剪框
                .withAspectRatio(1, 1)//裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(100)// 裁剪压缩质量
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .cropWH(400, 400)// 裁剪宽高
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(mFlag);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The previous selection is cleared before the new result replaces it.
                    if (mSelected != null)
                        mSelected.clear();
                    mSelected = PictureSelector.obtainMultipleResult(data);
                    if (mSelected != null) {
                        // Only the first selected item is used, through its compressed path, which
                        // depends on compress(true) in photo.
                        File f = new File(mSelected.get(0).getCompressPath());
                        switch (requestCode) {
                            case 1:
                                mPresenter.updatePhoto(f);
                                break;
                        }
                    }
                    break;
            }
        }

    }


}
