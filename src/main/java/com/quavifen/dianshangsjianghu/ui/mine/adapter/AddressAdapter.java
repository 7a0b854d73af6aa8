/*
 * Binds each AddressBean to an item_address row, showing its title in one text view that is
 * registered as a child click target. Whether that view carries a right-hand arrow depends on
 * mFlag, which convert reads on every bind, so the host sets it with setmFlag before the rows are
 * drawn.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.AddressBean;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * Display mode read by convert; the default 0, and any value other than 2, keeps the
     * right_icon drawable.
     */
    private int mFlag;

    public AddressAdapter(List<AddressBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        TextView tv_item_address_name = helper.getView(R.id.tv_item_address_name);
        // Routes taps on the name view to the adapter's item-child click listener, so the host
        // tells the tap apart from other views by its id.
        helper.addOnClickListener(R.id.tv_item_address_name);

        String name = StringUtil.isFullDef(item.getTitle());

        tv_item_address_name.setText(name);

        // Flag 2 hides the trailing arrow icon
        if (mFlag == 2) {
            tv_item_address_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tv_item_address_name.setCompoundDrawablesWithIntrinsicBounds(null, null, App.getAppResources().getDrawable(R.mipmap.right_icon), null);
        }
    }

    public int getmFlag() {
        return mFlag;
    }

    /**
     * Does not refresh the list, so rows already on screen keep their old drawable until they are
     * bound again.
     */
    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }
}
