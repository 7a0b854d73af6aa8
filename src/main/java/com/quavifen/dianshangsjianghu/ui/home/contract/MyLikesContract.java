/*
 * MVP contract for a list of MembeInfo2 users. getDate takes a refresh flag, keyword, page and
 * isShow flag, and getDateSuccess receives the list.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;

import java.util.List;

public interface MyLikesContract {
    interface View extends BaseView {
        void getDateSuccess(List<MembeInfo2> data);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract public void getDate(boolean isRef, String keyword, int page, boolean isShow);
    }
}
