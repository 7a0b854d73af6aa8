/*
 * Contract for a search screen. The Presenter loads tabs, reads and clears search history, fetches
 * paged order and refund results for a search_word, and cancels a refund or order. The View gets
 * one success callback per request.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ApplyRefundBean;
import com.quavifen.dianshangsjianghu.bean.HisBean;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.util.List;

public interface SearchContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getTabList(int flag, String type);

        public abstract void getHis(int getHis);

        public abstract void clearHis(int clearHis);

        public abstract void getOrderDate(String search_word, int pageIndex, boolean b);

        public abstract void getRefundDate(String search_word, int pageIndex, boolean b);

        /**
         * The pos passed here comes back unchanged in canelRefundSuccess or cancelOrderSuccess,
         * letting the view update the row at that position.
         */
        public abstract void canelRefund(String id, int pos);

        public abstract void cancelOrder(String oid, int pos);
    }

    interface View extends BaseView {
        void getTabListSuccess(List<TabsBean> tabsBeans);

        void getHisSuccess(List<HisBean> hisBeans);

        void clearHisSuccess();

        void getRefundDateSuccess(List<ApplyRefundBean> applyRefundBeans);

        void getOrderDateSuccess(List<OrderBean> applyRefundBeans);

        void canelRefundSuccess(int pos);

        void cancelOrderSuccess(int pos);
    }
}
