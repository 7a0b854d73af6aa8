package com.quavifen.dianshangsjianghu.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonDialog;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates getLayoutId once (the same view is handed back when the fragment
 * is attached again, as its subclasses build their adapters once), binds the views, creates the
 * presenter named by the type argument before createPresenter, hands the arguments to
 * getBundleExtras (an empty Bundle when there are none), registers for RxBus events, then calls
 * initView.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected FragmentActivity _mActivity;

    private Unbinder mUnbinder;
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void createPresenter();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = BaseActivity.newPresenter(getClass(), BaseFragment.class);
        createPresenter();
        getBundleExtras(getArguments() != null ? getArguments() : new Bundle());
        RxBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        RxBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    /** Subclasses that listen for events override this with @Subscribe and call super. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RefreshEvent event) {
    }

    /**
     * Back press from the activity: true when this fragment (or one inside it) has used it.
     */
    public boolean onBackPressedSupport() {
        return isAdded() && dispatchBack(getChildFragmentManager().getFragments());
    }

    static boolean dispatchBack(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment && fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint()
                    && ((BaseFragment) fragment).onBackPressedSupport()) {
                return true;
            }
        }
        return false;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(_mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens cls for a logged-in user, the login screen for anyone else. */
    public void startActivityIsLogin(Class<?> cls) {
        startActivityIsLogin(cls, (Bundle) null);
    }

    public void startActivityIsLogin(Class<?> cls, Bundle bundle) {
        if (App.getInstance().isLogin()) {
            startActivity(cls, bundle);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /** Like startActivityIsLogin, with the result coming back to this fragment's onActivityResult. */
    public void startActivityIsLogin(Class<?> cls, int requestCode) {
        if (App.getInstance().isLogin()) {
            startActivityForResult(new Intent(_mActivity, cls), requestCode);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Asks the user to log in, with msg as the question; confirming opens the login screen. */
    public void dialog(String msg) {
        final CommonDialog dialog = new CommonDialog(_mActivity);
        dialog.content(msg).leftContent(getString(R.string.confirm_str)).rightContent(getString(R.string.cancel_str));
        dialog.setOnCallBack(new CommonDialog.OnCallBack() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                startActivity(LoginActivity.class);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
