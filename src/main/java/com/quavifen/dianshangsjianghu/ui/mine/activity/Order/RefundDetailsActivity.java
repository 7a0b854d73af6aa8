/*
 * Shows the details of one refund request. The refund id comes from the launching extras, and
 * bindView asks the presenter for the record and sets up a three-column image grid. The presenter
 * hands the record to onSuccess, which fills the text fields and picks the status text and bottom
 * buttons for that state. A button's label is also its action key: viewBt writes the label, and a
 * click reads it back in btnClick. btnClick then either opens a cancel confirmation, which sends
 * the stored refund id to the presenter, or opens the feedback screen. mBean keeps the last record
 * shown.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.RefundDetailBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.ui.course.adapter.Imgs2Adapter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.FeedbackActivity;
import com.quavifen.dianshangsjianghu.ui.mine.contract.RefundDetailsContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.RefundDetailsPresenter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 订单-退款详情
 */
public class RefundDetailsActivity extends BaseActivity<RefundDetailsPresenter> implements RefundDetailsContract.View {

    /**
     * Each annotated view field is set by RefundDetailsActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and set back to null by its unbind.
     */
    @BindView(R.id.tv_refund_details_status)
    TextView tvRefundDetailsStatus;
    @BindView(R.id.tv_refund_details_type)
    TextView tvRefundDetailsType;
    @BindView(R.id.riv_refund_details_img)
    RoundedImageView rivRefundDetailsImg;
    @BindView(R.id.tv_refund_details_title)
    TextView tvRefundDetailsTitle;
    @BindView(R.id.tv_refund_details_price)
    TextView tvRefundDetailsPrice;
    @BindView(R.id.tv_refund_details_num)
    TextView tvRefundDetailsNum;
    @BindView(R.id.tv_order_refund_end_day)
    TextView tvOrderRefundEndDay;
    @BindView(R.id.tv_order_refund_price)
    TextView tvOrderRefundPrice;
    @BindView(R.id.tv_order_refund_content)
    TextView tvOrderRefundContent;
    @BindView(R.id.rec_order_refund_img)
    RecyclerView recOrderRefundImg;
    @BindView(R.id.ed_order_refund_phone)
    TextView edOrderRefundPhone;
    @BindView(R.id.tv_order_refund_reply_content)
    TextView tvOrderRefundReplyContent;
    @BindView(R.id.lin_refund_details_reply)
    LinearLayout linRefundDetailsReply;
    @BindView(R.id.tv_refund_details_id_str)
    TextView tvRefundDetailsIdStr;
    @BindView(R.id.tv_refund_details_id)
    TextView tvRefundDetailsId;
    @BindView(R.id.tv_refund_details_time_str)
    TextView tvRefundDetailsTimeStr;
    @BindView(R.id.tv_refund_details_time)
    TextView tvRefundDetailsTime;
    @BindView(R.id.tv_refund_details_finish_time_str)
    TextView tvRefundDetailsFinishTimeStr;
    @BindView(R.id.tv_refund_details_finish_time)
    TextView tvRefundDetailsFinishTime;
    @BindView(R.id.tv_refund_details_bt2)
    TextView tvRefundDetailsBt2;
    @BindView(R.id.tv_refund_details_bt1)
    TextView tvRefundDetailsBt1;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;

    //    退款id
    private String refund_id;

