/*
 * Connects the activity's two content fields and its click handler to views in its layout. The
 * constructor looks up required views by id, assigns tvTilte and tvContent, and attaches a
 * debouncing listener to the previous, next and catalog views, each of which forwards to
 * target.onClick. unbind undoes all of this exactly once.
 */
package com.quavifen.dianshangsjianghu.ui.course.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CourseFileDetailActivity_ViewBinding implements Unbinder {
  private CourseFileDetailActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View lastView;
  private View nextView;
  private View catalogView;

  public CourseFileDetailActivity_ViewBinding(CourseFileDetailActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CourseFileDetailActivity_ViewBinding(CourseFileDetailActivity target, View source) {
    this.target = target;

    target.tvTilte = Utils.findRequiredViewAsType(source, R.id.tv_course_filed_title, "field 'tvTilte'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_course_filed_content, "field 'tvContent'", HtmlTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_course_filed_last, "method 'onClick'");
    lastView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps do not move pos twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_filed_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_course_filed_catlog, "method 'onClick'");
    catalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseFileDetailActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTilte = null;
    target.tvContent = null;

    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    catalogView.setOnClickListener(null);
    catalogView = null;
  }
}
