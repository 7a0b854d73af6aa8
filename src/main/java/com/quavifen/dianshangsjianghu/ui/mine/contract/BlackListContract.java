/*
 * View and presenter pair for a blacklist: getDate takes an int type and a refresh flag, and
 * returns UserListBean rows.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.UserListBean;

import java.util.List;

public interface BlackListContract {
    interface View extends BaseView {

        void getDateSuccess(List<UserListBean> shopBean);

        void removeBlackSuccess(int postion);

    }
    abstract class Presenter extends BasePresenter<BlackListContract.View>{

        public abstract void getDate(int type,boolean isRefresh);

        /**
         * removeBlack takes two user ids plus the row position, and removeBlackSuccess carries a
         * position back.
         */
        public abstract void removeBlack(String userId,String userIdHei,int position);
    }
}
