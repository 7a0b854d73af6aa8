/*
 * View and presenter pair for a paged refund list: getDate takes a type string, a page and a
 * refresh flag.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ApplyRefundBean;

import java.util.List;

public interface ApplyRefundListContract {
    interface View extends BaseView {

        public void cancelOrderSuccess(int postion);

        public void getDateSuccess(List<ApplyRefundBean> datas);

    }
    abstract class Presenter extends BasePresenter<ApplyRefundListContract.View>{

        /**
         * canelRefund takes the row position with the id, and cancelOrderSuccess carries a
         * position for the view to update that row.
         */
        public abstract void canelRefund(String id,int postion);
        public abstract void getDate(String type,int page,boolean isRefresh);

    }
}
