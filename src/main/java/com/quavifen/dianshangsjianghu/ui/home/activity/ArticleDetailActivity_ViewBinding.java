/*
 * Connects the views of an article detail screen to fields on ArticleDetailActivity and sends all
 * of their taps to that activity's single onClick(View). The constructor searches a root view for
 * each id, casts the result to the field's declared type and stores it on the target. Clickable
 * views are also kept in this object's private fields, so unbind can remove their listeners later.
 * The binding must be built after the activity's layout is in place. unbind should be called once;
 * a second call throws IllegalStateException.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sendtion.xrichtext.RichTextView;

/**
 * Follows ButterKnife's Unbinder contract. Building an instance fills the activity's view fields,
 * and unbind() empties them again.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(). While it is null, the binding is treated
   * as already cleared.
   */
  private ArticleDetailActivity target;

  /**
   * This field and the other View fields below hold only the views that got a click listener.
   * unbind() needs them to detach those listeners, including for views that have no field on the
   * activity.
   */
  private View headerView;

  private View followView;

  private View wideView;

  private View longPicView;

  private View matchView;

  private View match1View;

  private View tab1View;

  private View tab2View;

  private View releaseView;

  private View picView;

  private View atView;

  private View shareView;

  private View likeView;

  private View collView;

  private View titleBarRightView;

  private View commView;

  private View commIconView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. If this runs before the content view is set, the first lookup fails.
   */
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException when the id
   * is not found under source. The quoted description ("field 'x' and method 'onClick'") only
   * feeds that error message, so a layout missing any one of these ids makes construction fail at
   * once.
   */
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for every view that needs both a field and a listener. Each value
    // is copied into its own private field before the next lookup replaces it.
    View view;
    // Clickable fields use a two-step pattern: an untyped findRequiredView, then castView. The
    // same untyped reference is stored for unbind and given the listener, while castView throws
    // with the field name if the view has a different class.
    view = Utils.findRequiredView(source, R.id.riv_article_detail_header, "field 'rivHeader' and method 'onClick'");
    target.rivHeader = Utils.castView(view, R.id.riv_article_detail_header, "field 'rivHeader'", ImageView.class);
    headerView = view;
    // Every listener in this constructor calls the same target.onClick with the tapped view, so
    // the activity must tell the sources apart by p0's id. Each one is a
    // DebouncingOnClickListener, which drops a tap that arrives before an earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call; no private reference is kept for them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_detail_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_article_detail_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_article_detail_pic_wide, "field 'rivWide' and method 'onClick'");
    target.rivWide = Utils.castView(view, R.id.iv_article_detail_pic_wide, "field 'rivWide'", RoundedImageView.class);
    wideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rtvContent = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_content, "field 'rtvContent'", RichTextView.class);
    target.linPics = Utils.findRequiredViewAsType(source, R.id.lin_article_detail_pics, "field 'linPics'", LinearLayout.class);
    target.recPics = Utils.findRequiredViewAsType(source, R.id.rec_article_detail_pics, "field 'recPics'", RecyclerView.class);
    // Kept as a plain View with no cast, so any view class at this id is accepted.
    target.viewPics = Utils.findRequiredView(source, R.id.view_article_detail_pics, "field 'viewPics'");
    view = Utils.findRequiredView(source, R.id.rel_article_detail_pic_long, "field 'relPicLong' and method 'onClick'");
    target.relPicLong = Utils.castView(view, R.id.rel_article_detail_pic_long, "field 'relPicLong'", RelativeLayout.class);
    longPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rivPic = Utils.findRequiredViewAsType(source, R.id.iv_home_currency_pic, "field 'rivPic'", RoundedImageView.class);
    target.rivPicLong = Utils.findRequiredViewAsType(source, R.id.iv_article_detail_pic_long, "field 'rivPicLong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_article_detail_pic_match, "field 'rivMatch' and method 'onClick'");
    target.rivMatch = Utils.castView(view, R.id.iv_article_detail_pic_match, "field 'rivMatch'", ImageView.class);
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_detail_pic_match1, "field 'rivMatch1' and method 'onClick'");
    target.rivMatch1 = Utils.castView(view, R.id.iv_article_detail_pic_match1, "field 'rivMatch1'", RoundedImageView.class);
    match1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll container and the two tab rows below are bound in the same pass, so the activity
    // gets all of them at once or construction fails.
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_article_detail_main, "field 'scMain'", NestedScrollView.class);
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_article_detail_tab, "field 'linTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_article_detail_tab1, "field 'linTab1' and method 'onClick'");
    target.linTab1 = Utils.castView(view, R.id.lin_article_detail_tab1, "field 'linTab1'", LinearLayout.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_article_detail_tab2, "field 'linTab2' and method 'onClick'");
    target.linTab2 = Utils.castView(view, R.id.lin_article_detail_tab2, "field 'linTab2'", LinearLayout.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_tab1, "field 'tvTab1'", TextView.class);
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_article_detail_tab1, "field 'viewTab1'");
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_tab2, "field 'tvTab2'", TextView.class);
    target.viewTab2 = Utils.findRequiredView(source, R.id.view_article_detail_tab2, "field 'viewTab2'");
    target.recContent = Utils.findRequiredViewAsType(source, R.id.rec_article_detail_content, "field 'recContent'", RecyclerView.class);
    target.smDetails = Utils.findRequiredViewAsType(source, R.id.smar_article_details, "field 'smDetails'", SmartRefreshLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_article_detail_bottom, "field 'viewBottom'");
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_article_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.linComm = Utils.findRequiredViewAsType(source, R.id.lin_article_detail_comm, "field 'linComm'", LinearLayout.class);
    // The comment input is typed as ContentEditText. A layout that uses a plain EditText at this
    // id would make the cast fail.
    target.edComm = Utils.findRequiredViewAsType(source, R.id.ed_article_detail_comm, "field 'edComm'", ContentEditText.class);
    target.recCommPics = Utils.findRequiredViewAsType(source, R.id.rec_article_detail_comm_pics, "field 'recCommPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_detail_release, "field 'tvRelease' and method 'onClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_article_detail_release, "field 'tvRelease'", TextView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_detail_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_article_detail_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_detail_at, "field 'ivAt' and method 'onClick'");
    target.ivAt = Utils.castView(view, R.id.iv_article_detail_at, "field 'ivAt'", ImageView.class);
    atView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_article_detail_like, "field 'ivLike'", ImageView.class);
    target.ivColl = Utils.findRequiredViewAsType(source, R.id.iv_article_detail_coll, "field 'ivColl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_home_page_share, "field 'linShare' and method 'onClick'");
    target.linShare = Utils.castView(view, R.id.lin_home_page_share, "field 'linShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_home_page_share_img, "field 'ivShareImg'", ImageView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_home_page_share_content, "field 'tvShareContent'", TextView.class);
    // Kept as a plain View, like viewPics, so the id can belong to any view type.
    target.incEmpty = Utils.findRequiredView(source, R.id.inc_article_empty, "field 'incEmpty'");
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_title_top, "field 'tvTitleTop'", TextView.class);
    // From here on, the views are bound for clicks only. The activity gets no field for them, and
    // the private reference is the only handle this class keeps.
    view = Utils.findRequiredView(source, R.id.lin_article_detail_like, "method 'onClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_article_detail_coll, "method 'onClick'");
    collView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lives under the same search root as the article views, so this title bar id must also be
    // found in the window's hierarchy.
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_detail_comm, "method 'onClick'");
    commView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_detail_comm, "method 'onClick'");
    commIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local, then sets the field to null before clearing anything. A
    // repeated call then fails at the null check instead of clearing twice.
    ArticleDetailActivity target = this.target;
    // A second unbind(), or one on an already cleared binding, ends here with an exception rather
    // than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every view field on the activity is null. Activity code that runs after
    // unbind, such as late callbacks, must check for null before using them.
    target.rivHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.tvTitle = null;
    target.rivWide = null;
    target.rtvContent = null;
    target.linPics = null;
    target.recPics = null;
    target.viewPics = null;
    target.relPicLong = null;
    target.rivPic = null;
    target.rivPicLong = null;
    target.rivMatch = null;
    target.rivMatch1 = null;
    target.scMain = null;
    target.linTab = null;
    target.linTab1 = null;
    target.linTab2 = null;
    target.tvTab1 = null;
    target.viewTab1 = null;
    target.tvTab2 = null;
    target.viewTab2 = null;
    target.recContent = null;
    target.smDetails = null;
    target.viewBottom = null;
    target.linBottom = null;
    target.linComm = null;
    target.edComm = null;
    target.recCommPics = null;
    target.tvRelease = null;
    target.ivPic = null;
    target.ivAt = null;
    target.ivLike = null;
    target.ivColl = null;
    target.linShare = null;
    target.ivShareImg = null;
    target.tvShareContent = null;
    target.incEmpty = null;
    target.ivAuth = null;
    target.tvTitleTop = null;

    // Removes each listener set in the constructor, since those listeners capture the activity.
    // Every clickable view has a matching pair here. Adding a clickable binding means adding a
    // field, a constructor block and a pair in this list, or its listener stays attached.
    headerView.setOnClickListener(null);
    headerView = null;
    followView.setOnClickListener(null);
    followView = null;
    wideView.setOnClickListener(null);
    wideView = null;
    longPicView.setOnClickListener(null);
    longPicView = null;
    matchView.setOnClickListener(null);
    matchView = null;
    match1View.setOnClickListener(null);
    match1View = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    picView.setOnClickListener(null);
    picView = null;
    atView.setOnClickListener(null);
    atView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    // The like, collect, title-bar, comment text and comment icon views have no field on the
    // activity. Clearing them here is the only cleanup they get.
    likeView.setOnClickListener(null);
    likeView = null;
    collView.setOnClickListener(null);
    collView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    commView.setOnClickListener(null);
    commView = null;
    commIconView.setOnClickListener(null);
    commIconView = null;
  }
}
