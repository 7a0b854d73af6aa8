/*
 * Shows a screen with a balance header, a tappable top banner and a paged list of advert entries
 * that can be deleted, paused or opened. Loading goes through the presenter's getDate(page, flag).
 * Results come back in getDateSuccess, which fills the header and banner and adds rows to mList.
 * operationSuccess applies a finished delete or pause to a single row. mPage is the shared paging
 * state: onResume and pull-to-refresh reset it to 1, and each non-empty page moves it forward, so
 * load-more asks for the next page. mLinkUrl and mIsJump keep the banner target from the last
 * response and are read when the banner is tapped.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Advert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.AdvertInfo;
import com.quavifen.dianshangsjianghu.bean.AdvertInfoBean;
import com.quavifen.dianshangsjianghu.bean.TopImg;
import com.quavifen.dianshangsjianghu.ui.WebActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet.WalletBtActivity;
import com.quavifen.dianshangsjianghu.ui.mine.adapter.AdvertInfoAdapter;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AdvertContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.AdvertPresenter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AdvertActivity extends BaseActivity<AdvertPresenter> implements AdvertContract.View, View.OnClickListener {
    @BindView(R.id.smar_advert)
    SmartRefreshLayout smarMy;
    @BindView(R.id.rec_advert)
    RecyclerView recAdvert;
    @BindView(R.id.sc_advert_main)
    NestedScrollView scMain;
    @BindView(R.id.tv_advert_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_advert_money2)
    TextView tvMoney2;
    @BindView(R.id.iv_advert_top)
    ImageView ivTop;
    @BindView(R.id.view_advert_top)
    View viewTop;

    /**
     * Backing list shared with the adapter. Click positions and the position given to
     * operationSuccess index straight into it, so it must stay in adapter order.
     */
    private List<AdvertInfo> mList;
    private AdvertInfoAdapter advertInfoAdapter;
    /**
     * Next page to request. It starts at 1 and grows only after a page with at least one entry, so
     * an empty page leaves it unchanged and the next load-more asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Banner target from the last response. When it is empty, a banner tap does nothing.
     */
    private String mLinkUrl = "";
    /**
     * True only when the response's jumps value is something other than "0"; a missing jumps
     * counts as "0".
     */
    private boolean mIsJump = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.mine3_bt4_title_str));
        // The main content stays hidden until the first getDateSuccess makes it visible.
        scMain.setVisibility(View.GONE);
        viewTop.setVisibility(View.VISIBLE);
        // mList must exist before initAdapter, which hands it to the adapter.
        mList = new ArrayList<>();
        initAdapter();

        smarMy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage already points past the last non-empty page. Load-more and refresh pass
                // false here, while onResume passes true.
                mPresenter.getDate(mPage, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes getDateSuccess clear the list before adding rows.
                mPage = 1;
                mPresenter.getDate(mPage, false);
            }
        });

    }

    /**
     * On the first call it builds and wires the adapter. Later calls only redraw, because the
     * adapter already holds mList and sees its changes.
     */
    private void initAdapter() {
        if (advertInfoAdapter == null) {
            recAdvert.setLayoutManager(new LinearLayoutManager(AdvertActivity.this, LinearLayoutManager.VERTICAL, false));
            recAdvert.setHasFixedSize(true);
            recAdvert.setNestedScrollingEnabled(true);
            advertInfoAdapter = new AdvertInfoAdapter(mList);
            View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
            advertInfoAdapter.setEmptyView(emptyView);
            advertInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The id comes from mList at the tapped position; a null id becomes "".
                    String id = StringUtil.isFullDef(mList.get(position).getIds(), "");
                    if (view.getId() == R.id.tv_item_advert_delete) {
                        // Delete asks for confirmation first. Only onConfirm calls the presenter,
                        // and it passes the position so that operationSuccess can remove that row.
                        CommonDialog dialog = new CommonDialog(mContext);
                        dialog.title(getString(R.string.reminder_str));
                        dialog.content(getString(R.string.is_delete_advert));
                        dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                mPresenter.delete(position, id);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (view.getId() == R.id.tv_item_advert_pause) {
                        // Pause goes straight to the presenter with no dialog. The status change
                        // happens later, in operationSuccess.
                        mPresenter.pause(position, id);
                    } else if (view.getId() == R.id.lin_item_advert_order_main) {
                        Bundle bundle = new Bundle();
                        // The details view reuses CreateAdvertActivity with the id and isDetails
                        // true, while the create button opens it with no bundle.
                        bundle.putString("id", id);
                        bundle.putBoolean("isDetails", true);
                        startActivity(CreateAdvertActivity.class, bundle);
                    }
                }
            });
            recAdvert.setAdapter(advertInfoAdapter);
        } else {
            advertInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }


    @Override
    public void getDateSuccess(AdvertInfoBean bean) {
        // The spinners are stopped and the content is shown before the null check, so a null bean
        // still ends refresh and load-more.
        scMain.setVisibility(View.VISIBLE);
        smarMy.finishRefresh();
        smarMy.finishLoadMore();
        if (bean == null) {
            return;
        }
        // A missing wallet or coin value falls back to the def2_num string resource.
        String wallet = StringUtil.isFullDef(bean.getWallet(), getString(R.string.def2_num));
        String arena_coin = StringUtil.isFullDef(bean.getArena_coin(), getString(R.string.def2_num));
        TopImg topImg = bean.getTop_img();
        String img_url = "";
        // Without top_img, mLinkUrl and mIsJump are cleared, so a banner tap does nothing.
        mLinkUrl = "";
        mIsJump = false;
        if (topImg != null) {
            img_url = StringUtil.isFullDef(bean.getTop_img().getImg_url(), "");
            mLinkUrl = StringUtil.isFullDef(bean.getTop_img().getLink_url(), "");
            String jumps = StringUtil.isFullDef(bean.getTop_img().getJumps(), "0");
            // For example, jumps "1" gives true, while "0" or a missing value gives false.
            mIsJump = !jumps.equals("0");
        }
        tvMoney1.setText(wallet);
        tvMoney2.setText(arena_coin);
        GlideUtils.toImg(img_url, ivTop, R.mipmap.def_pic2_icon);

        // Page 1 replaces the list and later pages append. Example: onResume sets mPage to 1, and
        // a reply with 10 entries clears mList, adds 10 and sets mPage to 2. A later empty reply
        // adds nothing and leaves mPage at 2.
        if (mPage == 1) mList.clear();
        if (bean.getAdvert_info() != null && bean.getAdvert_info().size() > 0) {
            mPage++;
            mList.addAll(bean.getAdvert_info());
        }
        initAdapter();
    }

    /**
     * p is the position passed to delete or pause. Type 1 flips status between "1" and "2", and a
     * null status counts as "1", so it becomes "2". Any other type removes the row, which shifts
     * later rows up by one.
     */
    @Override
    public void operationSuccess(int p, int type) {
        if (type == 1) {
            String status = StringUtil.isFullDef(mList.get(p).getStatus(), "1");
            if (status.equals("1")) {
                mList.get(p).setStatus("2");
            } else {
                mList.get(p).setStatus("1");
            }
        } else {
            mList.remove(p);
        }
        advertInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Recharge opens WalletBtActivity with flag 1. A banner tap is ignored when mLinkUrl is empty,
     * and with a link it opens WebActivity only when mIsJump is true.
     */
    @Override
    @OnClick({R.id.tv_advert_recharge, R.id.tv_advert_create, R.id.iv_advert_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_advert_recharge:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                startActivity(WalletBtActivity.class, bundle);
                break;
            case R.id.tv_advert_create:
                startActivity(CreateAdvertActivity.class);
                break;
            case R.id.iv_advert_top:
                if (StringUtil.isNullOrEmpty(mLinkUrl)) return;
                if (mIsJump) {
                    Bundle b = new Bundle();
                    b.putString("url", mLinkUrl);
                    startActivity(WebActivity.class, b);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, so edits made elsewhere show up. The
        // true flag differs from the false used by refresh and load-more.
        mPage = 1;
        mPresenter.getDate(mPage, true);
    }
}
