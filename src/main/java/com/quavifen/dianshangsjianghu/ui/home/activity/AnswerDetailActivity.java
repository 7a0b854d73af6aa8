/*
 * Shows one question's detail screen. bindView sets up pull-to-refresh and the reply list, and
 * onResume resets the page to 1 and asks the presenter for data. The presenter answers through
 * getDateSuccess, which fills the header views, shows a single picture or a picture grid, and
 * replaces or extends the reply list. mPage is the paging state and rises only when a response
 * brings replies. Like, follow and favourite results come back through their own callbacks, which
 * change local flags in mList or mAnswerDetailBean and redraw without reloading.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.AnswerDetailBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.ProblemReply;
import com.quavifen.dianshangsjianghu.ui.home.adapter.AnswerDetailAdapter;
import com.quavifen.dianshangsjianghu.ui.home.adapter.ImgsAdapter;
import com.quavifen.dianshangsjianghu.ui.home.contract.AnswerDetailContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.AnswerDetailPresenter;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.ImageLoad.GlideSimpleLoader;
import com.quavifen.dianshangsjianghu.util.SetAuthIcon;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.popupwindow.SharePopupView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * QA详情A
 */
public class AnswerDetailActivity extends BaseActivity<AnswerDetailPresenter> implements AnswerDetailContract.View, View.OnClickListener {
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.riv_answer_details_header)
    ImageView rivHeader;
    @BindView(R.id.smar_answer_details)
    SmartRefreshLayout smDetails;
    @BindView(R.id.tv_answer_details_name)
    TextView tvName;
    @BindView(R.id.tv_answer_details_time)
    TextView tvTime;
    @BindView(R.id.tv_answer_details_title)
    TextView tvTitle;
    @BindView(R.id.iv_answer_details_pic_wide)
    ImageView rivWide;
    @BindView(R.id.lin_answer_details_pics)
    LinearLayout linPics;
    @BindView(R.id.rec_answer_details_pics)
    RecyclerView recPics;
    @BindView(R.id.view_answer_details_pics)
    View viewPics;
    @BindView(R.id.rel_answer_details_pic_long)
    RelativeLayout relPicLong;
    @BindView(R.id.iv_home_currency_pic)
    ImageView rivPic;
    @BindView(R.id.iv_answer_details_pic_long)
    ImageView rivPicLong;
    @BindView(R.id.iv_answer_details_pic_match)
    ImageView rivMatch;
    @BindView(R.id.sc_answer_details_main)
    NestedScrollView scMain;
    @BindView(R.id.rec_answer_details_content)
    RecyclerView recContent;
    @BindView(R.id.tv_answer_details_num)
    TextView tvNum;
    @BindView(R.id.tv_answer_details_to_answer)
    TextView tvToAnswer;
    @BindView(R.id.tv_answer_details_coll)
    TextView tvColl;
    /**
     * Question id read from the launch extras; it is sent with every presenter request and passed
     * to the answer and share screens.
     */
    private String mId;
    /**
     * Next page to request: set to 1 on refresh and on resume, and raised by getDateSuccess only
     * when a page returns replies.
     */
    private int mPage = 1;
    /**
     * Reply rows, shared by reference with answerDetailAdapter, so changes made here appear after
     * a notify call.
     */
    private List<ProblemReply> mList;
    private AnswerDetailAdapter answerDetailAdapter;
    /**
     * The question's own pictures; cleared and refilled on each successful load and shared with
     * imgsAdapter.
     */
    private List<Imgs> mImgsList;
    private ImgsAdapter imgsAdapter;
    /**
     * Full-screen image viewer used by the picture grid, the single picture, the reply adapter and
     * the Back key.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * Last loaded detail, null until the first success; the click handlers check it before acting
     * on it.
     */
    private AnswerDetailBean mAnswerDetailBean;

    @Override
    protected void bindView() {
        setTitle(getString(R.string.qanda_str));
        setBtnRight(R.mipmap.share_icon);
        // Both lists are created before initAdapter, so the adapters wrap the same list objects
        // that getDateSuccess fills later.
        mList = new ArrayList<>();
        mImgsList = new ArrayList<>();
        // The content stays hidden until the first response reaches getDateSuccess.
        scMain.setVisibility(View.GONE);
        // Must exist before initAdapter runs, because the reply adapter receives it through
        // setIwHelper.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        smDetails.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Asks for mPage as it stands, because getDateSuccess has already moved it past the
            // last page that returned replies.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                mPresenter.getDate(mId, mPage, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                mPage = 1;
                // Starting again at page 1 makes getDateSuccess clear mList before it adds the new
                // replies.
                mPresenter.getDate(mId, mPage, false);
            }
        });
        initAdapter();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // An empty string default keeps mId non-null when the extra is absent.
        mId = extras.getString("id", "");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_detail;
    }


    /**
     * 配图适配器
     */
    private void initImgAdapter() {
        // The picture count picks the grid shape: exactly 4 pictures give a 2-column 2x2 grid with
        // viewPics shown; any other count uses 3 columns, so 5 pictures fill one row of 3 and one
        // row of 2.
        int count = mImgsList.size();
        // Uri list for the image viewer, built from the same pictures the grid shows.
        final List<Uri> mListUri = mPresenter.getmImgListUri(mImgsList);
        if (imgsAdapter == null) {
            recPics.setHasFixedSize(true);
            recPics.setNestedScrollingEnabled(false);//不能滑动
            if (count == 4) {
                viewPics.setVisibility(View.VISIBLE);
                recPics.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                viewPics.setVisibility(View.GONE);
                recPics.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            imgsAdapter = new ImgsAdapter(mImgsList);
            imgsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.riv_item_pic) {
                        // The sparse array maps only the tapped position to its thumbnail, so the
                        // viewer animates from that view and opens at that index.
                        SparseArray<ImageView> array = new SparseArray<>();
                        ImageView i_v = (ImageView) view;
                        array.put(position, i_v);
                        iwHelper.show(i_v, array, mListUri);
                    }
                }
            });
            recPics.setAdapter(imgsAdapter);
        } else {
            // On later loads the existing adapter is reused, and the layout manager is replaced
            // because the picture count may differ from the last load.
            imgsAdapter = (ImgsAdapter) recPics.getAdapter();
            if (count == 4) {
                viewPics.setVisibility(View.VISIBLE);
                recPics.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                viewPics.setVisibility(View.GONE);
                recPics.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            imgsAdapter.setNewData(mImgsList);
        }
    }

    /**
     * Creates the reply adapter on the first call only; later calls, such as the one from
     * getDateSuccess, just notify it, since it already wraps mList.
     */
    private void initAdapter() {
        if (answerDetailAdapter == null) {
            recContent.setHasFixedSize(true);
            recContent.setNestedScrollingEnabled(false);//不能滑动
            recContent.setLayoutManager(new GridLayoutManager(mContext, 1));
            answerDetailAdapter = new AnswerDetailAdapter(mList);
            answerDetailAdapter.setIwHelper(iwHelper);
            // Shown by the adapter when mList holds no replies.
            View view = View.inflate(mContext, R.layout.layout_empty, null);
            answerDetailAdapter.setEmptyView(view);
            answerDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The reply id falls back to "0" when missing; the like, detail and share
                    // actions all use it.
                    String id = StringUtil.isFullDef(mList.get(position).getId(), "0");
                    if (view.getId() == R.id.tv_item_currency_like_num) {//点赞
                        mPresenter.toLike(id, position);
                    } else if (view.getId() == R.id.lin_home_currency_main || view.getId() == R.id.lin_item_currency_comment_num) {//进入详情
                        Bundle bundle = new Bundle();
                        // Opens the reply in the article screen; isToComm is true only when the
                        // comment count was tapped.
                        bundle.putBoolean("isAnswInfo", true);
                        boolean isToCmm = false;
                        if (view.getId() == R.id.lin_item_currency_comment_num) {
                            isToCmm = true;
                        }
                        bundle.putString("id", id);
                        bundle.putBoolean("isToComm", isToCmm);
                        startActivity(ArticleDetailActivity.class, bundle);
                    } else if (view.getId() == R.id.tv_item_currency_share_num) {//分享
                        new XPopup.Builder(mContext)
                                .moveUpToKeyboard(false)
                                .asCustom(new SharePopupView(mContext, true, "3", id, "4", ""))
                                .show();
                    } else if (view.getId() == R.id.riv_home_currency_pic_wide || view.getId() == R.id.riv_home_currency_pic_match
                            || view.getId() == R.id.rel_home_currency_pic_long || view.getId() == R.id.riv_home_currency_pic_title) {//查看大图
                        // Tapping any reply picture opens the viewer at the first of that reply's
                        // images; nothing happens if the reply has none.
                        List<Imgs> mImgsLists = mList.get(position).getImg_list();
                        final List<Uri> mListUris = mPresenter.getmImgListUri(mImgsLists);
                        if (mListUris == null || mListUris.size() == 0)
                            return;
                        SparseArray<ImageView> array = new SparseArray<>();
                        ImageView i_v = (ImageView) view;
                        array.put(0, i_v);
                        iwHelper.show(i_v, array, mListUris);
                    } else if (view.getId() == R.id.tv_item_currency_follow) {//关注
                        // The position is passed along so membreAttentionSuccess can update just
                        // that row.
                        String mem_id = StringUtil.isFullDef(mList.get(position).getMember_id(), "0");
                        mPresenter.membreAttention(mem_id, position);
                    }
                }
            });
            recContent.setAdapter(answerDetailAdapter);
        } else {
            answerDetailAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getDateSuccess(AnswerDetailBean bean) {
        // The view is shown and both loading indicators are closed before the null check, so a
        // null bean still stops the spinners.
        scMain.setVisibility(View.VISIBLE);
        smDetails.finishRefresh();
        smDetails.finishLoadMore();
        if (bean == null) {
            return;
        }
        mAnswerDetailBean = bean;
        mImgsList.clear();
        // With one picture it is shown full width in rivMatch and the grid is hidden; with two or
        // more the grid is built.
        if (bean.getInfo().getImg_list() != null && bean.getInfo().getImg_list().size() > 0) {
            mImgsList.addAll(bean.getInfo().getImg_list());
            if (mImgsList.size() == 1) {
                String img = StringUtil.isFullDef(mImgsList.get(0).getS_url(), "");
                rivMatch.setVisibility(View.VISIBLE);
                GlideUtils.toImg(img, rivMatch, R.mipmap.def_pic2_icon);
                recPics.setVisibility(View.GONE);
            } else {
                rivMatch.setVisibility(View.GONE);
                initImgAdapter();
            }
        }
        String header = StringUtil.isFullDef(bean.getInfo().getAvatar(), "");
        String title = StringUtil.isFullDef(bean.getInfo().getTitle(), "");
        String name = StringUtil.isFullDef(bean.getInfo().getNickname());
        String time = StringUtil.isFullDef(bean.getInfo().getCreatetime());
        String num = StringUtil.isFullDef(bean.getInfo().getNumber());
        String type = StringUtil.isFullDef(bean.getInfo().is_auth());
        SetAuthIcon.setAuthIcon(type, ivAuth);//设置认证图标
        // Any favourite value other than "0" shows the filled icon; a missing value counts as "0".
        if (!StringUtil.isFullDef(bean.getInfo().is_favorites(), "0").equals("0")) {
            tvColl.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.comm_coll2_icon), null, null, null);
        } else {
            tvColl.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.comm_coll_icon), null, null, null);
        }
        GlideUtils.toImgHeader(header, rivHeader);
        tvTitle.setText(title);
        tvName.setText(name);
        tvTime.setText(time);
        // The count is shown with a fixed string resource added after it.
        tvNum.setText(num + getString(R.string.qa_num_str));
        // Page 1 means a fresh load, so the old replies are dropped. For example, on refresh mPage
        // is 1, a page of replies arrives, the list is cleared and filled, and mPage becomes 2, so
        // the next load-more asks for page 2.
        if (mPage == 1) {
            mList.clear();
        }
        if (bean.getProblem_reply() != null && bean.getProblem_reply().size() > 0) {
            // mPage rises only when replies arrive, so after an empty page the next load-more asks
            // for the same page again.
            mPage++;
            mList.addAll(bean.getProblem_reply());
        }
        initAdapter();
    }

    @Override
    public void collAriteSuccess() {
        // Flips the stored flag and the icon once the presenter reports success: "0" becomes "1"
        // with the filled icon, and any other value becomes "0". This relies on mAnswerDetailBean
        // being set, which onClick checks before calling collArite.
        if (!StringUtil.isFullDef(mAnswerDetailBean.getInfo().is_favorites(), "0").equals("0")) {
            tvColl.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.comm_coll_icon), null, null, null);
            mAnswerDetailBean.getInfo().set_favorites("0");
        } else {
            mAnswerDetailBean.getInfo().set_favorites("1");
            tvColl.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.comm_coll2_icon), null, null, null);
        }
    }

    @Override
    public void toLikeSuccess(int position) {
        // If the reply is not liked, the count goes up by one (e.g. "7" becomes "8") and the flag
        // becomes "1". If it is liked, the count goes down by one but never below zero, and the
        // flag becomes "0". A missing count is read as "0".
        String is_like = StringUtil.isFullDef(mList.get(position).is_like(), "0");
        String num = StringUtil.isFullDef(mList.get(position).getLike_num(), "0");
        int mNum = StringUtil.getInt(num, 0);
        if (is_like.equals("0")) {
            mNum += 1;
            mList.get(position).setLike_num(mNum + "");
            mList.get(position).set_like("1");
        } else {
            if (mNum > 0) {
                mNum -= 1;
                mList.get(position).setLike_num(mNum + "");
            }
            mList.get(position).set_like("0");
        }
        answerDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void membreAttentionSuccess(String mem_id, int position, String type) {
        // Stores the state string supplied by the presenter and redraws only that row.
        mList.get(position).set_attention(type);
        answerDetailAdapter.notifyItemChanged(position);
    }

    @Override
    @OnClick({R.id.tv_answer_details_to_answer, R.id.tv_answer_details_coll, R.id.iv_answer_details_pic_match, R.id.rl_title_bar_right})
    public void onClick(View view) {
        // Handles the four views bound for clicks; the answer, favourite and share actions do
        // nothing until a detail has loaded.
        switch (view.getId()) {
            case R.id.tv_answer_details_to_answer:
                if (mAnswerDetailBean == null || mAnswerDetailBean.getInfo() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                String title = StringUtil.isFullDef(mAnswerDetailBean.getInfo().getTitle(), "");
                bundle.putString("id", mId);
                bundle.putString("title", title);
                startActivity(AnswerRelActivity.class, bundle);
                break;
            case R.id.tv_answer_details_coll:
                if (mAnswerDetailBean == null || mAnswerDetailBean.getInfo() == null) {
                    return;
                }
                mPresenter.collArite(mId);
                break;
            case R.id.iv_answer_details_pic_match:
                final List<Uri> mListUris;
                // Tapping the single picture opens the viewer at index 0 of the question's
                // pictures.
                mListUris = mPresenter.getmImgListUri(mImgsList);
                if (mListUris == null || mListUris.size() == 0)
                    return;
                SparseArray<ImageView> array = new SparseArray<>();
                ImageView i_v = (ImageView) view;
                array.put(0, i_v);
                iwHelper.show(i_v, array, mListUris);
                break;
            case R.id.rl_title_bar_right:
                if (mAnswerDetailBean == null || mAnswerDetailBean.getInfo() == null) {
                    return;
                }
                new XPopup.Builder(mContext)
                        .moveUpToKeyboard(false)
                        .asCustom(new SharePopupView(mContext, true, "5", mId, "4", ""))
                        .show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The image viewer handles Back while it is open; only when it does not take the event
        // does the activity close.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so getDateSuccess replaces the reply
        // list instead of extending it.
        mPage = 1;
        mPresenter.getDate(mId, mPage, true);
    }
}
