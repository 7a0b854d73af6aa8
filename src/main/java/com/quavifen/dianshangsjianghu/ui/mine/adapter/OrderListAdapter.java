/*
 * Renders order rows: id, status text, cover, title, price, count, a line that is either a payment
 * countdown or type-specific info, and up to five action buttons chosen by the order's button
 * flags. Orders in status AppConfig.orderStatus[1] with seconds left get a CountDownTimer stored
 * on the order itself, which writes the remaining time back to the order and asks for delayed
 * single-row refreshes when it ends. The host handles row and button taps through the base
 * adapter's child-click listener; cancelAllTimers stops the timers of every order in the current
 * data.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderListAdapter(List<OrderBean> list) {
        super(R.layout.item_order_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean item) {
        TextView oid = helper.getView(R.id.tv_item_order_list_id);
        TextView status = helper.getView(R.id.tv_item_order_list_status);
        TextView time = helper.getView(R.id.tv_item_order_list_time);
        RoundedImageView img = helper.getView(R.id.riv_item_order_list_img);
        TextView title = helper.getView(R.id.tv_item_order_list_title);
        TextView price = helper.getView(R.id.tv_item_order_list_price);
        TextView num = helper.getView(R.id.tv_item_order_list_num);
        TextView countDown = helper.getView(R.id.tv_item_order_list_type);
        TextView bt5 = helper.getView(R.id.tv_item_order_list_bt5);
        TextView bt4 = helper.getView(R.id.tv_item_order_list_bt4);
        TextView bt3 = helper.getView(R.id.tv_item_order_list_bt3);
        TextView bt2 = helper.getView(R.id.tv_item_order_list_bt2);
        TextView bt1 = helper.getView(R.id.tv_item_order_list_bt1);
        LinearLayout llBottom = helper.getView(R.id.lin_item_order_list_bottom);
        helper.addOnClickListener(R.id.lin_item_order_list_main);
        helper.addOnClickListener(R.id.tv_item_order_list_bt5);
        helper.addOnClickListener(R.id.tv_item_order_list_bt4);
        helper.addOnClickListener(R.id.tv_item_order_list_bt3);
        helper.addOnClickListener(R.id.tv_item_order_list_bt2);
        helper.addOnClickListener(R.id.tv_item_order_list_bt1);

        // Rows are reused, so every button starts hidden and only the flags below show them again;
        // btnum counts how many end up visible.
        bt1.setVisibility(View.GONE);
        bt2.setVisibility(View.GONE);
        bt3.setVisibility(View.GONE);
        bt4.setVisibility(View.GONE);
        bt5.setVisibility(View.GONE);
        int btnum = 0;
        int size = getData().size();
        // Captured at bind time and reused by the timer's delayed refreshes.
        int position = helper.getAdapterPosition();
        String mOid = StringUtil.isFullDef(item.getOrder_id());
        String stateStr = StringUtil.isFullDef(item.getOrder_status() ,"5");
        String mStatus = "";
        // The status number indexes AppConfig.orderStatus; if the lookup throws, for example with
        // an index past the end of that array, the row shows R.string.un_str.
        try {
            mStatus = AppConfig.orderStatus[StringUtil.getInt(stateStr, 0)];
        } catch (Exception e) {
            mStatus = App.getInstance().getString(R.string.un_str);
        }
        String mCost = StringUtil.isFullDef(item.getPay_amount(), "0");
        String mTime = StringUtil.isFullDef(item.getCreatetime());

        // Type 2, also the default, shows the chapter count; any other type shows the service
        // term, while cover and title are read the same way for both.
        int declare = StringUtil.getInt(StringUtil.isFullDef(item.getType(), "2"), 2);
        String mImg;
        String mNum;
        String mTitle;

        if (declare == 2) {
            mImg = StringUtil.isFullDef(item.getCover(), "");
            mNum = StringUtil.isFullDef(item.getChapter_num(), "");
            mTitle = StringUtil.isFullDef(item.getTitle());
        } else {
            mImg = StringUtil.isFullDef(item.getCover(), "");
            mNum = StringUtil.isFullDef(item.getService_term(), "");
            mTitle = StringUtil.isFullDef(item.getTitle());
        }

        // Seconds left to pay: a positive value starts a timer, 0 means a timer has just finished,
        // and a negative value means that finish was already handled.
        int mCountDown = StringUtil.getInt(StringUtil.isFullDef(item.getTime(), "0"), 0);

        // A reused row may still be written to by the timer of the order it showed before, so
        // the row keeps the order it shows and timers of other orders leave it alone.
        countDown.setTag(R.id.tv_item_order_list_type, item);

        // Example for a pending order: time "90" starts a 90000 ms timer ticking each second, and
        // each tick stores the seconds left so a rebind restarts from there. When it ends,
        // onFinish posts a refresh and sets "0"; that rebind takes the 0 branch, posts one more
        // refresh and sets "-1"; the last rebind takes the negative branch and only hides the
        // text, so the refreshes stop.
        if (mStatus.equals(AppConfig.orderStatus[1])) {
            if (mCountDown > 0) {
                // The order may still own a timer from an earlier bind; cancelling it first keeps
                // two timers from driving the same order, and the text stays hidden until the new
                // timer's first tick.
                if (item.getMCountDown() != null) {
                    item.getMCountDown().cancel();
                    countDown.setVisibility(View.GONE);
                }
                item.setMCountDown(new CountDownTimer(mCountDown * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int time = (int) (millisUntilFinished / 1000);
                        // Stored before the row check, so the order's remaining time stays current
                        // even while its row shows another order.
                        item.setTime(time + "");
                        if (countDown.getTag(R.id.tv_item_order_list_type) != item) return;
                        countDown.setVisibility(View.VISIBLE);
                        String countDownStr = TimeUtils.getMS((int) millisUntilFinished / 1000);
                        countDown.setText(App.getAppResources().getString(R.string.count_down_str) + countDownStr);
                    }

                    @Override
                    public void onFinish() {
                        if (countDown.getTag(R.id.tv_item_order_list_type) == item)
                            countDown.setVisibility(View.VISIBLE);
                        notifyItemChange(position);
                        item.setTime("0");
                    }
                }.start());
            } else if (mCountDown == 0){
                notifyItemChange(position);
                item.setTime("-1");
                countDown.setText("");
                countDown.setVisibility(View.GONE);
            } else {
                countDown.setText("");
                countDown.setVisibility(View.GONE);
            }
        } else {
            // For other statuses the same view shows type info instead: task info for type 2, the
            // end day otherwise.
            countDown.setVisibility(View.VISIBLE);
            if (declare == 2) {
                String mChapter = StringUtil.isFullDef(item.getTask_info(), "");
                countDown.setText(mChapter);
            } else {
                String mLive = StringUtil.isFullDef(item.getEnd_day(), "");
                countDown.setText(mLive);
            }
        }

        oid.setText(App.getAppResources().getString(R.string.order_id_str) + mOid);
        status.setText(mStatus);
        GlideUtils.toImg(mImg, img, R.mipmap.def_pic_icon);
        time.setText(mTime);
        price.setText(mCost);
        title.setText(mTitle);
        num.setText(mNum);

        String device = StringUtil.isFullDef(item.getDevice(), "1");


        // Each flag shows its button when it is present and not "0"; with no button_status object
        // all five stay hidden.
        if (item.getButton_status() != null) {
            boolean isCancel = !StringUtil.isFullDef(item.getButton_status().getCancel_button(), "0").equals("0");//cancel_button
            boolean isBuyAgain = !StringUtil.isFullDef(item.getButton_status().getBuy_again(), "0").equals("0");//buy_again
            boolean isEvaluation = !StringUtil.isFullDef(item.getButton_status().getEvaluation(), "0").equals("0");//evaluation 评价
            boolean isRefund = !StringUtil.isFullDef(item.getButton_status().getRefund(), "0").equals("0");//refund 退款（售后）
            boolean isPay = !StringUtil.isFullDef(item.getButton_status().getTo_pay(), "0").equals("0");//to_pay 待支付

            if (isEvaluation) {
                btnum++;
                bt5.setVisibility(View.VISIBLE);
                viewBt(bt5, App.getAppResources().getString(R.string.order_bt3_str), device);
            }
            if (isRefund) {
                btnum++;
                bt4.setVisibility(View.VISIBLE);
                viewBt(bt4, App.getAppResources().getString(R.string.order_bt4_str), device);
            }
            if (isBuyAgain) {
                btnum++;
                bt3.setVisibility(View.VISIBLE);
                viewBt(bt3, App.getAppResources().getString(R.string.order_bt5_str), device);
            }
            if (isCancel) {
                btnum++;
                bt2.setVisibility(View.VISIBLE);
                viewBt(bt2, App.getAppResources().getString(R.string.order_bt2_str), device);
            }

            if (isPay) {
                btnum++;
                bt1.setVisibility(View.VISIBLE);
                viewBt(bt1, App.getAppResources().getString(R.string.order_bt1_str), device);
            }
        }

        // llBottom is hidden only when no button is shown and the countdown line is empty.
        if (btnum == 0 && StringUtil.isNullOrEmpty(countDown.getText().toString())) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets a button's label and style. Only the pay label on an order whose device is "2" gets
     * grey, disabled styling; every other button is set back to blue and enabled, which a reused
     * row needs after it has shown a disabled pay button.
     */
    private void viewBt(TextView bt, String load, String device) {
        bt.setText(load);
        if (load.equals(App.getAppResources().getString(R.string.order_bt1_str))) {
            if (device.equals("2")) {
                bt.setTextColor(App.getAppResources().getColor(R.color.color_888888));
                bt.setBackgroundResource(R.drawable.shape_gray_13_stro);
                bt.setEnabled(false);
                return;
            }
        }
        bt.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
        bt.setBackgroundResource(R.drawable.shape_blue_20_stro);
        bt.setEnabled(true);
    }

    // 延迟刷新单个条目
    private void notifyItemChange(final int pos) {
        // The Handler uses the current thread's looper, here the main thread that runs binds and
        // timer callbacks. Posting notifyItemChanged 50 ms later keeps it out of the bind that
        // asked for it, since RecyclerView rejects change notifications while it is computing a
        // layout.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(pos); //刷新单条目用这个方法、效率高
            }
        }, 50);

    }

    // 取消计时器
    public void cancelAllTimers() {
        // Cancels each order's timer but keeps the reference; a later bind with time left cancels
        // it again and creates a new one.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getMCountDown() != null) {
                getData().get(i).getMCountDown().cancel();
            }
        }
    }
}
