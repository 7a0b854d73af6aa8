/*
 * Binds ReleaseListBean question items to item_qa_list, showing the title and a count followed by
 * the qa_num_str text. The adapter-wide mFlag picks both which count is shown and whether the
 * answer button is visible. Click listeners are registered for the answer button and the row's
 * main layout.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.ReleaseListBean;
import com.quavifen.dianshangsjianghu.util.StringUtil;

import java.util.List;

/*
 *  @描述：     问答
 */
public class QAListAdapter extends BaseQuickAdapter<ReleaseListBean, BaseViewHolder> {

    /**
     * Checked in two places: only 1 swaps the count to the number field, while any value other
     * than 0 shows the answer button. For example, 2 keeps comment_num but shows the button.
     */
    private int mFlag; // 0 隐藏回答按钮，1 显示回答数

    public QAListAdapter(List<ReleaseListBean> data) {
        super(R.layout.item_qa_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_item_qa_title);
        TextView tvNum = helper.getView(R.id.tv_item_qa_num);
        TextView tvToAnswer = helper.getView(R.id.tv_item_qa_to_answer);
        helper.addOnClickListener(R.id.tv_item_qa_to_answer);
        helper.addOnClickListener(R.id.lin_item_qa_list_main);

        String title = StringUtil.isFullDef(item.getTitle(), "");
        String comment_num = StringUtil.isFullDef(item.getComment_num(), "0");
        String number = comment_num;
        if (getmFlag() == 1)
            number = StringUtil.isFullDef(item.getNumber(), "0");

        tvTitle.setText(title);
        tvNum.setText(number + App.getAppResources().getString(R.string.qa_num_str));

        if (getmFlag() == 0) {
            tvToAnswer.setVisibility(View.GONE);
        } else {
            tvToAnswer.setVisibility(View.VISIBLE);
        }
    }

    public int getmFlag() {
        return mFlag;
    }

    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }
}
