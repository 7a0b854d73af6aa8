/*
 * Bottom sheet for ordering a service: it copies the service's format options into a list, shows
 * them in a four-column grid with the title, cover image and a price, and lets the user pick one.
 * Tapping a grid item's day label shows that item's price and calls the adapter's toCheck for that
 * position. The confirm button then scans mList, the same list handed to the adapter, for the
 * first entry whose isCheck is true. It passes that entry's id, name and price to OnCallBack.click
 * and closes the popup.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.FormatBean;
import com.quavifen.dianshangsjianghu.bean.ServerInfoBean;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.MyTextView;
import com.quavifen.dianshangsjianghu.widget.popupwindow.adapter.ServiceBuyAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务下单
 */

public class ServiceBuyPopupView extends BottomPopupView {
    /**
     * Null when built with the (Context, int) constructor; onCreate then shows an error toast and
     * dismisses before any listener is attached.
     */
    private ServerInfoBean mServerInfoBean;
    /**
     * Stays null when no bean is given, which makes onCreate hide the price row and the grid.
     */
    private List<FormatBean> mList;
    private OnCallBack callBack;
    private String mCoverImg;
    private RecyclerView recService;
    private ServiceBuyAdapter serviceBuyAdapter;
    private MyTextView tvPrice;
    private String mId;
    private int topHeight = -1;
    private Context mContext;

    /**
     * The cover image comes in separately as imgUrl rather than from the bean.
     */
    public ServiceBuyPopupView(Context context, ServerInfoBean serverInfoBean, String imgUrl, OnCallBack callBack) {
        super(context);
        mContext = context;
        this.callBack = callBack;
        this.mServerInfoBean = serverInfoBean;
        this.mCoverImg = imgUrl;

        if (serverInfoBean != null) {
            mList = new ArrayList<>();
            mList.addAll(mServerInfoBean.getFormat());
        }
    }

    /**
     * Builds a popup with no bean and no list, so onCreate takes the hidden-grid branch and then
     * dismisses itself with an error toast.
     */
    public ServiceBuyPopupView(Context context, int top) {
        super(context);
        topHeight = top;
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_popw_service_buy_close);
        RoundedImageView rivImg = findViewById(R.id.riv_service_buy_img);
        TextView tvTitle = findViewById(R.id.tv_service_buy_title);
        tvPrice = findViewById(R.id.tv_service_buy_price);
        LinearLayout linPrices = findViewById(R.id.lin_service_buy_prices);
        recService = findViewById(R.id.rec_popw_service);
        TextView tvBt = findViewById(R.id.tv_popw_service_bt);
        // An empty format list is treated like a missing one: the price row and grid are hidden.
        if (mList != null && mList.size() > 0) {
            linPrices.setVisibility(VISIBLE);
            recService.setVisibility(VISIBLE);
            // The first entry's price (or "0") is shown until a checked entry replaces it. The
            // loop stops at the first checked entry: with prices 10, 20 (checked)
            // and 30 (checked), 20 is shown.
            String price = StringUtil.isFullDef(mList.get(0).getPrice(), "0");
            initAdapter();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isCheck()) {
                    price = mList.get(i).getPrice();
                    break;
                }
            }
            tvPrice.setText(price);
        } else {
            linPrices.setVisibility(GONE);
            recService.setVisibility(GONE);
        }
        // Runs after the list branch, but mList is only non-null when the bean is non-null, so a
        // null bean always reaches here with the grid already hidden.
        if (mServerInfoBean == null) {
            ToastUtil.showShort(mContext.getString(R.string.un_error_str));
            dismiss();
            return;
        }
        String title = StringUtil.isFullDef(mServerInfoBean.getTitle());
        GlideUtils.toImg(mCoverImg, rivImg, R.mipmap.def_pic_icon);
        tvTitle.setText(title);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Confirm button. With no callback set it only dismisses; with a callback it requires a
        // checked entry first.
        tvBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    // "-1" marks "nothing checked". If no entry is checked, a toast asks the user
                    // to pick one and the method returns without dismissing, so the popup stays
                    // open for another try. A checked entry whose id is itself "-1" is handled the
                    // same way.
                    mId = "-1";
                    String name = "";
                    String price = "0";
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isCheck()) {
                            mId = mList.get(i).getIds();
                            name = mList.get(i).getName();
                            // Unlike the price shown on tap, this price is passed on raw, without
                            // the "0" fallback.
                            price = mList.get(i).getPrice();
                            break;
                        }
                    }
                    if (mId.equals("-1")) {
                        ToastUtil.showShort(mContext.getString(R.string.to_select_service_str));
                        return;
                    }
                    callBack.click(mId, name, price);
                }
                dismiss();
            }
        });
    }

    /**
     * The first call configures the grid and attaches the adapter. Any later call only refreshes
     * the existing adapter.
     */
    private void initAdapter() {
        if (serviceBuyAdapter == null) {
            recService.setHasFixedSize(true);
            recService.setNestedScrollingEnabled(false);
            // Four columns: six formats give a row of four and a row of two.
            recService.setLayoutManager(new GridLayoutManager(mContext, 4));
            serviceBuyAdapter = new ServiceBuyAdapter(mList);
            serviceBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_item_day) {
                        // Only taps on the day label react. The shown price falls back to "0" when
                        // the entry's price is empty.
                        String price = StringUtil.isFullDef(mList.get(position).getPrice(), "0");
                        tvPrice.setText(price);
                        serviceBuyAdapter.toCheck(position);
                    }
                }
            });
            recService.setAdapter(serviceBuyAdapter);
        } else {
            serviceBuyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_service_buy;
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {//popupWindow回调
        void click(String ids, String name, String price);
    }
}
