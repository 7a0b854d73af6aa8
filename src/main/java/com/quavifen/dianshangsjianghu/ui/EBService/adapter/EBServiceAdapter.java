package com.quavifen.dianshangsjianghu.ui.EBService.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Service list rows: cover, title, price and service type. An advert row shows the advert mark in
 * place of the type, and its close button. A tap on the row and on the close button goes to the
 * item-child click listener; the host decides what to open or close.
 */
public class EBServiceAdapter extends BaseQuickAdapter<ServiceListBean, BaseViewHolder> {

    public EBServiceAdapter(List<ServiceListBean> data) {
        super(R.layout.item_eb_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListBean item) {
        RoundedImageView rivImg = helper.getView(R.id.riv_item_eb_service_img);
        TextView tvTitle = helper.getView(R.id.tv_item_eb_service_title);
        TextView tvPrice = helper.getView(R.id.lin_item_eb_service_price);
        TextView tvTag = helper.getView(R.id.tv_item_eb_service_tag);
        ImageView ivClose = helper.getView(R.id.iv_item_eb_service_close);
        helper.addOnClickListener(R.id.rel_eb_service_main);
        helper.addOnClickListener(R.id.iv_item_eb_service_close);

        String title = StringUtil.isFullDef(item.getTitle());
        String price = StringUtil.isFullDef(item.getPrice(), "0");
        String type = StringUtil.isFullDef(item.getService_type());
        String cover = StringUtil.isFullDef(item.getCover(), "");
        // Only is_advert "1" marks an advert; a missing or other value is an ordinary service.
        boolean isAdvert = StringUtil.getInt(StringUtil.isFullDef(item.is_advert(), "0"), 0) == 1;

        // Both branches set the close button and the tag, because rows are recycled.
        ivClose.setVisibility(isAdvert ? View.VISIBLE : View.GONE);
        tvTag.setText(isAdvert ? mContext.getString(R.string.eb_service_advert_str) : type);
        tvTitle.setText(title);
        tvPrice.setText(price);
        GlideUtils.toImg(cover, rivImg, R.mipmap.def_pic_icon);
    }
}
