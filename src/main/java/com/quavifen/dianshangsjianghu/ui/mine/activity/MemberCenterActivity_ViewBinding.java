/*
 * Assigns MemberCenterActivity's annotated view fields from a source view and routes clicks on the
 * open button to onViewClicked through a debouncing listener. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls those fields and the click listener and may
 * run only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View openBtView;

  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_member_center_content, "field 'linContent'", LinearLayout.class);
    target.recMember = Utils.findRequiredViewAsType(source, R.id.rec_member_certer, "field 'recMember'", RecyclerView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_member_center_open_flag, "field 'tvFlag'", TextView.class);
    View view;
    // Looked up once and used both for the tvBt field and as the click target; findRequiredView
    // throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_member_center_open_bt, "field 'tvBt' and method 'onViewClicked'");
    target.tvBt = Utils.castView(view, R.id.tv_member_center_open_bt, "field 'tvBt'", TextView.class);
    openBtView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_member_center_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_member_center_name, "field 'tvName'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberCenterActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linContent = null;
    target.recMember = null;
    target.tvFlag = null;
    target.tvBt = null;
    target.rivHeader = null;
    target.tvName = null;
    target.ivAuth = null;

    // Removing the listener stops later clicks from reaching the released activity.
    openBtView.setOnClickListener(null);
    openBtView = null;
  }
}
