/*
 * Drives a single publishing form that can be new or an edit, and switches between three layouts
 * kept in mFlag (0, 1 or 2) according to the chosen column type. bindView asks the presenter for
 * the column list. getBundleExtras asks it for the saved post when an id is passed. Taps on picker
 * rows ask the presenter for options; the presenter answers through getRecruitSelectSuccess,
 * onChooseAddress or getEditInfoSucces, which store the picked ids in fields and show the text.
 * The title bar's right button gathers those fields and the typed text into releaseJob, and
 * releaseJobSuccess closes the screen.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.home.contract.Release6Contract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.Release6Presenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.popupwindow.ColoumnPopupView;
import com.quavifen.dianshangsjianghu.widget.popupwindow.WelfarePopupView;
import com.quavifen.dianshangsjianghu.widget.popupwindow.WheelPopUpView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, so the contract callbacks below arrive here; ButterKnife binds
 * onClick to the listed ids.
 */
public class Release6Activity extends BaseActivity<Release6Presenter> implements Release6Contract.View, View.OnClickListener {
    @BindView(R.id.tv_release6_coloumn)
    TextView tvColumn;
    @BindView(R.id.ed_release6_info1)
    EditText edInfo1;
    @BindView(R.id.tv_release6_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_release6_info3)
    TextView tvInfo3;
    @BindView(R.id.tv_release6_info4)
    TextView tvInfo4;
    @BindView(R.id.tv_release6_info5)
    TextView tvInfo5;
    @BindView(R.id.tv_release6_info6_str)
    TextView tvInfo6Str;
    @BindView(R.id.tv_release6_info7)
    TextView tvInfo7;
    @BindView(R.id.tv_release6_info_money)
    TextView tvMoney;

    @BindView(R.id.ed_release6_title)
    EditText edTitle;

    @BindView(R.id.ed_release6_text2)
    TextView edText2;

    @BindView(R.id.ed_release6_text1)
    TextView edText1;

    @BindView(R.id.ed_release6_address)
    TextView edAddress;

    @BindView(R.id.ed_release6_phone)
    EditText edPhone;

    @BindView(R.id.ed_release6_wx)
    EditText edWx;

    @BindView(R.id.ed_release6_qq)
    EditText edQQ;

    @BindView(R.id.view_release6_1)
    View view1;
    @BindView(R.id.view_release6_2)
    View view2;
    @BindView(R.id.view_release6_3)
    View view3;
    @BindView(R.id.view_release6_4)
    View view4;
    @BindView(R.id.view_release6_5)
    View view5;
    @BindView(R.id.view_release6_7)
    View view7;

    @BindView(R.id.iv_release6_coloumn)
    ImageView ivColumn;

    @BindView(R.id.lin_release6_ed1)
    LinearLayout linEd1;

    @BindView(R.id.lin_release6_ed2)
    LinearLayout linEd2;
    @BindView(R.id.lin_release6_ed3)
    LinearLayout linEd3;
    @BindView(R.id.lin_release6_ed4)
    LinearLayout linEd4;
    @BindView(R.id.lin_release6_ed5)
    LinearLayout linEd5;
    @BindView(R.id.lin_release6_ed6)
    LinearLayout linEd6;
    @BindView(R.id.lin_release6_ed7)
    LinearLayout linEd7;

    @BindView(R.id.tv_release6_info1_str)
    TextView tvInfo1Str;

    @BindView(R.id.tv_release6_info2_str)
    TextView tvInfo2Str;
    @BindView(R.id.tv_release6_info3_str)
    TextView tvInfo3Str;
    @BindView(R.id.tv_release6_info4_str)
    TextView tvInfo4Str;
    @BindView(R.id.tv_release6_info5_str)
    TextView tvInfo5Str;

    @BindView(R.id.lin_release6_title)
    LinearLayout linTitle;

    /**
     * Layout mode: 0, 1 or 2. It is set from the column popup or from loaded edit data, and read
     * by toView, the picker rows, getRecruitSelectSuccess and toRelease.
     */
    private int mFlag = 0;

    /**
     * Built over the title bar's right text view and a set of fields; toView replaces it with the
     * fields of the current mode.
     */
    private ETBtnHelper etBtnHelper;

    /**
     * Same list object is handed to ColoumnPopupView, and its check flags mark the current column.
     */
    private List<TabsBean> tabsBeanList;
    /**
     * Created on the first tap of the column row and reused afterwards.
     */
    private ColoumnPopupView coloumnPopupView;

