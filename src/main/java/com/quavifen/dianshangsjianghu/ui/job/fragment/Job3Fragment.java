/*
 * Shows a paged list of job postings for the id passed in its arguments, with keyword search and
 * access to each posting's contact details. Pull-to-refresh, load-more and toSearch all call
 * Job3Presenter.getData, and the result comes back through getDataSuccess. That method fills the
 * shared mData list, moves mPage forward and refreshes JobAdapter. A tap on a contact button
 * either shows a membership prompt or asks the presenter for contact data, which getContactSuccess
 * shows in a dialog. A tap on the item body opens JobDetailActivity.
 */
package com.quavifen.dianshangsjianghu.ui.job.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.ui.job.adapter.JobAdapter;
import com.quavifen.dianshangsjianghu.ui.job.contract.Job3Contract;
import com.quavifen.dianshangsjianghu.ui.job.presenter.Job3Presenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.dialog.ContactInfoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class Job3Fragment extends BaseFragment<Job3Presenter> implements Job3Contract.View, View.OnClickListener {


    /**
     * Sent as the keytype argument of every getData call, so it fixes which listing this fragment
     * shows.
     */
    private String mId;
    /**
     * Stays null until toSearch sets it, so refreshes before any search send a null keyword.
     */
    private String mKey;//搜索关键字
    @BindView(R.id.rec_manger)
    RecyclerView recManger;
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarManger;

    private int mTag;


    /**
     * The bundle keys "id" and "tag" must match the ones read in getBundleExtras.
     */
    public static Fragment newInstance(String id, int tag) {
        Job3Fragment fra = new Job3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("tag", tag);
        fra.setArguments(bundle);
        return fra;
    }


    private JobAdapter jobAdapter;
    /**
     * The page number the next request asks for. Refresh and search set it to 1, and
     * getDataSuccess adds one after each non-empty page.
     */
    private int mPage;
    /**
     * This same list instance is handed to JobAdapter, so the clear/addAll calls followed by
     * notifyDataSetChanged update the screen. Reassigning it after the adapter exists would cut
     * that link.
     */
    private List<JobInfo> mData;

    @Override
    protected void initView() {
        // Must exist before initSearchJobAdapter runs, because the adapter keeps this reference.
        mData = new ArrayList<>();
        smarManger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for mPage, which getDataSuccess has already moved past the last page
                // loaded. It passes false so no loading dialog covers the refresh footer.
                mPresenter.getData(mKey, mPage, mId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDataSuccess clear the old rows instead of appending.
                mPage = 1;
                mPresenter.getData(mKey, mPage, mId, false);
            }
        });
        initSearchJobAdapter();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys fall back to "" and 0.
        mId = extras.getString("id", "");
        mTag = extras.getInt("tag", 0);
    }

    /**
     * 按关键字从第一页重新搜索
     *
     * @param type
     * @param key  搜索关键字
     */
    public void toSearch(int type, String key) {
        this.mKey = key;
        this.mPage = 1;
        // Passes true as isDialog, which Job3Presenter hands to BaseObserver, unlike refresh and
        // load-more.
        mPresenter.getData(mKey, mPage, mId, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void createPresenter() {
        // Links the presenter back to this fragment so its callbacks reach getDataSuccess and
        // getContactSuccess.
        mPresenter.setView(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getDataSuccess(List<JobInfo> data) {
        // Both indicators are stopped whichever action started the request, including on failure.
        smarManger.finishRefresh();
        smarManger.finishLoadMore();
        // Job3Presenter passes null on error, so a failed request leaves the list as it was.
        if (data == null) return;
        // Example: a refresh returns 10 rows with mPage 1. The list is cleared, the 10 rows are
        // added and mPage becomes 2, so the next load-more asks for page 2.
        if (mPage == 1) {
            mData.clear();
        }
        // An empty page leaves mPage unchanged, so the next load-more asks for the same page
        // again.
        if (!Utils.isNullOrEmpty(data)) {
            mData.addAll(data);
            mPage++;
        }
        //数据填充
        initSearchJobAdapter();
    }

    /**
     * Called once from initView to build the adapter, and again after each result only to notify
     * it.
     */
    private void initSearchJobAdapter() {
        if (jobAdapter == null) {
            recManger.setHasFixedSize(true);
            recManger.setNestedScrollingEnabled(false);
            recManger.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            jobAdapter = new JobAdapter(mData);

            jobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both ids are read from the row at position, with "0" as the default given to
                    // StringUtil.isFullDef for ids.
                    String finalId = StringUtil.isFullDef(mData.get(position).getIds(), "0");
                    String type = String.valueOf(mData.get(position).getType()) ;
                    // These three ids are the contact buttons of the different item layouts
                    // JobAdapter can show.
                    if (view.getId() == R.id.lin_item_search_job_contact_info
                            || view.getId() == R.id.tv_item_recruit_job_contact_info
                            || view.getId() == R.id.lin_tv_item_parther_search_contact_info) {
                        //是否可查看联系方式
                        String is_show = StringUtil.isFullDef(mData.get(position).is_show(), "0");
                        // Per the existing comments, "0" means the user may not see contact
                        // details, so a membership prompt is shown instead of a request.
                        if (is_show.equals("0")) {
                            //没有权限，提示开通会员

                            CommonDialog dialog = new CommonDialog(_mActivity);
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
                                    // Opens the member centre first, then closes the prompt.
                                    startActivity(MemberCenterActivity.class);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            //有权限
                            mPresenter.getContact(finalId);
                        }
                    } else if (view.getId() == R.id.lin_item_job_main) {
                        //到职位详情

                        Bundle bundle = new Bundle();
                        // JobDetailActivity receives the posting id and its type under the keys
                        // "id" and "type".
                        bundle.putString("id", finalId);
                        bundle.putString("type", type);
                        startActivity(JobDetailActivity.class, bundle);
                    }
                }
            });
            recManger.setAdapter(jobAdapter);
            // The adapter shows this view whenever mData is empty, for example after a search with
            // no hits.
            View emptyView = View.inflate(_mActivity, R.layout.layout_search_empty, null);
            jobAdapter.setEmptyView(emptyView);
        } else {
            jobAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getContactSuccess(ContactInfoBean resp) {
        //有权限，联系方式
        ContactInfoDialog dialog = new ContactInfoDialog(_mActivity);
        // Each field defaults to "" through StringUtil.isFullDef before it is handed to the
        // dialog.
        String phone = StringUtil.isFullDef(resp.getMobile(), "");
        String wx = StringUtil.isFullDef(resp.getWeixin(), "");
        String qq = StringUtil.isFullDef(resp.getQq(), "");
        dialog.setPhone(phone);
        dialog.setWx(wx);
        dialog.setQq(qq);
        // A phone tap in the dialog is passed on to callPhone from BaseFragment.
        dialog.setOnCallBack(new ContactInfoDialog.OnCallBack() {
            @Override
            public void onPhone(String phone) {
                //拨打电话
                callPhone(phone);
            }
        });
        dialog.show();
    }
}
