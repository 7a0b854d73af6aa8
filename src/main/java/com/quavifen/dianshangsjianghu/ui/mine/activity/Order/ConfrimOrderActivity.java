/*
 * Shows an order awaiting payment and takes the user through paying it. bindView hides the pay
 * button and asks the presenter for the order. onSuccess fills the screen, decides whether the
 * order is free, builds the selectable pay methods, and only then shows the button, which keeps
 * clicks from reaching onClick before mBean is set. A click sends the chosen method to the
 * presenter's payment, first asking for a password when paying from the wallet. The presenter
 * answers through payMent, which starts the Alipay or WeChat request or, for wallet and free
 * orders, goes straight to payResult.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ConfirmOrderBean;
import com.quavifen.dianshangsjianghu.bean.PayType;
import com.quavifen.dianshangsjianghu.bean.ZFBean;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.ConfrimOrderContract;
import com.quavifen.dianshangsjianghu.ui.EBService.presenter.ConfrimOrderPresenter;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.PayTypeAdapter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.quavifen.dianshangsjianghu.util.pay.AliPayReq;
import com.quavifen.dianshangsjianghu.util.pay.PayAPI;
import com.quavifen.dianshangsjianghu.util.pay.WeChatPayReq;
import com.quavifen.dianshangsjianghu.widget.MyTextView;
import com.quavifen.dianshangsjianghu.widget.popupwindow.PayPwdPopupView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class ConfrimOrderActivity extends BaseActivity<ConfrimOrderPresenter>implements ConfrimOrderContract.View,View.OnClickListener {
    @BindView(R.id.tv_confirm_order_id)
    TextView tvOrderId;

    @BindView(R.id.tv_confirm_order_time)
    TextView tvOrderTime;

    @BindView(R.id.riv_confirm_order_img)
    RoundedImageView rivImg;

    @BindView(R.id.tv_confirm_order_title)
    TextView tvTitle;

    @BindView(R.id.tv_confirm_order_price)
    MyTextView tvPrice;

    @BindView(R.id.tv_confirm_order_norms)
    TextView tvNorms;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @BindView(R.id.tv_confirm_type_str)
    TextView tvTypeStr;

    @BindView(R.id.tv_confirm_order_bt)
    TextView tvConfirm;

    @BindView(R.id.tv_confirm_order_tip1)
    TextView tvTip1;

    @BindView(R.id.tv_confirm_order_tip2)
    TextView tvTip2;

    /**
     * Order id and type from the launching intent; both default to an empty string when the extra
     * is missing.
     */
    private String mOrderId;
    private String mType;

    private ConfirmOrderBean mBean;
    /**
     * True when the server marks the order as needing no payment; it hides the method list and
     * makes the button pay with the "zeropay" code.
     */
    private boolean mIsZeropay;

    private List<PayType>payTypeList=new ArrayList<>();
    /**
     * Code of the selected method ("alipay", "weixin" or "wallet"). It stays empty until the
     * adapter preselects one, and stays empty if the order offers none.
     */
    private String payType="";
    @Override
    protected void getBundleExtras(Bundle extras) {
        mOrderId=extras.getString("orderId","");
        mType=extras.getString("type","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.confirm_order_str));
        tvConfirm.setVisibility(View.GONE);

        // Type "1" gets the first purchase tip; every other value, including an empty one, gets
        // the second.
        if (mType.equals("1")){
            tvTip2.setText(getString(R.string.service_buy_tip1_str));
        }else {
            tvTip2.setText(getString(R.string.service_buy_tip2_str));
        }

        // The answer arrives in onSuccess, and the pay button stays hidden until then.
        mPresenter.confirmOrder(mOrderId);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @OnClick({R.id.tv_confirm_order_bt})
    public void onClick(View v) {
        if (v.getId()==R.id.tv_confirm_order_bt){
            // Free orders skip the method check and send an empty password.
            if (mIsZeropay){
                mPresenter.payment(mOrderId,mBean.getType(),"zeropay","");
            }else {//使用其他支付
                if (TextUtils.isEmpty(payType)) {
                    ToastUtil.showShort("请选择支付方式");
                    return;
                }
                // Wallet payments first collect a password in a popup that neither a back press
                // nor an outside touch can close; payment runs only from its callback.
                if (payType.equals("wallet")) {
                    new XPopup.Builder(ConfrimOrderActivity.this)
                            .moveUpToKeyboard(false)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new PayPwdPopupView(ConfrimOrderActivity.this, new PayPwdPopupView.CallBack() {
                                @Override
                                public void onCallBack(String password) {
                                    mPresenter.payment(mOrderId,mBean.getType(),payType,password);
                                }
                            }))
                            .show();
                }else {
                    mPresenter.payment(mOrderId,mBean.getType(),payType,"");
                }
            }
        }
    }

    /**
     * 按支付方式发起支付
     * @param zfBean
     */
    @Override
    public void payMent(ZFBean zfBean,String payType) {
        // Here payType is this call's parameter, not the field; a code other than the four handled
        // below does nothing.
        if (payType.equals("alipay")) {
            // Alipay receives the server's signed order string. Success continues to payResult,
            // failure shows a toast, and cancel is ignored.
            AliPayReq aliPayReq = new AliPayReq.Builder()
                    .with(this)  // activity 不能为空
                    .setSignedAliPayOrderInfo(zfBean.getAlipay().getPayment())
                    .create();
            aliPayReq.setOnAliPayListener(new AliPayReq.OnAliPayListener() {
                @Override
                public void onPaySuccess(String resultInfo) {
                    payResult("alipay");
                }

                @Override
                public void onPayFailure(String resultInfo) {
                    ToastUtil.showShort("支付失败");
                }

                @Override
                public void onPayCancel(String resultInfo) {

                }
            });
            PayAPI.getInstance().sendPayRequest(aliPayReq);
        } else if (payType.equals("weixin")) {
            // Every WeChat request field is copied from the weixin block of the server's answer.
            WeChatPayReq weChatPayReq = new WeChatPayReq.Builder()
                    .with(this)
                    .setAppId(zfBean.getWeixin().getAppid())// 填应用AppId
                    .setPartnerId(zfBean.getWeixin().getPartnerid())// 填商户Id
                    .setPrepayId(zfBean.getWeixin().getPrepayid())// 预支付交易会话ID
                    .setNonceStr(zfBean.getWeixin().getNoncestr())//填随机字符串
                    .setTimeStamp(zfBean.getWeixin().getTimestamp())// 时间戳
                    .setSign(zfBean.getWeixin().getSign())// 签名
                    .setPackageValue(zfBean.getWeixin().getPackage())
                    .create();
            weChatPayReq.setOnWeChatPayListener(new WeChatPayReq.OnWeChatPayListener() {
                @Override
                public void onPaySuccess(int errCode) {
                    // Success reaches payResult after a 1000 ms delay, posted through a Handler on
                    // the calling thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            payResult("weixin");
                        }
                    }, 1000);
                }

                @Override
                public void onPayCancel(int errCode) {
                    ToastUtil.showShort("支付取消");
                }

                @Override
                public void onPayFailure(int errCode) {
                    ToastUtil.showShort("支付失败");
                }
            });
            PayAPI.getInstance().sendPayRequest(weChatPayReq);
        } else if (payType.equals("wallet")){
            // Wallet payments need no SDK step and go straight to the result screen.
            payResult("wallet");
        } else if (payType.equals("zeropay")) {
            // Nothing to pay: the order is complete once the server has taken it.
            payResult("zeropay");
        }

    }

    /**
     * Maps the method code to the label shown on the result screen, e.g. "weixin" becomes 微信; any
     * other code is passed through unchanged.
     */
    public void payResult(String payType){
        String type=payType;
        if (payType.equals("alipay")){
            type="支付宝";
        }else if (payType.equals("weixin")){
            type="微信";
        }else if (payType.equals("wallet")){
            type="余额";
        }else if (payType.equals("zeropay")){
            type="免费";
        }
        Bundle bundle = new Bundle();
        // Posts a RefreshEvent with code 2 and no payload on the shared RxBus before the result
        // screen opens.
        RxBus.getDefault().post(new RefreshEvent(2, null));
        bundle.putString("orderId", mOrderId);
        bundle.putString("type",type);
        startActivity(PayResultActivity.class,bundle);
        // Finishing removes this screen, so going back from the result screen does not return
        // here.
        finish();
    }


    @Override
    public void onSuccess(ConfirmOrderBean data) {
        // A null answer leaves the pay button hidden, so nothing can be paid.
        if (data==null)return;
        mBean=data;
        tvConfirm.setVisibility(View.VISIBLE);

        // Passes "0" as the fallback for the zeropay field; any other value marks the order free,
        // e.g. "1" gives true and "0" gives false.
        mIsZeropay= !StringUtil.isFullDef(data.getZeropay(), "0").equals("0");
        tvTitle.setText(data.getTitle());
        tvOrderTime.setText(data.getCreatetime());
        tvNorms.setText(!TextUtils.isEmpty(data.getService_term())?data.getService_term():"");
        tvPrice.setText(data.getPay_amount());
        GlideUtils.toImg(data.getCover(),rivImg,R.mipmap.def_pic_icon);
        tvOrderId.setText(data.getOrder_id());
        // Only methods flagged 1 are offered, in the fixed order Alipay, WeChat, wallet; with
        // alipay 0, weixin 1 and wallet 1 the list becomes [weixin, wallet].
        if (data.getPay_type()!=null){
            if (data.getPay_type().getAlipay()==1) {
                payTypeList.add(new PayType(R.mipmap.zfb_icon, "支付宝支付", "alipay"));
            }
            if (data.getPay_type().getWeixin()==1) {
                payTypeList.add(new PayType(R.mipmap.wx2_icon, "微信支付", "weixin"));
            }
            if (data.getPay_type().getWallet()==1) {
                    payTypeList.add(new PayType(R.mipmap.qb_icon, "钱包支付", "wallet"));
            }
        }

        // Two methods per row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setHasFixedSize(true);
        if (mIsZeropay){//隐藏支付方式
            mRecycler.setVisibility(View.GONE);
            tvTypeStr.setVisibility(View.GONE);
        }else {
            PayTypeAdapter mAdapter = new PayTypeAdapter(payTypeList);
            mRecycler.setAdapter(mAdapter);
            // The first listed method is preselected, so in the example above payType starts as
            // "weixin" without a tap. An empty list leaves payType empty, and the click handler
            // then asks the user to choose.
            if (!Utils.isNullOrEmpty(mAdapter.getData())) {
                mAdapter.setCheckPayType(0);
                payType = mAdapter.getData().get(0).getPatType();
            }
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a method moves the check mark and updates the code that onClick will
                    // send.
                    mAdapter.setCheckPayType(position);
                    payType = mAdapter.getData().get(position).getPatType();
                }
            });
        }
    }
}
