/*
 * A bottom popup shows a wheel of strings, and its commit button reports the selected text, an
 * optional matching id and the position to CallBack before dismissing. The strings come either
 * straight from the caller or from TabsBean titles; in the latter case the beans are kept in
 * mData2 at the same indexes so the id can be read for the chosen position. flag chooses a fixed
 * title prompt for values 0 to 4.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelPopUpView extends BottomPopupView {
    ArrayList<String> mData;
    ArrayList<TabsBean> mData2;
    private WheelView wheelView;
    private int flag = 0;
    CallBack callBack;

    public WheelPopUpView(@NonNull Context context, ArrayList<String> mData) {
        super(context);
        this.mData = mData;

    }

    public WheelPopUpView(@NonNull Context context) {
        super(context);
    }

    public WheelPopUpView(Context context, ArrayList<String> mData, int flag) {
        super(context);
        this.mData = mData;
        this.flag = flag;
    }

    /**
     * Builds mData and mData2 in parallel so each index refers to the same bean; for beans A (id
     * 5) and B (id 9), choosing position 1 reports "B", "9" and 1.
     */
    public WheelPopUpView(@NonNull Context context, int flag, List<TabsBean> mData) {
        super(context);
        this.mData = new ArrayList<>();
        mData2 = new ArrayList<>();
        mData2.addAll(mData);
        for (int i = 0; i < mData.size(); i++) {
            this.mData.add(mData.get(i).getTitle());
        }
        this.flag = flag;

    }

    /**
     * Only mData changes; the wheel is updated at once if onCreate has run, otherwise onCreate
     * loads the new list.
     */
    public void setmData(ArrayList<String> mData) {
        this.mData = mData;
        if (wheelView != null) wheelView.setData(mData);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_wheel_view;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        wheelView = findViewById(R.id.wheelView);
        final View btn_commit = findViewById(R.id.btn_commit);
        final View btn_cancel = findViewById(R.id.btn_cancel);
        final TextView btn_title = findViewById(R.id.btn_title);
        // With no data, onCreate returns before wiring commit and cancel and before setting the
        // title, so those buttons get no listeners.
        if (mData == null) {
            return;
        }
        wheelView.setData(mData);
        btn_commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    // The id is null for popups built from plain strings, since only the TabsBean
                    // constructor fills mData2.
                    callBack.onCallBack(mData.get(wheelView.getSelectedItemPosition()),
                            mData2 != null ? mData2.get(wheelView.getSelectedItemPosition()).getId() : null,
                            wheelView.getSelectedItemPosition());
                }
                dismiss();

            }
        });
        // Any other flag value leaves the title text as the layout defines it.
        switch (flag) {
            case 0:
                btn_title.setText("请选择岗位");
                break;
            case 1:
                btn_title.setText("请选择月薪范围");
                break;
            case 2:
                btn_title.setText("请选择学历");
                break;
            case 3:
                btn_title.setText("请选择工作经验");
                break;
            case 4:
                btn_title.setText("请选择区域");
                break;
        }
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onCallBack(String type, String info, int position);
    }
}
