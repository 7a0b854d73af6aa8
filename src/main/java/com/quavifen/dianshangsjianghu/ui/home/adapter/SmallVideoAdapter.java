/*
 * Binds IndexBean items to the item_small_video tile: a cover image, the title, and either an
 * advert strip or the play-count and likes line. Click listeners are registered for the close icon
 * and the tile's main layout, so the host handles both through the adapter's child-click callback.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

/*
 *  @描述：     小视频
 */
public class SmallVideoAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {
    public SmallVideoAdapter(List<IndexBean> data) {
        super(R.layout.item_small_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean item) {
        ImageView ivImg = helper.getView(R.id.iv_item_small_video_img);
        TextView tvTitle = helper.getView(R.id.tv_item_small_video_title);
        LinearLayout linAdvert = helper.getView(R.id.lin_item_small_video_advert);
        ImageView ivClose = helper.getView(R.id.iv_item_small_video_close);
        LinearLayout linContent = helper.getView(R.id.lin_item_small_video_content);
        TextView tvPlayTimes = helper.getView(R.id.tv_item_small_video_play_times);
        TextView tvLikes = helper.getView(R.id.tv_item_small_video_likes_number);

        helper.addOnClickListener(R.id.iv_item_small_video_close);
        helper.addOnClickListener(R.id.rel_item_small_video_main);

        String title = StringUtil.isFullDef(item.getTitle());
        String playTimes = StringUtil.isFullDef(item.getPlay_num(), "");
        String likes = StringUtil.isFullDef(item.getLike_num(), "");
        String cover = "";
        String videoTime = "";
        // Any is_advert value other than "0" marks an advert, and a missing value defaults to "0".
        // For example, "1" or "yes" both show the advert strip.
        boolean isAdvert = !StringUtil.isFullDef(item.is_advert(), "0").equals("0");

        // Without video_list_info, cover stays empty and GlideUtils.toImg is still called with
        // that empty string.
        if (item.getVideo_list_info() != null) { // 有播放资源
            cover = StringUtil.isFullDef(item.getVideo_list_info().getVideo_list_cover());
            videoTime = StringUtil.isFullDef(item.getVideo_list_info().getVideo_time());
        }
        GlideUtils.toImg(cover, ivImg);

        tvTitle.setText(title);
        // Both branches set both layouts' visibility, since a recycled tile may switch between
        // advert and video; the counts are only written for videos.
        if (isAdvert) {
            linAdvert.setVisibility(View.VISIBLE);
            linContent.setVisibility(View.GONE);
        } else {
            linAdvert.setVisibility(View.GONE);
            linContent.setVisibility(View.VISIBLE);
            tvPlayTimes.setText(playTimes);
            tvLikes.setText(likes + mContext.getResources().getString(R.string.number_of_likes_str));
        }
    }
}
