/*
 * Wires VideoActivity to its layout. Each listed view id is looked up under a root view, cast to
 * the type of the matching activity field, and stored in that field. Fifteen of the views get a
 * click listener that forwards to the activity's single onClick(View). ButterKnife's Utils throws
 * IllegalStateException naming the field or method when an id is absent or its view has another
 * type, so a layout that drops or retypes one of these ids fails at bind time. The binding keeps
 * the target and one reference per clickable view, and unbind() uses both to clear the activity's
 * fields and detach every listener, exactly once.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videocontroller.component.PrepareView;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.widget.MyScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the owner can call unbind() when its views go away, typically when the
 * activity is destroyed.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null and uses that null to
   * reject a second call.
   */
  private VideoActivity target;

  /**
   * Each ...Click field holds a view that got a listener, so unbind() can remove it. For lin_back,
   * lin_share, tv_video_comm, iv_video_comm, lin_video_coll and lin_video_like the activity has no
   * field, so these are the only references to those views.
   */
  private View preViewClick;

  private View rivHeaderClick;

  private View tvFollowClick;

  private View linTab1Click;

  private View linTab2Click;

  private View tvReleaseClick;

  private View ivPicClick;

  private View ivAtClick;

  private View tvColumnClick;

  private View linBackClick;

  private View linShareClick;

  private View tvCommClick;

  private View ivCommClick;

  private View linVideoCollClick;

  private View linVideoLikeClick;

  /**
   * Searches the whole window's decor view, so the activity must have called setContentView before
   * this runs; otherwise the first required lookup throws.
   */
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any root view whose subtree holds every id below; each lookup is a plain
   * search under it, and none of them depends on another.
   */
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. Each view is copied into its ...Click field before this is
    // reassigned, or unbind() could not reach that view's listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call. Here the view must be
    // a MyScrollView, and any other class throws.
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_video_main, "field 'scMain'", MyScrollView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_w_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_w_share, "field 'ivShare'", ImageView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_video_bottom, "field 'linBottom'", LinearLayout.class);
    // No type is given, so the field gets a plain View, which is enough for visibility or
    // background changes.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_video_bottom, "field 'viewBottom'");
    target.framCon = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'framCon'", FrameLayout.class);
    // The description names both the field and the onClick method, so a missing prepare_view
    // produces an error that lists everything depending on it.
    view = Utils.findRequiredView(source, R.id.prepare_view, "field 'preView' and method 'onClick'");
    // castView checks the already-found view against PrepareView; a mismatch throws instead of
    // failing later in the activity.
    target.preView = Utils.castView(view, R.id.prepare_view, "field 'preView'", PrepareView.class);
    // Stored before the listener is set so unbind() can later clear it.
    preViewClick = view;
    // The debouncing listener ignores rapid repeat clicks. doClick passes the clicked view itself,
    // so the activity's onClick must tell the fifteen sources apart, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, here prepare_view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_video_header, "field 'rivHeader' and method 'onClick'");
    target.rivHeader = Utils.castView(view, R.id.riv_video_header, "field 'rivHeader'", RoundedImageView.class);
    rivHeaderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_video_follow, "field 'tvFollow'", TextView.class);
    tvFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvTitle'", TextView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_video_play_num, "field 'tvPlayNum'", TextView.class);
    target.recColumn = Utils.findRequiredViewAsType(source, R.id.rec_video_column, "field 'recColumn'", RecyclerView.class);
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_video_tab, "field 'linTab'", LinearLayout.class);
    // Only the two tab containers take clicks; the text and indicator views of each tab, bound
    // around them, have no listeners.
    view = Utils.findRequiredView(source, R.id.lin_video_tab1, "field 'linTab1' and method 'onClick'");
    target.linTab1 = Utils.castView(view, R.id.lin_video_tab1, "field 'linTab1'", LinearLayout.class);
    linTab1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_video_tab1, "field 'tvTab1'", TextView.class);
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_video_tab1, "field 'viewTab1'");
    target.viewTab2 = Utils.findRequiredView(source, R.id.view_video_tab2, "field 'viewTab2'");
    view = Utils.findRequiredView(source, R.id.lin_video_tab2, "field 'linTab2' and method 'onClick'");
    target.linTab2 = Utils.castView(view, R.id.lin_video_tab2, "field 'linTab2'", LinearLayout.class);
    linTab2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_video_tab2, "field 'tvTab2'", TextView.class);
    target.recContent = Utils.findRequiredViewAsType(source, R.id.rec_video_content, "field 'recContent'", RecyclerView.class);
    target.smDetails = Utils.findRequiredViewAsType(source, R.id.smar_videos, "field 'smDetails'", SmartRefreshLayout.class);
    target.linComm = Utils.findRequiredViewAsType(source, R.id.lin_video_comm, "field 'linComm'", LinearLayout.class);
    // The comment input must be an AtUtil ContentEditText in the layout; a plain EditText there
    // makes this cast throw.
    target.edComm = Utils.findRequiredViewAsType(source, R.id.ed_video_comm, "field 'edComm'", ContentEditText.class);
    target.recCommPics = Utils.findRequiredViewAsType(source, R.id.rec_video_comm_pics, "field 'recCommPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_release, "field 'tvRelease' and method 'onClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_video_release, "field 'tvRelease'", TextView.class);
    tvReleaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_video_pic, "field 'ivPic'", ImageView.class);
    ivPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_at, "field 'ivAt' and method 'onClick'");
    target.ivAt = Utils.castView(view, R.id.iv_video_at, "field 'ivAt'", ImageView.class);
    ivAtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_video_like, "field 'ivLike'", ImageView.class);
    target.ivColl = Utils.findRequiredViewAsType(source, R.id.iv_video_coll, "field 'ivColl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_column, "field 'tvColumn' and method 'onClick'");
    target.tvColumn = Utils.castView(view, R.id.tv_video_column, "field 'tvColumn'", TextView.class);
    tvColumnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linColumn = Utils.findRequiredViewAsType(source, R.id.lin_video_column, "field 'linColumn'", LinearLayout.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_video_main, "field 'linMain'", LinearLayout.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    // Method-only binding: the view is found and given a listener, but nothing is assigned on the
    // activity.
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onClick'");
    linBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "method 'onClick'");
    linShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_comm, "method 'onClick'");
    tvCommClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_comm, "method 'onClick'");
    ivCommClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_video_coll, "method 'onClick'");
    linVideoCollClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last listener. A new clickable view needs the same three steps: a ...Click field, this
    // find-and-listen block, and a matching clear in unbind().
    view = Utils.findRequiredView(source, R.id.lin_video_like, "method 'onClick'");
    linVideoLikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the activity's fields are still
    // reachable.
    VideoActivity target = this.target;
    // A second unbind(), or one after a failed clear, finds target null and throws with this
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, the binding counts as
    // released.
    this.target = null;

    // Nulls all 36 view fields set by the constructor. After this, activity code that touches any
    // of them reads null instead of a stale view.
    target.scMain = null;
    target.linTop = null;
    target.ivBack = null;
    target.ivShare = null;
    target.linBottom = null;
    target.viewBottom = null;
    target.framCon = null;
    target.preView = null;
    target.rivHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.tvTitle = null;
    target.tvPlayNum = null;
    target.recColumn = null;
    target.linTab = null;
    target.linTab1 = null;
    target.tvTab1 = null;
    target.viewTab1 = null;
    target.viewTab2 = null;
    target.linTab2 = null;
    target.tvTab2 = null;
    target.recContent = null;
    target.smDetails = null;
    target.linComm = null;
    target.edComm = null;
    target.recCommPics = null;
    target.tvRelease = null;
    target.ivPic = null;
    target.ivAt = null;
    target.ivLike = null;
    target.ivColl = null;
    target.tvColumn = null;
    target.linColumn = null;
    target.linMain = null;
    target.ivAuth = null;

    // Detaching a listener drops the anonymous listener, which holds the activity. Nulling the
    // field then drops the view itself. The same two steps repeat for all fifteen clickable views.
    preViewClick.setOnClickListener(null);
    preViewClick = null;
    rivHeaderClick.setOnClickListener(null);
    rivHeaderClick = null;
    tvFollowClick.setOnClickListener(null);
    tvFollowClick = null;
    linTab1Click.setOnClickListener(null);
    linTab1Click = null;
    linTab2Click.setOnClickListener(null);
    linTab2Click = null;
    tvReleaseClick.setOnClickListener(null);
    tvReleaseClick = null;
    ivPicClick.setOnClickListener(null);
    ivPicClick = null;
    ivAtClick.setOnClickListener(null);
    ivAtClick = null;
    tvColumnClick.setOnClickListener(null);
    tvColumnClick = null;
    linBackClick.setOnClickListener(null);
    linBackClick = null;
    linShareClick.setOnClickListener(null);
    linShareClick = null;
    tvCommClick.setOnClickListener(null);
    tvCommClick = null;
    ivCommClick.setOnClickListener(null);
    ivCommClick = null;
    linVideoCollClick.setOnClickListener(null);
    linVideoCollClick = null;
    // Last of the fifteen pairs; this list must match the listeners attached in the constructor
    // one for one.
    linVideoLikeClick.setOnClickListener(null);
    linVideoLikeClick = null;
  }
}
