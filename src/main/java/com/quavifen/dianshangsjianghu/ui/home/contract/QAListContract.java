/*
 * MVP contract for the inquiry list screen. getDate and getTopDate take no arguments and pair with
 * getDateSuccess and getTopDateSuccess, each with a List<TabsBean>.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

/**
 *
 * 文件描述：询问列表协议层
 */
public interface QAListContract {
    interface View extends BaseView {
        void getDateSuccess(List<TabsBean> tabs);
        void getTopDateSuccess(List<TabsBean> tops);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract public void getDate();
        abstract public void getTopDate();
    }
}
