/*
 * MVP contract for forwarding a post. getEditInfo takes an id and getEditInfoSucces receives a
 * ReleaseBean. forward sends title, content, imgs and labels with an isEdit flag and pairs with
 * forwardSuccess. shareSuccess takes only an id and has no View callback.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;

/**
 *
 * 文件描述：转发协议层
 */
public interface ForwardContract {
    interface View extends BaseView {
        //获取信息
        void getEditInfoSucces(ReleaseBean info);

        //转发
        void forwardSuccess();
    }

    abstract class Presenter extends BasePresenter<ForwardContract.View> {
        abstract public void getEditInfo(String id);
        abstract public void forward(boolean isEdit, String id, String title, String content, String imgs, String labels);
        public abstract void shareSuccess(String id);
    }
}
