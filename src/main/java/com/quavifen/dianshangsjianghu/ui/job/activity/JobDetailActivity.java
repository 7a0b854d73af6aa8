/*
 * Shows one post that may be a job seeker's profile, a recruitment ad or a company listing, picked
 * by a type code. bindView hides the body and the contact and favourite controls, then asks the
 * presenter for the details by the id read in getBundleExtras. getDateSuccess stores the bean and
 * fills the shared layout differently per type, hiding rows that type has no use for. Clicks on
 * favourite or contact send the bean's ids to the presenter; collAriteSuccess flips the local
 * favourite state and icon, and getContactSuccess shows either the contact dialog or a membership
 * prompt.
 */
package com.quavifen.dianshangsjianghu.ui.job.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobDetailsBean;
import com.quavifen.dianshangsjianghu.ui.job.contract.JobDetailContract;
import com.quavifen.dianshangsjianghu.ui.job.presenter.JobDetailPresenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.quavifen.dianshangsjianghu.util.statusBar.StatusBarUtils;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.lxj.xpopup.XPopup;

/**
 * 求职招聘详情页
 */
public class JobDetailActivity extends BaseActivity<JobDetailPresenter> implements JobDetailContract.View, View.OnClickListener {

    @BindView(R.id.tv_job_details_title)
    TextView tvTitle;
    @BindView(R.id.lin_job_detail_title)
    LinearLayout linTitle;
    @BindView(R.id.lin_job_detail_title_top)
    LinearLayout linTop;
    @BindView(R.id.sc_job_details_main)
    NestedScrollView scMain;
    @BindView(R.id.tv_job_details_look)
    TextView tvLook;
    @BindView(R.id.iv_job_coll)
    ImageView ivColl;
    @BindView(R.id.tv_job_details_name1)
    TextView tvName1;
    @BindView(R.id.tv_job_details_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_job_details_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_job_details_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_job_details_info3)
    TextView tvInfo3;
    @BindView(R.id.tv_job_details_address)
    TextView tvDetAddress;
    @BindView(R.id.tv_job_details_name2)
    TextView tvName2;
    @BindView(R.id.tv_job_details_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_job_details_name3)
    TextView tvName3;
    @BindView(R.id.tv_job_details_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_job_details_content1)
    TextView tvContent1;
    @BindView(R.id.tv_job_details_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_job_details_content2)
    TextView tvContent2;
    @BindView(R.id.view_job_detials_content1)
    View viewContent1;
    @BindView(R.id.view_job_detials_content2)
    View viewContent2;
    @BindView(R.id.view_job_details_address)
    View viewDetAddress;
    @BindView(R.id.lin_job_details_address)
    LinearLayout linDetAddress;
    @BindView(R.id.lin_job_detail_welfare)
    LinearLayout linWelfare;
    @BindView(R.id.lin_job_detail_info1)
    LinearLayout linInfo1;
    @BindView(R.id.lin_job_detail_info2)
    LinearLayout linInfo2;
    @BindView(R.id.lin_job_detail_info3)
    LinearLayout linInfo3;
    @BindView(R.id.lin_job_detail_info4)
    LinearLayout linInfo4;
    @BindView(R.id.view_job_details1)
    View view1;
    @BindView(R.id.view_job_details2)
    View view2;
    @BindView(R.id.view_job_details3)
    View view3;

