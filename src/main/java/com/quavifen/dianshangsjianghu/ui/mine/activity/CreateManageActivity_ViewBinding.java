/*
 * Finds CreateManageActivity's refresh layout, tab strip, pager and empty view in the layout, and
 * routes clicks on the title bar's right button to onClick. unbind clears all of these.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateManageActivity_ViewBinding implements Unbinder {
    private CreateManageActivity target;
    /**
     * Holds the right title button, which has no field in the activity, so unbind can remove its
     * click listener.
     */
    private View view7f0903ab;

    public CreateManageActivity_ViewBinding(CreateManageActivity target) {
        // Uses the decor view as the lookup root, so the title bar's right button is found along
        // with the content views.
        this(target, target.getWindow().getDecorView());
    }

    public CreateManageActivity_ViewBinding(final CreateManageActivity target, View source) {
        this.target = target;

        View view;
        target.smManger = Utils.findRequiredViewAsType(source, R.id.smar_create_mange, "field 'smManger'", SmartRefreshLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_create_mange, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_create_mange, "field 'mViewPager'", ViewPager.class);
        // The empty view is bound as a plain View, because only its visibility is changed.
        target.incEmpty = Utils.findRequiredView(source, R.id.inc_create_mange_empty, "field 'incEmpty'");
        view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
        view7f0903ab = view;
        // The debouncing listener drops a second quick tap, so one tap opens SearchActivity only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateManageActivity target = this.target;
        // Binding twice and unbinding twice is not supported; the second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smManger = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.incEmpty = null;

        // Clearing the listener breaks the button's reference to the activity after unbind.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
    }
}
