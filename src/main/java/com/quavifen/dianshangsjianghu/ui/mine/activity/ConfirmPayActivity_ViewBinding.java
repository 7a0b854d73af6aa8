/*
 * Connects ConfirmPayActivity's price text, method grid and confirm button to views in the
 * inflated layout, and sends clicks on the button to onViewClicked. unbind reverses this.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class ConfirmPayActivity_ViewBinding implements Unbinder {
    private ConfirmPayActivity target;

    /**
     * Holds the confirm button so unbind can remove its listener.
     */
    private View view7f0904ae;

    public ConfirmPayActivity_ViewBinding(ConfirmPayActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is of
        // another type, so a layout change fails at bind time.
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_order_bt, "field 'tvConfirmOrderBt' and method 'onViewClicked'");
        target.tvConfirmOrderBt = Utils.castView(view, R.id.tv_confirm_order_bt, "field 'tvConfirmOrderBt'", TextView.class);
        view7f0904ae = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmPayActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayPrice = null;
        target.mRecycler = null;
        target.tvConfirmOrderBt = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        view7f0904ae.setOnClickListener(null);
        view7f0904ae = null;
    }
}
