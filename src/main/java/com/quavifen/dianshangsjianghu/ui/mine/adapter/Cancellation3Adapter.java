/*
 * Lists OutInfoBeanInfo entries as a title, a content text and a checkbox. The box is checked when
 * the status is anything other than "0", and it is hidden when mFlag is 1. Nothing here writes the
 * checkbox state back to the item, so the box only mirrors the data.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.OutInfoBeanInfo;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class Cancellation3Adapter extends BaseQuickAdapter<OutInfoBeanInfo, BaseViewHolder> {
    private int mFlag;

    public Cancellation3Adapter(List<OutInfoBeanInfo> data) {
        super(R.layout.item_cancellation3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutInfoBeanInfo item) {
        CheckBox cb_item_cancellation3 = helper.getView(R.id.cb_item_cancellation3);
        TextView tv_item_cancellation3_title = helper.getView(R.id.tv_item_cancellation3_title);
        TextView tv_item_cancellation3_content = helper.getView(R.id.tv_item_cancellation3_content);

        String title = StringUtil.isFullDef(item.getTitle());
        String content = StringUtil.isFullDef(item.getContents());
        // Falls back to "0", so an item with no status shows unchecked, while "1" or "2" shows
        // checked.
        String status = StringUtil.isFullDef(item.getStatus(), "0");

        boolean flag = !status.equals("0");

        tv_item_cancellation3_title.setText(title);
        tv_item_cancellation3_content.setText(content);


        // Flag 1 hides the checkbox
        if (getmFlag() == 1) {
            cb_item_cancellation3.setVisibility(View.GONE);
        } else {
            cb_item_cancellation3.setVisibility(View.VISIBLE);
        }
        // The checked state is applied even when the box is hidden, so a recycled holder never
        // keeps the previous row's tick.
        cb_item_cancellation3.setChecked(flag);


    }

    public int getmFlag() {
        return mFlag;
    }

    /**
     * Does not refresh the list; rows already bound keep their checkbox visibility until they are
     * bound again.
     */
    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }
}
