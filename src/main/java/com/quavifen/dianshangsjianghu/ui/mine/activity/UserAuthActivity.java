/*
 * Collects a personal or company certification and sends it, or shows one already sent. bindView
 * starts from an empty personal form, locks it for certified users and, for any state but "0",
 * loads the sent data into getAuthInfoSuccess. Each picture slot is filled by asking for storage
 * permission, picking with the slot as request code and uploading through the presenter, whose
 * reply in updatePhoto stores the image id. Submit validates the form and the agreement.
 * onSysConfig then either hands everything to ConfirmPayActivity or calls auth, and authSuccess
 * closes the screen.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.AuthBean;
import com.quavifen.dianshangsjianghu.bean.AuthImg;
import com.quavifen.dianshangsjianghu.bean.OrderIdBean;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.WebActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.UserAuthContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.UserAuthPresenter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.popupwindow.ProtocolPopupView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * Certification screen, personal (type "1": name, ID number, both sides of the ID card) or company
 * (type "2": company name, credit code, business licence). The "auth" extra is the user's
 * certification state: "0" none, "1" personal and "2" company done (shown read-only), "4" refused
 * (shown with the reason, and may be sent again). Submitting asks the system config for the fee:
 * with a fee the form goes on to ConfirmPayActivity (source "1"), which pays, sends it and closes
 * this screen through {@link #instanse}; without one it is sent here.
 */
public class UserAuthActivity extends BaseActivity<UserAuthPresenter> implements UserAuthContract.View, View.OnClickListener {

    /** The open certification screen, for ConfirmPayActivity to close after a paid submission. */
    public static UserAuthActivity instanse;

    /** Agreement type of the certification agreement at /api/protocol (AppConfig.agreementTitle[3]). */
    private static final String AGREEMENT_TYPE = "3";

    @BindView(R.id.rb_user_auth_type1)
    RadioButton rbType1;
    @BindView(R.id.rb_user_auth_type2)
    RadioButton rbType2;
    @BindView(R.id.tv_user_auth_info1_str)
    TextView tvInfo1Str;
    @BindView(R.id.tv_user_auth_info2_str)
    TextView tvInfo2Str;
    @BindView(R.id.ed_user_auth_info1)
    EditText edInfo1;
    @BindView(R.id.ed_user_auth_info2)
    EditText edInfo2;
    @BindView(R.id.ed_user_auth_phone)
    EditText edPhone;
    @BindView(R.id.iv_user_auth_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_user_auth_pic2)
    ImageView ivPic2;
    @BindView(R.id.tv_user_auth_pic1_tip)
    TextView tvPic1Tip;
    @BindView(R.id.tv_user_auth_pic2_tip)
    TextView tvPic2Tip;
    @BindView(R.id.tv_user_auth_sumbit)
    TextView tvSumbit;
    @BindView(R.id.cb_user_auth_agreement)
    CheckBox cbAgreement;
    /**
     * The two picture areas take the picking taps. setEditable disables them, and onClick also
     * checks mEditable before it picks.
     */
    @BindView(R.id.lin_user_auth_pic1)
    LinearLayout linPic1;
    @BindView(R.id.lin_user_auth_pic2)
    LinearLayout linPic2;
    /**
     * Remove buttons, visible only on a filled slot of an editable form (showPic, clearPic,
     * setEditable).
     */
    @BindView(R.id.iv_user_auth_pic1_close)
    ImageView ivClose1;
    @BindView(R.id.iv_user_auth_pic2_close)
    ImageView ivClose2;
    /**
     * Hidden at start; getAuthInfoSuccess shows it with the refusal reason or with the done
     * message.
     */
    @BindView(R.id.tv_user_auth_tip)
    TextView tvTip;
    /**
     * The agreement row, hidden together with the submit button when the form is read-only.
     */
    @BindView(R.id.lin_user_auth_agreement)
    LinearLayout linBottom;

