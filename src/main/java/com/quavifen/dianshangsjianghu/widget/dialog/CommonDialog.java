/*
 * Shows a two-button prompt with a title, an optional message and configurable button labels,
 * built by chaining setters before display. The setters only store values in fields. onCreateView
 * inflates the layout and wires the buttons, and setUiBeforShow copies the stored values into
 * those views, so a setter takes effect only if called before that copy. Neither button closes the
 * dialog itself: each click goes to the OnCallBack registered with setOnCallBack, and with none
 * registered a click does nothing.
 */
package com.quavifen.dianshangsjianghu.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.flyco.dialog.widget.base.BaseDialog;

public class CommonDialog extends BaseDialog {


    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView mContent;
    private TextView mTitle;
    private String title = "";
    private String content;
    private int style = 0;
    /**
     * leftContent labels the confirm button and rightContent the cancel button, whatever left and
     * right suggest; setUiBeforShow applies them that way.
     */
    private String leftContent = "确定";
    private String rightContent = "取消";

    public CommonDialog(Context context) {
        super(context);

    }

    @Override
    public View onCreateView() {
        // Asks the base dialog for a width of 0.75 of the reference width it measures against.
        widthScale(0.75f);
        View inflate = View.inflate(mContext, R.layout.dialog_norm, null);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        tvConfirm = inflate.findViewById(R.id.tvConfirm);
        mContent = inflate.findViewById(R.id.mContent);
        mTitle = inflate.findViewById(R.id.mTitle);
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
        // Relies on onCreateView having run first, since every view field is null until then.
        mTitle.setText(title);
        // An empty or null message removes the content view with GONE, so the title and buttons
        // close up without a blank gap.
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
            mContent.setVisibility(View.VISIBLE);
        } else {
            mContent.setVisibility(View.GONE);
        }

        if (!StringUtil.isNullOrEmpty(title)) {
            if (mTitle != null) {
                mTitle.setVisibility(View.VISIBLE);
            }
        }
        tvCancel.setText(rightContent);
        tvConfirm.setText(leftContent);
        // Only style 1 changes anything: both buttons get the same blue rounded background. Any
        // other value, including the default 0, keeps the layout's backgrounds.
        if (style == 1) {
            tvCancel.setBackgroundResource(R.drawable.shape_blue_20_rec);
            tvConfirm.setBackgroundResource(R.drawable.shape_blue_20_rec);
        }
    }

    /**
     * 样式
     *
     * @param style
     * @return
     */
    public CommonDialog style(int style) {
        this.style = style;
        return this;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public CommonDialog title(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置提示文字
     *
     * @param content
     * @return
     */
    public CommonDialog content(String content) {
        this.content = content;
        return this;
    }


    /**
     * 设置左边文字
     *
     * @param leftContent
     * @return
     */
    public CommonDialog leftContent(String leftContent) {
        this.leftContent = leftContent;
        return this;
    }


    /**
     * 设置右边文字
     *
     * @param rightContent
     * @return
     */
    public CommonDialog rightContent(String rightContent) {
        this.rightContent = rightContent;
        return this;
    }


    public CommonDialog setCancelableFlag(boolean cancelableFlag) {
        setCancelable(cancelableFlag);
        return this;
    }

    public CommonDialog setCanceledOnTouchOutsideFlag(boolean canceledOnTouchOutsideFlag) {
        setCanceledOnTouchOutside(canceledOnTouchOutsideFlag);
        return this;
    }

    /**
     * Package-visible and read at click time, so it can be set or replaced even after the dialog
     * is shown.
     */
    OnCallBack callBack;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onConfirm();

        void onCancel();
    }
}
