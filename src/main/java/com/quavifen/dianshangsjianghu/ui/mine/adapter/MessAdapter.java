/*
 * Binds MessBean message rows and opens the related screen when a row or an avatar is tapped. The
 * mode in mFlag, set through setmFlag, decides both the tip text and where a row tap leads. Modes
 * 0, 1 and 2 show a tip string with the nickname and title. Any other value shows the message
 * title and full content without an avatar. Navigation casts the adapter's context to BaseActivity
 * and passes ids in a Bundle, so a context of any other type throws ClassCastException on tap.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.MessBean;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.CommentActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MessAdapter extends BaseQuickAdapter<MessBean, BaseViewHolder> {

    /**
     * Message mode, 0 by default; it is read both when binding and on each tap, so changing it
     * affects taps on rows already shown.
     */
    private int mFlag = 0;

    public MessAdapter(List<MessBean> data) {
        super(R.layout.item_mess, data);
    }


    public int getmFlag() {
        return mFlag;
    }

    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }


    @Override
    protected void convert(BaseViewHolder helper, final MessBean item) {

        final RoundedImageView riv = helper.getView(R.id.riv_item_mess_header);

        TextView tvName = helper.getView(R.id.tv_item_mess_name);

        TextView tvTime = helper.getView(R.id.tv_item_mess_time);

        TextView tvTip = helper.getView(R.id.tv_item_mess_tip);

        TextView tvContent = helper.getView(R.id.tv_item_mess_content);

        LinearLayout linMain = helper.getView(R.id.lin_item_mess_main);

        RelativeLayout rel = helper.getView(R.id.rel_item_mess_header);

        ImageView ivAuth = helper.getView(R.id.iv_auth);
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), ivAuth);


        // Listeners are replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        linMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String type = StringUtil.isFullDef(item.getColumn(), "");

                String id = StringUtil.isFullDef(item.getArticle_id(), "");

                String commentId = StringUtil.isFullDef(item.getReview_id(), "");

                // The level comes from StringUtil.getInt with 0 as its default argument; in mode 0
                // a level of 1 or more opens the comment thread instead of the content.
                int level = StringUtil.getInt(StringUtil.isFullDef(item.getLevel(), "0"), 0);

                if (getmFlag() == 0) {

                    if (level >= 1) {
                        startComm(commentId);
                    } else {
                        // Columns 7 and 8 are videos: 8 opens VideoActivity and 7 opens
                        // SmallVideoActivity. Column 9 opens the answer detail, and any other
                        // column, empty included, opens the article detail with the column passed
                        // as type.
                        if (type.equals("7") || type.equals("8")) {
                            Bundle bundles = new Bundle();
                            bundles.putString("id", id);
                            if(type.equals("8")){
                                ((BaseActivity) mContext).startActivity(VideoActivity.class, bundles);
                            }else{
                                ((BaseActivity) mContext).startActivity(SmallVideoActivity.class, bundles);
                            }

                        } else {

                            if (type.equals("9")) {
                                Bundle bundle = new Bundle();

                                bundle.putString("id", id);
                                ((BaseActivity) mContext).startActivity(AnswerDetailActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();

                                bundle.putString("type", type);
                                bundle.putString("id", id);
                                ((BaseActivity) mContext).startActivity(ArticleDetailActivity.class, bundle);
                            }


                        }
                    }
                } else if (getmFlag() == 1) {
                    // Mode 1 opens the comment thread by review id; modes other than 0 and 1 do
                    // nothing on a row tap.
                    startComm(commentId);
                }
            }
        });

        riv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Member ids "-1" and "0" open nothing; any other id opens that member's home page
                // through startActivityIsLogin.
                String id = StringUtil.isFullDef(item.getMember_id(), "-1");

                if (!id.equals("-1") && !id.equals("0")) {

                    Bundle bundle = new Bundle();

                    bundle.putString("id", id);

                    ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);

                }
            }
        });
        String name = StringUtil.isFullDef(item.getNickname());

        String imgHead = StringUtil.isFullDef(item.getAvatar(), "");

        String time = StringUtil.isFullDef(item.getCreatetime());

        String content = StringUtil.isFullDef(item.getTitle());

        String tip = "";

        // Visibility and max lines are reset before the mode branch, because a recycled view may
        // still carry the hidden avatar or the 100-line limit of an other-mode row.
        riv.setVisibility(View.VISIBLE);

        rel.setVisibility(View.VISIBLE);

        tvContent.setVisibility(View.VISIBLE);
        tvContent.setMaxLines(2);

        if (getmFlag() == 0) {
            tip = App.getAppResources().getString(R.string.mess_tip0_str);
        } else if (getmFlag() == 1) {
            tip = App.getAppResources().getString(R.string.mess_tip1_str);
        } else if (getmFlag() == 2) {
            tip = App.getAppResources().getString(R.string.mess_tip2_str);

        } else {
            // Any other mode puts the title in the name slot and the content in the text, hides
            // the avatar block and allows up to 100 lines; the tip stays empty.
            tvContent.setMaxLines(100);

            name = StringUtil.isFullDef(item.getTitle());

            content = StringUtil.isFullDef(item.getContent());

            riv.setVisibility(View.GONE);

            rel.setVisibility(View.GONE);
        }

        tvTip.setText(tip);

        //头像加载
        GlideUtils.toImgHeader(imgHead, riv);

        tvName.setText(name);
        tvTime.setText(time);

        tvContent.setText(content);


    }

    /**
     * 去评论页面
     *
     * @param commentId
     */
    private void startComm(String commentId) {
        // Only the "id" key is set, holding the review id; it is used for level 1+ rows in mode 0
        // and for every row in mode 1.
        Bundle bundle = new Bundle();

        bundle.putString("id", commentId);

        ((BaseActivity) mContext).startActivity(CommentActivity.class, bundle);
    }


}
