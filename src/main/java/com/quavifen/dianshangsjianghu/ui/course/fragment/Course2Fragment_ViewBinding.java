/*
 * Connects Course2Fragment's view fields to the inflated layout and sends clicks on the sort label
 * and the four tab labels to its onClick. unbind undoes both. Each view is found with
 * butterknife's required lookups, which throw if an id is missing from the layout or its view has
 * the wrong type. A binding can be released only once: after the first unbind, target is null and
 * a second call throws IllegalStateException.
 */
package com.quavifen.dianshangsjianghu.ui.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Course2Fragment_ViewBinding implements Unbinder {
  private Course2Fragment target;

  /**
   * The click-target views are kept so unbind can detach their listeners; the tabs have no
   * matching field on the fragment.
   */
  private View sortView;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View tab4View;

  public Course2Fragment_ViewBinding(final Course2Fragment target, View source) {
    this.target = target;

    View view;
    target.recCourse = Utils.findRequiredViewAsType(source, R.id.rec_course, "field 'recCourse'", RecyclerView.class);
    target.smarCourse = Utils.findRequiredViewAsType(source, R.id.smar_course_tab, "field 'smarCourse'", SmartRefreshLayout.class);
    target.linSort = Utils.findRequiredViewAsType(source, R.id.lin_course2_sort, "field 'linSort'", LinearLayout.class);
    // tv_course_sort is both a bound field and a click target, so it is looked up once, cast to
    // TextView for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_course_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_course_sort, "field 'tvSort'", TextView.class);
    sortView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_tab1, "method 'onClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_tab2, "method 'onClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_tab3, "method 'onClick'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_tab4, "method 'onClick'");
    tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Course2Fragment target = this.target;
    // target doubles as the "still bound" flag, and it is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recCourse = null;
    target.smarCourse = null;
    target.linSort = null;
    target.tvSort = null;

    // Clearing the listeners stops these views from holding a reference to the fragment after it
    // is unbound.
    sortView.setOnClickListener(null);
    sortView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
  }
}
