/*
 * Connects ContactPlatformActivity to its layout: it looks up the six contact labels and stores
 * them in the activity's fields, then routes clicks on the six buttons to the activity's single
 * onClick. It keeps each button in its own field so that unbind can later detach the listeners.
 * unbind clears everything it set and may run only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class ContactPlatformActivity_ViewBinding implements Unbinder {
  private ContactPlatformActivity target;

  /**
   * Button references are held only so unbind can remove their listeners.
   */
  private View viewPhoneBt;

  private View viewQqBt;

  private View viewTtBt;

  private View viewWbBt;

  private View viewWxBt;

  private View viewDyBt;

  /**
   * Uses the window's decor view as the root, so every id must be in the layout the activity has
   * already set.
   */
  public ContactPlatformActivity_ViewBinding(ContactPlatformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactPlatformActivity_ViewBinding(final ContactPlatformActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_contact_wx, "field 'tvWx'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_contact_qq, "field 'tvQq'", TextView.class);
    target.tvWb = Utils.findRequiredViewAsType(source, R.id.tv_contact_wb, "field 'tvWb'", TextView.class);
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_contact_tt, "field 'tvTt'", TextView.class);
    target.tvDy = Utils.findRequiredViewAsType(source, R.id.tv_contact_dy, "field 'tvDy'", TextView.class);
    // The buttons only need to be found, not cast, because no field of the activity holds them.
    view = Utils.findRequiredView(source, R.id.tv_contact_phone_bt, "method 'onClick'");
    viewPhoneBt = view;
    // DebouncingOnClickListener drops further clicks until its re-enable step runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same pattern repeats for the WeChat, QQ, Weibo, Douyin and Toutiao buttons; the order of
    // binding does not matter because each button gets its own listener.
    view = Utils.findRequiredView(source, R.id.tv_contact_wx_bt, "method 'onClick'");
    viewWxBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_qq_bt, "method 'onClick'");
    viewQqBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_wb_bt, "method 'onClick'");
    viewWbBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_dy_bt, "method 'onClick'");
    viewDyBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_tt_bt, "method 'onClick'");
    viewTtBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactPlatformActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvWb = null;
    target.tvTt = null;
    target.tvDy = null;

    // Removing the listeners drops the anonymous classes' references to the activity, and nulling
    // the fields releases the views.
    viewPhoneBt.setOnClickListener(null);
    viewPhoneBt = null;
    viewWxBt.setOnClickListener(null);
    viewWxBt = null;
    viewQqBt.setOnClickListener(null);
    viewQqBt = null;
    viewWbBt.setOnClickListener(null);
    viewWbBt = null;
    viewDyBt.setOnClickListener(null);
    viewDyBt = null;
    viewTtBt.setOnClickListener(null);
    viewTtBt = null;
  }
}
