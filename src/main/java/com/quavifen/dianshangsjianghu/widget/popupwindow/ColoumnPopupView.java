/*
 * Bottom sheet that shows TabsBean entries in a four-column grid under an optional title and
 * reports the tapped one. The list comes from a constructor or from setValue, and onCreate builds
 * the adapter from whatever mList holds at that moment. A tap marks the entry checked and passes
 * its position, title and ids to OnCallBack if one is set. It then dismisses in either case. The
 * close icon only dismisses.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.widget.popupwindow.adapter.ColoumnAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ColoumnPopupView extends BottomPopupView {
    private ColoumnAdapter coloumnAdapter;
    private List<TabsBean> mList;
    private TextView tvTitle;
    private Context mContext;
    private OnCallBack callBack;
    private String mTitle;
    /**
     * Top margin meant for showViewWhite; -1 means none was given.
     */
    private int topHeight = -1;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_coloumn;
    }

    /**
     * @param context
     * @param topHeight
     */
    public ColoumnPopupView(Context context,int topHeight) {
        // Only the height and context are kept; the list stays unset until setValue supplies it.
        super(context);
        this.topHeight = topHeight;
        this.mContext = context;
    }

    @Override
    protected int getPopupHeight() {
        // Fixed at 55% of the window height; for example, a 2000 px window gives (int)(2000 ×
        // 0.55) = 1100 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .55f);
    }

    public ColoumnPopupView(Context context,List<TabsBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
    }

    public ColoumnPopupView(Context context,List<TabsBean> list,String title) {
        super(context);
        this.mContext = context;
        this.mList = list;
        this.mTitle = title;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_popw_coloumn_close);
        tvTitle = findViewById(R.id.tv_popw_coloumn_title);
        RecyclerView rec = findViewById(R.id.rec_popw_coloumn);
        // mTitle is set only by the three-argument constructor.
        tvTitle.setText(mTitle);
        initAdater(rec);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initAdater(RecyclerView rec) {
        coloumnAdapter = new ColoumnAdapter(mList);
        rec.setHasFixedSize(false);
        rec.setLayoutManager(new GridLayoutManager(mContext,4));
        rec.setAdapter(coloumnAdapter);
        coloumnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check is recorded in the adapter before the callback runs and the sheet
                // closes.
                coloumnAdapter.setCheck(position);
                if (callBack!=null){
                    callBack.onClick(position,mList.get(position).getTitle(),mList.get(position).getIds());
                }
                dismiss();
            }
        });
    }

    /**
     * Before onCreate, the list is kept and used when the adapter is built.
     */
    public void setValue(List<TabsBean>list){
        this.mList = list;
        if (coloumnAdapter!=null){
            // Once onCreate has built the adapter, the new list replaces its data directly.
            coloumnAdapter.setNewData(list);
        }
    }


    /**
     * 置顶显示
     * @param topHeight
     */
    private void showViewWhite(int topHeight){
        // Copies the container's current layout params into FrameLayout params, so only the top
        // margin changes; for example, topHeight 200 pushes the container 200 px down.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bottomPopupContainer.getLayoutParams());
        layoutParams.setMargins(0, topHeight, 0, 0);
        bottomPopupContainer.setLayoutParams(layoutParams);
    }


    public interface OnCallBack {
        void onClick(int position, String title,String ids);
    }
}
