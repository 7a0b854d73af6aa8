/*
 * Connects AnswerRelActivity to its layout in the ButterKnife pattern: it finds three required
 * views and stores them in the activity's fields. It also routes clicks on the image button and
 * the title-bar right button to the activity's onClick through debouncing listeners. unbind
 * reverses all of this once, clearing the fields and removing the listeners.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.sendtion.xrichtext.RichTextEditor;

public class AnswerRelActivity_ViewBinding implements Unbinder {
  private AnswerRelActivity target;

  private View imgClickView;
  private View rightClickView;

  public AnswerRelActivity_ViewBinding(AnswerRelActivity activity) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public AnswerRelActivity_ViewBinding(final AnswerRelActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, naming the field
    // in the message.
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_answer_rel_bottom, "field 'linBottom'", LinearLayout.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_answer_rel_content, "field 'edContent'", RichTextEditor.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_rel_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer_rel_img, "method 'onClick'");
    // The clicked views are kept so that unbind can detach their listeners.
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_bar_right, "method 'onClick'");
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerRelActivity target = this.target;
    // A second unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBottom = null;
    target.edContent = null;
    target.tvTitle = null;

    imgClickView.setOnClickListener(null);
    imgClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
