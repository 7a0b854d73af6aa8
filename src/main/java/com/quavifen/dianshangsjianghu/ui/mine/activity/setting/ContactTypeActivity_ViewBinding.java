/*
 * Connects ContactTypeActivity to its layout: it stores the three input fields in the activity and
 * routes clicks on the submit button to onClick. unbind clears those fields and the button's
 * listener, and it can run only once.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class ContactTypeActivity_ViewBinding implements Unbinder {
  private ContactTypeActivity target;

  private View viewSubmit;

  public ContactTypeActivity_ViewBinding(ContactTypeActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactTypeActivity_ViewBinding(final ContactTypeActivity target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_contact_type_phone, "field 'edPhone'", EditText.class);
    target.edQQ = Utils.findRequiredViewAsType(source, R.id.ed_contact_type_qq, "field 'edQQ'", EditText.class);
    target.edWx = Utils.findRequiredViewAsType(source, R.id.ed_contact_type_wx, "field 'edWx'", EditText.class);
    // The button id is spelled "sumbit" in the resources, and the code uses it as it stands.
    view = Utils.findRequiredView(source, R.id.tv_contact_type_sumbit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener keeps a quick double tap from running the submit checks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactTypeActivity target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edQQ = null;
    target.edWx = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
