/*
 * Connects AnswerDetailActivity's annotated fields to views in its layout, sends clicks on four
 * views to its onClick, and undoes all of this in unbind. The constructor looks up each id under
 * the source view with the findRequired helpers, which throw if a view is missing or of the wrong
 * type. The four clickable views are kept in fields so that unbind can remove their listeners.
 * unbind works once: a second call throws because target is already null.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * QA详情A页面
 */
public class AnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private AnswerDetailActivity target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View viewPicMatch;

  private View viewToAnswer;

  private View viewColl;

  private View viewTitleBarRight;

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // When binding an activity, ids are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_answer_details_header, "field 'rivHeader'", ImageView.class);
    target.smDetails = Utils.findRequiredViewAsType(source, R.id.smar_answer_details, "field 'smDetails'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_answer_details_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_details_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_details_title, "field 'tvTitle'", TextView.class);
    target.rivWide = Utils.findRequiredViewAsType(source, R.id.iv_answer_details_pic_wide, "field 'rivWide'", ImageView.class);
    target.linPics = Utils.findRequiredViewAsType(source, R.id.lin_answer_details_pics, "field 'linPics'", LinearLayout.class);
    target.recPics = Utils.findRequiredViewAsType(source, R.id.rec_answer_details_pics, "field 'recPics'", RecyclerView.class);
    target.viewPics = Utils.findRequiredView(source, R.id.view_answer_details_pics, "field 'viewPics'");
    target.relPicLong = Utils.findRequiredViewAsType(source, R.id.rel_answer_details_pic_long, "field 'relPicLong'", RelativeLayout.class);
    target.rivPic = Utils.findRequiredViewAsType(source, R.id.iv_home_currency_pic, "field 'rivPic'", ImageView.class);
    target.rivPicLong = Utils.findRequiredViewAsType(source, R.id.iv_answer_details_pic_long, "field 'rivPicLong'", ImageView.class);
    // rivMatch is both a field and a click source, so it is found as a plain View first, then cast
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_answer_details_pic_match, "field 'rivMatch' and method 'onClick'");
    target.rivMatch = Utils.castView(view, R.id.iv_answer_details_pic_match, "field 'rivMatch'", ImageView.class);
    viewPicMatch = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_answer_details_main, "field 'scMain'", NestedScrollView.class);
    target.recContent = Utils.findRequiredViewAsType(source, R.id.rec_answer_details_content, "field 'recContent'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_details_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_details_to_answer, "field 'tvToAnswer' and method 'onClick'");
    target.tvToAnswer = Utils.castView(view, R.id.tv_answer_details_to_answer, "field 'tvToAnswer'", TextView.class);
    viewToAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_details_coll, "field 'tvColl' and method 'onClick'");
    target.tvColl = Utils.castView(view, R.id.tv_answer_details_coll, "field 'tvColl'", TextView.class);
    viewColl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    // The title-bar right button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    viewTitleBarRight = view;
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
    AnswerDetailActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the binding stops referring to the activity.
    this.target = null;

    target.rivHeader = null;
    target.smDetails = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.rivWide = null;
    target.linPics = null;
    target.recPics = null;
    target.viewPics = null;
    target.relPicLong = null;
    target.rivPic = null;
    target.rivPicLong = null;
    target.rivMatch = null;
    target.scMain = null;
    target.recContent = null;
    target.tvNum = null;
    target.tvToAnswer = null;
    target.tvColl = null;
    target.ivAuth = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    viewPicMatch.setOnClickListener(null);
    viewPicMatch = null;
    viewToAnswer.setOnClickListener(null);
    viewToAnswer = null;
    viewColl.setOnClickListener(null);
    viewColl = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
  }
}
