/*
 * Lets the user choose a payment method and pay the price passed in. The presenter's sysConfig
 * result, delivered to onSuccess, decides which of Alipay, WeChat and wallet appear in a
 * two-column grid, and the first one is preselected. The confirm button calls submitPay, showing a
 * password popup first for wallet, and submitPay asks the presenter for a unified order whose
 * arguments depend on source. onPay receives that order and starts the matching SDK request
 * through PayAPI, or checks the wallet flag. Success goes to payResult. payType is the state
 * shared by selection, submission and result handling.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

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
import com.quavifen.dianshangsjianghu.bean.PayType;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.UnifiedBean;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.PayTypeAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ConfirmPayContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.ConfirmPayPresenter;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.quavifen.dianshangsjianghu.util.pay.AliPayReq;
import com.quavifen.dianshangsjianghu.util.pay.PayAPI;
import com.quavifen.dianshangsjianghu.util.pay.WeChatPayReq;
import com.quavifen.dianshangsjianghu.widget.popupwindow.PayPwdPopupView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPayActivity extends BaseActivity<ConfirmPayPresenter> implements ConfirmPayContract.View {


    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_confirm_order_bt)
    TextView tvConfirmOrderBt;
    /**
     * Filled only in onSuccess, and only appended to, never cleared.
     */
    private List<PayType> payTypeList = new ArrayList<>();
    /**
     * Empty until a method is selected, then one of "alipay", "weixin" or "wallet", the key stored
     * in the chosen PayType.
     */
    private String payType = "";
    /**
     * From mType to mIdCardz these fields carry identity details, and submitPay sends them only
     * when source is "1".
     */
    private String mType;
    private String mName;
    private String mIdNumber;
    private String mPhone;
    private String mIdCardf;
    private String mIdCardz;
    private String mPrice;
    /**
     * Selects the request shape in submitPay: "1" sends the identity fields and "2" sends aims_id.
     */
    private String source;
    private String aims_id;//对象id

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString with a default gives "" when a key is absent, so later source.equals and the
        // switch on source never meet null.
        mType = extras.getString("type", "");
        mName = extras.getString("name", "");
        mIdNumber = extras.getString("id_number", "");
        mPhone = extras.getString("phone", "");
        mIdCardz = extras.getString("id_cardz", "");
        mIdCardf = extras.getString("id_cardf", "");
        mPrice = extras.getString("price", "");
        source = extras.getString("source", "");
        aims_id = extras.getString("aims_id", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle("确认支付");
        // Strips the currency sign, so "¥99.00" shows as "99.00". An empty price leaves the text
        // view as the layout set it.
        if (!TextUtils.isEmpty(mPrice)) {
            if (mPrice.contains("¥")) {
                String price = mPrice.replace("¥", "");
                tvPayPrice.setText(price);
            } else {
                tvPayPrice.setText(mPrice);
            }
        }
        // The answer arrives in onSuccess, which builds the method grid.
        mPresenter.sysConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onSuccess(SysConfigBean rst) {
        // With no config the grid stays empty and payType stays "", so confirming only shows the
        // choose-a-method toast.
        if (rst == null) return;
        if (rst != null) {
            // Each flag equal to 1 adds one method, always in the order Alipay, WeChat, wallet.
            // For example, alipay 0, weixin 1 and wallet 1 give WeChat at position 0, and that
            // becomes the preselected method.
            if (rst.getOpen_alipay() == 1) {
                payTypeList.add(new PayType(R.mipmap.zfb_icon, "支付宝支付", "alipay"));
            }
            if (rst.getOpen_weixin() == 1) {
                payTypeList.add(new PayType(R.mipmap.wx2_icon, "微信支付", "weixin"));
            }
            if (rst.getOpen_wallet() == 1) {
                payTypeList.add(new PayType(R.mipmap.qb_icon, "钱包支付", "wallet"));
            }
        }
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setHasFixedSize(true);
        PayTypeAdapter mAdapter = new PayTypeAdapter(payTypeList);
        mRecycler.setAdapter(mAdapter);
        // Preselecting position 0 keeps payType in step with the highlighted item, so confirm
        // works without a tap.
        if (!Utils.isNullOrEmpty(mAdapter.getData())) {
            mAdapter.setCheckPayType(0);
            payType = mAdapter.getData().get(0).getPatType();
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setCheckPayType(position);
                // Keeps payType matched to the item the adapter now marks as checked.
                payType = mAdapter.getData().get(position).getPatType();
            }
        });
    }

    @Override
    public void onPay(UnifiedBean rst) {
        // Branches on payType as it is when the order arrives, so it must still match the method
        // the order was made for.
        if (payType.equals("alipay")) {
            AliPayReq aliPay = new AliPayReq.Builder()
                    .with(this)
                    .setSignedAliPayOrderInfo(rst.getAlipay().getPayment())
                    .create();
            aliPay.setOnAliPayListener(new AliPayReq.OnAliPayListener() {
                @Override
                public void onPaySuccess(String resultInfo) {
                    // finish only schedules closing, so payResult still runs after it.
                    finish();
                    payResult(payType);
                }

                @Override
                public void onPayFailure(String resultInfo) {
                    // An Alipay cancel shows nothing, while a failure shows a toast.
                    ToastUtil.showShort("支付失败");

                }

                @Override
                public void onPayCancel(String resultInfo) {

                }
            });
            PayAPI.getInstance().sendPayRequest(aliPay);
        } else if (payType.equals("weixin")) {
            WeChatPayReq weChatPay = new WeChatPayReq.Builder()
                    .with(this)
                    .setAppId(rst.getWeixin().getAppid())// 填应用AppId
                    .setPartnerId(rst.getWeixin().getPartnerid())// 填商户号
                    .setPrepayId(rst.getWeixin().getPrepayid())// 预支付交易会话ID
                    .setNonceStr(rst.getWeixin().getNoncestr())// 随机字符串
                    .setTimeStamp(rst.getWeixin().getTimestamp())// 时间戳
                    .setSign(rst.getWeixin().getSign())// 签名
                    .setPackageValue(rst.getWeixin().getPackage())// Package
                    .create();
            weChatPay.setOnWeChatPayListener(new WeChatPayReq.OnWeChatPayListener() {
                @Override
                public void onPaySuccess(int code) {
                    // Waits one second, then closes and reports success.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();

                            payResult(payType);
                        }
                    }, 1000L);
                }

                @Override
                public void onPayCancel(int code) {
                    ToastUtil.showShort("支付取消");
                }

                @Override
                public void onPayFailure(int code) {
                    ToastUtil.showShort("支付失败");
                }
            });
            //发起微信支付请求
            PayAPI.getInstance().sendPayRequest(weChatPay);
        } else if (payType.equals("wallet")) {
            // The wallet payment is settled by the order request itself, which carries the
            // password. Only a flag of "1" reports success and closes; any other value leaves the
            // screen open with no message.
            if (rst.getWallet().equals("1")) {
                payResult(payType);
                finish();
            }
        }
    }

    //支付回调
    private void payResult(String type) {
        // Shared success path for all three methods.
        ToastUtil.showShort("支付成功!");
        // Posts a RefreshEvent on the default RxBus so that subscribers elsewhere can reload.
        RxBus.getDefault().post(new RefreshEvent(2, null));
        // For the user-auth flow (source "1"), it also closes the UserAuthActivity still held in
        // its static instance, if there is one.
        if (source.equals("1") && UserAuthActivity.instanse != null) {
            UserAuthActivity.instanse.finish();
        }
    }


    @OnClick(R.id.tv_confirm_order_bt)
    public void onViewClicked() {
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.showShort("请选择支付方式");
            return;
        }
        // Wallet needs a password first. The popup cannot be closed by back or an outside touch,
        // so it only goes away through its own controls or the callback that submits.
        if (payType.equals("wallet")) {
            final PayPwdPopupView pwdPopupView = new PayPwdPopupView(this, new PayPwdPopupView.CallBack() {
                @Override
                public void onCallBack(String pwd) {
                    submitPay(pwd);
                }
            });
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(pwdPopupView)
                    .show();
        } else {
            submitPay("");
        }
    }

    //发起支付
    public void submitPay(String pwd) {
        // Any source other than "1" or "2" sends no request, so confirming does nothing.
        switch (source) {
            case "1"://用户认证
                // The user-auth order sends type, name, ID number, phone and both ID-card images,
                // with "1" in the ninth slot.
                mPresenter.unified(source, mType, mName, mIdNumber, mPhone, mIdCardz, mIdCardf, mIdCardz,
                        "1", "", "", payType, pwd);
                break;
            case "2":
                // The second flow sends only aims_id in the tenth slot, plus payType and password.
                mPresenter.unified(source, "", "", "", "", "", "", "",
                        "",aims_id, "", payType, pwd);
                break;
        }
    }
}
