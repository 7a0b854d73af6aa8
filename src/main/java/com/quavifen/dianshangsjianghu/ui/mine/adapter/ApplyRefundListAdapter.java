/*
 * Shows refund applications in the shared item_order_list layout, turning each status code into a
 * label from AppConfig.applyRefundStatus and choosing which action buttons appear. Each bind first
 * hides all five buttons, then reveals only what the status allows. Only the first status label
 * opens the bottom bar with a single cancel-refund button, styled by viewBt. Taps on the row and
 * on every button are registered as child clicks for the host to handle.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.ApplyRefundBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ApplyRefundListAdapter extends BaseQuickAdapter<ApplyRefundBean, BaseViewHolder> {
    public ApplyRefundListAdapter(List<ApplyRefundBean> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ApplyRefundBean item) {
        TextView tv_item_order_list_id = helper.getView(R.id.tv_item_order_list_id);
        TextView tv_item_order_list_status = helper.getView(R.id.tv_item_order_list_status);
        TextView tv_item_order_list_time = helper.getView(R.id.tv_item_order_list_time);
        RoundedImageView riv_item_order_list_img = helper.getView(R.id.riv_item_order_list_img);
        TextView tv_item_order_list_title = helper.getView(R.id.tv_item_order_list_title);
        TextView tv_item_order_list_price = helper.getView(R.id.tv_item_order_list_price);
        TextView tv_item_order_list_num = helper.getView(R.id.tv_item_order_list_num);
        TextView tv_item_order_list_type = helper.getView(R.id.tv_item_order_list_type);
        TextView tv_item_order_list_bt5 = helper.getView(R.id.tv_item_order_list_bt5);
        TextView tv_item_order_list_bt4 = helper.getView(R.id.tv_item_order_list_bt4);
        TextView tv_item_order_list_bt3 = helper.getView(R.id.tv_item_order_list_bt3);
        TextView tv_item_order_list_bt2 = helper.getView(R.id.tv_item_order_list_bt2);
        TextView tv_item_order_list_bt1 = helper.getView(R.id.tv_item_order_list_bt1);
        LinearLayout lin_item_order_list_bottom = helper.getView(R.id.lin_item_order_list_bottom);
        helper.addOnClickListener(R.id.lin_item_order_list_main);
        helper.addOnClickListener(R.id.tv_item_order_list_bt5);
        helper.addOnClickListener(R.id.tv_item_order_list_bt4);
        helper.addOnClickListener(R.id.tv_item_order_list_bt3);
        helper.addOnClickListener(R.id.tv_item_order_list_bt2);
        helper.addOnClickListener(R.id.tv_item_order_list_bt1);
        // All buttons are hidden first because holders are recycled; without this, a row that
        // earlier showed the cancel button would keep showing it.
        tv_item_order_list_bt5.setVisibility(View.GONE);
        tv_item_order_list_bt4.setVisibility(View.GONE);
        tv_item_order_list_bt3.setVisibility(View.GONE);
        tv_item_order_list_bt2.setVisibility(View.GONE);
        tv_item_order_list_bt1.setVisibility(View.GONE);

        final int position = helper.getAdapterPosition();

        String order_id = StringUtil.isFullDef(item.getRefund_id());
        // The status text becomes an int, with 0 as the fallback, and indexes the status array. An
        // index outside the array throws, and the catch turns that into the un_str label. For
        // example, "1" gives applyRefundStatus[1], while "9" with a shorter array gives un_str.
        String status = StringUtil.isFullDef(item.getStatus(), "0");
        String status_str = "";
        try {
            status_str = AppConfig.applyRefundStatus[StringUtil.getInt(status, 0)];
        } catch (Exception e) {
            status_str = App.getInstance().getString(R.string.un_str);
        }
        String price_total = StringUtil.isFullDef(item.getPay_price(), "0");
        String created_at = StringUtil.isFullDef(item.getCreatetime());
        String url = StringUtil.isFullDef(item.getCover(), "");
        String number = StringUtil.isFullDef(item.getService_term(), "");
        String title = StringUtil.isFullDef(item.getTitle());
        String typeStr = StringUtil.isFullDef(item.getDays(), "");

        // Branches on the resolved label rather than the number. The bar is set visible again here
        // because the other branches hide it on holders that get recycled.
        if (status_str.equals(AppConfig.applyRefundStatus[0])) {
            lin_item_order_list_bottom.setVisibility(View.VISIBLE);
            tv_item_order_list_bt1.setVisibility(View.VISIBLE);
            viewBt(tv_item_order_list_bt1, App.getAppResources().getString(R.string.cancel_refund_str));
        } else if (status_str.equals(AppConfig.applyRefundStatus[1])) {
            lin_item_order_list_bottom.setVisibility(View.GONE);
        } else if (status_str.equals(AppConfig.applyRefundStatus[2])) {
            lin_item_order_list_bottom.setVisibility(View.GONE);
        } else {
            lin_item_order_list_bottom.setVisibility(View.GONE);
        }
        // The days field fills the type view and service_term fills the quantity view; both fall
        // back to "".
        tv_item_order_list_type.setText(typeStr);
        tv_item_order_list_id.setText(App.getAppResources().getString(R.string.order_id_str) + order_id);
        tv_item_order_list_status.setText(status_str);
        GlideUtils.toImg(url, riv_item_order_list_img, R.mipmap.def_pic_icon);
        tv_item_order_list_time.setText(created_at);
        tv_item_order_list_price.setText(price_total);
        tv_item_order_list_title.setText(title);
        tv_item_order_list_num.setText(number);

    }

    /**
     * Gives a revealed action button its text, the color_2870F8 text color and the
     * shape_blue_20_stro background.
     */
    private void viewBt(TextView bt, String text) {
        bt.setText(text);
        bt.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
        bt.setBackgroundResource(R.drawable.shape_blue_20_stro);
    }


    /**
     * Posts notifyItemChanged(pos) 50 ms later, so the rebind runs on a later turn of the message
     * loop and not inside the current call. A Handler built without a Looper attaches to the
     * calling thread's looper, so this must be called from a thread that has one, such as the main
     * thread.
     */
    private void notifyItemChange(final int pos) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(pos);
            }
        }, 50);
    }

}
