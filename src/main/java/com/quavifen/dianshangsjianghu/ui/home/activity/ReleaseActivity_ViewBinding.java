/*
 * Connects a ReleaseActivity to its layout. The constructor resolves each required view by id into
 * an activity field and sends clicks on six views to the activity's onClick through debouncing
 * listeners. The views with listeners are kept in this binder so unbind can detach them. unbind
 * nulls the activity's fields and may run only once.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.sendtion.xrichtext.RichTextEditor;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  /**
   * Five of these mirror activity fields that also take clicks. titleBarRightClick has no activity
   * field and lives only here.
   */
  private View ivImgClick;
  private View ivVideoClick;
  private View ivAtClick;
  private View tvColumnBtClick;
  private View tvColumnClick;
  private View titleBarRightClick;

  /**
   * Searches the whole window from the decor view, which is how tv_title_bar_right is reached.
   * Call it only after the content view is set.
   */
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    // edContent and edContent2 must be a ContentEditText and a RichTextEditor. Any other widget at
    // those ids makes the required-type check throw IllegalStateException.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_release_content, "field 'edContent'", ContentEditText.class);
    target.edContent2 = Utils.findRequiredViewAsType(source, R.id.ed_release_content2, "field 'edContent2'", RichTextEditor.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_release_title, "field 'edTitle'", EditText.class);
    target.recImg1 = Utils.findRequiredViewAsType(source, R.id.rec_release1_img, "field 'recImg1'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_release_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_release_img, "field 'ivImg'", ImageView.class);
    ivImgClick = view;
    // All six listeners call the same target.onClick, so that handler has to branch on the clicked
    // view's id. The shared debouncing flag drops a second tap made within the same main-thread
    // pass.
    ivImgClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_release_video, "field 'ivVideo'", ImageView.class);
    ivVideoClick = view;
    ivVideoClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_at, "field 'ivAt' and method 'onClick'");
    target.ivAt = Utils.castView(view, R.id.iv_release_at, "field 'ivAt'", ImageView.class);
    ivAtClick = view;
    ivAtClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_release_top, "field 'linTop'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_release1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_release2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_release3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.tv_release_coloumn_bt, "field 'tvColumnBt' and method 'onClick'");
    target.tvColumnBt = Utils.castView(view, R.id.tv_release_coloumn_bt, "field 'tvColumnBt'", TextView.class);
    tvColumnBtClick = view;
    tvColumnBtClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_coloumn, "field 'tvColumn' and method 'onClick'");
    target.tvColumn = Utils.castView(view, R.id.tv_release_coloumn, "field 'tvColumn'", TextView.class);
    tvColumnClick = view;
    tvColumnClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivColumn = Utils.findRequiredViewAsType(source, R.id.iv_release_coloumn, "field 'ivColumn'", ImageView.class);
    // cb_anon_release is bound only as a CheckBox field here, with no click listener.
    target.cbAnonRelease = Utils.findRequiredViewAsType(source, R.id.cb_anon_release, "field 'cbAnonRelease'", CheckBox.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_release_bottom, "field 'linBottom'", LinearLayout.class);

    titleBarRightClick = Utils.findRequiredView(source, R.id.tv_title_bar_right, "method 'onClick'");
    titleBarRightClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first means a repeated unbind throws instead of clearing already-null fields.
    ReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.edContent2 = null;
    target.edTitle = null;
    target.recImg1 = null;
    target.ivImg = null;
    target.ivVideo = null;
    target.ivAt = null;
    target.linTop = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tvColumnBt = null;
    target.tvColumn = null;
    target.ivColumn = null;
    target.cbAnonRelease = null;
    target.linBottom = null;

    // Listeners are removed before their references are dropped, so the views stop holding
    // listeners that capture the activity.
    ivImgClick.setOnClickListener(null);
    ivImgClick = null;
    ivVideoClick.setOnClickListener(null);
    ivVideoClick = null;
    ivAtClick.setOnClickListener(null);
    ivAtClick = null;
    tvColumnBtClick.setOnClickListener(null);
    tvColumnBtClick = null;
    tvColumnClick.setOnClickListener(null);
    tvColumnClick = null;
    titleBarRightClick.setOnClickListener(null);
    titleBarRightClick = null;
  }
}
