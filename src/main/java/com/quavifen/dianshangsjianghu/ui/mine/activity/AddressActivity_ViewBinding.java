package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

/**
 * Binds AddressActivity's region line, list and detail field, and sends taps on the region line
 * and the save button to AddressActivity.onClick. unbind() may be called only once.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * The clickable views are also kept here so unbind() can detach their listeners after the
   * target's own fields have been set to null.
   */
  private View tvSelectView;

  private View tvAddressSumbitView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout without one of these ids makes the binding throw, and
    // the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.tv_address_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_address_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recAddress = Utils.findRequiredViewAsType(source, R.id.rec_address, "field 'recAddress'", RecyclerView.class);
    target.edDetail = Utils.findRequiredViewAsType(source, R.id.ed_address_detail, "field 'edDetail'", EditText.class);
    // This view takes clicks but has no field in the target, so the reference kept here is the
    // only one unbind() can clear.
    view = Utils.findRequiredView(source, R.id.tv_address_sumbit, "method 'onClick'");
    tvAddressSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.recAddress = null;
    target.edDetail = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvAddressSumbitView.setOnClickListener(null);
    tvAddressSumbitView = null;
  }
}
