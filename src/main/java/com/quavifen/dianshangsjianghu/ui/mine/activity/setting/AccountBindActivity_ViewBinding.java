/*
 * Wires AccountBindActivity to its layout. The constructor fills the three include fields and
 * tvPhone from the given root, and sends clicks on the five tappable rows to
 * AccountBindActivity.onClick. Each clickable view is held in a field so that unbind can remove
 * its listener and drop it. A second unbind throws.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  private View view2131296709;

  private View view2131296710;

  private View view2131296711;

  private View view2131296712;

  private View view2131297402;

  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Binds against the decor view, so it must run after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    // The includes are bound as plain Views; their inner images are looked up later in the
    // activity's bindView. findRequiredView throws, naming the quoted field, when an id is
    // missing.
    target.includeWX = Utils.findRequiredView(source, R.id.include_wx, "field 'includeWX'");
    target.includeQQ = Utils.findRequiredView(source, R.id.include_qq, "field 'includeQQ'");
    target.includeWB = Utils.findRequiredView(source, R.id.include_wb, "field 'includeWB'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_bind_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_account_bind_phone, "method 'onClick'");
    view2131296709 = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted click too closely, so one
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_bind_zfb, "method 'onClick'");
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_account_bind_wx, "method 'onClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_account_bind_qq, "method 'onClick'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_account_bind_wb, "method 'onClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindActivity target = this.target;
    // Bindings can be cleared only once; a null target shows they already were.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeWX = null;
    target.includeQQ = null;
    target.includeWB = null;
    target.tvPhone = null;

    // Listeners are cleared before the references are dropped, so the rows stop pointing back at
    // the activity.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
