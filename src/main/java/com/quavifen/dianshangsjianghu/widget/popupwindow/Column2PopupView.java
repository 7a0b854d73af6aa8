/*
 * Bottom sheet that reuses the column layout to list VideoColumnInfoBean entries vertically and
 * report the ids of a tapped one. The list comes from the constructor or from setValue and is read
 * when onCreate builds the adapter; after that, setValue swaps the adapter data. Unlike the grid
 * version, a tap does not dismiss. The sheet stays open until the close icon is pressed or the
 * caller dismisses it.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.VideoColumnInfoBean;
import com.quavifen.dianshangsjianghu.widget.popupwindow.adapter.VideoColoumn2Adapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class Column2PopupView extends BottomPopupView {
    private VideoColoumn2Adapter videoColumn2Adapter;
    private List<VideoColumnInfoBean> mList;
    private TextView tvTitle;
    private Context mContext;
    private OnCallBack callBack;
    private String mTitle;
    private int topHeight = -1;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        // Same layout as ColoumnPopupView, so the view ids looked up in onCreate are shared with
        // it.
        return R.layout.popw_coloumn;
    }

    /**
     * @param context
     * @param topHeight
     */
    public Column2PopupView(Context context,int topHeight) {
        // Only the height and context are kept; the list stays unset until setValue supplies it.
        super(context);
        this.topHeight = topHeight;
        this.mContext = context;
    }

    @Override
    protected int getPopupHeight() {
        // 55% of the window height; for example, a 1600 px window gives 880 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .55f);
    }

    public Column2PopupView(Context context, List<VideoColumnInfoBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_popw_coloumn_close);
        tvTitle = findViewById(R.id.tv_popw_coloumn_title);
        RecyclerView rec = findViewById(R.id.rec_popw_coloumn);
        tvTitle.setText(mTitle);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initColumnAdapter(rec);
    }

    private void initColumnAdapter(RecyclerView recyclerView) {
        // The adapter is built once; the else branch only refreshes it, and onCreate is the only
        // caller in this class.
        if (null == videoColumn2Adapter) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            videoColumn2Adapter = new VideoColoumn2Adapter(mList);
            videoColumn2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (callBack != null) {
                        // Reads mList at tap time, so after setValue a position maps into the new
                        // list, the same one handed to the adapter.
                        callBack.onClick(mList.get(position).getIds());
                    }
                }
            });
            recyclerView.setAdapter(videoColumn2Adapter);
        } else {
            videoColumn2Adapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置值
     *
     * @param list
     */
    public void setValue(List<VideoColumnInfoBean> list) {
        // Before onCreate, the list is kept and used when the adapter is built.
        this.mList = list;
        if (videoColumn2Adapter != null) {
            videoColumn2Adapter.setNewData(list);
        }
    }


    /**
     * 置顶显示
     * @param topHeight
     */
    private void showViewWhite(int topHeight){
        // Rebuilds the container params as FrameLayout params with only the top margin changed;
        // for example, topHeight 150 moves the container 150 px down.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bottomPopupContainer.getLayoutParams());
        layoutParams.setMargins(0, topHeight, 0, 0);
        bottomPopupContainer.setLayoutParams(layoutParams);
    }


    public interface OnCallBack {
        void onClick(String ids);
    }
}
