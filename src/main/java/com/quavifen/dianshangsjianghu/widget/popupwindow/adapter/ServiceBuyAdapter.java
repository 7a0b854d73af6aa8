/*
 * Lists FormatBean names as selectable chips from the item_day layout. The checked chip gets a red
 * stroke and red text, the others a gray stroke and gray text. Taps on a chip reach the adapter's
 * child-click listener, and toCheck keeps the check flag on a single bean.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.FormatBean;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class ServiceBuyAdapter extends BaseQuickAdapter<FormatBean, BaseViewHolder> {
    public ServiceBuyAdapter(List<FormatBean> data) {
        super(R.layout.item_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormatBean item) {
        TextView textView = helper.getView(R.id.tv_item_day);
        // Registers the text view as a clickable child, so BaseQuickAdapter reports taps on it
        // through its item-child click callback.
        helper.addOnClickListener(R.id.tv_item_day);
        textView.setText(StringUtil.isFullDef(item.getName(), ""));
        if (item.isCheck()) {
            textView.setBackgroundResource(R.drawable.shape_red_13_stro);
            textView.setTextColor(App.getAppResources().getColor(R.color.color_F01F2A));
        } else {
            textView.setBackgroundResource(R.drawable.shape_gray_13_stro);
            textView.setTextColor(App.getAppResources().getColor(R.color.color_888888));
        }
    }

    /**
     * Clears the flag on every bean, then sets it on checkPostion, which must be a valid index.
     * notifyDataSetChanged rebinds all rows, so the earlier choice loses its red style.
     */
    public void toCheck(int checkPostion) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(false);
        }
        getData().get(checkPostion).setCheck(true);
        notifyDataSetChanged();
    }
}
