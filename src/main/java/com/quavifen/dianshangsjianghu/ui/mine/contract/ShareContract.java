/*
 * Declares a view with two callbacks, one for a MemberProfit and one for a Share2Bean, and a
 * presenter bound to it via BasePresenter whose two requests take no arguments.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.MemberProfit;
import com.quavifen.dianshangsjianghu.bean.Share2Bean;

public interface ShareContract {
    interface View extends BaseView {
        void getDateSuccess(MemberProfit profit);

        void getShareInfoSuccess(Share2Bean shareBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDate();

        public abstract void getShareInfo();
    }
}
