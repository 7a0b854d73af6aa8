/*
 * Binds CommentActivity's view fields and click handling with ButterKnife. Each view is found by
 * ID under a root view, cast to its field's type and stored on the activity. Ten views, two of
 * them with no activity field, get listeners that all call the activity's single onClick. Those
 * ten views are also kept here so that unbind can detach their listeners after it nulls every
 * field it set on the activity.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.widget.expantextview.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; while it is null, unbind treats the bindings as
   * already released.
   */
  private CommentActivity target;

  private View rivHeaderView;

  private View tvLikeNumView;

  private View tvCommView;

  private View tvReleaseView;

  private View ivPicView;

  private View ivAtView;

  private View tvDeleteView;

  private View linLikesView;

  private View rlTitleBarLeftView;

  private View linCommentLikeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set,
   * or the required lookups fail.
   */
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.smMain = Utils.findRequiredViewAsType(source, R.id.smar_comment_main, "field 'smMain'", SmartRefreshLayout.class);
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_comment_main, "field 'scMain'", NestedScrollView.class);
    View view;
    // A view that is both a field and clickable is fetched uncast first so the same View can be
    // kept for listener removal, then cast for the field.
    view = Utils.findRequiredView(source, R.id.riv_comment_header, "field 'rivHeader' and method 'onClick'");
    target.rivHeader = Utils.castView(view, R.id.riv_comment_header, "field 'rivHeader'", RoundedImageView.class);
    rivHeaderView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its re-enable step
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onClick, which has to tell the views apart by ID.
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvName'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_comment_content, "field 'edContent'", ExpandableTextView.class);
    target.recPics = Utils.findRequiredViewAsType(source, R.id.rec_comment_pics, "field 'recPics'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvTime'", TextView.class);
    target.recHeaders = Utils.findRequiredViewAsType(source, R.id.rec_comment_header, "field 'recHeaders'", RecyclerView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_comment_likes, "field 'tvLikes'", TextView.class);
    // The like count is both displayed and clickable, so it follows the same fetch, cast, keep and
    // listen steps as the header image.
    view = Utils.findRequiredView(source, R.id.tv_comment_like_num, "field 'tvLikeNum' and method 'onClick'");
    target.tvLikeNum = Utils.castView(view, R.id.tv_comment_like_num, "field 'tvLikeNum'", TextView.class);
    tvLikeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recContent = Utils.findRequiredViewAsType(source, R.id.rec_comment_content, "field 'recContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_comm, "field 'tvComm' and method 'onClick'");
    target.tvComm = Utils.castView(view, R.id.tv_comment_comm, "field 'tvComm'", TextView.class);
    tvCommView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields need no kept reference, because unbind just nulls the activity
    // field.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'ivLike'", ImageView.class);
    target.linComm = Utils.findRequiredViewAsType(source, R.id.lin_comment_comm, "field 'linComm'", LinearLayout.class);
    target.edComm = Utils.findRequiredViewAsType(source, R.id.ed_comment_comm, "field 'edComm'", ContentEditText.class);
    target.recCommPics = Utils.findRequiredViewAsType(source, R.id.rec_comment_comm_pics, "field 'recCommPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_release, "field 'tvRelease' and method 'onClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_comment_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_comment_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_at, "field 'ivAt' and method 'onClick'");
    target.ivAt = Utils.castView(view, R.id.iv_comment_at, "field 'ivAt'", ImageView.class);
    ivAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_comment_bottom, "field 'linBottom'", LinearLayout.class);
    target.tvAllStr = Utils.findRequiredViewAsType(source, R.id.tv_comment_all_str, "field 'tvAllStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_comment_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_comment_likes, "field 'linLikes' and method 'onClick'");
    target.linLikes = Utils.castView(view, R.id.lin_comment_likes, "field 'linLikes'", LinearLayout.class);
    linLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    // The title bar's left area is bound only for clicks; the activity gets no field for it, but
    // the view is kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.rl_title_bar_left, "method 'onClick'");
    rlTitleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The like row is another click-only binding, separate from the linLikes field bound just
    // above.
    view = Utils.findRequiredView(source, R.id.lin_comment_like, "method 'onClick'");
    linCommentLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind call throws rather than clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of the old layout.
    target.smMain = null;
    target.scMain = null;
    target.rivHeader = null;
    target.tvName = null;
    target.edContent = null;
    target.recPics = null;
    target.tvTime = null;
    target.recHeaders = null;
    target.tvLikes = null;
    target.tvLikeNum = null;
    target.recContent = null;
    target.tvComm = null;
    target.ivLike = null;
    target.linComm = null;
    target.edComm = null;
    target.recCommPics = null;
    target.tvRelease = null;
    target.ivPic = null;
    target.ivAt = null;
    target.linBottom = null;
    target.tvAllStr = null;
    target.tvDelete = null;
    target.linLikes = null;
    target.ivAuth = null;

    // Detaching each listener drops the view's link to the anonymous listener, which holds the
    // activity.
    rivHeaderView.setOnClickListener(null);
    rivHeaderView = null;
    tvLikeNumView.setOnClickListener(null);
    tvLikeNumView = null;
    tvCommView.setOnClickListener(null);
    tvCommView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    ivAtView.setOnClickListener(null);
    ivAtView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    linLikesView.setOnClickListener(null);
    linLikesView = null;
    rlTitleBarLeftView.setOnClickListener(null);
    rlTitleBarLeftView = null;
    linCommentLikeView.setOnClickListener(null);
    linCommentLikeView = null;
  }
}
