/*
 * Fills the item_video_column layout from ColumnBean entries: cover image, title, play volume and
 * creation time, each read through StringUtil.isFullDef. It uses the same view ids as
 * VideoColoumn2Adapter. Unlike that adapter, it reads the play volume with the one-argument
 * overload and gives the cover an empty-string default.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoColoumnAdapter extends BaseQuickAdapter<ColumnBean, BaseViewHolder> {
    public VideoColoumnAdapter(List<ColumnBean> data) {
        super(R.layout.item_video_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnBean item) {
        RoundedImageView Riv = helper.getView(R.id.riv_item_video_coulumn);
        TextView title = helper.getView(R.id.tv_item_video_coulumn_title);
        TextView playNum = helper.getView(R.id.tv_item_video_coulumn_playnum);
        TextView time = helper.getView(R.id.tv_item_video_coulumn_time);

        String titleStr = StringUtil.isFullDef(item.getTitle());
        String playNumStr = StringUtil.isFullDef(item.getPlay_volume());
        String timeStr = StringUtil.isFullDef(item.getCreatetime());
        // The cover is resolved inline and handed to GlideUtils.toImg together with the
        // def_pic_icon mipmap.
        GlideUtils.toImg(StringUtil.isFullDef(item.getCover(), ""), Riv, R.mipmap.def_pic_icon);
        time.setText(timeStr);
        title.setText(titleStr);
        playNum.setText(playNumStr);
    }
}
