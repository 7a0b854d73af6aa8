/*
 * Renders rows of a course catalog: each row shows a title, creation time and an icon by resource
 * type, plus either a "free" label, a lock, or nothing depending on access. Access depends on four
 * fields set through setters: bought, course type, group success and original-price purchase.
 * convert reads them on every bind, so callers set them and then refresh the list. Each row's main
 * layout is registered as a child click target.
 */
package com.quavifen.dianshangsjianghu.ui.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.FormatBean;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class CatalogAdapter extends BaseQuickAdapter<FormatBean, BaseViewHolder> {

    private boolean isBuy;
    /**
     * Course type. Only "2" (a group course) is treated specially. It must be set before a bought
     * row is bound without original-price purchase, because convert calls equals on it.
     */
    private String mType;
    private boolean isBallSuccess;
    //原价购买
    private boolean mIsOriginalPriceBuy;

    public CatalogAdapter(List<FormatBean> date) {
        super(R.layout.item_course_catalog, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormatBean item) {
        TextView tvTitle = helper.getView(R.id.tv_item_course_catalog_title);
        ImageView ivResource = helper.getView(R.id.iv_item_course_catalog_type);
        TextView tvPrice = helper.getView(R.id.tv_item_course_catalog_type2);
        TextView tvTime=helper.getView(R.id.tv_item_course_catalog_time);
        ImageView ivLock = helper.getView(R.id.iv_item_course_catalog_lock);
        RelativeLayout rel = helper.getView(R.id.rel_item_course_catalog_main);

        // Taps on the row's main layout go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.rel_item_course_catalog_main);

        //文件资源类型
        String type = StringUtil.isFullDef(item.getType(), "0");
        //标题
        String title = StringUtil.isFullDef(item.getTitle());
        //是否收费
        String isToll = StringUtil.isFullDef(item.is_toll(), "0");
        //创建时间
        String time = StringUtil.isFullDef(item.getCreatetime());

        // Not bought leads to noBuy. If bought at original price, or bought for a type other than
        // "2", the lock and price are hidden. If bought for type "2", access is open only after
        // isBallSuccess is true; before that the row looks as if not bought.
        if (!isBuy()) {
            noBuy(isToll,tvPrice,ivLock);
        } else {//已购买
            if(ismIsOriginalPriceBuy()){//是否原价购买
                ivLock.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
            }else {
                //资源为拼团
                if (getmType().equals("2")) {
                    if (!isBallSuccess()) {//未拼团成功
                        //拼团成功后开放，则跟未购买一致
                        noBuy(isToll,tvPrice,ivLock);
                    } else {
                        ivLock.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.GONE);
                    }
                }else {
                    ivLock.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                }
            }
        }

        //根据 资源类型进行判断 0：资料 1：视频
        if (type.equals("0")) {
            // Type "0" gets the file icon. "1" and every other value get the video icon.
            ivResource.setBackgroundResource(R.mipmap.file_icon);
        } else if (type.equals("1")) {
            ivResource.setBackgroundResource(R.mipmap.video2_icon);
        }else {
            ivResource.setBackgroundResource(R.mipmap.video2_icon);
        }

        tvTitle.setText(title);
        tvTime.setText(time);
    }

    /**
     * Shows the row as not bought. isToll "0" means free: no lock, and a visible "free" label. Any
     * other value, for example "1", shows the lock and clears and hides the label.
     */
    private void noBuy(String isToll,TextView tvPrice,ImageView ivLock){
        if (isToll.equals("0")) {
            ivLock.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(App.getAppResources().getString(R.string.free_str));
        } else {//收费
            ivLock.setVisibility(View.VISIBLE);
            tvPrice.setText("");
            tvPrice.setVisibility(View.GONE);
        }
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public boolean isBallSuccess() {
        return isBallSuccess;
    }

    public void setBallSuccess(boolean ballSuccess) {
        isBallSuccess = ballSuccess;
    }

    public boolean ismIsOriginalPriceBuy() {
        return mIsOriginalPriceBuy;
    }

    public void setmIsOriginalPriceBuy(boolean mIsOriginalPriceBuy) {
        this.mIsOriginalPriceBuy = mIsOriginalPriceBuy;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }
}
