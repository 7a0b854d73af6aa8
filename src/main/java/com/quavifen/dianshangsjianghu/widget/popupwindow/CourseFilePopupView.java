/*
 * Bottom sheet that shows a course catalog of FormatBean entries with pull-to-refresh and
 * load-more, and passes every action to OnCallBack. The purchase flag and the type reach the
 * adapter when onCreate builds it. Refresh and load-more only notify the callback, so the caller
 * fetches data and then calls finishSmRef to stop the indicators. A tap on an entry's main row
 * reports its position and dismisses, but only when a callback is set.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.FormatBean;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CatalogAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CourseFilePopupView extends BottomPopupView {
    private CatalogAdapter catalogAdapter;
    private List<FormatBean> mList;
    private SmartRefreshLayout smRef;
    private Context mContext;
    /**
     * Purchase flag and type are applied to the adapter only when it is built, before it is
     * attached to the list.
     */
    private boolean mIsBuy;
    private String mType;
    private OnCallBack callBack;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_course_file;
    }

    public CourseFilePopupView(Context context, List<FormatBean> list,boolean isBuy,String type) {
        super(context);
        this.mContext = context;
        this.mType = type;
        this.mList = list;
        this.mIsBuy = isBuy;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rec = findViewById(R.id.rec_popw_course_file);
        ImageView ivClose = findViewById(R.id.iv_popw_course_file_close);
        smRef = findViewById(R.id.smar_popw_course_file);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Both gestures just forward to the callback; their indicators keep running until
        // finishSmRef is called.
        smRef.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (callBack!=null){
                    callBack.onLoad();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (callBack!=null){
                    callBack.onRefresh();
                }
            }
        });
        initAdater(rec);
    }

    private void initAdater(RecyclerView rec) {
        // Built on the first call only; later calls just refresh the existing adapter.
        if (catalogAdapter == null) {
            catalogAdapter = new CatalogAdapter(mList);
            catalogAdapter.setBuy(mIsBuy);
            catalogAdapter.setmType(mType);
            rec.setHasFixedSize(false);
            rec.setLayoutManager(new GridLayoutManager(mContext, 1));
            catalogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the main row's child click is handled; other child ids fall through the
                    // switch.
                    switch (view.getId()) {
                        case R.id.rel_item_course_catalog_main:
                            if (callBack!=null){
                                callBack.onClick(position);
                                // Dismissal sits inside the null check, so with no callback a tap
                                // leaves the sheet open.
                                dismiss();
                            }
                            break;
                    }
                }
            });
            rec.setAdapter(catalogAdapter);
        } else {
            catalogAdapter.notifyDataSetChanged();
        }
    }

    public void setValue(List<FormatBean>list,boolean isBuy){
        // Only stores the values; they reach the adapter when initAdater builds it.
        mList = list;
        mIsBuy = isBuy;
    }

    public void finishSmRef(){
        // smRef stays null until onCreate runs, so calls made before that do nothing.
        if (smRef != null) {
            // Both are finished because this one method serves refresh and load-more alike.
            smRef.finishLoadMore();
            smRef.finishRefresh();
        }
    }


    public interface OnCallBack {
        void onClick(int position);
        void onLoad();
        void onRefresh();
    }
}
