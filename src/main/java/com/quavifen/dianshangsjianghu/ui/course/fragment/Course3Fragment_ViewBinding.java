/*
 * Finds Course3Fragment's list and refresh layout by id when bound, throwing if either is missing,
 * and sets both to null in unbind. unbind can run only once; a second call throws
 * IllegalStateException because target is already cleared.
 */
package com.quavifen.dianshangsjianghu.ui.course.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Course3Fragment_ViewBinding implements Unbinder {
  private Course3Fragment target;

  public Course3Fragment_ViewBinding(Course3Fragment target, View source) {
    this.target = target;

    target.recCourse = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recCourse'", RecyclerView.class);
    target.smarCourse = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarCourse'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Course3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recCourse = null;
    target.smarCourse = null;
  }
}
