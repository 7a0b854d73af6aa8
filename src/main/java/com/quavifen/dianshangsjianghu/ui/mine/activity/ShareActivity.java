package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.MemberProfit;
import com.quavifen.dianshangsjianghu.bean.ProfitInfo;
import com.quavifen.dianshangsjianghu.bean.Share2Bean;
import com.quavifen.dianshangsjianghu.bean.Tip;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.ShareProfitAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.ShareTipAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.ShareContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.SharePresenter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.Share2Dialog;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite-friends screen: the rules of the invitation (tips) and the earnings the user has had from
 * it. "Invite now" fetches the user's invitation and shows it as a poster with a QR code of the
 * invite link (Share2Dialog), which can be saved or shared as a picture.
 */
public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.View, View.OnClickListener {

    @BindView(R.id.rec_share_tip)
    RecyclerView recTip;
    @BindView(R.id.rec_share_profit)
    RecyclerView recProfit;

    private final List<Tip> mTipList = new ArrayList<>();
    private final List<ProfitInfo> mProfitList = new ArrayList<>();
    private ShareTipAdapter mTipAdapter;
    private ShareProfitAdapter mProfitAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.share_title_str));
        recTip.setLayoutManager(new LinearLayoutManager(this));
        recTip.setNestedScrollingEnabled(false);
        mTipAdapter = new ShareTipAdapter(mTipList);
        recTip.setAdapter(mTipAdapter);

        recProfit.setLayoutManager(new LinearLayoutManager(this));
        recProfit.setNestedScrollingEnabled(false);
        mProfitAdapter = new ShareProfitAdapter(mProfitList);
        mProfitAdapter.setEmptyView(View.inflate(this, R.layout.layout_data_empty, null));
        recProfit.setAdapter(mProfitAdapter);

        mPresenter.getDate();
    }

    @Override
    public void getDateSuccess(MemberProfit profit) {
        mTipList.clear();
        mProfitList.clear();
        if (profit != null) {
            if (profit.getTip() != null) {
                mTipList.addAll(profit.getTip());
            }
            if (profit.getInfo() != null) {
                mProfitList.addAll(profit.getInfo());
            }
        }
        mTipAdapter.notifyDataSetChanged();
        mProfitAdapter.notifyDataSetChanged();
    }

    /**
     * The poster: avatar, nickname and a QR code of the invite link. pic_info carries no field the
     * app reads, so the poster keeps its own picture.
     */
    @Override
    public void getShareInfoSuccess(Share2Bean shareBean) {
        if (shareBean == null) {
            return;
        }
        Share2Dialog dialog = new Share2Dialog(this, StringUtil.isFullDef(shareBean.getAvatar(), ""),
                StringUtil.isFullDef(shareBean.getNickname(), ""), StringUtil.isFullDef(shareBean.getInvite_url(), ""), "");
        dialog.setOnCallBack(new Share2Dialog.OnCallBack() {
            @Override
            public void onShare(Bitmap mBitmap) {
                // The dialog recycles its bitmap as soon as this returns; the share sheet keeps
                // its own copy (it scales the bitmap when it is made).
                new XPopup.Builder(mContext)
                        .asCustom(new SharePopupView(mContext, "14", mBitmap))
                        .show();
            }
        });
        dialog.show();
    }

    @Override
    @OnClick(R.id.tv_share_invite)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_share_invite) {
            mPresenter.getShareInfo();
        }
    }
}
