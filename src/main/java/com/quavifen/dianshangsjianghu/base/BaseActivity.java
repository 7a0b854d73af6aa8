package com.quavifen.dianshangsjianghu.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;
import com.quavifen.dianshangsjianghu.widget.TitleBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. It puts the title bar above the layout that getLayoutId gives (over it when
 * mIsHideTitlt is set there), binds the views, creates the presenter named by the type argument
 * before createPresenter, hands the extras to getBundleExtras (an empty Bundle when there are none),
 * registers for RxBus events, then calls bindView. The presenter
 * exists before getBundleExtras, which may already ask it for data.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mPresenter;
    protected Context mContext;
    /** Set in getLayoutId: the title bar lies over the top of the layout instead of above it. */
    protected boolean mIsHideTitlt = false;

    private TitleBar mTitleBar;
    private Unbinder mUnbinder;
    /** Whether a touch outside the focused text field closes the soft keyboard. */
    private boolean mIsSoftClose = true;

    protected abstract int getLayoutId();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void createPresenter();

    protected abstract void bindView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layoutId = getLayoutId();
        mTitleBar = new TitleBar(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.findViewById(R.id.rl_title_bar_left).setOnClickListener(v -> finish());
        View content = getLayoutInflater().inflate(layoutId, null);
        if (mIsHideTitlt) {
            FrameLayout root = new FrameLayout(this);
            root.addView(content, new FrameLayout.LayoutParams(-1, -1));
            root.addView(mTitleBar, new FrameLayout.LayoutParams(-1, -2));
            setContentView(root);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(mTitleBar, new LinearLayout.LayoutParams(-1, -2));
            root.addView(content, new LinearLayout.LayoutParams(-1, -1));
            setContentView(root);
        }
        mUnbinder = ButterKnife.bind(this);
        mPresenter = newPresenter(getClass(), BaseActivity.class);
        createPresenter();
        Bundle extras = getIntent().getExtras();
        getBundleExtras(extras != null ? extras : new Bundle());
        RxBus.getDefault().register(this);
        bindView();
    }

    /**
     * Creates the presenter that a subclass names as its type argument; null for a raw subclass.
     */
    @SuppressWarnings("unchecked")
    static <T> T newPresenter(Class<?> cls, Class<?> base) {
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            return null;
        }
        Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            return (T) ((Class<?>) arg).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create presenter " + arg, e);
        }
    }

    /** Subclasses that listen for events override this with @Subscribe and call super. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RefreshEvent event) {
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /** Back goes first to the visible fragments, which may keep it. */
    @Override
    public void onBackPressed() {
        if (!BaseFragment.dispatchBack(getSupportFragmentManager().getFragments())) {
            super.onBackPressed();
        }
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public void setTitle(String title) {
        mTitleBar.setTitle(title);
    }

    public void hideTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void setBtnLeft(int resId) {
        mTitleBar.setBtnLeft(resId);
    }

    public void setBtnRight(String text) {
        mTitleBar.setBtnRight(text);
    }

    public void setBtnRight(int resId) {
        mTitleBar.setBtnRight(resId);
    }

    public void setSearchVisibility(boolean visible) {
        mTitleBar.setSearchVisibility(visible);
    }

    public EditText getSearchEt() {
        return mTitleBar.getSearchEt();
    }

    public void setmIsSoftClose(boolean isSoftClose) {
        mIsSoftClose = isSoftClose;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Opens cls for a logged-in user, the login screen for anyone else. */
    public void startActivityIsLogin(Class<?> cls) {
        startActivityIsLogin(cls, null);
    }

    public void startActivityIsLogin(Class<?> cls, Bundle bundle) {
        if (App.getInstance().isLogin()) {
            startActivity(cls, bundle);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsSoftClose && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isInside(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + view.getWidth()
                && ev.getRawY() >= location[1] && ev.getRawY() <= location[1] + view.getHeight();
    }
}
