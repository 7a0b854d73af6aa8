/*
 * Drives one screen that either withdraws wallet money or recharges the wallet, chosen by mFlag,
 * where 0 means withdrawal and 1 means recharge. bindView sets the texts for the mode and asks the
 * presenter for withdraw info and, in withdrawal mode, for the enabled payout methods. The
 * presenter answers through getWithdrawInfoSuccess, onSysConfig, onWithdraw and payMent. The
 * amount field is limited to two decimals by lengthFilter, and in withdrawal mode a watcher caps
 * it at the stored wallet balance. The submit button checks the input, then either shows a
 * password popup and withdraws, or requests an order and launches Alipay or WeChat Pay with the
 * reply.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.OrderIdBean;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.UnifiedBean;
import com.quavifen.dianshangsjianghu.bean.WithdrawInfoBean;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.PayResultActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.BindZfbActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.WalletBtContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.WalletBtPresenter;
import com.quavifen.dianshangsjianghu.util.DisplayUtil;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.pay.AliPayReq;
import com.quavifen.dianshangsjianghu.util.pay.PayAPI;
import com.quavifen.dianshangsjianghu.util.pay.WeChatPayReq;
import com.quavifen.dianshangsjianghu.widget.popupwindow.PayPwdPopupView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;

/**
 * View side of WalletBtContract, and also the click handler the binding attaches to the two method
 * rows and the submit button.
 */
public class WalletBtActivity extends BaseActivity<WalletBtPresenter> implements WalletBtContract.View, View.OnClickListener {
    @BindView(R.id.tv_wallet_bt_top_tip)
    TextView tvTopTip;
    @BindView(R.id.ed_wallet_bt_money)
    EditText edMoney;
    @BindView(R.id.lin_wallet_bt_withdrawable_moeny)
    LinearLayout linWithdrawableMoney;
    @BindView(R.id.tvwallet_bt_tip1)
    TextView tvTip1;
    @BindView(R.id.tvwallet_bt_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_wallet_bt_type)
    TextView tvType;
    @BindView(R.id.tv_wallet_bt_check_zfb_str)
    TextView tvZfb;
    @BindView(R.id.tv_wallet_bt_check_wx_str)
    TextView tvWX;
    @BindView(R.id.rb_wallet_bt_check_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_wallet_bt_check_wx)
    RadioButton rbWx;
    @BindView(R.id.lin_wallet_bt_check_zfb)
    LinearLayout linCheckZfb;
    @BindView(R.id.lin_wallet_bt_check_wx)
    LinearLayout linCheckWx;
    @BindView(R.id.tv_wallet_bt)
    TextView tvBt;
    @BindView(R.id.tv_wallet_bt_withdrawable_moeny)
    TextView tvWalletMoeny;

    /**
     * Built from the submit button and the amount field; onSysConfig later hands it the radio
     * buttons of the enabled methods.
     */
    private ETBtnHelper etBtnHelper;
    /**
     * 0 for withdrawal and 1 for recharge; read from the "flag" extra, which defaults to 0.
     */
    private int mFlag = 0;
    private OrderIdBean orderIdBean;
    /**
     * Method code picked at submit time: "1" or "2" when withdrawing, "alipay" or "weixin" when
     * recharging. It keeps its value after a submit, and empty means no method has been chosen
     * yet.
     */
    private String payType = "";

