/*
 * Lists payment methods with an icon, a name and a radio button, marking at most one row as
 * chosen.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.PayType;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {
    /**
     * Adapter position of the chosen row; -1 means none, so every row shows unchecked with a grey
     * border.
     */
    private int pos = -1;
    public PayTypeAdapter(List<PayType> list)
    {
        super(R.layout.item_pay_type, list);
    }

    /**
     * Stores the choice and rebinds all rows, which checks the new row and clears the old one; pos
     * must use the same numbering as getAdapterPosition.
     */
    public void setCheckPayType(int pos)
    {
    	this.pos = pos;
    	notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final PayType item)
    {

        ImageView img = helper.getView(R.id.iv_check);
        TextView name = helper.getView(R.id.tv_check);
        RadioButton check = helper.getView(R.id.rb_check);

        String titleStr = StringUtil.isFullDef(item.getPayName());

        name.setText(titleStr);
        // Passed as an Integer, so Glide loads it as a drawable resource id rather than as a URL.
        Glide.with(mContext).load(Integer.valueOf(item.getImg())).into(img);
        
        if(pos == -1)
        {
        	check.setChecked(false);
        	helper.setBackgroundRes(R.id.ll_check,R.drawable.shape_gray_4_stro);
        }else 
        {
        	if(pos == helper.getAdapterPosition())
            {
        		check.setChecked(true);
        		helper.setBackgroundRes(R.id.ll_check, R.drawable.shape_blue_4_stro);
            }else 
            {
            	check.setChecked(false);
            	helper.setBackgroundRes(R.id.ll_check,R.drawable.shape_gray_4_stro);
            }
        }
        

    }
}
