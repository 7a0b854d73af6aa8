/*
 * Binds each VideoColumnInfoBean to an item_video_column2 row: the title goes into the text view
 * and the cover is loaded into a rounded image through GlideUtils. No click handling is registered
 * here.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.VideoColumnInfoBean;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoColumn2Adapter extends BaseQuickAdapter<VideoColumnInfoBean, BaseViewHolder> {
    public VideoColumn2Adapter(List<VideoColumnInfoBean> data) {
        super(R.layout.item_video_column2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoColumnInfoBean item) {
        RoundedImageView riv_item_video_coulumn2 = helper.getView(R.id.riv_item_video_coulumn2);
        TextView tv_item_video_coulumn2_title = helper.getView(R.id.tv_item_video_coulumn2_title);

        String cover = StringUtil.isFullDef(item.getCover(), "");
        tv_item_video_coulumn2_title.setText(StringUtil.isFullDef(item.getTitle()));
        // cover falls back to an empty string, and def_pic_icon is handed to GlideUtils along with
        // it.
        GlideUtils.toImg(cover, riv_item_video_coulumn2, R.mipmap.def_pic_icon);
    }
}
