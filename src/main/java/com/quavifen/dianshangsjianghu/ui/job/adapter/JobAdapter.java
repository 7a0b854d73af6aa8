package com.quavifen.dianshangsjianghu.ui.job.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.Utils;

import java.util.List;

/**
 * Job rows of every kind in one list, each row laid out by its own type: 17 job seeking and 20
 * part-time seeking use the job-search row, 18 recruiting and 21 part-time recruiting the recruit
 * row, 19 partner search the partner row. Taps on the row body (lin_item_job_main) and on the
 * contact view go to the item-child click listener.
 */
public class JobAdapter extends BaseMultiItemQuickAdapter<JobInfo, BaseViewHolder> {

    /** Binds the partner rows as the partner-search list binds them. */
    private final PartherSearchAdapter mPartners = new PartherSearchAdapter(null, "19");

    public JobAdapter(List<JobInfo> data) {
        super(data);
        addItemType(17, R.layout.item_search_job);
        addItemType(18, R.layout.item_recruit_job);
        addItemType(19, R.layout.item_partner_search);
        addItemType(20, R.layout.item_search_job);
        addItemType(21, R.layout.item_recruit_job);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobInfo item) {
        switch (item.getItemType()) {
            case 17:
            case 20:
                convertSearchJob(helper, item);
                break;
            case 18:
            case 21:
                convertRecruitJob(helper, item);
                break;
            case 19:
                mPartners.convert(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * The tag of a job type, e.g. 18 gives "招聘"; an unknown type gives "".
     */
    private static String getTag(int type) {
        switch (type) {
            case 17:
                return "求职";
            case 18:
                return "招聘";
            case 19:
                return "找合伙人";
            case 20:
                return "找兼职";
            case 21:
                return "招兼职";
            default:
                return "";
        }
    }

    /**
     * City, education and work experience as "A | B | C"; the separators stay when a part is empty.
     */
    private static String getInfo(JobInfo item) {
        return StringUtil.isFullDef(item.getCity()) + " | " + StringUtil.isFullDef(item.getEducation())
                + " | " + StringUtil.isFullDef(item.getWork_exp());
    }

    private void convertSearchJob(BaseViewHolder helper, JobInfo item) {
        TextView tvTag = helper.getView(R.id.tv_item_search_job_tag);
        TextView tvTime = helper.getView(R.id.tv_item_search_job_time);
        TextView tvName = helper.getView(R.id.tv_item_search_job_name);
        TextView tvPosition = helper.getView(R.id.tv_item_search_job_position);
        TextView tvInfo = helper.getView(R.id.tv_item_search_job_info);
        TextView tvMoney = helper.getView(R.id.tv_item_search_job_money);
        TextView tvTitle = helper.getView(R.id.tv_item_search_job_title);
        LinearLayout linTitle = helper.getView(R.id.lin_item_search_job_title);
        helper.addOnClickListener(R.id.lin_item_search_job_contact_info);
        helper.addOnClickListener(R.id.lin_item_job_main);

        String title = StringUtil.isFullDef(item.getTitle());
        tvTag.setText(getTag(item.getItemType()));
        tvTime.setText(StringUtil.isFullDef(item.getCreatetime(), "0"));
        // A job seeker shows the person's own name.
        tvName.setText(StringUtil.isFullDef(item.getActual_name(), ""));
        tvPosition.setText(StringUtil.isFullDef(item.getJob_posts()));
        tvInfo.setText(getInfo(item));
        tvMoney.setText(StringUtil.isFullDef(item.getSalary(), "0"));
        // Both branches set the visibility, so a recycled row does not keep a hidden title.
        if (StringUtil.isNullOrEmpty(title)) {
            linTitle.setVisibility(View.GONE);
        } else {
            linTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    private void convertRecruitJob(BaseViewHolder helper, JobInfo item) {
        TextView tvTag = helper.getView(R.id.tv_item_recruit_job_tag);
        TextView tvTime = helper.getView(R.id.tv_item_recruit_job_time);
        TextView tvPosition = helper.getView(R.id.tv_item_recruit_job_position);
        TextView tvMoney = helper.getView(R.id.tv_item_recruit_job_money);
        TextView tvInfo = helper.getView(R.id.tv_item_recruit_job_info);
        TextView tvTitle = helper.getView(R.id.tv_item_recruit_job_title);
        LinearLayout linTitle = helper.getView(R.id.lin_item_recruit_job_title);
        LinearLayout jobLabel = helper.getView(R.id.job_label_label);
        TextView tvCompanyName = helper.getView(R.id.tv_item_recruit_job_company_name);
        helper.addOnClickListener(R.id.tv_item_recruit_job_contact_info);
        helper.addOnClickListener(R.id.lin_item_job_main);

        String title = StringUtil.isFullDef(item.getTitle());
        tvTag.setText(getTag(item.getItemType()));
        tvTime.setText(StringUtil.isFullDef(item.getCreatetime(), "0"));
        tvCompanyName.setText(StringUtil.isFullDef(item.getCompany_name()));
        tvPosition.setText(StringUtil.isFullDef(item.getJob_posts()));
        tvInfo.setText(getInfo(item));
        tvMoney.setText(StringUtil.isFullDef(item.getSalary(), "0"));
        if (StringUtil.isNullOrEmpty(title)) {
            linTitle.setVisibility(View.GONE);
        } else {
            linTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        // Benefit labels, the same chips as in RecruitJobAdapter; old ones of a recycled row go
        // first.
        jobLabel.removeAllViews();
        if (!Utils.isNullOrEmpty(item.getCompany_benefits())) {
            for (int i = 0; i < item.getCompany_benefits().size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 0, 0);
                TextView benefitLabel = new TextView(mContext);
                benefitLabel.setPadding(6, 3, 6, 3);
                benefitLabel.setTextSize(10);
                benefitLabel.setBackgroundResource(R.drawable.shape_blue2_4_rec);
                benefitLabel.setText(StringUtil.isFullDef(item.getCompany_benefits().get(i), ""));
                benefitLabel.setTextColor(mContext.getResources().getColor(R.color.color_2870F8));
                benefitLabel.setLayoutParams(params);
                jobLabel.addView(benefitLabel);
            }
        }
    }
}
