/*
 * A bottom popup, 55% of the window height, lists ColumnBean rows in a one-column grid and reports
 * the user's choice through OnCallBack. Tapping a row sends its title and ids, the "no select"
 * text sends a resource string with "0", and the "new" text calls onShowDialog; each of these then
 * dismisses the popup. The refresh layout's load-more event is passed on as callBack.onLoadMore,
 * and setValue replaces the list contents, refreshes the adapter and ends the load-more state. The
 * adapter wraps mList itself, so the list is changed in place and never reassigned.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.widget.popupwindow.adapter.VideoColoumnAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VideoColoumnPopupView extends BottomPopupView {
    private RecyclerView recColoumn;
    private int topHeight = -1;
    private Context mContext;
    private VideoColoumnAdapter videoColoumnAdapter;
    private SmartRefreshLayout smLayout;

    private OnCallBack callBack;
    /**
     * The adapter is built on this exact instance, so setValue must clear and refill it rather
     * than assign a new list, or the adapter would keep showing the old one.
     */
    private List<ColumnBean> mList = new ArrayList<>();

    public VideoColoumnPopupView(@NonNull Context context, int topHeight) {
        super(context);
        this.topHeight = topHeight;
        this.mContext = context;
    }

    public VideoColoumnPopupView(@NonNull Context context, List<ColumnBean> list) {
        super(context);
        this.mContext = context;
        if (mList == null){
            mList = new ArrayList<>();
        }
        // Copying the elements into the existing list keeps the instance the adapter will later
        // wrap.
        mList.clear();
        mList.addAll(list);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_video_coloumn;
    }

    @Override
    protected int getPopupHeight() {
        // For a 2000 px window this gives (int)(2000 * 0.55) = 1100 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .55f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_popw_video_coloumn_close);
        TextView tvNoSelect = findViewById(R.id.tv_popw_video_coloumn_no_select);
        TextView tvNew = findViewById(R.id.tv_popw_video_coloumn_new);
        recColoumn = findViewById(R.id.rec_popw_video_coloumn);
        smLayout = findViewById(R.id.smar_popw_video_coloumn);
        smLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (callBack != null){
                    callBack.onLoadMore();
                }
            }
        });
        // Must run after recColoumn is found, because initAdater uses it to attach the adapter.
        initAdater();
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvNoSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick(App.getAppResources().getString(R.string.no_select2_str), "0");
                }
                dismiss();
            }
        });
        tvNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onShowDialog();
                }
                dismiss();
            }
        });
    }


    /**
     * If called before onCreate, the views are still null, so only mList is filled; onCreate then
     * builds the adapter from it. Called later, it refreshes the rows and stops the load-more
     * indicator.
     */
    public void setValue(List<ColumnBean> list) {
        mList.clear();
        mList.addAll(list);
        if (recColoumn != null){
            initAdater();
        }
        if (smLayout != null){
            smLayout.finishLoadMore();
        }
    }

    /**
     * The first call creates and wires the adapter; later calls only notify it, since it already
     * holds mList and sees the new contents.
     */
    private void initAdater() {
        if (null == videoColoumnAdapter) {
            videoColoumnAdapter = new VideoColoumnAdapter(mList);
            recColoumn.setHasFixedSize(false);
            recColoumn.setLayoutManager(new GridLayoutManager(mContext, 1));
            recColoumn.setAdapter(videoColoumnAdapter);
            // The empty layout shows whenever mList has no items, for example before any data
            // arrives.
            videoColoumnAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
            videoColoumnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (callBack != null) {
                        // The position indexes mList directly because the adapter's data is this
                        // same list.
                        callBack.onClick((mList.get(position)).getTitle(), (mList.get(position)).getIds());
                    }
                    dismiss();
                }
            });
        } else {
            videoColoumnAdapter.notifyDataSetChanged();
        }
    }

    private void showViewWhite(int topHeight) {
        // Copies the container's current params and changes only the top margin; for example, 200
        // pushes the sheet 200 px down from its parent's top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bottomPopupContainer.getLayoutParams());
        layoutParams.setMargins(0, topHeight, 0, 0);
        bottomPopupContainer.setLayoutParams(layoutParams);
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onClick(String titles, String ids);

        void onLoadMore();

        void onShowDialog();
    }
}
