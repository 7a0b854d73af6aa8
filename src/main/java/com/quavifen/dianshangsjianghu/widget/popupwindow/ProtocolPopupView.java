/*
 * A centered dialog that asks the user to accept an agreement. The accept and decline buttons
 * report true or false through the callback, and tapping the agreement text calls look(). The
 * dialog never dismisses itself, so the caller decides what happens after each answer. Its width
 * is capped at 80% of the window.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.quavifen.dianshangsjianghu.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ProtocolPopupView extends CenterPopupView {
    Context context;
    Callback mCallBack;

    public ProtocolPopupView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Set this before the dialog is shown. Every click handler calls mCallBack without a null
     * check.
     */
    public void setmCallBack(Callback mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvProtocol = findViewById(R.id.tv_protocol);
        SuperButton btnOk = findViewById(R.id.btn_ok);
        SuperButton btnNo = findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here, because closing is left to the callback.
                mCallBack.callback(false);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.callback(true);
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.look();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_protocol;
    }

    @Override
    protected int getMaxWidth() {
        // For example, a 1080px-wide window gives at most 864px.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .8f);
    }

    public interface Callback {
        void callback(boolean agree);

        void look();

    }

}
