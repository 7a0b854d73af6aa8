/*
 * View and presenter pair for a user's home page, where every presenter call takes only a user id.
 * getHomePage yields a UserInfo, getTabs a TabsBean list, and membreAttention a type string
 * through membreAttentionSuccess. getContact has both a success and a getContactFail callback, the
 * only explicit failure path here.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.bean.UserInfo;

import java.util.List;

public interface HomePageContract {
    interface View extends BaseView {

        public void getHomePageSuccess(UserInfo userInfo);

        public void membreAttentionSuccess(String type);

        public void getTabsSuccess(List<TabsBean> bean);

        public void getContactSuccess(ContactInfoBean bean);

        public void getContactFail();

    }
    abstract class Presenter extends BasePresenter<HomePageContract.View>{

        public abstract void getHomePage(String userId);

        public abstract void membreAttention(String userId);

        public abstract void getTabs(String userId);

        public abstract void getContact(String userId);
    }
}