    /**
     * Registers this activity as the presenter's view, so the presenter's results arrive in
     * onSuccess; mPresenter must already exist when this runs.
     */
    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // A missing key gives an empty id, and that empty id is still what bindView and the cancel
        // action send to the presenter.
        refund_id = extras.getString("refund_id", "");

    }

    private Imgs2Adapter imgs2Adapter;

    @Override
    protected void bindView() {

        setTitle("退款详情");

        mPresenter.getRefundDetail(refund_id);

        // Refund images are shown three per row. The adapter starts with no data and gets its list
        // from setNewData in onSuccess.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        recOrderRefundImg.setLayoutManager(manager);
        recOrderRefundImg.setHasFixedSize(true);
        imgs2Adapter = new Imgs2Adapter(null);
        recOrderRefundImg.setAdapter(imgs2Adapter);


    }

    /**
     * Holds the last record given to onSuccess; a null record returns early and leaves both this
     * field and the screen as they were.
     */
    private RefundDetailBean mBean;

    @Override
    public void onSuccess(RefundDetailBean bean) {

        if (null == bean) return;
        mBean = bean;

        // A missing status becomes "0" and is converted to an index with a default of 0. An index
        // outside applyRefundStatus throws, and the catch sets the text to R.string.un_str. For
        // example, status "2" resolves to applyRefundStatus[2] and takes the third branch below.
        String status = StringUtil.isFullDef(mBean.getStatus(), "0");
        try {
            status = AppConfig.applyRefundStatus[StringUtil.getInt(status, 0)];

        } catch (Exception e) {
            status = App.getInstance().getString(R.string.un_str);
        }


        String pay_price = StringUtil.isFullDef(mBean.getPay_price(), "0");
        String create_time = StringUtil.isFullDef(mBean.getCreatetime());
        String finish_time = StringUtil.isFullDef(mBean.getCompletetime());

        String cover = StringUtil.isFullDef(mBean.getCover(), "");
        String service_term = StringUtil.isFullDef(mBean.getService_term(), "");

        String title = StringUtil.isFullDef(mBean.getTitle());
        String days = StringUtil.isFullDef(mBean.getDays(), "");
        String reason = StringUtil.isFullDef(mBean.getReason(), "");
        String liaison = StringUtil.isFullDef(mBean.getLiaison(), "");
        String denial_reason = StringUtil.isFullDef(mBean.getDenial_reason(), "");
        // This local refund_id shadows the field; the cancel action in btnClick still uses the
        // field read from the extras.
        String refund_id = StringUtil.isFullDef(mBean.getRefund_id(), "");
        String t_amount = StringUtil.isFullDef(mBean.getT_amount(), "");

        // Every action view is hidden first, so each branch only has to turn on what its state
        // needs.
        tvRefundDetailsBt1.setVisibility(View.GONE);
        tvRefundDetailsBt2.setVisibility(View.GONE);
        linRefundDetailsReply.setVisibility(View.GONE);

        // State at index 0 gets a bottom bar with one button labelled from
        // R.string.cancel_refund_str. btnClick opens the cancel dialog only if that text equals
        // "取消退款".
        if (status.equals(AppConfig.applyRefundStatus[0])) {
            linBottom.setVisibility(View.VISIBLE);
            tvRefundDetailsBt1.setVisibility(View.VISIBLE);

            tvRefundDetailsStatus.setText(status);
            tvRefundDetailsType.setText("");

            String str1 = App.getAppResources().getString(R.string.cancel_refund_str);

            viewBt(tvRefundDetailsBt1, str1);

        } else if (status.equals(AppConfig.applyRefundStatus[1])) {
            linBottom.setVisibility(View.GONE);
            tvRefundDetailsStatus.setText(status);
            tvRefundDetailsType.setText("");
        } else if (status.equals(AppConfig.applyRefundStatus[2])) {
            // State at index 2 shows the reply section with denial_reason. Its header reads as
            // completed, with the merchant having refused the refund. It offers two labelled
            // buttons, "再次申请" and "联系平台".
            linBottom.setVisibility(View.VISIBLE);
            linRefundDetailsReply.setVisibility(View.VISIBLE);

            tvRefundDetailsStatus.setText("已完成");
            tvRefundDetailsType.setText("商家拒绝退款");

            String str1 = "再次申请";
            viewBt(tvRefundDetailsBt1, str1);
            tvRefundDetailsBt1.setVisibility(View.VISIBLE);

            String str2 = "联系平台";
            viewBt(tvRefundDetailsBt2, str2);
            tvRefundDetailsBt2.setVisibility(View.VISIBLE);

        } else {
            // Index 1, and any other or unknown status text, shows only the status with no bottom
            // bar.
            linBottom.setVisibility(View.GONE);

            tvRefundDetailsStatus.setText(status);
            tvRefundDetailsType.setText("");
        }


        // Replaces the grid's contents with this record's image list.
        imgs2Adapter.setNewData(mBean.getImg_list());

        // Loads the cover into the rounded image, with def_pic_icon as the fallback picture.
        GlideUtils.toImg( cover,rivRefundDetailsImg,R.mipmap.def_pic_icon);

        tvRefundDetailsTitle.setText(title);
        tvRefundDetailsPrice.setText(pay_price);
        tvRefundDetailsNum.setText(service_term);
        tvOrderRefundEndDay.setText(days);
        tvOrderRefundPrice.setText(t_amount);
        tvOrderRefundContent.setText(reason);
        edOrderRefundPhone.setText(liaison);
        tvOrderRefundReplyContent.setText(denial_reason);
        tvRefundDetailsId.setText(refund_id);
        tvRefundDetailsTime.setText(create_time);

        // The finish-time label and its value are both hidden when the record has no completion
        // time.
        if (StringUtil.isNullOrEmpty(finish_time)) {
            tvRefundDetailsFinishTime.setVisibility(View.GONE);
            tvRefundDetailsFinishTimeStr.setVisibility(View.GONE);
        }

        tvRefundDetailsFinishTime.setText(finish_time);

    }

    /**
     * Sets a button's label and its blue outline style; the label is also the key that btnClick
     * matches on.
     */
    private void viewBt(TextView bt, String str) {
        bt.setText(str);
        bt.setTextColor(App.getAppResources().getColor(R.color.color_2870F8));
        bt.setBackgroundResource(R.drawable.shape_blue_20_stro);
    }

    /**
     * ButterKnife.bind runs after super.onCreate and attaches the views and click handlers
     * declared by the annotations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both buttons share this handler, and their cases fall through together. The action therefore
     * depends on the label written in onSuccess, not on which button was pressed.
     */
    @OnClick({R.id.tv_refund_details_bt2, R.id.tv_refund_details_bt1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refund_details_bt2:
            case R.id.tv_refund_details_bt1:

                String bt_str = ((TextView) view).getText().toString();

                btnClick(bt_str);
        }
    }

    /**
     * Matches the exact Chinese labels set in onSuccess; any text not matched here does nothing.
     */
    public void btnClick(String btn_str) {

        if (btn_str.equals("取消退款")) {
            // Confirm dismisses the dialog and asks the presenter to cancel the refund identified
            // by the field refund_id; cancel only dismisses it.
            CommonDialog dialog = new CommonDialog(this);
            dialog.title(getString(R.string.is_cancel_refund_str));
            dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    dialog.dismiss();

                    mPresenter.cancelRefund(refund_id);
                }
            });
            dialog.show();
        } else if (btn_str.equals("再次申请")) {


        } else if (btn_str.equals("联系平台")) {
            startActivityIsLogin(FeedbackActivity.class);
        }
    }


}
