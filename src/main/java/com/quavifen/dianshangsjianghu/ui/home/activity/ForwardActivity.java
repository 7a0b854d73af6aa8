/*
 * Screen where the user adds their own text, with @-mentions, to an item they forward. Title,
 * image URL, id, type and an edit flag come from the extras; in edit mode the presenter loads the
 * saved forward, and getEditInfoSucces overwrites those fields and maps the saved share type.
 * Release sends text, mentions, type and id to the presenter, and forwardSuccess closes the
 * screen. Picking someone to mention opens MyFollowActivity for a result, which edContent
 * processes in onActivityResult.
 */
package com.quavifen.dianshangsjianghu.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.ForwardContract;
import com.quavifen.dianshangsjianghu.ui.home.presenter.ForwardPresenter;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.util.AtUtil.ContentEditText;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;

public class ForwardActivity extends BaseActivity<ForwardPresenter> implements ForwardContract.View, View.OnClickListener {
    @BindView(R.id.iv_forward_img)
    ImageView ivImg;
    @BindView(R.id.tv_foward_share_title)
    TextView tvTitle;
    @BindView(R.id.ed_foward_share_content)
    ContentEditText edContent;
    @BindView(R.id.iv_forward_at)
    ImageView tvAt;

    /**
     * Values from the extras, which the edit-info callback may later replace; mType and mId go to
     * forward when the user releases.
     */
    private String mTitle;
    private String mImgUrl;
    private String mId;
    private String mType;
    private boolean mIsEdit;
    private String mIdear;
    private ETBtnHelper etBtnHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTitle = extras.getString("title", "");
        mImgUrl = extras.getString("img", "");
        mId = extras.getString("id", "");
        mType = extras.getString("type", "");
        // The key read here is "idEdit", so a caller must use that exact spelling to open the
        // screen in edit mode.
        mIsEdit = extras.getBoolean("idEdit", false);
        if (mIsEdit) {
            // Loading starts here and the result arrives in getEditInfoSucces, which fills the
            // text, title and image.
            mPresenter.getEditInfo(mId);
        }
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.forward_str));
        setBtnLeft(R.mipmap.close3_icon);
        setBtnRight(getString(R.string.release_str));
        getTitleBar().getRightTextVeiw().setTextColor(getResources().getColor(R.color.color_2870F8));
        // Mention picks from the text field use request code 5 and those from the @ icon use 6;
        // onActivityResult hands both to edContent.
        edContent.setOnJumpListener(new ContentEditText.OnJumpListener() {
            @Override
            public void goToChooseContact(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, 5);
            }
        });
        // The release button starts disabled and is passed with the content field to ETBtnHelper.
        getTitleBar().getRightTextVeiw().setEnabled(false);
        etBtnHelper = new ETBtnHelper(getTitleBar().getRightTextVeiw(), new TextView[]{edContent});
        tvTitle.setText(mTitle);
        // With no image URL the image view is hidden rather than showing the placeholder.
        if (StringUtil.isNullOrEmpty(mImgUrl)) {
            ivImg.setVisibility(View.GONE);
        } else {
            GlideUtils.toImg(mImgUrl, ivImg, R.mipmap.def_pic_icon);
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }


    @OnClick({R.id.rl_title_bar_right, R.id.rl_title_bar_left, R.id.iv_forward_at})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_bar_right:
                String ideaStr = edContent.getText().toString();
                // Blank text sends nothing, so no forward request leaves without the user's own
                // text.
                if (StringUtil.isNullOrEmpty(ideaStr))
                    return;
                // The mention names and ids come out of the field as separate strings and travel
                // with the text.
                String atContent = edContent.getUserString();
                String atId = edContent.getUserIdString();
                mPresenter.forward(mIsEdit, mType, mId, ideaStr, atContent, atId);
                // mType cannot be null here, because getString falls back to "" for a missing key;
                // type "6" also reports a share right after forward is called, without waiting for
                // forwardSuccess.
                if (mType.equals("6")) {
                    mPresenter.shareSuccess(mId);
                }
                break;
            case R.id.rl_title_bar_left:
                finish();
                break;
            case R.id.iv_forward_at:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                startActivityForResult(MyFollowActivity.class, bundle, 6);
                break;
        }
    }

    @Override
    public void forwardSuccess() {
        finish();
    }

    @Override
    public void getEditInfoSucces(ReleaseBean bean) {
        // If the bean or its forward info is missing, the screen keeps the values from the extras.
        if (bean == null || bean.getForward_info() == null) {
            return;
        }
        mIdear = StringUtil.isFullDef(bean.getForward_info().getIdea(), "");
        mTitle = StringUtil.isFullDef(bean.getForward_info().getTitle(), "");
        mImgUrl = StringUtil.isFullDef(bean.getForward_info().getImg_src(), "");
        mType = StringUtil.isFullDef(bean.getForward_info().getShare_type(), "");
        String atName = StringUtil.isFullDef(bean.getAt_member());
        String atIds = StringUtil.isFullDef(bean.getAt_member_id());
        // Map the share type of the saved forward to the type used when forwarding
        if (mType.equals("10")) {
            mType = "1";
        } else if (mType.equals("9")) {
            mType = "3";
        } else if (mType.equals("12")) {
            mType = "6";
        } else {
            // Examples: saved "10" gives "1", "9" gives "3", "12" gives "6"; any other value,
            // including "", gives "2".
            mType = "2";
        }
        // setAtStr rebuilds the text together with the saved mention names and ids, so they come
        // back as mentions.
        edContent.setText(ContentEditText.setAtStr(mIdear, atName, atIds));
        tvTitle.setText(mTitle);
        // Made visible first because bindView may have hidden it when the extras had no image URL.
        ivImg.setVisibility(View.VISIBLE);
        if (StringUtil.isNullOrEmpty(mImgUrl)) {
            ivImg.setVisibility(View.GONE);
        } else {
            GlideUtils.toImg(mImgUrl, ivImg, R.mipmap.def_pic_icon);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to edContent whatever its request code; edContent decides which ones
        // add a mention.
        edContent.handleResult(requestCode, resultCode, data);
    }
}
