/*
 * Lets a buyer apply for a refund of one order. bindView fills the header from the extras, builds
 * the photo grid over mListUrl and asks the presenter for the refund info, which arrives in
 * onSuccess. A photo tap checks the limit, asks for storage permission and opens the picker with
 * request code 1. onActivityResult then hands the compressed file to the presenter, whose upload
 * comes back through updatePhoto and is appended to mListUrl. Submit checks the reason and the
 * contact, sends them with mListUrl, and toRefundSuccess closes the screen.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.quavifen.dianshangsjianghu.bean.RefundInfo;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsReleaseAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderRefundContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.OrderRefundPresenter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Refund application for an order. The header shows the order from the extras ("id" order id,
 * "img", "title", "num", "price"); the refund info (end of term, refundable amount, terms) comes
 * from the server. The user writes the reason, adds up to three evidence photos (each uploaded as
 * soon as it is picked) and a contact, and submits.
 */
public class OrderRefundActivity extends BaseActivity<OrderRefundPresenter> implements OrderRefundContract.View, View.OnClickListener {

    /** At most three evidence photos. */
    private static final int MAX_PIC = 3;

    @BindView(R.id.riv_order_refund_img)
    RoundedImageView rivImg;
    @BindView(R.id.tv_order_refund_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_refund_num)
    TextView tvNum;
    @BindView(R.id.tv_order_refund_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_order_refund_end_day)
    TextView tvEndDay;
    @BindView(R.id.tv_order_refund_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_refund_prompt)
    TextView tvPrompt;
    @BindView(R.id.ed_order_refund_content)
    EditText edContent;
    @BindView(R.id.rec_order_refund_img)
    RecyclerView recImg;
    @BindView(R.id.ed_order_refund_phone)
    EditText edPhone;

    /**
     * All five start as "" and getBundleExtras keeps "" for any missing extra, so a missing "id"
     * reaches refundInfo and toRefund as an empty order id.
     */
    private String mOrderId = "";
    private String mNum = "";
    private String mTitle = "";
    private String mPrice = "";
    private String mCoverImg = "";
    /** The uploaded photos; the grid's adapter shows this same list. */
    private final List<PostImgBean> mListUrl = new ArrayList<>();
    private ImgsReleaseAdapter imgsReleaseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mOrderId = extras.getString("id", "");
        mTitle = extras.getString("title", "");
        mNum = extras.getString("num", "");
        mCoverImg = extras.getString("img", "");
        mPrice = extras.getString("price", "");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.order_bt4_str));
        tvTitle.setText(mTitle);
        tvNum.setText(mNum);
        tvPayPrice.setText(mPrice);
        GlideUtils.toImg(mCoverImg, rivImg, R.mipmap.def_pic_icon);
        // initAdapter runs before any request is made, so updatePhoto never meets a null
        // imgsReleaseAdapter.
        initAdapter();
        mPresenter.refundInfo(mOrderId);
    }

    private void initAdapter() {
        recImg.setHasFixedSize(true);
        recImg.setNestedScrollingEnabled(false);
        // Three columns, the same as MAX_PIC, so a full set of photos fits one row.
        recImg.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given mListUrl itself, so adding to or removing from that list is what
        // changes the grid; the field is final and the list is only ever changed in place.
        imgsReleaseAdapter = new ImgsReleaseAdapter(mListUrl);
        imgsReleaseAdapter.setmFlag(1);
        imgsReleaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon of an item acts. position indexes mListUrl directly because
                // the adapter shows that list, and removing one frees a place, so the add tap
                // passes the MAX_PIC check again.
                if (view.getId() == R.id.iv_item_img_del1) {
                    mListUrl.remove(position);
                    imgsReleaseAdapter.notifyDataSetChanged();
                }
            }
        });
        recImg.setAdapter(imgsReleaseAdapter);
    }

    @Override
    public void onSuccess(RefundInfo bean) {
        // A null reply leaves the three info lines as the layout has them.
        if (bean == null) {
            return;
        }
        tvEndDay.setText(StringUtil.isFullDef(bean.getEnd_day(), ""));
        // isFullDef is given "0" as the fallback for the refundable amount and "" for the end day
        // and the terms.
        tvPrice.setText(StringUtil.isFullDef(bean.getT_amount(), "0"));
        tvPrompt.setText(StringUtil.isFullDef(bean.getPrompt(), ""));
    }

    @Override
    public void updatePhoto(File file, List<PostImgBean> mImgList) {
        // The uploaded entries are appended, so earlier photos stay; a null list adds nothing, but
        // the grid is still refreshed.
        if (mImgList != null) {
            mListUrl.addAll(mImgList);
        }
        imgsReleaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void toRefundSuccess() {
        finish();
    }

    @Override
    @OnClick({R.id.iv_order_refund_pic, R.id.tv_order_refund_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_refund_pic:
                // The limit counts photos already uploaded: with 3 in mListUrl the tap only shows
                // the toast, and with 2 the picker opens for one more.
                if (mListUrl.size() >= MAX_PIC) {
                    ToastUtil.showShort(getString(R.string.most_three_pic_str));
                    return;
                }
                setImage();
                break;
            case R.id.tv_order_refund_sumbit:
                // Both values are trimmed, so an entry of only spaces counts as empty and is
                // refused.
                String reason = edContent.getText().toString().trim();
                String contact = edPhone.getText().toString().trim();
                // The reason is checked before the contact, so with both empty only the reason
                // toast shows. Photos are not required, and an empty mListUrl is sent as it is.
                if (StringUtil.isNullOrEmpty(reason)) {
                    ToastUtil.showShort(getString(R.string.order_refund_reason_hint_str));
                    return;
                }
                if (StringUtil.isNullOrEmpty(contact)) {
                    ToastUtil.showShort(getString(R.string.order_refund_phone_hint_str));
                    return;
                }
                // The fourth value is the contact, which the server keeps as the liaison.
                mPresenter.toRefund(mOrderId, reason, mListUrl, contact);
                break;
        }
    }

    /** The gallery opens once the storage permission is granted. */
    private void setImage() {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A denial shows a long toast. onError, onSubscribe and onComplete do nothing, so
                // an error in the request leaves the picker closed with no message.
                if (aBoolean) {
                    photo();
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

    /** One compressed image per pick, since the presenter uploads one file per call. */
    private void photo() {
        // Request code 1 here is the only one onActivityResult accepts, and compress(true) is what
        // gives the picked item the compress path that onActivityResult reads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .hideBottomControls(true)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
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
                .scaleEnabled(true)
                .maxSelectNum(1)
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and a cancelled picker, are ignored.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the first picked item is used, matching maxSelectNum(1). Its compressed file goes
        // to the presenter, and the upload's result comes back in updatePhoto.
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        if (selected != null && selected.size() > 0) {
            mPresenter.updatePhoto(new File(selected.get(0).getCompressPath()));
        }
    }
}
