/*
 * Shows wallet log entries as a note, a creation time and a signed, coloured amount.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.WalletLog;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class MyWalletAdapter extends BaseQuickAdapter<WalletLog, BaseViewHolder> {

    public MyWalletAdapter(List<WalletLog> list)
    {
        super(R.layout.item_my_wallet, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WalletLog item)
    {
        TextView title = helper.getView(R.id.tv_item_my_wallet_title);
        TextView time = helper.getView(R.id.tv_item_my_wallet_time);
        TextView money = helper.getView(R.id.tv_item_my_wallet_money);

        // Status "1", which is also the default, is shown as money in: red text with a plus sign;
        // any other status is shown as money out in green with a minus sign. Example: amount
        // "12.50" with status "2" shows "- " followed by the currency sign and "12.50"; with no
        // amount the default "0.00" is used.
        String mStatus = StringUtil.isFullDef(item.getStatus(), "1");
        String mTime = StringUtil.isFullDef(item.getCreatetime());
        String mTitle = StringUtil.isFullDef(item.getNote());
        String mMoney = StringUtil.isFullDef(item.getAmount(), "0.00");

        if (mStatus.equals("1"))
        {
            money.setTextColor(App.getAppResources().getColor(R.color.color_F01F2A));
            money.setText("+ \uffe5" + mMoney);
        }
        else
        {
            money.setTextColor(App.getAppResources().getColor(R.color.color_2EA117));
            money.setText("- \uffe5" + mMoney);
        }

        time.setText(mTime);
        title.setText(mTitle);

    }
}
