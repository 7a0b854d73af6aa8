/*
 * Builds a dialog that shows a share card: it fills in the cover image, the avatar, the nickname,
 * an auth badge taken from the global UserComm.userInfo, and a QR code that encodes the invite
 * URL. The Save button asks for storage permission and then hands the card frame to
 * ScreenshotUtil. The Share button draws the same frame into mBitmap through createViewBitmap and
 * passes it to OnCallBack. dismiss then recycles that bitmap, so mBitmap lives only between those
 * two calls.
 */
package com.quavifen.dianshangsjianghu.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.ScreenshotUtil;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.flyco.dialog.widget.base.BaseDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 生成分享图片的弹窗
 */
public class Share2Dialog extends BaseDialog {
    private String mAvatar;
    private String mNickName;
    private String mInviteUrl;
    private String mImgUrl;

    private TextView tvSave;
    private TextView tvShare;
    private ImageView ivEWM;
    private FrameLayout fraMain;

    /**
     * Set only by createViewBitmap and released in dismiss; it is null at any other time.
     */
    private Bitmap mBitmap;

    public Share2Dialog(Context context, String avatar, String nickName, String inviteUrl, String imgUrl) {
        super(context);
        mAvatar = avatar;
        mNickName = nickName;
        mInviteUrl = inviteUrl;
        mImgUrl = imgUrl;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_share2, null);
        tvSave = inflate.findViewById(R.id.tv_share_save);
        tvShare = inflate.findViewById(R.id.tv_share_bt);
        RoundedImageView imgShare = inflate.findViewById(R.id.iv_dialog_share2_img);
        ivEWM = inflate.findViewById(R.id.iv_dialog_share2_ewm);
        fraMain = inflate.findViewById(R.id.fra_dialog_share2_main);
        RoundedImageView imgHeader = inflate.findViewById(R.id.riv_dialog_share2_header);
        TextView tvName = inflate.findViewById(R.id.tv_dialog_share2_name);
        ImageView imgAuth = inflate.findViewById(R.id.iv_auth);

        // The auth badge is set only when a logged-in user exists; otherwise the layout default
        // stays.
        UserInfo userInfo = UserComm.userInfo;
        if (userInfo != null) {
            SetAuthIcon.setAuthIcon(StringUtil.isFullDef(userInfo.is_auth()), imgAuth);
        }

        // With a null or empty URL, imgShare keeps whatever image the layout gives it.
        if (!StringUtil.isNullOrEmpty(mImgUrl)) {
            GlideUtils.toImg(mImgUrl, imgShare);
        }

        // Must run after ivEWM is looked up above, because getEWM writes into it.
        getEWM();
        GlideUtils.toImgHeader(mAvatar,imgHeader);
        tvName.setText(mNickName);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request only starts here; the capture runs later in onNext, after the
                // permission result arrives, while dismiss runs at once.
                saveBitmap();
                dismiss();
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap goes to onShare and is then recycled by dismiss, so the receiver must
                // finish with it, or copy it, inside onShare.
                createViewBitmap(fraMain);
                if (callBack != null) {
                    callBack.onShare(mBitmap);
                }
                dismiss();
            }
        });

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * 获取二维码
     */
    private void getEWM() {
        // Encodes the invite URL as a 400x400 QR image with no logo in the center (null).
        Bitmap bitmap = CodeUtils.createImage(mInviteUrl, 400, 400, null);
        ivEWM.setImageBitmap(bitmap);
    }

    private void saveBitmap() {
        // The cast requires the dialog to be built with an Activity context.
        new RxPermissions((Activity) mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean Granted) {
                        if (Granted) {
                            ScreenshotUtil.saveScreenshotFromView(fraMain, (Activity) mContext);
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

    /**
     * 根据传入的view，生成自定义的bitmap
     */
    public Bitmap createViewBitmap(View v) {
        // Uses the view's current layout size, so the frame must already be measured; createBitmap
        // rejects a zero width or height. At 4 bytes per ARGB_8888 pixel, a 1080x1500 frame takes
        // about 6.5 MB.
        mBitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mBitmap);
        v.draw(canvas);
        return mBitmap;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mBitmap != null) {
            // Frees the pixel memory at once; setting the field to null stops a second dismiss
            // from recycling it again.
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * May stay null; the Share button then only renders the bitmap and closes.
     */
    OnCallBack callBack;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onShare(Bitmap mBitmap);
    }
}
