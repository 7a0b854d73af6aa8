/*
 * Binds TabTitle items into rows of the item_close_main1 layout; BaseQuickAdapter calls convert
 * once for each row it shows. Each row shows the title in one text view and the controller text in
 * a second one. The second view gets a right-side icon only when the controller text contains the
 * ideographic comma "、".
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.TabTitle;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class ClosePopup1Adapter extends BaseQuickAdapter<TabTitle, BaseViewHolder> {
    public ClosePopup1Adapter(List<TabTitle> data) {
        super(R.layout.item_close_main1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabTitle item) {
        TextView textView1 = helper.getView(R.id.tv_popw_close1_tab1);
        TextView textView2 = helper.getView(R.id.tv_popw_close1_tab2);

        String title = StringUtil.isFullDef(item.getTitle(), "");
        String controller = StringUtil.isFullDef(item.getController(), "");


        // Rows are recycled, so the else branch has to clear the drawable. Without it, a recycled
        // row that once showed the icon would keep it for a controller without the comma.
        if (StringUtil.isFullDef(item.getController(), "").contains("、")) {
            Drawable right = mContext.getResources().getDrawable(R.mipmap.right2_icon);
            textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        } else {
            textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        textView1.setText(title);
        textView2.setText(controller);
    }
}
