/*
 * Binds a mixed list of HomePageInfos records into RecyclerView rows, choosing a layout per item
 * type registered in the constructor. For each bound row, convert first fills the header shared by
 * every layout (creation time, the strip holding the top, edit and delete controls), then branches
 * on getTypeId into feed posts (1, 2, 3, 7), courses (5), services (6) and job-style posts (17 and
 * above). Most taps are registered with addOnClickListener, so the hosting screen handles them
 * through the base adapter's item-child-click callback; course rows instead open their detail
 * screen themselves. toTop reorders the backing list so a pinned item moves to index 0. The
 * image-grid helpers reuse one nested ImgsAdapter per row and open the ImageWatcherHelper that the
 * host sets.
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
import android.widget.RadioButton;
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
 * The base multi-item adapter picks the inflated layout from each item's type, while convert
 * branches on getTypeId, so the two must agree or the view ids looked up in a branch will not
 * exist in the inflated layout.
 */
public class CreateManageAdapter extends BaseMultiItemQuickAdapter<HomePageInfos, BaseViewHolder> {


    /**
     * Width of the partner rows' expandable text, shared by every row and kept between binds; it
     * stays 0 until some row has been measured.
     */
    private  int etvWidth;
    /**
     * 是否是编辑状态
     */
    private boolean isEdit;
    /***图片点击放大**/
        private ImageWatcherHelper iwHelper;

    /**
     * Types 1, 2, 3 and 7 share item_home_page, 17 and 20 share item_search_job, and 18 and 21
     * share item_recruit_job, so each shared layout must hold the ids its convert branch reads.
     */
    public CreateManageAdapter(List<HomePageInfos> data) {
        super(data);
        addItemType(1, R.layout.item_home_page);
        addItemType(2, R.layout.item_home_page);
        addItemType(3, R.layout.item_home_page);
        addItemType(5, R.layout.item_course);
        addItemType(6, R.layout.item_eb_service);
        addItemType(7, R.layout.item_home_page);
        addItemType(17, R.layout.item_search_job);//求职
        addItemType(18, R.layout.item_recruit_job);//招聘
        addItemType(19, R.layout.item_partner_search);//找合伙人
        addItemType(20, R.layout.item_search_job);//找兼职
        addItemType(21, R.layout.item_recruit_job);//招兼职
    }

