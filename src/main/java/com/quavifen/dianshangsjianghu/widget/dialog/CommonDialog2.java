/*
 * Collects a short text and a cover picture in a dialog and hands both to a callback only when
 * they pass validation. Tapping the cover area asks the OnCallBack for a picture through onPic;
 * the caller then reports the result with setPic, which swaps the placeholder for a preview. The
 * confirm button checks the typed text and the stored picture path, shows a toast and stays open
 * on the first failure, and otherwise calls onConfirm and dismisses. Title and button labels are
 * stored by setters and applied in setUiBeforShow, with leftContent on confirm and rightContent on
 * cancel.
 */
package com.quavifen.dianshangsjianghu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.flyco.dialog.widget.base.BaseDialog;

import java.io.File;

public class CommonDialog2 extends BaseDialog {


    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView mTitle;
    private String title = "";
    private String content;

    private String leftContent = "确定";
    private String rightContent = "取消";
    private RelativeLayout relCover;
    private ImageView ivCover;
    private EditText edContent;
    private File mFile;
    /**
     * Path of the chosen cover; it stays empty until setPic runs, and that empty value is what
     * makes confirm reject the input.
     */
    private String mPic = "";

    public CommonDialog2(Context context) {
        super(context);

    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        View inflate = View.inflate(mContext, R.layout.dialog_norm2, null);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        tvConfirm = inflate.findViewById(R.id.tvConfirm);
        edContent = inflate.findViewById(R.id.ed_content);
        mTitle = inflate.findViewById(R.id.mTitle);
        relCover = inflate.findViewById(R.id.rel_dialog_norm2_cover);
        ivCover = inflate.findViewById(R.id.iv_dialog_norm2_cover);
        // Both the placeholder area and the preview image request a picture, so a cover already
        // chosen can be replaced.
        relCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onPic();
                }
            }
        });
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onPic();
                }
            }
        });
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
                // Without a callback every check is skipped and the click just dismisses the
                // dialog.
                if (callBack != null) {
                    String s = edContent.getText().toString();
                    // Checks run in a fixed order and only the first failure is reported: empty
                    // text, missing cover, then length. For example, a four-character text with a
                    // cover fails the under-five check, a 31-character text fails the over-thirty
                    // check, and 5 to 30 characters pass.
                    if (StringUtil.isNullOrEmpty(s)) {
                        ToastUtil.showShort(App.getAppResources().getString(R.string.new_column_hint_str));
                        return;
                    }
                    if(StringUtil.isNullOrEmpty(mPic)){
                        ToastUtil.showShort(App.getAppResources().getString(R.string.new_column_cover_str));
                        return;
                    }
                    if (s.length() < 5) {
                        ToastUtil.showShort(getContext().getResources().getString(R.string.error_column1_str));
                        return;
                    }
                    if (s.length() > 30) {
                        ToastUtil.showShort(getContext().getResources().getString(R.string.error_column2_str));
                        return;
                    }
                    callBack.onConfirm(s, mPic);
                }
                // Reached only after onConfirm has been called or when no callback is set; each
                // failed check returns before this.
                dismiss();
            }
        });
        return inflate;

    }

    /**
     * Must be called after onCreateView, because it touches relCover and ivCover, which are null
     * before the view is built. The path is kept for onConfirm, while the File is what GlideUtils
     * loads into the preview.
     */
    public void setPic(String path, File file) {
        mPic = path;
        mFile = file;
        relCover.setVisibility(View.GONE);
        ivCover.setVisibility(View.VISIBLE);
        GlideUtils.toImg(mFile, ivCover, R.mipmap.def_pic_icon);
    }

    @Override
    public void setUiBeforShow() {
        mTitle.setText(title);
        if (!StringUtil.isNullOrEmpty(title)) {
            if (mTitle != null) {
                mTitle.setVisibility(View.VISIBLE);
            }
        }
        tvCancel.setText(rightContent);
        tvConfirm.setText(leftContent);
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public CommonDialog2 title(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置提示文字
     *
     * @param content
     * @return
     */
    public CommonDialog2 content(String content) {
        this.content = content;
        return this;
    }


    /**
     * 设置左边文字
     *
     * @param leftContent
     * @return
     */
    public CommonDialog2 leftContent(String leftContent) {
        this.leftContent = leftContent;
        return this;
    }


    /**
     * 设置右边文字
     *
     * @param rightContent
     * @return
     */
    public CommonDialog2 rightContent(String rightContent) {
        this.rightContent = rightContent;
        return this;
    }


    public CommonDialog2 setCancelableFlag(boolean cancelableFlag) {
        setCancelable(cancelableFlag);
        return this;
    }

    public CommonDialog2 setCanceledOnTouchOutsideFlag(boolean canceledOnTouchOutsideFlag) {
        setCanceledOnTouchOutside(canceledOnTouchOutsideFlag);
        return this;
    }

    OnCallBack callBack;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onConfirm(String str, String mPic);

        void onPic();

        void onCancel();
    }
}
