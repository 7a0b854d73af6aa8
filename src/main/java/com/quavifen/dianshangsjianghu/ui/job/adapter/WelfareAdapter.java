/*
 * Shows each TabsBean as a selectable chip in the item_my_channel layout. The bean's check flag
 * alone decides the chip's look: a blue background with white text when checked, and a gray
 * background with the default black text otherwise. Taps on the chip's text view go to the
 * adapter's item-child click listener.
 */
package com.quavifen.dianshangsjianghu.ui.job.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<TabsBean, BaseViewHolder> {

    public WelfareAdapter(List<TabsBean> data) {
        super(R.layout.item_my_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabsBean item) {
        final TextView textView = helper.getView(R.id.tv_item_my_channel);
        // Registered on every bind so that recycled holders still report chip taps.
        helper.addOnClickListener(R.id.tv_item_my_channel);

        textView.setText(StringUtil.isFullDef(item.getTitle(), ""));
        // Background and text color are both set in each branch, so a recycled chip never keeps
        // the previous item's style.
        if (item.isCheck()) {
            //当前标签选中时的样式
            textView.setBackgroundResource(R.drawable.shape_blue_4_rec);
            textView.setTextColor(App.getAppResources().getColor(R.color.white));
        } else {
            //当前标签未选中时的样式
            textView.setBackgroundResource(R.drawable.shape_gray_4_rec);
            textView.setTextColor(App.getAppResources().getColor(R.color.def_black));
        }
    }
}
