/*
 * Gives BaseFragment only a layout resource (the same one Course3Fragment uses), leaving the
 * argument, presenter and view setup hooks empty.
 */
package com.quavifen.dianshangsjianghu.ui.course.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;

public class ArticleDetailsFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new ArticleDetailsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_act_rec;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {

    }
}
