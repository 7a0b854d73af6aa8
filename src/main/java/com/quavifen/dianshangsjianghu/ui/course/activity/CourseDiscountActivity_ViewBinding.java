/*
 * Finds CourseDiscountActivity's list and refresh layout under a root view, sets them on the
 * activity, and sends clicks on the title bar's right area to its onClick. unbind clears the
 * fields and removes the listener, and a second call throws IllegalStateException.
 */
package com.quavifen.dianshangsjianghu.ui.course.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDiscountActivity_ViewBinding implements Unbinder {
  private CourseDiscountActivity target;

  private View rlTitleBarRightView;

  public CourseDiscountActivity_ViewBinding(CourseDiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDiscountActivity_ViewBinding(final CourseDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.recCourse = Utils.findRequiredViewAsType(source, R.id.rec_course_discount, "field 'recCourse'", RecyclerView.class);
    target.smarCourse = Utils.findRequiredViewAsType(source, R.id.smar_course_discount, "field 'smarCourse'", SmartRefreshLayout.class);
    // This view has no activity field, only a handler, so rlTitleBarRightView is kept solely so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    rlTitleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recCourse = null;
    target.smarCourse = null;

    // The listener captures the activity, so it is removed to stop the view from keeping the
    // activity reachable.
    rlTitleBarRightView.setOnClickListener(null);
    rlTitleBarRightView = null;
  }
}
