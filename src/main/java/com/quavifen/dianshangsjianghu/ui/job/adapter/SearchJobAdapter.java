/*
 * Binds each JobInfo to one row of the item_search_job layout for a BaseQuickAdapter list. The
 * constructor's type string sets both the tag and which name field the row shows. convert looks up
 * the row's views and registers the contact area and the row body as child click targets for the
 * owning screen. It then fills the text fields and hides the title row when there is no title.
 */
package com.quavifen.dianshangsjianghu.ui.job.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class SearchJobAdapter extends BaseQuickAdapter<JobInfo, BaseViewHolder> {
    /**
     * Read on every bind. It must not be null, since switching on a null String throws
     * NullPointerException. Values outside "17" to "21" leave both tag and name empty.
     */
    private String type;

    public SearchJobAdapter(List<JobInfo> data, String type) {
        super(R.layout.item_search_job, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobInfo item) {
        TextView tv_tag = helper.getView(R.id.tv_item_search_job_tag);
        TextView tv_time = helper.getView(R.id.tv_item_search_job_time);
        TextView tv_name = helper.getView(R.id.tv_item_search_job_name);
        TextView tv_position = helper.getView(R.id.tv_item_search_job_position);
        TextView tv_info = helper.getView(R.id.tv_item_search_job_info);
        TextView tv_money = helper.getView(R.id.tv_item_search_job_money);
        TextView tv_title = helper.getView(R.id.tv_item_search_job_title);
        LinearLayout lin_title = helper.getView(R.id.lin_item_search_job_title);
        LinearLayout tv_contact_info_layout = helper.getView(R.id.lin_item_search_job_contact_info);
        // The contact layout and the row body are reported through the adapter's item-child click
        // listener, so the screen can tell a contact tap from a row tap.
        helper.addOnClickListener(R.id.lin_item_search_job_contact_info);
        helper.addOnClickListener(R.id.lin_item_job_main);
        String tag = "";
        String name = "";

        // The seeker types, "17" job seeking and "20" looking for part-time work, show the
        // person's actual name. The other three show the company name. For example, type "20"
        // gives the part-time tag with getActual_name().
        switch (type) {
            case "17":
                tag = StringUtil.isFullDef("求职");
                name = StringUtil.isFullDef(item.getActual_name());
                break;
            case "18":
                tag = StringUtil.isFullDef("招聘");
                name = StringUtil.isFullDef(item.getCompany_name());
                break;
            case "19":
                tag = StringUtil.isFullDef("找合伙人");
                name = StringUtil.isFullDef(item.getCompany_name());
                break;
            case "20":
                tag = StringUtil.isFullDef("找兼职");
                name = StringUtil.isFullDef(item.getActual_name());
                break;
            case "21":
                tag = StringUtil.isFullDef("招兼职");
                name = StringUtil.isFullDef(item.getCompany_name());
                break;
        }
        String time = StringUtil.isFullDef(item.getCreatetime(), "0");
        String position = StringUtil.isFullDef(item.getJob_posts());
        // The separators are always added, whatever each part holds, giving a layout such as
        // "Hangzhou | Bachelor | 3 years".
        String info = StringUtil.isFullDef(item.getCity()) + " | " + StringUtil.isFullDef(item.getEducation()) + " | " + StringUtil.isFullDef(item.getWork_exp());
        String money = StringUtil.isFullDef(item.getSalary(), "0");
        String title = StringUtil.isFullDef(item.getTitle());
        // Visibility is set in both branches so that a recycled row does not keep GONE from an
        // earlier item without a title.
        if (StringUtil.isNullOrEmpty(title)) {
            lin_title.setVisibility(View.GONE);
        } else {
            lin_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        tv_tag.setText(tag);
        tv_time.setText(time);
        tv_name.setText(name);
        tv_position.setText(position);
        tv_info.setText(info);
        tv_money.setText(money);
        StringUtil.isFullDef(item.is_show(), "0").equals("0");
    }

}
