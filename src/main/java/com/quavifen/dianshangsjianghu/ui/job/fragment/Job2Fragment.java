/*
 * Shows a paged list of job entries for the flag given in the arguments, with region, post and
 * salary filter bars above it. Every fetch goes through getDate to the presenter with the current
 * page and the three filter ids. The presenter answers through onData, which fills mData, advances
 * mPage and rebinds the one adapter chosen by the flag. Pull-to-refresh and every filter change
 * set mPage back to 1 first, so the next result replaces the list. Tapping a row either asks the
 * presenter for contact details, shown in a dialog, or opens the detail screen; rows whose is_show
 * is "0" get a membership prompt instead.
 */
package com.quavifen.dianshangsjianghu.ui.job.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobFilterBean;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.job.adapter.PartherSearchAdapter;
import com.quavifen.dianshangsjianghu.ui.job.adapter.RecruitJobAdapter;
import com.quavifen.dianshangsjianghu.ui.job.adapter.SearchJobAdapter;
import com.quavifen.dianshangsjianghu.ui.job.contract.Job2Contract;
import com.quavifen.dianshangsjianghu.ui.job.presenter.Job2Presenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.quavifen.dianshangsjianghu.widget.popupwindow.WheelPopUpView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class Job2Fragment extends BaseFragment<Job2Presenter> implements Job2Contract.View, View.OnClickListener {

    @BindView(R.id.lin_job2_top)
    LinearLayout linTop;
    @BindView(R.id.smar_job2)
    SmartRefreshLayout smarJob;
    @BindView(R.id.tv_job2_region)
    TextView tvRegion;
    @BindView(R.id.iv_job2_region)
    ImageView ivRegion;
    @BindView(R.id.tv_job2_post)
    TextView tvPost;
    @BindView(R.id.iv_job2_post)
    ImageView ivPost;
    @BindView(R.id.tv_job2_salary)
    TextView tvSalary;
    @BindView(R.id.iv_job2_salary)
    ImageView ivSalary;
    @BindView(R.id.rec_job2)
    RecyclerView recJob;

    /**
     * Stores the flag under the "flag" key, which getBundleExtras reads back into mFlag; creating
     * the fragment this way is what gives mFlag a value.
     */
    public static Fragment newInstance(String flag) {
        Job2Fragment fragment = new Job2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String mFlag;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // The empty-string default keeps mFlag non-null when the key is absent, so the equals
        // checks in initView and initAdapter cannot hit null.
        mFlag = bundle.getString("flag", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job2;
    }

    @Override
    protected void createPresenter() {
        // Registers this fragment as the presenter's view, so results come back to onData and the
        // other callbacks below.
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        // Flag "19" hides the filter bar; every other flag shows it.
        if (mFlag.equals("19")) {
            linTop.setVisibility(View.GONE);
        } else {
            linTop.setVisibility(View.VISIBLE);
        }
        // The list must exist before initAdapter, because the adapter is built on this same list;
        // the first bind is empty and shows the empty view.
        mData = new ArrayList<>();
        initAdapter();
        smarJob.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage is left as onData last set it, so this asks for the next page, for example
                // page 2 after the first result.
                getDate(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next onData clear the list instead of appending
                // to it.
                mPage = 1;
                getDate(false);
            }
        });
        mPage = 1;
        // The first load and filter changes pass true to the presenter, while refresh and
        // load-more pass false.
        getDate(true);

        // The options arrive later in getJobFilterSuccess; until then the post and salary bars do
        // nothing.
        mPresenter.getJobFilter();
    }

    private List<JobInfo> mData;
    /**
     * Next page to request: set to 1 before a fresh load and raised by one after each non-null
     * result.
     */
    private int mPage;

    @Override
    public void onData(List<JobInfo> bean) {
        // Both indicators are stopped before the null check, so a null result still ends the
        // refresh or load-more animation.
        smarJob.finishRefresh();
        smarJob.finishLoadMore();
        // A null result returns without touching mPage, so the next load-more asks for the same
        // page again.
        if (bean == null) {
            return;
        }
        // Page 1 replaces the old rows; later pages are appended. For example, a refresh sets
        // mPage to 1, the result clears mData, and mPage becomes 2.
        if (mPage == 1) {
            mData.clear();
        }
        mPage++;
        mData.addAll(bean);

        // Builds the adapter on the first call and afterwards hands it mData again through
        // setNewData.
        initAdapter();
    }

    /**
     * Positions of the last address picked on each wheel level, passed back to getAddressList so
     * the picker reopens at that choice.
     */
    private int opt1, opt2, opt3;

    @Override
    public void onDefOpt(int opt1, int opt2, int opt3) {
        this.opt1 = opt1;
        this.opt2 = opt2;
        this.opt3 = opt3;
    }

    private String provinceId;
    private String cityId;
    private String areaId;

    @Override
    public void onChooseAddress(int opt1, int opt2, int opt3, String address, String provinceId, String cityId, String areaId) {
        this.opt1 = opt1;
        this.opt2 = opt2;
        this.opt3 = opt3;
        tvRegion.setText(address);
        ivRegion.setBackgroundResource(R.mipmap.down2_icon);

        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        // The area id is the one sent as the region filter in getData.
        mCityId = areaId;
        // Reset to page 1 so the newly filtered result replaces the list.
        mPage = 1;

        getDate(true);
    }

    @Override
    public void getContactSuccess(ContactInfoBean bean) {
        ContactInfoDialog dialog = new ContactInfoDialog(_mActivity);
        String mobile = StringUtil.isFullDef(bean.getMobile(), "");
        String wx = StringUtil.isFullDef(bean.getWeixin(), "");
        String qq = StringUtil.isFullDef(bean.getQq(), "");
        dialog.setPhone(mobile);
        dialog.setWx(wx);
        dialog.setQq(qq);

        dialog.setOnCallBack(new ContactInfoDialog.OnCallBack() {
            @Override
            public void onPhone(String phone) {
                // Dialing is left to callPhone, which is not declared in this class.
                callPhone(phone);
            }
        });

        dialog.show();
    }

    private JobFilterBean mJobFilterBean;

    @Override
    public void getJobFilterSuccess(JobFilterBean bean) {
        // Kept for toJobFilter, which builds the wheel options from it and looks up the chosen
        // entry's id in it.
        mJobFilterBean = bean;
    }

    /**
     * These start empty and are sent as they are until a filter selection replaces them.
     */
    private String mCityId = "";
    private String mClaimId = "";
    private String mSalaryId = "";

    private void getDate(boolean b) {
        // Sends the current page, flag and the three filter ids; b is only passed on to the
        // presenter.
        mPresenter.getData(mPage, mFlag, mCityId, mClaimId, mSalaryId, b);
    }

    private void initAdapter() {
        // Flags "17" and "20" use SearchJobAdapter, "18" and "21" use RecruitJobAdapter, and any
        // other flag uses PartherSearchAdapter; because mFlag is set only in getBundleExtras,
        // repeated calls reach the same adapter.
        if (mFlag.equals("17") || mFlag.equals("20")) {
            initSearchJobAdapter();
        } else if (mFlag.equals("18") || mFlag.equals("21")) {
            initRecruitJobAdapter();
        } else {
            initPartherSearchAdapter();
        }
    }

    private SearchJobAdapter searchJobAdapter;

    private void initSearchJobAdapter() {
        // The RecyclerView is set up and the listener attached only once; later calls only pass
        // mData to setNewData.
        if (searchJobAdapter == null) {
            recJob.setHasFixedSize(true);
            recJob.setNestedScrollingEnabled(false);
            recJob.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));

            searchJobAdapter = new SearchJobAdapter(mData, mFlag);
            searchJobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position can index mData directly because the adapter was built on this list
                    // and is refreshed with it.
                    String id = StringUtil.isFullDef(mData.get(position).getIds(), "0");
                    String type = String.valueOf(mData.get(position).getType());

                    if (view.getId() == R.id.lin_item_search_job_contact_info) {
                        //是否是vip
                        String is_show = StringUtil.isFullDef(mData.get(position).is_show(), "0");
                        // Any is_show value other than "0" lets the presenter fetch the contact,
                        // which comes back in getContactSuccess; "0" opens the membership prompt
                        // instead.
                        if (!is_show.equals("0")) {
                            mPresenter.getContact(id);
                        } else {
                            toVip();
                        }
                    } else if (view.getId() == R.id.lin_item_job_main) {
//                        招聘详情
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("type", type);
                        startActivity(JobDetailActivity.class, bundle);
                    }
                }
            });
            recJob.setAdapter(searchJobAdapter);

            // The empty layout is shown whenever the bound list has no rows, including before the
            // first result.
            searchJobAdapter.setEmptyView(View.inflate(_mActivity,R.layout.layout_empty,null));
        } else {
            searchJobAdapter.setNewData(mData);
        }
    }

    private RecruitJobAdapter recruitJobAdapter;

    private void initRecruitJobAdapter() {
        // Same one-time setup as initSearchJobAdapter; only the adapter class and the id of the
        // contact view differ.
        if (recruitJobAdapter == null) {
            recJob.setHasFixedSize(true);
            recJob.setNestedScrollingEnabled(false);
            recJob.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));

            recruitJobAdapter = new RecruitJobAdapter(mData, mFlag);
            recruitJobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String id = StringUtil.isFullDef(mData.get(position).getIds(), "0");
                    String type = String.valueOf(mData.get(position).getType());

                    if (view.getId() == R.id.tv_item_recruit_job_contact_info) {
                        //是否是vip
                        String is_show = StringUtil.isFullDef(mData.get(position).is_show(), "0");
                        if (!is_show.equals("0")) {
                            mPresenter.getContact(id);
                        } else {
                            toVip();
                        }
                    } else if (view.getId() == R.id.lin_item_job_main) {
                        //        招聘详情
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("type", type);
                        startActivity(JobDetailActivity.class, bundle);
                    }
                }
            });
            recJob.setAdapter(recruitJobAdapter);

            recruitJobAdapter.setEmptyView(View.inflate(_mActivity,R.layout.layout_empty,null));

        } else {
            recruitJobAdapter.setNewData(mData);
        }
    }

    private PartherSearchAdapter partherSearchAdapter;

    private void initPartherSearchAdapter() {
        // Same one-time setup again, for every flag not matched by the two branches above.
        if (partherSearchAdapter == null) {
            recJob.setHasFixedSize(true);
            recJob.setNestedScrollingEnabled(false);
            recJob.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));

            partherSearchAdapter = new PartherSearchAdapter(mData, mFlag);
            partherSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    String id = StringUtil.isFullDef(mData.get(position).getIds(), "0");
                    String type = String.valueOf(mData.get(position).getType());

                    if (view.getId() == R.id.lin_tv_item_parther_search_contact_info) {
                        //是否是vip
                        String is_show = StringUtil.isFullDef(mData.get(position).is_show(), "0");
                        if (!is_show.equals("0")) {
                            mPresenter.getContact(id);
                        } else {
                            toVip();
                        }
                    } else if (view.getId() == R.id.lin_item_job_main) {
//                        招聘详情
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("type", type);
                        startActivity(JobDetailActivity.class, bundle);
                    }
                }
            });
            recJob.setAdapter(partherSearchAdapter);

            partherSearchAdapter.setEmptyView(View.inflate(_mActivity,R.layout.layout_empty,null));

        } else {
            partherSearchAdapter.setNewData(mData);
        }
    }

    private void toVip() {
        CommonDialog dialog = new CommonDialog(_mActivity);
        dialog.content(getString(R.string.job_tip_vip_str));
        dialog.title(getString(R.string.tip_str));
        dialog.style(1);
        dialog.leftContent(getString(R.string.to_vip_str));
        dialog.rightContent(getString(R.string.konw_str));
        // onConfirm opens MemberCenterActivity and then closes the dialog; onCancel only closes
        // it.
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


    @OnClick({R.id.lin_job2_region, R.id.lin_job2_post, R.id.lin_job2_salary})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_job2_region://筛选 地址
                // Opens the presenter's address picker at the last chosen positions; the selection
                // comes back through onChooseAddress.
                mPresenter.getAddressList(_mActivity, "", opt1, opt2, opt3);
                break;
            case R.id.lin_job2_post://筛选 岗位
                toJobFilter(0);
                break;
            case R.id.lin_job2_salary://筛选 薪资
                toJobFilter(1);
                break;
        }
    }

    private void toJobFilter(int pos) {
        // Does nothing until getJobFilterSuccess has stored the options.
        if (mJobFilterBean == null) {
            return;
        }
        List<TabsBean> list = new ArrayList<>();
        // pos chooses the option list: 0 for claim, 1 for salary, 4 for city. The same pos goes to
        // WheelPopUpView and is checked again in the callback.
        if (pos == 0) {
            list.addAll(mJobFilterBean.getClaim());
        } else if (pos == 1) {
            list.addAll(mJobFilterBean.getSalary());
        } else if (pos == 4) {
            list.addAll(mJobFilterBean.getCity());
        }

        WheelPopUpView view = new WheelPopUpView(_mActivity, pos, list);
        view.setCallBack(new WheelPopUpView.CallBack() {
            @Override
            public void onCallBack(String content, String score, int position) {
                if (pos == 0) {
                    tvPost.setText(content);
                    // position indexes the lists in mJobFilterBean, which were copied in the same
                    // order. For example, picking the third salary row gives position 2, and
                    // mSalaryId becomes the id of getSalary().get(2).
                    mClaimId = mJobFilterBean.getClaim().get(position).getId();
                } else if (pos == 1) {
                    tvSalary.setText(content);
                    mSalaryId = mJobFilterBean.getSalary().get(position).getId();
                } else if (pos == 4) {
                    tvRegion.setText(content);
                    mCityId = mJobFilterBean.getCity().get(position).getId();
                }
                // Reset to page 1 so the filtered result replaces the list.
                mPage = 1;
                getDate(true);
            }
        });

        // moveUpToKeyboard is an XPopup option that lifts the popup above the soft keyboard when
        // the keyboard opens.
        new XPopup.Builder(_mActivity)
                .moveUpToKeyboard(true)
                .asCustom(view)
                .show();
    }

}
