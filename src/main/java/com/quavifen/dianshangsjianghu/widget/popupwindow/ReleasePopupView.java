/*
 * A bottom menu with six publish options, headed by the current user's avatar and nickname. It
 * also shows a tip text and a copy action whose text comes from stored parameters. Tapping an
 * option reports its number, 1 to 6, to the optional callback and then dismisses the sheet. The
 * close icon only dismisses.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReleasePopupView extends BottomPopupView {

    /**
     * -1 means no top offset. Only the (Context, int) constructor sets it.
     */
    private int topHeight = -1;
    private Context mContext;
    private OnCallBack callBack;

    public ReleasePopupView(Context context) {
        super(context);

        this.mContext=context;
    }

    public ReleasePopupView(Context context, int topHeight) {
        super(context);
        this.topHeight=topHeight;
        this.mContext=context;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_release;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView ivClose=findViewById(R.id.iv_popw_release_close);
        RoundedImageView riv_head=findViewById(R.id.riv_popw_release_header);
        TextView tvName=findViewById(R.id.tv_popw_release_name);
        TextView tvRelease1=findViewById(R.id.tv_popw_release1);
        TextView tvRelease2=findViewById(R.id.tv_popw_release2);
        TextView tvRelease3=findViewById(R.id.tv_popw_release3);
        TextView tvRelease4=findViewById(R.id.tv_popw_release4);
        TextView tvRelease5=findViewById(R.id.tv_popw_release5);
        TextView tvRelease6=findViewById(R.id.tv_popw_release6);
        TextView tvReleaseTip=findViewById(R.id.tv_popw_release6_tip);
        TextView tvReleaseCopy=findViewById(R.id.tv_popw_release6_copy);

        // The stored "release_tip" value is read, falling back to the release_tip_str string
        // resource when none is stored.
        String release_tip= (String) SpUtils.getParam("release_tip", App.getInstance().getResources().getString(R.string.release_tip_str));

        // The value is read once when the sheet is created, and the copy button uses this
        // snapshot. It defaults to "".
        String url_str=(String) SpUtils.getParam("release_tip_url","");

        tvReleaseTip.setText(release_tip);

        // UserComm.userInfo must be non-null by the time the sheet is created, because its fields
        // are read directly.
        UserInfo userInfo= UserComm.userInfo;
        String userHead=userInfo.getAvatar();
        userHead= StringUtil.isFullDef(userHead,"");
        String userName=userInfo.getNickname();
        userName= StringUtil.isFullDef(userName);


        //头像
        GlideUtils.toImgHeader(userHead,riv_head);
        //昵称
        tvName.setText(userName);

        //复制
        tvReleaseCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text copied is the value stored as "release_tip_url", which may be "".
                StringUtil.copyStr(url_str);

                // The toast appears after every copy, with no check of the result.
                ToastUtil.showShort("复制成功!");
            }
        });


        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Option views tvRelease1 to tvRelease6 report 1 to 6 in order. The callback is optional,
        // but the sheet always dismisses.
        tvRelease1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null)
                    callBack.click(1);
                dismiss();
            }
        });

        tvRelease2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null)
                    callBack.click(2);
                dismiss();
            }
        });

        tvRelease3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null)
                    callBack.click(3);
                dismiss();
            }
        });

        tvRelease4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null)
                    callBack.click(4);
                dismiss();
            }
        });

        tvRelease5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null)
                    callBack.click(5);
                dismiss();
            }
        });

        tvRelease6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null)
                    callBack.click(6);
                dismiss();
            }
        });






    }

    /**
     * The callback may stay null, because each option checks for it.
     */
    public void setOnCallBack(OnCallBack mCallBack){
        this.callBack=mCallBack;
    }


   /**
    * type is the tapped option number, 1 to 6.
    */
   public interface OnCallBack{
       void click(int type);
   }



}
