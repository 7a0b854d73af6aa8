/*
 * Connects UserAuthActivity to its layout. The constructor finds each required view by id, assigns
 * it to the activity's fields, and sends taps to the activity's single onClick. Eight views take
 * taps: two radio buttons, submit, two picture areas, two close icons and the agreement text.
 * Those eight views are kept here only so that unbind can detach their listeners. unbind then
 * nulls every bound field and refuses to run twice.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;

public class UserAuthActivity_ViewBinding implements Unbinder {
    private UserAuthActivity target;

    /**
     * Click sources, held only for unbind. tvAgreementClickView has no matching field in the
     * activity.
     */
    private View rbType1ClickView;
    private View rbType2ClickView;
    private View tvSumbitClickView;
    private View linPic1ClickView;
    private View linPic2ClickView;
    private View ivClose1ClickView;
    private View ivClose2ClickView;
    private View tvAgreementClickView;

    @UiThread
    public UserAuthActivity_ViewBinding(UserAuthActivity target) {
        // The search root is the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
        this.target = target;

        View view;
        // Each radio button is both a field and a click source, so it is found once, cast to
        // RadioButton, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.rb_user_auth_type1, "field 'rbType1' and method 'onClick'");
        target.rbType1 = Utils.castView(view, R.id.rb_user_auth_type1, "field 'rbType1'", RadioButton.class);
        rbType1ClickView = view;
        // All eight listeners forward to the same onClick, which has to tell them apart by view
        // id. The debouncing base drops taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_user_auth_type2, "field 'rbType2' and method 'onClick'");
        target.rbType2 = Utils.castView(view, R.id.rb_user_auth_type2, "field 'rbType2'", RadioButton.class);
        rbType2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields with no click handling. A missing id or a wrong view type fails here, with
        // the quoted field name in the message.
        target.tvInfo1Str = Utils.findRequiredViewAsType(source, R.id.tv_user_auth_info1_str, "field 'tvInfo1Str'", TextView.class);
        target.tvInfo2Str = Utils.findRequiredViewAsType(source, R.id.tv_user_auth_info2_str, "field 'tvInfo2Str'", TextView.class);
        target.edInfo1 = Utils.findRequiredViewAsType(source, R.id.ed_user_auth_info1, "field 'edInfo1'", EditText.class);
        target.edInfo2 = Utils.findRequiredViewAsType(source, R.id.ed_user_auth_info2, "field 'edInfo2'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_auth_phone, "field 'edPhone'", EditText.class);
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_user_auth_pic1, "field 'ivPic1'", ImageView.class);
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_user_auth_pic2, "field 'ivPic2'", ImageView.class);
        target.tvPic1Tip = Utils.findRequiredViewAsType(source, R.id.tv_user_auth_pic1_tip, "field 'tvPic1Tip'", TextView.class);
        target.tvPic2Tip = Utils.findRequiredViewAsType(source, R.id.tv_user_auth_pic2_tip, "field 'tvPic2Tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_auth_sumbit, "field 'tvSumbit' and method 'onClick'");
        // The same view object serves as both the submit field and the click source.
        target.tvSumbit = Utils.castView(view, R.id.tv_user_auth_sumbit, "field 'tvSumbit'", TextView.class);
        tvSumbitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The checkbox is bound without a listener, so the activity must read its checked state
        // itself.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_auth_agreement, "field 'cbAgreement'", CheckBox.class);
        // The picture areas take taps through their containing layouts, not through ivPic1 or
        // ivPic2.
        view = Utils.findRequiredView(source, R.id.lin_user_auth_pic1, "field 'linPic1' and method 'onClick'");
        target.linPic1 = Utils.castView(view, R.id.lin_user_auth_pic1, "field 'linPic1'", LinearLayout.class);
        linPic1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_user_auth_pic2, "field 'linPic2' and method 'onClick'");
        target.linPic2 = Utils.castView(view, R.id.lin_user_auth_pic2, "field 'linPic2'", LinearLayout.class);
        linPic2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close icons have their own listeners, so onClick sees their ids rather than the
        // picture area ids.
        view = Utils.findRequiredView(source, R.id.iv_user_auth_pic1_close, "field 'ivClose1' and method 'onClick'");
        target.ivClose1 = Utils.castView(view, R.id.iv_user_auth_pic1_close, "field 'ivClose1'", ImageView.class);
        ivClose1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_auth_pic2_close, "field 'ivClose2' and method 'onClick'");
        target.ivClose2 = Utils.castView(view, R.id.iv_user_auth_pic2_close, "field 'ivClose2'", ImageView.class);
        ivClose2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_user_auth_tip, "field 'tvTip'", TextView.class);
        // linBottom is bound to the lin_user_auth_agreement id, so look for that id when editing
        // the layout.
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_user_auth_agreement, "field 'linBottom'", LinearLayout.class);
        // The agreement text only has a listener and gets no field.
        view = Utils.findRequiredView(source, R.id.tv_user_auth_agreement, "method 'onClick'");
        tvAgreementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the guard.
        this.target = null;

        // All 19 bound fields are cleared, so the activity holds no views after unbind.
        target.rbType1 = null;
        target.rbType2 = null;
        target.tvInfo1Str = null;
        target.tvInfo2Str = null;
        target.edInfo1 = null;
        target.edInfo2 = null;
        target.edPhone = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.tvPic1Tip = null;
        target.tvPic2Tip = null;
        target.tvSumbit = null;
        target.cbAgreement = null;
        target.linPic1 = null;
        target.linPic2 = null;
        target.ivClose1 = null;
        target.ivClose2 = null;
        target.tvTip = null;
        target.linBottom = null;

        // Detaching each listener drops the view's reference back to the activity before the held
        // view is cleared.
        rbType1ClickView.setOnClickListener(null);
        rbType1ClickView = null;
        rbType2ClickView.setOnClickListener(null);
        rbType2ClickView = null;
        tvSumbitClickView.setOnClickListener(null);
        tvSumbitClickView = null;
        linPic1ClickView.setOnClickListener(null);
        linPic1ClickView = null;
        linPic2ClickView.setOnClickListener(null);
        linPic2ClickView = null;
        ivClose1ClickView.setOnClickListener(null);
        ivClose1ClickView = null;
        ivClose2ClickView.setOnClickListener(null);
        ivClose2ClickView = null;
        tvAgreementClickView.setOnClickListener(null);
        tvAgreementClickView = null;
    }
}
