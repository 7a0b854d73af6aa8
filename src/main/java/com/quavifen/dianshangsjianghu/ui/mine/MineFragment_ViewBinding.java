/*
 * Connects the views of an inflated Mine screen layout to a MineFragment. The constructor looks up
 * each required view by resource id, stores typed references in the fragment's fields, and sends
 * clicks from 28 views to the fragment's single onClick method. Each click view is also kept in a
 * private field here so that unbind can later remove its listener. The constructor must run on a
 * layout that contains every listed id, and unbind must be called at most once afterwards; it
 * clears both the fragment's view fields and the listeners.
 */
package com.quavifen.dianshangsjianghu.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.widget.MyTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the fragment can hold this one object and release all its view references
 * with a single unbind call when its view is torn down.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bindings. It is non-null from construction until unbind, where
     * setting it to null marks the binding as cleared.
     */
    private MineFragment target;

    /**
     * One field per view that got a click listener, including views never stored in the fragment,
     * so unbind can clear each listener. Views bound only to fragment fields, such as smMine or
     * tvName, have no entry here.
     */
    private View viewRelMineHeader;
    private View viewTvMineApplyAuth;
    private View viewTvMineAuth;
    private View viewTvMineOpenMember;
    private View viewTvMineMoney;
    private View viewLinMineFollow;
    private View viewLinMineFans;
    private View viewRelMineMoneyWallet;
    private View viewTvMine3Bt1;
    private View viewTvMine3Bt2;
    private View viewTvMine3Bt3;
    private View viewTvMine3Bt4;
    private View viewTvMine3Bt5;
    private View viewTvMine3Bt6;
    private View viewTvMine3Bt7;
    private View viewTvMine3Bt8;
    private View viewTvMine1Bt1;
    private View viewTvMine1Bt2;
    private View viewTvMine1Bt3;
    private View viewTvMine1Bt4;
    private View viewTvMine2Bt5;
    private View viewTvMine2Bt1;
    private View viewTvMine2Bt2;
    private View viewTvMine2Bt3;
    private View viewTvMine2Bt4;
    private View viewTvMineMoneyRecharge;
    private View viewTvMineMoneyWithdrawal;
    private View viewTvMineAllOrder;

    /**
     * source is the root of the inflated layout, and every id is searched under it. Lookups run in
     * order, so if an id is missing, findRequiredView throws an IllegalStateException that names
     * the field or method from the description string. Views bound before that point keep their
     * fields and listeners.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused by each lookup that needs both a fragment field and a listener, so the found view
        // is cast and stored once and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rel_mine_header, "field 'relHeader' and method 'onClick'");
        // castView checks the view against the declared class and throws if the layout uses
        // another type under this id, for example a plain View where a RelativeLayout is expected.
        target.relHeader = Utils.castView(view, R.id.rel_mine_header, "field 'relHeader'", RelativeLayout.class);
        viewRelMineHeader = view;
        // The anonymous listener captures the final target parameter, so it keeps the fragment
        // reachable until unbind removes it. DebouncingOnClickListener shares one enabled flag
        // across all its instances. After a click on any of these views, further clicks on any of
        // them are dropped until that flag is reset on a later main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same onClick, so that method
                // has to tell the views apart, for instance by v.getId().
                target.onClick(v);
            }
        });
        // Views bound only as fields get no listener and are not tracked here.
        // findRequiredViewAsType does the lookup and the type check in one call.
        target.smMine = Utils.findRequiredViewAsType(source, R.id.smrt_mine, "field 'smMine'", SmartRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvName'", TextView.class);
        target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_mine_header, "field 'rivHeader'", RoundedImageView.class);
        target.tvPraisedNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_praised_num, "field 'tvPraisedNum'", TextView.class);
        target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_follow_num, "field 'tvFollowNum'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans_num, "field 'tvFansNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_apply_auth, "field 'tvApplyAuth' and method 'onClick'");
        target.tvApplyAuth = Utils.castView(view, R.id.tv_mine_apply_auth, "field 'tvApplyAuth'", TextView.class);
        viewTvMineApplyAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_auth, "field 'tvAuth' and method 'onClick'");
        target.tvAuth = Utils.castView(view, R.id.tv_mine_auth, "field 'tvAuth'", TextView.class);
        viewTvMineAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The auth icon and the VIP time text are display-only, while the auth texts next to them
        // in this sequence also react to clicks.
        target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_mine_auth, "field 'ivAuth'", ImageView.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_time, "field 'tvVipTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_open_member, "field 'tvOpenMember' and method 'onClick'");
        target.tvOpenMember = Utils.castView(view, R.id.tv_mine_open_member, "field 'tvOpenMember'", TextView.class);
        viewTvMineOpenMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_money, "field 'tvMoney' and method 'onClick'");
        // The money view is typed as the app's MyTextView, so the fragment field can use that
        // class's methods beyond those of TextView.
        target.tvMoney = Utils.castView(view, R.id.tv_mine_money, "field 'tvMoney'", MyTextView.class);
        viewTvMineMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_mine_autograph, "field 'tvAutograph'", TextView.class);
        // Containers like this follow row are bound only for clicks: the description names just
        // the method, and no fragment field receives the view.
        view = Utils.findRequiredView(source, R.id.lin_mine_follow, "method 'onClick'");
        viewLinMineFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_mine_fans, "method 'onClick'");
        viewLinMineFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_mine_money_wallet, "method 'onClick'");
        viewRelMineMoneyWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The eight buttons of the third group, then four of the first and five of the second, are
        // handled the same way. Each gets its own listener instance and tracking field, though all
        // of them call the same fragment method.
        view = Utils.findRequiredView(source, R.id.tv_mine3_bt1, "method 'onClick'");
        viewTvMine3Bt1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine3_bt2, "method 'onClick'");
        viewTvMine3Bt2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine3_bt3, "method 'onClick'");
        viewTvMine3Bt3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine3_bt4, "method 'onClick'");
        viewTvMine3Bt4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine3_bt5, "method 'onClick'");
        viewTvMine3Bt5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine3_bt6, "method 'onClick'");
        viewTvMine3Bt6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine3_bt7, "method 'onClick'");
        viewTvMine3Bt7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine3_bt8, "method 'onClick'");
        viewTvMine3Bt8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine1_bt1, "method 'onClick'");
        viewTvMine1Bt1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine1_bt2, "method 'onClick'");
        viewTvMine1Bt2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine1_bt3, "method 'onClick'");
        viewTvMine1Bt3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine1_bt4, "method 'onClick'");
        viewTvMine1Bt4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fifth button of the second group is looked up before the first. The order only
        // decides which missing id is reported when several are absent.
        view = Utils.findRequiredView(source, R.id.tv_mine2_bt5, "method 'onClick'");
        viewTvMine2Bt5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine2_bt1, "method 'onClick'");
        viewTvMine2Bt1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine2_bt2, "method 'onClick'");
        viewTvMine2Bt2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine2_bt3, "method 'onClick'");
        viewTvMine2Bt3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine2_bt4, "method 'onClick'");
        viewTvMine2Bt4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The recharge, withdrawal and all-order entries follow the same click-only pattern as the
        // rows above.
        view = Utils.findRequiredView(source, R.id.tv_mine_money_recharge, "method 'onClick'");
        viewTvMineMoneyRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_money_withdrawal, "method 'onClick'");
        viewTvMineMoneyWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_all_order, "method 'onClick'");
        viewTvMineAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases everything the constructor attached. A second call fails instead of silently doing
     * nothing.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared so that the fragment's fields can still be
        // reset below.
        MineFragment target = this.target;
        // A null target means unbind already ran, so the method throws instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call hits the check above, even if a later step throws.
        this.target = null;

        // Setting the 14 fragment fields to null stops the fragment from holding views of a
        // destroyed layout. Any code that reads them afterwards sees null.
        target.relHeader = null;
        target.smMine = null;
        target.tvName = null;
        target.rivHeader = null;
        target.tvPraisedNum = null;
        target.tvFollowNum = null;
        target.tvFansNum = null;
        target.tvApplyAuth = null;
        target.tvAuth = null;
        target.ivAuth = null;
        target.tvVipTime = null;
        target.tvOpenMember = null;
        target.tvMoney = null;
        target.tvAutograph = null;

        // Removing each listener breaks the link from view to listener to fragment that the
        // constructor created, and setting the tracking field to null lets this object drop the
        // view too. Every field was assigned in the constructor, so these calls assume
        // construction finished without an exception.
        viewRelMineHeader.setOnClickListener(null);
        viewRelMineHeader = null;
        viewTvMineApplyAuth.setOnClickListener(null);
        viewTvMineApplyAuth = null;
        viewTvMineAuth.setOnClickListener(null);
        viewTvMineAuth = null;
        viewTvMineOpenMember.setOnClickListener(null);
        viewTvMineOpenMember = null;
        viewTvMineMoney.setOnClickListener(null);
        viewTvMineMoney = null;
        viewLinMineFollow.setOnClickListener(null);
        viewLinMineFollow = null;
        viewLinMineFans.setOnClickListener(null);
        viewLinMineFans = null;
        viewRelMineMoneyWallet.setOnClickListener(null);
        viewRelMineMoneyWallet = null;
        viewTvMine3Bt1.setOnClickListener(null);
        viewTvMine3Bt1 = null;
        viewTvMine3Bt2.setOnClickListener(null);
        viewTvMine3Bt2 = null;
        viewTvMine3Bt3.setOnClickListener(null);
        viewTvMine3Bt3 = null;
        viewTvMine3Bt4.setOnClickListener(null);
        viewTvMine3Bt4 = null;
        viewTvMine3Bt5.setOnClickListener(null);
        viewTvMine3Bt5 = null;
        viewTvMine3Bt6.setOnClickListener(null);
        viewTvMine3Bt6 = null;
        viewTvMine3Bt7.setOnClickListener(null);
        viewTvMine3Bt7 = null;
        viewTvMine3Bt8.setOnClickListener(null);
        viewTvMine3Bt8 = null;
        viewTvMine1Bt1.setOnClickListener(null);
        viewTvMine1Bt1 = null;
        viewTvMine1Bt2.setOnClickListener(null);
        viewTvMine1Bt2 = null;
        viewTvMine1Bt3.setOnClickListener(null);
        viewTvMine1Bt3 = null;
        viewTvMine1Bt4.setOnClickListener(null);
        viewTvMine1Bt4 = null;
        viewTvMine2Bt5.setOnClickListener(null);
        viewTvMine2Bt5 = null;
        viewTvMine2Bt1.setOnClickListener(null);
        viewTvMine2Bt1 = null;
        viewTvMine2Bt2.setOnClickListener(null);
        viewTvMine2Bt2 = null;
        viewTvMine2Bt3.setOnClickListener(null);
        viewTvMine2Bt3 = null;
        viewTvMine2Bt4.setOnClickListener(null);
        viewTvMine2Bt4 = null;
        viewTvMineMoneyRecharge.setOnClickListener(null);
        viewTvMineMoneyRecharge = null;
        viewTvMineMoneyWithdrawal.setOnClickListener(null);
        viewTvMineMoneyWithdrawal = null;
        // Last of the 28 click views, so every view that received a listener above is detached by
        // this point. A new click view added to the constructor needs a matching pair of lines
        // here.
        viewTvMineAllOrder.setOnClickListener(null);
        viewTvMineAllOrder = null;
    }
}
