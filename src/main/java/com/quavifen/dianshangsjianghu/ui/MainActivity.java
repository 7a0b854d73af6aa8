/*
 * Tab switching runs through selectTab. It creates each tab's fragment the first time that tab
 * opens, then only hides and shows it. The method records the previous tab in mLastTab and
 * recolours the tab bar. Clicks on the bar, the publish button and the search view all land in
 * onClick, and the search flag is chosen from the current tab. Results from the presenter come
 * back through the two MainContract.View callbacks. Events arrive through eventBus, which can
 * switch tabs or ask the presenter for the profile again.
 */
package com.quavifen.dianshangsjianghu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.lxj.xpopup.XPopup;
import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.ui.EBService.EBServiceFragment;
import com.quavifen.dianshangsjianghu.ui.course.CourseFragment;
import com.quavifen.dianshangsjianghu.ui.home.HomeFragment;
import com.quavifen.dianshangsjianghu.ui.home.activity.Release6Activity;
import com.quavifen.dianshangsjianghu.ui.home.activity.ReleaseActivity;
import com.quavifen.dianshangsjianghu.ui.home.activity.SearchActivity;
import com.quavifen.dianshangsjianghu.ui.job.JobFragment;
import com.quavifen.dianshangsjianghu.ui.login.activity.LoginActivity;
import com.quavifen.dianshangsjianghu.ui.mine.MineFragment;
import com.quavifen.dianshangsjianghu.util.updateApp.AppUpdateManager;
import com.quavifen.dianshangsjianghu.widget.popupwindow.ReleasePopupView;

/**
 * The main screen: five tabs (home, courses, services, jobs, mine), the publish button and, above
 * every tab but mine, the search of that tab's kind. At start it loads the system config, checks
 * for an update and, for a logged-in user, the profile. It answers the RefreshEvents that no tab
 * answers: 0 and 2 reload the profile, 1 (logged out) and 6 (mine opened while logged out) go back
 * to the home tab, 5 (content published) reloads the home feed.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, View.OnClickListener {

    /**
     * This order fixes each tab's index. newTab, SEARCH_FLAGS and TAB_MINE all assume home,
     * courses, services, jobs and mine at indexes 0 to 4.
     */
    private static final int[] TAB_IDS = {R.id.tv_main_tab1, R.id.tv_main_tab2, R.id.tv_main_tab3,
            R.id.tv_main_tab4, R.id.tv_main_tab5};
    private static final int TAB_MINE = 4;
    /** SearchActivity's flag for the search of each tab but mine: home, courses, services, jobs. */
    private static final int[] SEARCH_FLAGS = {1, 3, 2, 4};

    /**
     * Each slot stays null until its tab first opens. After that the fragment is only hidden or
     * shown, so it keeps its state between visits.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is selected yet, so the first selectTab(0) neither hides a fragment nor
     * takes the re-tap branch.
     */
    private int mCurrentTab = -1;
    /**
     * Holds the tab shown before the current one; event 6 uses it to leave the mine tab.
     */
    private int mLastTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void createPresenter() {
        // Links the presenter to this activity so its results come back through updateAppSuccess,
        // getProCityCodeSuccess and the event bus.
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        hideTitle();
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.iv_main_release).setOnClickListener(this);
        findViewById(R.id.tv_main_search).setOnClickListener(this);
        selectTab(0);
        mPresenter.getSysConfig();
        mPresenter.updateApp();
        if (App.getInstance().isLogin()) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_main_release) {
            showRelease();
            return;
        }
        if (v.getId() == R.id.tv_main_search) {
            Bundle bundle = new Bundle();
            // The search view is gone on the mine tab, so mCurrentTab here is 0 to 3. For example,
            // on the jobs tab (3) the flag sent is 4.
            bundle.putInt("flag", SEARCH_FLAGS[mCurrentTab]);
            startActivity(SearchActivity.class, bundle);
            return;
        }
        // Any other id is matched to its tab index; an id not in TAB_IDS does nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        // Tapping the current tab again reloads the feed on home and does nothing on the other
        // tabs.
        if (index == mCurrentTab) {
            if (index == 0) {
                ((HomeFragment) fragments[0]).getData();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(fragments[mCurrentTab]);
            mLastTab = mCurrentTab;
        }
        // Example: home, then jobs, then home adds each of those two fragments once; the return to
        // home only shows the hidden fragment.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow runs the transaction before it returns, so the fragment is in place for the
        // lines below and for callers such as event 5.
        transaction.commitNow();
        mCurrentTab = index;
        findViewById(R.id.tv_main_search).setVisibility(index == TAB_MINE ? View.GONE : View.VISIBLE);
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setSelected(i == index);
            // Every tab's selected state and colour are reset here, so the tab that was current
            // loses its highlight.
            tab.setTextColor(getResources().getColor(i == index ? R.color.color_2870F8 : R.color.color_888888));
        }
        if (index == TAB_MINE) {
            // The mine tab draws itself from event 4, which getUserInfo posts.
            if (App.getInstance().isLogin()) {
                mPresenter.getUserInfo();
            } else {
                RxBus.getDefault().post(new RefreshEvent(4, null));
            }
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return CourseFragment.newInstance();
            case 2:
                return EBServiceFragment.newInstance();
            case 3:
                return JobFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    /** The publish sheet; it shows the member, so it is for logged-in users only. */
    private void showRelease() {
        if (!App.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        ReleasePopupView popupView = new ReleasePopupView(this);
        popupView.setOnCallBack(new ReleasePopupView.OnCallBack() {
            @Override
            public void click(int type) {
                // Type 6 opens its own screen with no extras; every other type opens
                // ReleaseActivity with the type as "flag".
                if (type == 6) {
                    startActivity(Release6Activity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", type);
                    startActivity(ReleaseActivity.class, bundle);
                }
            }
        });
        // moveUpToKeyboard(false) keeps the sheet from being pushed up when the soft keyboard
        // opens.
        new XPopup.Builder(this).moveUpToKeyboard(false).asCustom(popupView).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBus(RefreshEvent event) {
        // The base class handles every event first, and the cases below act after it.
        super.eventBus(event);
        switch (event.what) {
            case 0:
            case 2:
                mPresenter.getUserInfo();
                break;
            case 1:
                selectTab(0);
                break;
            case 5:
                // selectTab(0) creates the home fragment if it does not exist yet, so fragments[0]
                // is set by the time getData is called.
                selectTab(0);
                ((HomeFragment) fragments[0]).getData();
                break;
            case 6:
                if (mCurrentTab == TAB_MINE) {
                    // Example: opening mine from jobs while logged out sets mLastTab to 3, so this
                    // returns to jobs; from home it returns to home.
                    selectTab(mLastTab == TAB_MINE ? 0 : mLastTab);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateAppSuccess(String url, String versionName, String updateMsg, boolean force) {
        // The manager is built only for what its constructor does; the object is not kept.
        new AppUpdateManager(this, url, updateMsg, versionName, force);
    }

    @Override
    public void getProCityCodeSuccess(String proId, String cityId, String countyCode, String type) {
        // Only the city id is kept, as the app-wide city code; the province, county code and type
        // are ignored here.
        AppConfig.mCityCode = cityId;
    }
}
