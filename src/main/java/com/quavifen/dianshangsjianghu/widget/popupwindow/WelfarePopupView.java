/*
 * A bottom popup shows TabsBean items in a four-column grid, lets the user check at most three,
 * and on "complete" joins the checked titles and ids into comma-separated strings for
 * OnCallBack.onComplete. The check state is stored on the beans in mList, which is the caller's
 * own list and is also the adapter's data, so a toggle is seen both by the grid and by the
 * caller's objects. When the popup is built with a top height, onCreate applies it as a top margin
 * on the popup container.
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
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.job.adapter.WelfareAdapter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class WelfarePopupView extends BottomPopupView {
    private WelfareAdapter welfareAdapter;
    private int topHeight = -1;
    private Context mContext;

    private OnCallBack callBack;

    /**
     * Holds the caller's list reference, not a copy, so setCheck calls here change the caller's
     * beans.
     */
    private List<TabsBean> mList;

    public WelfarePopupView(@NonNull Context context, int topHeight) {
        super(context);
        this.topHeight = topHeight;
        this.mContext = context;

    }

    public WelfarePopupView(@NonNull Context context, List<TabsBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_welfare;
    }

    @Override
    protected int getPopupHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .55f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_popw_welfare_close);
        RecyclerView rec = findViewById(R.id.rec_popw_welfare);
        TextView tvComplete = findViewById(R.id.tv_popw_complete);
        initAdater(rec);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if A (id 1) and C (id 3) are checked, the result is "A,C" and "1,3"; if
                // none are checked, both stay empty strings.
                String titles = "";
                String ids = "";
                for (int i = 0; mList != null && i < mList.size(); i++) {
                    if (mList.get(i).isCheck()) {
                        // An empty titles string marks the first checked item, which starts both
                        // strings without a leading comma.
                        if (StringUtil.isNullOrEmpty(titles)) {
                            titles = mList.get(i).getTitle();
                            ids = mList.get(i).getId();
                        } else {
                            titles += "," + mList.get(i).getTitle();
                            ids += "," + mList.get(i).getId();
                        }
                    }
                }
                if (callBack != null) {
                    callBack.onComplete(titles, ids);
                }
                dismiss();
            }
        });
        // -1 means no margin; only the constructor that takes topHeight changes it.
        if (topHeight != -1) {
            showViewWhite(topHeight);
        }
    }

    private void initAdater(RecyclerView rec) {
        welfareAdapter = new WelfareAdapter(mList);
        rec.setHasFixedSize(false);
        // Four cells per row, so eight items fill two rows.
        rec.setLayoutManager(new GridLayoutManager(mContext, 4));
        rec.setAdapter(welfareAdapter);
        welfareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only taps on this child view toggle an item; other child ids fall through
                    // and do nothing.
                    case R.id.tv_item_my_channel:
                        // at most three items may be checked
                        int count = 0;
                        // Counting can stop at three, since three checked items already blocks
                        // checking another.
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).isCheck()) {
                                count += 1;
                            }
                            if (count >= 3) {

                                break;
                            }
                        }
                        // With three already checked, tapping a fourth unchecked item shows a
                        // toast and changes nothing, while tapping one of the three still unchecks
                        // it.
                        if (count >= 3 && !mList.get(position).isCheck()) {
                            ToastUtil.showShort(App.getAppResources().getString(R.string.most_three2_str));
                            return;
                        }
                        // A tap checks an unchecked item and unchecks a checked one. The position
                        // indexes mList because the adapter wraps this same list.
                        mList.get(position).setCheck(!mList.get(position).isCheck());
                        // Redraws every cell so the toggled item shows its new state.
                        welfareAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void showViewWhite(int topHeight) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bottomPopupContainer.getLayoutParams());
        layoutParams.setMargins(0, topHeight, 0, 0);
        bottomPopupContainer.setLayoutParams(layoutParams);
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onComplete(String titles, String ids);
    }
}
