/*
 * View and presenter pair for a paged message list: getMess takes an int type, a page and a
 * refresh flag, and getDateSuccess receives MessBean rows.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.MessBean;

import java.util.List;

public interface MessContract {
    interface View extends BaseView {

        void getDateSuccess(List<MessBean> datas);

    }
    abstract class Presenter extends BasePresenter<MessContract.View>{

        public abstract void getMess(int type,int page,boolean isRefresh);
    }
}
