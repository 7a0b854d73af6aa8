/*
 * Renders a mixed feed of AdvertListInfoBean items, each bound through one of three layouts chosen
 * by the type the bean reports. The constructor maps types 0, 1, 4 and 5 to item_advert_list, type
 * 2 to item_small_video and type 3 to item_advert_list2; convert then switches on the holder's
 * view type to fill the matching views. Types that share a layout take their picture from
 * different places: 0 and 1 use the first entry of the image list, 4 and 5 the cover field, and 2
 * and 3 the first entry of the video list.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.AdvertListInfoBean;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AdverListAdapter extends BaseMultiItemQuickAdapter<AdvertListInfoBean, BaseViewHolder> {
    public AdverListAdapter(List<AdvertListInfoBean> data) {
        super(data);

        addItemType(0, R.layout.item_advert_list);
        addItemType(1, R.layout.item_advert_list);
        addItemType(2, R.layout.item_small_video);
        addItemType(3, R.layout.item_advert_list2);
        addItemType(4, R.layout.item_advert_list);
        addItemType(5, R.layout.item_advert_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertListInfoBean item) {
        // The holder's view type picks the switch branch; the switch has no default, so a type
        // outside 0–5 gets no views filled.
        final int viewType = helper.getItemViewType();
        final int position = helper.getAdapterPosition();

        // Read once before the switch because the list layouts show both values; the small-video
        // branch uses only the title.
        String title = StringUtil.isFullDef(item.getTitle());
        String created_at = StringUtil.isFullDef(item.getCreatetime());

        switch (viewType) {
            case 0:
            case 1:
                RoundedImageView item_advert_list_img = helper.getView(R.id.riv_item_advert_list_img);
                TextView tv_item_advert_list_title = helper.getView(R.id.tv_item_advert_list_title);
                TextView item_advert_time = helper.getView(R.id.tv_item_advert_time);

                String url = "";
                if (viewType == 0 || viewType == 1) {
                    // Only the first image is used; a null or empty list leaves url as "", which
                    // hides the image below.
                    if (item.getImg_list() != null && item.getImg_list().size() > 0) {
                        url = StringUtil.isFullDef(item.getImg_list().get(0).getS_url(),"");
                    }
                } else {
                    url = StringUtil.isFullDef(item.getCover(),"");
                }
                // Visibility is set in both directions because holders are recycled, and a row
                // with no image would otherwise keep the previous row's visible state.
                if (StringUtil.isNullOrEmpty(url)) {
                    item_advert_list_img.setVisibility(View.GONE);
                } else {
                    item_advert_list_img.setVisibility(View.VISIBLE);
                }
                GlideUtils.toImg(url, item_advert_list_img, R.mipmap.def_pic_icon);
                tv_item_advert_list_title.setText(title);
                item_advert_time.setText(created_at);
                break;
            case 2:
                ImageView item_small_video_img = helper.getView(R.id.iv_item_small_video_img);
                TextView item_small_video_title = helper.getView(R.id.tv_item_small_video_title);
                LinearLayout lin_item_small_video_comment = helper.getView(R.id.lin_item_small_video_content);
                TextView tv_item_small_video_play_times = helper.getView(R.id.tv_item_small_video_play_times);
                TextView tv_item_small_video_likes_number = helper.getView(R.id.tv_item_small_video_likes_number);


                // Forced visible on every bind so a recycled holder always shows the content
                // block.
                lin_item_small_video_comment.setVisibility(View.VISIBLE);
                String url3 = "";
                if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                    url3 = StringUtil.isFullDef(item.getVideo_list().get(0).getS_url(),"");
                }

                // Both counts fall back to "0"; the like count gets the number_of_likes_str text
                // appended, so "12" is shown as "12" followed by that suffix, while the play count
                // is shown bare.
                String count_like = StringUtil.isFullDef(item.getLike_num(),"0");
                String browse_count = StringUtil.isFullDef(item.getPlay_num(),"0");

                // Unlike the other branches, no placeholder resource is passed for the video
                // thumbnail.
                GlideUtils.toImg(url3, item_small_video_img);
                item_small_video_title.setText(title);
                tv_item_small_video_likes_number.setText(count_like + mContext.getString(R.string.number_of_likes_str));
                tv_item_small_video_play_times.setText(browse_count);

                break;
            case 3:
                RoundedImageView riv_item_video_coulumn = helper.getView(R.id.riv_item_video_coulumn);
                TextView tv_item_video_coulumn_title = helper.getView(R.id.tv_item_video_coulumn_title);
                TextView tv_item_video_coulumn_time = helper.getView(R.id.tv_item_video_coulumn_time);
                TextView tv_item_video_coulumn_playnum = helper.getView(R.id.tv_item_video_coulumn_playnum);
                String browse_count3 = StringUtil.isFullDef(item.getPlay_num(),"0");

                // Reuses the url variable declared in the case 0 block. Switch cases share one
                // scope in Java, but a jump straight to case 3 skips that initializer, so url must
                // be assigned here before it is read.
                url = "";
                if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                    url = StringUtil.isFullDef(item.getVideo_list().get(0).getS_url(),"");
                }

                GlideUtils.toImg(url, riv_item_video_coulumn, R.mipmap.def_pic_icon);
                tv_item_video_coulumn_title.setText(title);
                // The play count in this layout has no suffix, only the "0" fallback.
                tv_item_video_coulumn_playnum.setText(browse_count3);
                tv_item_video_coulumn_time.setText(created_at);
                break;
            case 4:
            case 5:
                RoundedImageView item_advert_list_img4 = helper.getView(R.id.riv_item_advert_list_img);
                TextView tv_item_advert_list_title4 = helper.getView(R.id.tv_item_advert_list_title);
                TextView item_advert_time4 = helper.getView(R.id.tv_item_advert_time);

                String url4 = "";

                // Types 4 and 5 ignore the image list and take the cover field; the same empty-URL
                // hide rule follows.
                url4 = StringUtil.isFullDef(item.getCover(),"");


                if (StringUtil.isNullOrEmpty(url4)) {
                    item_advert_list_img4.setVisibility(View.GONE);
                } else {
                    item_advert_list_img4.setVisibility(View.VISIBLE);
                }
                GlideUtils.toImg(url4, item_advert_list_img4, R.mipmap.def_pic_icon);
                tv_item_advert_list_title4.setText(title);
                item_advert_time4.setText(created_at);
                break;
        }


    }
}
