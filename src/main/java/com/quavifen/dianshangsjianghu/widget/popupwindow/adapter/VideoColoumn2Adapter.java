/*
 * Binds VideoColumnInfoBean entries to the item_video_column layout, filling a rounded cover
 * image, a title, a play count and a creation time for each row. Each field passes through
 * StringUtil.isFullDef before it is shown; only the play count gets an explicit default, "0".
 * VideoColoumnAdapter fills the same layout from ColumnBean.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.VideoColumnInfoBean;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoColoumn2Adapter extends BaseQuickAdapter<VideoColumnInfoBean, BaseViewHolder> {
    public VideoColoumn2Adapter(List<VideoColumnInfoBean> data) {
        super(R.layout.item_video_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoColumnInfoBean item) {
        RoundedImageView Riv = helper.getView(R.id.riv_item_video_coulumn);
        TextView title = helper.getView(R.id.tv_item_video_coulumn_title);
        TextView playNum = helper.getView(R.id.tv_item_video_coulumn_playnum);
        TextView time = helper.getView(R.id.tv_item_video_coulumn_time);

        String titleStr = StringUtil.isFullDef(item.getTitle());
        String playNumStr = StringUtil.isFullDef(item.getPlay_num(),"0");
        String timeStr = StringUtil.isFullDef(item.getCreatetime());
        String cover = StringUtil.isFullDef(item.getCover());
        // GlideUtils.toImg receives the cover string, the rounded image view and the def_pic_icon
        // mipmap.
        GlideUtils.toImg(cover, Riv, R.mipmap.def_pic_icon);
        time.setText(timeStr);
        title.setText(titleStr);
        GlideUtils.toImg(cover, Riv, R.mipmap.def_pic_icon);
        playNum.setText(playNumStr);
    }
}