    //求职 17/20  招聘 18/21  企业 19
    private String mType;
    private String mId;
    /**
     * Stays null until details arrive; the favourite and contact clicks check this before calling
     * the presenter.
     */
    private JobDetailsBean mJobDetailsBean;
    //是否查看联系方式
    private boolean isShow = false;
    @Override
    protected void bindView() {
        hideTitle();
        StatusBarUtils.setPaddingSmart(mContext, linTitle);
        // Hiding the body and buttons until getDateSuccess avoids showing empty views and early
        // clicks on them.
        scMain.setVisibility(View.INVISIBLE);
        //首先隐藏联系方式相关按钮
        tvLook.setVisibility(View.INVISIBLE);

        ivColl.setVisibility(View.GONE);
        // Relies on mId having been read from the extras already; a missing id is sent as "".
        mPresenter.getDate(mId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mId = extras.getString("id", "");
        mType = extras.getString("type", "");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void getDateSuccess(JobDetailsBean bean) {
        if(bean == null){
            return;
        }
        mJobDetailsBean = bean;
        // The favourite value, with "0" as the isFullDef fallback, is compared to "0": anything
        // else shows the filled icon, so "1" gives comm_coll2_icon and "0" gives comm_coll_icon.
        if(!StringUtil.isFullDef(bean.is_favorite(),"0").equals("0")){
            GlideUtils.toImg(R.mipmap.comm_coll2_icon,ivColl);
        }else {
            GlideUtils.toImg(R.mipmap.comm_coll_icon,ivColl);
        }
        //此字段用来判断用户能否查看联系方式
        isShow = !StringUtil.isFullDef(mJobDetailsBean.is_show(),"0").equals("0");
        scMain.setVisibility(View.VISIBLE);
        tvLook.setVisibility(View.VISIBLE);
        ivColl.setVisibility(View.VISIBLE);
        // A type that comes back empty falls back to "17", so the job seeker layout is used. Types
        // outside 17 to 21 match none of the branches below and only get the shared title.
        mType = StringUtil.isFullDef(mJobDetailsBean.getType(), "17");
        String detail_title = StringUtil.isFullDef(bean.getTitle());
        // An empty title hides the whole top header rather than showing a blank line.
        if (StringUtil.isNullOrEmpty(detail_title)) {
            linTop.setVisibility(View.GONE);
        } else {
            linTop.setVisibility(View.VISIBLE);
            tvTitle.setText(detail_title);
        }

        // Job seeker layout: the fourth info row and its divider are hidden, salary goes to
        // tvMoney2 next to the wanted position, and both content sections show skills and
        // strengths with "无" when missing.
        if (mType.equals("17") || mType.equals("20")) {
            //求职
            String realName = StringUtil.isFullDef(bean.getActual_name(), "");
            String address = StringUtil.isFullDef(bean.getAddress(), "");
            String education = StringUtil.isFullDef(bean.getEducation(), "");
            String workExp = StringUtil.isFullDef(bean.getWork_exp(), "");
            linInfo4.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            String position = StringUtil.isFullDef(bean.getJob_posts(), "");
            String money = StringUtil.isFullDef(bean.getSalary(), "0");
            String workSkill = StringUtil.isFullDef(bean.getWork_skill(), "无");
            String ascendancy = StringUtil.isFullDef(bean.getAscendancy(), "无");

            tvName1.setText(realName);
            tvInfo1.setText(address);
            tvInfo2.setText(education);
            tvInfo3.setText(workExp);
            tvName2.setText(position);
            tvMoney2.setText(money);
            tvTitle1.setText(getString(R.string.work_skill_str));
            tvTitle2.setText(getString(R.string.ascendancy_str));
            tvContent1.setText(workSkill);
            tvContent2.setText(ascendancy);
        }

        if (mType.equals("18") || mType.equals("21")) {
            //招聘
            String jobPost = StringUtil.isFullDef(bean.getJob_posts(), "");
            String money1 = StringUtil.isFullDef(bean.getSalary(), "0");
            String address1 = StringUtil.isFullDef(bean.getAddress(), "");
            String education1 = StringUtil.isFullDef(bean.getEducation(), "");
            String workExp1 = StringUtil.isFullDef(bean.getWork_exp(), "");
            String detailAddress = StringUtil.isFullDef(bean.getDetail_address());
            // The detailed address row and its divider are only made visible when an address is
            // present.
            if (!StringUtil.isNullOrEmpty(detailAddress)) {
                //详细地址有值就显示
                linDetAddress.setVisibility(View.VISIBLE);
                viewDetAddress.setVisibility(View.VISIBLE);
                tvDetAddress.setText(detailAddress);
            }

            linInfo3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            // Recruitment layout: salary goes to tvMoney1 beside the job title, the company name
            // fills tvName3, and only the first content section (requirements) stays visible.
            String companyName = StringUtil.isFullDef(bean.getCompany_name(), "");
            String claim = StringUtil.isFullDef(bean.getClaim(), "无");


            tvName1.setText(jobPost);
            tvMoney1.setText(money1);
            tvInfo1.setText(address1);
            tvInfo2.setText(education1);
            tvInfo3.setText(workExp1);
            tvName3.setText(companyName);
            tvTitle1.setText(getString(R.string.claim_str));
            tvContent1.setText(claim);
            tvTitle2.setVisibility(View.GONE);
            tvContent2.setVisibility(View.GONE);
            viewContent2.setVisibility(View.GONE);
            //福利标签
            if (!Utils.isNullOrEmpty(bean.getCompany_benefits())) {

                // A single LayoutParams object is shared by every tag; the margin is 5px on the
                // left and padding is 6px by 3px, while the text size is 10sp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < bean.getCompany_benefits().size(); i++) {
                    TextView text = new TextView(mContext);
                    layoutParams.setMargins(5, 0, 0, 0);
                    text.setPadding(6,3,6,3);
                    text.setTextSize(10);
                    text.setBackgroundResource(R.drawable.shape_blue2_4_rec);
                    text.setText(bean.getCompany_benefits().get(i)+"");
                    text.setTextColor(mContext.getResources().getColor(R.color.color_2870F8));
                    text.setLayoutParams(layoutParams);
                    linWelfare.addView(text);
                }
            }

        }
        // Company layout: runs after the title block, so the top header is hidden here even when a
        // title was set above. The company name goes to tvName2, and the two content sections show
        // the project introduction and cooperation terms.
        if (mType.equals("19")) {
            //企业
            linTop.setVisibility(View.GONE);
            linInfo1.setVisibility(View.GONE);
            linInfo2.setVisibility(View.GONE);
            linInfo4.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            String company_name = StringUtil.isFullDef(bean.getCompany_name(), "");
            tvName2.setText(company_name);
            tvTitle1.setText(getString(R.string.project_introd_str));
            tvTitle2.setText(getString(R.string.cooperation_str));
            String projectIntrod = StringUtil.isFullDef(bean.getProject_Introd(), "无");
            String cooperation = StringUtil.isFullDef(bean.getCooperation(), "无");
            tvContent1.setText(projectIntrod);
            tvContent2.setText(cooperation);
        }
    }

    @Override
    public void getContactSuccess(ContactInfoBean bean) {
        // isShow comes from the last details load; with no permission the user is offered the
        // member center instead of the contacts.
        if(isShow){
            final ContactInfoDialog tipsDialog = new ContactInfoDialog(mContext);
            String phone = StringUtil.isFullDef(bean.getMobile(), "");
            String wx = StringUtil.isFullDef(bean.getWeixin(), "");
            String qq = StringUtil.isFullDef(bean.getQq(), "");
            tipsDialog.setPhone(phone);
            tipsDialog.setWx(wx);
            tipsDialog.setQq(qq);
            tipsDialog.setOnCallBack(new ContactInfoDialog.OnCallBack() {
                @Override
                public void onPhone(String phone) {
                    // The dialog hands back the tapped phone number, which is passed to callPhone.
                    callPhone(phone);
                }
            });
            tipsDialog.show();
        }else{
            CommonDialog dialog= new CommonDialog(this);
            dialog.content(getString(R.string.job_tip_vip_str));
            dialog.title(getString(R.string.tip_str));
            dialog.style(1);
            dialog.leftContent(getString(R.string.to_vip_str));
            dialog.rightContent(getString(R.string.konw_str));
            // onConfirm opens MemberCenterActivity and then dismisses; onCancel only dismisses.
            dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    startActivity(MemberCenterActivity.class);
                    dialog.dismiss();
                }
            });
            dialog.show();

        }

    }

    @Override
    public void collAriteSuccess() {
        // Flips the local state rather than reading it back from the server: "1" becomes "0" with
        // the outline icon, and anything else becomes "1" with the filled icon. mJobDetailsBean is
        // non-null here because collArite is only sent after the null check in onClick.
        if(!StringUtil.isFullDef(mJobDetailsBean.is_favorite(),"0").equals("0")){
            GlideUtils.toImg(R.mipmap.comm_coll_icon,ivColl);
            mJobDetailsBean.set_favorite("0");
        }else {
            GlideUtils.toImg(R.mipmap.comm_coll2_icon,ivColl);
            mJobDetailsBean.set_favorite("1");
        }
    }
    @Override
    @OnClick({R.id.iv_job_detail_back,R.id.iv_job_share, R.id.tv_job_details_look,R.id.lin_job_coll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_job_detail_back:
                this.finish();
                break;
            case R.id.iv_job_share:
                // Sharing uses mId from the extras, so it works even before the details have
                // loaded.
                new XPopup.Builder(mContext).moveUpToKeyboard(true).asCustom(new SharePopupView(mContext, true, "1", mId, "6", "")).show();
                break;
            case R.id.lin_job_coll:
                // Ignores taps until the details have arrived.
                if(mJobDetailsBean == null){
                    return;
                }
                // The post's ids are sent, with "0" as the fallback when they are empty.
                String ids = StringUtil.isFullDef(mJobDetailsBean.getIds(), "0");
                mPresenter.collArite(ids);
                break;
            case R.id.tv_job_details_look:
                if(mJobDetailsBean == null){
                    return;
                }
                String ids1 = StringUtil.isFullDef(mJobDetailsBean.getIds(), "0");
                // The answer arrives in getContactSuccess, which decides what to show from isShow.
                mPresenter.getContact(ids1);
                break;
        }
    }
}
