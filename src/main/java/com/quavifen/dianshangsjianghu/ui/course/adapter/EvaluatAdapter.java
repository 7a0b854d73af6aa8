/*
 * Binds one course evaluation per row of the item_course_evaluate layout: reviewer avatar, name,
 * auth badge, content, grade, time, an optional merchant reply and a nested grid of picture
 * thumbnails. convert fills each row and delegates the thumbnails to initImgAdapter, which builds
 * a three-column Imgs2Adapter once per row view and only swaps its data on later binds. Tapping a
 * thumbnail rebuilds Uri objects for that evaluation's images through getmImgListUri and hands
 * them to the ImageWatcherHelper set with setIwHelper. Tapping the avatar opens HomePageActivity
 * for the reviewer, so the adapter must run inside a BaseActivity.
 */
package com.quavifen.dianshangsjianghu.ui.course.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.EvaluationInfoBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.expantextview.ExpandableTextView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评价
 */
public class EvaluatAdapter extends BaseQuickAdapter<EvaluationInfoBean, BaseViewHolder> {
    /**
     * Width in pixels of the reply text view, shared by every row; it stays 0 until a reply view
     * has been measured.
     */
    private int etvWidth;

    /**
     * Optional image viewer supplied by the owner; while it is null, thumbnail taps do nothing.
     */
    private ImageWatcherHelper iwHelper;

