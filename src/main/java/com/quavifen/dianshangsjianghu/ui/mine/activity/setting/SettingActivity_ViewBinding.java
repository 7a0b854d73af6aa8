/*
 * Connects SettingActivity to its layout. The constructor looks up six views by id and stores them
 * in the activity's fields, then finds twelve clickable views, keeps each one in a field of its
 * own, and gives it a DebouncingOnClickListener that forwards the click to
 * SettingActivity.onClick. A field is kept for each clickable view so that unbind can remove its
 * listener later. unbind may run only once; it nulls the activity's bound fields, detaches every
 * listener and drops its own references.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f090273;

  private View view7f090655;

  private View view7f090654;

  private View view7f09065b;

  private View view7f09065c;

  private View view7f090656;

  private View view7f090652;

  private View view7f090272;

  private View view7f090276;

  private View view7f09065a;

  private View view7f090653;

  private View view7f090658;

  /**
   * Uses the window's decor view as the root for every lookup, so each id must be somewhere in the
   * activity's current view tree.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout change that drops or retypes one of these views fails at bind time
    // rather than later.
    target.tvCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear, "field 'tvCacheNum'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvVersion'", TextView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_setting_header, "field 'rivHeader'", RoundedImageView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_setting_name, "field 'edName'", EditText.class);
    target.edIntro = Utils.findRequiredViewAsType(source, R.id.tv_setting_intro, "field 'edIntro'", EditText.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    // The description string names the method in the error if the view is missing; the same
    // pattern repeats for every id listed in SettingActivity's @OnClick.
    view = Utils.findRequiredView(source, R.id.lin_setting_header, "method 'onClick'");
    view7f090273 = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and ignores
    // further clicks until a reset posted to the main thread has run, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_blacklist, "method 'onClick'");
    view7f090655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_bind, "method 'onClick'");
    view7f090654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_password_reset, "method 'onClick'");
    view7f09065b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_trade_password, "method 'onClick'");
    view7f09065c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cancellation, "method 'onClick'");
    view7f090656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'onClick'");
    view7f090652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting_clear, "method 'onClick'");
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting_version, "method 'onClick'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_out_land, "method 'onClick'");
    view7f09065a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_address, "method 'onClick'");
    view7f090653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_contact_phone, "method 'onClick'");
    view7f090658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any code in SettingActivity that still uses these fields gets null
    // instead of the old views.
    target.tvCacheNum = null;
    target.tvVersion = null;
    target.rivHeader = null;
    target.edName = null;
    target.edIntro = null;
    target.ivAuth = null;

    // Each clickable view loses its listener, which refers to the activity, before the binding
    // drops its reference to that view.
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f090655.setOnClickListener(null);
    view7f090655 = null;
    view7f090654.setOnClickListener(null);
    view7f090654 = null;
    view7f09065b.setOnClickListener(null);
    view7f09065b = null;
    view7f09065c.setOnClickListener(null);
    view7f09065c = null;
    view7f090656.setOnClickListener(null);
    view7f090656 = null;
    view7f090652.setOnClickListener(null);
    view7f090652 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f09065a.setOnClickListener(null);
    view7f09065a = null;
    view7f090653.setOnClickListener(null);
    view7f090653 = null;
    view7f090658.setOnClickListener(null);
    view7f090658 = null;
  }
}
