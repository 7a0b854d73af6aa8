/*
 * Binds ForwardActivity's image, title, content field and @ icon by ID under a root view, casting
 * each to its field's type. The @ icon and both title-bar sides send debounced clicks to the
 * activity's one onClick. Those three views are kept so unbind can detach their listeners after it
 * nulls the four fields it set on the activity.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;

public class ForwardActivity_ViewBinding implements Unbinder {
  private ForwardActivity target;

  private View tvAtView;

  private View rlTitleBarRightView;

  private View rlTitleBarLeftView;

  public ForwardActivity_ViewBinding(ForwardActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_forward_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_foward_share_title, "field 'tvTitle'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_foward_share_content, "field 'edContent'", ContentEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_forward_at, "field 'tvAt' and method 'onClick'");
    // The field is an ImageView even though its name begins with tv; the cast checks against
    // ImageView.
    target.tvAt = Utils.castView(view, R.id.iv_forward_at, "field 'tvAt'", ImageView.class);
    tvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both title-bar areas are bound for clicks only; they are stored so their listeners can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    rlTitleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_bar_left, "method 'onClick'");
    rlTitleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForwardActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.edContent = null;
    target.tvAt = null;

    tvAtView.setOnClickListener(null);
    tvAtView = null;
    rlTitleBarRightView.setOnClickListener(null);
    rlTitleBarRightView = null;
    rlTitleBarLeftView.setOnClickListener(null);
    rlTitleBarLeftView = null;
  }
}
