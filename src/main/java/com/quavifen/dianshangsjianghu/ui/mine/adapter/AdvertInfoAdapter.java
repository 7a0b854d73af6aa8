/*
 * Binds each AdvertInfo to an item_advert row showing order id, creation time, title, click count,
 * spend and an optional image. It registers the delete button, the pause button and the whole-row
 * container as child click targets, so the host handles those actions by view id. The pause
 * button's label follows the status, so the host needs to rebind a row after changing its status
 * for the label to update.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.AdvertInfo;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AdvertInfoAdapter extends BaseQuickAdapter<AdvertInfo, BaseViewHolder> {
    public AdvertInfoAdapter(List<AdvertInfo> data) {
        super(R.layout.item_advert, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertInfo item) {
        RoundedImageView riv_item_advert_img = helper.getView(R.id.riv_item_advert_img);
        TextView tv_item_advert_order_id = helper.getView(R.id.tv_item_advert_order_id);
        TextView tv_item_advert_time = helper.getView(R.id.tv_item_advert_time);
        TextView tv_item_advert_title = helper.getView(R.id.tv_item_advert_title);
        TextView tv_item_advert_num = helper.getView(R.id.tv_item_advert_num);
        TextView tv_advert_money = helper.getView(R.id.tv_advert_money);
        TextView tv_item_advert_pause = helper.getView(R.id.tv_item_advert_pause);
        // Registered on every bind; the library routes each tap to the adapter's item-child click
        // listener with the tapped view's id.
        helper.addOnClickListener(R.id.tv_item_advert_delete);
        helper.addOnClickListener(R.id.tv_item_advert_pause);
        helper.addOnClickListener(R.id.lin_item_advert_order_main);

        String title = StringUtil.isFullDef(item.getTitle());
        String order_id = StringUtil.isFullDef(item.getOrder_id());
        String createTime = StringUtil.isFullDef(item.getCreatetime());
        // Falls back to "0" and is shown after the click_num_str label, so 35 clicks shows that
        // label followed by "35".
        String click_num = StringUtil.isFullDef(item.getClick_num(), "0");
        String consume_amount = StringUtil.isFullDef(item.getConsume_amount());
        String status = StringUtil.isFullDef(item.getStatus());
        String url = StringUtil.isFullDef(item.getUrl(), "");
        // The image is hidden when no URL is present, and the visibility is set both ways because
        // holders are recycled.
        if (StringUtil.isNullOrEmpty(url)) {
            riv_item_advert_img.setVisibility(View.GONE);
        } else {
            riv_item_advert_img.setVisibility(View.VISIBLE);
        }
        GlideUtils.toImg(url, riv_item_advert_img, R.mipmap.def_pic_icon);
        tv_item_advert_time.setText(createTime);
        tv_item_advert_title.setText(title);
        tv_item_advert_order_id.setText(mContext.getString(R.string.order_id_str) + order_id);
        tv_item_advert_num.setText(mContext.getString(R.string.click_num_str) + click_num);
        tv_advert_money.setText(consume_amount);

        // Only status "1" gives the button the pause text; every other value gives it start2_str.
        if (status.equals("1")) {
            tv_item_advert_pause.setText(mContext.getString(R.string.pause_str));
        } else {
            tv_item_advert_pause.setText(mContext.getString(R.string.start2_str));
        }
    }
}
