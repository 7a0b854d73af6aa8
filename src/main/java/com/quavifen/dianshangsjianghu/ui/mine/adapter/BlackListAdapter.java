/*
 * Lists blocked users in the item_my_follow layout with avatar, nickname, an auth badge set by
 * SetAuthIcon, and a toggle button whose look depends on status. Status "1", which is also the
 * fallback, shows a filled remove button; any other value shows an outlined block button. Taps on
 * that button reach the host as child clicks. Tapping the avatar opens the member's
 * HomePageActivity through the hosting BaseActivity.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.UserListBean;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<UserListBean, BaseViewHolder> {
    public BlackListAdapter(List<UserListBean> data) {
        super(R.layout.item_my_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserListBean item) {
        RoundedImageView riv_item_my_follow_header = helper.getView(R.id.riv_item_my_follow_header);
        TextView tv_item_my_follow_name = helper.getView(R.id.tv_item_my_follow_name);
        TextView tv_item_my_follow_cancel = helper.getView(R.id.tv_item_my_follow_cancel);
        helper.addOnClickListener(R.id.tv_item_my_follow_cancel);
        ImageView iv_auth = helper.getView(R.id.iv_auth);

        String is_auth = StringUtil.isFullDef(item.is_auth());

        SetAuthIcon.setAuthIcon(is_auth, iv_auth);

        String nickname = StringUtil.isFullDef(item.getNickname());

        GlideUtils.toImg(StringUtil.isFullDef(item.getAvatar(),""), riv_item_my_follow_header, R.mipmap.def_icon);

        // Defaulting to "1" means a row with no status shows the remove button.
        String status = StringUtil.isFullDef(item.getStatus(), "1");

        // Background, text and text color are all set in both branches, so a recycled holder never
        // mixes the two styles.
        if (status.equals("1")) {
            tv_item_my_follow_cancel.setBackgroundResource(R.drawable.shape_blue_4_rec);
            tv_item_my_follow_cancel.setText(App.getAppResources().getString(R.string.remove_str));
            tv_item_my_follow_cancel.setTextColor(App.getAppResources().getColor(R.color.white));
        } else {
            tv_item_my_follow_cancel.setBackgroundResource(R.drawable.shape_blue_4_stro);
            tv_item_my_follow_cancel.setText(App.getAppResources().getString(R.string.block_str));
            tv_item_my_follow_cancel.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
        }

        tv_item_my_follow_name.setText(nickname);
        // A new listener is attached on each bind and captures this row's item, so a recycled
        // avatar always opens the member it currently shows.
        riv_item_my_follow_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = StringUtil.isFullDef(item.getMember_id(), "0");
                // Only open the home page for a valid member id
                if (!id.equals("-1") && !id.equals("0")) {
                    // The id goes under the "id" key. mContext is cast to BaseActivity, so the
                    // adapter must be hosted by a BaseActivity, or the cast throws
                    // ClassCastException.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                }
            }
        });
    }
}
