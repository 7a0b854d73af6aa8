/*
 * Connects CancellationActivity's annotated fields and its onClick handler to the inflated layout.
 * The constructor finds each view by id in the source view (the window's decor view by default),
 * casts it, stores it in the activity's field, and attaches a debounced listener that forwards to
 * onClick wherever a click binding is declared. unbind reverses this once: it nulls the activity
 * fields, removes the listeners it added, and drops its own references.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its becoming null marks that the bindings were cleared.
   */
  private CancellationActivity target;

  /**
   * Each clickable view is kept here so unbind can remove the listener that was set on it.
   */
  private View linCbView;
  private View tvNextView;
  private View tvSendCodeView;
  private View tvAgreementView;
  private View tvNext3View;
  private View tvNext2View;
  private View tvConfirmView;
  private View tvGiveUpView;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Binding against the decor view searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    // The description string is used in the exception raised when the view is missing or has the
    // wrong type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.lin_cancellation_web, "field 'rootView'", LinearLayout.class);
    target.rootView4 = Utils.findRequiredViewAsType(source, R.id.lin_cancellation4_web, "field 'rootView4'", LinearLayout.class);
    View view;
    // For views that are both a field and a click target, the view is found once, cast into the
    // field, kept for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.lin_cancellation_cb, "field 'linCb' and method 'onClick'");
    target.linCb = Utils.castView(view, R.id.lin_cancellation_cb, "field 'linCb'", LinearLayout.class);
    linCbView = view;
    // The debouncing listener filters rapid repeat clicks before handing the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_cancellation_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbWeb = Utils.findRequiredViewAsType(source, R.id.cb_cancellation, "field 'cbWeb'", CheckBox.class);
    target.linOne = Utils.findRequiredViewAsType(source, R.id.lin_cancellation_one, "field 'linOne'", LinearLayout.class);
    target.linTwo = Utils.findRequiredViewAsType(source, R.id.lin_cancellation_two, "field 'linTwo'", LinearLayout.class);
    target.linThree = Utils.findRequiredViewAsType(source, R.id.lin_cancellation_three, "field 'linThree'", LinearLayout.class);
    target.linFour = Utils.findRequiredViewAsType(source, R.id.lin_cancellation_four, "field 'linFour'", LinearLayout.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_cancellation_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancellation_send_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_cancellation_send_code, "field 'tvGetCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recThree = Utils.findRequiredViewAsType(source, R.id.rec_cancellation_three, "field 'recThree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancellation_agreement, "field 'tvAgreenMent' and method 'onClick'");
    target.tvAgreenMent = Utils.castView(view, R.id.tv_cancellation_agreement, "field 'tvAgreenMent'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_three_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancellation_next3, "field 'tvNext3' and method 'onClick'");
    target.tvNext3 = Utils.castView(view, R.id.tv_cancellation_next3, "field 'tvNext3'", TextView.class);
    tvNext3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation_next2, "field 'tvNext2' and method 'onClick'");
    target.tvNext2 = Utils.castView(view, R.id.tv_cancellation_next2, "field 'tvNext2'", TextView.class);
    tvNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm and give-up buttons have no fields, so they are only kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_cancellation4_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation4_give_up, "method 'onClick'");
    tvGiveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the activity no longer points at the released layout.
    target.rootView = null;
    target.rootView4 = null;
    target.linCb = null;
    target.tvNext = null;
    target.cbWeb = null;
    target.linOne = null;
    target.linTwo = null;
    target.linThree = null;
    target.linFour = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.recThree = null;
    target.tvAgreenMent = null;
    target.tvTip = null;
    target.tvNext3 = null;
    target.tvNext2 = null;

    // Removing the listeners breaks the references from the views to the activity.
    linCbView.setOnClickListener(null);
    linCbView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvNext3View.setOnClickListener(null);
    tvNext3View = null;
    tvNext2View.setOnClickListener(null);
    tvNext2View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvGiveUpView.setOnClickListener(null);
    tvGiveUpView = null;
  }
}
