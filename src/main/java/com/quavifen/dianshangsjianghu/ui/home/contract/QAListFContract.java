/*
 * Same shape as QAListF2Contract, except that getList takes an int type instead of state and time,
 * followed by keyword, page and ref. getListSuccess receives ReleaseListBean items.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ReleaseListBean;

import java.util.List;

/**
 *
 * 文件描述：询问列表协议层
 */
public interface QAListFContract {
    interface View extends BaseView {
        void getListSuccess(List<ReleaseListBean> items);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract public void getList(int type, String keyword, int page, boolean ref);
    }
}
