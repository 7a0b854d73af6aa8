/*
 * View and presenter pair for collected column videos: getDate takes an int type, a search string
 * and a refresh flag, and returns ColumnBean rows.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;

import java.util.List;

public interface ColumnVideoContract {
    interface View extends BaseView {

        void cancelCollSuccess();

        void getDateSuccess(List<ColumnBean> shopBean);

    }
    abstract class Presenter extends BasePresenter<ColumnVideoContract.View>{

        public abstract void getDate(int type,String search,boolean isRefresh);

        /**
         * cancelColl takes only an id, and cancelCollSuccess has no payload, so the callback alone
         * does not say which row changed.
         */
        public abstract void cancelColl(String id);
    }
}
