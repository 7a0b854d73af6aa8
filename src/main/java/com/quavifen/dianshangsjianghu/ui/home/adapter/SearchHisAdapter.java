/*
 * Binds each HisBean search-history entry to the item_search_his layout by writing its key, passed
 * through StringUtil.isFullDef, into the row's one text view; no child views get click listeners.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.HisBean;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

/*
 *  @描述：    搜索历史适配器
 */
public class SearchHisAdapter extends BaseQuickAdapter<HisBean, BaseViewHolder> {
    public SearchHisAdapter(List<HisBean> data) {
        super(R.layout.item_search_his, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HisBean item) {
        TextView tvName = helper.getView(R.id.tv_item_search_his);
        tvName.setText(StringUtil.isFullDef(item.getKey()));
    }
}
