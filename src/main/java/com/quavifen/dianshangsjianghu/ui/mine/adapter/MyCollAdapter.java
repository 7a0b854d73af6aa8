/*
 * Binds a list of HomePageInfos2 rows, each drawn by one of several layouts keyed by an integer
 * type: feed posts (1–3), long video (4), course (5), service (6), question or answer (7) and job
 * or partner posts (17–21). convert first applies the adapter-wide checkbox mode. When isColl() is
 * true, it shifts the row right to expose a checkbox strip. It then fills the views for the row's
 * getTypeId() branch. toColl flips one row's own selected flag and rebinds it. toDetail opens the
 * detail screen for a type. The two initImgAdapter overloads build or refresh nested image grids,
 * whose taps open the ImageWatcherHelper supplied through setIwHelper. Navigation casts the
 * adapter's context to BaseActivity, so the adapter must be hosted by one.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.PrepareView;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ForwardInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos2;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.ui.EBService.activity.EBServiceDetailActivity;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsAdapter;
import com.quavifen.dianshangsjianghu.ui.job.activity.JobDetailActivity;
import com.quavifen.dianshangsjianghu.util.DynamicSetUpView;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.Utils;
import com.quavifen.dianshangsjianghu.widget.expantextview.ExpandableTextView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-layout adapter: the constructor registers one layout per item type, and convert then
 * branches on the item's getTypeId() to look up views by id. Each branch assumes the layout that
 * was registered for that same number. A view id missing from the layout would come back from
 * getView as null and fail on first use.
 */
public class MyCollAdapter extends BaseMultiItemQuickAdapter<HomePageInfos2, BaseViewHolder> {
    /**
     * Last known width of an ExpandableTextView, passed as the width argument to
     * updateForRecyclerView. A single field is shared by every row and by both the answer (type 7)
     * and partner (type 19) branches. It stays 0 until some bound view has been laid out.
     */
    private int etvWidth;
    /**
     * Image viewer opened when a picture in a nested grid is tapped. While it is null, those taps
     * return without doing anything.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * Adapter-wide checkbox mode, separate from each item's own isColl flag. True shifts every
     * bound row to reveal its checkbox; false resets the shift and hides the strip. It is only
     * read during binding and in the posted Runnable.
     */
    private boolean isColl;

