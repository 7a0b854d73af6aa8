/*
 * Attached popup that shows TabsBean sort options in a four-column grid and reports the title and
 * id of the tapped one. onCreate first sizes the main container through DynamicSetUpView using the
 * full window width, then builds the adapter from the constructor list. A tap marks the option
 * checked. The callback and the dismissal happen only when a callback is set.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.course.adapter.CourseSortAdapter;
import com.quavifen.dianshangsjianghu.util.DynamicSetUpView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class CourseSortPopupView extends AttachPopupView {
    private CourseSortAdapter courseSortAdapter;
    private List<TabsBean> mList;
    private Context mContext;
    private OnCallBack callBack;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_course_sort;
    }

    public CourseSortPopupView(Context context, List<TabsBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rec = findViewById(R.id.rec_popw_course_sort);
        LinearLayout linMain = findViewById(R.id.lin_popw_course_main);
        //动态设置区域位置
        DynamicSetUpView.DynamincHW(3,linMain,-1, (int) (XPopupUtils.getWindowWidth(getContext()) * 1f));
        initAdater(rec);
    }

    private void initAdater(RecyclerView rec) {
        // Built once; the else branch refreshes an existing adapter.
        if (courseSortAdapter == null) {
            courseSortAdapter = new CourseSortAdapter(mList);
            rec.setHasFixedSize(false);
            rec.setLayoutManager(new GridLayoutManager(mContext, 4));
            courseSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marked before the null check, so the selection changes even with no callback
                    // set.
                    courseSortAdapter.setCheck(position);
                    if (callBack!=null){
                        callBack.onClick(mList.get(position).getTitle(),mList.get(position).getId());
                        // Without a callback the popup stays open after a tap.
                        dismiss();
                    }
                }
            });
            rec.setAdapter(courseSortAdapter);
        } else {
            courseSortAdapter.notifyDataSetChanged();
        }
    }


    public interface OnCallBack {
        void onClick(String title,String id);
    }
}
