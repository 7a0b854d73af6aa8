/*
 * Declares a view and a presenter, bound via BasePresenter, for sending a review made of an order
 * id, a product id, text and a list of PostImgBean images, with a separate earlier step that takes
 * a list of File objects.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;

import java.io.File;
import java.util.List;

public interface OrderEvaluateContract {
    interface View extends BaseView {
        /**
         * Gets a File list together with a PostImgBean list; the latter is the type that
         * toEvaluate takes, so it can be handed on to that call.
         */
        void updatePhoto(List<File> list, List<PostImgBean> mImgList);

        void toEvaluateSuccess();
    }


    abstract class Presenter extends BasePresenter<View> {
        public abstract void updatePhoto(List<File> list);

        public abstract void toEvaluate(String orderId, String productId, List<PostImgBean> mImgList, String content);
    }
}
