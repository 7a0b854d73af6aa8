/*
 * Binds each ProblemReply answer into the shared item_home_currency card, a layout that holds
 * views for many kinds of card. convert first hides every optional section, then shows only what
 * an answer uses: the user row with avatar, auth icon and follow button, the text title, one image
 * or a grid of images, and the share, comment and like counts. Two or more images go to a nested
 * RecyclerView run by an ImgsAdapter, which is built on the first bind of a view holder and
 * refilled on later binds. Tapping a grid image turns the bound reply's images into Uris and opens
 * the viewer held in iwHelper, so setIwHelper must be called first. Child views registered with
 * addOnClickListener report taps to the item child click listener that the owner sets on this
 * adapter.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.ProblemReply;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailAdapter extends BaseQuickAdapter<ProblemReply, BaseViewHolder> {


    /**
     * Image viewer shared by every row; it stays null until setIwHelper is called, and grid taps
     * check for null before using it.
     */
    private ImageWatcherHelper iwHelper;

    /**
     * Every row inflates the single item_home_currency layout; data is the backing list kept by
     * BaseQuickAdapter.
     */
    public AnswerDetailAdapter(List<ProblemReply> data) {
        super(R.layout.item_home_currency, data);
    }

    /**
     * Runs on every bind, including when a recycled holder is reused for another reply, so each
     * optional view is reset before anything is shown again.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProblemReply item) {
        LinearLayout linUser = helper.getView(R.id.lin_home_currency_user_info);
        RoundedImageView rivHeaderImage = helper.getView(R.id.riv_item_currency_header);
        TextView tvName = helper.getView(R.id.tv_item_currency_name);
        TextView tvTime = helper.getView(R.id.tv_item_currency_time);
        TextView tvFollow = helper.getView(R.id.tv_item_currency_follow);
        ImageView ivClose = helper.getView(R.id.iv_item_currency_close);
        TextView title = helper.getView(R.id.tv_home_currency_title1);
        LinearLayout linTitle2 = helper.getView(R.id.lin_home_currency_title2);
        TextView tvTitle2 = helper.getView(R.id.tv_home_currency_title2);
        RoundedImageView rivTitlePic = helper.getView(R.id.riv_home_currency_pic_title);
        RoundedImageView rivWidePic = helper.getView(R.id.riv_home_currency_pic_wide);
        LinearLayout linPics = helper.getView(R.id.lin_home_currency_pics);
        ImageView rivSmallVideo = helper.getView(R.id.riv_home_currency_samll_video);
        RecyclerView recyclerView = helper.getView(R.id.rec_home_currency_pics);
        View viewPics = helper.getView(R.id.view_home_currency_pics);
        RelativeLayout relLongPic = helper.getView(R.id.rel_home_currency_pic_long);
        RoundedImageView rivLongPic = helper.getView(R.id.riv_home_currency_pic_long);
        RoundedImageView rivMatchPic = helper.getView(R.id.riv_home_currency_pic_match);
        RoundedImageView rivVideo = helper.getView(R.id.riv_item_currency_video);
        LinearLayout linNum = helper.getView(R.id.lin_item_currency_info_num);
        TextView tvShareNum = helper.getView(R.id.tv_item_currency_share_num);
        TextView tvCommentNum = helper.getView(R.id.tv_item_currency_comment_num);
        TextView tvLikeNum = helper.getView(R.id.tv_item_currency_like_num);
        LinearLayout linAdvert = helper.getView(R.id.lin_item_currency_advert);
        ImageView ivClose2 = helper.getView(R.id.iv_item_currency_close2);
        LinearLayout linInfo = helper.getView(R.id.lin_item_currency_info);
        TextView tvInfoName = helper.getView(R.id.tv_item_currency_info_name);
        TextView tvInfoTop = helper.getView(R.id.tv_item_currency_info_top);
        TextView tvInfoCommentNum = helper.getView(R.id.tv_item_currency_info_comment_num);
        TextView tvInfoTime = helper.getView(R.id.tv_item_currency_info_time);
        ImageView ivClose3 = helper.getView(R.id.iv_item_currency_close3);
        LinearLayout linMain = helper.getView(R.id.lin_home_currency_main);
        RelativeLayout relVideo = helper.getView(R.id.rel_item_video);
        TextView tvDuration = helper.getView(R.id.tv_item_home_video_times);
        ImageView ivVip = helper.getView(R.id.iv_auth);
        // The auth icon is chosen from is_auth, passed through isFullDef so a missing value still
        // reaches SetAuthIcon as a string.
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), ivVip);
        View view2 = helper.getView(R.id.view_item_home_one);
        View view3 = helper.getView(R.id.view_item_home_two);

        // These ids send taps to the adapter's OnItemChildClickListener with the tapped view and
        // the row position; the owner tells them apart by view id.
        helper.addOnClickListener(R.id.iv_item_currency_close);
        helper.addOnClickListener(R.id.iv_item_currency_close2);
        helper.addOnClickListener(R.id.iv_item_currency_close3);
        helper.addOnClickListener(R.id.riv_home_currency_pic_match);
        helper.addOnClickListener(R.id.riv_home_currency_pic_wide);
        helper.addOnClickListener(R.id.riv_home_currency_pic_title);
        helper.addOnClickListener(R.id.rel_home_currency_pic_long);
        helper.addOnClickListener(R.id.tv_item_currency_share_num);
        helper.addOnClickListener(R.id.lin_item_currency_comment_num);
        helper.addOnClickListener(R.id.lin_item_currency_like_num);
        helper.addOnClickListener(R.id.lin_home_currency_main);
        helper.addOnClickListener(R.id.tv_item_currency_follow);
        helper.addOnClickListener(R.id.tv_item_currency_like_num);
        helper.addOnClickListener(R.id.riv_item_currency_video);
        helper.addOnClickListener(R.id.riv_item_currency_header);

        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.addOnClickListener(view.getId());
            }
        });


        // Every optional section starts hidden, otherwise a recycled card would keep sections
        // shown for the reply bound to it before.
        linUser.setVisibility(View.GONE);//用户信息
        title.setVisibility(View.GONE);//标题1
        linTitle2.setVisibility(View.GONE);//标题2
        rivWidePic.setVisibility(View.GONE);//宽图
        linPics.setVisibility(View.GONE);//多图
        relLongPic.setVisibility(View.GONE);//长图
        rivMatchPic.setVisibility(View.GONE);//匹配图
        rivVideo.setVisibility(View.GONE);//视频
        linNum.setVisibility(View.GONE);//行为数据
        linAdvert.setVisibility(View.GONE);//广告
        linInfo.setVisibility(View.GONE);//头条
        relVideo.setVisibility(View.GONE);
        ivClose3.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivClose2.setVisibility(View.GONE);
        tvFollow.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        rivSmallVideo.setVisibility(View.GONE);


        String str = StringUtil.isFullDef(item.getContent());
        // Missing counts default to "0", which the code further down turns into a label such as
        // the comment text instead of a number.
        String shareNum = StringUtil.isFullDef(item.getShare_num(), "0");
        String likeNum = StringUtil.isFullDef(item.getLike_num(), "0");
        String commentNum = StringUtil.isFullDef(item.getComment_num(), "0");
        String name = StringUtil.isFullDef(item.getNickname());
        String time = StringUtil.isFullDef(item.getCreatetime());
        int position = helper.getAdapterPosition();
        // A missing like flag defaults to "0"; any other value, for example "1", counts as liked
        // and selects like2_icon.
        final String[] isLike = {StringUtil.isFullDef(item.is_like(), "0")};
        String str_img = StringUtil.isFullDef(item.getAvatar(), "");
        GlideUtils.toImg(str_img, rivHeaderImage, R.mipmap.def_icon);

        // These two divider settings are reversed further down, so the card ends with view2 shown
        // and view3 hidden.
        view3.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);

        List<Imgs> mImgList = new ArrayList<>();
        /**
         * 点赞
         */
        boolean b = isLike[0].equals("0");
        boolean isLiked = !b;

        /**
         * 跳转用户信息
         */
        String id = StringUtil.isFullDef(item.getMember_id(), "-1");
        rivHeaderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!id.equals("-1") && !id.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                }
            }
        });

        /**
         * 设置图片集合数据
         */
        if (item.getImg_list() != null && item.getImg_list().size() > 0) {
            // Copying into a fresh list lets the code below treat a null image list the same as an
            // empty one.
            mImgList.addAll(item.getImg_list());
        }

        /**
         * 关注状态
         */
        if (App.getInstance().isLogin()) {
            tvFollow.setVisibility(View.VISIBLE);
            String isFollow = StringUtil.isFullDef(item.is_attention(), "0");
            // "1" shows the followed state and "2" the mutual one. Any other value, including a
            // missing one (defaulted to "0"), shows the blue follow button.
            if (isFollow.equals("1")) {
                tvFollow.setBackground(null);
                tvFollow.setText(App.getAppResources().getString(R.string.already_follow_str));
                tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
            } else if (isFollow.equals("2")) {
                tvFollow.setBackground(null);
                tvFollow.setText(App.getAppResources().getString(R.string.already_follow2_str));
                tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
            } else {
                tvFollow.setBackgroundResource(R.drawable.shape_blue_4_stro);
                tvFollow.setText(App.getAppResources().getString(R.string.follow_str));
                tvFollow.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));

            }
        } else {
            tvFollow.setVisibility(View.GONE);
        }


        /**
         * 自己的回答不显示关注
         */
        if (UserComm.userInfo != null) {
            if (id.equals(UserComm.userInfo.getMember_id())) {
                tvFollow.setVisibility(View.GONE);

            } else {
                tvFollow.setVisibility(View.VISIBLE);


            }
        }
        /**
         * 设置赞图标
         */
        if (isLiked) {
            Drawable drawable = App.getAppResources().getDrawable(R.mipmap.like2_icon);
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        } else {
            Drawable drawable = App.getAppResources().getDrawable(R.mipmap.like_icon);
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        }

        // The answer's content is always shown as the title; missing content is shown as whatever
        // isFullDef returns.
        title.setVisibility(View.VISIBLE);
        title.setText(str);

        /**
         *  一个、多个。
         */
        if (mImgList.size() == 1) {//一个 匹配图
            String urls = StringUtil.isFullDef(mImgList.get(0).getS_url(), "");
            rivMatchPic.setVisibility(View.VISIBLE);
            GlideUtils.toImg(urls, rivMatchPic, R.mipmap.def_pic2_icon);
        } else {
            /**
             * 多图
             */
            linPics.setVisibility(View.VISIBLE);
            if (mImgList.size() > 0) {
                initImgAdapter(mImgList.size(), mImgList, recyclerView, viewPics, helper);
            } else {
                linPics.setVisibility(View.GONE);
            }

        }

        tvInfoTop.setVisibility(View.GONE);
        tvInfoTime.setVisibility(View.VISIBLE);

        // The user row and the counts row are turned on here for every answer, after the image
        // sections are settled.
        view3.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
        linUser.setVisibility(View.VISIBLE);
        linNum.setVisibility(View.VISIBLE);
        tvName.setText(name);
        // Only the exact string "0" turns a count into its label; for example a share count of
        // "12" is shown as 12, and a missing one as the forward text.
        if (shareNum.equals("0")) {
            tvShareNum.setText(mContext.getString(R.string.forward_str));
        } else {
            tvShareNum.setText(shareNum);
        }
        if (commentNum.equals("0")) {
            tvCommentNum.setText(mContext.getString(R.string.comment_str));
        } else {
            tvCommentNum.setText(commentNum);
        }
        if (likeNum.equals("0")) {
            tvLikeNum.setText(mContext.getString(R.string.like_str));
        } else {
            tvLikeNum.setText(likeNum);
        }
        tvInfoName.setText(name);
        // The number is joined straight to the label text, so a count of 5 reads as 5 followed by
        // the comment label.
        tvInfoCommentNum.setText(commentNum + mContext.getString(R.string.comment_str));
        tvInfoTime.setText(time);
        tvTime.setText(time);
        // The time under the name is hidden when it is empty, so an empty field takes no space in
        // the row.
        if (StringUtil.isNullOrEmpty(time)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
        }

        // Touches on the grid are passed to linMain.onTouchEvent and its result is returned; when
        // that result is true, the grid's own onTouchEvent does not run and the card's main area
        // handles the gesture.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return linMain.onTouchEvent(event);

            }
        });

    }


    /**
     * RecyclerView 图片九宫数-----------------
     */
    private void initImgAdapter(int count, List<Imgs> mImgList, RecyclerView recyclerImg, View view_line, BaseViewHolder helper) {

        // The first bind of a holder creates and sets up the adapter, and later binds only swap
        // its data. The layout manager is set on both paths because a reused holder may now show a
        // different number of images.
        if (recyclerImg.getAdapter() == null) {
            recyclerImg.setHasFixedSize(true);
            recyclerImg.setNestedScrollingEnabled(false);
            if (count == 4) {
                view_line.setVisibility(View.VISIBLE);
                recyclerImg.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                view_line.setVisibility(View.GONE);
                recyclerImg.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            ImgsAdapter adapter = new ImgsAdapter(mImgList);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {

                    // The listener is made once per holder, so it reads the holder's current
                    // position when tapped to reach the reply bound now, not the list it was made
                    // with.
                    final int pos = helper.getAdapterPosition();

                    List<Imgs> imgs = getItem(pos).getImg_list();
                    final List<Uri> mImgListUri;
                    mImgListUri = getmImgListUri(imgs);

                    // Only the image view itself opens the viewer. The map holds just the tapped
                    // view under its grid index, which matches the Uri at the same index in the
                    // list.
                    if (view.getId() == R.id.riv_item_pic && getIwHelper() != null) {
                        SparseArray<ImageView> imgMap = new SparseArray<>();
                        ImageView imageView = (ImageView) view;
                        imgMap.put(position, imageView);
                        getIwHelper().show(imageView, imgMap, mImgListUri);
                    }

                }
            });
            recyclerImg.setAdapter(adapter);

        } else {
            // Only this method sets an adapter on the grid, so any adapter found here was made
            // above as an ImgsAdapter.
            ImgsAdapter adapter = (ImgsAdapter) recyclerImg.getAdapter();
            if (count == 4) {
                view_line.setVisibility(View.VISIBLE);
                recyclerImg.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                view_line.setVisibility(View.GONE);
                recyclerImg.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            adapter.setNewData(mImgList);
        }

    }

    /**
     * 图片地址转为 Uri 列表
     */
    public List<Uri> getmImgListUri(List<Imgs> mImgList) {

        // Builds one Uri for each image, in list order, from its s_url, so index i in the result
        // matches grid position i; for example three images give three Uris. A null or empty list
        // gives an empty list.
        List<Uri> mImgListUri = new ArrayList<>();
        if (mImgList != null && mImgList.size() > 0) {
            for (int i = 0; i < mImgList.size(); i++) {
                String str = StringUtil.isFullDef(mImgList.get(i).getS_url());
                mImgListUri.add(Uri.parse(str));
            }

        }
        return mImgListUri;
    }

    /**
     * Returns null until setIwHelper has been called.
     */
    public ImageWatcherHelper getIwHelper() {
        return iwHelper;
    }

    /**
     * The owner sets the viewer here; until then, image taps in the grid do nothing.
     */
    public void setIwHelper(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }

}
