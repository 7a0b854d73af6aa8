/*
 * View and presenter pair that loads a list of TabsBean tabs with no arguments, handing them to
 * getTabListSuccess.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface AdvertListContract {
    interface View extends BaseView {

        void getTabListSuccess(List<TabsBean> houses);
    }
    abstract class Presenter extends BasePresenter<AdvertListContract.View>{

        public abstract void getTabList();

    }
}
