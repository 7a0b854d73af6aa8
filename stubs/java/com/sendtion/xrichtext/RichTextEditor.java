/*
 * Stand-in for XRichText (com.sendtion.xrichtext), which no registry here serves: an editor holding
 * text fields and images in order.
 */
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of blocks: text fields and images, each image with its path and the id the server gave
 * it. It starts with one empty text field. An image is inserted at the cursor of the field that
 * last had focus, splitting that field's text around it; its delete button removes it, tells the
 * delete listener its path, and joins the text fields it separated.
 */
public class RichTextEditor extends ScrollView {

    /** One block of the editor: inputStr for a text field, imagePath and imageId for an image. */
    public static class EditData {
        public String inputStr;
        public String imagePath;
        public String imageId;
    }

    /** Hears the path of each image the user deletes. */
    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    private final LinearLayout mAllLayout;
    private final OnFocusChangeListener mFieldFocusListener;
    private EditText mLastFocusEdit;
    private OnFocusChangeListener mFocusListener;
    private OnRtImageDeleteListener mOnRtImageDeleteListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFieldFocusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLastFocusEdit = (EditText) v;
                }
                if (mFocusListener != null) {
                    mFocusListener.onFocusChange(v, hasFocus);
                }
            }
        };
        mLastFocusEdit = createEditText("");
        mAllLayout.addView(mLastFocusEdit, fieldParams());
    }

    /** The blocks in order, text fields (empty ones too) and images. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child.getTag() instanceof ImageBlock) {
                ImageBlock block = (ImageBlock) child.getTag();
                data.imagePath = block.path;
                data.imageId = block.id;
            } else {
                continue;
            }
            list.add(data);
        }
        return list;
    }

    /** The number of blocks, which is the index that appends a block. */
    public int getLastIndex() {
        return mAllLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = createEditText(text);
        mAllLayout.addView(editText, clamp(index), fieldParams());
        mLastFocusEdit = editText;
    }

    public void addImageViewAtIndex(int index, String imagePath, String imageId) {
        mAllLayout.addView(createImageBlock(imagePath, imageId), clamp(index));
    }

    /**
     * Inserts an image at the cursor of the field that last had focus: text before the cursor stays
     * above the image, text after it moves to a new field below, which takes the focus.
     */
    public void insertImage(String imagePath, String imageId) {
        EditText field = mLastFocusEdit;
        if (field == null || field.getParent() != mAllLayout) {
            addImageViewAtIndex(getLastIndex(), imagePath, imageId);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        String text = field.getText().toString();
        int cursor = field.getSelectionStart();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        String before = text.substring(0, cursor);
        String after = text.substring(cursor);
        int index = mAllLayout.indexOfChild(field);
        if (before.isEmpty() && index > 0 || before.isEmpty() && !after.isEmpty()) {
            // Cursor at the start of a field: the image goes above the field, which keeps its text.
            addImageViewAtIndex(index, imagePath, imageId);
            field.requestFocus();
            field.setSelection(0);
            mLastFocusEdit = field;
            return;
        }
        field.setText(before);
        addImageViewAtIndex(index + 1, imagePath, imageId);
        addEditTextAtIndex(index + 2, after);
        mLastFocusEdit.requestFocus();
        mLastFocusEdit.setSelection(0);
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        mOnRtImageDeleteListener = listener;
    }

    /** Hears focus changes of every text field of the editor. */
    public void setFocusListener(OnFocusChangeListener listener) {
        mFocusListener = listener;
    }

    /** Makes the given field, when it is one of the editor's and has focus, the insertion point. */
    public void setonFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof EditText && view.getParent() == mAllLayout) {
            mLastFocusEdit = (EditText) view;
        }
    }

    /** The hint of the first text field. */
    public void setRtTextInitHint(String hint) {
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setHint(hint);
                return;
            }
        }
    }

    private EditText createEditText(CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(0xFF333333);
        editText.setHintTextColor(0xFFBBBBBB);
        editText.setPadding(dp(4), dp(6), dp(4), dp(6));
        editText.setText(text);
        editText.setOnFocusChangeListener(mFieldFocusListener);
        return editText;
    }

    private View createImageBlock(String imagePath, String imageId) {
        final FrameLayout block = new FrameLayout(getContext());
        block.setTag(new ImageBlock(imagePath, imageId));
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setMinimumHeight(dp(80));
        image.setBackgroundColor(0xFFF2F2F2);
        block.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(getContext());
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        delete.setBackgroundColor(0x99000000);
        delete.setPadding(dp(8), dp(4), dp(8), dp(4));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageBlock(block);
            }
        });
        block.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(6);
        params.bottomMargin = dp(6);
        block.setLayoutParams(params);
        Glide.with(image).load(imagePath).into(image);
        return block;
    }

    /** Removes an image; two text fields it separated become one. */
    private void removeImageBlock(View block) {
        int index = mAllLayout.indexOfChild(block);
        if (index < 0) {
            return;
        }
        ImageBlock info = (ImageBlock) block.getTag();
        mAllLayout.removeViewAt(index);
        View above = index > 0 ? mAllLayout.getChildAt(index - 1) : null;
        View below = index < mAllLayout.getChildCount() ? mAllLayout.getChildAt(index) : null;
        if (above instanceof EditText && below instanceof EditText) {
            EditText upper = (EditText) above;
            EditText lower = (EditText) below;
            int joint = upper.getText().length();
            upper.append(lower.getText());
            mAllLayout.removeView(lower);
            if (mLastFocusEdit == lower) {
                mLastFocusEdit = upper;
            }
            upper.setSelection(joint);
        }
        if (mOnRtImageDeleteListener != null) {
            mOnRtImageDeleteListener.onRtImageDelete(info.path);
        }
    }

    private LinearLayout.LayoutParams fieldParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, mAllLayout.getChildCount()));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static final class ImageBlock {
        final String path;
        final String id;

        ImageBlock(String path, String id) {
            this.path = path;
            this.id = id;
        }
    }
}
