/*
 * Binds each IndexBean of a feed to an item_video row, and BaseQuickAdapter calls convert for
 * every position it binds. convert reads the bean's strings through StringUtil.isFullDef with a
 * fallback for each field. It loads the avatar and cover through GlideUtils and works out the like
 * icon, follow-button style and count labels from those strings. Taps on close, follow, share,
 * comment, like, the main area and the player view go to the adapter's child-click handling for
 * the owning screen. A tap on the avatar opens the author's page directly. UserComm.userInfo
 * decides whether close and follow are shown.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.PrepareView;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {
    public VideoAdapter(List<IndexBean> data) {
        super(R.layout.item_video, data);
    }

    /**
     * Runs each time a holder is bound, recycled ones included, so view state set here for one
     * item stays on the next unless that item sets it again.
     */
    @Override
    protected void convert(BaseViewHolder helper, IndexBean item) {
        RoundedImageView riv_item_video_header = helper.getView(R.id.riv_item_video_header);
        TextView tv_item_video_name = helper.getView(R.id.tv_item_video_name);
        TextView tv_item_video_time = helper.getView(R.id.tv_item_video_time);
        TextView tv_item_video_follow = helper.getView(R.id.tv_item_video_follow);
        ImageView iv_item_video_close = helper.getView(R.id.iv_item_video_close);
        TextView tv_item_video_share_num = helper.getView(R.id.tv_item_video_share_num);
        TextView tv_item_video_comment_num = helper.getView(R.id.tv_item_video_comment_num);
        TextView tv_item_video_like_num = helper.getView(R.id.tv_item_video_like_num);
        LinearLayout lin_item_video_comment_num = helper.getView(R.id.lin_item_video_comment_num);
        LinearLayout lin_item_video_like_num = helper.getView(R.id.lin_item_video_like_num);
        PrepareView prepare_view = helper.getView(R.id.prepare_view);
        TextView tv_item_video_times = helper.getView(R.id.tv_item_video_times);
        TextView tv_item_video_title = helper.getView(R.id.tv_item_video_title);

        // BaseQuickAdapter sends clicks on these registered child ids to its item-child click
        // listener. The avatar is left out because it gets its own listener at the end.
        helper.addOnClickListener(R.id.iv_item_video_close);
        helper.addOnClickListener(R.id.tv_item_video_follow);
        helper.addOnClickListener(R.id.tv_item_video_share_num);
        helper.addOnClickListener(R.id.lin_item_video_comment_num);
        helper.addOnClickListener(R.id.lin_item_video_like_num);
        helper.addOnClickListener(R.id.lin_item_video_main);
        helper.addOnClickListener(R.id.prepare_view);

        helper.getAdapterPosition();
        String title = StringUtil.isFullDef(item.getTitle());
        String avatar = StringUtil.isFullDef(item.getAvatar(), "");
        // Counts fall back to "0", which the label checks below turn into a word instead of a
        // number.
        String share_num = StringUtil.isFullDef(item.getShare_num(), "0");
        String comment_num = StringUtil.isFullDef(item.getComment_num(), "0");
        String like_num = StringUtil.isFullDef(item.getLike_num(), "0");
        String createtime = StringUtil.isFullDef(item.getCreatetime());
        String nickname = StringUtil.isFullDef(item.getNickname());
        StringUtil.isFullDef(item.getVideo_list(), "");
        // Any result except "0" counts as liked: "1" gives true and the like2_icon below, while
        // "0" gives false and like_icon.
        boolean is_like = !StringUtil.isFullDef(item.is_like(), "0").equals("0") ? true : false;
        // "-1" is the fallback id, and the avatar click treats it, like "0", as no author to open.
        String memberId = StringUtil.isFullDef(item.getMember_id(), "-1");
        // Both stay empty when the bean has no video_list_info, which clears the duration text and
        // sends an empty path to GlideUtils.
        String video_time = "";
        String video_list_cover = "";

        ImageView iv_auth = helper.getView(R.id.iv_auth);
        String authIsPay = StringUtil.isFullDef(item.is_auth());
        SetAuthIcon.setAuthIcon(authIsPay, iv_auth);

        if (item.getVideo_list_info() != null) {
            video_time = StringUtil.isFullDef(item.getVideo_list_info().getVideo_time());
            video_list_cover = StringUtil.isFullDef(item.getVideo_list_info().getVideo_list_cover());
        }
        tv_item_video_times.setText(video_time);
        // The cover is shown in the thumb image inside the PrepareView, so the layout's
        // PrepareView must contain a view with id thumb.
        ImageView coverView = prepare_view.findViewById(R.id.thumb);
        GlideUtils.toImg(video_list_cover, coverView);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        GlideUtils.toImgHeader(avatar, riv_item_video_header);
        if (is_like) {
            tv_item_video_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);
        } else {
            tv_item_video_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);
        }

        // "1" and "2" both show the grey followed state with no background and differ only in the
        // string. Any other value, including the "0" fallback, sets the shape_blue_4_stro
        // background and color_2870F8 text again, which a recycled row may have lost.
        String is_attention = StringUtil.isFullDef(item.is_attention(), "0");
        if (is_attention.equals("1")) {
            tv_item_video_follow.setBackground(null);
            tv_item_video_follow.setText(App.getAppResources().getString(R.string.already_follow_str));
            tv_item_video_follow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
        } else if (is_attention.equals("2")) {
            tv_item_video_follow.setBackground(null);
            tv_item_video_follow.setText(App.getAppResources().getString(R.string.already_follow2_str));
            tv_item_video_follow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
        } else {
            tv_item_video_follow.setBackgroundResource(R.drawable.shape_blue_4_stro);
            tv_item_video_follow.setText(App.getAppResources().getString(R.string.follow_str));
            tv_item_video_follow.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
        }
        tv_item_video_name.setText(nickname);
        tv_item_video_time.setText(createtime);
        tv_item_video_title.setText(title);

        // A zero count shows a label instead: share_num "0" shows forward_str, while "12" shows
        // "12". Comments and likes follow the same rule.
        if (share_num.equals("0")) {
            tv_item_video_share_num.setText(mContext.getString(R.string.forward_str));
        } else {
            tv_item_video_share_num.setText(share_num);
        }
        if (comment_num.equals("0")) {
            tv_item_video_comment_num.setText(mContext.getString(R.string.comment_str));
        } else {
            tv_item_video_comment_num.setText(comment_num);
        }
        if (like_num.equals("0")) {
            tv_item_video_like_num.setText(mContext.getString(R.string.like_str));
        } else {
            tv_item_video_like_num.setText(like_num);
        }


        // With nobody signed in, close and follow keep whatever visibility the layout or a
        // previous bind left.
        if (UserComm.userInfo != null) {
            if (memberId.equals(UserComm.userInfo.getMember_id())) {
                iv_item_video_close.setVisibility(View.GONE);
                tv_item_video_follow.setVisibility(View.GONE);
            } else {
                iv_item_video_close.setVisibility(View.VISIBLE);
                tv_item_video_follow.setVisibility(View.VISIBLE);
            }
        }
        // Set again on every bind, so the listener captures this item's memberId.
        riv_item_video_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "-1" and "0" open nothing. Otherwise the id goes under the key "id", and
                // mContext must be a BaseActivity or the cast throws ClassCastException.
                if (!memberId.equals("-1") && !memberId.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", memberId);
                    ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                }
            }
        });
    }
}
