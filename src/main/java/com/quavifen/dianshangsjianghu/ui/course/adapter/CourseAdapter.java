/*
 * Binds the course list cards: cover, title, selling and original price, a group or invite
 * condition, remarks, a type tag and the chapter count. Advert items hide the price and bottom
 * rows and show the advert layout instead. The close icon is registered as a child click. Tapping
 * the card opens CourseDetailActivity with the course id and the raw advert flag. Every visibility
 * is set again on each bind, so recycled views do not keep state from an earlier item.
 */
package com.quavifen.dianshangsjianghu.ui.course.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.ui.course.activity.CourseDetailActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseList, BaseViewHolder> {

    public CourseAdapter(List<CourseList> date) {
        super(R.layout.item_course, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseList item) {

        RoundedImageView img = helper.getView(R.id.riv_item_course_img);
        TextView tvTitle = helper.getView(R.id.tv_item_course_title);
        TextView tvPrice = helper.getView(R.id.lin_item_course_price);
        TextView tvCondition = helper.getView(R.id.tv_item_course_condition);
        TextView tvPriceUnit=helper.getView(R.id.lin_item_course_old_price_unit);
        TextView tvOldPrice = helper.getView(R.id.lin_item_course_old_price);
        TextView tvBt = helper.getView(R.id.tv_item_course_bt);
        TextView tvTag = helper.getView(R.id.tv_item_course_tag);
        TextView tvNumber = helper.getView(R.id.tv_item_course_number);
        LinearLayout pLin = helper.getView(R.id.lin_item_main);//父布局
        LinearLayout linBottom = helper.getView(R.id.lin_item_course_bottom);//底部
        LinearLayout linPrices = helper.getView(R.id.lin_item_course_prices);//价格
        LinearLayout advertLayout = helper.getView(R.id.lin_item_course_advert);//广告

        helper.addOnClickListener(R.id.iv_item_course_close);

        //默认
        advertLayout.setVisibility(View.GONE);

        //封面
        String cover = StringUtil.isFullDef(item.getCover(), "");
        img.setVisibility(View.VISIBLE);
        GlideUtils.toImg(cover, img, R.mipmap.def_pic_icon);
        //标题
        String title = StringUtil.isFullDef(item.getTitle());
        //售价
        String price = StringUtil.isFullDef(item.getPrice(), "0");
        //原价
        String oldPrice = StringUtil.isFullDef(item.getOriginal_price());
        //拼团人数
        String userNum = StringUtil.isFullDef(item.getUser_num(), "");
        //拼团小贴
        String remarks = StringUtil.isFullDef(item.getRemarks());
        //标签--类型名称
        String typeName = StringUtil.isFullDef(item.getType_name());
        //文件数量
        String chapterNum = StringUtil.isFullDef(item.getChapter_num(), "0");

        // A null is_advert becomes "0", and only a parsed value of 1 makes the card an advert. For
        // example, "1" gives true and "0" gives false.
        int isAdvert=StringUtil.getInt(StringUtil.isFullDef(item.is_advert(),"0"),0);
        boolean bIsAdvert=isAdvert == 1;

        //是否广告
        if(bIsAdvert){
            advertLayout.setVisibility(View.VISIBLE);
            linPrices.setVisibility(View.GONE);
            linBottom.setVisibility(View.GONE);
        }else {
            advertLayout.setVisibility(View.GONE);
            linPrices.setVisibility(View.VISIBLE);
            linBottom.setVisibility(View.VISIBLE);
        }

        //课程类型
        String type = StringUtil.isFullDef(item.getType(), "1");

        tvTitle.setText(title);
        tvPrice.setText(price);
        tvOldPrice.setText(oldPrice);

        // Shown by default, then hidden below when there is no original price or when the type is
        // "1".
        tvOldPrice.setVisibility(View.VISIBLE);

        //类型为0时按单品处理
        if (type.equals("0")) {
            // Type "0" is displayed the same way as type "1".
            type = "1";
        }

        tvPriceUnit.setVisibility(View.VISIBLE);

        //原价是否显示
        if(StringUtil.isNullOrEmpty(oldPrice)){
            tvOldPrice.setVisibility(View.GONE);
            tvPriceUnit.setVisibility(View.GONE);
        }

        // 课程类型 1：单品 原价 2：拼团 5：拉人免费
        if (type.equals("1")) {//1：单品 原价
            // A single-item course shows its original price in the main price slot and hides the
            // struck-out price, its unit and the condition. For example, price "99" with original
            // "199" shows 199.
            tvPrice.setText(oldPrice);
            tvOldPrice.setVisibility(View.GONE);
            tvCondition.setVisibility(View.GONE);
            tvPriceUnit.setVisibility(View.GONE);
        } else if (type.equals("2") || type.equals("5")) {//2：拼团  5:拉人免费
            // The condition text needs a user count. With userNum "3", type "2" shows "3人团" and
            // type "5" shows "拉3人免费". An empty count hides the condition.
            tvCondition.setVisibility(View.VISIBLE);
            // 拼团人数
            if (StringUtil.isNullOrEmpty(userNum)) {
                tvCondition.setVisibility(View.GONE);
            } else {
                tvCondition.setVisibility(View.VISIBLE);
                if (type.equals("2")) {
                    tvCondition.setText(userNum + "人团");
                } else if (type.equals("5")) {
                    tvCondition.setText("拉" + userNum + "人免费");
                }
            }
        }else {
            // Any other type shows the selling price, and the struck-out original price if there
            // is one, with no condition.
            tvCondition.setVisibility(View.GONE);
        }

        tvBt.setText(remarks);
        tvTag.setText(typeName);
        tvNumber.setText(chapterNum);

        // Strike-through is added to the paint's existing flags. This runs on
        // every bind, including recycled views.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceUnit.getPaint().setFlags(tvPriceUnit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener is set again on every bind, so it always captures the item currently bound.
        pLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "-1" marks a missing course_id, and in that case ids is used instead. An id that
                // really equals "-1" also falls back to ids.
                String course_id=StringUtil.isFullDef(item.getCourse_id(),"-1");
                if(course_id.equals("-1")){
                    course_id=StringUtil.isFullDef(item.getIds(), "");
                }
                // The raw is_advert string is passed on, not the parsed flag, so it may be null.
                String isAdvert=item.is_advert();
                Bundle bundle = new Bundle();
                bundle.putString("isAdvert",isAdvert);
                bundle.putString("course_id", course_id);
                ((BaseActivity) mContext).startActivity(CourseDetailActivity.class, bundle);
            }
        });
    }
}
