/*
 * Lists the user's comments (ReviewBean). The expandable text shows the comment itself with its
 * @-mentions, and the panel below quotes what it answers. The two flag picks the panel's source: a
 * reply quotes review_info's first image and content, while any other comment quotes its own image
 * list and title. Tapping the text or the panel calls toComment, which opens either the parent
 * comment thread or the commented content. Tapping the avatar opens the author's home page. The
 * etvWidth field caches the measured width that the ExpandableTextView needs to fit its lines.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.ReviewBean;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.CommentActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoDetailsActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.expantextview.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyCommAdapter extends BaseQuickAdapter<ReviewBean, BaseViewHolder> {

    public MyCommAdapter(List<ReviewBean> data) {
        super(R.layout.item_my_comm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReviewBean item) {

        RoundedImageView imgHeader = helper.getView(R.id.riv_item_my_comm_header);

        TextView tvName = helper.getView(R.id.tv_item_my_comm_name);

        TextView tvTime = helper.getView(R.id.tv_item_my_comm_time);

        final ExpandableTextView tvContent = helper.getView(R.id.ed_item_my_comm_content);

        ImageView ivImg = helper.getView(R.id.iv_item_my_comm_img);

        TextView tvTitle = helper.getView(R.id.tv_item_my_comm_title);

        LinearLayout linReview = helper.getView(R.id.lin_item_my_comm_review);


        ImageView ivAuth = helper.getView(R.id.iv_auth);
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), ivAuth);

        // A reply when two differs from "0"; toComment repeats the same test when tapped.
        final boolean isReview = !StringUtil.isFullDef(item.getTwo(), "0").equals("0");

        // title holds the comment's own content, shown in tvContent; content below fills the
        // quoted panel tvTitle.
        String title = StringUtil.isFullDef(item.getContent());

        String name = StringUtil.isFullDef(item.getNickname());

        String imgHead = StringUtil.isFullDef(item.getAvatar(), "");

        String img = "";

        String content = "";

        String atMember = "";

        // The panel is visible by default and hidden only for a reply without review_info; img and
        // content then stay "".
        linReview.setVisibility(View.VISIBLE);

        if (isReview) {

            if (item.getReview_info() == null) {
                linReview.setVisibility(View.GONE);
            } else {

                // Only the first image's s_url is used; a null or empty list hides the image view.
                if (item.getReview_info().getImg_list() != null && item.getReview_info().getImg_list().size() > 0) {
                    img = StringUtil.isFullDef(item.getReview_info().getImg_list().get(0).getS_url(), "");
                    ivImg.setVisibility(View.VISIBLE);
                } else {
                    ivImg.setVisibility(View.GONE);
                }

                content = StringUtil.isFullDef(item.getReview_info().getContent(), "");

                atMember = StringUtil.isFullDef(item.getReview_info().getAt_member(),"");
            }

        } else {

            if (item.getImg_list() != null && item.getImg_list().size() > 0) {
                img = StringUtil.isFullDef(item.getImg_list().get(0).getS_url(), "");
                ivImg.setVisibility(View.VISIBLE);
            } else {
                ivImg.setVisibility(View.GONE);
            }

            // Non-reply rows quote the item's own title; atMember stays "", so the panel marks no
            // mentions.
            content = StringUtil.isFullDef(item.getTitle());
        }

        String time = StringUtil.isFullDef(item.getCreatetime());

        String atMembers = StringUtil.isFullDef(item.getAt_member());


        //头像加载
        GlideUtils.toImgHeader(imgHead, imgHeader);

        // img can still be "" here when the quoted source has no image, with def_pic_icon passed
        // to the loader as well.
        GlideUtils.toImg(img, ivImg, R.mipmap.def_pic_icon);

        tvName.setText(name);
        tvTime.setText(time);

        tvTitle.setText(ContentEditText.setAtStr(content,atMember));
        // Collapsed height is three lines.
        tvContent.setmMaxLinesOnShrink(3);
        // Any row that is already laid out refreshes the cached width; before that, etvWidth is 0
        // and the first row is fitted with width 0.
        if (tvContent.getWidth() > 0) {
            etvWidth = tvContent.getWidth();
        }
        if (etvWidth == 0) {
            // width is not known before layout; remember it for the following rows
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = tvContent.getWidth();
                }
            });
        }

        // Comment text and its at-members go through ContentEditText.setAtStr, and the cached
        // width lets the view decide how to collapse before its own measure pass.
        tvContent.updateForRecyclerView(ContentEditText.setAtStr(title,atMembers), etvWidth);


        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = StringUtil.isFullDef(item.getMember_id(), "-1");

                if (!id.equals("-1") && !id.equals("0")) {

                    Bundle bundle = new Bundle();

                    bundle.putString("id", id);

                    ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);

                }
            }
        });

        // The text and the panel both call toComment, so either tap leads to the same screen.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toComment(item);
            }
        });


        linReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toComment(item);

            }
        });

    }

    /**
     * 进入评论页面
     *
     * @param item
     */
    private void toComment(ReviewBean item) {
        // A reply opens CommentActivity with father_id. Otherwise isToComm true is sent with the
        // article id: type 8 goes to VideoActivity, 7 to SmallVideoDetailsActivity, 9 to
        // AnswerDetailActivity, and any other type, empty included, to ArticleDetailActivity along
        // with the type. E.g. two "0" and type "3" open ArticleDetailActivity with type "3" and
        // isToComm true.
        String type = StringUtil.isFullDef(item.getType(), "");
        String id = StringUtil.isFullDef(item.getArticle_id(), "");   //itemid
        String commentId = StringUtil.isFullDef(item.getFather_id(), "");
        boolean isReview = !StringUtil.isFullDef(item.getTwo(), "0").equals("0");

        if (isReview) {
            startComm(commentId);
        } else {
            Bundle bundle = new Bundle();

            bundle.putBoolean("isToComm", true);

            if (type.equals("7") || type.equals("8")) {
                bundle.putString("id", id);

                if (type.equals("8")) {
                    ((BaseActivity) mContext).startActivity(VideoActivity.class, bundle);
                } else {
                    ((BaseActivity) mContext).startActivity(SmallVideoDetailsActivity.class, bundle);
                }

            } else {

                if (type.equals("9")) {

                    bundle.putString("id", id);
                    ((BaseActivity) mContext).startActivity(AnswerDetailActivity.class, bundle);
                } else {
                    bundle.putString("type", type);
                    bundle.putString("id", id);
                    ((BaseActivity) mContext).startActivity(ArticleDetailActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Width of the expandable text in pixels, shared by every row of this adapter; it stays 0
     * until a bound row has a width or the posted runnable has run.
     */
    private int etvWidth;
    /**
     * 去评论页面
     *
     * @param commentId
     */
    private void startComm(String commentId) {
        // Only the "id" key is set, holding father_id; unlike the content screens, no isToComm
        // flag is sent.
        Bundle bundle = new Bundle();

        bundle.putString("id", commentId);

        ((BaseActivity) mContext).startActivity(CommentActivity.class, bundle);
    }

}
