/*
 * Binds ColumnBean rows into the item_video_column3 layout and picks which extra controls show
 * from the integer set through setIsType. Mode 1 shows the create time and an edit bar with a top
 * radio button. Mode 2 shows a collection checkbox pane, and slides the main row right by the
 * checkbox column's width while setColl(true) is on. Any other mode hides the time and the edit
 * bar. toTop reorders the backing list in place, so a top item always sits first.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 专栏视频
 */

public class VideoColoumn3Adapter extends BaseQuickAdapter<ColumnBean, BaseViewHolder> {


    /**
     * Display mode read by convert on every bind: 1 is the edit bar, 2 the collection pane, and
     * any other value (default 0) neither. A change only affects rows bound after it.
     */
    private int isType=0;
    /**
     * Collection-edit flag used only in mode 2; when true, rows shift right to reveal the
     * checkbox, which shows the item's own checked state.
     */
    private boolean isColl;

    public VideoColoumn3Adapter(List<ColumnBean> data) {
        super(R.layout.item_video_column3, data);

    }

    /**
     * Runs for each bound row: it looks up all views first, configures them by mode, then fills
     * title, play count, time and cover the same way in every mode.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ColumnBean item) {

        RoundedImageView ivIcon = helper.getView(R.id.riv_item_video_coulumn);
        TextView tvTitle = helper.getView(R.id.tv_item_video_coulumn_title);
        TextView tvPlayNum = helper.getView(R.id.tv_item_video_coulumn_playnum);
        TextView tvTime = helper.getView(R.id.tv_item_video_coulumn_time);

        TextView tvCurrTopTime=helper.getView(R.id.tv_item_curr_top_time);
        LinearLayout linCurrEdit=helper.getView(R.id.lin_item_curr_edit);
        RadioButton rbCurrEditTop=helper.getView(R.id.rb_item_curr_edit_top);
        TextView tvCurrEditEdit=helper.getView(R.id.tv_item_curr_edit_edit);
        TextView tvCurrEditDel=helper.getView(R.id.tv_item_curr_edit_del);

        View view=helper.getView(R.id.item_video_column3_bottom);

        final LinearLayout linColl=helper.getView(R.id.lin_item_coll_check);
        final RelativeLayout rlMain=helper.getView(R.id.rel_item_main);
        View viewBottom=helper.getView(R.id.view_item_coll_bottom);
        final CheckBox cbColl=helper.getView(R.id.cb_item_coll);
        final LinearLayout linItemMain=helper.getView(R.id.lin_item_main);

        // These four ids report taps through the adapter's item child click listener, so the host
        // tells them apart by view id and position.
        helper.addOnClickListener(R.id.rel_item_main);
        helper.addOnClickListener(R.id.tv_item_curr_edit_edit);
        helper.addOnClickListener(R.id.tv_item_curr_edit_del);
        helper.addOnClickListener(R.id.rb_item_curr_edit_top);

        if(getIsType()==1){//有下面的东西

            tvCurrTopTime.setText(StringUtil.isFullDef(item.getCreatetime(),""));
            tvCurrTopTime.setVisibility(View.VISIBLE);
            linCurrEdit.setVisibility(View.VISIBLE);
            // Any make_top other than "0" checks the radio; with "0" as the fallback, a missing
            // value counts as not on top.
            rbCurrEditTop.setChecked(!StringUtil.isFullDef(item.getMake_top(),"0").equals("0"));

        }else if(getIsType()==2){
            viewBottom.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            // The width reads 0 until the checkbox column has been measured, as on a row's first
            // bind; the shift is then also posted to run later, reading the width again.
            int linWidth=linColl.getMeasuredWidth();
            if(linWidth==0){
                // The posted task checks isColl() when it runs, not at bind time, so a setColl
                // call in between decides which branch it takes.
                linColl.post(new Runnable() {
                    @Override
                    public void run() {
                        final int linWidth=linColl.getMeasuredWidth();
                        //更新view的状态代码
                        if(isColl()){
                            linItemMain.setTranslationX(linWidth);
                            cbColl.setChecked(item.isColl());
                        }else{
                            linItemMain.setTranslationX(0);

                        }
                    }
                });
            }

            if(isColl()){
                // With a width of 48 the row moves 48 px right; a width of 0 skips the shift here
                // and leaves it to the posted task, but the checkbox state is still set now.
                if(linWidth>0){
                    linItemMain.setTranslationX(linWidth);
                }

                cbColl.setChecked(item.isColl());

            }else{
                // Resetting to 0 clears any shift left on a recycled row from an earlier bind in
                // collection mode.
                linItemMain.setTranslationX(0);
            }

        }else{
            tvCurrTopTime.setVisibility(View.GONE);
            linCurrEdit.setVisibility(View.GONE);
        }


        String title= StringUtil.isFullDef(item.getTitle());
        // Type 2 rows show play_num followed by the play-times string, other rows show
        // play_volume, falling back to "0" followed by the play-times string.
        String time= StringUtil.isFullDef(item.getPlay_volume(),"0"+mContext.getString(R.string.play_times_str));
        if(getIsType()==2){
            time= StringUtil.isFullDef(item.getPlay_num(),"0")+mContext.getString(R.string.play_times_str);
        }

        // The create time fills tvTime in every mode, so in mode 1 it appears in both time views.
        String time_del= StringUtil.isFullDef(item.getCreatetime());
        String icon= StringUtil.isFullDef(item.getCover());

        GlideUtils.toImg(icon,ivIcon,R.mipmap.def_pic_icon);

        tvTime.setText(time_del);
        tvTitle.setText(title);
        GlideUtils.toImg(icon,ivIcon,R.mipmap.def_pic_icon);
        tvPlayNum.setText(time);
    }

    /**
     * 点击跳转
     * @param position
     */
    public void toDetail(int position){
        // position must be a valid index into getData(), or get throws.
        String id=StringUtil.isFullDef(getData().get(position).getId(),"");
        Bundle bundle=new Bundle();
        // The id travels under the key "id"; mContext must be a BaseActivity for the cast on the
        // next line to succeed.
        bundle.putString("id",id);
        ((BaseActivity)mContext).startActivity(VideoActivity.class,bundle);
    }

    /**
     * 置顶
     * @param targetPosition
     */
    public void toTop(int targetPosition) {
        // Clearing every flag first leaves at most one item marked on top afterwards.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setMake_top("0");
        }

        // -1 means no target, so the call then just clears every top flag.
        if (targetPosition != -1) {

            if (targetPosition == 0){
                getData().get(targetPosition).setMake_top("1");

            }else{
                // This swaps rather than shifts: [A, B, C] with targetPosition 2 becomes [C, B, A]
                // with C marked "1". No notify call is made, so the caller must refresh the list.
                getData().get(targetPosition).setMake_top("1");
                ColumnBean bean=getData().get(targetPosition);
                ColumnBean bean1=getData().get(0);
                getData().set(0,bean);
                getData().set(targetPosition,bean1);
            }
        }

    }

    public boolean isColl() {
        return isColl;
    }

    public void setColl(boolean coll) {
        isColl = coll;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }
}
