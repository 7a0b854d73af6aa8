/*
 * Binds Imgs items to the item_pic3 layout, which holds two rounded image views, and picks which
 * one to show from the size of the whole list rather than from the item. Every row registers click
 * listeners on both views, so the host's child-click callback fires whichever one is visible. The
 * isCenterCrop flag is read on each bind to set the scale type, so a change through setCenterCrop
 * only affects rows bound after it.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/*
 *  @描述：    图片适配器
 */
public class Imgs3Adapter extends BaseQuickAdapter<Imgs, BaseViewHolder> {
    public boolean isCenterCrop = true; //是否居中裁剪
    public Imgs3Adapter(List<Imgs> data) {
        super(R.layout.item_pic3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Imgs item) {
        RoundedImageView rivPic1 = helper.getView(R.id.riv_item_pic1);
        RoundedImageView rivPic2 = helper.getView(R.id.riv_item_pic2);

        helper.addOnClickListener(R.id.riv_item_pic1);
        helper.addOnClickListener(R.id.riv_item_pic2);
        // With exactly two items in the list, every row uses the second view; any other count,
        // including one or three, uses the first.
        if (getData().size() == 2) {
            rivPic1.setVisibility(View.GONE);
            rivPic2.setVisibility(View.VISIBLE);
            String img = StringUtil.isFullDef(item.getS_url(), "");
            rivPic2.setScaleType(isCenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            GlideUtils.toImg(img, rivPic2);
        } else {
            rivPic1.setVisibility(View.VISIBLE);
            rivPic2.setVisibility(View.GONE);
            String img = StringUtil.isFullDef(item.getS_url(), "");
            rivPic1.setScaleType(isCenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            GlideUtils.toImg(img, rivPic1);
        }
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public void setCenterCrop(boolean centerCrop) {
        isCenterCrop = centerCrop;
    }
}
