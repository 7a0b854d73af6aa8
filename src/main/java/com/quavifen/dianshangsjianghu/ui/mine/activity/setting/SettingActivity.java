/*
 * Runs the profile settings screen: on bind it fills the cache size, version text, avatar,
 * nickname, signature and auth icon from UserComm.userInfo, then wires the two text fields so that
 * pressing Enter or leaving a field sends the new value to SettingPresenter. Clicks on the bound
 * rows open other screens, clear the cache, check for an app update or log out. An avatar change
 * goes through a storage permission request, the picture selector, onActivityResult, the
 * presenter's upload and finally updateInfoSuccess, which redraws the header and writes the change
 * back through UserComm.SetUserInfo. The presenter must have this view set in createPresenter
 * before any of its results can come back.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.MainActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.AddressActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.SettingContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.SettingPresenter;
import com.quavifen.dianshangsjianghu.util.CleanCacheHelper;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.updateApp.AppUpdateManager;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * Across this class the update flag picks the profile field: 1 is the nickname, 2 the signature
 * and 3 the avatar, matching the branches in updateInfoSuccess.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View, View.OnClickListener {
    @BindView(R.id.tv_setting_clear)
    TextView tvCacheNum;
    @BindView(R.id.tv_setting_version)
    TextView tvVersion;
    @BindView(R.id.riv_setting_header)
    RoundedImageView rivHeader;
    @BindView(R.id.ed_setting_name)
    EditText edName;
    @BindView(R.id.tv_setting_intro)
    EditText edIntro;

    /**
     * Holds the last result from the picture selector; it is replaced on each successful pick in
     * onActivityResult, and only its first entry is used.
     */
    private List<LocalMedia> mSelected;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;


    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.mine3_bt7_title_str));
        // The cache size is read once here; the clear-cache dialog reads it again after clearing
        // so the label shows the new total.
        tvCacheNum.setText(CleanCacheHelper.getTotalCacheSize(this));
        tvVersion.setText("v" + "1.0.1");
        UserInfo userInfo = UserComm.userInfo;
        // With no cached user info the profile views keep their layout defaults and no edit
        // listeners are attached, so nickname and signature edits are never sent.
        if (userInfo != null) {
            GlideUtils.toImgHeader(StringUtil.isFullDef(userInfo.getAvatar(), ""), rivHeader);
            edIntro.setText(StringUtil.isFullDef(userInfo.getSignature(), ""));
            edName.setText(StringUtil.isFullDef(userInfo.getNickname()));
            setSumbitInfo();
            SetAuthIcon.setAuthIcon(StringUtil.isFullDef(userInfo.is_auth()),ivAuth);
        }

    }

    /**
     * Gives each field two triggers, the Enter key and loss of focus. Both read the current text
     * and skip the request when it is null or empty, so emptying a field never blanks the stored
     * nickname or signature.
     */
    private void setSumbitInfo() {
        //昵称
        edName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event, as on an IME action button with no key event, returns false so the
                // default handling runs. Both ACTION_DOWN and ACTION_UP of Enter are consumed, but
                // only UP acts, so one key press sends one update from this listener.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        String name = edName.getText().toString();
                        if (!StringUtil.isNullOrEmpty(name)) {
                            mPresenter.updateInfo(1, name, "");
                        }
                        // Clearing focus also makes the focus listener below run with hasFocus
                        // false, which reads the text again.
                        edName.clearFocus();
                    }
                    return true;//action处理完成
                }
                return false;
            }
        });
        //签名
        edIntro.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same Enter handling as the nickname field, sent with flag 2 for the signature.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        String name = edIntro.getText().toString();
                        if (!StringUtil.isNullOrEmpty(name)) {
                            mPresenter.updateInfo(2, name, "");
                        }
                        edIntro.clearFocus();
                    }
                    return true;//action处理完成
                }
                return false;
            }
        });

        //监听EditText失去焦点，同时做些相应的操作
        edName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the change to unfocused sends the nickname; gaining focus does nothing.
                if (!hasFocus) {
                    //失去焦点
                    String name = edName.getText().toString();
                    if (!StringUtil.isNullOrEmpty(name)) {
                        mPresenter.updateInfo(1, name, "");
                    }
                }
            }
        });
        edIntro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    String name = edIntro.getText().toString();
                    if (!StringUtil.isNullOrEmpty(name)) {
                        mPresenter.updateInfo(2, name, "");
                    }
                }
            }
        });
    }


    @Override
    protected void createPresenter() {
        // Gives the presenter this activity as its view, so that its results can come back through
        // the SettingContract.View callbacks below.
        mPresenter.setView(this);
    }


    @Override
    @OnClick({R.id.lin_setting_header, R.id.tv_setting_blacklist, R.id.tv_setting_bind, R.id.tv_setting_password_reset, R.id.tv_setting_trade_password, R.id.tv_setting_cancellation, R.id.tv_setting_about, R.id.lin_setting_clear, R.id.lin_setting_version, R.id.tv_setting_out_land, R.id.tv_setting_address, R.id.tv_setting_contact_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_setting_header://头像设置
                // Request 1 makes photo() open images only and is also the request code that
                // onActivityResult handles.
                setImage(1);

                break;
            case R.id.tv_setting_blacklist://黑名单
                startActivity(BlackListActivity.class);
                break;
            case R.id.tv_setting_bind://账号绑定
                startActivity(AccountBindActivity.class);
                break;
            case R.id.tv_setting_password_reset://修改登录密码
                startActivity(ResetPasswordActivity.class);
                break;
            case R.id.tv_setting_trade_password://修改交易密码
                startActivity(TradePasswordActivity.class);
                break;
            case R.id.tv_setting_cancellation://注销账号
                // CancellationActivity receives an int extra "flag" set to 1.
                Bundle b = new Bundle();
                b.putInt("flag", 1);
                startActivity(CancellationActivity.class, b);
                break;
            case R.id.tv_setting_about://关于我们
                startActivity(AboutActivity.class);
                break;
            case R.id.lin_setting_clear://清除缓存
                CommonDialog dialog = new CommonDialog(this);
                dialog.content(getString(R.string.is_clear_cache_str));
                dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Clears the cache, confirms with a toast, closes the dialog, then reads
                        // the size again so the row shows the new total.
                        CleanCacheHelper.clearAllCache(mContext);
                        ToastUtil.showShort(getString(R.string.clear_success_str));
                        dialog.dismiss();
                        tvCacheNum.setText(CleanCacheHelper.getTotalCacheSize(SettingActivity.this));
                    }
                });
                dialog.show();
                break;
            case R.id.lin_setting_version://检测新版更新
                // The matching view callbacks in this class are updateAppSuccess and
                // updateNoUpdate.
                mPresenter.updateApp();
                break;
            case R.id.tv_setting_out_land://退出登录
                // The presenter's logout call forgets the login once its request has gone with the
                // token; then MainActivity, then refresh event code 1 on the bus.
                mPresenter.logout();
                startActivity(MainActivity.class);
                RxBus.getDefault().post(new RefreshEvent<>(1, null));
                break;
            case R.id.tv_setting_address://收货地址
                startActivity(AddressActivity.class);
                break;
            case R.id.tv_setting_contact_phone:
                startActivity(ContactTypeActivity.class);
                break;
        }
    }

    /**
     * View callback with an uploaded avatar's key and path; forwarding them with flag 3 makes the
     * key the new avatar value.
     */
    @Override
    public void updatePhoto(File file, String key, String path) {
        //上传头像
        mPresenter.updateInfo(3, key, path);
    }

    @Override
    public void updateInfoSuccess(int flag, String key) {
        UserInfo userInfo = UserComm.userInfo;
        // The header image is redrawn from the key before the null check, so the avatar changes on
        // screen even when no user info is cached; the stored profile changes only when userInfo
        // exists.
        if (flag == 3) {
            GlideUtils.toImgHeader(key, rivHeader);
        }
        if (userInfo == null) {
            return;
        }
        if (flag == 3) {
            userInfo.setAvatar(key);
        } else if (flag == 1) {
            userInfo.setNickname(key);

        } else if (flag == 2) {
            userInfo.setSignature(key);
        }
        // The changed object is written back through UserComm.SetUserInfo; a flag other than 1, 2
        // or 3 stores it unchanged.
        UserComm.SetUserInfo(userInfo);
    }

    @Override
    public void updateAppSuccess(String url, String name, String size, boolean isFills) {
        // Only the constructor is called and the instance is not kept here. Its argument order
        // differs from this method's: size comes before name.
        new AppUpdateManager(this, url, size, name, isFills);
    }

    @Override
    public void updateNoUpdate() {
        //已经是最新版本
        ToastUtil.showShort(getString(R.string.no_update_str));
    }

    /**
     * 发送刷新事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy with event code 2 and no payload each time this screen
        // closes, including after logout.
        RxBus.getDefault().post(new RefreshEvent<>(2, null));
    }

    /**
     * 设置图片方法
     */
    private void setImage(int request) {
        // Asks for WRITE_EXTERNAL_STORAGE before opening the gallery: granted opens
        // photo(request), denied shows a toast, and onError and onComplete do nothing.
        new RxPermissions(SettingActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    photo(request);//打开相册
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
     * 去相机相册
     */
    private void photo(int type) {
        // Maps request to a media type: 1 gives images, 2 gives video, and any other value keeps
        // 0. The same value goes to forResult as the request code, so setImage(1) comes back in
        // onActivityResult as requestCode 1.
        int mType = 0;
        if (type == 1) {
            mType = PictureMimeType.ofImage();
        } else if (type == 2) {
            mType = PictureMimeType.ofVideo();
        }
        PictureSelector.create(this)
                .openGallery(mType)
                .imageSpanCount(4)
                .hideBottomControls(true)
                .selectionMode(2)
                .previewImage(true)//是否可预览图片
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true)
                .sizeMultiplier(0.5f)//glide 加载图片大小0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(100)// 裁剪压缩质量 默认100
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .cropWH(400, 400)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .maxSelectNum(1)// 可选择图片的数量
                .forResult(type);//结果回调activity  requestCode
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks that return any result code other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //相册回调
                case 1:
                    if (mSelected != null) {
                        mSelected.clear();
                    }
                    // 图片选择结果回调
                    mSelected = PictureSelector.obtainMultipleResult(data);
                    if (mSelected != null) {
                        // photo() allows one item and turns compression on, so the first entry's
                        // compressed path is the file that gets uploaded.
                        File file = new File(mSelected.get(0).getCompressPath());
                        if (requestCode == 1) {
                            //上传头像
                            mPresenter.updatePhoto(file);
                        }
                    }

                    break;
            }

        }
    }
}
