/*
 * Shows a paged, pull-to-refresh course list for one category id, with a sort selector and four
 * shortcut tabs. The first load waits for the sort options: initView asks for them, and
 * getTabSortSuccess picks a default sort and requests page 1. Refresh, load-more and sort choices
 * then call getData with the shared mPage, mSort and mId, and results come back through
 * getDataSuccess into mList. mList is the list the single CourseAdapter was built on, so
 * initAdapter only has to notify it. Closing an advert is two steps: the tapped item is recorded
 * in mClosing and removed only when closeAdvertSuccess reports back.
 */
package com.quavifen.dianshangsjianghu.ui.course.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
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
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDiscountActivity;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CourseAdapter;
import com.quavifen.dianshangsjianghu.ui.course.contract.Course2Contract;
import com.quavifen.dianshangsjianghu.ui.course.presenter.Course2Presenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.quavifen.dianshangsjianghu.widget.popupwindow.CourseSortPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class Course2Fragment extends BaseFragment<Course2Presenter> implements Course2Contract.View, View.OnClickListener {
    @BindView(R.id.rec_course)
    RecyclerView recCourse;
    @BindView(R.id.smar_course_tab)
    SmartRefreshLayout smarCourse;
    @BindView(R.id.lin_course2_sort)
    LinearLayout linSort;
    @BindView(R.id.tv_course_sort)
    TextView tvSort;

    /**
     * mSort is the sort id sent with every request; mId is the category id taken from the
     * arguments.
     */
    private String mSort, mId;
    /**
     * Next page to request: set to 1 on refresh, sort change or default sort, and incremented
     * after each non-empty result.
     */
    private int mPage;
    /**
     * Mutated in place and never replaced, because CourseAdapter holds this same list instance.
     */
    private List<CourseList> mList = new ArrayList<>();
    /**
     * Adverts waiting for close confirmation, keyed by the adapter position at the moment of the
     * tap.
     */
    private SparseArray<CourseList> mClosing = new SparseArray<>();
    private CourseAdapter courseAdapter;
    private List<TabsBean> mCourseSortList = new ArrayList<>();
    /**
     * Created on the first tap on the sort label and reused after that.
     */
    private CourseSortPopupView courseSortPopupView;

    public static Fragment newInstance(String id) {
        Fragment fragment = new Course2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course2;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A missing "id" argument becomes "", which is then sent with every request.
        mId = bundle.getString("id","");
    }

    @Override
    protected void createPresenter() {
        // Registers this fragment as the presenter's Course2Contract.View, so the presenter can
        // call back into the success methods below.
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        // No getData call is made here; the first page is requested from getTabSortSuccess once
        // mSort is known.
        mPresenter.getTabSort();
        smarCourse.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset is needed, because mPage already points one past the last page that
                // returned rows.
                mPresenter.getData(mPage, mSort, mId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDataSuccess clear mList before it adds the fresh first
                // page.
                mPage = 1;
                mPresenter.getData(mPage, mSort, mId, false);
            }
        });
        // Builds the adapter on the still-empty mList, so the empty view shows until rows arrive.
        initAdapter();
    }

    /**
     * Stops both indicators before the empty check so a spinner never stays up. A null or empty
     * result leaves mPage untouched, so the next load-more asks for the same page again; mList is
     * kept unless the result is page 1.
     */
    @Override
    public void getDataSuccess(List<CourseList> data) {
        smarCourse.finishRefresh();
        smarCourse.finishLoadMore();
        // For example, after a refresh mPage is 1, so the old rows are dropped; ten new rows then
        // leave mPage at 2 for the next load-more.
        if (mPage == 1) {
            mList.clear();
        }
        if(Utils.isNullOrEmpty(data)){
            // The adapter is still notified, so a cleared page-1 list switches to the empty view.
            initAdapter();
            return;
        }
        mList.addAll(data);
        mPage++;
        initAdapter();
    }

    @Override
    public void getTabSortSuccess(List<TabsBean> tabsBeans) {
        // The first option becomes the default: its id goes into mSort and its title into tvSort,
        // and it is marked checked for the popup. A null or empty list falls through to sort "0".
        // Both paths load page 1.
        if (tabsBeans != null) {
            mCourseSortList.addAll(tabsBeans);
            if (mCourseSortList.size() > 0) {
                mSort = StringUtil.isFullDef(mCourseSortList.get(0).getId());
                String sort = StringUtil.isFullDef(mCourseSortList.get(0).getTitle());
                mCourseSortList.get(0).setCheck(true);
                tvSort.setText(sort);
                mPage = 1;
                mPresenter.getData(mPage, mSort, mId, true);
                return;
            }
        }
        mSort = "0";
        mPage = 1;
        mPresenter.getData(mPage, mSort, mId, true);
    }

    @Override
    public void closeAdvertSuccess(int mPosition) {
        // position is the index captured when the close icon was tapped; the item recorded for it
        // then is removed by identity, so a reloaded list is left as it is.
        CourseList item = mClosing.get(mPosition);
        mClosing.remove(mPosition);
        if (item != null && mList.remove(item)) {
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call does the one-time RecyclerView setup and binds the adapter to mList. Later
     * calls only notify it.
     */
    private void initAdapter() {
        if (courseAdapter == null) {
            recCourse.setHasFixedSize(true);
            recCourse.setNestedScrollingEnabled(false);
            recCourse.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            courseAdapter = new CourseAdapter(mList);
            recCourse.setAdapter(courseAdapter);
            courseAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
            // Only the close icon is handled. position indexes mList because the adapter was built
            // on that list. The item is stored before the request, so the confirmation can find it
            // again.
            courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.iv_item_course_close) {
                    String id = StringUtil.isFullDef(mList.get(position).getAdvert_id());
                    mClosing.put(position, mList.get(position));
                    mPresenter.closeAdvert(position, "1", id);
                }
            });
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each tab opens CourseDiscountActivity with a title and a flag. Tabs one to four send flags
     * 4, 2, 3 and 5. The sort label opens a popup anchored below linSort.
     */
    @OnClick({R.id.tv_course_tab1, R.id.tv_course_tab2, R.id.tv_course_tab3, R.id.tv_course_tab4, R.id.tv_course_sort})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course_tab1:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("flag", 4);
                bundle1.putString("title", getString(R.string.course_tab1_str));
                startActivity(CourseDiscountActivity.class, bundle1);
                break;
            case R.id.tv_course_tab2:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("flag", 2);
                bundle2.putString("title", getString(R.string.course_tab2_str));
                startActivity(CourseDiscountActivity.class, bundle2);
                break;
            case R.id.tv_course_tab3:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("flag", 3);
                bundle3.putString("title", getString(R.string.course_tab3_str));
                startActivity(CourseDiscountActivity.class, bundle3);
                break;
            case R.id.tv_course_tab4:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("flag", 5);
                bundle5.putString("title", getString(R.string.course_tab4_str));
                startActivity(CourseDiscountActivity.class, bundle5);
                break;
            case R.id.tv_course_sort:
                // The callback is attached only once, when the popup is created, so each later
                // showing reuses the same handler.
                if (courseSortPopupView == null) {
                    courseSortPopupView = new CourseSortPopupView(_mActivity, mCourseSortList);
                    courseSortPopupView.setOnCallBack((title, sortId) -> {
                        mSort = sortId;
                        tvSort.setText(title);
                        mPage = 1;
                        // Page 1 makes getDataSuccess replace the list with results for the new
                        // sort id.
                        mPresenter.getData(mPage, mSort, mId, true);
                    });
                }
                new XPopup.Builder(_mActivity)
                        .atView(linSort)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(courseSortPopupView)
                        .show();
                break;
        }
    }
}
