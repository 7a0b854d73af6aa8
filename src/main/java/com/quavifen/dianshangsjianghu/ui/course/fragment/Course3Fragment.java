/*
 * Shows a paged course list for a search keyword within one id; nothing is requested until
 * toSearch provides the key. toSearch, pull-to-refresh and load-more all call getData with the
 * shared mKey, mPage and mId. Results return through getDataSuccess into mList, the same list
 * CourseAdapter was built on, and initAdapter notifies the adapter.
 */
package com.quavifen.dianshangsjianghu.ui.course.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CourseAdapter;
import com.quavifen.dianshangsjianghu.ui.course.contract.Course3Contract;
import com.quavifen.dianshangsjianghu.ui.course.presenter.Course3Presenter;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class Course3Fragment extends BaseFragment<Course3Presenter> implements Course3Contract.View, View.OnClickListener {
    @BindView(R.id.rec_manger)
    RecyclerView recCourse;
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarCourse;

    /**
     * mKey stays null until toSearch runs, so a refresh before any search sends a null key.
     */
    private String mKey, mId;
    private int mPage, mTag;
    private CourseAdapter courseAdapter;
    private List<CourseList> mList = new ArrayList<>();
    private List<TabsBean> mCourseSortList = new ArrayList<>();


    /**
     * Both values are read back in getBundleExtras; without arguments, id defaults to "" and tag
     * to 0.
     */
    public static Fragment newInstance(String id, int tag) {
        Fragment fragment = new Course3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mId = bundle.getString("id", "");
        mTag = bundle.getInt("tag", 0);
    }

    /**
     * Starts a new search: the key replaces mKey, and page 1 makes getDataSuccess replace the list
     * instead of appending.
     */
    public void toSearch(int flag, String key) {
        mKey = key;
        mPage = 1;
        mPresenter.getData(mKey, mPage, mId, true);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        smarCourse.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage already points one past the last page that returned rows.
                mPresenter.getData(mKey, mPage, mId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getData(mKey, mPage, mId, false);
            }
        });
        initAdapter();
    }

    @Override
    public void getDataSuccess(List<CourseList> data) {
        smarCourse.finishRefresh();
        smarCourse.finishLoadMore();
        // A null result returns before anything is cleared, so the previous rows stay. An empty
        // page-1 result clears mList and shows the search empty view.
        if (data == null) return;
        if (mPage == 1) {
            mList.clear();
        }
        // mPage advances only on a non-empty page. For example, if page 3 comes back empty, the
        // next load-more asks for page 3 again.
        if (!Utils.isNullOrEmpty(data)) {
            mList.addAll(data);
            mPage++;
        }
        initAdapter();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The first call sets up the RecyclerView and binds the adapter to mList. Later calls only
     * notify it.
     */
    private void initAdapter() {
        if (courseAdapter == null) {
            recCourse.setHasFixedSize(true);
            recCourse.setNestedScrollingEnabled(false);
            recCourse.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
            courseAdapter = new CourseAdapter(mList);
            recCourse.setAdapter(courseAdapter);
            courseAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_search_empty, null));
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }
}
