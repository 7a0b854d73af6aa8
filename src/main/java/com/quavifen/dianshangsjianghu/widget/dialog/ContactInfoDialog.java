/*
 * Shows up to three contact channels, phone, QQ and WeChat, each in its own row with a divider and
 * an action button. Setters store the values; setUiBeforShow then fills the text views and hides
 * every row whose value is null or empty. Home-page mode also hides the QQ and WeChat rows, so
 * only the phone row can remain. The phone button passes the number to the OnCallBack, the QQ and
 * WeChat buttons copy their value and show a toast, and the acknowledge button dismisses the
 * dialog.
 */
package com.quavifen.dianshangsjianghu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.flyco.dialog.widget.base.BaseDialog;

public class ContactInfoDialog extends BaseDialog {

    private TextView tvPhone;
    private TextView tvQQ;
    private TextView tvWX;
    private String phone = "";
    private String qq = "";
    private String wx = "";
    private LinearLayout linQQ;
    private LinearLayout linWx;
    private LinearLayout linPhone;
    /**
     * When true, setUiBeforShow hides the QQ and WeChat rows and their dividers even if those
     * values are set.
     */
    private boolean mIsHomePage = false;
    private View viewQq;
    private View viewWx;
    private View viewPhone;

    public ContactInfoDialog(Context context) {
        super(context);

    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        View inflate = View.inflate(mContext, R.layout.dialog_contact_info, null);

        TextView tvKnow = inflate.findViewById(R.id.tv_dialog_contact_know);
        tvPhone = inflate.findViewById(R.id.tv_dialog_contact_phone);
        tvQQ = inflate.findViewById(R.id.tv_dialog_contact_qq);
        tvWX = inflate.findViewById(R.id.tv_dialog_contact_wx);
        TextView tvPhoneBt = inflate.findViewById(R.id.tv_dialog_contact_phone_bt);
        TextView tvQqBt = inflate.findViewById(R.id.tv_dialog_contact_qq_bt);
        TextView tvWxBt = inflate.findViewById(R.id.tv_dialog_contact_wx_bt);
        linQQ = inflate.findViewById(R.id.lin_dialog_contact_info_qq);
        linWx = inflate.findViewById(R.id.lin_dialog_contact_info_wx);
        linPhone = inflate.findViewById(R.id.lin_dialog_contact_info_phone);
        viewQq = inflate.findViewById(R.id.view_dialog_contact_qq);
        viewWx = inflate.findViewById(R.id.view_dialog_contact_wx);
        viewPhone = inflate.findViewById(R.id.view_dialog_contact_phone);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Forwards the stored phone to the callback as it is; what happens next is up to the
        // caller, and without a callback the tap is ignored.
        tvPhoneBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onPhone(phone);
                }
            }
        });
        tvWxBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty WeChat value returns at once, so no copy and no toast happen.
                if (StringUtil.isNullOrEmpty(wx)) {
                    return;
                }
                StringUtil.copyStr(wx);
                ToastUtil.showShort("微信已复制");
            }
        });
        tvQqBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNullOrEmpty(qq)) {
                    return;
                }
                StringUtil.copyStr(qq);
                ToastUtil.showShort("QQ已复制");
            }
        });
        return inflate;

    }

    @Override
    public void setUiBeforShow() {
        tvQQ.setText(qq);
        tvWX.setText(wx);
        tvPhone.setText(phone);
        // Each channel follows the same rule: an empty value writes the placeholder text and hides
        // both the row and its divider, while a set value shows both again.
        if (StringUtil.isNullOrEmpty(qq)) {
            tvQQ.setText("用户未设置联系方式");
            linQQ.setVisibility(View.GONE);
            viewQq.setVisibility(View.GONE);
        } else {
            linQQ.setVisibility(View.VISIBLE);
            viewQq.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNullOrEmpty(wx)) {
            tvWX.setText("用户未设置联系方式");
            linWx.setVisibility(View.GONE);
            viewWx.setVisibility(View.GONE);
        } else {
            linWx.setVisibility(View.VISIBLE);
            viewWx.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNullOrEmpty(phone)) {
            tvPhone.setText("用户未设置联系方式");
            linPhone.setVisibility(View.GONE);
            viewPhone.setVisibility(View.GONE);
        } else {
            linPhone.setVisibility(View.VISIBLE);
            viewPhone.setVisibility(View.VISIBLE);
        }
        // Applied last so it overrides the per-channel choices above; for example, with all three
        // values set, only the phone row and its divider stay visible.
        if(mIsHomePage){
            linQQ.setVisibility(View.GONE);
            linWx.setVisibility(View.GONE);
            viewQq.setVisibility(View.GONE);
            viewWx.setVisibility(View.GONE);
        }
    }

    public ContactInfoDialog setPhone(String str) {
        phone = str;
        return this;
    }

    /**
     * Chainable like the other setters, and like them it must be called before the dialog fills
     * its views to take effect.
     */
    public ContactInfoDialog setHomePage(boolean homePage) {
        mIsHomePage = homePage;
        return this;
    }

    public ContactInfoDialog setWx(String str) {
        wx = str;
        return this;
    }

    public ContactInfoDialog setQq(String str) {
        qq = str;
        return this;
    }

    OnCallBack callBack;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onPhone(String content);
    }
}
