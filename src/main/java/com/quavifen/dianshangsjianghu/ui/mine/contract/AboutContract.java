/*
 * View and presenter pair for a web-content screen: getWeb takes a type string, and getWebSuccess
 * receives a title and content.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

public interface AboutContract {
    interface View extends BaseView {

        public void getWebSuccess(String title, String content);

    }
    abstract class Presenter extends BasePresenter<AboutContract.View>{

        public abstract void getWeb(String type);

    }
}
