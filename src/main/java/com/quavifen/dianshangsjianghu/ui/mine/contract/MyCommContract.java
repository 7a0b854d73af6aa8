/*
 * Declares a view that receives a list of ReviewBean records, and a presenter bound to it via
 * BasePresenter that is asked for reviews by an int type and a load flag.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ReviewBean;

import java.util.List;

public interface MyCommContract {
    interface View extends BaseView {
        void getReviewSuccess(List<ReviewBean> list);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getReview(int type, boolean isload);
    }
}
