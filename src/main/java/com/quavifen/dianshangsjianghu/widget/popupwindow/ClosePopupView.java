/*
 * Shows a two-page menu attached beside an anchor view and reports the chosen entry through
 * OnCallBack. The first page lists a private copy of the TabTitle items. Tapping an item whose
 * controller text contains the "、" separator hides that page, fills mList2 with the pieces and
 * shows the second page under the item's title. Any other tap reports the item's type and
 * controller and dismisses. On the second page, the back button only swaps visibility back, and a
 * tap reports the stored type with the tapped piece, then dismisses.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.TabTitle;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.popupwindow.adapter.ClosePopup1Adapter;
import com.quavifen.dianshangsjianghu.widget.popupwindow.adapter.ClosePopup2Adapter;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

import java.util.ArrayList;
import java.util.List;

public class ClosePopupView extends HorizontalAttachPopupView {
    private LinearLayout linMain1,linMain2;
    private RecyclerView rec1,rec2;
    private ClosePopup1Adapter closePopup1Adapter;
    private ClosePopup2Adapter closePopup2Adapter;
    private TextView tvTitle;
    private Context mContext;
    private OnCallBack callBack;
    /**
     * Own copy of the constructor list, so the positions used in the first-page click listener
     * match what the adapter shows.
     */
    private List<TabTitle>mList;
    /**
     * Single list instance shared with the second-page adapter; it is refilled in place and never
     * replaced, so that adapter keeps seeing the current pieces.
     */
    private List<String>mList2;
    /**
     * Type of the first-page item that opened the second page; it is read by the second-page
     * listener, which is created only once.
     */
    private String mType2;

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_close;
    }

    public ClosePopupView(Context context, List<TabTitle>list) {
        super(context);
        this.mContext = context;
        mList = new ArrayList<>();
        mList.addAll(list);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        linMain1 = findViewById(R.id.lin_popw_close_main1);
        linMain2 = findViewById(R.id.lin_popw_close_main2);
        tvTitle = findViewById(R.id.tv_popw_close2_title);
        rec1 = findViewById(R.id.rec_close_main1);
        rec2 = findViewById(R.id.rec_close_main2);
        TextView tvBack = findViewById(R.id.tv_popw_close2_back);
        // Created here, before any click can reach initAdater2, which hands this same instance to
        // its adapter.
        mList2 = new ArrayList<>();
        initAdater1();
        // Returns to the first page without dismissing; the second-page data is left as is and
        // refilled on the next drill-down.
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                linMain2.setVisibility(View.GONE);
                linMain1.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initAdater1(){
        closePopup1Adapter = new ClosePopup1Adapter(mList);
        rec1.setHasFixedSize(false);
        // One span makes the grid a single-column list.
        rec1.setLayoutManager(new GridLayoutManager(mContext,1));
        rec1.setAdapter(closePopup1Adapter);
        closePopup1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String controller = StringUtil.isFullDef(mList.get(position).getController(),"");//控制器相关
                String title = StringUtil.isFullDef(mList.get(position).getTitle(),"");//label标签相关
                String type = StringUtil.isFullDef(mList.get(position).getType(),"");
                // For example, a controller of "A、B" takes this branch and shows the pieces on the
                // second page, with no callback yet.
                if (controller.contains("、")){
                    mList2.clear();
                    mList2.addAll(StringUtil.getList(controller,"、"));
                    tvTitle.setText(title);
                    linMain1.setVisibility(View.GONE);
                    linMain2.setVisibility(View.VISIBLE);
                    initAdater2(type);
                    return;
                }
                if (callBack!=null){
                    // Passes the raw controller, not the defaulted one, so a null controller
                    // reaches the callback as null.
                    callBack.onClick(type,mList.get(position).getController());
                }
                dismiss();
            }
        });
    }

    private void initAdater2(final String type){
        mType2 = type;
        // The adapter and its listener are built on the first drill-down only and later ones just
        // refresh it, which is why the type is read from mType2 rather than captured.
        if (closePopup2Adapter==null){
            closePopup2Adapter = new ClosePopup2Adapter(mList2);
            rec2.setHasFixedSize(false);
            rec2.setLayoutManager(new GridLayoutManager(mContext,1));
            rec2.setAdapter(closePopup2Adapter);
            closePopup2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (callBack!=null){
                        callBack.onClick(mType2,mList2.get(position));
                    }
                    dismiss();
                }
            });
        }
        closePopup2Adapter.notifyDataSetChanged();
    }


    public interface OnCallBack {
        void onClick(String type, String controller);
    }

}
