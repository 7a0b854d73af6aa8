/*
 * Renders sort tabs as single-select chips. A checked tab has white text on a blue background, and
 * the others have dark text on gray. setCheck clears the flag on every item, marks one, and
 * redraws the list, so convert always reflects the flags stored on the items.
 */
package com.quavifen.dianshangsjianghu.ui.course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class CourseSortAdapter extends BaseQuickAdapter<TabsBean, BaseViewHolder> {
    public CourseSortAdapter(List<TabsBean> date) {
        super(R.layout.item_sort, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabsBean item) {
        TextView tvSort = helper.getView(R.id.tv_item_sort);
        String title = StringUtil.isFullDef(item.getTitle());
        //根据选中状态显示界面
        if (item.isCheck()) {
            tvSort.setTextColor(App.getAppResources().getColor(R.color.white));
            tvSort.setBackgroundResource(R.drawable.shape_blue_4_rec);
        } else {
            tvSort.setTextColor(App.getAppResources().getColor(R.color.def_black));
            tvSort.setBackgroundResource(R.drawable.shape_gray2_4_rec);
        }
        tvSort.setText(title);
    }

    /**
     * pos must be a valid index into the data. Otherwise get throws, which includes any pos on an
     * empty list.
     */
    public void setCheck(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(false);
        }
        getData().get(pos).setCheck(true);
        // A full refresh redraws both the newly checked row and the row that was checked before.
        notifyDataSetChanged();
    }
}
