/*
 * Connects QAListActivity to its layout with ButterKnife: the constructor looks up the tab strip,
 * the pager and the title-bar button by id, and routes clicks on the button to the activity's
 * onClick. unbind undoes this and may be called only once.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class QAListActivity_ViewBinding implements Unbinder {
  private QAListActivity target;

  private View rlTitleBarRightView;

  @UiThread
  public QAListActivity_ViewBinding(QAListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAListActivity_ViewBinding(final QAListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field if the id is missing or holds a view of
    // another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_qa_list, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_qa_list, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    rlTitleBarRightView = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely and passes the rest
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QAListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;

    // Removes the listener so the button stops calling into the unbound activity.
    rlTitleBarRightView.setOnClickListener(null);
    rlTitleBarRightView = null;
  }
}
