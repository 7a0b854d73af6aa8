/*
 * Connects a Release6Activity to the views of its layout. The constructor looks up each required
 * view by resource id and stores it in a field of the activity. It also wires nine views to the
 * activity's single onClick method through debouncing listeners. The views that get listeners are
 * also kept in this binder's own fields so that unbind can detach them later. Construct it only
 * after the layout is set, and call unbind only once; after that call the activity's view fields
 * are null again.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

/**
 * A null target marks the binding as already released; while bound, it points at the activity
 * whose fields are filled in.
 */
public class Release6Activity_ViewBinding implements Unbinder {
    private Release6Activity target;

    /**
     * Each view that gets a click listener is held here so unbind can remove that listener.
     * linTopClick, titleBarRightClick and cbAnonClick exist only here and have no matching field
     * on the activity.
     */
    private View linEd7Click;
    private View tvInfo2Click;
    private View tvInfo3Click;
    private View tvInfo4Click;
    private View tvInfo5Click;
    private View tvMoneyClick;
    private View linTopClick;
    private View titleBarRightClick;
    private View cbAnonClick;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window,
     * including the bar that holds tv_title_bar_right. Call it only after the content view is set,
     * or every required lookup fails.
     */
    public Release6Activity_ViewBinding(Release6Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. Utils throws IllegalStateException naming the field when an id is
     * missing from source or the view has the wrong type. A layout change that drops or retypes a
     * view therefore fails here, not later as a null.
     */
    public Release6Activity_ViewBinding(final Release6Activity target, View source) {
        this.target = target;

        target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tv_release6_coloumn, "field 'tvColumn'", TextView.class);
        target.ivColumn = Utils.findRequiredViewAsType(source, R.id.iv_release6_coloumn, "field 'ivColumn'", ImageView.class);

        target.linEd1 = Utils.findRequiredViewAsType(source, R.id.lin_release6_ed1, "field 'linEd1'", LinearLayout.class);
        target.linEd2 = Utils.findRequiredViewAsType(source, R.id.lin_release6_ed2, "field 'linEd2'", LinearLayout.class);
        target.linEd3 = Utils.findRequiredViewAsType(source, R.id.lin_release6_ed3, "field 'linEd3'", LinearLayout.class);
        target.linEd4 = Utils.findRequiredViewAsType(source, R.id.lin_release6_ed4, "field 'linEd4'", LinearLayout.class);
        target.linEd5 = Utils.findRequiredViewAsType(source, R.id.lin_release6_ed5, "field 'linEd5'", LinearLayout.class);
        target.linEd6 = Utils.findRequiredViewAsType(source, R.id.lin_release6_ed6, "field 'linEd6'", LinearLayout.class);
        // Views that are both a field and a click target are found once as a plain View and then
        // cast. The local view is reused for each of them, so the click field must be assigned
        // before the next lookup overwrites it.
        View view = Utils.findRequiredView(source, R.id.lin_release6_ed7, "field 'linEd7' and method 'onClick'");
        target.linEd7 = Utils.castView(view, R.id.lin_release6_ed7, "field 'linEd7'", LinearLayout.class);
        linEd7Click = view;
        // Every listener forwards to the same target.onClick, so the activity has to tell sources
        // apart by v.getId(). DebouncingOnClickListener shares one enabled flag across its
        // instances, so a second tap on any bound view within the same main-thread pass is
        // ignored.
        linEd7Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edInfo1 = Utils.findRequiredViewAsType(source, R.id.ed_release6_info1, "field 'edInfo1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_release6_info2, "field 'tvInfo2' and method 'onClick'");
        target.tvInfo2 = Utils.castView(view, R.id.tv_release6_info2, "field 'tvInfo2'", TextView.class);
        tvInfo2Click = view;
        tvInfo2Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_release6_info3, "field 'tvInfo3' and method 'onClick'");
        target.tvInfo3 = Utils.castView(view, R.id.tv_release6_info3, "field 'tvInfo3'", TextView.class);
        tvInfo3Click = view;
        tvInfo3Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_release6_info4, "field 'tvInfo4' and method 'onClick'");
        target.tvInfo4 = Utils.castView(view, R.id.tv_release6_info4, "field 'tvInfo4'", TextView.class);
        tvInfo4Click = view;
        tvInfo4Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_release6_info5, "field 'tvInfo5' and method 'onClick'");
        target.tvInfo5 = Utils.castView(view, R.id.tv_release6_info5, "field 'tvInfo5'", TextView.class);
        tvInfo5Click = view;
        tvInfo5Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_release6_info_money, "field 'tvMoney' and method 'onClick'");
        target.tvMoney = Utils.castView(view, R.id.tv_release6_info_money, "field 'tvMoney'", TextView.class);
        tvMoneyClick = view;
        tvMoneyClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvInfo7 = Utils.findRequiredViewAsType(source, R.id.tv_release6_info7, "field 'tvInfo7'", TextView.class);

        // edText1, edText2 and edAddress are cast to TextView, so the matching activity fields
        // must be TextView or a supertype for this assignment to compile.
        target.edText1 = Utils.findRequiredViewAsType(source, R.id.ed_release6_text1, "field 'edText1'", TextView.class);
        target.edText2 = Utils.findRequiredViewAsType(source, R.id.ed_release6_text2, "field 'edText2'", TextView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_release6_phone, "field 'edPhone'", EditText.class);
        target.edWx = Utils.findRequiredViewAsType(source, R.id.ed_release6_wx, "field 'edWx'", EditText.class);
        target.edQQ = Utils.findRequiredViewAsType(source, R.id.ed_release6_qq, "field 'edQQ'", EditText.class);

        target.tvInfo1Str = Utils.findRequiredViewAsType(source, R.id.tv_release6_info1_str, "field 'tvInfo1Str'", TextView.class);
        target.tvInfo2Str = Utils.findRequiredViewAsType(source, R.id.tv_release6_info2_str, "field 'tvInfo2Str'", TextView.class);
        target.tvInfo3Str = Utils.findRequiredViewAsType(source, R.id.tv_release6_info3_str, "field 'tvInfo3Str'", TextView.class);
        target.tvInfo4Str = Utils.findRequiredViewAsType(source, R.id.tv_release6_info4_str, "field 'tvInfo4Str'", TextView.class);
        target.tvInfo5Str = Utils.findRequiredViewAsType(source, R.id.tv_release6_info5_str, "field 'tvInfo5Str'", TextView.class);
        target.tvInfo6Str = Utils.findRequiredViewAsType(source, R.id.tv_release6_info6_str, "field 'tvInfo6Str'", TextView.class);
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_release6_address, "field 'edAddress'", TextView.class);
        // The view1 to view7 lookups keep the untyped View, so any widget class at these ids
        // passes.
        target.view1 = Utils.findRequiredView(source, R.id.view_release6_1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view_release6_2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view_release6_3, "field 'view3'");
        target.view4 = Utils.findRequiredView(source, R.id.view_release6_4, "field 'view4'");
        target.view5 = Utils.findRequiredView(source, R.id.view_release6_5, "field 'view5'");
        target.view7 = Utils.findRequiredView(source, R.id.view_release6_7, "field 'view7'");

        target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_release6_title, "field 'linTitle'", LinearLayout.class);
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_release6_title, "field 'edTitle'", EditText.class);

        // These views are bound only for clicks; no activity field receives them. A missing id
        // still throws, because the lookup is required.
        linTopClick = Utils.findRequiredView(source, R.id.lin_release6_top, "method 'onClick'");
        linTopClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        titleBarRightClick = Utils.findRequiredView(source, R.id.tv_title_bar_right, "method 'onClick'");
        titleBarRightClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        cbAnonClick = Utils.findRequiredView(source, R.id.cb_anon_release, "method 'onClick'");
        cbAnonClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Copies target to a local and nulls the field before clearing anything. A second call
     * therefore hits the null check and throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        Release6Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are dropped here. The views themselves keep their
        // listeners until the steps below.
        target.tvColumn = null;
        target.ivColumn = null;

        target.linEd1 = null;
        target.linEd2 = null;
        target.linEd3 = null;
        target.linEd4 = null;
        target.linEd5 = null;
        target.linEd6 = null;
        target.linEd7 = null;
        target.edInfo1 = null;
        target.tvInfo2 = null;
        target.tvInfo3 = null;
        target.tvInfo4 = null;
        target.tvInfo5 = null;
        target.tvMoney = null;
        target.tvInfo7 = null;
        target.edText1 = null;
        target.edText2 = null;
        target.edPhone = null;
        target.edWx = null;
        target.edQQ = null;
        target.tvInfo1Str = null;
        target.tvInfo2Str = null;
        target.tvInfo3Str = null;
        target.tvInfo4Str = null;
        target.tvInfo5Str = null;
        target.tvInfo6Str = null;
        target.edAddress = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.view5 = null;
        target.view7 = null;

        target.linTitle = null;
        target.edTitle = null;

        // Each click view has its listener removed before its reference is dropped. After that,
        // the views no longer hold the anonymous listener, which captures the activity through
        // target.
        linEd7Click.setOnClickListener(null);
        linEd7Click = null;
        tvInfo2Click.setOnClickListener(null);
        tvInfo2Click = null;
        tvInfo3Click.setOnClickListener(null);
        tvInfo3Click = null;
        tvInfo4Click.setOnClickListener(null);
        tvInfo4Click = null;
        tvInfo5Click.setOnClickListener(null);
        tvInfo5Click = null;
        tvMoneyClick.setOnClickListener(null);
        tvMoneyClick = null;
        linTopClick.setOnClickListener(null);
        linTopClick = null;
        titleBarRightClick.setOnClickListener(null);
        titleBarRightClick = null;
        cbAnonClick.setOnClickListener(null);
        cbAnonClick = null;
    }
}
