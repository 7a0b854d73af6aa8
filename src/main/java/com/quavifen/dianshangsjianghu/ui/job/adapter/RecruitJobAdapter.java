/*
 * Binds each JobInfo to one row of the item_recruit_job layout for a BaseQuickAdapter list. The
 * type string given to the constructor picks the tag text, and every row shows the same tag. For
 * each bind, convert looks up the row's views and registers two child click targets, the contact
 * button and the row body, for the owning screen's item-child click listener. It then fills the
 * text fields, hides the title row when there is no title, and rebuilds the benefit chips from
 * scratch.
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
import com.quavifen.dianshangsjianghu.util.Utils;

import java.util.List;

public class RecruitJobAdapter extends BaseQuickAdapter<JobInfo, BaseViewHolder> {
    /**
     * Compared against "17" to "21" when each row is bound; any other value leaves the tag empty.
     * It must not be null, because a Java switch on a null String throws NullPointerException.
     */
    String type;

    public RecruitJobAdapter(List<JobInfo> data, String type) {
        super(R.layout.item_recruit_job, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobInfo item) {
        TextView tvItemJobTag = helper.getView(R.id.tv_item_recruit_job_tag);
        TextView tvItemJobTime = helper.getView(R.id.tv_item_recruit_job_time);
        TextView tvItemJobPosition = helper.getView(R.id.tv_item_recruit_job_position);
        TextView tvItemJobMoney = helper.getView(R.id.tv_item_recruit_job_money);
        TextView tvItemJobInfo = helper.getView(R.id.tv_item_recruit_job_info);
        TextView tvItemJobTitle = helper.getView(R.id.tv_item_recruit_job_title);
        LinearLayout linItemJobTitle = helper.getView(R.id.lin_item_recruit_job_title);
        LinearLayout jobLabel = helper.getView(R.id.job_label_label);
        TextView tvItemJobCompanyName = helper.getView(R.id.tv_item_recruit_job_company_name);
        TextView tvItemJobContactInfo = helper.getView(R.id.tv_item_recruit_job_contact_info);
        // These ids are reported through the adapter's item-child click listener. Registering them
        // again on each bind keeps recycled holders wired.
        helper.addOnClickListener(R.id.tv_item_recruit_job_contact_info);
        helper.addOnClickListener(R.id.lin_item_job_main);
        String tag = "";
        // Maps type to its tag: "17" job seeking, "18" recruiting, "19" finding a partner, "20"
        // looking for part-time work, "21" hiring part-time.
        switch (type) {
            case "17":
                tag = StringUtil.isFullDef("求职");
                break;
            case "18":
                tag = StringUtil.isFullDef("招聘");
                break;
            case "19":
                tag = StringUtil.isFullDef("找合伙人");
                break;
            case "20":
                tag = StringUtil.isFullDef("找兼职");
                break;
            case "21":
                tag = StringUtil.isFullDef("招兼职");
                break;
        }
        String time = StringUtil.isFullDef(item.getCreatetime(), "0");
        String name = StringUtil.isFullDef(item.getCompany_name());
        String position = StringUtil.isFullDef(item.getJob_posts());
        // The separators are always added, whatever each part holds. For example, city "Hangzhou",
        // education "Bachelor" and experience "3 years" give "Hangzhou | Bachelor | 3 years".
        String info = StringUtil.isFullDef(item.getCity()) + " | " + StringUtil.isFullDef(item.getEducation()) + " | " + StringUtil.isFullDef(item.getWork_exp());
        String money = StringUtil.isFullDef(item.getSalary(), "0");
        String title = StringUtil.isFullDef(item.getTitle());
        // Both branches set visibility explicitly, because a recycled holder may still carry GONE
        // from an earlier item without a title.
        if (StringUtil.isNullOrEmpty(title)) {
            linItemJobTitle.setVisibility(View.GONE);
        } else {
            linItemJobTitle.setVisibility(View.VISIBLE);
            tvItemJobTitle.setText(title);
        }

        // Clear labels left over from a recycled item
        jobLabel.removeAllViews();
        if (!Utils.isNullOrEmpty(item.getCompany_benefits())) {
            // One params object is shared by every chip in the loop, so each chip gets the same
            // 5-pixel left margin.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < item.getCompany_benefits().size(); i++) {
                TextView benefitLabel = new TextView(mContext);
                params1.setMargins(5, 0, 0, 0);
                // Padding and margins here are raw pixels, while setTextSize(10) is in scaled
                // pixels.
                benefitLabel.setPadding(6, 3, 6, 3);
                benefitLabel.setTextSize(10);
                benefitLabel.setBackgroundResource(R.drawable.shape_blue2_4_rec);
                // Concatenating with "" converts each benefit element to its string form; a null
                // element becomes "null".
                benefitLabel.setText("" + item.getCompany_benefits().get(i));
                benefitLabel.setTextColor(mContext.getResources().getColor(R.color.color_2870F8));
                benefitLabel.setLayoutParams(params1);
                jobLabel.addView(benefitLabel);
            }
        }
        tvItemJobTag.setText(tag);
        tvItemJobTime.setText(time);
        tvItemJobCompanyName.setText(name);
        tvItemJobPosition.setText(position);
        tvItemJobInfo.setText(info);
        tvItemJobMoney.setText(money);
    }

    /**
     * Hides tv when str is null or empty; otherwise writes str into tv.
     */
    private void showLabel(String str, TextView tv) {
        if (StringUtil.isNullOrEmpty(str)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(str);
        }
    }
}
