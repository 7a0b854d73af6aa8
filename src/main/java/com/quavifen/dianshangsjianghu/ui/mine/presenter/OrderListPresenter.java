/*
 * Builds the fixed set of order tabs locally, with no network call, and hands them to the view in
 * the order they were added.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderListContract;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends OrderListContract.Presenter {
    @Override
    public void getTabList() {
        // Each TabsBean gets the same code in its first two arguments, then a label, then false;
        // the list starts with code "5", followed by "1" to "4".
        TabsBean tabs1 = new TabsBean("5", "5", "已卖出", false);
        TabsBean tabs2 = new TabsBean("1", "1", "待付款", false);
        TabsBean tabs3 = new TabsBean("2", "2", "已购买", false);
        TabsBean tabs4 = new TabsBean("3", "3", "待评价", false);
        TabsBean tabs5 = new TabsBean("4", "4", "已过期", false);
        List<TabsBean> list = new ArrayList<>();
        list.add(tabs1);
        list.add(tabs2);
        list.add(tabs3);
        list.add(tabs4);
        list.add(tabs5);
        getView().getTabListSuccess(list);
    }
}
