/*
 * Binds each MembeInfo2 to an item_home_tab_user row that shows the nickname, avatar and auth
 * icon. Taps on the avatar are registered as a child click, so the host's item-child click
 * listener handles them.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeTabUserAdapter extends BaseQuickAdapter<MembeInfo2, BaseViewHolder> {
    public HomeTabUserAdapter(List<MembeInfo2> data) {
        super(R.layout.item_home_tab_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembeInfo2 item) {
        RoundedImageView mFamilyHead = helper.getView(R.id.riv_home_tab_user_header);
        TextView mFamilyName = helper.getView(R.id.riv_home_tab_user_name);
        ImageView ivAuth;

        // Only the avatar is clickable; a tap on the name does not reach the host's child click
        // listener.
        helper.addOnClickListener(R.id.riv_home_tab_user_header);

        String name = StringUtil.isFullDef(item.getNickname());//名字
        String header = StringUtil.isFullDef(item.getAvatar());//头像

        mFamilyName.setText(name);
        // The avatar goes through toImgHeader, not the toImg call the feed rows use.
        GlideUtils.toImgHeader(header, mFamilyHead);


        ivAuth = helper.getView(R.id.iv_auth);
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), ivAuth);

    }
}
