/*
 * Binds HomePageInfos rows into the item_video layout, filling author, title, share/comment/like
 * counts, the like icon and a cover image inside a PrepareView, and registers child view ids whose
 * taps reach the adapter's item-child click listener. The isCreate flag, set through setCreate,
 * switches each row between a viewer layout with the user bar and a creator layout with the
 * creation time, edit and delete controls and a pin RadioButton. toTop rewrites the make_top
 * markers in the data list and moves the pinned row to index 0, and convert reads those markers to
 * check the pin button when a row is bound.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.PrepareView;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<HomePageInfos, BaseViewHolder> {


    /**
     * Creator mode; convert reads it on every bind, so a change shows only on rows bound after it.
     */
    private boolean isCreate;

    public HomeVideoAdapter(List<HomePageInfos> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageInfos item) {

        RoundedImageView imgHeader = helper.getView(R.id.riv_item_video_header);

        TextView tvName = helper.getView(R.id.tv_item_video_name);

        TextView tvTime = helper.getView(R.id.tv_item_video_time);

        LinearLayout linBottom = helper.getView(R.id.lin_item_video_bottom);

        LinearLayout linUser = helper.getView(R.id.lin_item_video_user);

        TextView tvFollow = helper.getView(R.id.tv_item_video_follow);

        ImageView ivClose = helper.getView(R.id.iv_item_video_close);

        TextView tvShare = helper.getView(R.id.tv_item_video_share_num);

        TextView tvComment = helper.getView(R.id.tv_item_video_comment_num);

        TextView tvLike = helper.getView(R.id.tv_item_video_like_num);

        LinearLayout linComm = helper.getView(R.id.lin_item_video_comment_num);

        LinearLayout linLike = helper.getView(R.id.lin_item_video_like_num);

        PrepareView tiVideo = helper.getView(R.id.prepare_view);

        TextView tvTimes = helper.getView(R.id.tv_item_video_times);

        TextView tvTitle = helper.getView(R.id.tv_item_video_title);

        // These views are not handled here; their taps go to the item-child click listener, which
        // receives the tapped view and the adapter position.
        helper.addOnClickListener(R.id.prepare_view);
        helper.addOnClickListener(R.id.iv_item_video_close);
        helper.addOnClickListener(R.id.tv_item_video_follow);
        helper.addOnClickListener(R.id.tv_item_video_share_num);
        helper.addOnClickListener(R.id.lin_item_video_comment_num);
        helper.addOnClickListener(R.id.tv_item_video_like_num);
        helper.addOnClickListener(R.id.lin_item_video_main);

        // The close button and follow text are hidden in both modes.
        ivClose.setVisibility(View.GONE);

        tvFollow.setVisibility(View.GONE);

        TextView tvTopTime = helper.getView(R.id.tv_item_curr_top_time);
        LinearLayout linEdit = helper.getView(R.id.lin_item_curr_edit);

        RadioButton rbTop = helper.getView(R.id.rb_item_curr_edit_top);

        TextView tvEdu = helper.getView(R.id.tv_item_curr_edit_edit);

        TextView tvDel = helper.getView(R.id.tv_item_curr_edit_del);

        helper.addOnClickListener(R.id.tv_item_curr_edit_edit);
        helper.addOnClickListener(R.id.tv_item_curr_edit_del);
        helper.addOnClickListener(R.id.rb_item_curr_edit_top);


        ImageView ivAuth = helper.getView(R.id.iv_auth);
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), ivAuth);

        // Creator mode hides the user bar and bottom counts and shows the edit row; the pin button
        // is checked when make_top differs from "0", e.g. "1" checks it and "0" clears it.
        if (isCreate()) {
            tvTopTime.setText(StringUtil.isFullDef(item.getCreatetime(), ""));
            tvTopTime.setVisibility(View.VISIBLE);
            linUser.setVisibility(View.GONE);
            linEdit.setVisibility(View.VISIBLE);
            linBottom.setVisibility(View.GONE);
            rbTop.setChecked(!StringUtil.isFullDef(item.getMake_top(), "0").equals("0"));
        } else {
            tvTopTime.setVisibility(View.GONE);
            linEdit.setVisibility(View.GONE);
        }

        helper.getAdapterPosition();

        String title = StringUtil.isFullDef(item.getTitle());

        String imgHead = StringUtil.isFullDef(item.getAvatar(), "");

        String shareNum = StringUtil.isFullDef(item.getShare_num(), "0");

        String commentNum = StringUtil.isFullDef(item.getComment_num(), "0");

        String likeNum = StringUtil.isFullDef(item.getLike_num(), "0");

        String createTime = StringUtil.isFullDef(item.getCreatetime());

        String name = StringUtil.isFullDef(item.getNickname());

        StringUtil.isFullDef(item.getVideo_list(), "");

        // Liked when is_like differs from "0"; this picks like2_icon over like_icon below.
        boolean like = !StringUtil.isFullDef(item.is_like(), "0").equals("0");

        String imgVerUrl = "";
        String times = "";

        // Cover and duration come from the nested video info; without it both stay empty strings,
        // and the cover loader is given "".
        if (item.getVideo_list_info() != null) {

            imgVerUrl = StringUtil.isFullDef(item.getVideo_list_info().getVideo_list_cover());
            times = StringUtil.isFullDef(item.getVideo_list_info().getVideo_time());

        }

        tvTimes.setText(times);

        // The cover goes into the PrepareView's thumb child and is cropped to fill it.
        ImageView player = tiVideo.findViewById(R.id.thumb);

        GlideUtils.toImg(imgVerUrl, player);

        player.setScaleType(ImageView.ScaleType.CENTER_CROP);


        //头像加载
        GlideUtils.toImgHeader(imgHead, imgHeader);
        if (like) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);
        }

        tvName.setText(name);
        tvTime.setText(createTime);

        tvTitle.setText(title);

        tvShare.setText(shareNum);

        tvComment.setText(commentNum);

        tvLike.setText(likeNum);

    }

    /**
     * Pins the row at index type. Every make_top is first reset to "0", then the target gets "1".
     * For type 3, item 3 is marked and swapped with item 0, so the old first row, now "0", lands
     * at index 3. type 0 only marks the first row, and type -1 leaves every row unpinned. Other
     * indexes outside the list throw IndexOutOfBoundsException. Only the list changes; no notify
     * call is made here.
     */
    public void toTop(int type) {

        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setMake_top("0");
        }

        if (type != -1) {

            if (type != 0) {

                getData().get(type).setMake_top("1");

                HomePageInfos infoZd = getData().get(type);

                HomePageInfos infoNow = getData().get(0);

                getData().set(0, infoZd);

                getData().set(type, infoNow);

            } else {
                getData().get(type).setMake_top("1");
            }

        }


    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }
}
