/*
 * Connects Job2Fragment's annotated fields to views in the given layout and sends taps on the
 * region, post and salary bars to its onClick. The constructor looks up each view by id. unbind
 * undoes every binding: it clears the fields, removes the listeners and drops the target, so it
 * can run only once.
 */
package com.quavifen.dianshangsjianghu.ui.job.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Job2Fragment_ViewBinding implements Unbinder {
    private Job2Fragment target;

    /**
     * The three clickable bars are kept so that unbind can remove their listeners.
     */
    private View view7f090239;
    private View view7f090238;
    private View view7f09023a;

    public Job2Fragment_ViewBinding(final Job2Fragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing from source or the view has
        // another type, so the layout must contain every one of these views.
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_job2_top, "field 'linTop'", LinearLayout.class);
        target.recJob = Utils.findRequiredViewAsType(source, R.id.rec_job2, "field 'recJob'", RecyclerView.class);
        target.smarJob = Utils.findRequiredViewAsType(source, R.id.smar_job2, "field 'smarJob'", SmartRefreshLayout.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_job2_region, "field 'tvRegion'", TextView.class);
        target.ivRegion = Utils.findRequiredViewAsType(source, R.id.iv_job2_region, "field 'ivRegion'", ImageView.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_job2_post, "field 'tvPost'", TextView.class);
        target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_job2_post, "field 'ivPost'", ImageView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_job2_salary, "field 'tvSalary'", TextView.class);
        target.ivSalary = Utils.findRequiredViewAsType(source, R.id.iv_job2_salary, "field 'ivSalary'", ImageView.class);
        view7f090239 = Utils.findRequiredView(source, R.id.lin_job2_region, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap on a bar calls onClick once.
        view7f090239.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090238 = Utils.findRequiredView(source, R.id.lin_job2_post, "method 'onClick'");
        view7f090238.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09023a = Utils.findRequiredView(source, R.id.lin_job2_salary, "method 'onClick'");
        view7f09023a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Job2Fragment target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linTop = null;
        target.recJob = null;
        target.smarJob = null;
        target.tvRegion = null;
        target.ivRegion = null;
        target.tvPost = null;
        target.ivPost = null;
        target.tvSalary = null;
        target.ivSalary = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // listener classes.
        view7f090239.setOnClickListener(null);
        view7f090239 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
