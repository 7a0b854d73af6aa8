/*
 * Six-digit payment password entry on a custom number keyboard. Each digit key appends to the
 * entered string and shows "*" in the next of six slots. Delete clears the last slot. Confirm
 * works only with exactly six digits: it passes the password to the callback and dismisses. After
 * every key the adapter flag is set true only when six digits are present.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.LogUtils;
import com.quavifen.dingdanbao.widget.numKeyboard.view.NumberKeyboardAdapter;
import com.quavifen.dingdanbao.widget.numKeyboard.view.NumberKeyboardView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:输入支付密码
 */
public class PayPwdPopupView extends BottomPopupView {

  /**
   * Six display slots. Slot i shows the i-th entered digit.
   */
  private TextView[] mTvPass;
  private NumberKeyboardView numberKeyboard;
  private NumberKeyboardAdapter mAdapter;
  private LinearLayout ll_close;
  /**
   * Digits entered so far, from 0 to 6 characters. Its length is also the index of the next empty
   * slot.
   */
  private String strPass="";
  private Context mContext;
  /**
   * onCreate replaces this with the keyboard's key list, and each digit is read from an entry's
   * "name" value.
   */
  private List<Map<String, String>> valueList = new ArrayList<>();
  CallBack callBack;

  public PayPwdPopupView(Context context,CallBack callBack) {
    super(context);
    this.mContext=context;
    this.callBack=callBack;


  }



  @Override
  protected void onCreate() {
    super.onCreate();
    ll_close=findViewById(R.id.ll_close);
    numberKeyboard=findViewById(R.id.numberKeyboard);
    mTvPass=new TextView[6];
    mTvPass[0]= findViewById(R.id.tv_pass1);
    mTvPass[1]= findViewById(R.id.tv_pass2);
    mTvPass[2]= findViewById(R.id.tv_pass3);
    mTvPass[3]= findViewById(R.id.tv_pass4);
    mTvPass[4]= findViewById(R.id.tv_pass5);
    mTvPass[5]= findViewById(R.id.tv_pass6);
    valueList = numberKeyboard.getKeyValueList();
    mAdapter = numberKeyboard.getAdapter();
    // The flag starts false because no digits have been entered yet.
    mAdapter.setFlag(false);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view,int position) {
            // Position 9 is delete. For example, "123" clears mTvPass[2] and becomes "12". Delete
            // on an empty string does nothing.
            if (position==9){ //点击删除
              if (strPass.length()>0){
                mTvPass[strPass.length()-1].setText("");
                strPass=strPass.substring(0, strPass.length()-1);
              }
            }else if (position==11){//确定
              // Confirm is ignored until six digits exist. callBack is not null-checked, so a
              // callback must come from the constructor or setCallBack.
              if (strPass.length()==6){
                callBack.onCallBack(strPass);
                dismiss();
              }
            }else {
              // Every other position is a digit key. Presses after the sixth digit are dropped.
              if (strPass.length()>=6) return;
              strPass=strPass+valueList.get(position).get("name");
              // The slot index is the new length minus one. For example, going from 2 to 3 digits
              // marks mTvPass[2].
              mTvPass[strPass.length()-1].setText("*");
            }
        LogUtils.logd("密码长度："+strPass.length());

        // This runs after every key, including delete, so the flag always follows the current
        // digit count.
        if (strPass.length()==6){
          mAdapter.setFlag(true);
        }else {
          mAdapter.setFlag(false);
        }
      }
    });

    ll_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });


  }

  @Override
  protected int getMaxHeight() {
    return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
  }

  public void setCallBack(CallBack callBack){
    this.callBack=callBack;
  }


  public interface CallBack{
    void onCallBack(String pwd);
  }
  @Override
  protected int getImplLayoutId() {
    return R.layout.popupview_pay_pwd;
  }
}
