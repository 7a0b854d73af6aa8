/*
 * Binds MembeInfo2 members to the item_my_follow row: the avatar through GlideUtils with the
 * def_icon mipmap, the nickname, and an authentication icon from is_auth. The row's follow button
 * is registered for child clicks but hidden. Tapping the avatar opens that member's
 * HomePageActivity through the hosting BaseActivity's startActivityIsLogin.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/*
 *  @描述：    点赞列表
 */
public class MyLikesAdapter extends BaseQuickAdapter<MembeInfo2, BaseViewHolder> {
    public MyLikesAdapter(List<MembeInfo2> data) {
        super(R.layout.item_my_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MembeInfo2 item) {
        RoundedImageView rivHeader = helper.getView(R.id.riv_item_my_follow_header);
        TextView tvName = helper.getView(R.id.tv_item_my_follow_name);
        TextView tvBtn = helper.getView(R.id.tv_item_my_follow_cancel);
        helper.addOnClickListener(R.id.tv_item_my_follow_cancel);
        // 会员是否认证
        ImageView ivAuth = helper.getView(R.id.iv_auth);
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), ivAuth);

        final String name = StringUtil.isFullDef(item.getNickname());

        GlideUtils.toImg(StringUtil.isFullDef(item.getAvatar(), ""), rivHeader, R.mipmap.def_icon);

        tvName.setText(name);
        // Hidden on every bind, so the follow button never shows in this list.
        tvBtn.setVisibility(View.GONE);

        rivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing member id becomes "-1", and both "-1" and "0" stop the tap, so only a
                // real id reaches the Bundle. For example, member_id "0" opens nothing.
                String id = StringUtil.isFullDef(item.getMember_id(), "-1");
                if (id.equals("-1") || id.equals("0"))
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
            }
        });
    }

    /**
     * 同步 是否关注
     *
     * @param is_attention 是否关注
     */
    public void isFollow(int position, String is_attention) {
        // Updates only the stored attention flag at position, then redraws every row. position
        // must be within getData() or get throws IndexOutOfBoundsException.
        getData().get(position).set_attention(is_attention);
        notifyDataSetChanged();
    }
}
