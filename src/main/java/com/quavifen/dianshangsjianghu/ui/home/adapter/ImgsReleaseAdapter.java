/*
 * Binds PostImgBean images for a post into the item_img layout, which holds five image slots, each
 * in its own RelativeLayout with a delete button. The adapter-wide mFlag, not the item, chooses
 * which single slot is shown, so every row uses the same slot. The flag must be set through
 * setmFlag before rows bind; a later change only shows once rows rebind. Only the visible slot's
 * delete button gets a click listener, while the cover label gets one in every row.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

/*
 *  @描述：    发布图片
 */
public class ImgsReleaseAdapter extends BaseQuickAdapter<PostImgBean, BaseViewHolder> {

    /**
     * Slot selector: 1 and 5 both pick the first slot, 2, 3 and 4 pick the matching slot, and 6
     * picks the fifth. The default 0, or any other value, leaves the slots' visibility as the
     * layout or a previous bind left it.
     */
    private int mFlag; // 决定显示哪一种图片布局

    public ImgsReleaseAdapter(List<PostImgBean> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostImgBean item) {
        RelativeLayout relImg1 = helper.getView(R.id.rel_item_img1);
        RelativeLayout relImg2 = helper.getView(R.id.rel_item_img2);
        RelativeLayout relImg3 = helper.getView(R.id.rel_item_img3);
        RelativeLayout relImg4 = helper.getView(R.id.rel_item_img4);
        RelativeLayout relImg5 = helper.getView(R.id.rel_item_img5);
        ImageView ivImg1 = helper.getView(R.id.iv_item_img1);
        ImageView ivImg1Del = helper.getView(R.id.iv_item_img_del1);
        ImageView ivImg2 = helper.getView(R.id.iv_item_img2);
        ImageView ivImg2Del = helper.getView(R.id.iv_item_img_del2);
        ImageView ivImg3 = helper.getView(R.id.iv_item_img3);
        ImageView ivImg3Del = helper.getView(R.id.iv_item_img_del3);
        ImageView ivImg4 = helper.getView(R.id.iv_item_img4);
        ImageView ivImg4Del = helper.getView(R.id.iv_item_img_del4);
        ImageView ivImg5 = helper.getView(R.id.iv_item_img5);
        ImageView ivImg5Del = helper.getView(R.id.iv_item_img_del5);
        TextView tvCover = helper.getView(R.id.tv_item_img_cover);
        helper.addOnClickListener(R.id.tv_item_img_cover);

        // url wins over image_url. Both are checked in order, and the later non-empty one
        // overwrites img. For example, image_url "a" and url "b" gives "b"; with both empty, img
        // stays empty.
        String img = "";
        if (!StringUtil.isNullOrEmpty(item.getImage_url()))
            img = StringUtil.isFullDef(item.getImage_url(), "");
        if (!StringUtil.isNullOrEmpty(item.getUrl()))
            img = StringUtil.isFullDef(item.getUrl(), "");

        // Each branch hides the other four slots as well as showing its own, because a recycled
        // row may have shown a different slot when mFlag differed.
        if (getmFlag() == 1 || getmFlag() == 5) {
            relImg1.setVisibility(View.VISIBLE);
            relImg2.setVisibility(View.GONE);
            relImg3.setVisibility(View.GONE);
            relImg4.setVisibility(View.GONE);
            relImg5.setVisibility(View.GONE);
            // Only the shown slot's delete icon is registered, so a child-click callback comes
            // from that icon's id alone.
            helper.addOnClickListener(R.id.iv_item_img_del1);
            GlideUtils.toImg(img, ivImg1);

        } else if (getmFlag() == 2) {

            relImg1.setVisibility(View.GONE);
            relImg2.setVisibility(View.VISIBLE);
            relImg3.setVisibility(View.GONE);
            relImg4.setVisibility(View.GONE);
            relImg5.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_item_img_del2);
            GlideUtils.toImg(img, ivImg2);
        } else if (getmFlag() == 3) {

            relImg1.setVisibility(View.GONE);
            relImg2.setVisibility(View.GONE);
            relImg3.setVisibility(View.VISIBLE);
            relImg4.setVisibility(View.GONE);
            relImg5.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_item_img_del3);
            GlideUtils.toImg(img, ivImg3);
        } else if (getmFlag() == 4) {

            relImg1.setVisibility(View.GONE);
            relImg2.setVisibility(View.GONE);
            relImg3.setVisibility(View.GONE);
            relImg4.setVisibility(View.VISIBLE);
            relImg5.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_item_img_del4);
            GlideUtils.toImg(img, ivImg4);
        } else if (getmFlag() == 6) {

            relImg1.setVisibility(View.GONE);
            relImg2.setVisibility(View.GONE);
            relImg3.setVisibility(View.GONE);
            relImg4.setVisibility(View.GONE);
            relImg5.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_item_img_del5);
            GlideUtils.toImg(img, ivImg5);
        }
    }


    public int getmFlag() {
        return mFlag;
    }

    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }
}
