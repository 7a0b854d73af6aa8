/*
 * Binds the video screen's views to the fields of a SmallVideoActivity and sends seven clickable
 * views to its onClick; unbind undoes all of it. The avatar and the follow label are both fields
 * and click targets, so each is looked up once, cast into its field and then given a listener.
 * Five more views only get a listener and are kept here, not in the activity. Every lookup is
 * required, so a missing id or a wrong view type throws during construction. unbind nulls the
 * target first, so it works only once, then clears every field and listener.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videocontroller.component.PrepareView;
import com.quavifen.dianshangsjianghu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SmallVideoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it first so that a second call throws.
     */
    private SmallVideoActivity target;

    /**
     * These views are held here because unbind must remove their listeners even after the
     * activity's fields, such as rivHeader, are cleared.
     */
    private View rivHeaderView;
    private View tvFollView;
    private View linShareView;
    private View ivWBackView;
    private View linSamllVideoLikeView;
    private View linSamllVideoCommView;
    private View linSamllVideoCollView;

    public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
        // Looks up views under the window's decor view, so the activity's content view must be set
        // beforehand.
        this(target, target.getWindow().getDecorView());
    }

    public SmallVideoActivity_ViewBinding(final SmallVideoActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, and it only appears in the error
        // message when the id is missing.
        view = Utils.findRequiredView(source, R.id.riv_samll_video_header, "field 'rivHeader' and method 'onClick'");
        // castView checks the type, so a header that is not a RoundedImageView fails here instead
        // of later in the activity.
        target.rivHeader = Utils.castView(view, R.id.riv_samll_video_header, "field 'rivHeader'", RoundedImageView.class);
        rivHeaderView = view;
        // The debouncing listener lets only one of several rapid taps through, so a double tap
        // cannot start two profile screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_samll_video_like, "field 'ivLike'", ImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_samll_video_like, "field 'tvLike'", TextView.class);
        target.ivComm = Utils.findRequiredViewAsType(source, R.id.iv_samll_video_comm, "field 'ivComm'", ImageView.class);
        target.tvComm = Utils.findRequiredViewAsType(source, R.id.tv_samll_video_comm, "field 'tvComm'", TextView.class);
        target.ivColl = Utils.findRequiredViewAsType(source, R.id.iv_samll_video_coll, "field 'ivColl'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_samll_video_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_samll_video_content, "field 'tvContent'", TextView.class);
        // Like the header, the follow label needs both a field for restyling and a click handler.
        view = Utils.findRequiredView(source, R.id.tv_samll_video_foll, "field 'tvFoll' and method 'onClick'");
        target.tvFoll = Utils.castView(view, R.id.tv_samll_video_foll, "field 'tvFoll'", TextView.class);
        tvFollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The activity searches this prepare view for its thumbnail when it shows the cover.
        target.preView = Utils.findRequiredViewAsType(source, R.id.prepare_view, "field 'preView'", PrepareView.class);
        target.framCon = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'framCon'", FrameLayout.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);

        // The share, back, like, comment and favourite views are only click targets, so the
        // activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.lin_share, "method 'onClick'");
        linShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_w_back, "method 'onClick'");
        ivWBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_samll_video_like, "method 'onClick'");
        linSamllVideoLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_samll_video_comm, "method 'onClick'");
        linSamllVideoCommView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_samll_video_coll, "method 'onClick'");
        linSamllVideoCollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmallVideoActivity target = this.target;
        // Guards against a second unbind, which would otherwise find the listener views already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivHeader = null;
        target.ivLike = null;
        target.tvLike = null;
        target.ivComm = null;
        target.tvComm = null;
        target.ivColl = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvFoll = null;
        target.preView = null;
        target.framCon = null;
        target.linTop = null;
        target.ivAuth = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captured the activity.
        rivHeaderView.setOnClickListener(null);
        rivHeaderView = null;
        tvFollView.setOnClickListener(null);
        tvFollView = null;
        linShareView.setOnClickListener(null);
        linShareView = null;
        ivWBackView.setOnClickListener(null);
        ivWBackView = null;
        linSamllVideoLikeView.setOnClickListener(null);
        linSamllVideoLikeView = null;
        linSamllVideoCommView.setOnClickListener(null);
        linSamllVideoCommView = null;
        linSamllVideoCollView.setOnClickListener(null);
        linSamllVideoCollView = null;
    }
}
