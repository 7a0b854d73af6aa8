/*
 * Binds each Imgs item to the item_pic layout by loading its s_url through GlideUtils into a
 * single rounded image view, with the def_pic_icon mipmap passed as the extra resource. A child
 * click listener is registered on that view.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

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
public class ImgsAdapter extends BaseQuickAdapter<Imgs, BaseViewHolder> {
    public boolean isCenterCrop; //是否居中裁剪
    public ImgsAdapter(List<Imgs> data) {
        super(R.layout.item_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Imgs item) {
        RoundedImageView rivPic = helper.getView(R.id.riv_item_pic);
        helper.addOnClickListener(R.id.riv_item_pic);

        String img = StringUtil.isFullDef(item.getS_url(), "");
        // Centre crop is set on every bind, so a recycled view never keeps a scale type from an
        // earlier row.
        rivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.toImg(img, rivPic, R.mipmap.def_pic_icon);
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public void setCenterCrop(boolean centerCrop) {
        isCenterCrop = centerCrop;
    }
}
