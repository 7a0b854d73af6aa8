/*
 * Binds each IndexBean feed item to one shared row layout by first hiding every optional section
 * and then showing only the ones the item's flags and type ask for. Forwarded items get a share
 * card with counts and follow state. Other items get a video cover, a single image whose show_type
 * picks the layout, or a nested image grid, followed by an advert, pinned or normal footer. mType
 * and mIsAtt, set by the host before binding, adjust the follow button, delete icons and like
 * icon, and iwHelper, when set, opens a full-screen viewer for grid taps.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.PrepareView;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ForwardInfoBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.DynamicSetUpView;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row clicks are not handled here: child view ids are registered on the holder so that the host's
 * item-child click listener receives them, and the host reacts to them.
 */
public class HomeCurrencyAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {

    /**
     * 0 lets a logged-in user see the delete icon on other members' posts and hides it on their
     * own; 1 hides every delete icon and the follow button and forces the filled like icon. Any
     * other value triggers neither rule.
     */
    private int mType = 0;
    //为true时不展示关注按钮，反之展示
    private boolean mIsAtt = false;

    /**
     * Every item uses the same item_home_currency layout; all variation between item kinds is done
     * through view visibility in convert.
     */
    public HomeCurrencyAdapter(List<IndexBean> data) {
        super(R.layout.item_home_currency, data);
    }

    /**
     * Rows are recycled, so each optional section is reset to GONE before the item decides what to
     * show. A new section must be added to that reset list, or it would keep the visibility left
     * by the previous item bound to this row.
     */
    @Override
    protected void convert(BaseViewHolder helper, IndexBean item) {
        LinearLayout userInfo, infoOperate;
        TextView tvTitle1, tvTitle2, tvPlay, tvName, NumShare, NumInfo, NumLike, infoTitle, infoNum;
        ImageView ivAuth, smallVideo;
        RoundedImageView pic, header, pic3, video, picMatch, picLong;
        LinearLayout picTitleLayout, picsLayout, advertLayout, infoLayout2;
        ImageView ivDelete, ivDelete2, ivDelete3;
        TextView infoTop, infoTime, follow, timeTv;
        RelativeLayout videoLayout, smallVideoLayout, picLongLayout;
        ImageView previewImage;
        PrepareView prepareView;
        TextView duration;
        LinearLayout shareLayout;
        ImageView shareIv;
        TextView shareTitle;

        RecyclerView mRecyclerView;
        View picsLine;

        header = helper.getView(R.id.riv_item_currency_header);
        userInfo = helper.getView(R.id.lin_home_currency_user_info);
        tvName = helper.getView(R.id.tv_item_currency_name);
        timeTv = helper.getView(R.id.tv_item_currency_time);
        follow = helper.getView(R.id.tv_item_currency_follow);
        ivDelete = helper.getView(R.id.iv_item_currency_close);
        ivDelete2 = helper.getView(R.id.iv_item_currency_close2);
        ivDelete3 = helper.getView(R.id.iv_item_currency_close3);

        tvTitle1 = helper.getView(R.id.tv_home_currency_title1);
        picTitleLayout = helper.getView(R.id.lin_home_currency_title2);
        tvTitle2 = helper.getView(R.id.tv_home_currency_title2);
        pic = helper.getView(R.id.riv_home_currency_pic_title);
        pic3 = helper.getView(R.id.riv_home_currency_pic_wide);
        picsLayout = helper.getView(R.id.lin_home_currency_pics);
        smallVideo = helper.getView(R.id.riv_home_currency_samll_video);
        smallVideoLayout = helper.getView(R.id.rel_home_currency_samll_video);
        tvPlay = helper.getView(R.id.tv_home_currency_samll_video_play_num);
        picsLine = helper.getView(R.id.view_home_currency_pics);
        picLongLayout = helper.getView(R.id.rel_home_currency_pic_long);
        picLong = helper.getView(R.id.riv_home_currency_pic_long);
        picMatch = helper.getView(R.id.riv_home_currency_pic_match);
        video = helper.getView(R.id.riv_item_currency_video);
        infoOperate = helper.getView(R.id.lin_item_currency_info_num);
        NumShare = helper.getView(R.id.tv_item_currency_share_num);
        NumInfo = helper.getView(R.id.tv_item_currency_comment_num);
        NumLike = helper.getView(R.id.tv_item_currency_like_num);
        advertLayout = helper.getView(R.id.lin_item_currency_advert);
        infoLayout2 = helper.getView(R.id.lin_item_currency_info);
        infoTitle = helper.getView(R.id.tv_item_currency_info_name);
        infoTop = helper.getView(R.id.tv_item_currency_info_top);
        infoNum = helper.getView(R.id.tv_item_currency_info_comment_num);
        infoTime = helper.getView(R.id.tv_item_currency_info_time);
        videoLayout = helper.getView(R.id.rel_item_video);
        prepareView = helper.getView(R.id.prepare_view);
        duration = helper.getView(R.id.tv_item_home_video_times);
        shareLayout = helper.getView(R.id.lin_home_page_share);
        shareIv = helper.getView(R.id.iv_home_page_share_img);
        shareTitle = helper.getView(R.id.tv_home_page_share_content);

//分享图片
        helper.addOnClickListener(R.id.lin_home_page_share);

        helper.addOnClickListener(R.id.prepare_view);

        View LineVis2 = helper.getView(R.id.view_item_home_one);
        View LineVis = helper.getView(R.id.view_item_home_two);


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


        // The nested grid stays attached to the row across binds; initImgAdapter reuses its
        // adapter instead of creating a new one each time.
        mRecyclerView = helper.getView(R.id.rec_home_currency_pics);
        // Taps on single images go through the nested adapter's listener.
        helper.addOnClickListener(R.id.rec_home_currency_pics);
        ivAuth = helper.getView(R.id.iv_auth);
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), ivAuth);


