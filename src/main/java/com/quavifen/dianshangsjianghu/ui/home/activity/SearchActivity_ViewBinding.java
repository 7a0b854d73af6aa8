/*
 * Binds the search screen's views to the fields of a SearchActivity and sends clicks on the
 * title-bar right area, the clear button and the search box to its onClick; unbind later undoes
 * all of it. Every lookup is required, so a layout that lacks any of these ids makes construction
 * throw instead of leaving a null field behind. The listener views are also kept in this object,
 * because unbind must detach them after the activity's fields are nulled. Binding must come after
 * the content view is set, and unbind may run only once.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind nulls it first and uses it to detect a second call.
     */
    private SearchActivity target;

    /**
     * Held only so that unbind can remove its click listener, since the activity has no field for
     * this view.
     */
    private View rlTitleBarRightView;
    private View tvSearchClearView;
    private View etSearchView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // The description string only feeds the error message, which names the field when the id
        // is missing or the view has a different type.
        target.linHis = Utils.findRequiredViewAsType(source, R.id.lin_search_his_list, "field 'linHis'", LinearLayout.class);
        target.smSearch = Utils.findRequiredViewAsType(source, R.id.smar_search, "field 'smSearch'", SmartRefreshLayout.class);
        target.recHis = Utils.findRequiredViewAsType(source, R.id.rec_search_his, "field 'recHis'", RecyclerView.class);
        target.recValue = Utils.findRequiredViewAsType(source, R.id.rec_search_value, "field 'recValue'", RecyclerView.class);

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'mViewPager'", ViewPager.class);
        target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search_content, "field 'linSearch'", LinearLayout.class);

        // These four are typed as plain View, so they are looked up without a cast.
        target.view1 = Utils.findRequiredView(source, R.id.view_search1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view_search2, "field 'view2'");
        target.viewTabTop = Utils.findRequiredView(source, R.id.view_tab_search_top, "field 'viewTabTop'");
        target.viewTabBottom = Utils.findRequiredView(source, R.id.view_tab_search_bottom, "field 'viewTabBottom'");

        View view;
        // Found only to attach a click handler, so the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
        rlTitleBarRightView = view;
        // The debouncing listener drops a repeated click that arrives before the main thread
        // re-enables clicks, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_clear, "method 'onClick'");
        tvSearchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search box is wired as a click target as well, and its taps go to the same onClick
        // as the two buttons.
        view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind fails fast here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linHis = null;
        target.smSearch = null;
        target.recHis = null;
        target.recValue = null;

        target.tabLayout = null;
        target.mViewPager = null;
        target.linSearch = null;

        target.view1 = null;
        target.view2 = null;
        target.viewTabTop = null;
        target.viewTabBottom = null;

        // Removing the listeners drops the view's reference to the anonymous listener, which
        // captured the target activity.
        rlTitleBarRightView.setOnClickListener(null);
        rlTitleBarRightView = null;
        tvSearchClearView.setOnClickListener(null);
        tvSearchClearView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
    }
}
