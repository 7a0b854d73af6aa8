/*
 * Binds IndexBean items to a ranked list row (item_list) showing a 1-based rank and the title,
 * with the top three ranks coloured differently. Each row's main layout gets its own click
 * listener. The listener reads the item's type and id and starts a detail screen through the
 * hosting BaseActivity, which mContext must be or the cast throws.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.ui.home.activity.AnswerDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ArticleDetailActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SmallVideoActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.VideoActivity;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

/*
 *  @描述：    文章，视频排行榜
 */
public class ListAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {
    public ListAdapter(List<IndexBean> data) {
        super(R.layout.item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IndexBean item) {
        TextView tvNumber = helper.getView(R.id.tv_item_list_number);
        TextView tvTitle = helper.getView(R.id.tv_item_list_title);
        LinearLayout linMain = helper.getView(R.id.lin_item_list_main);

        String title = StringUtil.isFullDef(item.getTitle());
        // The rank is the row's layout position plus one, so position 0 shows 1 and position 2
        // shows 3.
        int number = helper.getLayoutPosition() + 1;

        // Ranks 1 to 3 get color_ED5058 and every later rank gets color_888888. The colour is set
        // in both branches so a recycled row doesn't keep the top colour.
        if (number <= 3)
            tvNumber.setTextColor(App.getAppResources().getColor(R.color.color_ED5058));
        else
            tvNumber.setTextColor(App.getAppResources().getColor(R.color.color_888888));

        linMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String type = StringUtil.isFullDef(item.getType(), "");
                String id = StringUtil.isFullDef(item.getId(), "");

                // Type "8" opens VideoActivity, "7" opens SmallVideoActivity and "9" opens
                // AnswerDetailActivity, each with only the id. Any other type, including an empty
                // one, opens ArticleDetailActivity with both type and id.
                if (type.equals("7") || type.equals("8")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    if(type.equals("8"))
                        ((BaseActivity) mContext).startActivity(VideoActivity.class, bundle);
                    else
                        ((BaseActivity) mContext).startActivity(SmallVideoActivity.class, bundle);
                }else if(type.equals("9")){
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
        });
        tvTitle.setText(title);
        tvNumber.setText(number + "");
    }
}