//隐藏
        userInfo.setVisibility(View.GONE);//用户信息
        tvTitle1.setVisibility(View.GONE);//标题1
        picTitleLayout.setVisibility(View.GONE);//标题2
        pic3.setVisibility(View.GONE);//横向图
        picsLayout.setVisibility(View.GONE);//多图
        picLongLayout.setVisibility(View.GONE);//长图
        picMatch.setVisibility(View.GONE);//方型图
        shareLayout.setVisibility(View.GONE);//分享
        video.setVisibility(View.GONE);//视频
        infoOperate.setVisibility(View.GONE);//资讯操作
        advertLayout.setVisibility(View.GONE);//广告
        infoLayout2.setVisibility(View.GONE);//资讯
        videoLayout.setVisibility(View.GONE);//视频：新布局
        LineVis2.setVisibility(View.GONE);//线
        LineVis.setVisibility(View.GONE);//线
        smallVideoLayout.setVisibility(View.GONE);//小视频封面
        //------------------------------------------------------------------------------------------------------------首处理
        String title = StringUtil.isFullDef(item.getTitle());//标题
        String sharenum = StringUtil.isFullDef(item.getShare_num(), "0");//分享
        String praisenum = StringUtil.isFullDef(item.getLike_num(), "0");//赞
        String critiquenum = StringUtil.isFullDef(item.getComment_num(), "0");//评论
        String name = StringUtil.isFullDef(item.getNickname());//名字
        String type = StringUtil.isFullDef(item.getType(), "1");
        String time = StringUtil.isFullDef(item.getCreatetime());
        helper.getAdapterPosition();
        // The avatar falls back to def_icon while loading or when no URL is present.
        GlideUtils.toImg(StringUtil.isFullDef(item.getAvatar(), ""), header, R.mipmap.def_icon);

        // Default divider state: LineVis shown and LineVis2 hidden. Only the normal, non-pinned
        // footer swaps them.
        LineVis.setVisibility(View.VISIBLE);//线

        LineVis2.setVisibility(View.GONE);//线

        List<Imgs> imgsList = new ArrayList<>();
        // Any like flag other than "0" counts as liked, so "1" and "2" both select the filled
        // icon.
        boolean isAlreadyPrise = !StringUtil.isFullDef(item.is_like(), "0").equals("0");//是否已点
        String MemberId;

        // With no member id the value becomes "-1", which the header click treats like "0" and
        // ignores.
        MemberId = StringUtil.isFullDef(item.getMember_id(), "-1");

        String finalMemberId = MemberId;
        // A header tap opens HomePageActivity with the member id under the key "id", going through
        // startActivityIsLogin. This requires mContext to be a BaseActivity, because the cast
        // would otherwise throw.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalMemberId.equals("-1")) {
                    return;
                }
                if (finalMemberId.equals("0")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", finalMemberId);
                ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);

            }
        });

        //观看
        if (!StringUtil.isFullDef(item.is_watch(), "0").equals("0")) {
            // Titles of items already watched are greyed; all others are drawn black.
            tvTitle1.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            tvTitle2.setTextColor(mContext.getResources().getColor(R.color.color_888888));
        } else {
            tvTitle1.setTextColor(mContext.getResources().getColor(R.color.def_black));
            tvTitle2.setTextColor(mContext.getResources().getColor(R.color.def_black));
        }

        if (isAlreadyPrise) {
            NumLike.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);
        } else {
            NumLike.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);
        }
        // mType 1 overrides the liked state, so the filled icon is shown even for items not liked.
        if (getmType() == 1) {
            NumLike.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);
        }

        // Title 1 is visible by default; only the single-image show_type 3 layout hides it and
        // puts the title into title 2 instead.
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle1.setText(title);

        // Any is_forward value other than "0" takes the forwarded path, which ignores type and
        // images and shows the forwarded content as a share card.
        if (!StringUtil.isFullDef(item.is_forward(), "0").equals("0")) {
            //转发
            infoOperate.setVisibility(View.VISIBLE);
            userInfo.setVisibility(View.VISIBLE);
            ForwardInfoBean forwardInfoBean = item.getForward_info();
            String id = StringUtil.isFullDef(forwardInfoBean.getAims_id(), "");
//            分享
            shareLayout.setVisibility(View.VISIBLE);
            tvTitle1.setVisibility(View.VISIBLE);
            String idea = StringUtil.isFullDef(forwardInfoBean.getIdea());//标题
            String forShareTitle = StringUtil.isFullDef(forwardInfoBean.getTitle());
            String share_img_src = StringUtil.isFullDef(forwardInfoBean.getImg_src(), "");
            String response = StringUtil.isFullDef(forwardInfoBean.getShare_type(), "");

            // When the forwarded content has no image URL, the card image is hidden so that only
            // its title shows.
            boolean hasShareImg = true;
            if (StringUtil.isNullOrEmpty(share_img_src)) {
                hasShareImg = false;
            }
            if (!hasShareImg) {
                shareIv.setVisibility(View.GONE);
            } else {
                shareIv.setVisibility(View.VISIBLE);
            }

            // For a forwarded item, title 1 holds the forwarder's idea text, and the forwarded
            // content's own title goes into the card.
            tvTitle1.setText(idea);
            shareTitle.setText(forShareTitle);

            GlideUtils.toImg(share_img_src, shareIv);
            // A zero count shows a label such as the forward, comment or like string instead of
            // "0"; for example, share_num "12" shows "12".
            if (sharenum.equals("0")) {
                NumShare.setText(mContext.getString(R.string.forward_str));
            } else {
                NumShare.setText(sharenum);
            }
            if (critiquenum.equals("0")) {
                NumInfo.setText(mContext.getString(R.string.comment_str));
            } else {
                NumInfo.setText(critiquenum);
            }
            if (praisenum.equals("0")) {
                NumLike.setText(mContext.getString(R.string.like_str));
            } else {
                NumLike.setText(praisenum);
            }
            timeTv.setText(time);
            // The time view is hidden when the item has no creation time, so no empty gap is left
            // in the user row.
            if (StringUtil.isNullOrEmpty(time)) {
                timeTv.setVisibility(View.GONE);
            } else {
                timeTv.setVisibility(View.VISIBLE);
            }
            tvName.setText(name);
            //关注
            if (App.getInstance().isLogin()) {
                setFollowVis(follow);
                String is_attention = StringUtil.isFullDef(item.is_attention(), "0");
                if (is_attention.equals("1")) {
                    follow.setBackground(null);
                    follow.setText(App.getAppResources().getString(R.string.already_follow_str));
                    follow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
                } else if (is_attention.equals("2")) {
                    //互相关注
                    follow.setBackground(null);
                    follow.setText(App.getAppResources().getString(R.string.already_follow2_str));
                    follow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
                } else {
                    follow.setBackgroundResource(R.drawable.shape_blue_4_stro);
                    follow.setText(App.getAppResources().getString(R.string.follow_str));
                    follow.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
                }
            } else {
                follow.setVisibility(View.GONE);
            }
            // Applies only in mType 0 with user info loaded. The viewer's own posts hide every
            // delete icon and the follow button, while other members' posts show ivDelete alone.
            if (getmType() == 0 && UserComm.userInfo != null) {
                if (MemberId.equals(UserComm.userInfo.getMember_id())) {
                    ivDelete3.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.GONE);
                    ivDelete2.setVisibility(View.GONE);
                    follow.setVisibility(View.GONE);
                } else {
                    setFollowVis(follow);
                    ivDelete3.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivDelete2.setVisibility(View.GONE);
                }
            }
        } else {
            //普通----------------------------------
            // 视频布局
            if (type.equals("7") || type.equals("8")) {
                String videoImag = "";
                String videoTime = "";
                String videoDuration = StringUtil.isFullDef(item.getVideo_list(), "");
                if (item.getVideo_list_info() != null) {
                    videoImag = StringUtil.isFullDef(item.getVideo_list_info().getVideo_list_cover());
                    videoTime = StringUtil.isFullDef(item.getVideo_list_info().getVideo_time());
                }
                // Type 8 shows the full video layout, loading the cover into PrepareView's thumb
                // view and cropping it to fill. Type 7 shows the small video cover with a play
                // count instead.
                if (type.equals("8")) {//视频类型
                    videoLayout.setVisibility(View.VISIBLE);
                    duration.setText(videoTime);

                    previewImage = prepareView.findViewById(R.id.thumb);
                    GlideUtils.toImg(videoImag, previewImage);
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    smallVideoLayout.setVisibility(View.VISIBLE);
                    GlideUtils.toImg(videoImag, smallVideo);
                    // For example, play_num "12" becomes "12" followed by play_times_str; a
                    // missing count shows as "0".
                    tvPlay.setText(StringUtil.isFullDef(item.getPlay_num(), "0") + mContext.getString(R.string.play_times_str));
                }
            } else {
                // 图片布局
                if (item.getImg_list() != null && item.getImg_list().size() > 0) {
                    imgsList.addAll(item.getImg_list());
                }
            }

            // A single image chooses its layout by show_type: 1 long image, 2 square, 3 thumbnail
            // beside title 2 with title 1 hidden, and any other value the wide image. For example,
            // show_type "2" shows picMatch with the def_pic2_icon placeholder.
            if (imgsList.size() == 1) {


                int show_type = StringUtil.getInt(StringUtil.isFullDef(imgsList.get(0).getShow_type(), "0"), 0);//0默认 1长图 2 正方形
                int wideth = StringUtil.getInt(imgsList.get(0).getS_width(), 0);//宽
                int height = StringUtil.getInt(imgsList.get(0).getS_height(), 0);//高
                String url = StringUtil.isFullDef(imgsList.get(0).getS_url(), "");

                if (show_type == 1) {//长图
                    picLongLayout.setVisibility(View.VISIBLE);
                    GlideUtils.toImg(url, picLong, R.mipmap.def_pic4_icon);


                } else if (show_type == 2) {//正方形
                    picMatch.setVisibility(View.VISIBLE);
                    GlideUtils.toImg(url, picMatch, R.mipmap.def_pic2_icon);

                } else if (show_type == 3) {
                    tvTitle1.setVisibility(View.GONE);
                    picTitleLayout.setVisibility(View.VISIBLE);
                    GlideUtils.toImg(url, pic, R.mipmap.def_pic_icon);
                    tvTitle2.setText(title);

                } else {
                    pic3.setVisibility(View.VISIBLE);
                    // The wide image view is resized from the image's stored height and width
                    // before loading.
                    DynamicSetUpView.DynamincHW(1, pic3, height, wideth);
                    GlideUtils.toImg(url, pic3, R.mipmap.def_pic3_icon);
                }
            } else {
                // Zero images and two or more images both end here. The grid is shown first and
                // then hidden again when the list is empty, which covers video and text-only
                // posts.
                picsLayout.setVisibility(View.VISIBLE);
                if (imgsList.size() > 0) {
                    initImgAdapter(type, imgsList.size(), imgsList, mRecyclerView, picsLine, helper);
                } else {
                    picsLayout.setVisibility(View.GONE);
                }
            }

            // The advert and top flags decide the footer for non-forwarded items; each flag counts
            // only when it equals "1".
            String is_pub = StringUtil.isFullDef(item.is_advert(), "0");
            String is_top = StringUtil.isFullDef(item.is_top(), "0");

            // An advert keeps user info and counts hidden, as set by the reset, and shows the
            // advert layout with its own ivDelete2 close icon.
            if (is_pub.equals("1")) {
                //广告
                advertLayout.setVisibility(View.VISIBLE);
                ivDelete2.setVisibility(View.VISIBLE);
            } else {
                // A pinned item shows the top tag and hides the time, user info and count row.
                if (is_top.equals("1")) {//置顶
                    infoTop.setVisibility(View.VISIBLE);
                    infoTime.setVisibility(View.GONE);
                    userInfo.setVisibility(View.GONE);
                    infoOperate.setVisibility(View.GONE);
                } else {
                    infoTop.setVisibility(View.GONE);
                    infoTime.setVisibility(View.VISIBLE);
                    // A normal item swaps the dividers and shows the user row and counts, then
                    // applies the same count labels, time and follow rules as the forwarded path.
                    LineVis.setVisibility(View.GONE);
                    LineVis2.setVisibility(View.VISIBLE);
                    userInfo.setVisibility(View.VISIBLE);
                    infoOperate.setVisibility(View.VISIBLE);

                    tvName.setText(name);
                    infoTitle.setText(name);

                    if (sharenum.equals("0")) {
                        NumShare.setText(mContext.getString(R.string.forward_str));
                    } else {
                        NumShare.setText(sharenum);
                    }
                    if (critiquenum.equals("0")) {
                        NumInfo.setText(mContext.getString(R.string.comment_str));
                    } else {
                        NumInfo.setText(critiquenum);
                    }
                    if (praisenum.equals("0")) {
                        NumLike.setText(mContext.getString(R.string.like_str));
                    } else {
                        NumLike.setText(praisenum);
                    }

                    // For example, comment_num "5" becomes "5" followed by comment_str.
                    infoNum.setText(critiquenum + mContext.getString(R.string.comment_str));
                    infoTime.setText(time);
                    timeTv.setText(time);
                    if (StringUtil.isNullOrEmpty(time)) {
                        timeTv.setVisibility(View.GONE);
                    } else {
                        timeTv.setVisibility(View.VISIBLE);
                    }

                    //关注
                    if (App.getInstance().isLogin()) {
                        setFollowVis(follow);
                        String is_attention = StringUtil.isFullDef(item.is_attention(), "0");
                        if (is_attention.equals("1")) {
                            follow.setBackground(null);
                            follow.setText(App.getAppResources().getString(R.string.already_follow_str));
                            follow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
                        } else if (is_attention.equals("2")) {
                            //互相关注
                            follow.setBackground(null);
                            follow.setText(App.getAppResources().getString(R.string.already_follow2_str));
                            follow.setTextColor(App.getAppResources().getColor(R.color.color_888888));
                        } else {
                            follow.setBackgroundResource(R.drawable.shape_blue_4_stro);
                            follow.setText(App.getAppResources().getString(R.string.follow_str));
                            follow.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
                        }
                    } else {
                        follow.setVisibility(View.GONE);
                    }
                    if (getmType() == 0 && UserComm.userInfo != null) {
                        if (MemberId.equals(UserComm.userInfo.getMember_id())) {
                            ivDelete3.setVisibility(View.GONE);
                            ivDelete.setVisibility(View.GONE);
                            ivDelete2.setVisibility(View.GONE);
                            follow.setVisibility(View.GONE);
                        } else {
                            setFollowVis(follow);
                            ivDelete3.setVisibility(View.GONE);
                            ivDelete.setVisibility(View.VISIBLE);
                            ivDelete2.setVisibility(View.GONE);
                        }
                    }
                }
                // Type 9 overrides both the pinned and the normal footer for non-advert items: it
                // shows the compact info row and hides the user row and counts.
                if (type.equals("9")) {
                    LineVis2.setVisibility(View.GONE);
                    LineVis.setVisibility(View.VISIBLE);
                    infoOperate.setVisibility(View.GONE);
                    infoLayout2.setVisibility(View.VISIBLE);
                    userInfo.setVisibility(View.GONE);
                }
            }
        }
        // Runs after every branch, so mType 1 always ends with all delete icons and the follow
        // button hidden, whatever the item flags said.
        if (getmType() == 1) {
            ivDelete.setVisibility(View.GONE);
            ivDelete2.setVisibility(View.GONE);
            ivDelete3.setVisibility(View.GONE);
            follow.setVisibility(View.GONE);
        }
    }

    /**
     * mIsAtt true hides the follow button and false shows it. Callers may still hide it afterwards
     * for the viewer's own posts or for mType 1.
     */
    private void setFollowVis(TextView follow) {
        boolean att = ismIsAtt();
        if (att) {
            follow.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * On the first bind of a row, this sets up the grid layout, the crop mode and the tap
     * listener, then attaches a new ImgsAdapter. On later binds it keeps that adapter and only
     * resets the column count and the data.
     */
    private void initImgAdapter(String type, int size, List<Imgs> data, RecyclerView rec, View mview, BaseViewHolder helper) {
        if (rec.getAdapter() == null) {
            rec.setHasFixedSize(true);
            rec.setNestedScrollingEnabled(false);
            // Exactly four images form a 2×2 grid and show the extra line; any other count, such
            // as 2, 3 or 9, uses three columns with the line hidden.
            if (size == 4) {
                mview.setVisibility(View.VISIBLE);
                rec.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                mview.setVisibility(View.GONE);
                rec.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            ImgsAdapter adapter = new ImgsAdapter(data);
            // Types 1 and 9 show grid images uncropped; every other type crops them to fill their
            // cells.
            if (type.equals("1") || type.equals("9")) {//文字 资讯
                adapter.setCenterCrop(false);
            } else {
                adapter.setCenterCrop(true);
            }

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row position is read when the tap happens, not when the listener is
                    // created. Because the nested adapter is reused across items, this makes the
                    // viewer use the item currently bound to the row.
                    int pos = helper.getAdapterPosition();
                    List<Imgs> imgsList = getItem(pos).getImg_list();
                    List<Uri> uris = getmImgListUri(imgsList);

                    if (view.getId() == R.id.riv_item_pic) {
                        // Without an iwHelper, taps on grid images do nothing. With one, the
                        // viewer opens on the tapped image, keyed by its grid position, with URIs
                        // for all of the item's images.
                        if (getIwHelper() != null) {
                            SparseArray<ImageView> imageSparseArray = new SparseArray<>();
                            imageSparseArray.put(position, (ImageView) view);
                            getIwHelper().show((ImageView) view, imageSparseArray, uris);
                        }
                    }

                }
            });
            rec.setAdapter(adapter);
        } else {
            // A reused grid may now hold an item with a different image count, so the layout
            // manager is rebuilt before swapping in the new data.
            ImgsAdapter adapter = (ImgsAdapter) rec.getAdapter();
            if (size == 4) {
                mview.setVisibility(View.VISIBLE);
                rec.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                mview.setVisibility(View.GONE);
                rec.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            adapter.setNewData(data);
        }
    }

    /**
     * Builds one Uri per image from its s_url, in list order; a null or empty list gives an empty
     * result.
     */
    public List<Uri> getmImgListUri(List<Imgs> mImgsList) {
        List<Uri> mImgList = new ArrayList<>();
        if (mImgsList != null && mImgsList.size() > 0) {
            for (int i = 0; i < mImgsList.size(); i++) {
                mImgList.add(Uri.parse(StringUtil.isFullDef(mImgsList.get(i).getS_url())));
            }
        }
        return mImgList;
    }


    /**
     * Set by the host; while it is null, tapping a grid image opens nothing.
     */
    private ImageWatcherHelper iwHelper;

    public ImageWatcherHelper getIwHelper() {
        return iwHelper;
    }

    public void setIwHelper(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }

    public boolean ismIsAtt() {
        return mIsAtt;
    }

    /**
     * Changes take effect only when rows are next bound, because this setter does not refresh rows
     * already on screen.
     */
    public void setmIsAtt(boolean mIsAtt) {
        this.mIsAtt = mIsAtt;
    }

    public int getmType() {
        return mType;
    }

    /**
     * Like setmIsAtt, this only affects rows bound after the call.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }
}
