/*
 * Shows VipInfo membership cards with a title and two amount texts. The checked card gets the
 * filled blue background with white amounts, and the other cards get the outlined background with
 * blue text. setCheck leaves one card checked and redraws the list, and convert only reads each
 * item's check flag.
 */
package com.quavifen.dianshangsjianghu.ui.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.VipInfo;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

public class MemberCardsAdapter extends BaseQuickAdapter<VipInfo, BaseViewHolder> {

    public MemberCardsAdapter(List<VipInfo> data) {
        super(R.layout.item_member_cards, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfo item) {

        TextView tvName = helper.getView(R.id.tv_item_member_cards_name);

        TextView tvMoney1 = helper.getView(R.id.tv_item_member_cards_money1);

        TextView tvMoney2 = helper.getView(R.id.tv_item_member_cards_money2);

        LinearLayout linMain = helper.getView(R.id.lin_item_member_cards_main);

        String name = StringUtil.isFullDef(item.getTitle());

        String money1 = StringUtil.isFullDef(item.getMoney());

        String money2 = StringUtil.isFullDef(item.getConvert());

        // Both branches set the background and all three colors, so a recycled view keeps no
        // styling from its previous card.
        if (item.isCheck()) {
            linMain.setBackgroundResource(R.drawable.shape_select_blue_y_rec);

            tvName.setTextColor(App.getAppResources().getColor(R.color.color_C1D6FF));

            tvMoney1.setTextColor(App.getAppResources().getColor(R.color.white));

            tvMoney2.setTextColor(App.getAppResources().getColor(R.color.white));

        } else {

            linMain.setBackgroundResource(R.drawable.shape_select_blue_n_rec);

            tvName.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));

            tvMoney1.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));

            tvMoney2.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));

        }

        tvName.setText(name);

        tvMoney1.setText(money1);

        tvMoney2.setText(money2);


    }

    /**
     * Clears every check flag, then checks the card at index size; e.g. setCheck(2) leaves only
     * the third card selected. An index outside the list, including any index on an empty list,
     * throws IndexOutOfBoundsException after the flags are already cleared. notifyDataSetChanged
     * rebinds every row so the old card loses its highlight.
     */
    public void setCheck(int size) {

        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(false);
        }
        getData().get(size).setCheck(true);

        notifyDataSetChanged();
    }
}
