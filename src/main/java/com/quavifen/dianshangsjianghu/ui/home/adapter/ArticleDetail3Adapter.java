/*
 * Binds a list of Info3 records into two row kinds. Type 0 is a comment with avatar, name, like
 * and reply counts, time, collapsible text with @ mentions and a two-column image grid; type 1 is
 * a liker with only avatar and name. convert picks the branch by view type, and initImgAdapter
 * sets up each row's nested grid once, then only swaps its data. Avatar taps open a profile, while
 * the text's click callback and taps on the grid open CommentActivity. Tapping an image opens the
 * viewer supplied through setIwHelper.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.Info3;
import com.quavifen.dianshangsjianghu.ui.home.activity.CommentActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.expantextview.ExpandableTextView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetail3Adapter extends BaseMultiItemQuickAdapter<Info3, BaseViewHolder> {
    /**
     * Shared by all rows and passed as the wrap width of each text view; it stays 0 until some
     * row's text view has been measured.
     */
    private int etvWidth;//内容控件宽度
    private boolean isAnswer;//是否是问答
    /**
     * Supplied by the host; while it is null, tapping a picture does nothing.
     */
    private ImageWatcherHelper iwHelper;


    /**
     * Shared by every row's image grid: the ACTION_DOWN point is stored here and read on ACTION_UP
     * to tell a tap from a drag.
     */
    private float scrollX = 0; // 手指按下的X坐标
    private float scrollY = 0; // 手指按下的Y坐标

    /**
     * convert binds only types 0 and 1; a record of any other type falls through the switch with
     * only its auth badge set.
     */
    public ArticleDetail3Adapter(List<Info3> data) {
        super(data);
        addItemType(0, R.layout.item_article_detail_comment);
        addItemType(1, R.layout.item_article_detail_like);

    }

    /**
     * Runs on every bind, including rebinding a recycled holder, so every listener and view state
     * is set again here from the current item.
     */
    @Override
    protected void convert(BaseViewHolder holder, final Info3 item) {
        final int type = holder.getItemViewType();
        final int position = holder.getAdapterPosition();

        // Set before the switch, so both row types show the badge derived from is_auth.
        ImageView mIvAuth = holder.getView(R.id.iv_auth);
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), mIvAuth);
        switch (type) {
            case 0:
                RoundedImageView rivHeader = holder.getView(R.id.riv_item_comment_header);
                TextView tv_name = holder.getView(R.id.tv_item_comment_name);
                TextView tv_num = holder.getView(R.id.tv_item_comment_like_num);
                ExpandableTextView ed_content = holder.getView(R.id.ed_item_comment_content);
                TextView tv_time = holder.getView(R.id.tv_item_comment_time);
                TextView tv_reply = holder.getView(R.id.tv_item_comment_num);
                RecyclerView rec_grid = holder.getView(R.id.rec_item_comment_pics);
                // These clicks reach whatever OnItemChildClickListener the host registers on this
                // adapter; the avatar and the text handle their own clicks below.
                holder.addOnClickListener(R.id.tv_item_comment_num);
                holder.addOnClickListener(R.id.tv_item_comment_like_num);
                holder.addOnClickListener(R.id.lin_item_comment_user);
                holder.addOnClickListener(R.id.rel_item_comment_main);
                rivHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = StringUtil.isFullDef(item.getMember_id(), "-1");
                        // A missing member id falls back to -1. Both -1 and 0 mean there is no
                        // user, so no profile opens.
                        if (id.equals("-1") || id.equals("0"))
                            return;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                    }
                });
                //头像
                String header = StringUtil.isFullDef(item.getAvatar(), "");
                //内容
                String content = StringUtil.isFullDef(item.getContent());
                //昵称
                String name = StringUtil.isFullDef(item.getNickname(), "");
                //点赞次数
                String num = StringUtil.isFullDef(item.getLike_num(), "0");
                //回复次数
                String reply = StringUtil.isFullDef(item.getReply_num(), "0");
                //评论次数
                String comment = StringUtil.isFullDef(item.getComment_num(), "-1");
                // comment_num wins whenever it is present. reply_num 3 with no comment_num shows
                // 3, but comment_num 7 shows 7.
                reply = comment.equals("-1") ? reply : comment;
                //创建时间
                String createtime = StringUtil.isFullDef(item.getCreatetime(), "");
                //是否已经赞过
                boolean isLike = StringUtil.isFullDef(item.getUser_like(), "0").equals("1");
                //不是默认值
                isLike = !StringUtil.isFullDef(item.is_like(), "-1").equals("-1") ? StringUtil.isFullDef(item.is_like(), "0").equals("1") : isLike;
                //被艾特的人
                String atCode = StringUtil.isFullDef(item.getAt_member(), "");
                //图片
                initImgAdapter(item.getImg_list(), rec_grid, holder, item);
                tv_name.setText(name);
                GlideUtils.toImgHeader(header, rivHeader);
                if (isLike) {
                    tv_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like2_icon),
                            null, null, null);
                } else {
                    tv_num.setCompoundDrawablesWithIntrinsicBounds(App.getAppResources().getDrawable(R.mipmap.like_icon),
                            null, null, null);
                }
                // A zero count shows the label string instead of the digit 0.
                if (num.equals("0")) {
                    tv_num.setText(App.getAppResources().getString(R.string.number_of_likes_str));
                } else {
                    tv_num.setText(num);
                }
                // With no replies, only the reply label is shown, with no background. Otherwise
                // the count is prefixed, e.g. 7 followed by the label, on the grey shape.
                if (reply.equals("0")) {
                    tv_reply.setBackground(null);
                    tv_reply.setText(App.getAppResources().getString(R.string.reply_str));
                    tv_reply.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
                } else {
                    tv_reply.setText(reply + App.getAppResources().getString(R.string.reply_str));
                    tv_reply.setBackgroundResource(R.drawable.shape_gray2_10_rec);
                    tv_reply.setTextColor(App.getAppResources().getColor(R.color.def_black));
                }
                tv_time.setText(createtime);
                //etvWidth = 0  第一次
                if (ed_content.getWidth() > 0) etvWidth = ed_content.getWidth();
                // With no width known, this bind lays the text out with 0. The posted runnable
                // stores the measured width for later binds; it does not redraw this row.
                if (etvWidth == 0) {
                    ed_content.post(new Runnable() {
                        @Override
                        public void run() {
                            etvWidth = ed_content.getWidth();
                        }
                    });
                }
                // Collapsed text shows at most five lines.
                ed_content.setmMaxLinesOnShrink(5);
                ed_content.updateForRecyclerView(ContentEditText.setAtStr(content, atCode), etvWidth);
                ed_content.setExpandListener(new ExpandableTextView.OnExpandListener() {
                    @Override
                    public void onExpand(ExpandableTextView view) {
                    }

                    @Override
                    public void onShrink(ExpandableTextView view) {
                    }

                    @Override
                    public void onClicke() {
                        String id = StringUtil.isFullDef(item.getId());
                        // num is reply_num parsed as an int, 0 if it is absent, and not the
                        // comment_num that the row may display.
                        int num = StringUtil.getInt(item.getReply_num(), 0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("num", num + "");
                        bundle.putBoolean("isAnswer", isAnswer());
                        ((BaseActivity) mContext).startActivity(CommentActivity.class, bundle);
                    }
                });

                break;
            case 1:
                // Same profile tap rule as comment rows: a missing, -1 or 0 member id opens
                // nothing.
                RoundedImageView rivLikeHeader = holder.getView(R.id.riv_item_like_header);
                rivLikeHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = StringUtil.isFullDef(item.getMember_id(), "-1");
                        if (id.equals("-1") || id.equals("0"))
                            return;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                    }
                });
                TextView tvName = holder.getView(R.id.tv_item_like_name);
                //头像
                String likeHeader = StringUtil.isFullDef(item.getAvatar(), "");
                //昵称
                String likeNickName = StringUtil.isFullDef(item.getNickname(), "");
                tvName.setText(likeNickName);
                GlideUtils.toImgHeader(likeHeader, rivLikeHeader);
                break;
        }

    }

    /**
     * Called on every comment-row bind. Full setup runs only while the grid has no adapter, that
     * is, the first time this view is bound; a recycled view keeps its listeners and just receives
     * the new list.
     */
    private void initImgAdapter(List<Imgs> picList, RecyclerView rec_grid, BaseViewHolder holder, Info3 info) {
        if (rec_grid.getAdapter() == null) {
            rec_grid.setHasFixedSize(true);
            rec_grid.setNestedScrollingEnabled(false);
            rec_grid.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Listeners here capture the holder, not the item, and look the current item up by
            // adapter position when fired. That keeps them pointing at the right row after the
            // view is recycled.
            rec_grid.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollX = event.getX();
                    scrollY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (v.getId() != 0) {  // 点击了，并且当前上下滑动不超过5
                        // A tap is a release within 5 px of the press on both axes. Down at
                        // (100,40) and up at (103,44) opens the comments; up at (110,40) does not.
                        if (Math.abs(scrollX - event.getX()) <= 5 && Math.abs(scrollY - event.getY()) <= 5) {
                            Info3 current = getItem(holder.getAdapterPosition());
                            String id = StringUtil.isFullDef(current.getId());
                            int num = StringUtil.getInt(current.getReply_num(), 0);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("num", num + "");
                            bundle.putBoolean("isAnswer", isAnswer());
                            ((BaseActivity) mContext).startActivity(CommentActivity.class, bundle);
                        }
                    }
                }
                // Returning false leaves the event to the grid and its image views, so image
                // clicks still fire.
                return false;
            });
            ImgsAdapter mAdapter = new ImgsAdapter(picList);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int pos = holder.getAdapterPosition();
                    // Uses the image list of the row the grid shows now, not the picList from
                    // setup, which belongs to the first row bound to this view.
                    List<Imgs> picList = getItem(pos).getImg_list();
                    List<Uri> uris = getmImgListUri(picList);
                    switch (view.getId()) {
                        case R.id.riv_item_pic://放大图片
                            if (getIwHelper() != null) {
                                // Only the tapped view goes in the array, keyed by its index in
                                // the grid, while uris lists every image of the row in order.
                                SparseArray<ImageView> imageArray = new SparseArray<>(); // key==position
                                imageArray.put(position, (ImageView) view);
                                getIwHelper().show(imageArray.get(position), imageArray,
                                        uris); // 图片资源uri list
                            }
                            break;
                    }
                }
            });
            rec_grid.setAdapter(mAdapter);
        } else {
            // The existing adapter is kept; setNewData replaces its list with the new row's
            // images.
            ImgsAdapter mAdapter = (ImgsAdapter) rec_grid.getAdapter();
            mAdapter.setNewData(picList);
        }

    }

    /**
     * Builds one Uri per image from its s_url, in list order; null or empty input gives an empty
     * list.
     */
    public List<Uri> getmImgListUri(final List<Imgs> picList) {
        final List<Uri> mImgListUri = new ArrayList<>();
        if (picList == null || picList.size() <= 0)
            return mImgListUri;
        for (int i = 0; i < picList.size(); i++) {
            mImgListUri.add(Uri.parse(StringUtil.isFullDef(picList.get(i).getS_url())));
        }
        return mImgListUri;
    }

    /**
     * Forwarded as the isAnswer extra each time a comment page opens.
     */
    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public ImageWatcherHelper getIwHelper() {
        return iwHelper;
    }

    public void setIwHelper(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }
}