    /**
     * Rows are recycled, so every bind must set the visibility and text of each view it may show;
     * anything not reset keeps what the previous item left in it.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomePageInfos item) {
      // These header ids are read before the type branch, so every registered layout has to
      // contain them; BaseViewHolder.getView returns null for a missing id, and the setText call
      // below would then throw.
      TextView topTime = helper.getView(R.id.tv_item_curr_top_time);
      LinearLayout linItemCurrEdit= helper.getView(R.id.lin_item_curr_edit);
      RadioButton rbItemCurrEditTop=helper.getView(R.id.rb_item_curr_edit_top);
      TextView tvItemCurrEditEdit= helper.getView(R.id.tv_item_curr_edit_edit);
      TextView tvItemCurrEditDel= helper.getView(R.id.tv_item_curr_edit_del);
        // These three clicks are registered for every type and reach the host's item-child-click
        // listener together with the row position.
        helper.addOnClickListener(R.id.tv_item_curr_edit_edit);
        helper.addOnClickListener(R.id.tv_item_curr_edit_del);
        helper.addOnClickListener(R.id.rb_item_curr_edit_top);

        // The creation time is computed once here and reused by every branch below, with an empty
        // string given as the default.
        String time=StringUtil.isFullDef(item.getCreatetime(),"");
        topTime.setText(time);
        topTime.setVisibility(View.VISIBLE);

      // The edit strip is made visible for every row type.
      linItemCurrEdit.setVisibility(View.VISIBLE);

        int job_type=item.getTypeId();
        // "0" means not pinned and is also the default given when make_top is absent; any other
        // value, such as the "1" written by toTop, checks the radio button.
        String makeTop=StringUtil.isFullDef(item.getMake_top(),"0");
      boolean isTop=makeTop.equals("0")?false:true;
      rbItemCurrEditTop.setChecked(isTop);



        // Feed-post branch, which covers both original posts and forwarded shares.
        if (job_type == 1||job_type ==2||job_type==3||job_type ==7) {
            LinearLayout linHome = helper.getView(R.id.lin_home_currency_user_info);// 用户信息
            RoundedImageView rivHead = helper.getView(R.id.riv_item_currency_header);// 头像
            TextView tvName = helper.getView(R.id.tv_item_currency_name);// 用户名
            TextView tvTime = helper.getView(R.id.tv_item_currency_time);// 发布时间
            TextView tvFollow = helper.getView(R.id.tv_item_currency_follow);// 已关注
            ImageView ivItemCurrencyClose = helper.getView(R.id.iv_item_currency_close); // 关闭
            TextView tvHomeCurrencyTitle1 = helper.getView(R.id.tv_home_currency_title1);// 标题内容1
            LinearLayout linHomeCurrencyTitle2 = helper.getView(R.id.lin_home_currency_title2);// id 包裹布局
            TextView tvHomeCurrencyTitle2 = helper.getView(R.id.tv_home_currency_title2);// id 标题内容2
            RoundedImageView rivHomeCurrencyPicTitle = helper.getView(R.id.riv_home_currency_pic_title);// 标题图片
            RoundedImageView rivHomeCurrencyPicWide = helper.getView(R.id.riv_home_currency_pic_wide);// 宽图
            LinearLayout linHomeCurrencyPics = helper.getView(R.id.lin_home_currency_pics);// 多图
            ImageView rivHomeCurrencySamllVideo = helper.getView(R.id.riv_home_currency_samll_video);// 小视频
            RelativeLayout rel_home_currency_samll_video = helper.getView(R.id.rel_home_currency_samll_video);// 小视频相关
            TextView tvHomeCurrencySamllVideoPlayNum =helper.getView(R.id.tv_home_currency_samll_video_play_num);// 播放量
            RecyclerView recycler = helper.getView(R.id.rec_home_currency_pics);
            View view = helper.getView(R.id.view_home_currency_pics);
            RelativeLayout rel_home_currency_pic_long = helper.getView(R.id.rel_home_currency_pic_long);// 长
            RoundedImageView rivHomeCurrencyPicLong = helper.getView(R.id.riv_home_currency_pic_long);// 长
            RoundedImageView rivHomeCurrencyPicMatch = helper.getView(R.id.riv_home_currency_pic_match);// 正方形
            RoundedImageView rivItemCurrencyVideo = helper.getView(R.id.riv_item_currency_video);// 视频
            LinearLayout linItemCurrencyInfoNum = helper.getView(R.id.lin_item_currency_info_num);// 转发数、评论数、点赞数
            TextView tvItemCurrencyShareNum = helper.getView(R.id.tv_item_currency_share_num);// 转发数
            TextView tvItemCurrencyCommentNum = helper.getView(R.id.tv_item_currency_comment_num);// 评论数
            TextView tvItemCurrencyLikeNum = helper.getView(R.id.tv_item_currency_like_num);// 赞数
            LinearLayout linItemCurrencyAdvert = helper.getView(R.id.lin_item_currency_advert);// 广告
            ImageView ivItemCurrencyClose2 = helper.getView(R.id.iv_item_currency_close2);//  关闭广告
            LinearLayout linItemCurrencyInfo = helper.getView(R.id.lin_item_currency_info);// 资讯
            TextView tvItemCurrencyInfoName = helper.getView(R.id.tv_item_currency_info_name);//  资讯来源
            TextView tvItemCurrencyInfoTop = helper.getView(R.id.tv_item_currency_info_top);//  置顶
            TextView tvItemCurrencyInfoCommentNum = helper.getView(R.id.tv_item_currency_info_comment_num);//  资讯评论数
            TextView tvItemCurrencyInfoTime = helper.getView(R.id.tv_item_currency_info_time);//  资讯发布时间
            ImageView ivItemCurrencyClose3 = helper.getView(R.id.iv_item_currency_close3);//  关闭资讯
            LinearLayout linHomeCurrencyMain=helper.getView(R.id.lin_home_currency_main);
            View viewItemHomeOne=helper.getView(R.id.view_item_home_one);
            View viewItemHomeTwo=helper.getView(R.id.view_item_home_two);

            LinearLayout linHomePageShare = helper.getView(R.id.lin_home_page_share);// 分享
            ImageView ivHomePageShareImg = helper.getView(R.id.iv_home_page_share_img);// 分享图片
            TextView tvHomePageShareContent = helper.getView(R.id.tv_home_page_share_content);//分享内容

            helper.addOnClickListener(R.id.lin_home_page_share);//分享整体
            helper.addOnClickListener(R.id.iv_item_currency_close); // 关闭
            helper.addOnClickListener(R.id.iv_item_currency_close2);//  关闭广告
            helper.addOnClickListener(R.id.iv_item_currency_close3);//  关闭资讯
            helper.addOnClickListener(R.id.riv_home_currency_pic_match);
            helper.addOnClickListener(R.id.riv_home_currency_pic_wide);
            helper.addOnClickListener(R.id.riv_home_currency_pic_title);
            helper.addOnClickListener(R.id.rel_home_currency_pic_long);
            helper.addOnClickListener(R.id.tv_item_currency_share_num);// 转发数
            helper.addOnClickListener(R.id.lin_item_currency_comment_num);// 评论数
            helper.addOnClickListener(R.id.lin_item_currency_like_num);// 赞数
            helper.addOnClickListener(R.id.lin_home_currency_main);// 主页数据
            helper.addOnClickListener(R.id.tv_item_currency_follow);// 关注
            helper.addOnClickListener(R.id.tv_item_currency_like_num);// 点赞
            helper.addOnClickListener(R.id.riv_item_currency_video);// 视频
            helper.addOnClickListener(R.id.riv_item_currency_header);// 头像




            // 图片列表点击事件
            helper.addOnClickListener(R.id.rec_home_currency_pics);



            // The auth icon is chosen from the item's is_auth value by SetAuthIcon.
            ImageView ivAuth =helper.getView(R.id.iv_auth);
            SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()),ivAuth);

            // Every optional section is hidden first so that a recycled row keeps nothing from its
            // previous item; for example, a view that last showed a forwarded share must lose that
            // share card when rebound to a plain post. The branches below re-show only what
            // applies.
            linHomePageShare.setVisibility(View.GONE);
            linHome.setVisibility(View.GONE);
            tvHomeCurrencyTitle1.setVisibility(View.GONE);
            linHomeCurrencyTitle2.setVisibility(View.GONE);
            rivHomeCurrencyPicWide.setVisibility(View.GONE);
            linHomeCurrencyPics.setVisibility(View.GONE);
            rel_home_currency_pic_long.setVisibility(View.GONE);
            rivHomeCurrencyPicMatch.setVisibility(View.GONE);
            rivItemCurrencyVideo.setVisibility(View.GONE);
            linItemCurrencyInfoNum.setVisibility(View.GONE);
            linItemCurrencyAdvert.setVisibility(View.GONE);
            linItemCurrencyInfo.setVisibility(View.GONE);
            viewItemHomeOne.setVisibility(View.GONE);
            viewItemHomeTwo.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
            ivItemCurrencyClose.setVisibility(View.GONE);
            ivItemCurrencyClose2.setVisibility(View.GONE);
            ivItemCurrencyClose3.setVisibility(View.GONE);
            rel_home_currency_samll_video.setVisibility(View.GONE);


            String nameStr = StringUtil.isFullDef(item.getTitle());
            String shareNum = StringUtil.isFullDef(item.getShare_num(), "0");
            String likeNum = StringUtil.isFullDef(item.getLike_num(), "0");
            String commentNum = StringUtil.isFullDef(item.getComment_num(), "0");
            String nickName = StringUtil.isFullDef(item.getNickname());


            GlideUtils.toImg(StringUtil.isFullDef(item.getAvatar(), ""), rivHead, R.mipmap.def_icon);


            viewItemHomeTwo.setVisibility(View.VISIBLE);
            viewItemHomeOne.setVisibility(View.GONE);
            // Collects the media of an original post; it stays empty for forwarded shares.
            List<Imgs> imgList = new ArrayList<>();

            // 判断是否点赞 0 没有点赞
            String is_like = StringUtil.isFullDef(item.is_like(), "0");
            // Any is_like value other than "0" counts as liked and shows the filled like icon.
            if (!is_like.equals("0")) {
                tvItemCurrencyLikeNum.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon), null, null, null);
            } else {
                tvItemCurrencyLikeNum.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon), null, null, null);
            }
            // 转发内容
            ForwardInfoBean fi = item.getForward_info();
            // A post counts as forwarded only when forward_info exists and carries a non-empty
            // aims_id. aims_id stays empty whenever fi is null, so fi cannot be null inside the
            // forwarded branch.
            String aims_id = "";
            if (fi != null) {
                aims_id = StringUtil.isFullDef(fi.getAims_id(), "");
            }
            // 是转发的分享
            if (!StringUtil.isNullOrEmpty(aims_id)) {
                linHomePageShare.setVisibility(View.VISIBLE);
                tvHomeCurrencyTitle1.setVisibility(View.VISIBLE);
                String shareTitle = StringUtil.isFullDef(fi.getIdea());
                String title = StringUtil.isFullDef(fi.getTitle());

                String shareImg = StringUtil.isFullDef(fi.getImg_src(),"");
                // The share thumbnail is hidden when its URL is empty, but GlideUtils.toImg is
                // still called with that empty URL.
                if(StringUtil.isNullOrEmpty(shareImg)){
                    ivHomePageShareImg.setVisibility(View.GONE);
                }else{
                    ivHomePageShareImg.setVisibility(View.VISIBLE);
                }
                tvHomeCurrencyTitle1.setText(shareTitle);
                tvHomePageShareContent.setText(title);
                GlideUtils.toImg(shareImg, ivHomePageShareImg);


            } else { // 原创内容
                linHomePageShare.setVisibility(View.GONE);
                // Type 3 builds exactly one entry from video_list, so it always takes the
                // single-media path below, where showT is forced to 6.
                if (job_type == 3) {
                    imgList.add(new Imgs("", "", item.getVideo_list(), item.getVideo_list(), "0"));
                } else {
                    if (item.getImg_list() != null && item.getImg_list().size() > 0) {
                        imgList.addAll(item.getImg_list());
                    }
                }
                tvHomeCurrencyTitle1.setVisibility(View.VISIBLE);
                tvHomeCurrencyTitle1.setText(nameStr);
                // One entry uses a single large view chosen by show_type; more than one uses the
                // grid; none hides the grid again in the else branch.
                if (imgList.size() == 1) {//单独一张大图
                    String showType = StringUtil.isFullDef(imgList.get(0).getShow_type(), "0");
                    // show_type is parsed with 0 as the default. For example, "3" selects the
                    // picture-with-title layout, which hides title1 and shows the name in title2
                    // instead.
                    int showT = StringUtil.getInt(showType, 0);
                    if (job_type == 3)
                        showT = 6;
                    int s_width = StringUtil.getInt(imgList.get(0).getS_width(), 0);
                    int s_height = StringUtil.getInt(imgList.get(0).getS_height(), 0);
                    String s_url = StringUtil.isFullDef(imgList.get(0).getS_url(), "");
                    if (showT == 1) { // 1长图
                        rel_home_currency_pic_long.setVisibility(View.VISIBLE);
                        GlideUtils.toImg(s_url, rivHomeCurrencyPicLong, R.mipmap.def_pic4_icon);
                    } else if (showT == 2) { // 2正方形
                        rivHomeCurrencyPicMatch.setVisibility(View.VISIBLE);
                        GlideUtils.toImg(s_url, rivHomeCurrencyPicMatch, R.mipmap.def_pic2_icon);
                    } else if (showT == 3) { // 3图文模块
                        tvHomeCurrencyTitle1.setVisibility(View.GONE);
                        linHomeCurrencyTitle2.setVisibility(View.VISIBLE);
                        GlideUtils.toImg(s_url, rivHomeCurrencyPicTitle, R.mipmap.def_pic_icon);
                        tvHomeCurrencyTitle2.setText(nameStr);
                    } else if (showT == 6) { // 6小视频
                        rel_home_currency_samll_video.setVisibility(View.VISIBLE);
                        GlideUtils.toImg(s_url, rivHomeCurrencySamllVideo);
                        // The play count, with a "0" default, is joined to the play_times_str
                        // resource text.
                        tvHomeCurrencySamllVideoPlayNum.setText(StringUtil.isFullDef(item.getPlay_num(),"0")+mContext.getString(R.string.play_times_str));
                    }
                    else { //0宽图 默认
                        rivHomeCurrencyPicWide.setVisibility(View.VISIBLE);
                        // The wide image is sized from the server's s_width and s_height, which
                        // default to 0 when those fields are missing.
                        DynamicSetUpView.DynamincHW(1, rivHomeCurrencyPicWide, s_height, s_width);
                        GlideUtils.toImg(s_url, rivHomeCurrencyPicWide, R.mipmap.def_pic3_icon);
                    }
                } else {//多张图
                    linHomeCurrencyPics.setVisibility(View.VISIBLE);
                    if (imgList.size() > 0) {
                        // The image count is passed along because it decides the grid's column
                        // count: 4 images use 2 columns, anything else uses 3.
                        initImgAdapter(imgList.size(), imgList, recycler, view, helper);
                    } else {
                        linHomeCurrencyPics.setVisibility(View.GONE);
                    }
                }
            }

            // The block of share, comment and like counts stays hidden, but its texts are still
            // filled below, so showing the block only needs a visibility change.
            tvItemCurrencyInfoTop.setVisibility(View.GONE);
            tvItemCurrencyInfoTime.setVisibility(View.VISIBLE);

            viewItemHomeTwo.setVisibility(View.GONE);
            viewItemHomeOne.setVisibility(View.VISIBLE);
            // 转发数、评论数、点赞数
            linItemCurrencyInfoNum.setVisibility(View.GONE);

            tvName.setText(nickName);
            tvItemCurrencyInfoName.setText(nickName);
            tvItemCurrencyCommentNum.setText(commentNum);
            tvItemCurrencyInfoCommentNum.setText(commentNum + mContext.getString(R.string.comment_str));
            tvItemCurrencyInfoTime.setText(time);
            tvItemCurrencyShareNum.setText(shareNum);
            tvItemCurrencyLikeNum.setText(likeNum);

            tvTime.setText(time);

            // The time label collapses when there is no creation time, so no empty gap is left in
            // the header.
            if (StringUtil.isNullOrEmpty(time)) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
            }


            // The nested grid would otherwise take touches meant for the row. Each event is passed
            // to lin_home_currency_main and its result is returned, so a tap on the grid area
            // reaches that container, whose click was registered above. The listener is set again
            // on each bind, so it always targets the current row's container.
            recycler.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return linHomeCurrencyMain.onTouchEvent(event);
                }
            });

        } else if (job_type == 5) {

            // Course branch; it fills the item_course layout.
            RoundedImageView rivCourseImg = helper.getView(R.id.riv_item_course_img);// 圆角
            TextView tvCourseTitle = helper.getView(R.id.tv_item_course_title);// 标题
            TextView linCoursePrice = helper.getView(R.id.lin_item_course_price);// 价格
            TextView tvCourseCondition = helper.getView(R.id.tv_item_course_condition);// 条件
            TextView lin_item_course_old_price_unit = helper.getView(R.id.lin_item_course_old_price_unit);// 原价单位
            TextView linCourseOldPrice = helper.getView(R.id.lin_item_course_old_price);// 原价
            TextView tvCourseBt = helper.getView(R.id.tv_item_course_bt);// 描述备注
            TextView tvCourseTag = helper.getView(R.id.tv_item_course_tag);// 描述标签
            TextView tvCourseNumber = helper.getView(R.id.tv_item_course_number);// 章数 | 购买人数

            // The remark and tag views are hidden, even though their texts are set further down.
            tvCourseBt.setVisibility(View.GONE);
            tvCourseTag.setVisibility(View.GONE);


            String nums = StringUtil.isFullDef(item.getBuy_num(), "0");
            String cover = StringUtil.isFullDef(item.getCover(), "");
            if (StringUtil.isNullOrEmpty(cover)) {
                rivCourseImg.setVisibility(View.GONE);
            } else {
                rivCourseImg.setVisibility(View.VISIBLE);
                // The course cover goes through Glide directly without a placeholder, and is
                // hidden when the cover URL is empty.
                Glide.with(mContext).load(cover).into(rivCourseImg);
            }

            String title = StringUtil.isFullDef(item.getTitle());// 标题
            String coursePrice = StringUtil.isFullDef(item.getPrice(), "0");// 价格
            String courseOldPrice = StringUtil.isFullDef(item.getOriginal_price(), "0");
            String course_condition = StringUtil.isFullDef(item.getUser_num(), "");// 条件
            String project_Introd = StringUtil.isFullDef(item.getRemarks());// 描述备注
            String course_tag = StringUtil.isFullDef(item.getType_name());// 描述标签
            String course_statement = StringUtil.isFullDef(item.getChapter_num(), "0");// 章数
            String type = StringUtil.isFullDef(item.getType(), "1");
            tvCourseTitle.setText(title);
            linCoursePrice.setText(coursePrice);
            linCourseOldPrice.setText(courseOldPrice);


            // Only course types "2" and "5" show the condition badge, and only when user_num is
            // not empty. For example, user_num "3" gives "3人团" for type "2" and "拉3人免费" for type
            // "5".
            if (type.equals("2") || type.equals("5")) {
                tvCourseCondition.setVisibility(View.VISIBLE);
                if (StringUtil.isNullOrEmpty(course_condition)) {
                    tvCourseCondition.setVisibility(View.GONE);
                } else {
                    tvCourseCondition.setVisibility(View.VISIBLE);
                    if (type.equals("2")) {
                        tvCourseCondition.setText(course_condition + "人团");
                    } else if (type.equals("5")) {
                        tvCourseCondition.setText("拉" + course_condition + "人免费");
                    }
                }

            } else {
                tvCourseCondition.setVisibility(View.GONE);
            }

            tvCourseBt.setText(project_Introd);
            tvCourseTag.setText(course_tag);
            // For example, chapter_num "12" and buy_num "30" produce "12 | 30" followed by the
            // buy_nums_str text.
            tvCourseNumber.setText(course_statement + " | " + nums + mContext.getString(R.string.buy_nums_str));

            //中划线
            linCourseOldPrice.getPaint().setFlags(linCourseOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            lin_item_course_old_price_unit.getPaint().setFlags(lin_item_course_old_price_unit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Course rows handle their own click instead of going through the host. The cast to
            // BaseActivity requires the RecyclerView's context to be a BaseActivity.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "-1" is the default given when course_id is missing; in that case the id
                    // falls back to the item's ids field, with an empty default.
                    String course_id = StringUtil.isFullDef(item.getCourse_id(), "-1");
                    if(course_id.equals("-1")){
                        course_id =StringUtil.isFullDef(item.getIds(),"");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("course_id", course_id);
                    ((BaseActivity)mContext).startActivity(CourseDetailActivity.class, bundle);
                }
            });
        } else if (job_type == 6) {

            RoundedImageView rivServiceImg = helper.getView(R.id.riv_item_eb_service_img);// 圆角
            TextView tvServiceTitle = helper.getView(R.id.tv_item_eb_service_title);// 标题
            TextView linServicePrice = helper.getView(R.id.lin_item_eb_service_price);// 价格
            TextView tvServiceTag = helper.getView(R.id.tv_item_eb_service_tag);// 购买人数

            // Service rows only register their main container; title, price, buy count and cover
            // fill the rest.
            helper.addOnClickListener(R.id.rel_eb_service_main);
            String title = StringUtil.isFullDef(item.getTitle());
            String price = StringUtil.isFullDef(item.getPrice(), "0");
            StringUtil.isFullDef(item.getService_type());
            String tag = StringUtil.isFullDef(item.getBuy_num(), "0");
            String cover = StringUtil.isFullDef(item.getCover(), "");

            tvServiceTitle.setText(title);
            linServicePrice.setText(price);
            // The buy count defaults to "0" and is joined to the buy_nums_str text, for example
            // "8" followed by that suffix.
            tvServiceTag.setText(tag + mContext.getString(R.string.buy_nums_str));
            GlideUtils.toImg(cover, rivServiceImg, R.mipmap.def_pic_icon);

        } else if (job_type >= 17) {// 招聘、求职信息

            // Label shown as the row's tag. Types 17 to 21 each map to a fixed label, and any
            // higher type falls to the default empty string.
            String message_types;

            switch (job_type) {
                case 17 :
                    message_types =StringUtil.isFullDef("求职");
                    break;
                case 18:
                    message_types =StringUtil.isFullDef("招聘");
                    break;
                case 19:
                    message_types =StringUtil.isFullDef("找合伙人");
                    break;
                case 20 :
                    message_types =StringUtil.isFullDef("找兼职");
                    break;
                case 21:
                    message_types =StringUtil.isFullDef("招兼职");
                    break;
                default:
                    message_types = "";
                    break;
            }

            // Partner-search rows use their own layout, which has a collapsible project
            // introduction.
            if (job_type == 19) { // 找合伙人
                TextView tvJobTime = helper.getView(R.id.tv_tv_item_parther_search_time);// 发布时间
                TextView tv_item_parther_search_title = helper.getView(R.id.tv_item_parther_search_title);// 标题
                TextView tvJobTag = helper.getView(R.id.tv_tv_item_parther_search_tag);// 标签
                ExpandableTextView tvJobContent = helper.getView(R.id.tv_tv_item_parther_search_content);// 项目介绍
                LinearLayout linJobContact = helper.getView(R.id.lin_tv_item_parther_search_contact_info);// 联系人布局
                helper.addOnClickListener(R.id.lin_tv_item_parther_search_contact_info);
                helper.addOnClickListener(R.id.lin_item_job_main);

                // gone
                linJobContact.setVisibility(View.GONE);

                String company_name = StringUtil.isFullDef(item.getCompany_name());
                String projectIntrod = StringUtil.isFullDef(item.getProject_Introd());
                final Activity context= (Activity) mContext;

                    // The introduction collapses to 3 lines.
                    tvJobContent.setmMaxLinesOnShrink(3);
                     // Width comes from the view when it is already measured, otherwise from the
                     // shared field. When both are 0, the posted runnable stores the width after
                     // layout for later binds only; this bind still passes the current value to
                     // updateForRecyclerView.
                     if (tvJobContent.getWidth() > 0) etvWidth = tvJobContent.getWidth();
                        // 宽度未测量时，布局完成后再取
                        if(etvWidth==0){
                            tvJobContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    etvWidth=tvJobContent.getWidth();
                                }
                            });
                        }
                        tvJobContent.updateForRecyclerView( projectIntrod,etvWidth );





                tvJobTime.setText(time);
                tv_item_parther_search_title.setText(company_name);
                tvJobTag.setText(message_types);

            } else if (job_type == 17 || job_type == 20) {    // 求职, 找兼职

                TextView tvJobTag = helper.getView(R.id.tv_item_search_job_tag);// 标签
                TextView tvJobTime = helper.getView(R.id.tv_item_search_job_time);// 发布时间
                TextView tvJobName = helper.getView(R.id.tv_item_search_job_name);// 用户名称
                TextView tvJobPosition = helper.getView(R.id.tv_item_search_job_position);// 求职岗位
                TextView tvJobPositionInfo = helper.getView(R.id.tv_item_search_job_info);// 一二三维度信息
                TextView tvJobMoney = helper.getView(R.id.tv_item_search_job_money);// 薪资
                TextView tvJobTitle = helper.getView(R.id.tv_item_search_job_title);// 个性签名
                LinearLayout linJobTitle = helper.getView(R.id.lin_item_search_job_title);// 个性签名 布局
                LinearLayout linJobContact = helper.getView(R.id.lin_item_search_job_contact_info);// 联系人布局
                helper.addOnClickListener(R.id.lin_item_search_job_contact_info);
                helper.addOnClickListener(R.id.lin_item_job_main);


                // gone
                linJobContact.setVisibility(View.GONE);

                // The shown name is actual_name, with an empty default.
                String contact = StringUtil.isFullDef(item.getActual_name(), ""); // 联系人名字
                String job_posts = StringUtil.isFullDef(item.getJob_posts());
                // City, education and experience are joined with " | ", so values A, B and C read
                // "A | B | C".
                String job_position = StringUtil.isFullDef(item.getCity()) + " | " +
                        StringUtil.isFullDef(item.getEducation()) + " | " +
                        StringUtil.isFullDef(item.getWork_exp()); // 一二三维度

                // Salary is shown as given, with "0" as the default.
                String infoSalary = StringUtil.isFullDef(item.getSalary(), "0");// 薪资

                String title = StringUtil.isFullDef(item.getTitle());// 个性签名

                tvJobTag.setText(message_types);
                tvJobTime.setText(time);
                tvJobName.setText(contact);
                tvJobPosition.setText(job_posts);
                tvJobPositionInfo.setText(job_position);
                tvJobMoney.setText(infoSalary);

                // The signature row collapses when the title is empty, so no blank line is left in
                // the card.
                if (StringUtil.isNullOrEmpty(title)) {
                    linJobTitle.setVisibility(View.GONE);
                } else {
                    linJobTitle.setVisibility(View.VISIBLE);
                    tvJobTitle.setText(title);
                }
            } else {    // 招聘, 招兼职

                TextView tvJobTag = helper.getView(R.id.tv_item_recruit_job_tag);// 标签
                TextView tvJobTime = helper.getView(R.id.tv_item_recruit_job_time);// 发布时间
                TextView tvJobCompanyPosition = helper.getView(R.id.tv_item_recruit_job_position);// 职位
                TextView tvJobPositionMoney = helper.getView(R.id.tv_item_recruit_job_money);// 工资
                TextView tvJobMoneyInfo = helper.getView(R.id.tv_item_recruit_job_info);// 工资后面 简介
                TextView tvJobTitle = helper.getView(R.id.tv_item_recruit_job_title);// 个性签名
                LinearLayout linJobTitle = helper.getView(R.id.lin_item_recruit_job_title);// 个性签名布局
                LinearLayout linJobTitleLabel = helper.getView(R.id.job_label_label);// 标签布局
                TextView tvJobCompanyName = helper.getView(R.id.tv_item_recruit_job_company_name);// 公司名称
                LinearLayout linJobCompanyName = helper.getView(R.id.lin_item_recruit_job_company);// 公司布局
                // The contact button is registered for clicks without being looked up here.
                helper.addOnClickListener(R.id.tv_item_recruit_job_contact_info);
                helper.addOnClickListener(R.id.lin_item_job_main);

                // gone
                linJobCompanyName.setVisibility(View.GONE);

                String companyName = StringUtil.isFullDef(item.getCompany_name());
                String job_posts = StringUtil.isFullDef(item.getJob_posts());
                String job_position = StringUtil.isFullDef(item.getCity()) + " | " +
                        StringUtil.isFullDef(item.getEducation()) + " | " +
                        StringUtil.isFullDef(item.getWork_exp()); // 一二三维度

                String infoSalary = StringUtil.isFullDef(item.getSalary(), "0");// 薪资

                String title = StringUtil.isFullDef(item.getTitle());// 个性签名

                tvJobTag.setText(message_types);
                tvJobTime.setText(time);
                tvJobCompanyPosition.setText(job_posts);
                tvJobMoneyInfo.setText(job_position);
                tvJobCompanyName.setText(companyName);
                tvJobPositionMoney.setText(infoSalary);

                if (StringUtil.isNullOrEmpty(title)) {
                    linJobTitle.setVisibility(View.GONE);
                } else {
                    linJobTitle.setVisibility(View.VISIBLE);
                    tvJobTitle.setText(title);
                }
            }
        }
    }

    /**
     * Clears make_top on every item, then marks the item at pos with "1" and swaps it with the
     * item at index 0. For example, with pos 3, item 3 becomes the first item and the old first
     * item takes index 3; the items between them stay where they are. When pos is -1, flags are
     * only cleared. pos must be below the list size. Only the data changes; the list redraws after
     * a notify call.
     */
    public void toTop(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setMake_top("0");
        }
        if (pos != -1) {
            if (pos != 0) {
                getData().get(pos).setMake_top("1");
                HomePageInfos first = getData().get(pos);
                HomePageInfos titme = getData().get(0);
                getData().set(0, first);
                getData().set(pos, titme);
            } else {
                getData().get(pos).setMake_top("1");
            }
        }

    }

    /**
     * 三列图片列表
     **/
    private void initImgAdapter(List<Imgs> imgList, RecyclerView rv_group_item, final BaseViewHolder helper) {
        // The first bind of a row creates the nested adapter with a fixed 3-column grid; later
        // binds of that recycled row only swap in the new list.
        if (rv_group_item.getAdapter() == null) {
            rv_group_item.setHasFixedSize(true);
            rv_group_item.setNestedScrollingEnabled(false);
            rv_group_item.setLayoutManager(new GridLayoutManager(mContext, 3));
            final ImgsAdapter imgAdapter = new ImgsAdapter(imgList);

            imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is read when the tap happens, because by then the holder may
                    // have been rebound to another item.
                    int copyPosition = helper.getAdapterPosition();
                    HomePageInfos item = getItem(copyPosition);
                    List<Imgs> itemImg_list = item.getImg_list();
                    List<Uri> mImgListUri = getmImgListUri(itemImg_list);

                    if (view.getId() == R.id.riv_item_pic) {
                        if (getIwHelper() != null) {
                            SparseArray<ImageView> imgs = new SparseArray<>();
                            ImageView imgView = (ImageView) view;
                            imgs.put(position, imgView);
                            getIwHelper().show(imgView, imgs, mImgListUri);
                        }
                    }
                }
            });
            rv_group_item.setAdapter(imgAdapter);
        } else {
            ImgsAdapter imgAdapter = (ImgsAdapter) rv_group_item.getAdapter();
            imgAdapter.setNewData(imgList);
        }
    }


    /**
     * The grid setup used by convert. For example, 4 images form a 2 by 2 grid with the spacer
     * view shown, while 5 images form a 3-column grid with the spacer hidden.
     */
    private void initImgAdapter(int imgSize, List<Imgs> imgList, RecyclerView rv_group_item, View view, final BaseViewHolder helper) {
        if (rv_group_item.getAdapter() == null) {
            rv_group_item.setHasFixedSize(true);
            rv_group_item.setNestedScrollingEnabled(false);
            if (imgSize == 4) {
                view.setVisibility(View.VISIBLE);
                rv_group_item.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                view.setVisibility(View.GONE);
                rv_group_item.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            final ImgsAdapter imgAdapter = new ImgsAdapter(imgList);

            imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // getAdapterPosition is read when the tap happens, because the holder may have
                    // been rebound since the listener was made. The null check returns early when
                    // no item matches that position.
                    int copyPosition = helper.getAdapterPosition();
                    HomePageInfos item = getItem(copyPosition);
                    if (item == null) return;
                    List<Imgs> itemImg_list = item.getImg_list();
                    // The viewer gets the URIs of the item's own img_list, in the same order as
                    // the grid, so the tapped position indexes the same image.
                    List<Uri> mImgListUri = getmImgListUri(itemImg_list);

                    if (view.getId() == R.id.riv_item_pic) {
                        if (getIwHelper() != null) {
                            // Only the tapped thumbnail is stored, at its grid position, so the
                            // viewer opens from that view while the URI list lets it reach every
                            // image of the post.
                            SparseArray<ImageView> imgs = new SparseArray<>();
                            ImageView imgView = (ImageView) view;
                            imgs.put(position, imgView);
                            getIwHelper().show(imgView, imgs, mImgListUri);
                        }
                    }
                }
            });
            rv_group_item.setAdapter(imgAdapter);
        } else {
            // A recycled grid may have been built with a different column count, so its layout
            // manager and the spacer's visibility are set again before the data is swapped.
            ImgsAdapter imgAdapter = (ImgsAdapter) rv_group_item.getAdapter();
            if (imgSize == 4) {
                view.setVisibility(View.VISIBLE);
                rv_group_item.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                view.setVisibility(View.GONE);
                rv_group_item.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            imgAdapter.setNewData(imgList);
        }
    }

    /**
     * Turns each image's s_url into a Uri, keeping list order; a null or empty list gives an empty
     * list.
     */
    public List<Uri> getmImgListUri(List<Imgs> list) {
        List<Uri> mImgListUri = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Uri uri = Uri.parse(StringUtil.isFullDef(list.get(i).getS_url()));
                mImgListUri.add(uri);
            }
        }
        return mImgListUri;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * While the host has not set a helper this returns null, and image taps then open nothing.
     */
    public ImageWatcherHelper getIwHelper() {
        return iwHelper;
    }

    public void setIwHelper(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }
}
