/*
 * Connects AdvertListActivity to its layout by finding the tab strip and the pager by id and
 * storing them in the activity's fields. No click listeners are attached. unbind clears both
 * fields, and a second unbind throws.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Advert;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class AdvertListActivity_ViewBinding implements Unbinder {
    private AdvertListActivity target;

    @UiThread
    public AdvertListActivity_ViewBinding(AdvertListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertListActivity_ViewBinding(AdvertListActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has the wrong type, rather
        // than leaving a null field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_advert_list, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_advert_list, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AdvertListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the guard above.
        this.target = null;

        target.tabLayout = null;
        target.mViewPager = null;
    }
}
