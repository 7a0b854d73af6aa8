/*
 * Shows one evaluation thumbnail per grid cell from each image's s_url, loaded with GlideUtils
 * using def_pic_icon as the fallback image. Registering the picture view for child clicks lets
 * EvaluatAdapter's OnItemChildClickListener receive the tap with its position.
 */
package com.quavifen.dianshangsjianghu.ui.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 二级的适配器（三图）
 */

public class Imgs2Adapter extends BaseQuickAdapter<Imgs, BaseViewHolder> {

    public Imgs2Adapter(List<Imgs> data) {
        super(R.layout.item_pic2, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Imgs item) {
        RoundedImageView riv_pic = helper.getView(R.id.riv_item_pic);
        // Without this registration the parent's onItemChildClick would never fire for the picture
        // view.
        helper.addOnClickListener(R.id.riv_item_pic);
        String url = StringUtil.isFullDef(item.getS_url(), "");
        GlideUtils.toImg(url, riv_pic, R.mipmap.def_pic_icon);
    }
}
