/*
 * Binds each Imgs item to the item_img2 layout by loading its s_url into one rounded image view
 * through GlideUtils, with the def_pic_icon mipmap passed as the extra resource; no child views
 * get click listeners.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/*
 *  @描述：   图片适配器
 */
public class Imgs2Adapter extends BaseQuickAdapter<Imgs, BaseViewHolder> {
    public Imgs2Adapter(List<Imgs> data) {
        super(R.layout.item_img2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Imgs item) {
        RoundedImageView rivImg = helper.getView(R.id.iv_item_img2s);

        GlideUtils.toImg(StringUtil.isFullDef(item.getS_url(), ""), rivImg, R.mipmap.def_pic_icon);
    }
}
