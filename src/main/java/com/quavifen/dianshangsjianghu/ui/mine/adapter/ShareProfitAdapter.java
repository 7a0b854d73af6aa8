/*
 * Binds each ProfitInfo record to a row: avatar, auth badge, nickname, creation time, the obtain
 * value in the tip view and the remarks in the content view. Every field is read through
 * StringUtil.isFullDef before it is set, and the avatar goes through GlideUtils.toImgHeader
 * instead of toImg with an explicit placeholder. The adapter keeps no state of its own, and every
 * bind rewrites all five views.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.ProfitInfo;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShareProfitAdapter extends BaseQuickAdapter<ProfitInfo, BaseViewHolder> {

    public ShareProfitAdapter(List<ProfitInfo> list)
    {
        super(R.layout.item_share_profit, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProfitInfo item)
    {
        RoundedImageView img = helper.getView(R.id.riv_item_share_profit_header);
        TextView name = helper.getView(R.id.tv_item_share_profit_name);
        TextView time = helper.getView(R.id.tv_item_share_profit_time);
        TextView tip = helper.getView(R.id.tv_item_share_profit_tip);
        TextView content = helper.getView(R.id.tv_item_share_profit_content);

        ImageView imageView  = helper.getView(R.id.iv_auth);


        // The badge state comes from the record's is_auth value, and SetAuthIcon decides how the
        // ImageView shows it.
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()),imageView);

        String nameStr = StringUtil.isFullDef(item.getNickname());
        String imgStr = StringUtil.isFullDef(item.getAvatar(), "");
        String timeStr = StringUtil.isFullDef(item.getCreatetime());
        String tipStr = StringUtil.isFullDef(item.getObtain(), "");
        String contentStr = StringUtil.isFullDef(item.getRemarks());

        GlideUtils.toImgHeader(imgStr, img);
        name.setText(nameStr);
        time.setText(timeStr);
        tip.setText(tipStr);
        content.setText(contentStr);

    }
}
