/*
 * Binds a mixed feed of HomePageInfos records into a RecyclerView. The constructor maps each
 * numeric type to a row layout, and convert fills that layout by switching on the item's type id.
 * Posts (types 1 to 3) choose between forwarded content, one picture in one of several styles, a
 * small video cover, or a nested image grid. Other types render answers, courses, services,
 * partner searches and job posts. The two initImgAdapter overloads build the nested grids, and
 * their tap handlers turn the row's images into Uris with getmImgListUri and open them through the
 * ImageWatcherHelper given to setIwHelper.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.app.Activity;
import android.graphics.Paint;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ForwardInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsAdapter;
import com.quavifen.dianshangsjianghu.util.DynamicSetUpView;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.expantextview.ExpandableTextView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps on child ids registered with helper.addOnClickListener go to whatever child-click listener
 * the host sets on this adapter, which tells them apart by view id. Only the course row's
 * whole-item tap and the nested image taps are handled inside this class.
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<HomePageInfos, com.chad.library.adapter.base.BaseViewHolder>{
    /**
     * Last known width of an ExpandableTextView. It is shared by answer rows (type 7) and partner
     * rows (type 19), so a width measured on one kind of row is reused by the other. It stays 0
     * until some laid-out view reports its width.
     */
    private int etvWidth;
    /**
     * Image preview helper. It is null until setIwHelper is called, and while it is null, taps on
     * pictures in nested grids open nothing.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * Several types share a layout: 1, 2 and 3 use the post layout, 17 and 20 the job-search
     * layout, and 18 and 21 the recruiting layout. The matching branches in convert fill them with
     * the same view ids.
     */
    public HomePageAdapter(List<HomePageInfos> data) {
        super(data);
        addItemType(1,R.layout.item_home_page);
        addItemType(2,R.layout.item_home_page);
        addItemType(3,R.layout.item_home_page);
        addItemType(5,R.layout.item_course);
        addItemType(6,R.layout.item_eb_service);
        addItemType(7, R.layout.item_home_page_answer);
        addItemType(17,R.layout.item_search_job);
        addItemType(18,R.layout.item_recruit_job);
        addItemType(19,R.layout.item_partner_search);
        addItemType(20,R.layout.item_search_job);
        addItemType(21,R.layout.item_recruit_job);
    }
    private boolean isEdit;
    @Override
    protected void convert(final BaseViewHolder helper, final HomePageInfos item) {
        final int itemType=item.getTypeId();
        switch (itemType){
            case 1:
            case 3:
            case 2: {
                LinearLayout linUserInfo=helper.getView(R.id.lin_home_currency_user_info);
                RoundedImageView rivHeader=helper.getView(R.id.riv_item_currency_header);
                TextView currencyName=helper.getView(R.id.tv_item_currency_name);
                TextView currencyTime=helper.getView(R.id.tv_item_currency_time);
                TextView currencyFollow=helper.getView(R.id.tv_item_currency_follow);
                ImageView ivClose=helper.getView(R.id.iv_item_currency_close);
                TextView tvTicle1=helper.getView(R.id.tv_home_currency_title1);
                LinearLayout linTicle2=helper.getView(R.id.lin_home_currency_title2);
                TextView tvTicle2=helper.getView(R.id.tv_home_currency_title2);
                RoundedImageView rivTicle=helper.getView(R.id.riv_home_currency_pic_title);
                RoundedImageView rivPicWide=helper.getView(R.id.riv_home_currency_pic_wide);
                LinearLayout linPics=helper.getView(R.id.lin_home_currency_pics);
                ImageView rivSmallVideo=helper.getView(R.id.riv_home_currency_samll_video);
                RelativeLayout relSamllVideo=helper.getView(R.id.rel_home_currency_samll_video);
                TextView tvPlayNum=helper.getView(R.id.tv_home_currency_samll_video_play_num);
                RecyclerView recPics=helper.getView(R.id.rec_home_currency_pics);
                View viewPics=helper.getView(R.id.view_home_currency_pics);
                RelativeLayout relPicLong=helper.getView(R.id.rel_home_currency_pic_long);
                RoundedImageView rivPicLong=helper.getView(R.id.riv_home_currency_pic_long);
                RoundedImageView rivPicMatch=helper.getView(R.id.riv_home_currency_pic_match);
                RoundedImageView rivItemCurrencyVideo=helper.getView(R.id.riv_item_currency_video);
                LinearLayout linCurrencyInfoNum=helper.getView(R.id.lin_item_currency_info_num);
                TextView tvCurrencyShareNum=helper.getView(R.id.tv_item_currency_share_num);
                TextView tvCurrencyCommentNum=helper.getView(R.id.tv_item_currency_comment_num);
                TextView tvCurrencyLikeNum=helper.getView(R.id.tv_item_currency_like_num);
                LinearLayout linAdvert=helper.getView(R.id.lin_item_currency_advert);
                ImageView ivClose2=helper.getView(R.id.iv_item_currency_close2);
                LinearLayout linInfo=helper.getView(R.id.lin_item_currency_info);
                TextView tvCurrencyInfoRName=helper.getView(R.id.tv_item_currency_info_name);
                TextView tvCurrencyInfoTop=helper.getView(R.id.tv_item_currency_info_top);
                TextView tvCurrencyInfoCommentNum=helper.getView(R.id.tv_item_currency_info_comment_num);
                TextView tvCurrencyInfoTime=helper.getView(R.id.tv_item_currency_info_time);
                ImageView ivClose3=helper.getView(R.id.iv_item_currency_close3);
                final LinearLayout linMain=helper.getView(R.id.lin_home_currency_main);
                View viewOne=helper.getView(R.id.view_item_home_one);
                View viewTwo=helper.getView(R.id.view_item_home_two);
                LinearLayout linShare=helper.getView(R.id.lin_home_page_share);
                ImageView ivShare=helper.getView(R.id.iv_home_page_share_img);
                TextView tvShare=helper.getView(R.id.tv_home_page_share_content);
                // Taps on the share block, the three close buttons, every picture view, the count
                // bar, follow, the video cover, the avatar and the main container all reach the
                // host's child-click listener. The listener distinguishes them by view id.
                helper.addOnClickListener(R.id.lin_home_page_share);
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
                helper.addOnClickListener(R.id.rec_home_currency_pics);
                //服务认证
                ImageView iv_authIcon = helper.getView(R.id.iv_auth);
                // The authentication badge is chosen by SetAuthIcon from the is_auth value, after
                // it has passed through isFullDef.
                SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()),iv_authIcon);

                //初始化
                linShare.setVisibility(View.GONE);
                // Every optional block is hidden first because a recycled row may still show views
                // left from the item it held before. The code below then reveals only the blocks
                // this item needs.
                linUserInfo.setVisibility(View.GONE);
                tvTicle1.setVisibility(View.GONE);
                linTicle2.setVisibility(View.GONE);
                rivPicWide.setVisibility(View.GONE);
                linPics.setVisibility(View.GONE);
                relPicLong.setVisibility(View.GONE);
                rivPicMatch.setVisibility(View.GONE);
                rivItemCurrencyVideo.setVisibility(View.GONE);
                linCurrencyInfoNum.setVisibility(View.GONE);
                linAdvert.setVisibility(View.GONE);
                linInfo.setVisibility(View.GONE);
                viewOne.setVisibility(View.GONE);
                viewTwo.setVisibility(View.GONE);
                currencyFollow.setVisibility(View.GONE);
                ivClose.setVisibility(View.GONE);
                ivClose2.setVisibility(View.GONE);
                ivClose3.setVisibility(View.GONE);
                relSamllVideo.setVisibility(View.GONE);
                //获取数据
                String title=StringUtil.isFullDef(item.getTitle());
                // Counts fall back to "0" through isFullDef, so the later equals("0") tests treat
                // a missing count as zero. For example, a null like_num shows the like label
                // rather than a number.
                String shareNum= StringUtil.isFullDef(item.getShare_num(),"0");
                String likeNum=StringUtil.isFullDef(item.getLike_num(),"0");
                String commentNum=StringUtil.isFullDef(item.getComment_num(),"0");
                String nickname=StringUtil.isFullDef(item.getNickname());
                String createTime=StringUtil.isFullDef(item.getCreatetime());
                String headePic = StringUtil.isFullDef(item.getAvatar(),"");
                // The avatar loads with def_icon as its placeholder image.
                GlideUtils.toImg(headePic,rivHeader,R.mipmap.def_icon);
                        viewTwo.setVisibility(View.VISIBLE);
                        viewOne.setVisibility(View.GONE);
                        // Collects the media for a non-forwarded post. Type 3 gets a single entry
                        // built from getVideo_list; other types get a copy of the item's image
                        // list when it is non-empty. Forwarded posts leave it empty.
                        List<Imgs> img_list=new ArrayList<>();
                        //0：未点赞 1：已点赞
                        String isLike= StringUtil.isFullDef(item.is_like(),"0");
                       // Any is_like value other than "0" puts the filled like icon on the left of
                       // the like count. For example, "1" gives like2_icon, while null falls back
                       // to "0" and gives like_icon.
                       if (!isLike.equals("0")) tvCurrencyLikeNum.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);
                       else tvCurrencyLikeNum.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);
                        //是否转发
                        String isForward= StringUtil.isFullDef(item.is_forward(),"0");
                        // A forwarded post shows the forwarder's remark in tvTicle1 and the
                        // original's title and image in the share block. It uses none of the
                        // single-picture or grid views. This branch calls methods on
                        // getForward_info() directly, so that object must be present whenever
                        // is_forward is not "0".
                        if (!isForward.equals("0")){
                            ForwardInfoBean forwardinfo=item.getForward_info();
                            String forwardType=StringUtil.isFullDef(forwardinfo.getAims_id(),"");
                            linShare.setVisibility(View.VISIBLE);
                            tvTicle1.setVisibility(View.VISIBLE);
                            String forwardContent = StringUtil.isFullDef(forwardinfo.getIdea());
                            String forwardTitle = StringUtil.isFullDef(forwardinfo.getTitle());
                            String forwardImg = StringUtil.isFullDef(forwardinfo.getImg_src(),"");
                            String shareType = StringUtil.isFullDef(forwardinfo.getShare_type(),"");
                            // The share thumbnail is hidden when img_src is empty, but the load
                            // call below still runs.
                            if (StringUtil.isNullOrEmpty(forwardImg)) ivShare.setVisibility(View.GONE);
                            else ivShare.setVisibility(View.VISIBLE);
                            tvTicle1.setText(forwardContent);
                            tvShare.setText(forwardTitle);
                            GlideUtils.toImg(forwardImg,ivShare);
                        }else {
                            linShare.setVisibility(View.GONE);
                            // For type 3 exactly one entry is added, so the size-1 branch below
                            // always runs for video posts, and its style is forced to 6.
                            if (itemType==3) img_list.add(new Imgs("","",item.getVideo_list(),item.getVideo_list(),"0"));
                            else if (item.getImg_list()!=null&&item.getImg_list().size()>0)img_list.addAll(item.getImg_list());
                            tvTicle1.setVisibility(View.VISIBLE);
                            tvTicle1.setText(title);
                            // Exactly one media entry selects a single-view style. Zero or two or
                            // more entries go to the grid branch, which hides linPics again when
                            // the list is empty.
                            if (img_list.size()==1){
                                //图片样式
                                int showType= StringUtil.getInt(StringUtil.isFullDef(img_list.get(0).getShow_type(),"0"),0);
                                if (itemType==3)showType=6;
                                // The reported size is parsed with StringUtil.getInt, given 0 as
                                // the fallback. It is only used by the wide-picture style.
                                int sWidth= StringUtil.getInt(img_list.get(0).getS_width(),0);
                                int sHeight=StringUtil.getInt(img_list.get(0).getS_height(),0);
                                String imgUrl= StringUtil.isFullDef(img_list.get(0).getS_url(),"");
                                if (showType==1){
                                    relPicLong.setVisibility(View.VISIBLE);
                                    GlideUtils.toImg(imgUrl,rivPicLong,R.mipmap.def_pic4_icon);
                                }else if (showType==2){
                                    rivPicMatch.setVisibility(View.VISIBLE);
                                    GlideUtils.toImg(imgUrl,rivPicMatch,R.mipmap.def_pic2_icon);
                                }else if (showType==3){
                                    tvTicle1.setVisibility(View.GONE);
                                    linTicle2.setVisibility(View.VISIBLE);
                                    GlideUtils.toImg(imgUrl,rivTicle,R.mipmap.def_pic_icon);
                                    tvTicle2.setText(title);
                                }else if (showType==6){
                                    relSamllVideo.setVisibility(View.VISIBLE);
                                    GlideUtils.toImg(imgUrl,rivSmallVideo);
                                    // The play count gets the play_times_str suffix appended, e.g.
                                    // "120" followed by that string, or "0" followed by it when
                                    // play_num is missing.
                                    tvPlayNum.setText(StringUtil.isFullDef(item.getPlay_num(),"0")+mContext.getString(R.string.play_times_str));
                                }else {
                                    rivPicWide.setVisibility(View.VISIBLE);
                                    // Passes height and then width to DynamicSetUpView so the wide
                                    // picture's bounds follow the image's reported size. Both are
                                    // 0 when the size fields are missing or unparsable.
                                    DynamicSetUpView.DynamincHW(1,rivPicWide,sHeight,sWidth);
                                    GlideUtils.toImg(imgUrl,rivPicWide,R.mipmap.def_pic3_icon);
                                }
                            }else {
                                linPics.setVisibility(View.VISIBLE);
                                // The grid receives the list size so initImgAdapter can choose its
                                // columns. For example, 4 images give a 2-column grid and 3 images
                                // a 3-column one.
                                if (img_list.size()>0) initImgAdapter(img_list.size(),img_list,recPics,viewPics,helper);
                                else linPics.setVisibility(View.GONE);
                            }
                        }
                // After the media block, rows 1 to 3 always show the user info and the count bar,
                // with viewOne visible and viewTwo hidden. These calls overwrite the divider
                // settings made before the forward test.
                viewTwo.setVisibility(View.GONE);
                viewOne.setVisibility(View.VISIBLE);
                linUserInfo.setVisibility(View.VISIBLE);
                linCurrencyInfoNum.setVisibility(View.VISIBLE);
                tvCurrencyInfoRName.setText(nickname);
                tvCurrencyInfoTop.setVisibility(View.GONE);
                tvCurrencyInfoTime.setVisibility(View.VISIBLE);
                // The comment count is followed by the comment_str text, e.g. "12" followed by
                // that string, or "0" followed by it when the count is missing.
                tvCurrencyInfoCommentNum.setText(commentNum+mContext.getString(R.string.comment_str));
                tvCurrencyInfoTime.setText(createTime);
                //用户信息
                currencyName.setText(nickname);
                // A count of "0" shows its action label (forward, comment, like) instead of a
                // number. Any other value is shown as given.
                if (shareNum.equals("0")) tvCurrencyShareNum.setText(mContext.getString(R.string.forward_str));
                else tvCurrencyShareNum.setText(shareNum);
                if (commentNum.equals("0")) tvCurrencyCommentNum.setText(mContext.getString(R.string.comment_str));
                else tvCurrencyCommentNum.setText(commentNum);
                if (likeNum.equals("0")) tvCurrencyLikeNum.setText(mContext.getString(R.string.like_str));
                else tvCurrencyLikeNum.setText(likeNum);
                //发布时间
                currencyTime.setText(createTime);
                // The publish time view is hidden when createtime is empty, so the header does not
                // keep an empty gap.
                if (StringUtil.isNullOrEmpty(createTime)) currencyTime.setVisibility(View.GONE);
                else currencyTime.setVisibility(View.VISIBLE);
                //优先滑动
                recPics.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touches that no grid child consumes are handed to linMain, and its
                        // result is returned. A tap on the grid's empty space therefore acts on
                        // the main container, whose id is registered above, instead of ending in
                        // the nested RecyclerView.
                        return linMain.onTouchEvent(event);
                    }
                });
                break;
            }
            // Answer rows. The belong value chooses between a full answer block and a compact
            // question block. The header, name and time are filled in both cases.
            case 7:
                ImageView riv_header=helper.getView(R.id.riv_item_home_page_answer_header);
                TextView tv_name=helper.getView(R.id.tv_item_home_page_answer_name);
                TextView tv_time=helper.getView(R.id.tv_item_home_page_answer_time);
                LinearLayout lin_answer1=helper.getView(R.id.lin_item_home_page_answer1);
                LinearLayout lin_answer2=helper.getView(R.id.lin_item_home_page_answer2);
                TextView tv_title1=helper.getView(R.id.tv_item_home_page_answer_title1);
                TextView tv_title2=helper.getView(R.id.tv_item_home_page_answer_title2);
                final ExpandableTextView tv_content= helper.getView(R.id.tv_item_home_page_answer_content);
                RecyclerView rec_img=helper.getView(R.id.rec_item_home_page_answer);
                TextView tv_share_num=helper.getView(R.id.tv_item_home_page_answer_share_num);
                TextView tv_comment_num=helper.getView(R.id.tv_item_home_page_answer_comment_num);
                TextView tv_like_num=helper.getView(R.id.tv_item_home_page_answer_like_num);
                TextView tv_num=helper.getView(R.id.tv_item_home_page_answer_num);


                // Registers the main area, share, comment, info, to-answer and like ids so the
                // host can tell these taps apart.
                helper.addOnClickListener(R.id.lin_item_home_page_answer_main);
                helper.addOnClickListener(R.id.tv_item_home_page_answer_share_num);
                helper.addOnClickListener(R.id.lin_item_home_page_answer_comment_num);
                helper.addOnClickListener(R.id.lin_item_home_page_answer_info_num);
                helper.addOnClickListener(R.id.tv_item_home_page_answer_to_answer);
                helper.addOnClickListener(R.id.tv_item_home_page_answer_like_num);

                // belong falls back to "1", so a missing value selects the compact question style
                // below.
                String belong = StringUtil.isFullDef(item.getBelong(),"1");
                String title = StringUtil.isFullDef(item.getTitle(),"");//问题标题
                String content = StringUtil.isFullDef(item.getContent(),"");//回答简介
                String headImg =StringUtil.isFullDef(item.getAvatar(),"");//头像
                String tv_name_text = StringUtil.isFullDef(item.getNickname(),"");//姓名
                String tv_time_text = StringUtil.isFullDef(item.getCreatetime(),"");//时间
                String shareNum= StringUtil.isFullDef(item.getShare_num(),"0");//转发
                String likeNum=StringUtil.isFullDef(item.getLike_num(),"0");//点赞
                String commentNum=StringUtil.isFullDef(item.getComment_num(),"0");//评论
                String tv_num_text=StringUtil.isFullDef(item.getNumber(),"0");//回答人数
                String isLike = StringUtil.isFullDef(item.is_like(),"0");//是否点赞
                // Normalises the like flag so that any value other than "0" counts as liked. For
                // example, "2" becomes "1".
                String is_like = !isLike.equals("0")?"1":"0";//是否点过赞：0：未点赞 1：已点赞

                //服务认证
                ImageView iv_authIcon = helper.getView(R.id.iv_auth);
                SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()),iv_authIcon);

                //点赞状态
                if (is_like.equals("1")) tv_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);
                else tv_like_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);
                //问答样式
                if (belong.equals("2")){
                    // belong "2" shows the full answer block: title, expandable content, counts
                    // and images. Any other value, including the "1" fallback, shows only the
                    // question title in lin_answer2 and the number of answers.
                    lin_answer1.setVisibility(View.VISIBLE);
                    lin_answer2.setVisibility(View.GONE);
                    //提问
                    tv_title1.setText(title);
                    //回答

                    tv_content.setmMaxLinesOnShrink(2);
                    // The width comes from this view if it is already laid out; otherwise the last
                    // width any row recorded is used. On a fresh list both are 0: a runnable
                    // posted to the view stores its width after layout, for later binds, while
                    // this bind passes 0.
                    if (tv_content.getWidth() > 0) etvWidth = tv_content.getWidth();
                    if (etvWidth==0){
                        tv_content.post(new Runnable() {
                            @Override
                            public void run() {
                                etvWidth=tv_content.getWidth();
                            }
                        });
                    }
                    // Content collapses to two lines and uses etvWidth as measured above, which
                    // can still be 0 on the first bind.
                    tv_content.updateForRecyclerView(content, etvWidth);

                    //转发
                    if (shareNum.equals("0")) tv_share_num.setText(mContext.getString(R.string.forward_str));
                    else tv_share_num.setText(shareNum);
                    //评论
                    if (commentNum.equals("0")) tv_comment_num.setText(mContext.getString(R.string.comment_str));
                    else tv_comment_num.setText(commentNum);
                    //点赞
                    if (likeNum.equals("0")) tv_like_num.setText(mContext.getString(R.string.like_str));
                    else tv_like_num.setText(likeNum);
                    //加载图片
                    initImgAdapter(item.getImg_list()!=null?item.getImg_list():new ArrayList<Imgs>(),rec_img,helper);
                }else {
                    // The compact style hides the answer block and shows the title and the answer
                    // count. An item with no number shows "0".
                    lin_answer1.setVisibility(View.GONE);
                    lin_answer2.setVisibility(View.VISIBLE);
                    tv_title2.setText(title);
                    tv_num.setText(tv_num_text);
                }
                // The avatar and the name and time lines are filled for both answer styles.
                GlideUtils.toImgHeader(headImg,riv_header);
                tv_name.setText(tv_name_text);
                tv_time.setText(tv_time_text);
                break;
            // Course rows. They fill title, prices, group or free condition, remark, type and
            // chapter count, and open the course detail screen when the row is tapped.
            case 5:
                RoundedImageView riv_course_img = helper.getView(R.id.riv_item_course_img);//图片
                TextView tv_course_title = helper.getView(R.id.tv_item_course_title);//标题
                TextView lin_course_price = helper.getView(R.id.lin_item_course_price);//现价
                TextView tv_course_condition = helper.getView(R.id.tv_item_course_condition);//拼团或免费达到人数字
                TextView lin_course_old_price_unit = helper.getView(R.id.lin_item_course_old_price_unit);//原价单位
                TextView lin_course_old_price = helper.getView(R.id.lin_item_course_old_price);//原价
                TextView tv_course_bt = helper.getView(R.id.tv_item_course_bt);//备注
                TextView tv_course_tag = helper.getView(R.id.tv_item_course_tag);//类型
                TextView tv_course_number = helper.getView(R.id.tv_item_course_number);//课程数

                //获取数据
                String course_img = StringUtil.isFullDef(item.getCover(),"");
                // An empty cover hides the image. Otherwise Glide loads it directly, with no
                // placeholder.
                if (StringUtil.isNullOrEmpty(course_img)) riv_course_img.setVisibility(View.GONE);
                else {
                    riv_course_img.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(course_img).into(riv_course_img);
                }
                String course_title = StringUtil.isFullDef(item.getTitle());//标题
                String course_money = StringUtil.isFullDef(item.getPrice(),"0");//金额
                String course_old_money = StringUtil.isFullDef(item.getOriginal_price(),"0");//原价
                String course_condition = StringUtil.isFullDef(item.getUser_num(),"");//条件人数
                String course_bt = StringUtil.isFullDef(item.getRemarks());//备注
                String course_tag = StringUtil.isFullDef(item.getType_name());//类型
                String course_number = StringUtil.isFullDef(item.getChapter_num(),"0");//课程数
                // The course type falls back to "1". Only "2" and "5" show a condition line below.
                String course_status = StringUtil.isFullDef(item.getType(),"1");//课程类型

                tv_course_title.setText(course_title);
                lin_course_price.setText(course_money);
                lin_course_old_price.setText(course_old_money);
                //拼团或免费
                if (course_status.equals("2")||course_status.equals("5")) tv_course_condition.setVisibility(View.VISIBLE);
                else tv_course_condition.setVisibility(View.GONE);

                // The condition text depends on the type. With user_num "3", type "2" shows "3人团"
                // and type "5" shows "拉3人免费". An empty user_num hides the line for either type.
                if (course_status.equals("2")||course_status.equals("5")){
                    if (StringUtil.isNullOrEmpty(course_condition)) {
                        tv_course_condition.setVisibility(View.GONE);
                    }else{
                        tv_course_condition.setVisibility(View.VISIBLE);
                        if (course_status.equals("2")) tv_course_condition.setText(course_condition+"人团");
                        else if(course_status.equals("5")) tv_course_condition.setText("拉"+course_condition+"人免费");
                    }
                }else tv_course_condition.setVisibility(View.GONE);

                tv_course_bt.setText(course_bt);
                tv_course_tag.setText(course_tag);
                tv_course_number.setText(course_number);

                // Paint.setFlags replaces the paint's whole flag set rather than adding to it.
                // Both original-price views keep their existing paint flags and add strike-through.
                lin_course_old_price.getPaint().setFlags(lin_course_old_price.getPaint().getFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                lin_course_old_price_unit.getPaint().setFlags(lin_course_old_price_unit.getPaint().getFlags()|Paint.STRIKE_THRU_TEXT_FLAG);

                // The listener is replaced on every bind, so it always captures the item this row
                // currently holds.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // course_id falls back to "-1", which then falls back to getIds. For
                        // example, a null course_id with ids "42" opens course "42".
                        String courseId = StringUtil.isFullDef(item.getCourse_id(),"-1");
                        if(courseId.equals("-1")){
                            courseId = StringUtil.isFullDef(item.getIds(),"");
                        }
                        // The detail screen reads the id under the key "course_id". The launch
                        // casts mContext to BaseActivity, so this adapter must run inside a
                        // BaseActivity.
                        Bundle bundle = new Bundle();
                        bundle.putString("course_id",courseId);
                        ((BaseActivity)(mContext)).startActivity(CourseDetailActivity.class,bundle);
                    }
                });
                break;
            // Service rows. They fill title, price and service type, and the host handles taps
            // through the registered rel_eb_service_main id.
            case 6:
                RoundedImageView riv_service_img = helper.getView(R.id.riv_item_eb_service_img);//图片
                TextView tv_service_title = helper.getView(R.id.tv_item_eb_service_title);//标题
                TextView lin_service_price = helper.getView(R.id.lin_item_eb_service_price);//现价
                TextView tv_service_tag = helper.getView(R.id.tv_item_eb_service_tag);//类型

                helper.addOnClickListener(R.id.rel_eb_service_main);
                //获取数据
                String service_title = StringUtil.isFullDef(item.getTitle());//标题
                String service_price = StringUtil.isFullDef(item.getPrice(),"0");//金额
                String service_tag = StringUtil.isFullDef(item.getService_type());//类型
                String service_img = StringUtil.isFullDef(item.getCover(),"");

                tv_service_title.setText(service_title);
                lin_service_price.setText(service_price);
                tv_service_tag.setText(service_tag);
                // The cover loads with def_pic_icon as its placeholder, even when the cover value
                // is empty.
                GlideUtils.toImg(service_img,riv_service_img,R.mipmap.def_pic_icon);
                break;
            // Partner-search rows. They show a fixed tag, the time, the company name and an
            // expandable three-line introduction.
            case 19://找合伙人
                TextView tv_partner_tag = helper.getView(R.id.tv_tv_item_parther_search_tag);//类型
                TextView tv_partner_time = helper.getView(R.id.tv_tv_item_parther_search_time);//时间
                TextView tv_partner_money = helper.getView(R.id.tv_item_parther_search_title);//标题
                ExpandableTextView tvPartnerContent = helper.getView(R.id.tv_tv_item_parther_search_content);
                LinearLayout linPartnerContactInfo = helper.getView(R.id.lin_tv_item_parther_search_contact_info);
                helper.addOnClickListener(R.id.lin_tv_item_parther_search_contact_info);//联系方式
                helper.addOnClickListener(R.id.lin_item_job_main);//招聘主体
                //获取数据
                String company_name = StringUtil.isFullDef(item.getCompany_name());//名称
                String project_Introd = StringUtil.isFullDef(item.getProject_Introd());//介绍
                // The tag is the same fixed text for every partner row. It does not come from the
                // item.
                String partner_tag =StringUtil.isFullDef("找合伙人");
                String partner_time=StringUtil.isFullDef(item.getCreatetime());
                Activity activity_partner_info = ((Activity) mContext);

                // The same shared etvWidth logic as in answer rows applies here, so widths
                // measured by either kind of row feed both.
                tvPartnerContent.setmMaxLinesOnShrink(3);
                if (tvPartnerContent.getWidth() > 0) etvWidth = tvPartnerContent.getWidth();
                if (etvWidth==0){
                    tvPartnerContent.post(new Runnable() {
                        @Override
                        public void run() {
                            etvWidth=tvPartnerContent.getWidth();
                        }
                    });
                }
                tvPartnerContent.updateForRecyclerView(project_Introd, etvWidth);

                tv_partner_time.setText(partner_time);
                tv_partner_money.setText(company_name);
                tv_partner_tag.setText(partner_tag);
                break;
            // Job-search rows, shared by full-time (17) and part-time (20) searches. Both fill the
            // same view ids.
            case 17://求职
            case 20://兼职求职
                TextView tv_search_tag = helper.getView(R.id.tv_item_search_job_tag);//类型
                TextView tv_search_time = helper.getView(R.id.tv_item_search_job_time);//时间
                TextView tv_search_name = helper.getView(R.id.tv_item_search_job_name);//名称
                TextView tv_search_position = helper.getView(R.id.tv_item_search_job_position);//职位
                TextView tv_search_info = helper.getView(R.id.tv_item_search_job_info);//简介
                TextView tv_search_money = helper.getView(R.id.tv_item_search_job_money);//薪资
                TextView tv_search_title = helper.getView(R.id.tv_item_search_job_title);//自我介绍
                LinearLayout lin_search_title =   helper.getView(R.id.lin_item_search_job_title);
                LinearLayout lin_search_contact_info = helper.getView(R.id.lin_item_search_job_contact_info);
                helper.addOnClickListener(R.id.lin_item_search_job_contact_info);//联系方式
                helper.addOnClickListener(R.id.lin_item_job_main);//招聘主体
                //获取数据
                String search_actual_name = StringUtil.isFullDef(item.getActual_name(),"");//名称
                // Time falls back to "0", so an item with no createtime shows "0" rather than an
                // empty line.
                String search_createtime = StringUtil.isFullDef(item.getCreatetime(),"0");//时间
                String search_job_posts = StringUtil.isFullDef(item.getJob_posts());//职位
                StringBuilder sbSearchInfo = new StringBuilder();
                // Joins city, education and work experience with " | ". For example, values A, B
                // and C give "A | B | C".
                sbSearchInfo.append(StringUtil.isFullDef(item.getCity())).append(" | ").append(StringUtil.isFullDef(item.getEducation())).append(" | ").append(StringUtil.isFullDef(item.getWork_exp()));
                String search_info =sbSearchInfo.toString();//地址 学历 工作经验
                String search_salary = StringUtil.isFullDef(item.getSalary(),"0");//薪资
                String seach_title = StringUtil.isFullDef(item.getTitle());//自我介绍
                String tag ="";
                // For the two types that reach this branch, 17 sets the tag to "求职" and 20 sets it
                // to "找兼职".
                switch (itemType){
                    case 17:
                        tag = StringUtil.isFullDef("求职");
                        break;
                    case 18:
                        tag = StringUtil.isFullDef("招聘");
                        break;
                    case 19:
                        tag = StringUtil.isFullDef("找合伙人");
                        break;
                    case 20:
                        tag = StringUtil.isFullDef("找兼职");
                        break;
                    case 21:
                        tag = StringUtil.isFullDef("招兼职");
                        break;
                }
                tv_search_tag.setText(tag);
                tv_search_time.setText(search_createtime);
                tv_search_name.setText(search_actual_name);
                tv_search_position.setText(search_job_posts);
                tv_search_info.setText(search_info);
                tv_search_money.setText(search_salary);
                // The self-introduction row is hidden when the title is empty and shown with the
                // text otherwise.
                if (StringUtil.isNullOrEmpty(seach_title)) {
                    lin_search_title.setVisibility(View.GONE);
                }else{
                    lin_search_title.setVisibility(View.VISIBLE);
                    tv_search_title.setText(seach_title);
                }
                break;
            // Recruiting rows, shared by full-time (18) and part-time (21) postings. Both use the
            // same views and the same info string built as in job-search rows.
            case 18://招聘
            case 21://招兼职
                TextView tv_recurit_job_tag = helper.getView(R.id.tv_item_recruit_job_tag);//类型
                TextView tv_recurit_job_time = helper.getView(R.id.tv_item_recruit_job_time);//时间
                TextView tv_recurit_job_position = helper.getView(R.id.tv_item_recruit_job_position);//职位
                TextView tv_recurit_job_money = helper.getView(R.id.tv_item_recruit_job_money);//金额
                TextView tv_recurit_job_info = helper.getView(R.id.tv_item_recruit_job_info);//简介
                LinearLayout job_label_label = helper.getView(R.id.job_label_label);//标签
                TextView tv_recurit_job_company_name = helper.getView(R.id.tv_item_recruit_job_company_name);//公司名称
                TextView tv_recurit_job_contact_info = helper.getView(R.id.tv_item_recruit_job_contact_info);//联系方式
                TextView tv_recurit_job_title = helper.getView(R.id.tv_item_recruit_job_title);//职位简介
                LinearLayout lin_recurit_job_title =    helper.getView(R.id.lin_item_recruit_job_title);//职位简介主体
                helper.addOnClickListener(R.id.tv_item_recruit_job_contact_info);//联系方式
                helper.addOnClickListener(R.id.lin_item_job_main);//招聘主体
                //获取数据
                String recurit_job_createtime = StringUtil.isFullDef(item.getCreatetime(),"0");//时间
                String recurit_job_company_name = StringUtil.isFullDef(item.getCompany_name());//公司名称
                String recurit_job_posts = StringUtil.isFullDef(item.getJob_posts());//职位
                StringBuilder sbRecruitInfo = new StringBuilder();
                sbRecruitInfo.append(StringUtil.isFullDef(item.getCity())).append(" | ").append(StringUtil.isFullDef(item.getEducation())).append(" | ").append(StringUtil.isFullDef(item.getWork_exp()));
                String recurit_job_info =sbRecruitInfo.toString();//地址 学历 工作经验
                String recurit_job_salary = StringUtil.isFullDef(item.getSalary(),"0");//金额
                String recruit_job_title = StringUtil.isFullDef(item.getTitle());//职位简介
                String s_job_type ="";
                // For the two types that reach this branch, 18 sets the tag to "招聘" and 21 sets it
                // to "招兼职".
                switch (itemType){
                    case 17:
                        s_job_type = StringUtil.isFullDef("求职");
                        break;
                    case 18:
                        s_job_type = StringUtil.isFullDef("招聘");
                        break;
                    case 19:
                        s_job_type = StringUtil.isFullDef("找合伙人");
                        break;
                    case 20:
                        s_job_type = StringUtil.isFullDef("找兼职");
                        break;
                    case 21:
                        s_job_type = StringUtil.isFullDef("招兼职");
                        break;
                }
                tv_recurit_job_tag.setText(s_job_type);
                tv_recurit_job_time.setText(recurit_job_createtime);
                tv_recurit_job_company_name.setText(recurit_job_company_name);
                tv_recurit_job_position.setText(recurit_job_posts);
                tv_recurit_job_info.setText(recurit_job_info);
                tv_recurit_job_money.setText(recurit_job_salary);
                // The job-description row is hidden when the title is empty, matching the rule
                // used by job-search rows.
                if (StringUtil.isNullOrEmpty(recruit_job_title)) {
                    lin_recurit_job_title.setVisibility(View.GONE);
                }else{
                    lin_recurit_job_title.setVisibility(View.VISIBLE);
                    tv_recurit_job_title.setText(recruit_job_title);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 初始化 图片适配器
     * @param size
     * @param imgList
     * @param recView
     * @param viewMagin
     */
    private void initImgAdapter(int size, List<Imgs> imgList, RecyclerView recView, View viewMagin, final com.chad.library.adapter.base.BaseViewHolder helper){
        // The nested adapter is created only the first time this RecyclerView is bound; a recycled
        // row keeps its adapter and only gets new data. The layout manager is replaced on every
        // bind because the column count depends on size.
        if (recView.getAdapter()==null){
            recView.setHasFixedSize(true);
            recView.setNestedScrollingEnabled(false);
            // Four images use a 2-column grid (2 by 2) and show viewMagin. Every other count uses
            // 3 columns; for example, 5 images form rows of 3 and 2.
            if (size==4){
                viewMagin.setVisibility(View.VISIBLE);
                recView.setLayoutManager(new GridLayoutManager(mContext, 2));
            }else {
                viewMagin.setVisibility(View.GONE);
                recView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            ImgsAdapter imgsAdapter=new ImgsAdapter(imgList);
            //大图模式
            imgsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener captures helper at the first bind but reads the position when
                    // tapped, so it acts on whichever item the row holds at that moment. It reads
                    // that item's getImg_list from this adapter rather than the list the grid was
                    // given.
                    int idx=helper.getAdapterPosition();
                    List<Imgs> imgList=getItem(idx).getImg_list();
                    List<Uri> imgListUri = getmImgListUri(imgList);
                    // Only taps on riv_item_pic open a preview, and only when iwHelper is set. The
                    // map holds just the tapped view, keyed by its grid position, and the Uri list
                    // holds every image in order.
                    if (view.getId() == R.id.riv_item_pic&&getIwHelper()!=null){
                        SparseArray<ImageView> imageMap = new SparseArray<>();//将点击的图片用集合包起来
                        ImageView imageView=(ImageView)view;
                        imageMap.put(position,imageView);
                        getIwHelper().show(imageView,imageMap,imgListUri);
                    }
                }
            });
            recView.setAdapter(imgsAdapter);
        }else {
            ImgsAdapter imgsAdapter= (ImgsAdapter) recView.getAdapter();
            if (size==4){
                viewMagin.setVisibility(View.VISIBLE);
                recView.setLayoutManager(new GridLayoutManager(mContext, 2));
            }else {
                viewMagin.setVisibility(View.GONE);
                recView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            imgsAdapter.setNewData(imgList);
        }
    }

    /**
     * 初始化图片适配器
     * @param imgList
     * @param recView
     */
    private void initImgAdapter(List<Imgs> imgList, RecyclerView recView,final com.chad.library.adapter.base.BaseViewHolder helper){
        // Used by answer rows. This overload always uses 3 columns, has no margin view, and sets
        // its layout manager only when the adapter is first created.
        if (recView.getAdapter()==null){
            recView.setHasFixedSize(true);
            recView.setNestedScrollingEnabled(false);
            recView.setLayoutManager(new GridLayoutManager(mContext, 3));
            ImgsAdapter imgsAdapter=new ImgsAdapter(imgList);
            //大图模式
            imgsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same tap handling as the other overload: the position is read at tap time,
                    // and the images come from the item currently bound to the row.
                    int idx=helper.getAdapterPosition();
                    List<Imgs> imgList=getItem(idx).getImg_list();
                    List<Uri> imgListUri = getmImgListUri(imgList);
                    if (view.getId() == R.id.riv_item_pic&&getIwHelper()!=null){
                        SparseArray<ImageView> imageMap = new SparseArray<>();//将点击的图片用集合包起来
                        ImageView imageView=(ImageView)view;
                        imageMap.put(position,imageView);
                        getIwHelper().show(imageView,imageMap,imgListUri);
                    }
                }
            });
            recView.setAdapter(imgsAdapter);
        }else {
            ImgsAdapter imgsAdapter= (ImgsAdapter) recView.getAdapter();
            // A recycled grid keeps its 3-column layout and swaps in the new list through
            // setNewData.
            imgsAdapter.setNewData(imgList);
        }
    }
    /**
     * 将图片列表转为 Uri 列表
     *
     * @param list
     * @return
     */
    public List<Uri> getmImgListUri(List<Imgs> list){
        // Each entry's s_url is passed through isFullDef and parsed with Uri.parse, in list order,
        // so each index matches the grid position used as the preview key. A null or empty list
        // gives an empty result.
        List<Uri> imgList=new ArrayList<>();
        if (list!=null&&list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                imgList.add(Uri.parse(StringUtil.isFullDef(list.get(i).getS_url())));
            }
        }
        return imgList;
    }

    public ImageWatcherHelper getIwHelper() {
        return iwHelper;
    }

    /**
     * Must be called before nested image taps can open previews. Until then, getIwHelper returns
     * null and taps are ignored.
     */
    public void setIwHelper(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }
}