    private String mAuth = "0";
    /** "1" personal, "2" company. */
    private String mType = "1";
    /** Uploaded image ids: ID front or business licence, and ID back. "" while none. */
    private String mImg1Id = "";
    private String mImg2Id = "";
    /** Whether the form can be edited and sent (not once certified). */
    private boolean mEditable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_auth;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra counts as "0", an uncertified user: the form stays editable and nothing
        // is loaded.
        mAuth = extras.getString("auth", "0");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        // Set here and cleared in onDestroy only while it still points at this screen, so an older
        // screen destroyed after a newer one opened does not wipe the newer reference.
        instanse = this;
        setTitle(getString(R.string.user_auth_title_str));
        tvTip.setVisibility(View.GONE);
        // The start state before any loaded data: personal fields, both slots empty with their
        // tips shown, and no image ids.
        setType("1");
        clearPic(1);
        clearPic(2);
        // Certified users see what they sent, read-only. A refused one sees it with the reason.
        if (mAuth.equals("1") || mAuth.equals("2")) {
            // This runs before getAuthInfo is asked for, so when the pictures arrive showPic
            // already sees mEditable as false and keeps their remove buttons hidden. Any other
            // state, "4" included, keeps the form editable.
            setEditable(false);
        }
        if (!mAuth.equals("0")) {
            mPresenter.getAuthInfo();
        }
    }

    @Override
    protected void onDestroy() {
        if (instanse == this) {
            instanse = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the fields of a type: the labels, hints and the second picture, which only the personal
     * type has.
     */
    private void setType(String type) {
        mType = type;
        // Any type but "1" is shown as company. setType does not touch the pictures; the radio
        // handler clears them itself when the type changes.
        boolean personal = type.equals("1");
        rbType1.setChecked(personal);
        rbType2.setChecked(!personal);
        tvInfo1Str.setText(getString(personal ? R.string.user_auth_name1_str : R.string.user_auth_name2_str));
        tvInfo2Str.setText(getString(personal ? R.string.user_auth_number1_str : R.string.user_auth_number2_str));
        edInfo1.setHint(getString(personal ? R.string.user_auth_name1_hint_str : R.string.user_auth_name2_hint_str));
        edInfo2.setHint(getString(personal ? R.string.user_auth_number1_hint_str : R.string.user_auth_number2_hint_str));
        tvPic1Tip.setText(getString(personal ? R.string.user_auth_pic1_str : R.string.user_auth_pic3_str));
        tvPic2Tip.setText(getString(R.string.user_auth_pic2_str));
        // Hiding the second slot for a company matches toSumbit, which then asks only for mImg1Id.
        linPic2.setVisibility(personal ? View.VISIBLE : View.GONE);
    }

    private void setEditable(boolean editable) {
        // setEditable(true) does not show the remove buttons that setEditable(false) hid; only
        // showPic brings one back.
        mEditable = editable;
        rbType1.setEnabled(editable);
        rbType2.setEnabled(editable);
        edInfo1.setEnabled(editable);
        edInfo2.setEnabled(editable);
        edPhone.setEnabled(editable);
        linPic1.setEnabled(editable);
        linPic2.setEnabled(editable);
        tvSumbit.setVisibility(editable ? View.VISIBLE : View.GONE);
        linBottom.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (!editable) {
            ivClose1.setVisibility(View.GONE);
            ivClose2.setVisibility(View.GONE);
        }
    }

    /** Shows a picture in slot 1 or 2, with its remove button while the form is editable. */
    private void showPic(int slot, String url, String imageId) {
        // Any slot other than 1 acts on slot 2.
        ImageView iv = slot == 1 ? ivPic1 : ivPic2;
        ImageView close = slot == 1 ? ivClose1 : ivClose2;
        TextView tip = slot == 1 ? tvPic1Tip : tvPic2Tip;
        if (slot == 1) {
            mImg1Id = imageId;
        } else {
            mImg2Id = imageId;
        }
        GlideUtils.toImg(url, iv, R.mipmap.def_pic_icon);
        tip.setVisibility(View.GONE);
        // The image id is stored before the image is loaded, so the slot counts as filled for
        // toSumbit at once.
        close.setVisibility(mEditable ? View.VISIBLE : View.GONE);
    }

    private void clearPic(int slot) {
        ImageView iv = slot == 1 ? ivPic1 : ivPic2;
        ImageView close = slot == 1 ? ivClose1 : ivClose2;
        TextView tip = slot == 1 ? tvPic1Tip : tvPic2Tip;
        if (slot == 1) {
            mImg1Id = "";
        } else {
            mImg2Id = "";
        }
        iv.setImageResource(R.mipmap.def_pic_icon);
        tip.setVisibility(View.VISIBLE);
        close.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.rb_user_auth_type1, R.id.rb_user_auth_type2, R.id.tv_user_auth_sumbit, R.id.lin_user_auth_pic1,
            R.id.lin_user_auth_pic2, R.id.iv_user_auth_pic1_close, R.id.iv_user_auth_pic2_close, R.id.tv_user_auth_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_user_auth_type1:
            case R.id.rb_user_auth_type2:
                // A read-only form ignores type taps, so a certified type cannot be switched by
                // tapping.
                if (!mEditable) {
                    return;
                }
                String type = view.getId() == R.id.rb_user_auth_type1 ? "1" : "2";
                // Pictures belong to one type, so changing the type drops them.
                if (!type.equals(mType)) {
                    clearPic(1);
                    clearPic(2);
                }
                // setType runs even for the same type, setting both radio buttons back in step.
                setType(type);
                break;
            case R.id.lin_user_auth_pic1:
                if (mEditable) {
                    setImage(1);
                }
                break;
            case R.id.lin_user_auth_pic2:
                if (mEditable) {
                    setImage(2);
                }
                break;
            // There is no mEditable check here because these buttons are only visible on an
            // editable form.
            case R.id.iv_user_auth_pic1_close:
                clearPic(1);
                break;
            case R.id.iv_user_auth_pic2_close:
                clearPic(2);
                break;
            case R.id.tv_user_auth_agreement:
                // The page url comes back in getWebSuccess, which opens it.
                mPresenter.getWeb(AGREEMENT_TYPE);
                break;
            case R.id.tv_user_auth_sumbit:
                toSumbit();
                break;
        }
    }

    /**
     * Checks the form; then, with the agreement accepted, asks for the fee (onSysConfig goes on).
     * Without it the agreement popup asks first.
     */
    private void toSumbit() {
        boolean personal = mType.equals("1");
        // The two info checks come first and toast the field's current hint, so the message
        // matches the type that setType last set.
        if (StringUtil.isNullOrEmpty(edInfo1.getText().toString().trim())) {
            ToastUtil.showShort(edInfo1.getHint().toString());
            return;
        }
        if (StringUtil.isNullOrEmpty(edInfo2.getText().toString().trim())) {
            ToastUtil.showShort(edInfo2.getHint().toString());
            return;
        }
        String phone = edPhone.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(phone)) {
            ToastUtil.showShort(getString(R.string.input_phone_hint_str));
            return;
        }
        // An entry must be exactly 11 characters before isMobileNumber is asked; a 10-digit entry
        // already fails on the length.
        if (phone.length() != 11 || !StringUtil.isMobileNumber(phone)) {
            ToastUtil.showShort(getString(R.string.phone_error2_str));
            return;
        }
        // A person needs both ID sides and a company only the licence in slot 1; the toast says
        // which is missing.
        if (StringUtil.isNullOrEmpty(mImg1Id) || (personal && StringUtil.isNullOrEmpty(mImg2Id))) {
            ToastUtil.showShort(getString(personal ? R.string.user_auth_pic_null1_str : R.string.user_auth_pic_null2_str));
            return;
        }
        if (!cbAgreement.isChecked()) {
            showProtocol();
            return;
        }
        // With everything valid, the config reply in onSysConfig decides between paying and
        // sending.
        mPresenter.sysConfig();
    }

    /** Agreeing ticks the box and goes on with the submission; "look" opens the agreement. */
    private void showProtocol() {
        final ProtocolPopupView popupView = new ProtocolPopupView(this);
        popupView.setmCallBack(new ProtocolPopupView.Callback() {
            @Override
            public void callback(boolean agree) {
                // Agreeing ticks the box and runs toSumbit again, which re-checks the form and now
                // passes the agreement test; refusing only closes the popup.
                popupView.dismiss();
                if (agree) {
                    cbAgreement.setChecked(true);
                    toSumbit();
                }
            }

            @Override
            public void look() {
                // Opening the agreement leaves the popup open.
                mPresenter.getWeb(AGREEMENT_TYPE);
            }
        });
        new XPopup.Builder(this).asCustom(popupView).show();
    }

    /**
     * The fee decides the way: attest_cost above 0 goes to ConfirmPayActivity, anything else
     * (empty, "0", "0.00") sends the form at once.
     */
    @Override
    public void onSysConfig(SysConfigBean bean) {
        // The fields are read again here, when the config reply arrives, not at the moment submit
        // was tapped.
        String name = edInfo1.getText().toString().trim();
        String number = edInfo2.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String cost = StringUtil.isFullDef(bean.getAttest_cost(), "0");
        double fee;
        try {
            // A value that does not parse counts as free: "abc" throws, fee becomes 0 and the form
            // is sent here, while "9.9" gives 9.9 and goes to payment.
            fee = Double.parseDouble(cost);
        } catch (NumberFormatException e) {
            fee = 0;
        }
        if (fee > 0) {
            // For a company the licence goes as id_cardz: ConfirmPayActivity sends that value as
            // busin_lice too.
            Bundle bundle = new Bundle();
            bundle.putString("source", "1");
            bundle.putString("type", mType);
            bundle.putString("name", name);
            bundle.putString("id_number", number);
            bundle.putString("phone", phone);
            bundle.putString("id_cardz", mImg1Id);
            bundle.putString("id_cardf", mType.equals("1") ? mImg2Id : "");
            // price is the config string as received, e.g. "9.9", not the parsed double.
            bundle.putString("price", cost);
            startActivity(ConfirmPayActivity.class, bundle);
        } else {
            // A company sends "" as the second picture here too. Success returns through
            // authSuccess.
            mPresenter.auth(mType, name, number, phone, mImg1Id, mType.equals("1") ? mImg2Id : "");
        }
    }

    /**
     * type is the slot that onActivityResult passed to the presenter as the request code.
     */
    @Override
    public void updatePhoto(File file, String url, int type, String filePath) {
        // The fourth value is the uploaded image's id.
        showPic(type, url, filePath);
    }

    @Override
    public void authSuccess(OrderIdBean orderIdBean) {
        ToastUtil.showShort(getString(R.string.user_auth_success_str));
        // Posts a RefreshEvent with code 2 on RxBus before closing, for screens that listen for
        // it.
        RxBus.getDefault().post(new RefreshEvent<>(2, null));
        finish();
    }

    @Override
    public void getAuthInfoSuccess(AuthBean authBean) {
        // Any type but "2" loads as personal: "" becomes "1", and so does "3".
        String type = StringUtil.isFullDef(authBean.getType(), "1");
        setType(type.equals("2") ? "2" : "1");
        edInfo1.setText(StringUtil.isFullDef(authBean.getName(), ""));
        edInfo2.setText(StringUtil.isFullDef(authBean.getId_number(), ""));
        edPhone.setText(StringUtil.isFullDef(authBean.getPhone(), ""));
        // The choice goes by mType, which setType has just set, so a company loads only busin_lice
        // into slot 1.
        if (mType.equals("1")) {
            setPic(1, authBean.getId_cardz());
            setPic(2, authBean.getId_cardf());
        } else {
            setPic(1, authBean.getBusin_lice());
        }
        // A refused form keeps mEditable true, so its loaded pictures show remove buttons and can
        // be replaced. Other editable states show no tip.
        if (mAuth.equals("4")) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(getString(R.string.user_auth_refuse_str) + StringUtil.isFullDef(authBean.getRefuse_reason(), ""));
        } else if (!mEditable) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(getString(R.string.user_auth_done_str));
        }
    }

    private void setPic(int slot, AuthImg img) {
        // Images without an id are skipped, so that slot stays empty and must be picked again
        // before submitting.
        if (img != null && !StringUtil.isNullOrEmpty(img.getImage_id())) {
            showPic(slot, StringUtil.isFullDef(img.getUrl(), ""), img.getImage_id());
        }
    }

    @Override
    public void getWebSuccess(String value, String title) {
        // The presenter hands back the type sent and the page url.
        Bundle bundle = new Bundle();
        // value indexes AppConfig.agreementTitle, with 3 given to getInt as the default;
        // AGREEMENT_TYPE "3" picks index 3.
        bundle.putString("title", AppConfig.agreementTitle[StringUtil.getInt(value, 3)]);
        bundle.putString("url", title);
        startActivity(WebActivity.class, bundle);
    }

    /** The gallery opens once the storage permission is granted. */
    private void setImage(int slot) {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // slot is captured, so this permission request opens the picker for the slot
                    // that was tapped.
                    photo(slot);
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

    /** One compressed image; the slot (1 or 2) is the request code. */
    private void photo(int slot) {
        // Passing the slot as the request code is what tells onActivityResult which slot the image
        // is for.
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
                .forResult(slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are picture results; any other code, or a cancelled pick, is
        // ignored.
        if (resultCode != Activity.RESULT_OK || (requestCode != 1 && requestCode != 2)) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        if (selected != null && selected.size() > 0) {
            // The first item's compressed file is uploaded with the request code as its slot, and
            // the reply reaches updatePhoto.
            mPresenter.updatePhoto(new File(selected.get(0).getCompressPath()), requestCode);
        }
    }
}
