/*
 * Binds each Tip to a title and a content text view; every bind rewrites both, so a reused row
 * never keeps an earlier tip's text.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.Tip;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class ShareTipAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public ShareTipAdapter(List<Tip> list)
    {
        super(R.layout.item_share_tip, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Tip item)
    {
        TextView title = helper.getView(R.id.tv_item_share_tip_title);
        TextView content = helper.getView(R.id.tv_item_share_tip_content);

        String contentStr = StringUtil.isFullDef(item.getContent());

        title.setText(StringUtil.isFullDef(item.getTitle()));
        content.setText(contentStr);


    }
}