    /**
     * Types 1–3 share one feed layout, 17 and 20 share the job-search layout, and 18 and 21 share
     * the recruit layout. That sharing is why convert checks the type again inside those layouts.
     */
    public MyCollAdapter(List<HomePageInfos2> list) {
        super(list);
        addItemType(1, R.layout.item_home_page_h);
        addItemType(2, R.layout.item_home_page_h);
        addItemType(3, R.layout.item_home_page_h);
        addItemType(4, R.layout.item_video_h);
        addItemType(5, R.layout.item_course_h);
        addItemType(6, R.layout.item_eb_service_h);
        addItemType(7, R.layout.item_home_page_answer_h);
        addItemType(17, R.layout.item_search_job_h);
        addItemType(18, R.layout.item_recruit_job_h);
        addItemType(19, R.layout.item_partner_search_h);
        addItemType(20, R.layout.item_search_job_h);
        addItemType(21, R.layout.item_recruit_job_h);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HomePageInfos2 item) {
        // Drives every branch below. A value outside the registered numbers matches none of them
        // except the last, which catches anything from 17 upward.
        int type = item.getTypeId();
        // These five views are read before branching, so every registered layout must contain
        // lin_item_coll_check, rel_item_main, view_item_coll_bottom, cb_item_coll and
        // lin_item_main.
        final LinearLayout linColl = helper.getView(R.id.lin_item_coll_check);
        RelativeLayout relMain = helper.getView(R.id.rel_item_main);
        View viewColl1 = helper.getView(R.id.view_item_coll_bottom);
        CheckBox cbColl = helper.getView(R.id.cb_item_coll);
        final LinearLayout linItemMain = helper.getView(R.id.lin_item_main);
        // Taps on the main area are reported through the library's item-child click callback set
        // by the host, not handled here.
        helper.addOnClickListener(R.id.rel_item_main);
        viewColl1.setVisibility(View.VISIBLE);
        // A freshly inflated row has not been measured yet and reports width 0. In that case a
        // Runnable posted to the strip repeats the work later on the UI thread, normally after the
        // pending layout, reading the measured width again. Example: a 60 px strip gives the main
        // content translationX 60 once the Runnable runs, instead of leaving it overlapping the
        // checkbox.
        int width = linColl.getMeasuredWidth();
        if (width == 0) {
            linColl.post(new Runnable() {
                @Override
                public void run() {
                    int width = linColl.getMeasuredWidth();
                    // isColl() is read when the Runnable runs rather than at bind time. A mode
                    // change made between binding and running is therefore honoured.
                    if (isColl()) {
                        linItemMain.setTranslationX(width);
                        cbColl.setChecked(item.isColl());
                        linColl.setVisibility(View.VISIBLE);
                    } else {
                        linItemMain.setTranslationX(0);
                        linColl.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        // With a known width the row is shifted immediately. With width 0 only the checkbox state
        // is set here, and the posted Runnable does the shift and makes the strip visible. Leaving
        // checkbox mode resets translation to 0, because a recycled row may still carry the shift
        // from an earlier bind.
        if (isColl()) {
            if (width > 0) {
                linColl.setVisibility(View.VISIBLE);
                linItemMain.setTranslationX(width);
            }
            cbColl.setChecked(item.isColl());
        } else {
            linItemMain.setTranslationX(0);
            linColl.setVisibility(View.INVISIBLE);
        }
        // Feed posts. Every optional section is hidden first because the holder may be recycled
        // from a post with different media. Only the parts this post needs are shown again further
        // down.
        if (type == 1 || type == 2 || type == 3) {
            LinearLayout lin_home_currency_user_info = helper.getView(R.id.lin_home_currency_user_info);
            RoundedImageView riv_item_currency_header = helper.getView(R.id.riv_item_currency_header);
            TextView tv_item_currency_name = helper.getView(R.id.tv_item_currency_name);
            TextView tv_item_currency_time = helper.getView(R.id.tv_item_currency_time);
            TextView tv_item_currency_follow = helper.getView(R.id.tv_item_currency_follow);
            ImageView iv_item_currency_close = helper.getView(R.id.iv_item_currency_close);
            TextView tv_home_currency_title1 = helper.getView(R.id.tv_home_currency_title1);
            LinearLayout lin_home_currency_title2 = helper.getView(R.id.lin_home_currency_title2);
            TextView tv_home_currency_title2 = helper.getView(R.id.tv_home_currency_title2);
            RoundedImageView riv_home_currency_pic_title = helper.getView(R.id.riv_home_currency_pic_title);
            RoundedImageView riv_home_currency_pic_wide = helper.getView(R.id.riv_home_currency_pic_wide);
            LinearLayout lin_home_currency_pics = helper.getView(R.id.lin_home_currency_pics);
            ImageView riv_home_currency_samll_video = helper.getView(R.id.riv_home_currency_samll_video);
            RelativeLayout rel_home_currency_samll_video = helper.getView(R.id.rel_home_currency_samll_video);
            TextView tv_home_currency_samll_video_play_num = helper.getView(R.id.tv_home_currency_samll_video_play_num);
            RecyclerView rec_home_currency_pics = helper.getView(R.id.rec_home_currency_pics);
            View view_home_currency_pics = helper.getView(R.id.view_home_currency_pics);
            RelativeLayout rel_home_currency_pic_long = helper.getView(R.id.rel_home_currency_pic_long);
            RoundedImageView riv_home_currency_pic_long = helper.getView(R.id.riv_home_currency_pic_long);
            RoundedImageView riv_home_currency_pic_match = helper.getView(R.id.riv_home_currency_pic_match);
            RoundedImageView riv_home_currency_video = helper.getView(R.id.riv_item_currency_video);
            LinearLayout lin_item_currency_info_num = helper.getView(R.id.lin_item_currency_info_num);
            TextView tv_item_currency_share_num = helper.getView(R.id.tv_item_currency_share_num);
            TextView tv_item_currency_comment_num = helper.getView(R.id.tv_item_currency_comment_num);
            TextView tv_item_currency_like_num = helper.getView(R.id.tv_item_currency_like_num);
            LinearLayout lin_item_currency_advert = helper.getView(R.id.lin_item_currency_advert);
            ImageView iv_item_currency_close2 = helper.getView(R.id.iv_item_currency_close2);
            LinearLayout lin_item_currency_info = helper.getView(R.id.lin_item_currency_info);
            TextView tv_item_currency_info_name = helper.getView(R.id.tv_item_currency_info_name);
            TextView tv_item_currency_info_top = helper.getView(R.id.tv_item_currency_info_top);
            TextView tv_item_currency_info_comment_num = helper.getView(R.id.tv_item_currency_info_comment_num);
            TextView tv_item_currency_info_time = helper.getView(R.id.tv_item_currency_info_time);
            ImageView iv_item_currency_close3 = helper.getView(R.id.iv_item_currency_close3);
            LinearLayout lin_home_currency_main = helper.getView(R.id.lin_home_currency_main);
            View view_item_home_one = helper.getView(R.id.view_item_home_one);
            View view_item_home_two = helper.getView(R.id.view_item_home_two);
            View view_item_home_three = helper.getView(R.id.view_item_home_three);
            LinearLayout lin_home_page_share = helper.getView(R.id.lin_home_page_share);
            ImageView iv_home_page_share_img = helper.getView(R.id.iv_home_page_share_img);
            TextView tv_home_page_share_content = helper.getView(R.id.tv_home_page_share_content);
            // Each picture container, and the grid itself, reports taps through the item-child
            // click callback so the host can react per view.
            helper.addOnClickListener(R.id.riv_home_currency_pic_match);
            helper.addOnClickListener(R.id.riv_home_currency_pic_wide);
            helper.addOnClickListener(R.id.riv_home_currency_pic_title);
            helper.addOnClickListener(R.id.rel_home_currency_pic_long);
            helper.addOnClickListener(R.id.rec_home_currency_pics);

            ImageView iv_auth = helper.getView(R.id.iv_auth);
            // The auth badge is set for every feed type from is_auth, before any media decision.
            SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), iv_auth);
            lin_home_page_share.setVisibility(View.GONE);
            lin_home_currency_user_info.setVisibility(View.GONE);
            tv_home_currency_title1.setVisibility(View.GONE);
            lin_home_currency_title2.setVisibility(View.GONE);

            riv_home_currency_pic_wide.setVisibility(View.GONE);
            lin_home_currency_pics.setVisibility(View.GONE);
            rel_home_currency_pic_long.setVisibility(View.GONE);
            riv_home_currency_pic_match.setVisibility(View.GONE);
            riv_home_currency_video.setVisibility(View.GONE);
            lin_item_currency_info_num.setVisibility(View.GONE);
            lin_item_currency_advert.setVisibility(View.GONE);
            lin_item_currency_info.setVisibility(View.GONE);
            view_item_home_one.setVisibility(View.GONE);
            view_item_home_two.setVisibility(View.GONE);
            view_item_home_three.setVisibility(View.GONE);
            tv_item_currency_follow.setVisibility(View.GONE);
            iv_item_currency_close.setVisibility(View.GONE);
            iv_item_currency_close2.setVisibility(View.GONE);
            iv_item_currency_close3.setVisibility(View.GONE);
            rel_home_currency_samll_video.setVisibility(View.GONE);
            String title = StringUtil.isFullDef(item.getTitle());
            String share_num = StringUtil.isFullDef(item.getShare_num(), "0");
            String like_num = StringUtil.isFullDef(item.getLike_num(), "0");
            String comment_num = StringUtil.isFullDef(item.getComment_num(), "0");
            String nickname = StringUtil.isFullDef(item.getNickname());
            String createtime = StringUtil.isFullDef(item.getCreatetime());
            String img = StringUtil.isFullDef(item.getAvatar(), "");
            GlideUtils.toImg(img, riv_item_currency_header, R.mipmap.def_icon);
            // Collects the media for this post. Type 3 contributes only the first video entry and
            // the other feed types contribute every image. The resulting size picks the layout: 1
            // gives a single picture or video view, 2 or more a grid, 0 no media.
            List<Imgs> list = new ArrayList<Imgs>();
            // Any value other than "0" counts as liked and selects like2_icon; for example "1"
            // shows the filled icon. "0" is passed as the fallback argument when is_like is
            // missing.
            String is_like = StringUtil.isFullDef(item.is_like(), "0");
            if (!is_like.equals("0")) {
                tv_item_currency_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);//withIntrinsicBounds的话只需一个参数，其他三个不需要了
            } else {
                tv_item_currency_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);//withIntrinsicBounds的话只需一个参数，其他三个不需要了
            }
            // A post is shown as a forward only when forward_info exists and its aims_id is
            // non-empty. emojiId stays "" when forwardInfo is null, so the forwardInfo getters
            // inside the branch never run on null. In that branch list stays empty and the media
            // sections set up below are skipped.
            ForwardInfoBean forwardInfo = item.getForward_info();
            String emojiId = "";
            if (forwardInfo != null)
                emojiId = StringUtil.isFullDef(forwardInfo.getAims_id(), "");
            if (!StringUtil.isNullOrEmpty(emojiId)) {
                lin_home_page_share.setVisibility(View.VISIBLE);
                tv_home_currency_title1.setVisibility(View.VISIBLE);
                // title1 carries the forward's idea text, while the share block shows the
                // forwarded title and image. The image view is hidden when img_src is empty.
                String idea = StringUtil.isFullDef(forwardInfo.getIdea());
                String content = StringUtil.isFullDef(forwardInfo.getTitle());
                String shareImg = StringUtil.isFullDef(forwardInfo.getImg_src(), "");
                if (StringUtil.isNullOrEmpty(shareImg))
                    iv_home_page_share_img.setVisibility(View.GONE);
                else
                    iv_home_page_share_img.setVisibility(View.VISIBLE);
                tv_home_currency_title1.setText(idea);
                tv_home_page_share_content.setText(content);
                GlideUtils.toImg(shareImg, iv_home_page_share_img);
            } else {
                // The share block is hidden explicitly because a recycled holder may have shown
                // one for a previous post.
                lin_home_page_share.setVisibility(View.GONE);
                // A small video (type 3) shows only its first video entry even if video_list holds
                // more. Other feed types take every image in img_list.
                if (type == 3) {
                    if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                        list.add(item.getVideo_list().get(0));
                    }
                } else {
                    if (item.getImg_list() != null && item.getImg_list().size() > 0) {
                        list.addAll(item.getImg_list());
                    }
                }
                tv_home_currency_title1.setVisibility(View.VISIBLE);
                tv_home_currency_title1.setText(title);
                if (list.size() == 1) {
                    // show_type picks the single-media layout. A missing value is passed as "0",
                    // which, like any value other than 1, 2, 3 or 6, ends in the wide-picture
                    // case. Type 3 forces 6 whatever show_type says.
                    int atype = StringUtil.getInt(StringUtil.isFullDef(list.get(0).getShow_type(), "0"), 0);
                    if (type == 3)
                        atype = 6;//视频
                    // s_width and s_height are only used by the wide-picture case, where
                    // DynamincHW receives the height before the width.
                    int width1 = StringUtil.getInt(list.get(0).getS_width(), 0);
                    int height = StringUtil.getInt(list.get(0).getS_height(), 0);
                    String url = StringUtil.isFullDef(list.get(0).getS_url(), "");
                    if (atype == 1) {//长图
                        rel_home_currency_pic_long.setVisibility(View.VISIBLE);
                        GlideUtils.toImg(url, riv_home_currency_pic_long, R.mipmap.def_pic4_icon);
                    } else if (atype == 2) {
                        riv_home_currency_pic_match.setVisibility(View.VISIBLE);
                        GlideUtils.toImg(url, riv_home_currency_pic_match, R.mipmap.def_pic2_icon);
                    } else if (atype == 3) {//标题图
                        tv_home_currency_title1.setVisibility(View.GONE);
                        lin_home_currency_title2.setVisibility(View.VISIBLE);
                        GlideUtils.toImg(url, riv_home_currency_pic_title, R.mipmap.def_pic_icon);
                        tv_home_currency_title2.setText(title);
                    } else if (atype == 6) {//视频
                        rel_home_currency_samll_video.setVisibility(View.VISIBLE);
                        GlideUtils.toImg(url, riv_home_currency_samll_video);
                        // Play count text is play_num followed by play_times_str, e.g. "120" plus
                        // that string, with "0" used when play_num is missing.
                        tv_home_currency_samll_video_play_num.setText(StringUtil.isFullDef(item.getPlay_num(), "0") + mContext.getString(R.string.play_times_str));
                    } else {
                        riv_home_currency_pic_wide.setVisibility(View.VISIBLE);
                        DynamicSetUpView.DynamincHW(1, riv_home_currency_pic_wide, height, width1);
                        GlideUtils.toImg(url, riv_home_currency_pic_wide, R.mipmap.def_pic3_icon);
                    }
                } else {
                    // Grid path, reached only for types 1 and 2 with two or more images, since
                    // type 3 contributes at most one entry. With an empty list the section is
                    // hidden again. Example: 3 images call initImgAdapter with size 3, which lays
                    // them out in one row of three columns.
                    lin_home_currency_pics.setVisibility(View.VISIBLE);
                    if (list.size() > 0) {
                        initImgAdapter(list.size(), list, rec_home_currency_pics, view_home_currency_pics, helper);
                    } else {
                        lin_home_currency_pics.setVisibility(View.GONE);
                    }
                }
            }
            // Shared footer for all feed posts: the user-info row is always shown and the count
            // row stays hidden. Both name views receive the same nickname and both time views the
            // same createtime.
            tv_item_currency_info_top.setVisibility(View.GONE);
            tv_item_currency_info_time.setVisibility(View.VISIBLE);
            lin_home_currency_user_info.setVisibility(View.VISIBLE);
            lin_item_currency_info_num.setVisibility(View.GONE);
            tv_item_currency_name.setText(nickname);
            tv_item_currency_info_name.setText(nickname);
            tv_item_currency_comment_num.setText(comment_num);
            // Example: comment_num "8" is shown as "8" followed by comment_str in the info line,
            // while the plain comment counter shows just "8".
            tv_item_currency_info_comment_num.setText(comment_num + mContext.getString(R.string.comment_str));
            tv_item_currency_info_time.setText(createtime);
            tv_item_currency_share_num.setText(share_num);
            tv_item_currency_like_num.setText(like_num);
            tv_item_currency_time.setText(createtime);
            // The header time is hidden when createtime is empty, so no blank gap is left beside
            // the name.
            if (StringUtil.isNullOrEmpty(createtime))
                tv_item_currency_time.setVisibility(View.GONE);
            else
                tv_item_currency_time.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on every bind. Returning the parent's
            // result means the grid's own touch handling is skipped whenever the parent consumes
            // the event.
            rec_home_currency_pics.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    //参数设置拦截的子view，将触摸事件交给父View处理
                    return lin_home_currency_main.onTouchEvent(event);
                }
            });

        } else if (type == 4) {//视频
            // Long video card. The bottom bar, follow button and close icon are hidden, and taps
            // on the prepare view go through the item-child click callback.
            RoundedImageView riv_item_video_header = helper.getView(R.id.riv_item_video_header);
            TextView tv_item_video_name = helper.getView(R.id.tv_item_video_name);
            TextView tv_item_video_time = helper.getView(R.id.tv_item_video_time);
            LinearLayout lin_item_video_bottom = helper.getView(R.id.lin_item_video_bottom);
            View view_video_bottom = helper.getView(R.id.view_video_bottom);
            TextView tv_item_video_follow = helper.getView(R.id.tv_item_video_follow);
            ImageView iv_item_video_close = helper.getView(R.id.iv_item_video_close);
            TextView tv_item_video_share_num = helper.getView(R.id.tv_item_video_share_num);
            TextView tv_item_video_comment_num = helper.getView(R.id.tv_item_video_comment_num);
            TextView tv_item_video_like_num = helper.getView(R.id.tv_item_video_like_num);
            PrepareView prepare_view = helper.getView(R.id.prepare_view);
            LinearLayout lin_item_video_comment_num = helper.getView(R.id.lin_item_video_comment_num);
            LinearLayout lin_item_video_like_num = helper.getView(R.id.lin_item_video_like_num);
            TextView tv_item_video_times = helper.getView(R.id.tv_item_video_times);
            TextView tv_item_video_title = helper.getView(R.id.tv_item_video_title);
            helper.addOnClickListener(R.id.prepare_view);
            iv_item_video_close.setVisibility(View.GONE);
            tv_item_video_follow.setVisibility(View.GONE);
            lin_item_video_bottom.setVisibility(View.GONE);
            view_video_bottom.setVisibility(View.GONE);
            ImageView iv_auth = helper.getView(R.id.iv_auth);
            SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), iv_auth);
            boolean isEven = helper.getAdapterPosition() % 2 == 0;
            String title = StringUtil.isFullDef(item.getTitle());
            String header_img = StringUtil.isFullDef(item.getAvatar(), "");
            String shares = StringUtil.isFullDef(item.getShare_num(), "0");
            String comments = StringUtil.isFullDef(item.getComment_num(), "0");
            String likes = StringUtil.isFullDef(item.getLike_num(), "0");
            String createtime = StringUtil.isFullDef(item.getCreatetime());
            String userName = StringUtil.isFullDef(item.getNickname());
            String img0 = "";
            // The thumbnail is the s_url of the first video entry, or "" when video_list is null
            // or empty.
            if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                img0 = StringUtil.isFullDef(item.getVideo_list().get(0).getS_url(), "");
            }
            boolean isLiked = StringUtil.isFullDef(item.is_like(), "0").equals("0") ? false : true;
            String ago_time = "";
            // The elapsed-time label comes from video_list_info.video_time. Without
            // video_list_info it is set to "".
            if (item.getVideo_list_info() != null) {
                StringUtil.isFullDef(item.getVideo_list_info().getVideo_list_cover());
                ago_time = StringUtil.isFullDef(item.getVideo_list_info().getVideo_time());
            }
            if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                img0 = StringUtil.isFullDef(item.getVideo_list().get(0).getS_url());
            }
            tv_item_video_times.setText(ago_time);
            // The thumb ImageView lives inside PrepareView and is found by id. CENTER_CROP is
            // applied after the load call so the cover fills the frame.
            ImageView thumbImg = prepare_view.findViewById(R.id.thumb);
            GlideUtils.toImg(img0, thumbImg);
            thumbImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.toImgHeader(header_img, riv_item_video_header);
            // Any is_like value other than "0" selects the filled like icon, matching the feed
            // branch.
            if (isLiked)
                tv_item_video_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);//withIntrinsicBounds的话只需一个参数，其他三个不需要了
            else
                tv_item_video_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);//withIntrinsicBounds的话只需一个参数，其他三个不需要了
            tv_item_video_name.setText(userName);
            tv_item_video_time.setText(createtime);
            tv_item_video_title.setText(title);
            tv_item_video_share_num.setText(shares);
            tv_item_video_comment_num.setText(comments);
            tv_item_video_like_num.setText(likes);
        } else if (type == 7) {//问答
            // Question or answer card. The bottom divider and the count row are hidden for every
            // row of this type.
            ImageView riv_item_home_page_answer_header = helper.getView(R.id.riv_item_home_page_answer_header);
            TextView tv_item_home_page_answer_name = helper.getView(R.id.tv_item_home_page_answer_name);
            TextView tv_item_home_page_answer_time = helper.getView(R.id.tv_item_home_page_answer_time);
            LinearLayout lin_item_home_page_answer1 = helper.getView(R.id.lin_item_home_page_answer1);
            LinearLayout lin_item_home_page_answer2 = helper.getView(R.id.lin_item_home_page_answer2);
            TextView tv_item_home_page_answer_title1 = helper.getView(R.id.tv_item_home_page_answer_title1);
            TextView tv_item_home_page_answer_title2 = helper.getView(R.id.tv_item_home_page_answer_title2);
            ExpandableTextView tv_item_home_page_answer_content = helper.getView(R.id.tv_item_home_page_answer_content);
            RecyclerView rec_item_home_page_answer = helper.getView(R.id.rec_item_home_page_answer);
            TextView tv_item_home_page_answer_share_num = helper.getView(R.id.tv_item_home_page_answer_share_num);
            TextView tv_item_home_page_answer_comment_num = helper.getView(R.id.tv_item_home_page_answer_comment_num);
            TextView tv_item_home_page_answer_like_num = helper.getView(R.id.tv_item_home_page_answer_like_num);
            TextView tv_item_home_page_answer_num = helper.getView(R.id.tv_item_home_page_answer_num);
            LinearLayout lin_item_home_page_answer_info_num = helper.getView(R.id.lin_item_home_page_answer_info_num);
            View view_item_answer_bottom = helper.getView(R.id.view_item_answer_bottom);
            view_item_answer_bottom.setVisibility(View.GONE);
            lin_item_home_page_answer_info_num.setVisibility(View.GONE);
            ImageView iv_auth = helper.getView(R.id.iv_auth);
            SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), iv_auth);
            // belong falls back to "1". Only "2" shows the answer layout: title1, expandable
            // content, counts and the image grid. Any other value shows the question layout with
            // title2 and the answer count.
            String belong = StringUtil.isFullDef(item.getBelong(), "1");
            String title = StringUtil.isFullDef(item.getTitle(), "");
            String content = StringUtil.isFullDef(item.getContent(), "");
            String header_img = StringUtil.isFullDef(item.getAvatar(), "");
            String nameStr = StringUtil.isFullDef(item.getNickname(), "");
            String timeStr = StringUtil.isFullDef(item.getCreatetime(), "");
            String share_num = StringUtil.isFullDef(item.getShare_num(), "0");
            String like_num = StringUtil.isFullDef(item.getLike_num(), "0");
            String comment_num = StringUtil.isFullDef(item.getComment_num(), "0");
            String number = StringUtil.isFullDef(item.getNumber(), "0");
            boolean isLiked = StringUtil.isFullDef(item.is_like(), "0").equals("0") ? false : true;
            if (isLiked)
                tv_item_home_page_answer_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);//withIntrinsicBounds的话只需一个参数，其他三个不需要了
            else
                tv_item_home_page_answer_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);//withIntrinsicBounds的话只需一个参数，其他三个不需要了
            if (belong.equals("2")) {
                lin_item_home_page_answer1.setVisibility(View.VISIBLE);
                lin_item_home_page_answer2.setVisibility(View.GONE);
                tv_item_home_page_answer_title1.setText(title);
                // The content shrinks to 2 lines; the partner branch uses 3.
                tv_item_home_page_answer_content.setmMaxLinesOnShrink(2);
                // The shared width is refreshed whenever this view already has a width. On the
                // first bind it is still 0, so this bind passes 0 to updateForRecyclerView, and a
                // posted Runnable stores the measured width for later binds. A width measured in a
                // type 19 row is also reused here, because the field is shared.
                if (tv_item_home_page_answer_content.getWidth() > 0) etvWidth = tv_item_home_page_answer_content.getWidth();
                item.getTextstate();
                if (etvWidth == 0) {
                    tv_item_home_page_answer_content.post(new Runnable() {
                        @Override
                        public void run() {
                            etvWidth = tv_item_home_page_answer_content.getWidth();
                        }
                    });
                }
                tv_item_home_page_answer_content.updateForRecyclerView(content, etvWidth);
                tv_item_home_page_answer_share_num.setText(share_num);
                tv_item_home_page_answer_comment_num.setText(comment_num);
                tv_item_home_page_answer_like_num.setText(like_num);
                // The image grid gets img_list when it is non-empty, otherwise an empty list.
                if (item.getImg_list() != null && item.getImg_list().size() > 0) {
                    initImgAdapter(item.getImg_list(), rec_item_home_page_answer, helper);
                } else {
                    // An empty list is still passed so a recycled holder's grid is cleared of
                    // images from an earlier answer.
                    initImgAdapter(new ArrayList<Imgs>(), rec_item_home_page_answer, helper);
                }
            } else {
                lin_item_home_page_answer1.setVisibility(View.GONE);
                lin_item_home_page_answer2.setVisibility(View.VISIBLE);
                tv_item_home_page_answer_title2.setText(title);
                // Example: number "5" is shown as "5" followed by qa_num_str.
                tv_item_home_page_answer_num.setText(number + mContext.getString(R.string.qa_num_str));
            }
            GlideUtils.toImgHeader(header_img, riv_item_home_page_answer_header);
            tv_item_home_page_answer_name.setText(nameStr);
            tv_item_home_page_answer_time.setText(timeStr);
        } else if (type == 5) {//课程
            // Course card. The bottom divider and the type tag are hidden, even though the tag
            // still receives type_name below.
            RoundedImageView riv_item_course_img = helper.getView(R.id.riv_item_course_img);
            TextView tv_item_course_title = helper.getView(R.id.tv_item_course_title);
            TextView lin_item_course_price = helper.getView(R.id.lin_item_course_price);
            TextView lin_item_course_old_price_unit = helper.getView(R.id.lin_item_course_old_price_unit);
            TextView lin_item_course_old_price = helper.getView(R.id.lin_item_course_old_price);
            TextView tv_item_course_bt = helper.getView(R.id.tv_item_course_bt);
            TextView tv_item_course_tag = helper.getView(R.id.tv_item_course_tag);
            TextView tv_item_course_number = helper.getView(R.id.tv_item_course_number);
            TextView tv_item_course_condition = helper.getView(R.id.tv_item_course_condition);
            View view_item_course_bottom = helper.getView(R.id.view_item_course_bottom);
            view_item_course_bottom.setVisibility(View.GONE);
            tv_item_course_tag.setVisibility(View.GONE);
            // The cover view is hidden when cover is empty and loaded directly with Glide
            // otherwise, without a placeholder image.
            String cover = StringUtil.isFullDef(item.getCover(), "");
            if (StringUtil.isNullOrEmpty(cover))
                riv_item_course_img.setVisibility(View.GONE);
            else {
                riv_item_course_img.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(cover).into(riv_item_course_img);
            }
            String title = StringUtil.isFullDef(item.getTitle());
            String price = StringUtil.isFullDef(item.getPrice(), "0");
            String original_price = StringUtil.isFullDef(item.getOriginal_price(), "0");
            String user_num = StringUtil.isFullDef(item.getUser_num(), "");
            String remarks = StringUtil.isFullDef(item.getRemarks());
            String type_name = StringUtil.isFullDef(item.getType_name());
            String chapter_num = StringUtil.isFullDef(item.getChapter_num(), "0");
            String buy_num = StringUtil.isFullDef(item.getBuy_num(), "0");
            // price_type falls back to "1". Only "2" and "5" can show the condition line, and only
            // when user_num is non-empty. Example: type "2" with user_num "3" shows "3" followed
            // by the group label, while type "5" wraps user_num between two fixed labels.
            String price_type = StringUtil.isFullDef(item.getType(), "1");
            tv_item_course_title.setText(title);
            lin_item_course_price.setText(price);
            lin_item_course_old_price.setText(original_price);
            // The condition line starts hidden and every path below sets its visibility again, so
            // no recycled state survives.
            tv_item_course_condition.setVisibility(View.GONE);
            if (price_type.equals("2") || price_type.equals("5")) {
                tv_item_course_condition.setVisibility(View.VISIBLE);
                if (StringUtil.isNullOrEmpty(user_num))
                    tv_item_course_condition.setVisibility(View.GONE);
                else {
                    tv_item_course_condition.setVisibility(View.VISIBLE);
                    if (price_type.equals("2"))
                        tv_item_course_condition.setText(user_num + "人团");
                    else if (price_type.equals("5"))
                        tv_item_course_condition.setText("拉" + user_num + "人免费");
                }
            } else {
                tv_item_course_condition.setVisibility(View.GONE);
            }
            tv_item_course_bt.setText(remarks);
            tv_item_course_tag.setText(type_name);
            // Example: chapter_num "12" and buy_num "300" give "12 | 300" followed by
            // buy_nums_str.
            tv_item_course_number.setText(chapter_num + " | " + buy_num + mContext.getString(R.string.buy_nums_str));
            // The strike-through flag is ORed into the existing paint flags so the other flags
            // stay set. Repeating it on each bind leaves the flags unchanged.
            lin_item_course_old_price.getPaint().setFlags(lin_item_course_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            lin_item_course_old_price_unit.getPaint().setFlags(lin_item_course_old_price_unit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The whole row opens the course screen. The listener captures this bind's item and is
            // replaced on the next bind, so a recycled holder always navigates to the row it
            // currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // course_id falls back to "-1" when missing, and that sentinel switches to the
                    // ids field. Example: no course_id and ids "42" opens the course with "42".
                    String course_id = StringUtil.isFullDef(item.getCourse_id(), "-1");
                    if (course_id.equals("-1"))
                        course_id = StringUtil.isFullDef(item.getIds(), "");
                    Bundle bundle = new Bundle();
                    bundle.putString("course_id", course_id);
                    ((BaseActivity) mContext).startActivity(CourseDetailActivity.class, bundle);
                }
            });
        } else if (type == 6) {
            // Service card: title, price and a buy count made of buy_num followed by buy_nums_str.
            // The cover goes through GlideUtils with def_pic_icon passed as its third argument.
            RoundedImageView riv_item_eb_service_img = helper.getView(R.id.riv_item_eb_service_img);
            TextView tv_item_eb_service_title = helper.getView(R.id.tv_item_eb_service_title);
            TextView lin_item_eb_service_price = helper.getView(R.id.lin_item_eb_service_price);
            TextView tv_item_eb_service_tag = helper.getView(R.id.tv_item_eb_service_tag);
            View view_item_eb_service_bottom = helper.getView(R.id.view_item_eb_service_bottom);
            view_item_eb_service_bottom.setVisibility(View.GONE);
            String title = StringUtil.isFullDef(item.getTitle());
            String price = StringUtil.isFullDef(item.getPrice(), "0");
            String eb_type = StringUtil.isFullDef(item.getService_type());
            String buy_num = StringUtil.isFullDef(item.getBuy_num(), "0");
            String cover = StringUtil.isFullDef(item.getCover(), "");
            tv_item_eb_service_title.setText(title);
            lin_item_eb_service_price.setText(price);
            tv_item_eb_service_tag.setText(buy_num + mContext.getString(R.string.buy_nums_str));
            GlideUtils.toImg(cover, riv_item_eb_service_img, R.mipmap.def_pic_icon);
        } else if (type >= 17) {
            // Picks a fixed label per job type. A type of 22 or higher matches no case, keeps an
            // empty label and falls through to the recruit branch below.
            String type_name = "";
            switch (type) {
                case 17:
                    type_name = StringUtil.isFullDef("求职");
                    break;
                case 18:
                    type_name = StringUtil.isFullDef("招聘");
                    break;
                case 19:
                    type_name = StringUtil.isFullDef("找合伙人");
                    break;
                case 20:
                    type_name = StringUtil.isFullDef("找兼职");
                    break;
                case 21:
                    type_name = StringUtil.isFullDef("招兼职");
                    break;
            }
            // Partner post (type 19). The contact area is shown and reported through the
            // item-child click callback. The introduction text shrinks to 3 lines, using the same
            // shared-width scheme as the answer branch.
            if (type == 19) {
                TextView tv_tv_item_parther_search_tag = helper.getView(R.id.tv_tv_item_parther_search_tag);
                TextView tv_tv_item_parther_search_time = helper.getView(R.id.tv_tv_item_parther_search_time);
                TextView tv_item_parther_search_title = helper.getView(R.id.tv_item_parther_search_title);
                ExpandableTextView tv_tv_item_parther_search_content = helper.getView(R.id.tv_tv_item_parther_search_content);
                View view_pather_search_bottom = helper.getView(R.id.view_pather_search_bottom);
                helper.addOnClickListener(R.id.lin_tv_item_parther_search_contact_info);
                LinearLayout lin_tv_item_parther_search_contact_info = helper.getView(R.id.lin_tv_item_parther_search_contact_info);
                lin_tv_item_parther_search_contact_info.setVisibility(View.VISIBLE);
                view_pather_search_bottom.setVisibility(View.GONE);
                String company_name = StringUtil.isFullDef(item.getCompany_name());
                String project_Introd = StringUtil.isFullDef(item.getProject_Introd());
                String createtime = StringUtil.isFullDef(item.getCreatetime());
                Activity activity = (Activity) mContext;
                tv_tv_item_parther_search_content.setmMaxLinesOnShrink(3);
                if (tv_tv_item_parther_search_content.getWidth() > 0) etvWidth = tv_tv_item_parther_search_content.getWidth();
                if (etvWidth == 0) {
                    tv_tv_item_parther_search_content.post(new Runnable() {
                        @Override
                        public void run() {
                            etvWidth = tv_tv_item_parther_search_content.getWidth();
                        }
                    });
                }
                tv_tv_item_parther_search_content.updateForRecyclerView(project_Introd, etvWidth);
                tv_tv_item_parther_search_time.setText(createtime);
                tv_item_parther_search_title.setText(company_name);
                tv_tv_item_parther_search_tag.setText(type_name);
            } else if (type == 17 || type == 20) {
                // Job-seeking posts (types 17 and 20) share one layout and differ only in the tag
                // label. The contact area is shown and clickable through the item-child click
                // callback.
                TextView tv_item_search_job_tag = helper.getView(R.id.tv_item_search_job_tag);
                TextView tv_item_search_job_time = helper.getView(R.id.tv_item_search_job_time);
                TextView tv_item_search_job_name = helper.getView(R.id.tv_item_search_job_name);
                TextView tv_item_search_job_position = helper.getView(R.id.tv_item_search_job_position);
                TextView tv_item_search_job_info = helper.getView(R.id.tv_item_search_job_info);
                TextView tv_item_search_job_money = helper.getView(R.id.tv_item_search_job_money);
                TextView tv_item_search_job_title = helper.getView(R.id.tv_item_search_job_title);
                LinearLayout lin_item_search_job_title = helper.getView(R.id.lin_item_search_job_title);
                LinearLayout lin_item_search_job_contact_info = helper.getView(R.id.lin_item_search_job_contact_info);
                View item_search_job_bottom = helper.getView(R.id.item_search_job_bottom);
                helper.addOnClickListener(R.id.lin_item_search_job_contact_info);
                item_search_job_bottom.setVisibility(View.GONE);
                lin_item_search_job_contact_info.setVisibility(View.VISIBLE);
                String name = StringUtil.isFullDef(item.getActual_name(), "");
                // createtime and salary fall back to "0", unlike the name, which falls back to "".
                String createtime = StringUtil.isFullDef(item.getCreatetime(), "0");
                String job_posts = StringUtil.isFullDef(item.getJob_posts());
                // City, education and experience are joined with " | ". For example "Hangzhou",
                // "Bachelor" and "3 years" give "Hangzhou | Bachelor | 3 years".
                String info = StringUtil.isFullDef(item.getCity()) + " | " + StringUtil.isFullDef(item.getEducation()) + " | " + StringUtil.isFullDef(item.getWork_exp());
                String salary = StringUtil.isFullDef(item.getSalary(), "0");
                String title = StringUtil.isFullDef(item.getTitle());
                tv_item_search_job_tag.setText(type_name);
                tv_item_search_job_time.setText(createtime);
                tv_item_search_job_name.setText(name);
                tv_item_search_job_position.setText(job_posts);
                tv_item_search_job_info.setText(info);
                tv_item_search_job_money.setText(salary);
                // The title row is hidden when title is empty, so posts without a headline take no
                // extra space.
                if (StringUtil.isNullOrEmpty(title))
                    lin_item_search_job_title.setVisibility(View.GONE);
                else {
                    lin_item_search_job_title.setVisibility(View.VISIBLE);
                    tv_item_search_job_title.setText(title);
                }
            } else {
                // Recruiting posts (types 18 and 21, and any higher type). The company row is
                // shown, the divider hidden, and the contact text reported through the item-child
                // click callback.
                TextView tv_item_recruit_job_tag = helper.getView(R.id.tv_item_recruit_job_tag);
                TextView tv_item_recruit_job_time = helper.getView(R.id.tv_item_recruit_job_time);
                TextView tv_item_recruit_job_position = helper.getView(R.id.tv_item_recruit_job_position);
                TextView tv_item_recruit_job_money = helper.getView(R.id.tv_item_recruit_job_money);
                TextView tv_item_recruit_job_info = helper.getView(R.id.tv_item_recruit_job_info);
                LinearLayout job_label_label = helper.getView(R.id.job_label_label);
                TextView tv_item_recruit_job_title = helper.getView(R.id.tv_item_recruit_job_title);
                LinearLayout lin_item_recruit_job_title = helper.getView(R.id.lin_item_recruit_job_title);
                TextView tv_item_recruit_job_company_name = helper.getView(R.id.tv_item_recruit_job_company_name);
                LinearLayout lin_item_recruit_job_company = helper.getView(R.id.lin_item_recruit_job_company);
                View view_recruit_job_bottom = helper.getView(R.id.view_recruit_job_bottom);
                TextView tv_item_recruit_job_contact_info = helper.getView(R.id.tv_item_recruit_job_contact_info);
                helper.addOnClickListener(R.id.tv_item_recruit_job_contact_info);
                lin_item_recruit_job_company.setVisibility(View.VISIBLE);
                view_recruit_job_bottom.setVisibility(View.GONE);
                String createtime = StringUtil.isFullDef(item.getCreatetime(), "0");
                String company_name = StringUtil.isFullDef(item.getCompany_name());
                String job_posts = StringUtil.isFullDef(item.getJob_posts());
                String info = StringUtil.isFullDef(item.getCity()) + " | " + StringUtil.isFullDef(item.getEducation()) + " | " + StringUtil.isFullDef(item.getWork_exp());
                String salary = StringUtil.isFullDef(item.getSalary(), "0");
                String title = StringUtil.isFullDef(item.getTitle());
                // Benefit tags are added as new child views, so the container is emptied first.
                // Otherwise a recycled holder would keep the previous row's tags and append more.
                job_label_label.removeAllViews();
                if (!Utils.isNullOrEmpty(item.getCompany_benefits())) {
                    // One LayoutParams instance is shared by every tag, each with a 5 px left
                    // margin, 6/3 px padding and 10 sp text. Example: three benefits produce three
                    // blue pill TextViews in one row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    for (int i = 0; i < item.getCompany_benefits().size(); i++) {
                        TextView tv = new TextView(mContext);
                        layoutParams.setMargins(5, 0, 0, 0);
                        tv.setPadding(6, 3, 6, 3);
                        tv.setTextSize(10f);
                        tv.setBackgroundResource(R.drawable.shape_blue2_4_rec);
                        // Concatenating with "" turns each benefit element into text whatever its
                        // element type.
                        tv.setText("" + item.getCompany_benefits().get(i));
                        tv.setTextColor(mContext.getResources().getColor(R.color.color_2870F8));
                        tv.setLayoutParams(layoutParams);
                        job_label_label.addView(tv);
                    }
                }
                // The title row is hidden when title is empty, matching the job-seeking branch.
                if (StringUtil.isNullOrEmpty(title))
                    lin_item_recruit_job_title.setVisibility(View.GONE);
                else {
                    lin_item_recruit_job_title.setVisibility(View.VISIBLE);
                    tv_item_recruit_job_title.setText(title);
                }
                tv_item_recruit_job_tag.setText(type_name);
                tv_item_recruit_job_time.setText(createtime);
                tv_item_recruit_job_company_name.setText(company_name);
                tv_item_recruit_job_position.setText(job_posts);
                tv_item_recruit_job_info.setText(info);
                tv_item_recruit_job_money.setText(salary);
            }
        }
    }

    /**
     * Flips one row's own selected flag and rebinds that row, so the checkbox is redrawn from the
     * new state while checkbox mode is on. position indexes getData() directly and is also the
     * position passed to notifyItemChanged.
     */
    public void toColl(int position) {
        getData().get(position).setColl(!getData().get(position).isColl());
        notifyItemChanged(position);
    }

    /**
     * Builds or refreshes a feed post's image grid. The first bind on a holder creates the
     * ImgsAdapter, its click handling and the grid settings; later binds reuse that adapter
     * through setNewData. Four images get 2 columns with the spacer view shown, giving a 2×2
     * square. Any other count gets 3 columns, so 5 images fill one row of three and one of two.
     */
    private void initImgAdapter(int imgSize, List<Imgs> list, RecyclerView MArtRec, View view_home_currency_pics, BaseViewHolder helper) {
        if (MArtRec.getAdapter() == null) {
            MArtRec.setHasFixedSize(true);
            MArtRec.setNestedScrollingEnabled(false);
            if (imgSize == 4) {
                view_home_currency_pics.setVisibility(View.VISIBLE);
                MArtRec.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                view_home_currency_pics.setVisibility(View.GONE);
                MArtRec.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            ImgsAdapter picAdapter = new ImgsAdapter(list);
            picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The row is resolved when the tap happens, and its img_list is read again
                    // rather than using the list captured at creation. The listener is made once
                    // per holder while the holder is rebound to other posts, so this keeps the
                    // viewer on the post now shown.
                    int ids = helper.getAdapterPosition();
                    List<Imgs> mImgList = getItem(ids).getImg_list();
                    List<Uri> urlList = getmImgListUri(mImgList);
                    if (view.getId() == R.id.riv_item_pic) {//点击
                        if (getIwHelper() == null)
                            return;
                        else {
                            // Only the tapped view is registered, at its grid position. The viewer
                            // gets the full URI list but has a source view only for that one
                            // image.
                            SparseArray<ImageView> imgView = new SparseArray<>();
                            ImageView imageView = (ImageView) view;
                            imgView.put(position, imageView);
                            getIwHelper().show(imageView, imgView, urlList);
                        }
                    }
                }
            });
            MArtRec.setAdapter(picAdapter);
        } else {
            // The layout manager is replaced on every rebind because the column count can differ
            // between posts, for example 2 columns for a 4-image post after 3 columns for a
            // 6-image one.
            ImgsAdapter picAdapter = (ImgsAdapter) MArtRec.getAdapter();
            if (imgSize == 4) {
                view_home_currency_pics.setVisibility(View.VISIBLE);
                MArtRec.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                view_home_currency_pics.setVisibility(View.GONE);
                MArtRec.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            picAdapter.setNewData(list);//更新
        }
    }

    /**
     * Opens the detail screen for a type chosen by the caller, reading ids from the row at
     * position in getData(). Types 1 and 2 both open the article screen with id and time. Type 3
     * adds the first video's cover, 4 opens the long-video screen, 5 the course, 6 the service and
     * 7 the question. Every other value opens the job screen.
     */
    public void toDetail(int position, int type) {
        Bundle bundle = new Bundle();
        String createTime = StringUtil.isFullDef(getData().get(position).getCreatetime(), "");
        // articles_id supplies the id for types 1–4 only. The later branches read course_id,
        // service_id, problem_id or job_id instead.
        String id = StringUtil.isFullDef(getData().get(position).getArticles_id(), "");
        if (type == 1) {
            bundle.putString("id", id);
            bundle.putString("time", createTime);
            ((BaseActivity) mContext).startActivity(ArticleDetailActivity.class, bundle);
        } else if (type == 2) {
            bundle.putString("id", id);
            bundle.putString("time", createTime);
            ((BaseActivity) mContext).startActivity(ArticleDetailActivity.class, bundle);
        } else if (type == 3) {
            String imgUrl = "";
            if (getData().get(position).getVideo_list() != null && getData().get(position).getVideo_list().size() > 0) {
                imgUrl = StringUtil.isFullDef(getData().get(position).getVideo_list().get(0).getS_url(), "");
            }
            bundle.putString("videoCover", imgUrl);
            bundle.putString("id", id);
            ((BaseActivity) mContext).startActivity(SmallVideoActivity.class, bundle);
        } else if (type == 4) {
            bundle.putString("id", id);
            ((BaseActivity) mContext).startActivity(VideoActivity.class, bundle);
        } else if (type == 5) {
            // The course id is sent under both "id" and "course_id", so either key works on the
            // receiving screen.
            String course_id = StringUtil.isFullDef(getData().get(position).getCourse_id(), "");
            bundle.putString("id", course_id);
            bundle.putString("course_id", course_id);
            ((BaseActivity) mContext).startActivity(CourseDetailActivity.class, bundle);
        } else if (type == 6) {
            String service_id = StringUtil.isFullDef(getData().get(position).getService_id(), "");
            bundle.putString("id", service_id);
            ((BaseActivity) mContext).startActivity(EBServiceDetailActivity.class, bundle);
        } else if (type == 7) {
            String problem_id = StringUtil.isFullDef(getData().get(position).getProblem_id(), "");
            bundle.putString("id", problem_id);
            ((BaseActivity) mContext).startActivity(AnswerDetailActivity.class, bundle);
        } else {
            // Catch-all for the job and partner types. The numeric type is passed along as text,
            // e.g. type 19 sends job_id with "type" set to "19".
            String job_id = StringUtil.isFullDef(getData().get(position).getJob_id(), "");
            bundle.putString("id", job_id);
            bundle.putString("type", "" + type);
            ((BaseActivity) mContext).startActivity(JobDetailActivity.class, bundle);
        }
    }

    /**
     * Grid for answer images: always 3 columns, with the same create-once, refresh-later pattern
     * and tap handling as the feed grid. No spacer view is involved here.
     */
    private void initImgAdapter(List<Imgs> list, RecyclerView rec_item_home_page_answer, BaseViewHolder helper) {
        if (rec_item_home_page_answer.getAdapter() == null) {
            rec_item_home_page_answer.setHasFixedSize(true);
            rec_item_home_page_answer.setNestedScrollingEnabled(false);
            rec_item_home_page_answer.setLayoutManager(new GridLayoutManager(mContext, 3));
            ImgsAdapter picAdapter = new ImgsAdapter(list);
            picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // As in the feed grid, the row and its img_list are looked up at tap time, so
                    // a holder rebound to another answer previews that answer's images.
                    int ids = helper.getAdapterPosition();
                    List<Imgs> mImgList = getItem(ids).getImg_list();
                    List<Uri> urlList = getmImgListUri(mImgList);
                    if (view.getId() == R.id.riv_item_pic) {//点击
                        if (getIwHelper() == null)
                            return;
                        else {
                            SparseArray<ImageView> imgView = new SparseArray<>();
                            ImageView imageView = (ImageView) view;
                            imgView.put(position, imageView);
                            getIwHelper().show(imageView, imgView, urlList);
                        }
                    }
                }
            });
            rec_item_home_page_answer.setAdapter(picAdapter);
        } else {
            ImgsAdapter picAdapter = (ImgsAdapter) rec_item_home_page_answer.getAdapter();
            picAdapter.setNewData(list);//更新
        }
    }

    /**
     * Converts each image's s_url to a Uri in list order, so grid position i matches Uri i given
     * to the viewer. A null or empty list gives an empty result rather than null.
     */
    public List<Uri> getmImgListUri(List<Imgs> list) {
        List<Uri> uriList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                uriList.add(Uri.parse(StringUtil.isFullDef(list.get(i).getS_url())));
            }
        }
        return uriList;
    }

    public ImageWatcherHelper getIwHelper() {
        return iwHelper;
    }

    /**
     * Must be set before grid taps can open the viewer. While it is unset, taps on riv_item_pic
     * are ignored.
     */
    public void setIwHelper(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }

    public boolean isColl() {
        return isColl;
    }

    /**
     * Only stores the flag. Rows pick up the new mode when they are next bound, so the caller has
     * to trigger a rebind, for example with notifyDataSetChanged.
     */
    public void setColl(boolean coll) {
        isColl = coll;
    }
}
