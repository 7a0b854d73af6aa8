/*
 * Loads a profile header: user info through getHomePage, tabs through homePageTabs, contact
 * details through getMobile2 and the follow state through membreAttention. Each result goes to the
 * view from its own callback. The requests are independent, and the class holds no state.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.ui.mine.contract.HomePageContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class HomePagePresenter extends HomePageContract.Presenter {
    @Override
    public void getHomePage(String token) {
        addDisposable(apiServer.getHomePage(token), new BaseObserver<UserInfo>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UserInfo> response) {
                getView().getHomePageSuccess(response.getData());
            }

            // The view receives null before the toast, as it also does when getTabs fails.
            @Override
            public void onError(String msg) {
                getView().getHomePageSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getTabs(String type) {
        addDisposable(apiServer.homePageTabs(type), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getTabsSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                getView().getTabsSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Contact is fetched with getMobile2(type, "10"). Null data goes to getContactFail, and so
     * does a bean whose mobile, qq and weixin are all null. One non-null field, for example only
     * qq, is enough for getContactSuccess. A network error only toasts and calls neither method.
     */
    @Override
    public void getContact(String type) {
        addDisposable(apiServer.getMobile2(type, "10"), new BaseObserver<ContactInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ContactInfoBean> response) {
                if (response.getData() != null) {
                    if (response.getData().getMobile() == null && response.getData().getQq() == null && response.getData().getWeixin() == null) {
                        getView().getContactFail();
                    } else {
                        getView().getContactSuccess(response.getData());
                    }
                } else {
                    getView().getContactFail();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * The view receives the is_attention flag from the response data, and then the server message
     * is toasted. An error only toasts.
     */
    @Override
    public void membreAttention(String type) {
        addDisposable(apiServer.membreAttention(type), new BaseObserver<AttentionBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AttentionBean> response) {
                getView().membreAttentionSuccess(response.getData().is_attention());
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
