/*
 * Connects FeedbackActivity's fields and click handlers to views found under a root view, and
 * detaches them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Three views forward their clicks to target.onClick through debouncing
 * listeners. Each of these views is kept in a field so that unbind can remove its listener.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View view7f0904fa;
    private View view7f09032d;
    private View view7f090165;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if its id is missing from the source, so the layout must
     * contain all five views and the picture icon.
     */
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_feedback_content, "field 'edContent'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_feedback_phone, "field 'edPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback_sumbit, "field 'tvSumbit' and method 'onClick'");
        target.tvSumbit = Utils.castView(view, R.id.tv_feedback_sumbit, "field 'tvSumbit'", TextView.class);
        view7f0904fa = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap on submit
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rec_feedback_img, "field 'recImg' and method 'onClick'");
        target.recImg = Utils.castView(view, R.id.rec_feedback_img, "field 'recImg'", RecyclerView.class);
        view7f09032d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_feedback_bottom, "field 'linBottom'", LinearLayout.class);
        // The picture icon has a handler but no field, so only this binding keeps a reference to
        // it.
        view = Utils.findRequiredView(source, R.id.iv_feedback_pic, "method 'onClick'");
        view7f090165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws, because target is set to null on the first call; the activity's view
     * fields and the three click listeners are cleared.
     */
    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edContent = null;
        target.edPhone = null;
        target.tvSumbit = null;
        target.recImg = null;
        target.linBottom = null;

        view7f0904fa.setOnClickListener(null);
        view7f0904fa = null;
        view7f09032d.setOnClickListener(null);
        view7f09032d = null;
        view7f090165.setOnClickListener(null);
        view7f090165 = null;
    }
}
