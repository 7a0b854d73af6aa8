/*
 * Builds the user's profile screen: it fills the name, avatar, signature, counts, verification
 * badge, VIP label and wallet balance, and sends each tap to another screen. Profile data arrives
 * only through the RxBus event handler. Pull-to-refresh posts a RefreshEvent with what=2, and a
 * what=4 event stops the spinner and then either posts what=6 or copies UserComm.userInfo into the
 * views. That handler stores mAuth and mUserId, which onClick later reads to pick the verification
 * screen and to open the home page. The scan entry asks for camera permission and starts capture
 * with request code 0, and onActivityResult turns a type-1 scan result into a PcLandActivity
 * launch.
 */
package com.quavifen.dianshangsjianghu.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.ui.Capture.CaptureActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Advert.AdvertActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.CreateManageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.FeedbackActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.HomePageActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MemberCenterActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MessActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyCollActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyCommActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFansActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyFollowActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.MyLikeActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.ApplyRefundActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Order.OrderListActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.PcLandActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.ShareActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.UserAuthActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet.MyWalletActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Wallet.WalletBtActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.setting.SettingActivity;
import com.quavifen.dianshangsjianghu.util.GlideUtils;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.MyTextView;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife injects these views from the layout ids, so they must be bound before eventBus
     * or onClick touches them.
     */
    @BindView(R.id.smrt_mine)
    SmartRefreshLayout smMine;
    @BindView(R.id.rel_mine_header)
    RelativeLayout relHeader;
    @BindView(R.id.riv_mine_header)
    RoundedImageView rivHeader;
    @BindView(R.id.iv_mine_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_mine_autograph)
    TextView tvAutograph;
    @BindView(R.id.tv_mine_auth)
    TextView tvAuth;
    @BindView(R.id.tv_mine_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_mine_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_mine_praised_num)
    TextView tvPraisedNum;
    @BindView(R.id.tv_mine_apply_auth)
    TextView tvApplyAuth;

    @BindView(R.id.tv_mine_open_member)
    TextView tvOpenMember;
    @BindView(R.id.tv_mine_vip_time)
    TextView tvVipTime;

    @BindView(R.id.tv_mine_money)
    MyTextView tvMoney;

    private String mUserId;
    /**
     * Besides 1 and 2, the profile can also set "3" or "4" here, and it stays "0" until a
     * logged-in what=4 event arrives. onClick passes it on as "auth" and does nothing when it is
     * "3".
     */
    private String mAuth = "0";//认证状态 1=个人 2=企业
    /**
     * Takes no arguments, which matches getBundleExtras reading nothing.
     */
    public static Fragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        // Supplies every id bound with @BindView and listed in @OnClick below.
        return R.layout.fragment_mine;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * No presenter is made, because the profile comes only from UserComm.userInfo in the event
     * handler.
     */
    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {
        // Only refresh is used, and load-more is left empty.
        smMine.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            // Posting what=2 does not stop the spinner by itself. finishRefresh is called only in
            // the what=4 branch of eventBus, so the spinner keeps running until such an event
            // arrives.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                RxBus.getDefault().post(new RefreshEvent(2, null));
            }
        });
    }

    /**
     * Delivered on the main thread, which the view updates below need. super.eventBus runs first
     * so the base handling is kept, and only what=4 is acted on here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBus(RefreshEvent event) {
        super.eventBus(event);
        switch ((event.what)) {
            case 4:
                smMine.finishRefresh();
                // Returns before UserComm.userInfo is read, so when logged out the views keep
                // whatever they last showed. It also posts what=6 and calls the base dialog helper
                // with the is_login_str text.
                if (!App.getInstance().isLogin()) {
                    RxBus.getDefault().post(new RefreshEvent<String>(6, null));
                    dialog(getString(R.string.is_login_str));
                    return;
                }
                UserInfo userInfo = UserComm.userInfo;
                // Each value goes through StringUtil.isFullDef with a fallback: "" for text, "0"
                // for counts and flags, "0.00" for the wallet, and the vip_str text for the VIP
                // time.
                String nickname = StringUtil.isFullDef(userInfo.getNickname(), "");
                String avatar = StringUtil.isFullDef(userInfo.getAvatar(), "");
                String praised_num = StringUtil.isFullDef(userInfo.getPraised_num(), "0");
                String follow_num = StringUtil.isFullDef(userInfo.getFollow_num(), "0");
                String followed_num = StringUtil.isFullDef(userInfo.getFollowed_num(), "0");
                String auth = StringUtil.isFullDef(userInfo.is_auth(), "0");
                String is_vip = StringUtil.isFullDef(userInfo.is_vip(), "0");
                String vip_time = StringUtil.isFullDef(userInfo.getVip_time(), getString(R.string.vip_str));
                String wallet = StringUtil.isFullDef(userInfo.getWallet(), "0.00");
                String signature = StringUtil.isFullDef(userInfo.getSignature(), "");
                // mUserId is assigned only here; until a logged-in what=4 event has arrived it is
                // null and the header tap in onClick does nothing.
                mUserId = StringUtil.isFullDef(userInfo.getMember_id(), "");

                tvName.setText(nickname);
                GlideUtils.toImgHeader(avatar, rivHeader);
                tvAutograph.setText(signature);

                tvPraisedNum.setText(praised_num);
                // The fans label takes followed_num and the follow label takes follow_num, so
                // swapping these two swaps the counts on screen.
                tvFansNum.setText(followed_num);
                tvFollowNum.setText(follow_num);
                // This resets the three auth views before the chain below. Every branch of the
                // chain then sets tvAuth to GONE, so whatever the status is, tvAuth ends hidden
                // after this block.
                tvApplyAuth.setVisibility(View.INVISIBLE);
                tvAuth.setVisibility(View.VISIBLE);
                mAuth = auth;
                ivAuth.setVisibility(View.GONE);
                // Status "1" shows the personal badge image and "2" the company badge. "3" and "4"
                // show the apply label with the auth3 or auth4 text, and any other value, such as
                // the default "0", shows apply_auth_str.
                if (auth.equals("1")) {
                    GlideUtils.toImg(R.mipmap.v_personal_icon, ivAuth);
                    ivAuth.setVisibility(View.VISIBLE);
                    tvAuth.setVisibility(View.GONE);
                } else if (auth.equals("2")) {
                    ivAuth.setVisibility(View.VISIBLE);
                    GlideUtils.toImg(R.mipmap.v_company_icon, ivAuth);
                    tvAuth.setVisibility(View.GONE);
                } else if (auth.equals("3")) {
                    tvApplyAuth.setVisibility(View.VISIBLE);
                    tvApplyAuth.setText(getString(R.string.auth3_str));
                    tvAuth.setVisibility(View.GONE);
                } else if (auth.equals("4")) {
                    tvApplyAuth.setVisibility(View.VISIBLE);
                    tvApplyAuth.setText(getString(R.string.auth4_str));
                    tvAuth.setVisibility(View.GONE);
                } else {
                    tvApplyAuth.setText(getString(R.string.apply_auth_str));
                    tvApplyAuth.setVisibility(View.VISIBLE);
                    tvAuth.setVisibility(View.GONE);
                }
                tvVipTime.setText(vip_time);
                // Only the exact string "1" counts as VIP. For example, "0" or "2" both show the
                // open_vip text.
                if (is_vip.equals("1")) {
                    tvOpenMember.setText(getString(R.string.to_renew_str));//去续费
                } else {
                    tvOpenMember.setText(getString(R.string.open_vip_str));//去开通
                }
                tvMoney.setText(wallet);

                break;
        }
    }

    /**
     * ButterKnife routes each listed id to onClick. A case whose id is missing from this list is
     * not reached through this binding, and a listed id with no case does nothing.
     */
    @OnClick({R.id.lin_mine_follow, R.id.lin_mine_fans, R.id.rel_mine_header, R.id.rel_mine_money_wallet, R.id.tv_mine_open_member,
            R.id.tv_mine_money_withdrawal, R.id.tv_mine_money_recharge, R.id.tv_mine1_bt1, R.id.tv_mine1_bt2, R.id.tv_mine1_bt3,
            R.id.tv_mine1_bt4, R.id.tv_mine2_bt1, R.id.tv_mine2_bt2, R.id.tv_mine2_bt3, R.id.tv_mine2_bt4, R.id.tv_mine2_bt5,
            R.id.tv_mine_all_order, R.id.tv_mine3_bt1, R.id.tv_mine3_bt2, R.id.tv_mine3_bt3, R.id.tv_mine3_bt4, R.id.tv_mine3_bt5,
            R.id.tv_mine3_bt6, R.id.tv_mine3_bt7, R.id.tv_mine_money, R.id.tv_mine_auth, R.id.tv_mine3_bt8, R.id.tv_mine_apply_auth})
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_mine3_bt8://用户反馈
                startActivityIsLogin(FeedbackActivity.class);
                break;
            case R.id.tv_mine_apply_auth://申请认证
            case R.id.tv_mine_auth://已认证 查看认证
                // Reads mAuth from the last what=4 event. For example, with "1" UserAuthActivity
                // opens with auth="1", and before any logged-in refresh it gets "0".
                if (mAuth.equals("3")) {

                } else {
                    bundle = new Bundle();
                    bundle.putString("auth", mAuth);
                    startActivityIsLogin(UserAuthActivity.class, bundle);
                }
                break;
            case R.id.lin_mine_follow://关注
                startActivityIsLogin(MyFollowActivity.class);
                break;
            case R.id.lin_mine_fans://粉丝
                startActivityIsLogin(MyFansActivity.class);
                break;
            case R.id.tv_mine3_bt7://设置
                // Not login-gated, unlike most entries here.
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_mine3_bt6://电脑端发布提示

                // The stored release_tip_url value is appended to the pc_tip text. With the ""
                // default, the message is only the tip text and confirming copies an empty string.
                String url = (String) SpUtils.getParam("release_tip_url", "");

                CommonDialog dialog = new CommonDialog(_mActivity);
                dialog.title(getString(R.string.reminder_str));
                dialog.content(getString(R.string.pc_tip_str) + url);
                dialog.style(1);
                dialog.leftContent(getString(R.string.copy_url_str));
                dialog.rightContent(getString(R.string.konw_str));
                // onConfirm dismisses, copies url and shows the copy_success toast, while onCancel
                // only dismisses. The callback uses the local url and dialog captured from this
                // case.
                dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        StringUtil.copyStr(url);
                        ToastUtil.showShort(getString(R.string.copy_success_str));
                    }
                });
                dialog.show();
                break;
            case R.id.tv_mine3_bt5://分享好友
                startActivityIsLogin(ShareActivity.class);
                break;
            case R.id.tv_mine3_bt4://广告投放
                startActivityIsLogin(AdvertActivity.class);
                break;
            case R.id.tv_mine3_bt3://消息通知
                startActivityIsLogin(MessActivity.class);
                break;
            case R.id.tv_mine3_bt2://我的点赞
                startActivityIsLogin(MyLikeActivity.class);
                break;
            case R.id.tv_mine3_bt1://我的评论
                startActivityIsLogin(MyCommActivity.class);
                break;
            case R.id.tv_mine_all_order://全部订单
            // Both entries open the list with no "tag", unlike the tag 1–3 entries below.
            case R.id.tv_mine2_bt5://全部订单
                startActivityIsLogin(OrderListActivity.class);
                break;
            case R.id.tv_mine2_bt4://退款/售后
                startActivityIsLogin(ApplyRefundActivity.class);
                break;
            // These three entries differ only in the int "tag" handed to OrderListActivity: bt1
            // sends 1, bt2 sends 2 and bt3 sends 3.
            case R.id.tv_mine2_bt3:
                bundle = new Bundle();
                bundle.putInt("tag", 3);
                startActivityIsLogin(OrderListActivity.class, bundle);
                break;
            case R.id.tv_mine2_bt2:
                bundle = new Bundle();
                bundle.putInt("tag", 2);
                startActivityIsLogin(OrderListActivity.class, bundle);
                break;
            case R.id.tv_mine2_bt1:
                bundle = new Bundle();
                bundle.putInt("tag", 1);
                startActivityIsLogin(OrderListActivity.class, bundle);
                break;
            case R.id.tv_mine1_bt4://扫一扫
                // Capture is not started directly. It opens only after the camera permission
                // result comes back in setPermissions.
                setPermissions();
                break;
            case R.id.tv_mine1_bt3://我的收藏
                startActivityIsLogin(MyCollActivity.class);
                break;
            case R.id.tv_mine1_bt2://新建管理
                startActivityIsLogin(CreateManageActivity.class);
                break;
            case R.id.tv_mine_money_recharge://充值
                // Recharge and withdrawal share WalletBtActivity and are told apart only by
                // "flag": 1 here and 0 below.
                bundle = new Bundle();
                bundle.putInt("flag", 1);
                startActivityIsLogin(WalletBtActivity.class, bundle);
                break;
            case R.id.tv_mine_money_withdrawal://提现
                bundle = new Bundle();
                bundle.putInt("flag", 0);
                startActivityIsLogin(WalletBtActivity.class, bundle);
                break;
            case R.id.tv_mine_money://钱包详情
            case R.id.rel_mine_money_wallet://我的钱包
                startActivityIsLogin(MyWalletActivity.class);
                break;
            case R.id.tv_mine_open_member://开通会员 去续费
                startActivityIsLogin(MemberCenterActivity.class);
                break;
            case R.id.rel_mine_header://头像
            case R.id.tv_mine1_bt1:
                // Ids "-1" and "0" are skipped, so no home page opens for them, nor before a
                // logged-in profile has given the id.
                if (mUserId != null && !mUserId.equals("-1") && !mUserId.equals("0")) {
                    bundle = new Bundle();
                    bundle.putString("id", mUserId);
                    // The home page gets the member id as "id" together with a fixed flag of 1.
                    bundle.putInt("flag", 1);
                    startActivityIsLogin(HomePageActivity.class, bundle);
                }
                break;
        }
    }

    //检查并申请权限
    private void setPermissions() {
        // The request emits one Boolean per permission result. true starts capture and false shows
        // a long toast. onError and onComplete are empty and the Disposable is not kept, so an
        // error emission is dropped silently.
        RxPermissions permissions = new RxPermissions(_mActivity);
        permissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    //请求成功
                    startActivityIsLogin(CaptureActivity.class, 0);
                } else {
                    //请求失败
                    ToastUtil.show("您拒绝了相机权限，将无法使用扫一扫！", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the scanner, is handled, and every other code falls to default.
        switch (requestCode) {
            case 0: {
                // A null intent or null extras means there is nothing to read, so it returns
                // without any message.
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // Bundle.getInt returns 0 for a missing key, so a result without result_type
                    // is neither 1 nor 2 and is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        // The extras bundle is replaced by a new one that holds only "token", so
                        // no other scanner extras reach PcLandActivity.
                        bundle = new Bundle();
                        bundle.putString("token", result);
                        startActivityIsLogin(PcLandActivity.class, bundle);
                    } else if (bundle.getInt("result_type") == 2) {
                        // Type 2 only shows the un_error toast and starts nothing.
                        ToastUtil.showShort(getString(R.string.un_error_str));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
