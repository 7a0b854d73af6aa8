/*
 * Shows a pull-to-refresh, paged list of courses for one category flag, sorted by an option the
 * user picks from a popup under the title bar. bindView sets up the list and the title bar and
 * asks the presenter for the sort options. No course data is requested until getTabSortSuccess has
 * chosen a sort, and it then loads page 1. getDataSuccess fills mList and advances mPage. The sort
 * callback and the refresh gesture both reset mPage to 1 before asking again. The pull gestures
 * pass false as the last argument to getData, while the first load and sort changes pass true.
 */
package com.quavifen.dianshangsjianghu.ui.course.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CourseAdapter;
import com.quavifen.dianshangsjianghu.ui.course.contract.CourseDiscountContract;
import com.quavifen.dianshangsjianghu.ui.course.presenter.CourseDiscountPresenter;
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

public class CourseDiscountActivity extends BaseActivity<CourseDiscountPresenter> implements CourseDiscountContract.View, View.OnClickListener {

    @BindView(R.id.rec_course_discount)
    RecyclerView recCourse;
    @BindView(R.id.smar_course_discount)
    SmartRefreshLayout smarCourse;


    private List<CourseList> mList;
    private CourseAdapter courseAdapter;

    private CourseSortPopupView courseSortPopupView;
    private List<TabsBean> mCourseSortList;

    /**
     * mPage is the next page to request: it is reset to 1 before a fresh load and raised only by a
     * non-empty result.
     */
    private int mFlag, mPage;
    private String mSort, mTitle;

    @Override
    protected void bindView() {
        mList = new ArrayList<>();
        mCourseSortList = new ArrayList<>();

        smarCourse.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses mPage, which the last non-empty result already advanced. For
                // example, after page 1 returns items mPage is 2, so this requests page 2.
                mPresenter.getData(mPage, mSort, mFlag, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getData(mPage, mSort, mFlag, false);
            }
        });

        initAdapter();

        // The right-hand title button starts with empty text and a down-arrow drawable on its
        // right edge, and getTabSortSuccess later fills in the first sort title.
        setBtnRight("");
        getTitleBar().getRightTextVeiw().setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.down_icon), null);

        setTitle(mTitle);

        mPresenter.sortList();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing flag falls back to 1, and a missing title falls back to the course_tab1_str
        // string.
        mFlag = extras.getInt("flag", 1);
        mTitle = extras.getString("title", getString(R.string.course_tab1_str));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_discount;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }


    @Override
    public void getDataSuccess(List<CourseList> items) {
        // Both indicators are stopped, because this one callback serves refresh, load-more and
        // sort-triggered loads alike.
        smarCourse.finishRefresh();
        smarCourse.finishLoadMore();
        // An empty or null page leaves mPage unchanged. A refresh that returns nothing empties
        // the list.
        if (mPage == 1) {
            mList.clear();
        }
        if (Utils.isNullOrEmpty(items)) {
            initAdapter();
            return;
        }
        // Example: a refresh returns 10 items, so mPage goes from 1 to 2 and the list holds 10. A
        // following load-more that returns nothing leaves mPage at 2 and the list unchanged.
        mPage += 1;
        mList.addAll(items);
        initAdapter();
    }

    @Override
    public void getTabSortSuccess(List<TabsBean> items) {
        if (mCourseSortList != null) {
            mCourseSortList.addAll(items);
            if (mCourseSortList.size() > 0) {
                // The first option is preselected: its id becomes the sort key, its check mark is
                // set for the popup, and its title is shown on the title button.
                mSort = StringUtil.isFullDef(mCourseSortList.get(0).getId());
                String sortTitle = StringUtil.isFullDef(mCourseSortList.get(0).getTitle());
                mCourseSortList.get(0).setCheck(true);
                setBtnRight(sortTitle);

                mPage = 1;
                mPresenter.getData(mPage, mSort, mFlag, true);
            } else {
                // With no sort options the key falls back to "0", and the title button keeps its
                // empty text.
                mSort = "0";
                mPage = 1;
                mPresenter.getData(mPage, mSort, mFlag, true);
            }
        } else {
            mSort = "0";
            mPage = 1;
            mPresenter.getData(mPage, mSort, mFlag, true);
        }
    }

    /**
     * Only the first call configures the RecyclerView and creates the adapter. Later calls only
     * notify the adapter that mList has changed.
     */
    private void initAdapter() {
        if (courseAdapter == null) {
            recCourse.setHasFixedSize(true);
            recCourse.setNestedScrollingEnabled(false);
            recCourse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            courseAdapter = new CourseAdapter(mList);
            recCourse.setAdapter(courseAdapter);

            courseAdapter.setEmptyView(View.inflate(this, R.layout.layout_empty, null));

        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.rl_title_bar_right)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_bar_right:
                // The popup is built once, on the first tap, over mCourseSortList, and is then
                // reused. A choice stores the option id as the sort key, shows its title and
                // reloads from page 1.
                if (courseSortPopupView == null) {
                    courseSortPopupView = new CourseSortPopupView(mContext, mCourseSortList);
                    courseSortPopupView.setOnCallBack(new CourseSortPopupView.OnCallBack() {
                        @Override
                        public void onClick(String s, String sid) {
                            mSort = sid;
                            getTitleBar().getRightTextVeiw().setText(s);

                            mPage = 1;
                            mPresenter.getData(mPage, mSort, mFlag, true);
                        }
                    });
                }
                // A new builder is used on each tap, placing the same popup view below the title
                // bar.
                new XPopup.Builder(mContext).atView(getTitleBar()).popupPosition(PopupPosition.Bottom).asCustom(courseSortPopupView).show();
                break;
        }
    }
}
