/*
 * Contract for a screen that loads its tabs: the presenter's getTabList delivers the list through
 * View.getTabListSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.job.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface JobContract {
    interface View extends BaseView {
        void getTabListSuccess(List<TabsBean> mList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTabList();

    }
}
