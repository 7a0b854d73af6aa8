package com.quavifen.dianshangsjianghu.ui.EBService.adapter;

import android.view.View;
import android.widget.LinearLayout;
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
 * Service list rows: cover, title, price and service type. Advert rows show the advert mark with
 * its close button instead of the price and type. A tap on the row and on the close button goes
 * to the item-child click listener; the host decides what to open.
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
        LinearLayout linAdvert = helper.getView(R.id.lin_item_eb_service_advert);
        helper.addOnClickListener(R.id.rel_eb_service_main);
        helper.addOnClickListener(R.id.iv_item_eb_service_close);

        String title = StringUtil.isFullDef(item.getTitle());
        String price = StringUtil.isFullDef(item.getPrice(), "0");
        String type = StringUtil.isFullDef(item.getService_type());
        String cover = StringUtil.isFullDef(item.getCover(), "");
        // Only is_advert "1" marks an advert; a missing or other value is an ordinary service.
        boolean isAdvert = StringUtil.getInt(StringUtil.isFullDef(item.is_advert(), "0"), 0) == 1;

        // Every branch sets all three views, because rows are recycled.
        if (isAdvert) {
            linAdvert.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
        } else {
            linAdvert.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        tvPrice.setText(price);
        tvTag.setText(type);
        GlideUtils.toImg(cover, rivImg, R.mipmap.def_pic_icon);
    }
}
