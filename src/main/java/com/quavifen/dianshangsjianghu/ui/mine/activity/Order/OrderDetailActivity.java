/*
 * Shows the details of one order. The screen hides its content, asks the presenter for the order
 * whose id came in the launch bundle, and fills the views when getDateSuccess is called back. The
 * order is fetched again on every resume and after a cancellation succeeds. Each fill replaces
 * mOrderBean, which the click handlers read later. An unpaid order with time left gets a
 * per-second countdown stored on the bean, and that timer is cancelled before a newer order
 * replaces it and when the screen is destroyed. The bottom buttons follow the server's button
 * flags, and a click is routed by the button's label text.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderDetailContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.OrderDetailPresenter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.TimeUtils;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View, View.OnClickListener {
    @BindView(R.id.tv_order_detail_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_detail_type)
    TextView tvType;
    @BindView(R.id.riv_order_detail_img)
    RoundedImageView rivImg;
    @BindView(R.id.tv_order_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_detail_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_detail_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_order_detail_num)
    TextView tvNum;
    @BindView(R.id.tv_order_detail_id)
    TextView tvId;
    @BindView(R.id.tv_order_detail_time)
    TextView tvTime;
    @BindView(R.id.tv_order_detail_pay_time_str)
    TextView tvPayTimeStr;
    @BindView(R.id.tv_order_detail_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_order_detail_bt5)/**已完成，待评价*/
    TextView tvBt5;
    @BindView(R.id.tv_order_detail_bt4)
    TextView tvBt4;
    @BindView(R.id.tv_order_detail_bt3)
    TextView tvBt3;
    @BindView(R.id.tv_order_detail_bt2)
    TextView tvBt2;
    @BindView(R.id.tv_order_detail_bt1)/**立即支付*/
    TextView tvBt1;
    @BindView(R.id.lin_order_detail_main)
    LinearLayout linMain;
    @BindView(R.id.lin_order_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_order_detail_info)
    LinearLayout linInfo;
    @BindView(R.id.riv_order_detail_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_order_detail_name)
    TextView tvName;
    /**
     * Order id from the "orderId" extra; each fetch, including the one after a cancel, asks for
     * this id.
     */
    private String mOrderId;
    /**
     * Last order received; null until the first non-null reply, so click handlers check it before
     * use.
     */
    private OrderBean mOrderBean;
    private boolean toPay = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to an empty string when the extra is absent, and the presenter is then asked
        // for that empty id.
        mOrderId = extras.getString("orderId", "");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.order_detail_str));
        // Kept invisible, though still taking its space, until getDateSuccess has data, so the
        // empty layout never shows.
        linMain.setVisibility(View.INVISIBLE);
        // The reply arrives in getDateSuccess; a cancellation later reloads through the same call.
        mPresenter.getDate(mOrderId);
    }

    @Override
    public void getDateSuccess(OrderBean bean) {
        // A null reply leaves the screen as it was, including any running countdown.
        if (bean == null) {
            return;
        }
        // The countdown of the order shown until now stops; a new one starts below if still unpaid.
        cancelCountDown();
        mOrderBean = bean;
        linMain.setVisibility(View.VISIBLE);
        String orderId = StringUtil.isFullDef(bean.getOrder_id());
        String orderStatus = StringUtil.isFullDef(bean.getOrder_status(), "0");
        String statusS = StringUtil.isFullDef(bean.getOrder_status(), "0");
        String status = "";
        try {
            // The numeric status indexes the status-name table. For example, "1" picks
            // orderStatus[1], the name the unpaid check below compares with. An index outside the
            // table throws, and the generic unknown text is shown instead.
            status = AppConfig.orderStatus[StringUtil.getInt(orderStatus, 0)];
        } catch (Exception e) {
            status = getString(R.string.un_str);
        }
        String nickname=StringUtil.isFullDef(bean.getNickname());
        String avatar=StringUtil.isFullDef(bean.getAvatar());
        String price = StringUtil.isFullDef(bean.getPay_amount(), "0");
        String price2 = StringUtil.isFullDef(bean.getOrder_amount(), "0");
        String time =StringUtil.isFullDef( bean.getCreatetime());
        // Type falls back to 2. Type 2 takes its count from chapter_num, and every other type
        // takes it from service_term.
        int type = StringUtil.getInt(StringUtil.isFullDef(bean.getType(), "2"), 2);
        String img = "";
        String num = "";
        String title = "";
        if (type==2){
            img=StringUtil.isFullDef(bean.getCover(),"");
            num=StringUtil.isFullDef(bean.getChapter_num(),"");
            title=StringUtil.isFullDef(bean.getTitle());
        }else{
            img=StringUtil.isFullDef(bean.getCover(),"");
            num=StringUtil.isFullDef(bean.getService_term(),"");
            title=StringUtil.isFullDef(bean.getTitle());
        }
        // The avatar-and-name row is hidden first, so a reload with a status other than "5" drops
        // it.
        linInfo.setVisibility(View.GONE);
        if(statusS.equals("5")){
            linInfo.setVisibility(View.VISIBLE);
            GlideUtils.toImg(avatar,rivHeader);
            tvName.setText(nickname);
        }
        /**支付剩余时间单位（秒）*/
        int timeInt = StringUtil.getInt(StringUtil.isFullDef(bean.getTime(), "0"), 0);
        // Unpaid is detected by comparing the looked-up name with table entry 1, not by comparing
        // the raw code.
        if (status.equals(AppConfig.orderStatus[1])){
            /**未支付*/
            tvPayTimeStr.setVisibility(View.GONE);
            tvPayTime.setVisibility(View.GONE);
            if (timeInt > 0) {
                // Example: time "90" gives a 90000 ms timer that ticks every 1000 ms. The timer is
                // kept on the bean so cancelCountDown can stop it.
                bean.setMCountDown(new CountDownTimer(timeInt * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // tvType becomes null when the view bindings are cleared, and the timer
                        // may still fire after that, so each callback checks it.
                        if (tvType != null) {
                            tvType.setVisibility(View.VISIBLE);
                            String timeS = TimeUtils.getMS((int) millisUntilFinished / 1000);
                            tvType.setText(App.getAppResources().getString(R.string.count_down_str) + timeS);
                            int time = (int) (millisUntilFinished / 1000);
                            // Writes the remaining seconds back into the bean on each tick.
                            bean.setTime("" + time);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (tvType != null) {
                            tvType.setVisibility(View.VISIBLE);
                        }
                        bean.setTime("0");
                        // When the time runs out, the screen closes itself.
                        finish();
                    }
                }.start());
            } else if (timeInt == 0) {
                // With no time left, the bean is marked "-1" and the countdown line is hidden; a
                // negative time only hides the line.
                bean.setTime("-1");
                if (tvType != null) {
                    tvType.setVisibility(View.GONE);
                }
            } else {
                if (tvType != null) {
                    tvType.setVisibility(View.GONE);
                }
            }
        } else {
            /**已支付*/
            tvPayTimeStr.setVisibility(View.VISIBLE);
            tvPayTime.setVisibility(View.VISIBLE);
            String pay_time = StringUtil.isFullDef(bean.getPay_time());
            tvPayTime.setText(pay_time);
            if (tvType != null) {
                tvType.setVisibility(View.VISIBLE);
            }
            if (type==2){
                String type_str = StringUtil.isFullDef(bean.getTask_info(), "");
                if (tvType != null) {
                    tvType.setText(type_str);
                }
            }else{
                String type_str = StringUtil.isFullDef(bean.getEnd_day(), "");
                if (tvType != null) {
                    tvType.setText(type_str);
                }
            }
        }
        tvId.setText(App.getAppResources().getString(R.string.order_id_str)+orderId);
        tvStatus.setText(status);
        GlideUtils.toImg(img, rivImg, R.mipmap.def_pic_icon);
        tvTime.setText(time);
        tvPrice.setText(price);
        tvPrice2.setText(price2);
        tvTitle.setText(title);
        tvNum.setText(num);
        String device = StringUtil.isFullDef(bean.getDevice(),"1");
        // Without button flags, the bottom bar is hidden and the method stops here; the order
        // fields above are already filled.
        if(bean.getButton_status()==null){
            linBottom.setVisibility(View.GONE);
            return;
        }
        // A flag counts as on for any value other than "0"; "0" is also the fallback passed to
        // isFullDef.
        boolean cancel_button = !StringUtil.isFullDef(bean.getButton_status().getCancel_button(), "0").equals("0");
        boolean buy_again = !StringUtil.isFullDef(bean.getButton_status().getBuy_again(), "0").equals("0");
        boolean evaluation = !StringUtil.isFullDef(bean.getButton_status().getEvaluation(), "0").equals("0");
        boolean refund = !StringUtil.isFullDef(bean.getButton_status().getRefund(), "0").equals("0");
        boolean to_pay= !StringUtil.isFullDef(bean.getButton_status().getTo_pay(), "0").equals("0");
        // All five buttons are hidden first, so a reload does not keep buttons that the new flags
        // no longer allow.
        tvBt5.setVisibility(View.GONE);
        tvBt4.setVisibility(View.GONE);
        tvBt3.setVisibility(View.GONE);
        tvBt2.setVisibility(View.GONE);
        tvBt1.setVisibility(View.GONE);
        linBottom.setVisibility(View.VISIBLE);
        boolean isShow=false;
        // The label given here decides what toBt does on click. tvBt5 carries the order_bt3 label
        // and tvBt3 the order_bt5 label, so the label sets the action, not the view id.
        if (evaluation) {
            isShow=true;
            tvBt5.setVisibility(View.VISIBLE);
            viewBt(tvBt5, getString(R.string.order_bt3_str), device);
        }
        if (refund) {
            isShow=true;
            tvBt4.setVisibility(View.VISIBLE);
            viewBt(tvBt4, getString(R.string.order_bt4_str), device);
        }
        if (buy_again) {
            isShow=true;
            tvBt3.setVisibility(View.VISIBLE);
            viewBt(tvBt3, getString(R.string.order_bt5_str), device);
        }
        if (cancel_button) {
            isShow=true;
            tvBt2.setVisibility(View.VISIBLE);
            viewBt(tvBt2, getString(R.string.order_bt2_str), device);
        }
        if (to_pay) {
            isShow=true;
            tvBt1.setVisibility(View.VISIBLE);
            viewBt(tvBt1, getString(R.string.order_bt1_str), device);
        }
        // If no flag was on, the bar shown above is hidden again.
        if(!isShow){
            linBottom.setVisibility(View.GONE);
        }
    }

    /**取消订单成功*/
    @Override
    public void cancelOrderSuccess() {
        // Reloads the same order so that the status and the buttons reflect the cancellation.
        mPresenter.getDate(mOrderId);
    }

    /**样式调整*/
    private void viewBt(TextView tvBt, String btStr, String device) {
        tvBt.setText(btStr);
        if (btStr.equals(getString(R.string.order_bt1_str))){
            if (device.equals("2")){
                tvBt.setTextColor(App.getAppResources().getColor(R.color.color_888888));
                tvBt.setBackgroundResource(R.drawable.shape_gray_13_stro);
                tvBt.setEnabled(false);
            } else {
                tvBt.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
                tvBt.setBackgroundResource(R.drawable.shape_blue_20_stro);
                tvBt.setEnabled(true);
            }
        } else {
            tvBt.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
            tvBt.setBackgroundResource(R.drawable.shape_blue_20_stro);
            tvBt.setEnabled(true);
        }
    }
    /**
     * Routes a click by comparing the label with each action string. Pay opens
     * ConfrimOrderActivity with the order id and a "type" of "1" for order type 2 or "2" for any
     * other type.
     */
    private void toBt(String btStr) {
        if (btStr.equals(getString(R.string.order_bt1_str))) {
            toPay=true;
            /**去支付*/
            if (mOrderBean != null) {
                Bundle bundle = new Bundle();
                int type = StringUtil.getInt(StringUtil.isFullDef(mOrderBean.getType(), "2"), 2);
                if (type==2){
                    /**1、普通课程,  2、电商服务*/
                    bundle.putString("type", "1");
                } else {
                    bundle.putString("type", "2");
                }
                bundle.putString("orderId", mOrderBean.getOrder_id());
                startActivity(ConfrimOrderActivity.class, bundle);
            }
        } else if (btStr.equals(getString(R.string.order_bt2_str))) {
            cancelBt();
        } else if (btStr.equals(getString(R.string.order_bt3_str))||btStr.equals(getString(R.string.order_bt4_str))) {
            Bundle bundle = new Bundle();
            int type = StringUtil.getInt(StringUtil.isFullDef(mOrderBean.getType(), "2"), 2);
            String price=StringUtil.isFullDef(mOrderBean.getPay_amount(),"");
            String orderId=StringUtil.isFullDef(mOrderBean.getOrder_id(),"");
            String img = "";
            String num = "";
            String title = "";
            if (type==2){
                img=StringUtil.isFullDef(mOrderBean.getCover(),"");
                num=StringUtil.isFullDef(mOrderBean.getChapter_num(),"");
                title=StringUtil.isFullDef(mOrderBean.getTitle());
            }else{
                img=StringUtil.isFullDef(mOrderBean.getCover(),"");
                num=StringUtil.isFullDef(mOrderBean.getService_term(),"");
                title=StringUtil.isFullDef(mOrderBean.getTitle());
            }
            bundle.putString("id", orderId);
            bundle.putString("num", num);
            bundle.putString("img", img);
            bundle.putString("title", title);
            bundle.putString("price", price);
            if (btStr.equals(getString(R.string.order_bt3_str))) {
                startActivity(OrderEvaluateActivity.class, bundle);
            } else if (btStr.equals(getString(R.string.order_bt4_str))) {
                startActivity(OrderRefundActivity.class, bundle);
            }
        } else if (btStr.equals(getString(R.string.order_bt5_str))) {
            // Buy-again opens the course page for type 2 and the service page for type 3; any
            // other type does nothing.
            if (mOrderBean != null) {
                int type = StringUtil.getInt(StringUtil.isFullDef(mOrderBean.getType(), "2"), 2);
                String id=StringUtil.isFullDef(mOrderBean.getAims_id());
                if (type==2){
                    /**2：课程*/
                    Bundle bundle = new Bundle();
                    bundle.putString("course_id", id);
                    startActivity(CourseDetailActivity.class, bundle);
                }else if(type==3){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    startActivity(EBServiceDetailActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Cancelling needs confirmation. Only confirm calls the presenter, whose success callback
     * reloads the order. The order id is read at confirm time from whichever bean is current.
     */
    private void cancelBt() {
        CommonDialog commonDialog=new CommonDialog(mContext);
        commonDialog.title(getString(R.string.is_cancel_order_str));
        commonDialog.setOnCallBack(new CommonDialog.OnCallBack() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                String orderId=StringUtil.isFullDef(mOrderBean.getOrder_id(),"");
                mPresenter.cancelOrder(orderId);
            }
        });
        commonDialog.show();

    }
    @OnClick({R.id.tv_order_detail_bt1, R.id.tv_order_detail_bt2, R.id.tv_order_detail_bt3,
            R.id.tv_order_detail_bt4, R.id.tv_order_detail_bt5, R.id.rel_order_detail_info})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_detail_bt1:
            case R.id.tv_order_detail_bt2:
            case R.id.tv_order_detail_bt3:
            case R.id.tv_order_detail_bt4:
            case R.id.tv_order_detail_bt5:
                // Clicks that come before the first order arrives are ignored; otherwise the
                // button's label is handed to toBt.
                if (mOrderBean == null) {
                    return;
                }
                TextView tv = (TextView) v;
                String toStr = tv.getText().toString();
                toBt(toStr);
                break;
            // Tapping the info row opens the same pages as buy-again: the course page for type 2,
            // the service page for type 3, nothing otherwise.
            case R.id.rel_order_detail_info:
                if (mOrderBean != null) {
                    int type = StringUtil.getInt(StringUtil.isFullDef(mOrderBean.getType(), "2"), 2);
                    String id=StringUtil.isFullDef(mOrderBean.getAims_id());
                    if (type==2){
                        /**2：课程*/
                        Bundle bundle = new Bundle();
                        bundle.putString("course_id", id);
                        startActivity(CourseDetailActivity.class, bundle);
                    }else if(type==3){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        startActivity(EBServiceDetailActivity.class, bundle);
                    }
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every return to this screen, for example from payment, refund or
        // evaluation, so the status and buttons stay current.
        mPresenter.getDate(mOrderId);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before teardown so its callbacks no longer touch this screen.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * Only the timer stored on the current bean is cancelled, so getDateSuccess calls this before
     * replacing mOrderBean.
     */
    private void cancelCountDown() {
        if (mOrderBean != null && mOrderBean.getMCountDown() != null) {
            mOrderBean.getMCountDown().cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


}
