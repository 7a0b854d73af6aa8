/*
 * Shows the outcome of a payment. bindView fills the pay method and the order id from the extras,
 * hides the "view order" link and asks the presenter for the order. getDateSuccess fills the
 * amount, title, number and time and shows the link. Either button closes the screen; the link
 * first opens OrderDetailActivity.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.PayResultContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.PayResultPresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;

/**
 * Shown after a payment: the pay method's label (extra "type", e.g. "支付宝") and the paid order
 * (extra "orderId"), as the server has it: amount, title, order number and pay time. "View order"
 * opens the order's detail once it has loaded; "Done" closes the screen.
 */
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements PayResultContract.View, View.OnClickListener {

    @BindView(R.id.tv_pay_result_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_result_type)
    TextView tvType;
    @BindView(R.id.tv_pay_result_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_result_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_result_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_result_look)
    TextView tvLook;

    private String mOrderId = "";
    private String mType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras become "", so an absent "orderId" is what getDate and the detail screen
        // receive.
        mOrderId = extras.getString("orderId", "");
        mType = extras.getString("type", "");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.pay_result_title_str));
        tvType.setText(mType);
        tvOrderId.setText(mOrderId);
        // Nothing to open until the order is known.
        tvLook.setVisibility(View.GONE);
        mPresenter.getDate(mOrderId);
    }

    @Override
    public void getDateSuccess(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        // The amount prefers pay_amount, then order_amount, then "0": an order with no pay_amount
        // and an order_amount of "99.00" shows "99.00". The order number prefers the server's
        // value and otherwise keeps the extra.
        tvPrice.setText(StringUtil.isFullDef(orderBean.getPay_amount(), StringUtil.isFullDef(orderBean.getOrder_amount(), "0")));
        tvTitle.setText(StringUtil.isFullDef(orderBean.getTitle(), ""));
        tvOrderId.setText(StringUtil.isFullDef(orderBean.getOrder_id(), mOrderId));
        tvTime.setText(StringUtil.isFullDef(orderBean.getPay_time(), ""));
        tvLook.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.tv_pay_result_look, R.id.tv_pay_result_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_result_look:
                Bundle bundle = new Bundle();
                // The detail screen gets the id from the extras, not the server's order_id shown
                // above. finish() follows, so going back from the detail screen skips this one.
                bundle.putString("orderId", mOrderId);
                startActivity(OrderDetailActivity.class, bundle);
                finish();
                break;
            case R.id.tv_pay_result_finish:
                finish();
                break;
        }
    }
}
