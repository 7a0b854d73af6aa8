/*
 * A bottom sheet that holds only a number keyboard and keeps no password state of its own. Each
 * key is forwarded to the callback: a digit value, a delete, or a confirm. The owner tracks the
 * input and can switch the adapter flag through setFlag.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.DynamicSetUpView;
import com.quavifen.dingdanbao.widget.numKeyboard.view.NumberKeyboardAdapter;
import com.quavifen.dingdanbao.widget.numKeyboard.view.NumberKeyboardView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:输入支付密码
 */
public class PayPwdPopupView2 extends BottomPopupView {

  private NumberKeyboardView numberKeyboard;
  private NumberKeyboardAdapter mAdapter;
  private Context mContext;
  private List<Map<String, String>> valueList = new ArrayList<>();
  CallBack callBack;

  public PayPwdPopupView2(Context context, CallBack callBack) {
    super(context);
    this.mContext = context;
    this.callBack = callBack;


  }


  @Override
  protected void onCreate() {
    super.onCreate();
    numberKeyboard = findViewById(R.id.number_Keyboard);

    DynamicSetUpView.DynamincHW(3, bottomPopupContainer, -1, -2);

    valueList = numberKeyboard.getKeyValueList();
    mAdapter = numberKeyboard.getAdapter();
    // The flag starts true, and the owner can change it later with setFlag.
    mAdapter.setFlag(true);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 9 is delete and position 11 is confirm. Any other position is a digit key, read
        // from the entry's "name" value.
        if (position == 9) { //点击删除
          if (callBack != null)
            callBack.onDel();
        } else if (position == 11) {//确定
          // The sheet dismisses on confirm only when a callback is set.
          if (callBack != null) {
            callBack.onCallBack();
            dismiss();
          }

        } else {
          if (callBack != null) {
            String num = valueList.get(position).get("name");
            callBack.onCallBack(num);
          }
        }
      }

    });
  }


  /**
   * Before onCreate the adapter is null, so a call made then has no effect.
   */
  public void setFlag(boolean flag) {
    if (mAdapter != null) {
      mAdapter.setFlag(flag);
    }
  }

  public void setCallBack(CallBack callBack) {
    this.callBack = callBack;
  }


  /**
   * The no-argument onCallBack means confirm. The String overload carries a single key value.
   */
  public interface CallBack {

    void onCallBack();

    void onCallBack(String pwd);

    void onDel();

  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.popupview_pay_pwd2;
  }
}
