/*
 * Shows a form for setting an advert's daily budget and per-click bid, in create, update or
 * read-only details mode as chosen by launch extras. getBundleExtras fills the mode flags and ids,
 * and bindView wires the bid field so that edits, Enter and focus loss request a ranking. onResume
 * re-runs getData, which either asks the presenter to load the stored advert or shows the chosen
 * content. Presenter callbacks write back into the shared fields mClassId, mType, mCover and
 * mTitle, and later ranking and submit calls reuse them. A content choice arrives through eventBus
 * and replaces those same fields.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity.Advert;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.AdvertInfo;
import com.quavifen.dianshangsjianghu.bean.AdvertInfosBean;
import com.quavifen.dianshangsjianghu.bean.AdvertTopBean;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.mine.contract.CreateAdvertContract;
import com.quavifen.dianshangsjianghu.ui.mine.presenter.CreateAdvertPresenter;
import com.quavifen.dianshangsjianghu.util.DecimalDigitsInputFilter;
import com.quavifen.dianshangsjianghu.util.ETBtnHelper;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.quavifen.dianshangsjianghu.widget.edittext.ClearEditText;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Acts as the contract's view, so the presenter reports results only through the public success
 * callbacks below.
 */
public class CreateAdvertActivity extends BaseActivity<CreateAdvertPresenter> implements CreateAdvertContract.View, View.OnClickListener {
    @BindView(R.id.ed_create_advert_day_money)
    EditText edDayMoney;
    @BindView(R.id.ed_create_advert_click_money)
    ClearEditText edClickMoney;
    @BindView(R.id.tv_create_advert_sumbit)
    TextView tvSumbit;
    @BindView(R.id.lin_create_advert_select)
    LinearLayout linSelect;
    @BindView(R.id.riv_create_advert_cover)
    RoundedImageView rivCover;
    @BindView(R.id.tv_create_advert_title)
    TextView tvTitle;
    @BindView(R.id.tv_create_advert_pause)
    TextView tvPause;
    @BindView(R.id.lin_create_advert_ranking)
    LinearLayout linRanking;
    @BindView(R.id.tv_create_advert_ranking)
    TextView tvRankIng;
    @BindView(R.id.tv_create_advert_extend_content)
    TextView tvExtendContent;
    @BindView(R.id.lin_create_advert_click)
    LinearLayout linClick;
    @BindView(R.id.lin_create_advert_main)
    LinearLayout linMain;
    @BindView(R.id.lin_create_advert_bottom)
    LinearLayout linBottom;
    @BindView(R.id.tv_create_advert_click_num)
    TextView tvClickNum;
    @BindView(R.id.tv_create_advert_money)
    TextView tvMoney;
    @BindView(R.id.tv_create_advert_update)
    TextView tvUpdate;
    @BindView(R.id.tv_create_advert_set1)
    TextView tvSet1;
    @BindView(R.id.tv_create_advert_set2)
    TextView tvSet2;
    /**
     * True when launched to edit an existing advert; ranking requests then carry mId, and submit
     * passes the true flag.
     */
    private boolean mIsUpdate;
    private ETBtnHelper etBtnHelper;
    private String mId;
    private String mClassId;
    private String mTitle;
    private String mType;
    /**
     * Read-only details mode: both amount inputs are disabled, submit is hidden and the click and
     * spend rows are shown.
     */
    private boolean mIsDetails;
    private String mCover;
    /**
     * Last bid read from edClickMoney by getAdverTop or submit, not the live field; setViewDate
     * uses it to decide whether to request a ranking.
     */
    private String mClickMoney;
    /**
     * Response cached by getDataSuccess; once it is non-null, update mode stops reloading on
     * resume, and it is what operationSuccess toggles.
     */
    private AdvertInfosBean mAdvertInfosBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Every key defaults to empty or false, so later isNullOrEmpty checks also cover a missing
        // extra.
        mId = extras.getString("id", "");
        mIsDetails = extras.getBoolean("isDetails", false);
        mTitle = extras.getString("title", "");
        mType = extras.getString("type", "");
        mCover = extras.getString("img", "");
        mClassId = extras.getString("classid", "");
        mIsUpdate = extras.getBoolean("update", false);
    }

    @Override
    protected void createPresenter() {
        // Registers this activity so that presenter results come back through the contract
        // callbacks.
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.create_advert_str));
        etBtnHelper = new ETBtnHelper(tvSumbit, 1, new TextView[]{edDayMoney, edClickMoney});
        etBtnHelper.setStrs("");

        // Refresh the ranking when Enter is released
        edClickMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The key-down is consumed so that only the release runs the request; returning
                // false for other actions, including IME actions with a null event, leaves their
                // default handling in place.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    getAdverTop();
                    edClickMoney.clearFocus();
                    return true;
                } else {
                    return false;
                }
            }
        });
        edClickMoney.setWaitTime(1);
        edClickMoney.setSearchWay(new ClearEditText.SearchWay<String>() {
            @Override
            public void matchItem(String string) {
                // Skipped in details mode, where the bid field is disabled and only shows the
                // stored value.
                if (!mIsDetails)
                    getAdverTop();
            }
        });
        edClickMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field, including through the clearFocus calls elsewhere, refreshes
                // the ranking with the final bid.
                if (!hasFocus) {
                    getAdverTop();
                }
            }
        });
    }

    /**
     * Runs from every onResume, so the filters, titles and details loads are applied again each
     * time the screen returns, including after AdvertListActivity closes. Update mode loads the
     * stored advert only once, so typed amounts survive a return.
     */
    private void getData() {
        // Details mode locks both amount fields and hides submit and the picker arrow; linMain
        // stays invisible until getDataSuccess reveals it.
        if (mIsDetails) {
            tvSet1.setText(getString(R.string.setting_day_money2_str));
            tvSet2.setText(getString(R.string.setting_click_money2_str));

            setTitle(getString(R.string.extend_detail_str));
            linMain.setVisibility(View.INVISIBLE);
            edClickMoney.setFocusable(false);
            edClickMoney.setEnabled(false);
            edDayMoney.setFocusable(false);
            edDayMoney.setEnabled(false);
            tvSumbit.setVisibility(View.GONE);
            linClick.setVisibility(View.VISIBLE);
            linBottom.setVisibility(View.VISIBLE);
            tvExtendContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvExtendContent.setEnabled(false);
            tvExtendContent.setFocusable(false);
            mPresenter.getData(mId);
        } else {
            tvSet1.setText(getString(R.string.setting_day_money_str));
            tvSet2.setText(getString(R.string.setting_click_money_str));

            // Both amount fields get the project's DecimalDigitsInputFilter with argument 2, plus
            // a 118-character cap.
            edClickMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2),
                    new InputFilter.LengthFilter(118)});
            edDayMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2),
                    new InputFilter.LengthFilter(118)});
            // An id means content is already chosen or an advert is being edited; with no id,
            // setViewDate waits until a choice arrives through eventBus.
            if (!StringUtil.isNullOrEmpty(mId)) {
                setViewDate();
                if (mIsUpdate) {
                    // Editing hides the content picker entry, so the edited advert keeps its
                    // content.
                    tvExtendContent.setVisibility(View.GONE);
                    setTitle(getString(R.string.update_advert_str));
                    if (mAdvertInfosBean == null)
                        mPresenter.getData(mId);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.tv_create_advert_extend_content, R.id.tv_create_advert_sumbit, R.id.tv_create_advert_update, R.id.tv_create_advert_pause, R.id.tv_create_advert_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_advert_extend_content:
                // Clearing focus fires the focus listener, so the ranking is refreshed before the
                // picker opens.
                edClickMoney.clearFocus();
                startActivityForResult(AdvertListActivity.class, -1);
                break;
            case R.id.tv_create_advert_sumbit:
                String dayMoney = edDayMoney.getText().toString();
                // Stored in mClickMoney so that setViewDate can reuse this bid later.
                mClickMoney = edClickMoney.getText().toString();
                // The two branches differ only in the update flag handed to the presenter.
                if (mIsUpdate) {
                    mPresenter.sumbit(true, mClassId, mId, dayMoney, mClickMoney, mType);
                } else {
                    mPresenter.sumbit(false, mClassId, mId, dayMoney, mClickMoney, mType);
                }
                break;
            case R.id.tv_create_advert_update:
                // Opens a fresh copy of this screen in update mode with only the id; its getData
                // then loads everything else through the presenter.
                Bundle bundle = new Bundle();
                bundle.putString("id", mId);
                bundle.putBoolean("isDetails", false);
                bundle.putBoolean("update", true);
                startActivity(CreateAdvertActivity.class, bundle);
                break;
            case R.id.tv_create_advert_pause:
                // The button label changes only once the presenter reports back through
                // operationSuccess.
                mPresenter.pause(mId);
                break;
            case R.id.tv_create_advert_del:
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
                        // The screen stays open until the presenter reports the result through
                        // operationSuccess.
                        mPresenter.delete(mId);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the ranking a bid would get. Without a content class or a bid it hides the ranking
     * row instead. Create mode sends an empty id and update mode sends mId; for example, class "3"
     * and bid "0.50" in create mode call getAdvertTop("", "3", "0.50", mType).
     */
    private void getAdverTop() {
        mClickMoney = edClickMoney.getText().toString();
        if (StringUtil.isNullOrEmpty(mClassId) || StringUtil.isNullOrEmpty(mClickMoney)) {
            linRanking.setVisibility(View.GONE);
            return;
        }
        String id = "";
        if (mIsUpdate)
            id = mId;
        mPresenter.getAdvertTop(id, mClassId, mClickMoney, mType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_advert;
    }

    @Override
    public void getAdvertTopSuccess(AdvertTopBean advertTopBean) {
        // A null result hides the row rather than leaving stale text visible.
        if (advertTopBean == null) {
            linRanking.setVisibility(View.GONE);
            return;
        }
        linRanking.setVisibility(View.VISIBLE);
        String title = StringUtil.isFullDef(advertTopBean.getTitle());
        // A missing rank shows as 0, and the formatted string is rendered as HTML.
        String top = StringUtil.isFullDef(advertTopBean.getTop(), "0");
        tvRankIng.setText(StringUtil.toHtmlStr(getString(R.string.advert_ranking_str, title, top)));
    }

    @Override
    public void sumbitSuccess() {
        finish();
    }

    @Override
    public void getDataSuccess(AdvertInfosBean bean) {
        // A null response leaves the screen unchanged and keeps mAdvertInfosBean null, so update
        // mode retries on the next resume.
        if (bean == null) {
            return;
        }
        mAdvertInfosBean = bean;
        linMain.setVisibility(View.VISIBLE);
        linSelect.setVisibility(View.VISIBLE);
        linRanking.setVisibility(View.VISIBLE);

        AdvertInfo info = bean.getInfo();
        AdvertTopBean advertTopBean = bean.getTop();
        String cover = StringUtil.isFullDef(info.getUrl(), "");
        String title = StringUtil.isFullDef(info.getTitle(), "");
        // setViewDate shows these again on a later resume, when update mode no longer reloads.
        mCover = cover;
        mTitle = title;
        String click_amount = StringUtil.isFullDef(info.getClick_amount(), "0");
        String day_amount = StringUtil.isFullDef(info.getDay_amount_max(), "0");
        String top_title = StringUtil.isFullDef(advertTopBean.getTitle());
        String top = StringUtil.isFullDef(advertTopBean.getTop(), "0");
        String status = StringUtil.isFullDef(info.getStatus());
        String click_num = StringUtil.isFullDef(info.getClick_num(), "0");
        String consume_amount = StringUtil.isFullDef(info.getConsume_amount(), "0");
        // Adopting the stored class and position makes later ranking and submit requests use the
        // advert's own values instead of the launch extras.
        mClassId = StringUtil.isFullDef(info.getClass_id());
        mType = StringUtil.isFullDef(info.getPosition());

        if (StringUtil.isNullOrEmpty(cover)) {
            rivCover.setVisibility(View.GONE);
        } else {
            rivCover.setVisibility(View.VISIBLE);
        }
        GlideUtils.toImg(cover, rivCover, R.mipmap.def_pic_icon);


        // Status "1" shows the pause label; any other value shows the start label.
        if (status.equals("1")) {
            tvPause.setText(mContext.getString(R.string.pause_str));
        } else {
            tvPause.setText(mContext.getString(R.string.start_str));
        }

        tvTitle.setText(title);
        edDayMoney.setText(day_amount);
        edClickMoney.setText(click_amount);
        tvRankIng.setText(StringUtil.toHtmlStr(getString(R.string.advert_ranking_str, top_title, top)));
        tvClickNum.setText(getString(R.string.click_num_str) + click_num);
        tvMoney.setText(consume_amount);

    }


    @Override
    public void operationSuccess(int operationType) {
        // There is nothing to toggle until getDataSuccess has stored a response, so results
        // arriving earlier are ignored, including ones that would otherwise close the screen.
        if (mAdvertInfosBean == null || mAdvertInfosBean.getInfo() == null) {
            return;
        }

        // Type 1 flips the status locally between "1" and "2", and a missing status counts as "1".
        // For example, "1" becomes "2" and the button then reads start_str. Any other type closes
        // the screen.
        if (operationType == 1) {
            String status = StringUtil.isFullDef(mAdvertInfosBean.getInfo().getStatus(), "1");
            if (status.equals("1")) {
                mAdvertInfosBean.getInfo().setStatus("2");
            } else {
                mAdvertInfosBean.getInfo().setStatus("1");
            }
            if (mAdvertInfosBean.getInfo().getStatus().equals("1")) {
                tvPause.setText(mContext.getString(R.string.pause_str));
            } else {
                tvPause.setText(mContext.getString(R.string.start_str));
            }
        } else {
            finish();
        }
    }


    /**
     * Refreshes the chosen-content block from mCover and mTitle and, if a bid was already read,
     * re-requests the ranking for the current class and type.
     */
    private void setViewDate() {
        etBtnHelper.setStrs("1");
        linSelect.setVisibility(View.VISIBLE);
        if (!StringUtil.isNullOrEmpty(mCover)) {

        }

        if (StringUtil.isNullOrEmpty(mCover)) {
            rivCover.setVisibility(View.GONE);
        } else {
            rivCover.setVisibility(View.VISIBLE);
        }
        GlideUtils.toImg(mCover, rivCover, R.mipmap.def_pic_icon);
        tvTitle.setText(mTitle);

        // Uses the stored mClickMoney rather than the field, so a bid that getAdverTop has not yet
        // read is not sent from here.
        if (!StringUtil.isNullOrEmpty(mClickMoney)) {
            String id = "";
            if (mIsUpdate)
                id = mId;
            mPresenter.getAdvertTop(id, mClassId, mClickMoney, mType);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RefreshEvent event) {
        super.eventBus(event);
        Bundle data = (Bundle) event.getData();
        // Only events with what 8 and a Bundle payload are treated as a content choice; classId
        // falls back to "1" when it is absent.
        if (event.what == 8 && (data != null)) {
            mClassId = data.getString("classId", "1");
            mType = data.getString("type", "");
            mCover = data.getString("cover", "");
            mTitle = data.getString("title", "");
            // The chosen item's id replaces mId, which getData then treats as content already
            // selected.
            mId = data.getString("id", "");
            setViewDate();
        }
    }
}