    // 地址相关
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";
    private String province = "";
    private String city = "";
    private String area = "";

    /**
     * Address picker indices, seeded by onDefOpt and updated by onChooseAddress, then passed back
     * to getAddressList on the next tap.
     */
    private int opt1, opt2, opt3;

    private String mColumnId;
    /**
     * Type code sent to releaseJob; it stays "" until a column is picked or edit data is loaded.
     */
    private String mType = "";
    /**
     * "-1" for a new post, otherwise the id being edited; sent to releaseJob either way.
     */
    private String mId;
    /**
     * These ids come from the pickers or from edit data and are sent with the post, not the text
     * shown beside them.
     */
    private String educationId = "";
    private String workExpId = "";
    private String jobPostsId = "";
    private String companyBenefitsId = "";
    private String mSalaryId = "";

    private String info;

    private boolean mIsEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release6;
    }

    @Override
    protected void bindView() {

        setBtnLeft(R.mipmap.close3_icon);
        setBtnRight(getString(R.string.release_str));
        setTitle(getString(R.string.release_title6_str));
        tabsBeanList = new ArrayList<>();
        // 获取类型
        mPresenter.getColoumnList();

        // The publish button starts disabled; only the helper below refers to it afterwards.
        getTitleBar().getRightTextVeiw().setEnabled(false);
        // Until a column is chosen, only edInfo1 is given to the helper.
        etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{edInfo1});

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // 编辑
        mId = extras.getString("id", "-1");
        // Any id other than the "-1" default means edit mode; the fields are filled later in
        // getEditInfoSucces.
        if (!mId.equals("-1")) {
            mIsEdit = true;
            mPresenter.getEditInfo(mId);
        }

    }

    @Override
    protected void createPresenter() {
        // The presenter needs this view before any of the requests above can call back.
        mPresenter.setView(this);
    }

    @Override
    public void getColoumnSuccess(List<TabsBean> list) {
        // 类型
        tabsBeanList.clear();
        // Filled in place instead of reassigned, so the popup that was given this same list object
        // sees the new items.
        tabsBeanList.addAll(list);
    }

    @Override
    public void getRecruitSelectSuccess(int pos, List<TabsBean> list, String type) {

        // pos 4 only comes from the welfare row, lin_release6_ed7.
        if (pos == 4) {
            // 福利
            WelfarePopupView popupView = new WelfarePopupView(mContext, list);
            popupView.setOnCallBack(new WelfarePopupView.OnCallBack() {
                @Override
                public void onComplete(String info, String id) {
                    // The id is kept for publishing and the readable text goes to tvInfo7.
                    companyBenefitsId = id;
                    tvInfo7.setText("");
                    tvInfo7.setText(info);
                }
            });
            new XPopup.Builder(mContext)
                    .asCustom(popupView)
                    .show();
        } else {
            // 选择器样式取决于当前栏目和所选字段
            int wheelType = 0;
            // The wheel style ends up following the field type in both modes: type "1" gives 0,
            // "2" gives 2, "3" gives 3, "5" gives 1. For example, in mode 0 a tap on tvInfo4 sends
            // (2, "2") and gives 2, and in mode 1 a tap on tvInfo3 sends (1, "2") and also gives
            // 2.
            if (mFlag == 0) {
                if (pos == 2) {
                    wheelType = 2;
                } else if (pos == 3) {
                    wheelType = 3;
                } else if (pos == 5) {
                    wheelType = 1;
                }
            } else {
                if (pos == 1) {
                    wheelType = 2;
                } else if (pos == 2) {
                    wheelType = 3;
                } else if (pos == 5) {
                    wheelType = 1;
                }
            }

            WheelPopUpView popupView = new WheelPopUpView(mContext, wheelType, list);
            popupView.setCallBack(new WheelPopUpView.CallBack() {
                @Override
                public void onCallBack(String info, String id, int index) {
                    // type decides which id field keeps the choice and pos decides which text view
                    // shows it. For example, in mode 1 tvInfo5 sends (3, "1"), so the id goes to
                    // jobPostsId and the text to tvInfo5.
                    if (type.equals("1")) {
                        jobPostsId = id;
                    } else if (type.equals("2")) {
                        educationId = id;
                    } else if (type.equals("3")) {
                        workExpId = id;
                    } else if (type.equals("5")) {
                        mSalaryId = id;
                    }

                    if (pos == 1) {
                        tvInfo3.setText(info);
                    } else if (pos == 2) {
                        tvInfo4.setText(info);
                    } else if (pos == 3) {
                        tvInfo5.setText(info);
                    } else if (pos == 5) {
                        tvMoney.setText(info);
                    }
                }
            });
            // Lifts the popup above the soft keyboard when one is open.
            new XPopup.Builder(this)
                    .moveUpToKeyboard(true)
                    .asCustom(popupView)
                    .show();

        }

    }

    @Override
    public void onDefOpt(int opt1, int opt2, int opt3) {
        // Default picker positions reported by the presenter, used on the first address tap.
        this.opt1 = opt1;
        this.opt2 = opt2;
        this.opt3 = opt3;
    }


    @Override
    public void releaseJobSuccess() {
        // Closing after a successful publish is the only exit on this path; failures do not reach
        // this callback.
        finish();
    }

    @Override
    public void onChooseAddress(int opt1, int opt2, int opt3, String info, String provinceId, String cityId, String areaId,
                                String province, String city, String area) {
        this.opt1 = opt1;
        this.opt2 = opt2;
        this.opt3 = opt3;

        // Only the text is shown; the three ids are what is published.
        tvInfo2.setText(info);
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        // 具体的地址
        this.province = province;
        this.city = city;
        this.area = area;
    }

    @Override
    public void getEditInfoSucces(ReleaseBean releaseBean) {
        // No data leaves the form as toView left it, still in mode 0 with its defaults.
        if (releaseBean == null) {
            return;
        }
        // A missing type counts as "17". 17 and 20 give mode 1, 18 and 21 give mode 0, and
        // anything else, such as "19", gives mode 2.
        mType = StringUtil.isFullDef(releaseBean.getType(), "17");
        if (mType.equals("17") || mType.equals("20")) {
            mFlag = 1;
        } else {
            if (mType.equals("18") || mType.equals("21")) {
                mFlag = 0;
            } else {
                mFlag = 2;
            }
        }
        // Must run before the fields are filled, because toView clears edInfo1 and tvInfo3–5; in
        // the other order the loaded values would be wiped.
        toView();
        String type = StringUtil.isFullDef(releaseBean.getType_name(), "");
        // 省市区的名称
        province = StringUtil.isFullDef(releaseBean.getProvince(), "");
        city = StringUtil.isFullDef(releaseBean.getCity(), "");
        area = StringUtil.isFullDef(releaseBean.getArea(), "");

        // Empty parts still keep the separators, so a province "A" with no city or area shows "A -
        // - ".
        String addressStr = province + " - " + city + " - " + area;

        // 公司的名称
        String company_name = StringUtil.isFullDef(releaseBean.getCompany_name(), "");
        String actual_name = StringUtil.isFullDef(releaseBean.getActual_name(), "");
        String detailed = StringUtil.isFullDef(releaseBean.getDetail_address());
        String learn = StringUtil.isFullDef(releaseBean.getEducation(), "");
        String workexManu = StringUtil.isFullDef(releaseBean.getWork_exp(), "");
        String job = StringUtil.isFullDef(releaseBean.getJob_posts(), "");

        // 公司的简介
        String companyJieshao = StringUtil.isFullDef(releaseBean.getClaim(), "");
        String companyType = StringUtil.isFullDef(releaseBean.getWork_skill(), "");
        String jobHappy = StringUtil.isFullDef(releaseBean.getAscendancy(), "");
        String company_benefits = "";

        // Joins the benefit names with commas, for example ["a","b"] becomes "a,b"; a null or
        // empty list leaves "".
        if (releaseBean.getCompany_benefits() != null && releaseBean.getCompany_benefits().size() > 0) {
            for (int i = 0; i < releaseBean.getCompany_benefits().size(); i++) {
                if (i == 0) {
                    company_benefits = releaseBean.getCompany_benefits().get(i);
                } else {
                    company_benefits += "," + releaseBean.getCompany_benefits().get(i);
                }
            }
        }

        // 薪酬
        String salary_name = StringUtil.isFullDef(releaseBean.getSalary_name(), "");
        String title = StringUtil.isFullDef(releaseBean.getTitle());
        // Restoring the ids means an unchanged edit publishes the old selections without reopening
        // the pickers.
        mSalaryId = StringUtil.isFullDef(releaseBean.getSalary(), "");
        String cooperation = StringUtil.isFullDef(releaseBean.getCooperation(), "");
        String project_Introd = StringUtil.isFullDef(releaseBean.getProject_Introd(), "");
        String mobile = StringUtil.isFullDef(releaseBean.getMobile(), "");
        String weixin = StringUtil.isFullDef(releaseBean.getWeixin(), "");
        String qq = StringUtil.isFullDef(releaseBean.getQq(), "");
        provinceId = StringUtil.isFullDef(releaseBean.getProvince_id(), "");
        cityId = StringUtil.isFullDef(releaseBean.getCity_id(), "");
        areaId = StringUtil.isFullDef(releaseBean.getArea_id(), "");
        educationId = StringUtil.isFullDef(releaseBean.getEducation_id(), "");
        jobPostsId = StringUtil.isFullDef(releaseBean.getJob_posts_id(), "");
        workExpId = StringUtil.isFullDef(releaseBean.getWork_exp_id(), "");
        companyBenefitsId = StringUtil.isFullDef(releaseBean.getCompany_benefits_id(), "");

        // The rows are filled in the same order the pickers use for each mode: mode 1 shows
        // education, experience and job in tvInfo3–5, while mode 0 shows job, education and
        // experience.
        if (mFlag == 1) {
            edInfo1.setText(actual_name);
            tvInfo3.setText(learn);
            tvInfo4.setText(workexManu);
            tvInfo5.setText(job);
            edText1.setText(companyType);
            edText2.setText(jobHappy);
        } else if (mFlag == 2) {
            // 合作
            edText2.setText(cooperation);
            edText1.setText(project_Introd);
            edInfo1.setText(company_name);
        } else {
            // 人才招聘
            edInfo1.setText(company_name);
            tvInfo4.setText(learn);
            tvInfo5.setText(workexManu);
            tvInfo3.setText(job);

            edText1.setText(companyJieshao);
            // 福利
            tvInfo7.setText(company_benefits);
        }


        edTitle.setText(title);
        tvInfo2.setText(addressStr);
        tvMoney.setText(salary_name);
        edAddress.setText(detailed);
        edPhone.setText(mobile);
        edWx.setText(weixin);
        edQQ.setText(qq);


        // mColumnId takes the type code here, while the popup path stores the popup's id instead.
        tvColumn.setText(type);
        mColumnId = mType;
        ivColumn.setVisibility(View.VISIBLE);
        // Marks the tab whose title matches the type name; if the column list has not arrived yet,
        // the loop does nothing.
        for (int i = 0; i < tabsBeanList.size(); i++) {
            tabsBeanList.get(i).setCheck(false);
            if (tabsBeanList.get(i).getTitle().equals(type)) {
                tabsBeanList.get(i).setCheck(true);
            }
        }

    }


    @Override
    @OnClick({R.id.cb_anon_release, R.id.tv_release6_info2, R.id.tv_release6_info3, R.id.tv_release6_info4, R.id.tv_release6_info5, R.id.tv_release6_info_money,
            R.id.tv_title_bar_right, R.id.lin_release6_top, R.id.lin_release6_ed7})
    public void onClick(View view) {
        // Picker rows only start presenter requests; their popups open later in the matching
        // callbacks.
        switch (view.getId()) {
            case R.id.cb_anon_release:
                showContact();
                break;

            case R.id.lin_release6_top:
                // The callback is attached only once; later taps just refresh the shared list.
                if (coloumnPopupView == null) {
                    coloumnPopupView = new ColoumnPopupView(mContext, tabsBeanList);
                    coloumnPopupView.setOnCallBack(new ColoumnPopupView.OnCallBack() {
                        @Override
                        public void onClick(int pos, String title, String id) {
                            tvColumn.setText(title);
                            // Title to code: job_type1 gives 17 and job_type4 gives 20 (mode 1);
                            // job_type2 gives 18 and job_type5 gives 21 (mode 0); job_type3 gives
                            // 19 (mode 2). Any other title shows un_str and switches to mode 0
                            // while leaving mType as it was.
                            if (title.equals(getString(R.string.job_type1_str)) || title.equals(getString(R.string.job_type4_str))) {
                                mType = "20";
                                if (title.equals(getString(R.string.job_type1_str))) {
                                    mType = "17";
                                }
                                mFlag = 1;
                            } else if (title.equals(getString(R.string.job_type2_str)) || title.equals(getString(R.string.job_type5_str))) {
                                mType = "21";
                                if (title.equals(getString(R.string.job_type2_str))) {
                                    mType = "18";
                                }
                                mFlag = 0;
                            } else if (title.equals(getString(R.string.job_type3_str))) {
                                // 合作
                                mType = "19";
                                mFlag = 2;
                            } else {
                                tvColumn.setText(getString(R.string.un_str));
                                mFlag = 0;
                            }

                            // Switching column rebuilds the layout and clears the mode-specific
                            // fields typed so far.
                            toView();

                            mColumnId = id;
                            ivColumn.setVisibility(View.VISIBLE);
                            for (int i = 0; i < tabsBeanList.size(); i++) {
                                tabsBeanList.get(i).setCheck(false);
                            }
                            // pos indexes tabsBeanList directly, so it must be a position inside
                            // that list.
                            tabsBeanList.get(pos).setCheck(true);
                        }
                    });
                } else {
                    coloumnPopupView.setValue(tabsBeanList);
                }
                new XPopup.Builder(mContext)
                        .asCustom(coloumnPopupView)
                        .show();
                break;
            case R.id.tv_release6_info2:
                // Passes the last indices so the address picker opens at the previous choice.
                mPresenter.getAddressList(this, "", opt1, opt2, opt3);
                break;

            case R.id.tv_release6_info3:
                // Mode 0 sends (1,"1"), (2,"2"), (3,"3"); the other modes send (1,"2"), (2,"3"),
                // (3,"1"), matching the rows filled in getEditInfoSucces.
                if (mFlag == 0) {
                    mPresenter.getRecruitSelect(1, "1");
                } else {
                    mPresenter.getRecruitSelect(1, "2");
                }
                break;

            case R.id.tv_release6_info4:
                if (mFlag == 0) {
                    mPresenter.getRecruitSelect(2, "2");
                } else {
                    mPresenter.getRecruitSelect(2, "3");
                }
                break;

            case R.id.tv_release6_info5:
                if (mFlag == 0) {
                    mPresenter.getRecruitSelect(3, "3");
                } else {
                    mPresenter.getRecruitSelect(3, "1");
                }
                break;

            case R.id.tv_release6_info_money:
                // 薪酬待遇
                mPresenter.getRecruitSelect(5, "5");
                break;

            case R.id.tv_title_bar_right:
                // Publishing reads the current fields directly; the button being enabled is the
                // only gate shown here.
                toRelease();
                break;
            case R.id.lin_release6_ed7:
                // 福利待遇
                mPresenter.getRecruitSelect(4, "4");
                break;
        }
    }

    // 提示您的联系方式不对外展示，仅会员可查看
    private void showContact() {
        UserInfo userInfo = UserComm.userInfo;
        // Without a logged-in user, nothing is shown.
        if (userInfo == null) {
            return;
        }

        // 表示 非会员
        if (StringUtil.isFullDef(userInfo.is_vip(), "0").equals("0")) {
            // Reached only when is_vip, read through StringUtil.isFullDef with default "0", equals
            // "0"; members get no dialog.
            CommonDialog dialog = new CommonDialog(this);
            dialog.content(getString(R.string.job_tip_vip_str));
            dialog.title(getString(R.string.tip_str));
            dialog.style(1);
            dialog.leftContent(getString(R.string.to_vip_str));
            dialog.rightContent(getString(R.string.konw_str));
            dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // Confirm opens the member center before dismissing; cancel only dismisses.
                    startActivity(MemberCenterActivity.class);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    // 发布
    private void toRelease() {

        // 公司介绍
        String companyJieshao = "";
        String jobHappy = "";
        String companyType = "";

        String actual_name = "";

        // Read in every mode, even when the detailed-address box is hidden.
        String address = edAddress.getText().toString();
        String company_name = "";

        // Mode 1 sends edInfo1 as actual_name; the other modes send it as company_name along with
        // edText1 as the company intro.
        if (mFlag == 1) {
            actual_name = edInfo1.getText().toString();
            jobHappy = edText1.getText().toString();
            companyType = edText2.getText().toString();
        } else {
            company_name = edInfo1.getText().toString();
            companyJieshao = edText1.getText().toString();
        }

        // Read in every mode, so edText1's text also goes out as project_Introd next to any
        // mode-specific copy above.
        String cooperation = edText2.getText().toString();
        String project_Introd = edText1.getText().toString();


        String phone = edPhone.getText().toString();
        String wx = edWx.getText().toString();
        String qq = edQQ.getText().toString();

        String title = edTitle.getText().toString();

        // Parameter order must match releaseJob's signature; mId "-1" is sent for new posts.
        mPresenter.releaseJob(mType, company_name, actual_name, provinceId, cityId, areaId,
                educationId, workExpId, jobPostsId, mSalaryId, jobHappy, companyType, companyBenefitsId, companyJieshao, cooperation,
                project_Introd, phone, wx, qq, "", mId, address, title);
    }

    // view 控制
    private void toView() {
        // Each branch sets row visibility, hints and labels, clears the picker text it reuses and
        // rebuilds etBtnHelper; view1 is not touched in any mode.
        if (mFlag == 0) {
            // 人才招聘
            linEd2.setVisibility(View.VISIBLE);
            linEd3.setVisibility(View.VISIBLE);
            linEd4.setVisibility(View.VISIBLE);
            linEd5.setVisibility(View.VISIBLE);
            linEd6.setVisibility(View.VISIBLE);
            edText2.setVisibility(View.GONE);
            linEd7.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            view7.setVisibility(View.VISIBLE);

            edAddress.setVisibility(View.VISIBLE);
            linTitle.setVisibility(View.VISIBLE);
            edText1.setHint(getString(R.string.recruit_text1_hint_str));

            tvInfo1Str.setText(getString(R.string.recruit_title1_str));
            tvInfo2Str.setText(getString(R.string.recruit_title2_str));
            tvInfo3Str.setText(getString(R.string.recruit_title3_str));
            tvInfo4Str.setText(getString(R.string.recruit_title4_str));
            tvInfo5Str.setText(getString(R.string.recruit_title5_str));
            tvInfo6Str.setText(getString(R.string.recruit_title6_str));
            edInfo1.setText("");
            tvInfo3.setText("");
            tvInfo4.setText("");
            tvInfo5.setText("");

            // Mode 0 gives the helper the welfare text tvInfo7 together with the intro box.
            etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{edTitle, tvColumn,
                    edInfo1, tvInfo2, tvInfo3, tvInfo4, tvInfo5, tvMoney, tvInfo7, edText1});

        } else if (mFlag == 1) {
            linEd2.setVisibility(View.VISIBLE);
            linEd3.setVisibility(View.VISIBLE);
            linEd4.setVisibility(View.VISIBLE);
            linEd5.setVisibility(View.VISIBLE);
            linEd6.setVisibility(View.VISIBLE);
            edText2.setVisibility(View.VISIBLE);

            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);

            edAddress.setVisibility(View.GONE);
            linEd7.setVisibility(View.GONE);
            edText1.setHint(getString(R.string.job_text1_hint_str));
            edText2.setHint(getString(R.string.job_text2_hint_str));
            tvInfo1Str.setText(getString(R.string.job_title1_str));
            tvInfo2Str.setText(getString(R.string.job_title2_str));
            tvInfo3Str.setText(getString(R.string.job_title3_str));
            tvInfo4Str.setText(getString(R.string.job_title4_str));
            tvInfo5Str.setText(getString(R.string.job_title5_str));
            tvInfo6Str.setText(getString(R.string.job_title6_str));

            view7.setVisibility(View.GONE);
            linTitle.setVisibility(View.VISIBLE);
            edInfo1.setText("");
            tvInfo3.setText("");
            tvInfo4.setText("");
            tvInfo5.setText("");

            // Mode 1 gives the helper edText2 in place of the hidden welfare row.
            etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{edTitle, tvColumn,
                    edInfo1, tvInfo2, tvInfo3, tvInfo4, tvInfo5, tvMoney, edText2, edText1});
        } else if (mFlag == 2) {
            linEd7.setVisibility(View.GONE);

            linEd2.setVisibility(View.GONE);
            linEd3.setVisibility(View.GONE);
            linEd4.setVisibility(View.GONE);
            linEd5.setVisibility(View.GONE);
            linEd6.setVisibility(View.GONE);

            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);

            view7.setVisibility(View.GONE);
            edAddress.setVisibility(View.GONE);
            edText2.setVisibility(View.VISIBLE);

            linTitle.setVisibility(View.GONE);
            edText1.setHint(getString(R.string.partner_text1_hint_str));
            edText2.setHint(getString(R.string.partner_text2_hint_str));
            tvInfo1Str.setText(getString(R.string.recruit_title1_str));
            edInfo1.setText("");
            // Mode 2 hides rows 2–7 and the title, so only the column, edInfo1 and the two text
            // boxes are given to the helper.
            etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{tvColumn,
                    edInfo1, edText2, edText1});
        }

    }


    @Override
    protected void onResume() {
        // Only delegates; the form keeps its state across pauses through the fields above.
        super.onResume();
    }
}
