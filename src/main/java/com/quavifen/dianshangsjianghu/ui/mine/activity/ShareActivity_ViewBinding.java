package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

/**
 * Binds ShareActivity's two lists and sends taps on the invite button to ShareActivity.onClick.
 * unbind() may be called only once.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * The clickable views are also kept here so unbind() can detach their listeners after the
   * target's own fields have been set to null.
   */
  private View tvShareInviteView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout without one of these ids makes the binding throw, and
    // the quoted text names the field in that error.
    target.recTip = Utils.findRequiredViewAsType(source, R.id.rec_share_tip, "field 'recTip'", RecyclerView.class);
    target.recProfit = Utils.findRequiredViewAsType(source, R.id.rec_share_profit, "field 'recProfit'", RecyclerView.class);
    // This view takes clicks but has no field in the target, so the reference kept here is the
    // only one unbind() can clear.
    view = Utils.findRequiredView(source, R.id.tv_share_invite, "method 'onClick'");
    tvShareInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recTip = null;
    target.recProfit = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    tvShareInviteView.setOnClickListener(null);
    tvShareInviteView = null;
  }
}