    @Override
    protected void bindView() {

        etBtnHelper = new ETBtnHelper(tvBt, new TextView[]{edMoney});
        etBtnHelper.setmDefStyle(1);
        String mainTitle = getString(R.string.withdrawal_str);
        String topTip = getString(R.string.withdrawal_money_str);
        String editTip = getString(R.string.withdrawal_money_hint_str);
        String chooseTip = getString(R.string.withdrawal_type_str);
        String checkZfb = getString(R.string.withdrawal_zfb_str);
        String checkWX = getString(R.string.withdrawal_wx_str);
        tvBt.setText("提现");
        if (mFlag == 1) {
            mainTitle = getString(R.string.recharge_str);
            topTip = getString(R.string.recharge_money_str);
            editTip = getString(R.string.recharge_money_hint_str);
            linWithdrawableMoney.setVisibility(View.GONE);
            chooseTip = getString(R.string.recharge_type_str);
            checkZfb = getString(R.string.recharge_zfb_str);
            checkWX = getString(R.string.recharge_wx_str);
            tvBt.setText("充值");
            tvTip1.setVisibility(View.GONE);
            tvTip2.setVisibility(View.GONE);
            // Recharge asks for info type "2"; getWithdrawInfoSuccess then skips the balance and
            // only sets the rule text.
            mPresenter.getWithdrawInfo("2");
        } else {
            // INVISIBLE keeps the rows' space in the layout while hiding them until onSysConfig
            // shows the enabled ones.
            linCheckWx.setVisibility(View.INVISIBLE);
            linCheckZfb.setVisibility(View.INVISIBLE);
            mPresenter.sysConfig();
            // Placeholder balance until getWithdrawInfoSuccess fills in the real amount.
            tvWalletMoeny.setText("0.00");
            mPresenter.getWithdrawInfo("1");
        }
        setTitle(mainTitle);
        tvTopTip.setText(topTip);
        edMoney.setHint(editTip);
        // Both tips start empty here and are refilled when the withdraw info arrives.
        tvTip1.setText("");
        tvTip2.setText("");
        tvType.setText(chooseTip);
        tvZfb.setText(checkZfb);
        tvWX.setText(checkWX);

        edMoney.addTextChangedListener(new TextWatcher() {
            boolean hint;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the hint in the small normal face, while any entered text
                // switches to the larger bold face.
                if (s.length() == 0) {
                    hint = true;
                    edMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.px2sp(getResources().getDimension(R.dimen.sp_14)));
                    edMoney.getPaint().setFakeBoldText(false);
                } else {
                    hint = false;
                    edMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.px2sp(getResources().getDimension(R.dimen.sp_24)));
                    edMoney.getPaint().setFakeBoldText(true);
                }
                // Withdrawal mode only; empty text and a lone "." are skipped because parseDouble
                // would throw on them. Example: with wallet "50.00" and "60" typed, compare(50.0,
                // 60.0) is false, so the text becomes "50.00" with the cursor at the end. That
                // setText calls this method again, where 50.00 against 50.0 compares equal, so the
                // cycle stops.
                if (mFlag==0&&!TextUtils.isEmpty(UserComm.userInfo.getWallet())&&!TextUtils.isEmpty(s.toString())&&!".".equals(s.toString())){
                    double walletMoney=Double.parseDouble(UserComm.userInfo.getWallet());
                    double num=Double.parseDouble(s.toString());
                    if (!compare(BigDecimal.valueOf(walletMoney),BigDecimal.valueOf(num))){
                        edMoney.setText(UserComm.userInfo.getWallet());
                        edMoney.setSelection(edMoney.getText().length());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setFilters replaces any filters set before, so lengthFilter is the only filter left on
        // the field.
        edMoney.setFilters(new InputFilter[]{lengthFilter});
    }

    /**
     * 判断两个数字的大小 value>=other 返回true
     *
     * @param value 数字
     * @param other 数字
     * @return value 不小于 other 时为 true
     */
    public boolean compare(BigDecimal value, BigDecimal other) {


        // compareTo ignores scale, so 50.0 against 50.00 counts as equal and returns true.
        // BigDecimal.valueOf(double) goes through Double.toString, so 0.1 is compared as 0.1 and
        // not as its binary expansion.
        if (value.compareTo(other) < 0) {
            //value<other
            return false;
        } else if (value.compareTo(other) == 0) {
            //value==other
            return true;
        } else if (value.compareTo(other) > 0) {
            //value>other
            return true;
        }
        return false;
    }

    //给EditText设置金额
    private InputFilter lengthFilter = new InputFilter() {
        // Judges the whole current text dest, not the cursor position. On an empty field, "."
        // becomes "0." and "0" is dropped, so the amount cannot start with a zero. A second "." is
        // refused. Once dest has two digits after the dot, every insert is refused. Example: dest
        // "12.3" plus "4" returns null, which keeps the input, giving "12.34"; then "5" returns
        // empty and is discarded.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            if (dest.length() == 0 && source.equals("0")) {
                return "";
            }
            String dValue = dest.toString();
            if (dValue.contains(".") && source.equals(".")) {
                return "";
            }
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                if (dotValue.length() == 2) {
                    return "";
                }
            }
            return null;
        }
    };


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without the "flag" extra the screen runs in withdrawal mode.
        mFlag = extras.getInt("flag", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_bt;
    }

    @Override
    protected void createPresenter() {
        // Only attaches this activity as the presenter's view; mPresenter is not created here.
        mPresenter.setView(this);
    }

    @Override
    @OnClick({R.id.lin_wallet_bt_check_zfb, R.id.lin_wallet_bt_check_wx, R.id.tv_wallet_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row click sets both radio buttons explicitly, so exactly one stays checked, and
            // swaps the blue and gray borders to match.
            case R.id.lin_wallet_bt_check_zfb:
                rbWx.setChecked(false);
                rbZfb.setChecked(true);
                linCheckZfb.setBackgroundResource(R.drawable.shape_blue_4_stro);
                linCheckWx.setBackgroundResource(R.drawable.shape_gray_4_stro);
                break;
            case R.id.lin_wallet_bt_check_wx:
                rbWx.setChecked(true);
                rbZfb.setChecked(false);
                linCheckZfb.setBackgroundResource(R.drawable.shape_gray_4_stro);
                linCheckWx.setBackgroundResource(R.drawable.shape_blue_4_stro);
                break;
            case R.id.tv_wallet_bt:
                // The raw text becomes the amount sent to the presenter; lengthFilter has already
                // limited it to two decimals.
                String str = edMoney.getText().toString();
                if (mFlag == 0) {//提现
                    if (rbZfb.isChecked()) {
                        payType = "1";
                    } else if (rbWx.isChecked()) {
                        payType = "2";
                    }
                    // A lone "." is refused here as well, because parseDouble below would throw on
                    // it.
                    if (TextUtils.isEmpty(str) || ".".equals(str)) {
                        ToastUtil.showShort("请输入提现金额");
                        return;
                    }
                    if (TextUtils.isEmpty(payType)) {
                        ToastUtil.showShort("请选择提现方式");
                        return;
                    }
                    // The balance is checked again at submit, because the watcher only caps the
                    // amount while the text is changing.
                    double walletMoney=Double.parseDouble(UserComm.userInfo.getWallet());
                    double num=Double.parseDouble(str);
                    if (!compare(BigDecimal.valueOf(walletMoney),BigDecimal.valueOf(num))){
                        ToastUtil.showShort("提现金额不能比余额大！");
                        return;
                    }
                    // The popup cannot be closed with back or by touching outside it, and the
                    // withdrawal request is sent only from its callback, together with the entered
                    // password.
                    new XPopup.Builder(this)
                            .moveUpToKeyboard(false)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new PayPwdPopupView(this, new PayPwdPopupView.CallBack() {
                                @Override
                                public void onCallBack(String pwd) {
                                    mPresenter.withdraw(str, payType, pwd);
                                }
                            }))
                            .show();


                } else {//充值
                    if (rbZfb.isChecked()) {
                        payType = "alipay";
                    } else if (rbWx.isChecked()) {
                        payType = "weixin";
                    }
                    // Recharge only checks for empty text; no balance limit applies here.
                    if (TextUtils.isEmpty(str)) {
                        ToastUtil.showShort("请输入充值金额");
                        return;
                    }
                    if (TextUtils.isEmpty(payType)) {
                        ToastUtil.showShort("请选择支付方式");
                        return;
                    }
                    // The presenter's reply to this request arrives in payMent together with the
                    // pay type.
                    mPresenter.unified("3", str, payType);
                }

                break;
        }
    }

    /**
     * Hands the server's order data to the SDK that matches pay_type, and does nothing for any
     * other value. On success, either SDK shows a toast, closes the screen and posts
     * RefreshEvent(2, null). An Alipay cancel is silent, while a WeChat cancel shows a toast.
     */
    @Override
    public void payMent(UnifiedBean info, String pay_type) {
        if (pay_type.equals("alipay")) {
            AliPayReq aliPayReq = new AliPayReq.Builder()
                    .with(this)
                    //获取到的signedOrderInfo
                    .setSignedAliPayOrderInfo(info.getAlipay().getPayment())
                    .create()
                    //设置回调监听
                    .setOnAliPayListener(new AliPayReq.OnAliPayListener() {
                        @Override
                        public void onPaySuccess(String resultInfo) {
                            ToastUtil.showShort("充值成功");
                            finish();
                            RxBus.getDefault().post(new RefreshEvent(2, null));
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
        } else if (pay_type.equals("weixin")) {
            // Every WeChat request field comes straight from info.getWeixin(); none are computed
            // on the device.
            WeChatPayReq weChatPayReq = new WeChatPayReq.Builder()
                    .with(WalletBtActivity.this)
                    .setAppId(info.getWeixin().getAppid())
                    //商户号
                    .setPartnerId(info.getWeixin().getPartnerid())
                    .setPrepayId(info.getWeixin().getPrepayid())
                    //后台生成的
                    .setNonceStr(info.getWeixin().getNoncestr())
                    //后台生成的
                    .setTimeStamp(info.getWeixin().getTimestamp())
                    //后台生成的
                    .setSign(info.getWeixin().getSign())
                    .setPackageValue(info.getWeixin().getPackage())
                    .create()
                    //设置回调监听
                    .setOnWeChatPayListener(new WeChatPayReq.OnWeChatPayListener() {
                        @Override
                        public void onPaySuccess(int successCode) {
                            ToastUtil.showShort("充值成功");
                            finish();
                            RxBus.getDefault().post(new RefreshEvent(2, null));
                        }

                        @Override
                        public void onPayCancel(int errorCode) {
                            ToastUtil.showShort("支付取消");
                        }

                        @Override
                        public void onPayFailure(int errorCode) {
                            ToastUtil.showShort("支付失败");
                        }

                    });
            PayAPI.getInstance().sendPayRequest(weChatPayReq);
        }

    }


    @Override
    public void onWithdraw(String msg) {
        // "100" opens BindZfbActivity and leaves this screen open; any other message posts the
        // refresh event and closes the screen.
        if (msg.equals("100")) {
            startActivity(BindZfbActivity.class);
        } else {
            RxBus.getDefault().post(new RefreshEvent(2, null));
            finish();
        }

    }

    @Override
    public void getWithdrawInfoSuccess(String type, WithdrawInfoBean withdrawInfoBean) {
        // Only withdrawal (type "1") has a balance to show; the rule text is set for both types
        // and defaults to empty.
        if (type.equals("1"))
            tvWalletMoeny.setText(StringUtil.isFullDef(withdrawInfoBean.getWithdraw_money(), "0.00"));
        tvTip1.setText("");
        tvTip2.setText(StringUtil.isFullDef(withdrawInfoBean.getRule(), ""));
    }

    /**
     * Each flag is 1 when that payout method is enabled. If at least one flag is 0, each method
     * whose flag is 1 has its row shown and its radio button handed to etBtnHelper. Otherwise,
     * both rows are shown only when both flags are exactly 1, and no radio button is registered.
     * Example: alipay 1 and weixin 0 shows only the Alipay row and registers rbZfb.
     */
    @Override
    public void onSysConfig(SysConfigBean sysConfigBean) {
        if (sysConfigBean == null) return;
        int withdraw_alipay = sysConfigBean.getWithdraw_alipay();
        int withdraw_weixin = sysConfigBean.getWithdraw_weixin();

        if (withdraw_alipay == 0 || withdraw_weixin == 0) {
            if (withdraw_alipay == 1) {
                linCheckZfb.setVisibility(View.VISIBLE);
                etBtnHelper.setRadioButton(rbZfb);
            }
            if (withdraw_weixin == 1) {
                linCheckWx.setVisibility(View.VISIBLE);
                etBtnHelper.setRadioButton(rbWx);
            }
        } else {
            if (withdraw_alipay == 1 && withdraw_weixin == 1) {
                linCheckZfb.setVisibility(View.VISIBLE);
                linCheckWx.setVisibility(View.VISIBLE);
            }
        }
        // With both methods disabled no row is shown, and etBtnHelper is given an empty string.
        if (withdraw_alipay == 0 && withdraw_weixin == 0) {
            etBtnHelper.setStrs("");
        }
    }

    /**
     * Turns the pay type into a display label and posts the refresh event. It then opens
     * PayResultActivity with orderIdBean's order id and the label, and closes this screen.
     */
    public void payResult(String type) {
        if (type.equals("alipay")) {
            type = "支付宝充值";
        } else if (type.equals("weixin")) {
            type = "微信充值";
        }
        Bundle bundle = new Bundle();
        RxBus.getDefault().post(new RefreshEvent(2, null));
        bundle.putString("orderId", orderIdBean.getOrder_id());
        bundle.putString("type", type);
        startActivity(PayResultActivity.class, bundle);
        finish();
    }


}
