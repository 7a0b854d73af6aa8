/*
 * Binds members of a follow list to avatar, nickname, auth badge and a follow button whose
 * visibility and labels depend on a mode number set through setmFlag. Mode 2 hides the button and
 * sets no row click handler; mode 3 labels the button by attention state; any other mode,
 * including the initial 0, offers cancel for followed members and follow otherwise. Button taps
 * reach the host through the base adapter's child-click listener, and row taps open the member's
 * home page.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<MembeInfo2, BaseViewHolder> {
    /**
     * Shared by every row and read on each bind; 0 until setmFlag is called.
     */
    private int mFlag = 0;
    public MyFollowAdapter(List<MembeInfo2> list) {
        super(R.layout.item_my_follow, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MembeInfo2 item) {
        RoundedImageView head = helper.getView(R.id.riv_item_my_follow_header);
        TextView name = helper.getView(R.id.tv_item_my_follow_name);
        TextView cancel = helper.getView(R.id.tv_item_my_follow_cancel);
        LinearLayout linearLayout = helper.getView(R.id.lin_item_my_follow_main);
        helper.addOnClickListener(R.id.tv_item_my_follow_cancel);
        helper.addOnClickListener(R.id.lin_item_my_follow_main);


        ImageView imageView  = helper.getView(R.id.iv_auth);


        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()),imageView);

        String nickStr = StringUtil.isFullDef(item.getNickname());
        String headStr = StringUtil.isFullDef(item.getAvatar());

        GlideUtils.toImg(headStr, head, R.mipmap.def_icon);
        name.setText(nickStr);

        String attenStr = StringUtil.isFullDef(item.is_attention(), "0");
        if (getmFlag() == 2) {
            cancel.setVisibility(View.GONE);

        } else if(getmFlag() == 3){
            cancel.setVisibility(View.VISIBLE);
            // In mode 3, "1" and "2" both get the filled background but different texts, and every
            // other value, such as the "0" default, gets the outline follow style.
            if (attenStr.equals("1")) {
                cancel.setBackgroundResource(R.drawable.shape_blue_4_rec);
                cancel.setText(App.getAppResources().getString(R.string.already_follow_str));
                cancel.setTextColor(App.getAppResources().getColor(R.color.white));
            } else if (attenStr.equals("2")) {
                cancel.setBackgroundResource(R.drawable.shape_blue_4_rec);
                cancel.setText(App.getAppResources().getString(R.string.already_follow2_str));
                cancel.setTextColor(App.getAppResources().getColor(R.color.white));
            } else {//未关注
                cancel.setBackgroundResource(R.drawable.shape_blue_4_stro);
                cancel.setText(App.getAppResources().getString(R.string.follow_str));
                cancel.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
            }
        }else {
            cancel.setVisibility(View.VISIBLE);
            // Example: attenStr "2" in the default mode shows the cancel label on the filled
            // background, exactly as "1" does.
            if (attenStr.equals("1") || attenStr.equals("2")) {
                cancel.setBackgroundResource(R.drawable.shape_blue_4_rec);
                cancel.setText(App.getAppResources().getString(R.string.cancel_follow_str));
                cancel.setTextColor(App.getAppResources().getColor(R.color.white));
            } else {
                cancel.setBackgroundResource(R.drawable.shape_blue_4_stro);
                cancel.setText(App.getAppResources().getString(R.string.follow_str));
                cancel.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
            }
        }


        // Read once per bind and captured by the listener below; "-1" is the default here, and
        // both "-1" and "0" make the tap do nothing.
        String memberId = StringUtil.isFullDef(item.getMember_id(), "-1");
        if (getmFlag() != 2) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the home page casts mContext, so the adapter must be hosted by a
                    // BaseActivity.
                    if (!memberId.equals("-1") && !memberId.equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", memberId);
                        ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                    }
                }
            });
        }

    }
    public int getmFlag() {
        return mFlag;
    }

    /**
     * Triggers no redraw; rows already bound keep the old mode until they are rebound.
     */
    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }
}
