/*
 * Bottom sheet offering share targets for a content item identified by mType and mId: forward
 * inside the app, WeChat friend, WeChat moments, QQ and QQ zone, plus report and
 * advertising-promotion actions. For ordinary content each target calls getShareInfo, which
 * fetches title, cover, link and summary from the API and hands them to WeChatShare, the Tencent
 * SDK or ForwardActivity. For type "14" the bitmap supplied to the constructor is shared instead
 * through toSharePic; the QQ targets first save it to the gallery after a storage-permission
 * request. Report and promotion each make one API call and then close the popup. mContext must be
 * an Activity, and a BaseActivity for the forward and promotion paths, since it is cast for SDK
 * calls, permissions and navigation.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AdvertDetailsBean;
import com.quavifen.dianshangsjianghu.bean.ShareBean;
import com.quavifen.dianshangsjianghu.http.ApiRetrofit;
import com.quavifen.dianshangsjianghu.ui.home.activity.ForwardActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Advert.CreateAdvertActivity;
import com.quavifen.dianshangsjianghu.util.FrescoUtil;
import com.quavifen.dianshangsjianghu.util.ScreenshotUtil;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.LoadingDialog;
import com.quavifen.dianshangsjianghu.wxapi.WeChatShare;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 分享弹出页
 */
public class SharePopupView extends BottomPopupView {
    private TextView tvTitle, tvWX, tvPYQ, tvQQ, tvWB, tvKJ, tvReport, tvExtension, tvWei;
    private String title;
    /**
     * False hides the forward (tvWei) button.
     */
    private boolean mWeiVis;
    private LoadingDialog mMiddleLoadingDialog;
    private Context mContext;
    /**
     * mType is sent with the share request, and two of its values matter here: "14" switches to
     * bitmap sharing and "6" also reports a course share. mOldType chooses the promotion type, and
     * mReportType is sent with a report.
     */
    private String mType, mId, mReportType, mOldType;
    /**
     * Created anew in initQQ on every onCreate; both the URL-based and the bitmap-based QQ shares
     * use it.
     */
    private Tencent mTencent;
    private QQLoginListener mListener;
    CallBack callBack;
    /**
     * Follow mode: sent as isFollow "1" and reduces the targets to the two WeChat buttons.
     */
    private boolean mIsToFollow = false;
    /**
     * Set only by the bitmap constructor or setmBitMap; when null, toSharePic just dismisses.
     */
    private Bitmap mBitMap;

    public SharePopupView(Context context, boolean isWei, String type, String id, String reportType, String oldType) {
        super(context);
        mContext = context;
        mWeiVis = isWei;
        mType = type;
        mOldType = oldType;
        mId = id;
        mReportType = reportType;
    }

    /**
     * Same as the six-argument constructor, but can switch on follow mode.
     */
    public SharePopupView(Context context, boolean isWei, String type, String id, String reportType, String oldType, boolean isFollow) {
        super(context);
        mContext = context;
        mWeiVis = isWei;
        mType = type;
        mOldType = oldType;
        mId = id;
        mReportType = reportType;
        this.mIsToFollow = isFollow;
    }

