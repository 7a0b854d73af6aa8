/*
 * Connects the activity's fields to views found by id under the given root. It also routes clicks
 * on five views to `target.onClick` through `DebouncingOnClickListener`, which drops rapid repeat
 * clicks. The one-argument constructor uses the activity's window decor view as the root. The
 * clickable views are kept in fields so that `unbind` can remove their listeners. `unbind` then
 * nulls the target's view fields and refuses a second call.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. A null value marks the bindings as already cleared.
   */
  private SmallVideoDetailsActivity target;

  /**
   * Like row, kept only so `unbind` can detach its click listener.
   */
  private View view2131296891;

  /**
   * Comment trigger text, kept for `unbind`.
   */
  private View view2131297889;

  /**
   * @ button, kept for `unbind`.
   */
  private View view2131296678;

  /**
   * Picture button, kept for `unbind`.
   */
  private View view2131296680;

  /**
   * Release button, kept for `unbind`.
   */
  private View view2131297890;

  public SmallVideoDetailsActivity_ViewBinding(SmallVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoDetailsActivity_ViewBinding(final SmallVideoDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing under the root or the view has the wrong type.
    // The error message names the field.
    target.smDetails = Utils.findRequiredViewAsType(source, R.id.smar_sm_video_details, "field 'smDetails'", SmartRefreshLayout.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_sm_video_details_main, "field 'linMain'", LinearLayout.class);
    target.recContent = Utils.findRequiredViewAsType(source, R.id.rec_sm_video_details_content, "field 'recContent'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_sm_video_details_bottom, "field 'viewBottom'");
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_sm_video_details_bottom, "field 'linBottom'", LinearLayout.class);
    target.linComm = Utils.findRequiredViewAsType(source, R.id.lin_sm_video_details_comm, "field 'linComm'", LinearLayout.class);
    target.edComm = Utils.findRequiredViewAsType(source, R.id.ed_sm_video_details_comm, "field 'edComm'", ContentEditText.class);
    target.recCommPics = Utils.findRequiredViewAsType(source, R.id.rec_sm_video_details_comm_pics, "field 'recCommPics'", RecyclerView.class);
    // The release view is both a field and a click source, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_sm_video_details_release, "field 'tvRelease' and method 'onClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_sm_video_details_release, "field 'tvRelease'", TextView.class);
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sm_video_details_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_sm_video_details_pic, "field 'ivPic'", ImageView.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sm_video_details_at, "field 'ivAt' and method 'onClick'");
    target.ivAt = Utils.castView(view, R.id.iv_sm_video_details_at, "field 'ivAt'", ImageView.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_sm_video_details_like, "field 'ivLike'", ImageView.class);
    // The like row is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.lin_sm_video_details_like, "method 'onClick'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sm_video_details_comm, "method 'onClick'");
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallVideoDetailsActivity target = this.target;
    // A second `unbind` throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smDetails = null;
    target.linMain = null;
    target.recContent = null;
    target.viewBottom = null;
    target.linBottom = null;
    target.linComm = null;
    target.edComm = null;
    target.recCommPics = null;
    target.tvRelease = null;
    target.ivPic = null;
    target.ivAt = null;
    target.ivLike = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
  }
}
