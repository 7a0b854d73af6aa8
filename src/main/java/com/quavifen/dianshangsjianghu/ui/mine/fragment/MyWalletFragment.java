/*
 * Shows one tab of wallet log entries in a fixed list with refresh and load-more turned off,
 * because this fragment never loads data itself. A caller pushes data in through getData together
 * with a flag, and only the fragment created with the same flag replaces its rows and redraws.
 * mList is the same list the adapter holds, so it is cleared and refilled in place, never
 * reassigned.
 */
package com.quavifen.dianshangsjianghu.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.WalletLog;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.MyWalletAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFragment extends BaseFragment {
    @BindView(R.id.smar_manger)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_manger)
    RecyclerView recMy;
    private MyWalletAdapter myWalletAdapter;

    private List<WalletLog> mList;
    /**
     * Tab flag from the "flag" argument, 0 when absent; compared with the flag passed to getData.
     */
    private int mFlag = 0;

    public static Fragment newInstance(int flag) {
        MyWalletFragment fragment = new MyWalletFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        smarMy.setEnableRefresh(false);
        smarMy.setEnableLoadMore(false);
        initAdapter();
    }

    /**
     * Creates mList if it does not exist yet. Data sent with another flag is ignored, so with tabs
     * 0 and 1, data for flag 1 leaves the flag-0 tab unchanged; datas must be non-null, since
     * addAll would throw.
     */
    public void getData(int flag, List<WalletLog> datas) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (flag == mFlag) {
            mList.clear();
            mList.addAll(datas);
            initAdapter();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mFlag = extras.getInt("flag", 0);
    }

    @Override
    protected void createPresenter() {
    }

    private void initAdapter() {
        if (myWalletAdapter == null) {
            recMy.setLayoutManager(new LinearLayoutManager(_mActivity));
            recMy.setHasFixedSize(true);
            recMy.setNestedScrollingEnabled(true);
            myWalletAdapter = new MyWalletAdapter(mList);
            myWalletAdapter.setEmptyView(View.inflate(_mActivity, R.layout.layout_empty, null));

            recMy.setAdapter(myWalletAdapter);

        } else {
            // The adapter already wraps mList, so a full redraw is enough to show the new rows.
            myWalletAdapter.notifyDataSetChanged();
        }
    }

}