    /**
     * The given list becomes the adapter's backing data, and each row inflates
     * item_course_evaluate.
     */
    public EvaluatAdapter(List<EvaluationInfoBean> data) {
        super(R.layout.item_course_evaluate, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, EvaluationInfoBean item) {
        RoundedImageView riv_header = helper.getView(R.id.riv_item_course_evaluate_header);
        TextView tv_name = helper.getView(R.id.tv_item_course_evaluate_name);
        TextView tv_title = helper.getView(R.id.tv_home_course_evaluate_title);
        RecyclerView rec_pics = helper.getView(R.id.rec_home_course_evaluate_pics);
        TextView tv_time1 = helper.getView(R.id.tv_item_course_evaluate_time1);
        TextView tv_grade = helper.getView(R.id.tv_item_course_evaluate_grade);
        TextView tv_time2 = helper.getView(R.id.tv_item_course_evaluate_time2);
        LinearLayout lin_reply = helper.getView(R.id.lin_item_course_evaluate_business_reply);
        ExpandableTextView tv_reply = helper.getView(R.id.tv_item_course_evaluate_business_reply);
        // Rows are recycled, so the reply block is hidden first; otherwise a row reused from one
        // that had a reply would keep showing it.
        lin_reply.setVisibility(View.GONE);
        ImageView ivAuth = helper.getView(R.id.iv_auth);
        //认证标识
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(item.is_auth()), ivAuth);


        String header = StringUtil.isFullDef(item.getAvatar(), "");
        String name = StringUtil.isFullDef(item.getNickname());
        String grade = StringUtil.isFullDef(item.getFraction(), "0");
        List<Imgs> pics = new ArrayList<>();
        if (item.getImg_list() != null) {
            pics.addAll(item.getImg_list());
        }
        String content = StringUtil.isFullDef(item.getContent());
        String time1 = StringUtil.isFullDef(item.getCreatetime());
        String time2 = "";
        String reply = "";
        // A reply is shown only when merchant_reply exists and its reply_createtime is not empty
        // by StringUtil.isNullOrEmpty, so a reply that has content but no time stays hidden.
        boolean isReq = item.getMerchant_reply() != null && !StringUtil.isNullOrEmpty(item.getMerchant_reply().getReply_createtime());
        if (isReq) {
            time2 = item.getMerchant_reply().getReply_createtime();
            reply = StringUtil.isFullDef(item.getMerchant_reply().getReply_content(), "");
        }

        if (isReq) {
            lin_reply.setVisibility(View.VISIBLE);
            // The width is cached from any measured reply view; on the first binds before layout
            // it is still 0, and the posted read only stores the width for later binds, while this
            // bind passes the value held now.
            if (tv_reply.getWidth() > 0) etvWidth = tv_reply.getWidth();
            if (etvWidth == 0) {
                tv_reply.post(new Runnable() {
                    @Override
                    public void run() {
                        etvWidth = tv_reply.getWidth();
                    }
                });
            }

            // A collapsed reply shows at most five lines.
            tv_reply.setmMaxLinesOnShrink(5);
            tv_reply.updateForRecyclerView(reply, etvWidth);
            tv_time2.setText(time2);
        }

        //子图列表
        initImgAdapter(pics, rec_pics, helper);
        //头像
        GlideUtils.toImgHeader(header, riv_header);
        tv_title.setText(content);
        tv_name.setText(name);
        // The grade text is the fraction string followed by the unit2_str resource.
        tv_grade.setText(grade + App.getAppResources().getString(R.string.unit2_str));
        tv_time1.setText(time1);
        riv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到个人主页
                String id = StringUtil.isFullDef(item.getMember_id(), "-1");
                // The fallback "-1" and the id "0" both count as no member, so only other ids open
                // the home page, through startActivityIsLogin on mContext cast to BaseActivity.
                if (!id.equals("-1") && !id.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    ((BaseActivity) mContext).startActivityIsLogin(HomePageActivity.class, bundle);
                }
            }
        });
    }

    private void initImgAdapter(List<Imgs> pics, RecyclerView rec_pics, BaseViewHolder helper) {
        // The nested adapter is created once per row view; its click listener captures this
        // holder, so a recycled row looks up its current item at click time instead of the item
        // bound here.
        if (rec_pics.getAdapter() == null) {
            //创建适配器
            rec_pics.setHasFixedSize(true); //每个 item 的高度都是固定的，可以避免去重新计算 RecyclerView 本身尺寸的变化
            rec_pics.setNestedScrollingEnabled(false); //刷新列表时 recyclerview 滚动到顶部问题
            rec_pics.setLayoutManager(new GridLayoutManager(mContext, 3));
            Imgs2Adapter imgs2Adapter = new Imgs2Adapter(pics);
            imgs2Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The evaluation is read again by the holder's current position because the
                    // pics list captured at creation belongs to whichever item the row showed
                    // first.
                    int holderPos = helper.getAdapterPosition();
                    EvaluationInfoBean evaluationInfoBean = getItem(holderPos);
                    List<Imgs> srcList = evaluationInfoBean.getImg_list();
                    List<Uri> uriList = getmImgListUri(srcList);
                    switch (view.getId()) {
                        case R.id.riv_item_pic:
                            if (getIwHelper() != null) {
                                SparseArray<ImageView> imageMap = new SparseArray<>();
                                ImageView imageView = (ImageView) view;
                                // Only the tapped view goes into the map, keyed by its grid
                                // position, while uriList carries the URIs of every image in the
                                // evaluation.
                                imageMap.put(position, imageView);
                                getIwHelper().show(imageView, imageMap, uriList);
                            }
                            break;
                    }
                }
            });
            rec_pics.setAdapter(imgs2Adapter);
        } else {
            Imgs2Adapter imgs2Adapter = (Imgs2Adapter) rec_pics.getAdapter();
            rec_pics.setLayoutManager(new GridLayoutManager(mContext, 3));
            imgs2Adapter.setNewData(pics);
        }
    }

    /**
     * Builds one Uri per image from its s_url in list order; a null or empty list gives an empty
     * list.
     */
    public List<Uri> getmImgListUri(List<Imgs> imgs) {
        List<Uri> uriList = new ArrayList<>();
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                uriList.add(Uri.parse(StringUtil.isFullDef(imgs.get(i).getS_url())));
            }
        }
        return uriList;
    }


    public ImageWatcherHelper getIwHelper() {
        return iwHelper;
    }

    public void setIwHelper(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }
}
