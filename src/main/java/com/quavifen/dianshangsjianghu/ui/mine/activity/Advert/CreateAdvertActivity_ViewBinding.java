/*
 * Connects CreateAdvertActivity's annotated fields to views found by id, and routes taps on five
 * views to its onClick through debouncing listeners. The constructor needs the layout already set,
 * because each required lookup throws when an id is missing or of the wrong type. The five clicked
 * views are also kept here so that unbind can detach their listeners. unbind then clears every
 * bound field and may run only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Advert;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.widget.edittext.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public class CreateAdvertActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private CreateAdvertActivity target;

  /**
   * These five view references exist only so that unbind can remove their click listeners.
   */
  private View sumbitView;
  private View pauseView;
  private View extendContentView;
  private View updateView;
  private View delView;

  public CreateAdvertActivity_ViewBinding(CreateAdvertActivity activity) {
    // Searches the whole window through its decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public CreateAdvertActivity_ViewBinding(final CreateAdvertActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the view is missing or not of the requested type.
    target.edDayMoney = Utils.findRequiredViewAsType(source, R.id.ed_create_advert_day_money, "field 'edDayMoney'", EditText.class);
    target.edClickMoney = Utils.findRequiredViewAsType(source, R.id.ed_create_advert_click_money, "field 'edClickMoney'", ClearEditText.class);
    // This view both fills a field and forwards clicks, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_create_advert_sumbit, "field 'tvSumbit' and method 'onClick'");
    target.tvSumbit = Utils.castView(view, R.id.tv_create_advert_sumbit, "field 'tvSumbit'", TextView.class);
    sumbitView = view;
    // The debouncing listener drops rapid repeat taps and passes the view to onClick, whose switch
    // on getId picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.lin_create_advert_select, "field 'linSelect'", LinearLayout.class);
    target.rivCover = Utils.findRequiredViewAsType(source, R.id.riv_create_advert_cover, "field 'rivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_create_advert_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_advert_pause, "field 'tvPause' and method 'onClick'");
    target.tvPause = Utils.castView(view, R.id.tv_create_advert_pause, "field 'tvPause'", TextView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linRanking = Utils.findRequiredViewAsType(source, R.id.lin_create_advert_ranking, "field 'linRanking'", LinearLayout.class);
    target.tvRankIng = Utils.findRequiredViewAsType(source, R.id.tv_create_advert_ranking, "field 'tvRankIng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_advert_extend_content, "field 'tvExtendContent' and method 'onClick'");
    target.tvExtendContent = Utils.castView(view, R.id.tv_create_advert_extend_content, "field 'tvExtendContent'", TextView.class);
    extendContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linClick = Utils.findRequiredViewAsType(source, R.id.lin_create_advert_click, "field 'linClick'", LinearLayout.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_create_advert_main, "field 'linMain'", LinearLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_create_advert_bottom, "field 'linBottom'", LinearLayout.class);
    target.tvClickNum = Utils.findRequiredViewAsType(source, R.id.tv_create_advert_click_num, "field 'tvClickNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_create_advert_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_advert_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_create_advert_update, "field 'tvUpdate'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSet1 = Utils.findRequiredViewAsType(source, R.id.tv_create_advert_set1, "field 'tvSet1'", TextView.class);
    target.tvSet2 = Utils.findRequiredViewAsType(source, R.id.tv_create_advert_set2, "field 'tvSet2'", TextView.class);
    // The delete view has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_create_advert_del, "method 'onClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAdvertActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.edDayMoney = null;
    target.edClickMoney = null;
    target.tvSumbit = null;
    target.linSelect = null;
    target.rivCover = null;
    target.tvTitle = null;
    target.tvPause = null;
    target.linRanking = null;
    target.tvRankIng = null;
    target.tvExtendContent = null;
    target.linClick = null;
    target.linMain = null;
    target.linBottom = null;
    target.tvClickNum = null;
    target.tvMoney = null;
    target.tvUpdate = null;
    target.tvSet1 = null;
    target.tvSet2 = null;

    // Listeners are removed because each anonymous listener holds the activity through the
    // captured target.
    sumbitView.setOnClickListener(null);
    sumbitView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    extendContentView.setOnClickListener(null);
    extendContentView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
