/*
 * The fluent setters only store gravity, the message flag and text in fields. The Dialog itself is
 * built lazily by the first showInActivity and reused while the same activity is passed; a
 * different activity gets a new one. updateMessage copies the message state into the text view
 * whenever a setter runs or the box is shown, so setters work before or after showing.
 */
package com.quavifen.dianshangsjianghu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "loading" box over the current screen: a spinner with an optional message. Set it up
 * with the fluent calls, then showInActivity; dismiss hides it. It can be shown again.
 */
public class LoadingDialog {

    /**
     * middle only sets CENTER again; it is applied to the window on each show.
     */
    private int mGravity = Gravity.CENTER;
    private boolean mWithMsg;
    /**
     * Never null, since message turns null into "", so updateMessage can read its length.
     */
    private String mMessage = "";

    private Dialog mDialog;
    /**
     * Activity that owns the current dialog; compared by identity in showInActivity and checked
     * for destruction in dismiss.
     */
    private Activity mActivity;
    /**
     * Null until create runs; updateMessage does nothing until then, and showInActivity calls it
     * again after create.
     */
    private TextView mTvMessage;

    public LoadingDialog() {
    }

    /**
     * Places the box in the middle of the screen.
     */
    public LoadingDialog middle() {
        mGravity = Gravity.CENTER;
        return this;
    }

    /**
     * Whether the message shows under the spinner.
     */
    public LoadingDialog withMsg(boolean withMsg) {
        mWithMsg = withMsg;
        updateMessage();
        return this;
    }

    public LoadingDialog message(String message) {
        mMessage = message == null ? "" : message;
        updateMessage();
        return this;
    }

    /**
     * Shows the box over the activity; nothing happens when the activity is closing.
     */
    public void showInActivity(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A dialog belongs to one activity's window, so showing over a different activity drops
        // the old dialog and builds a new one.
        if (mDialog != null && mActivity != activity) {
            dismiss();
            mDialog = null;
        }
        if (mDialog == null) {
            mActivity = activity;
            mDialog = create(activity);
        }
        // Applies message changes made since the last show.
        updateMessage();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(mGravity);
        }
        // Calling showInActivity again while visible only refreshes message and gravity.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // Nothing to do when never shown or already hidden; the dialog object is kept for the next
        // show.
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        if (mActivity != null && mActivity.isDestroyed()) {
            // Its window is already gone.
            return;
        }
        mDialog.dismiss();
    }

    private Dialog create(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close the box, but back press can, since the dialog stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);

        // Sizes are given in dp; at density 2.0, for example, this padding is 32 px.
        int padding = dp(activity, 16);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(activity, 96));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(activity, 8));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(activity, 36), dp(activity, 36)));

        mTvMessage = new TextView(activity);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(activity, 8);
        box.addView(mTvMessage, textParams);

        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible; the light dim
            // darkens the screen behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        return dialog;
    }

    private void updateMessage() {
        if (mTvMessage == null) {
            return;
        }
        mTvMessage.setText(mMessage);
        // For example, withMsg(true) with an empty message keeps the text gone, so the box holds
        // only the spinner.
        mTvMessage.setVisibility(mWithMsg && mMessage.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The cast truncates; 36 dp at density 1.33 gives 47.88, stored as 47 px.
     */
    private static int dp(Activity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }
}
