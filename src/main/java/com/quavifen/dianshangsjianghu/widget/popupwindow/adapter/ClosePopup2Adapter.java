/*
 * Shows each string of its list as the text of one item_close_main2 row. BaseQuickAdapter calls
 * convert per row, and the string first passes through StringUtil.isFullDef with an empty-string
 * default.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class ClosePopup2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ClosePopup2Adapter(List<String> data) {
        super(R.layout.item_close_main2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_popw_close2_tab);
        textView.setText(StringUtil.isFullDef(item,""));
    }
}