    /**
     * Image-share constructor: mId, mOldType and mReportType stay null and follow mode stays off.
     * A null mOldType makes onCreate show the promotion button. bitMap must be non-null because
     * its width and height are read.
     */
    public SharePopupView(Context context, String type, Bitmap bitMap) {
        super(context);
        mContext = context;
        mBitMap = Bitmap.createScaledBitmap(bitMap, bitMap.getWidth(), bitMap.getHeight(), true);
        if (mBitMap.isRecycled()) {
        }
        mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before any share can be triggered, since every QQ path uses mTencent.
        initQQ();
        tvTitle = findViewById(R.id.tv_dialog_share_title);
        tvWei = findViewById(R.id.tv_dialog_share_wei);
        tvQQ = findViewById(R.id.tv_dialog_share_qq);
        tvWB = findViewById(R.id.tv_dialog_share_wb);
        tvWX = findViewById(R.id.tv_dialog_share_wx);
        tvKJ = findViewById(R.id.tv_dialog_share_kj);
        tvPYQ = findViewById(R.id.tv_dialog_share_pyq);
        LinearLayout linBottom = findViewById(R.id.lin_dialog_share_bottom);
        tvReport = findViewById(R.id.tv_dialog_share_report);
        tvExtension = findViewById(R.id.tv_dialog_share_extension);
        // In follow mode only WeChat friend and moments stay visible, and the report/promotion row
        // is hidden.
        if (mIsToFollow) {//关注
            tvWei.setVisibility(GONE);
            tvQQ.setVisibility(GONE);
            tvWB.setVisibility(GONE);
            tvKJ.setVisibility(GONE);
            tvPYQ.setVisibility(VISIBLE);
            tvWX.setVisibility(VISIBLE);
            linBottom.setVisibility(GONE);
            tvTitle.setText("拉关注");
        }

        // The promotion button is made visible when mOldType is null, empty or "1"; for any other
        // value it keeps the visibility set in the layout.
        if (StringUtil.isNullOrEmpty(mOldType)) {//显示普通广告推广
            tvExtension.setVisibility(VISIBLE);
        } else {
            if (mOldType.equals("1")) {//显示普通广告推广
                tvExtension.setVisibility(VISIBLE);
            }
        }
        // These steps only ever hide the forward button, so it ends up hidden if follow mode, a
        // false isWei or type "14" applies.
        if (!mWeiVis) {
            tvWei.setVisibility(GONE);
        }

        // mType must be non-null here and in every click handler, since equals is called on it.
        if (mType.equals("14")) {//分享图片
            linBottom.setVisibility(GONE);
            tvWei.setVisibility(GONE);
        }
        tvWei.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getShareInfo(0);
            }
        });

        // Each share target uses the same code in both paths: 1 WeChat friend, 2 moments, 3 QQ, 4
        // QQ zone. Type "14" shares the bitmap; anything else fetches share info.
        tvWX.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType.equals("14")) {
                    toSharePic(1);
                } else {
                    getShareInfo(1);
                }
            }
        });

        tvPYQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType.equals("14")) {
                    toSharePic(2);
                } else {
                    getShareInfo(2);
                }
            }
        });

        tvQQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType.equals("14")) {
                    toSharePic(3);
                } else {
                    getShareInfo(3);
                }
            }
        });

        tvKJ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType.equals("14")) {
                    toSharePic(4);
                } else {
                    getShareInfo(4);
                }
            }
        });

        tvWB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // dismiss runs at once, and the report callback calls dismiss again when the request
        // finishes.
        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reportContent();
                dismiss();
            }
        });

        tvExtension.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps mOldType to the advert type sent to the API: "7"→"2", "8"→"3", "12"→"4",
                // "11"→"5", anything else (null included)→"1". For example, mOldType "8" requests
                // getAdvertDetails("3").
                String type = "1";
                if ("7".equals(mOldType)) {
                    type = "2";
                } else if ("8".equals(mOldType)) {
                    type = "3";
                } else if ("12".equals(mOldType)) {
                    type = "4";
                } else if ("11".equals(mOldType)) {
                    type = "5";
                }
                getAdvertDetails(type);
            }
        });
    }

    /**
     * Types 1 and 2 share the bitmap to WeChat, with the boolean choosing moments. Types 3 and 4
     * go through saveBitmap. dismiss follows immediately, so for QQ the permission request is
     * still pending when the popup closes.
     */
    private void toSharePic(int type) {
        if (mBitMap == null) {
            dismiss();
            return;
        }
        if (type == 1) {
            WeChatShare.WXsharePic(mContext, mBitMap, false);
        } else if (type == 2) {
            WeChatShare.WXsharePic(mContext, mBitMap, true);
        } else if (type == 3) {
            saveBitmap(mBitMap, 3);
        } else if (type == 4) {
            saveBitmap(mBitMap, 4);
        }
        dismiss();
    }

    private void initQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        mListener = new QQLoginListener();
    }

    /**
     * The request runs on the io scheduler and its results arrive on the main thread; both
     * outcomes close the popup first. Null data shows the server message. Otherwise the advert's
     * title, cover, class id and position, plus mId, are bundled into CreateAdvertActivity.
     */
    private void getAdvertDetails(String type) {
        ApiRetrofit.getInstance().getApiService().getAdvertDetails(type, mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<AdvertDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<AdvertDetailsBean> response) {
                        dismiss();
                        if (response.getData() == null) {
                            ToastUtil.showShort(response.getMessage());
                            return;
                        }
                        String title = StringUtil.isFullDef(response.getData().getTitle());
                        String img = StringUtil.isFullDef(response.getData().getCover());
                        String classId = StringUtil.isFullDef(response.getData().getClass_id());
                        String typeStr = StringUtil.isFullDef(response.getData().getPosition());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mId);
                        bundle.putString("title", title);
                        bundle.putString("img", img);
                        bundle.putString("type", typeStr);
                        bundle.putString("classid", classId);
                        bundle.putBoolean("isDetails", false);

                        ((BaseActivity) mContext).startActivity(CreateAdvertActivity.class, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        ToastUtil.showShort(mContext.getString(R.string.un_error_str));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //0 转发 1微信 2朋友圈 3QQ 4空间
    private void getShareInfo(int type) {
        // The server receives "1" in follow mode and "0" otherwise.
        String isFollow = "0";
        if (mIsToFollow) {
            isFollow = "1";
        }
        // The loading dialog is hidden in onNext, onError and onComplete, so it closes whichever
        // callback ends the request.
        showMiddleLoading();
        ApiRetrofit.getInstance().getApiService().getShareInfo(mType, mId, isFollow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ShareBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ShareBean> response) {
                        dismissMiddleLoading();
                        if (response.getData() == null) {
                            ToastUtil.showShort(response.getMessage());
                            return;
                        }
                        String title = StringUtil.isFullDef(response.getData().getTitle());
                        String img = StringUtil.isFullDef(response.getData().getCover());
                        String url = StringUtil.isFullDef(response.getData().getUrl());
                        String content = StringUtil.isFullDef(response.getData().getContent());
                        // 0 forwards inside the app: ForwardActivity gets the fetched title and
                        // cover with this popup's id and type.
                        if (type == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("img", img);
                            bundle.putString("id", mId);
                            bundle.putString("type", mType);
                            ((BaseActivity) mContext).startActivity(ForwardActivity.class, bundle);
                        } else if (type == 1) {
                            // The WeChat path needs a bitmap thumbnail, so the cover URL is first
                            // resolved through Fresco's cache. The share runs in that callback and
                            // may fire after dismiss below has run.
                            FrescoUtil.getFrescoCacheBitmap(mContext, img, bitmap -> {
                                WeChatShare.share(mContext, false, title, content, bitmap, url);
                            });
                        } else if (type == 2) {
                            FrescoUtil.getFrescoCacheBitmap(mContext, img, bitmap -> {
                                WeChatShare.share(mContext, true, title, content, bitmap, url);
                            });
                        } else if (type == 3) {
                            // The QQ share takes the cover as a URL in the bundle rather than as a
                            // bitmap.
                            Bundle bundle = new Bundle();
                            bundle.putInt("req_type", 1);
                            bundle.putString("title", title);//标题
                            bundle.putString("summary", content);//描述
                            bundle.putString("targetUrl", url);//点击分享后跳转的界面
                            bundle.putString("imageUrl", img);//缩略图
                            mTencent.shareToQQ((Activity) mContext, bundle, new QQLoginListener());
                        } else if (type == 4) {
                            //分享到QQ空间
                            Bundle args = new Bundle();
                            // QQ zone takes a list of image URLs; an empty cover yields an empty
                            // list rather than one holding an empty string.
                            ArrayList<String> imgList = new ArrayList<>();
                            if (!StringUtil.isNullOrEmpty(img)) {
                                imgList.add(img);
                            }
                            args.putString("title", title);//标题
                            args.putString("summary", content);//摘要
                            args.putString("targetUrl", url);//内容地址
                            args.putStringArrayList("imageUrl", imgList);//图片
                            mTencent.shareToQzone((Activity) mContext, args, new QQLoginListener());
                        }
                        // For course content, every external share (not a forward) is also
                        // reported through courseShare.
                        if (type != 0 && mType.equals("6")) {//课程
                            toCourseShare(mId);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissMiddleLoading();
                        dismiss();
                        ToastUtil.showShort(mContext.getString(R.string.un_error_str));
                    }

                    @Override
                    public void onComplete() {
                        dismissMiddleLoading();
                    }
                });
    }

    /**
     * Receives results of the QQ and QQ zone shares: a success toast on completion, an error toast
     * on failure, nothing on cancel. Each share passes a fresh instance.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtil.showShort(mContext.getResources().getString(R.string.share_success_str));
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showShort(mContext.getResources().getString(R.string.un_error_str));
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Sends the reported item's id and report type with an empty third field. The server message
     * is shown as the result.
     */
    private void reportContent() {
        ApiRetrofit.getInstance().getApiService().memberReport(mId, mReportType, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismiss();
                        ToastUtil.showShort(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        ToastUtil.showShort(mContext.getString(R.string.un_error_str));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 80% of the window height, e.g. a 2000 px window gives at most 1600 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    /**
     * Reports a course share for the given id; either outcome only dismisses the popup again.
     */
    private void toCourseShare(String id) {
        ApiRetrofit.getInstance().getApiService().courseShare(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks for storage write permission. Once granted, the bitmap is saved to the gallery and its
     * local path is shared through shareToQQ. Type 3 adds the app name; type 4 adds cflag 1 to the
     * same image bundle. Denial shows a toast and shares nothing.
     */
    private void saveBitmap(Bitmap bitmap, int type) {
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            String imgPath = ScreenshotUtil.saveImageToGallery(false, bitmap, (Activity) mContext);
                            if (type == 3) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("req_type", 5);
                                bundle.putString("imageLocalUrl", imgPath);// 要分享图片的本地路径
                                bundle.putString("appName", mContext.getResources().getString(R.string.app_name));
                                mTencent.shareToQQ((Activity) mContext, bundle, new QQLoginListener());
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("req_type", 5);
                                bundle.putString("imageLocalUrl", imgPath);// 要分享图片的本地路径
                                bundle.putInt("cflag", 1);
                                mTencent.shareToQQ((Activity) mContext, bundle, new QQLoginListener());
                            }
                        } else {
                            ToastUtil.show("请开启获取读取权限！", 1);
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

    public interface CallBack {//popupWindow回调
        void onCallBack(int type);
    }

    public void setCallBack(CallBack mCallBack) {
        callBack = mCallBack;
    }

    /**
     * The dialog is created on the first call and reused afterwards.
     */
    public void showMiddleLoading() {
        if (mMiddleLoadingDialog == null) {
            mMiddleLoadingDialog = new LoadingDialog().middle().withMsg(true).message("正在加载");
        }
        mMiddleLoadingDialog.showInActivity((Activity) mContext);
    }

    /**
     * Does nothing if the loading dialog was never shown.
     */
    public void dismissMiddleLoading() {
        if (mMiddleLoadingDialog == null) {
            return;
        }
        mMiddleLoadingDialog.dismiss();
    }

    public Bitmap getmBitMap() {
        return mBitMap;
    }

    /**
     * Replacing the bitmap changes what toSharePic shares; null makes it only dismiss.
     */
    public void setmBitMap(Bitmap mBitMap) {
        this.mBitMap = mBitMap;
    }
}
