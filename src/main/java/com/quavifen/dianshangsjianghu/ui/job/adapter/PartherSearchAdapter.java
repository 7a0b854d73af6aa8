package com.quavifen.dianshangsjianghu.ui.job.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.expantextview.ExpandableTextView;

import java.util.List;

/**
 * Rows for the partner-search list: tag, time, company or project name and a collapsible project
 * introduction. Like the other job adapters, the tag comes from the adapter-wide type, and taps on
 * the row body and on the contact view go to the item-child click listener.
 */
public class PartherSearchAdapter extends BaseQuickAdapter<JobInfo, BaseViewHolder> {
    private String type;

    /**
     * Last measured width of an introduction, shared by the rows; 0 until one is laid out.
     */
    private int etvWidth;

    public PartherSearchAdapter(List<JobInfo> data, String type) {
        super(R.layout.item_partner_search, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobInfo item) {
        TextView tvTag = helper.getView(R.id.tv_tv_item_parther_search_tag);
        TextView tvTime = helper.getView(R.id.tv_tv_item_parther_search_time);
        TextView tvTitle = helper.getView(R.id.tv_item_parther_search_title);
        final ExpandableTextView tvContent = helper.getView(R.id.tv_tv_item_parther_search_content);
        helper.addOnClickListener(R.id.lin_tv_item_parther_search_contact_info);
        helper.addOnClickListener(R.id.lin_item_job_main);

        // The flags of the job tab: 19 is partner search; any other flag shown here keeps its
        // label from the same table as the sibling adapters.
        String tag = "";
        switch (StringUtil.isFullDef(type, "")) {
            case "17":
                tag = "求职";
                break;
            case "18":
                tag = "招聘";
                break;
            case "19":
                tag = "找合伙人";
                break;
            case "20":
                tag = "找兼职";
                break;
            case "21":
                tag = "招兼职";
                break;
        }
        tvTag.setText(tag);
        tvTime.setText(StringUtil.isFullDef(item.getCreatetime()));
        tvTitle.setText(StringUtil.isFullDef(item.getCompany_name()));
        // Collapses to 3 lines, as on the home page and in creator management.
        tvContent.setmMaxLinesOnShrink(3);
        if (tvContent.getWidth() > 0) {
            etvWidth = tvContent.getWidth();
        }
        if (etvWidth == 0) {
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = tvContent.getWidth();
                }
            });
        }
        tvContent.updateForRecyclerView(StringUtil.isFullDef(item.getProject_Introd()), etvWidth);
    }
}
