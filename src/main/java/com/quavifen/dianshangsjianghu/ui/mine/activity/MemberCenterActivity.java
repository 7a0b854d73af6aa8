/*
 * Shows the member center screen: the user's avatar, name and auth icon, a two-column grid of
 * membership cards, and a button to open or renew membership. bindView hides the content area and
 * fills the header from the cached UserComm.userInfo. Each onResume asks the presenter for data,
 * and getDateSuccess shows the content, refills the shared mList that the adapter renders, and
 * replaces the header with the server's member info. Tapping a card stores its id and money in
 * aims_id and price, and the button passes them to ConfirmPayActivity.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.bean.VipInfo;
import com.quavifen.dianshangsjianghu.bean.VipInfoBean;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.MemberCardsAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MemberCenterContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.MemberCenterPresenter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:会员中心
 */
public class MemberCenterActivity extends BaseActivity<MemberCenterPresenter> implements MemberCenterContract.View {

    /**
     * Wraps the whole member section; bindView sets it to GONE and getDateSuccess makes it
     * visible, so the empty layout is not shown before data arrives.
     */
    @BindView(R.id.lin_member_center_content)
    LinearLayout linContent;

    @BindView(R.id.rec_member_certer)
    RecyclerView recMember;

    @BindView(R.id.tv_member_center_open_flag)
    TextView tvFlag;
    @BindView(R.id.tv_member_center_open_bt)
    TextView tvBt;

    @BindView(R.id.riv_member_center_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_member_center_name)
    TextView tvName;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;

    /**
     * Backing list handed once to MemberCardsAdapter; getDateSuccess refills this same instance in
     * place, so the adapter sees the new cards after a notify.
     */
    private List<VipInfo> mList;
    private MemberCardsAdapter memberCardsAdapter;
    /**
     * Id of the card last tapped; while it is empty, onViewClicked shows a toast instead of going
     * on to payment.
     */
    private String aims_id = "";
    /**
     * Money string of the tapped card, forwarded unchanged to the payment screen.
     */
    private String price = "";


    @Override
    protected void bindView() {
        setBtnLeft(R.mipmap.white_back_icon);
        setTitle(getString(R.string.member_center_str));
        getTitleBar().setTitleTextColor(getResources().getColor(R.color.white));
        getTitleBar().setBackColor(ContextCompat.getColor(mContext, R.color.color_2870F8));
        linContent.setVisibility(View.GONE);

        mList = new ArrayList<>();

        initAdapter();

        // The header is first drawn from the locally cached user, so it shows before the request
        // returns; getDateSuccess may overwrite the avatar and name later.
        UserInfo userInfo = UserComm.userInfo;
        String header = StringUtil.isFullDef(userInfo.getAvatar(),"");
        String userName = StringUtil.isFullDef(userInfo.getNickname(),"");

        GlideUtils.toImgHeader(header, rivHeader);
        SetAuthIcon.setAuthIcon(StringUtil.isFullDef(userInfo.is_auth()), ivAuth);
        tvName.setText(userName);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }



    /**
     * On the first call it sets up the RecyclerView and creates the adapter over mList. Later
     * calls only notify the adapter, because mList is the list the adapter already holds.
     */
    private void initAdapter() {
        if (memberCardsAdapter == null) {
            recMember.setLayoutManager(new LinearLayoutManager(mContext));
            recMember.setHasFixedSize(true);
            // Cards are laid out two per row.
            recMember.setLayoutManager(new GridLayoutManager(mContext, 2));
            recMember.setNestedScrollingEnabled(true);
            memberCardsAdapter = new MemberCardsAdapter(mList);//创建新的adapter
            memberCardsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // setCheck marks the tapped card, and the id and money are read from the
                    // adapter's data at the same index; for example, tapping position 1 selects
                    // the second card's id and money.
                    memberCardsAdapter.setCheck(position);
                    aims_id = memberCardsAdapter.getData().get(position).getId();
                    price = memberCardsAdapter.getData().get(position).getMoney();
                }
            });
            recMember.setAdapter(memberCardsAdapter);
        } else {
            memberCardsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Handles a successful load: shows the content, replaces the cards, then picks the label texts
     * from member_info. When member_info is null, isOpen stays false and the tip stays
     * member_no_tip.
     */
    @Override
    public void getDateSuccess(VipInfoBean mData) {
        linContent.setVisibility(View.VISIBLE);

        // Cleared first so a reload replaces the cards instead of appending; a null or empty
        // vip_info leaves the grid empty.
        mList.clear();
        if (mData.getVip_info() != null && mData.getVip_info().size() > 0) {
            mList.addAll(mData.getVip_info());
        }
        initAdapter();

        boolean isOpen = false;
        String tipFlag = getString(R.string.member_no_tip);
        if (mData.getMember_info() != null) {
            // A missing is_vip defaults to "0"; any other value, such as "1", counts as an open
            // membership.
            isOpen = !StringUtil.isFullDef(mData.getMember_info().is_vip(), "0").equals("0");
            // Shows vip_time when present, otherwise the no-membership tip.
            tipFlag = StringUtil.isFullDef(mData.getMember_info().getVip_time(), getString(R.string.member_no_tip));

            String header = StringUtil.isFullDef(mData.getMember_info().getAvatar(),"");
            String userName = StringUtil.isFullDef(mData.getMember_info().getNickname(),"");

            GlideUtils.toImgHeader(header, rivHeader);
            tvName.setText(userName);
        }

        // Both branches set the same tip text; only the button label differs, renew for members
        // and open now for everyone else.
        if (isOpen) {
            tvFlag.setText(tipFlag);
            tvBt.setText(getString(R.string.to_renew_str));
        } else {
            tvFlag.setText(tipFlag);
            tvBt.setText(getString(R.string.open_now_str));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    /**
     * Reloads each time the screen returns to the front, so the grid and labels reflect the latest
     * server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getDate();
    }

    /**
     * With no card selected it shows a toast and stops. Otherwise it passes source "2", the card
     * id and its price to ConfirmPayActivity.
     */
    @OnClick(R.id.tv_member_center_open_bt)
    public void onViewClicked() {
        if(TextUtils.isEmpty(aims_id)){
            ToastUtil.showShort("请选择要充值的卡种！");
            return;
        }
        Bundle bundle =  new Bundle();
        bundle.putString("source","2");
        bundle.putString("aims_id",aims_id);
        bundle.putString("price",price);
        startActivity(ConfirmPayActivity.class,bundle);

    }
}
