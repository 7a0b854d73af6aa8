/*
 * Connects AdvertActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and sends taps on the banner, recharge and create views to the
 * activity's onClick through debouncing listeners. The three clickable views are kept here so that
 * unbind can remove their listeners. unbind then clears every field, and calling it a second time
 * throws.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Advert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdvertActivity_ViewBinding implements Unbinder {
    private AdvertActivity target;

    private View ivTopClickView;
    private View tvRechargeClickView;
    private View tvCreateClickView;

    /**
     * The search root is the window's decor view, so the layout must already be set on the
     * activity or the required lookups fail.
     */
    @UiThread
    public AdvertActivity_ViewBinding(AdvertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_advert, "field 'smarMy'", SmartRefreshLayout.class);
        target.recAdvert = Utils.findRequiredViewAsType(source, R.id.rec_advert, "field 'recAdvert'", RecyclerView.class);
        target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_advert_main, "field 'scMain'", NestedScrollView.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_advert_money1, "field 'tvMoney1'", TextView.class);
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_advert_money2, "field 'tvMoney2'", TextView.class);
        // The banner is both a field and a click source, so it is found once, cast for the field,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_advert_top, "field 'ivTop' and method 'onClick'");
        target.ivTop = Utils.castView(view, R.id.iv_advert_top, "field 'ivTop'", ImageView.class);
        ivTopClickView = view;
        // The debouncing listener drops taps that come in quick succession, so a fast double tap
        // does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewTop = Utils.findRequiredView(source, R.id.view_advert_top, "field 'viewTop'");
        // Recharge and create have no fields; only their views are kept, for unbind.
        view = Utils.findRequiredView(source, R.id.tv_advert_recharge, "method 'onClick'");
        tvRechargeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_advert_create, "method 'onClick'");
        tvCreateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdvertActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the IllegalStateException guard.
        this.target = null;

        target.smarMy = null;
        target.recAdvert = null;
        target.scMain = null;
        target.tvMoney1 = null;
        target.tvMoney2 = null;
        target.ivTop = null;
        target.viewTop = null;

        // Removing the listeners drops the views' references back to the activity.
        ivTopClickView.setOnClickListener(null);
        ivTopClickView = null;
        tvRechargeClickView.setOnClickListener(null);
        tvRechargeClickView = null;
        tvCreateClickView.setOnClickListener(null);
        tvCreateClickView = null;
    }
}
