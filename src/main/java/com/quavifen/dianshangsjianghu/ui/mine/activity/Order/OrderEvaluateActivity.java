/*
 * Shows one order item (title, count, price and cover image taken from the launching Bundle) and
 * lets the user review it with a tick-bar score, text and up to nine photos. Photos go through a
 * chain: the picture button checks the count, asks for storage permission and opens the
 * PictureSelector gallery with the remaining slots. onActivityResult then turns the chosen
 * compressed paths into files for mPresenter.updatePhoto, and the view's updatePhoto appends the
 * returned PostImgBean items to mListUrl and refreshes the grid. Submitting passes the order id,
 * text, mListUrl and grade to the presenter, and toEvaluateSuccess closes the screen.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.Manifest;
import android.app.Activity;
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
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderEvaluateContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.OrderEvaluatePresenter;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.edittext.SoftKeyBoardListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 发表评论
public class OrderEvaluateActivity extends BaseActivity<OrderEvaluatePresenter> implements OrderEvaluateContract.View, View.OnClickListener {

    @BindView(R.id.tSBar_order_evaluate)
    TickSeekBar tSeekBar;
    @BindView(R.id.ed_order_evaluate_content)
    EditText edContent;
    @BindView(R.id.tv_order_evaluate_grade)
    TextView tvGrade;
    @BindView(R.id.rec_order_evaluate_img)
    RecyclerView recImg;
    @BindView(R.id.tv_order_evaluate_sumbit)
    TextView tvSumbit;
    @BindView(R.id.lin_order_evaluate_bottom)
    LinearLayout linBottom;
    @BindView(R.id.riv_item_order_list_img)
    RoundedImageView rivImg;
    @BindView(R.id.tv_item_order_list_title)
    TextView tvTitle;
    @BindView(R.id.tv_item_order_list_price)
    TextView tvPrice;
    @BindView(R.id.tv_item_order_list_num)
    TextView tvNum;
    /**
     * Holds the most recent picker result, replaced on each successful return from the gallery.
     */
    private List<LocalMedia> mSelected;
    /**
     * The adapter is built on this same list object, so any add or remove here shows after a
     * notify call; the nine-image cap is kept by onClick and by maxSelect in photo.
     */
    private List<PostImgBean> mListUrl;
    private ImgsReleaseAdapter imgsReleaseAdapter;
    /**
     * Current score; bindView overwrites the default with the bar's starting progress, and the
     * score is sent as a string on submit.
     */
    private int mGrade = 1;
    private ETBtnHelper etBtnHelper;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Empty defaults mean the header shows blank text and the placeholder image if the Bundle
     * lacks a key; bindView shows whatever these hold, so getBundleExtras must have filled them
     * first.
     */
    private String mOrderId = "";
    private String mNum = "";
    private String mTitle = "";
    private String mPrice = "";
    private String mCoverImg = "";//评价详情图片

    public OrderEvaluateActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.order_bt3_str));
        tvTitle.setText(mTitle);
        tvNum.setText(mNum);
        tvPrice.setText(mPrice);
        GlideUtils.toImg(mCoverImg, rivImg, R.mipmap.def_pic_icon);
        // Reading the bar's progress first keeps the label and the submitted grade equal to what
        // the bar shows before any drag.
        mGrade = tSeekBar.getProgress();
        tvGrade.setText(mGrade + getString(R.string.grade_str));
        tSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                mGrade = seekParams.progress;
                tvGrade.setText(mGrade + getString(R.string.grade_str));
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });
        etBtnHelper = new ETBtnHelper(tvSumbit, 1, new TextView[]{edContent});
        // Must exist before initAdapter, which hands this list to the adapter.
        mListUrl = new ArrayList<>();
        initAdapter();
        softKeyBoardListener = new SoftKeyBoardListener(this);
        // While the keyboard is up the bottom bar takes the submit button's place; on hide the bar
        // goes away at once and the submit button comes back 100 ms later.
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

    @Override
    protected void getBundleExtras(Bundle extras) {
        mOrderId = extras.getString("id", "");
        mTitle = extras.getString("title", "");
        mNum = extras.getString("num", "");
        mCoverImg = extras.getString("img", "");
        mPrice = extras.getString("price", "");
    }

    /**
     * The first call sets up a three-column grid with an empty view and delete handling; later
     * calls, such as from updatePhoto, only redraw the existing adapter.
     */
    private void initAdapter() {
        if (imgsReleaseAdapter == null) {
            recImg.setHasFixedSize(true);
            recImg.setNestedScrollingEnabled(false);
            recImg.setLayoutManager(new GridLayoutManager(mContext, 3));
            imgsReleaseAdapter = new ImgsReleaseAdapter(mListUrl);
            imgsReleaseAdapter.setmFlag(1);
            imgsReleaseAdapter.setEmptyView(View.inflate(mContext, R.layout.layout_empty_release1, null));
            //删除图片
            imgsReleaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each of the four delete icons removes the item at the clicked position from
                    // the shared list, and a full redraw keeps the later positions in line with
                    // the list.
                    if (view.getId() == R.id.iv_item_img_del1 || view.getId() == R.id.iv_item_img_del2 || view.getId() == R.id.iv_item_img_del3 || view.getId() == R.id.iv_item_img_del4) {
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
        mPresenter.setView(this);
    }

    @Override
    @OnClick({R.id.iv_order_evaluate_pic, R.id.tv_order_evaluate_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_evaluate_pic:
                // With nine images the user only gets a toast; with, say, four, the gallery opens
                // allowing five more.
                if (mListUrl != null && mListUrl.size() >= 9) {
                    ToastUtil.showShort(getString(R.string.most_nine_pic_str));
                    return;
                }
                setImage(1);
                break;
            case R.id.tv_order_evaluate_sumbit:
                String content = edContent.getText().toString();
                // The grade is sent as text, so a score of 4 becomes "4".
                mPresenter.toEvaluate(mOrderId, content, mListUrl, mGrade + "");
                break;
        }
    }

    @Override
    public void updatePhoto(List<File> files, List<PostImgBean> list) {
        // New uploads are appended, so earlier images stay in the grid.
        mListUrl.addAll(list);
        initAdapter();
    }

    @Override
    public void toEvaluateSuccess() {
        finish();
    }

    /**
     * The request code is handed on to photo and used as the gallery's result code; the only
     * caller here passes 1.
     */
    private void setImage(int request) {
        RxPermissions permissions = new RxPermissions(this);
        // A grant opens the gallery, a denial shows a long toast asking for album permission, and
        // errors or completion do nothing.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // 权限申请成功回调。
                    photo(request);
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

    //开启相册
    private void photo(int pictureType) {
        // Code 1 picks images and 2 picks video; any other code leaves the type at 0.
        int mimeType = 0;
        if (pictureType == 1) {
            mimeType = PictureMimeType.ofImage();
        } else if (pictureType == 2) {
            mimeType = PictureMimeType.ofVideo();
        }
        // Remaining slots under the nine-image cap, e.g. six images already chosen leave three.
        int maxSelect = 9 - mListUrl.size();
        PictureSelector.create(this)
                .openGallery(mimeType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .hideBottomControls(true)//是否显示uCrop工具栏，默认不显示
                .selectionMode(2)//多选PictureConfig.MULTIPLE or 单选 PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .showCropFrame(true)
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(100)// 裁剪压缩质量 默认100
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .cropWH(400, 400)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .maxSelectNum(maxSelect)// 可选择
                .forResult(pictureType);// 结果回调码
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 with RESULT_OK is handled, so a cancelled gallery leaves the list unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (mSelected != null) {
                    mSelected.clear();
                }
                mSelected = PictureSelector.obtainMultipleResult(data);
                if (mSelected != null) {
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < mSelected.size(); i++) {
                        // The compressed path is used because compress(true) is set when the
                        // gallery opens.
                        File file = new File(mSelected.get(i).getCompressPath());
                        files.add(file);
                    }
                    if (requestCode == 1) {
                        //多文件
                        mPresenter.updatePhoto(files);
                    }
                }
            }
        }
    }

}
