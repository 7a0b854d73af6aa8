/*
 * Binds each member in a fans list to an avatar, nickname, auth badge and a follow-state button,
 * and opens that member's home page when the avatar is tapped. Follow-button taps are only
 * registered with the base adapter, so the hosting screen's child-click listener handles them;
 * isFollow then writes a new attention state into the row's data and redraws the list, and convert
 * picks the button style from that state.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class MyFansAdapter extends BaseQuickAdapter<MembeInfo2, BaseViewHolder> {

    public MyFansAdapter(List<MembeInfo2> list) {
        super(R.layout.item_my_follow, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MembeInfo2 item) {
        RoundedImageView head = helper.getView(R.id.riv_item_my_follow_header);
        TextView name = helper.getView(R.id.tv_item_my_follow_name);
        TextView cancel = helper.getView(R.id.tv_item_my_follow_cancel);
        // The tap is not handled here; BaseQuickAdapter passes it, with the row position, to the
        // item-child click listener the host sets.
        helper.addOnClickListener(R.id.tv_item_my_follow_cancel);
        ImageView imageView  = helper.getView(R.id.iv_auth);


        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()),imageView);

        String nickStr = StringUtil.isFullDef(item.getNickname());
        String headStr = StringUtil.isFullDef(item.getAvatar(), "");

        GlideUtils.toImg(headStr, head, R.mipmap.def_icon);
        name.setText(nickStr);

        // Any value other than "2" or "1", including the "0" default, gets the outline follow
        // style; "2" and "1" share the filled style and differ only in text.
        String attenStr = StringUtil.isFullDef(item.is_attention(), "0");
        if (attenStr.equals("2")) {//互相关注
            cancel.setBackgroundResource(R.drawable.shape_select_blue_y_rec);
            cancel.setText(App.getAppResources().getString(R.string.mutual_concern_str));
            cancel.setTextColor(App.getAppResources().getColor(R.color.white));
        } else if (attenStr.equals("1")){//已关注
            cancel.setBackgroundResource(R.drawable.shape_select_blue_y_rec);
            cancel.setText(App.getAppResources().getString(R.string.already_follow_str));
            cancel.setTextColor(App.getAppResources().getColor(R.color.white));
        }else{//未关注
            cancel.setBackgroundResource(R.drawable.shape_select_blue_n_rec);
            cancel.setText(App.getAppResources().getString(R.string.follow_str));
            cancel.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
        }


        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the tap happens; "-1" and the "0" default both mean no
                // usable member, so the tap does nothing. The cast of mContext needs the list to
                // be hosted by a BaseActivity.
                String member_id = StringUtil.isFullDef(item.getMember_id(), "0");
                if (!member_id.equals("-1") && !member_id.equals("0"))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", member_id);
                    ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                }
            }
        });


    }


	/**
	 * 更改关注状态
	 */
	public void isFollow(int position,String is_attention) {
		// position must index getData() or get throws IndexOutOfBoundsException;
		// notifyDataSetChanged rebinds every visible row, not just this one.
		getData().get(position).set_attention(is_attention);//关注状态
		notifyDataSetChanged();
	}
}
