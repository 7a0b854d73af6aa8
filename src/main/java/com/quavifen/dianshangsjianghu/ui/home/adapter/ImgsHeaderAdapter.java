/*
 * Binds each LikeInfoAvatar to the item_img_header layout. It loads the avatar URL into a rounded
 * view through GlideUtils, with the def_pic_icon mipmap as the extra resource, then passes the
 * item's is_auth value to SetAuthIcon for the authentication icon beside it.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.LikeInfoAvatar;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/*
 *  @描述：    头像列表适配器
 */
public class ImgsHeaderAdapter extends BaseQuickAdapter<LikeInfoAvatar, BaseViewHolder> {
    public ImgsHeaderAdapter(List<LikeInfoAvatar> data) {
        super(R.layout.item_img_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeInfoAvatar item) {
        RoundedImageView rivHeader = helper.getView(R.id.iv_item_header);
        GlideUtils.toImg(StringUtil.isFullDef(item.getAvatar(), ""), rivHeader, R.mipmap.def_pic_icon);
        // 会员是否认证
        ImageView ivAuth =  helper.getView(R.id.iv_auth);
        // Called on every bind, including for rows recycled from another member.
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()),ivAuth);
    }
}
