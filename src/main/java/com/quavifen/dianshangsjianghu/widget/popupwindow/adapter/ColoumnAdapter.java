/*
 * Renders a single-choice list of TabsBean titles from the item_my_channel layout. convert styles
 * each row from its bean's check flag: a checked row gets a blue background with white text, any
 * other a gray background with default black text. setCheck moves that flag so only the chosen
 * bean holds it.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class ColoumnAdapter extends BaseQuickAdapter<TabsBean, BaseViewHolder> {
    public ColoumnAdapter(List<TabsBean> data) {
        super(R.layout.item_my_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabsBean item) {
        TextView textView = helper.getView(R.id.tv_item_my_channel);
        textView.setText(StringUtil.isFullDef(item.getTitle(), ""));
        if (item.isCheck()) {
            textView.setBackgroundResource(R.drawable.shape_blue_4_rec);
            textView.setTextColor(App.getAppResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.shape_gray_4_rec);
            textView.setTextColor(App.getAppResources().getColor(R.color.def_black));
        }
    }

    /**
     * Clears every bean's flag before setting the one at position, so setCheck(2) on flags [true,
     * false, false] leaves [false, false, true]. position must be a valid index into getData().
     * The full refresh also redraws the previously chosen row in gray.
     */
    public void setCheck(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(false);
        }
        getData().get(position).setCheck(true);
        notifyDataSetChanged();
    }
}
