/*
 * Presents an update notice with a version string, release text and confirm and cancel buttons,
 * and can force the update by hiding cancel. Builder methods store values that setUiBeforShow
 * writes into the views created by onCreateView. Both buttons only forward the click to the
 * registered OnCallBack, leaving dismissal to it.
 */
package com.quavifen.dianshangsjianghu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CommonUpdateDialog extends BaseDialog {


    private TextView tvCancel;
    private TextView tvConfirm;
    private String mVersion = "";
    private boolean mIsMandatory = false;
    private String mContent = "";
    private TextView tvVersion;
    private TextView tvContent;

    public CommonUpdateDialog(Context context) {
        super(context);

    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        View inflate = View.inflate(mContext, R.layout.dialog_update_norm, null);
        tvCancel = inflate.findViewById(R.id.tv_update_cancle);
        tvConfirm = inflate.findViewById(R.id.tv_update_confirm);
        tvVersion = inflate.findViewById(R.id.tv_update_version);
        tvContent = inflate.findViewById(R.id.tv_update_content);
        // Touching outside never cancels this dialog; because this runs when the view is built, a
        // caller's earlier setting of the same flag is overridden.
        setCanceledOnTouchOutside(false);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onConfirm();
                }
            }
        });
        return inflate;

    }

    @Override
    public void setUiBeforShow() {
        tvVersion.setText(mVersion);
        tvContent.setText(mContent);
        // A mandatory update removes the cancel button with GONE; false leaves it as the layout
        // declares it rather than making it visible again.
        if (mIsMandatory) {
            tvCancel.setVisibility(View.GONE);
        }
    }

    public CommonUpdateDialog version(String version) {
        mVersion = version;
        return this;
    }

    public CommonUpdateDialog isMandatory(boolean isMandatory) {
        mIsMandatory = isMandatory;
        return this;
    }

    public CommonUpdateDialog content(String content) {
        mContent = content;
        return this;
    }


    OnCallBack callBack;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onConfirm();

        void onCancel();
    }
}
