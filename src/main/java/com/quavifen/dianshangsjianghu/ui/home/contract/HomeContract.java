/*
 * MVP contract for the home tab bar. getTabList pairs with getTabListSuccess, which receives
 * SampleEntity tabs. getTabPost returns an int for a position within a tab list, and toSort takes
 * a tab_id and the list.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import cn.cyan.dragrecyclerview.SampleEntity;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void getTabListSuccess(List<SampleEntity> tabs);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract public void getTabList();

        abstract public int getTabPost(int position, List<SampleEntity> tabs);
        abstract public void toSort(String tab_id, List<SampleEntity> tabs);
    }
}
