package com.quavifen.dianshangsjianghu.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the fragments in a tabbed screen, with the tab titles for the tab strip. It keeps the
 * lists it is given, so a caller may refill both lists and call notifyDataSetChanged: each page is
 * known by its fragment, so a refilled list shows its new fragments instead of the old ones kept
 * under the same position.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    public PagerFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // The pages learn that they are the visible one through setUserVisibleHint, which
        // BaseFragment reads when it hands on a back press.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mTitles = titles;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null || position < 0 || position >= mTitles.size()) {
            return "";
        }
        return mTitles.get(position);
    }

    /**
     * The fragment manager finds a page's fragment under this id, so it follows the fragment
     * instance rather than the position.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    /**
     * A fragment that is no longer in the list is dropped from the pager; one that moved keeps its
     * page.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
