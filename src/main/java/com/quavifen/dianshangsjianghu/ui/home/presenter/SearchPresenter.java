/*
 * Presenter for the search screen and for order lists. It chooses a tab source by a numeric id,
 * loads and clears search history by type, pages through orders and refund orders, and cancels
 * orders or refunds. After a cancel, it reports the list position back to the view. The two paged
 * loads call their success callback with null on error, so the view also gets a callback when a
 * request fails.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ApplyRefundBean;
import com.quavifen.dianshangsjianghu.bean.HisBean;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.SearchContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import io.reactivex.Observable;

import java.util.List;

public class SearchPresenter extends SearchContract.Presenter {


    @Override
    public void getTabList(int id, String keyword) {
        // Id mapping: 1 is home search (the only case that uses keyword), 2 is service, 3 is
        // course, 4 is job, and 7, 8 and 9 use their own endpoints. Ids 5 and 6 return null to the
        // view immediately, without making any request.
        Observable<BaseResponse<List<TabsBean>>> obs = null;
        //首页搜索
        if (id == 1) {
            obs = apiServer.getHomeSearchTab(keyword);
        }
        //课程
        else if (id == 3) {
            obs = apiServer.getCourseTab();
        }
        //服务
        else if (id == 2) {
            obs = apiServer.getServiceTab();
        }
        //招聘
        else if (id == 4) {
            obs = apiServer.getJobTab();
        } else if (id == 5) {
            getView().getTabListSuccess(null);
            return;
        } else if (id == 6) {
            getView().getTabListSuccess(null);
            return;
        }
        else if (id == 7) {
            obs = apiServer.memberMakeTabs();
        }
        else if (id == 8) {


            obs = apiServer.releaseClass();
        } else if (id == 9) {
            obs = apiServer.releaseTopClass();
        }


        addDisposable(obs, new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getTabListSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });


    }

    @Override
    public void getOrderDate(String state, int page, boolean isShowLoading) {
        // The second argument is fixed at "0", and page is sent as a string. On error the toast is
        // shown and the view still receives null.
        addDisposable(apiServer.getOrderList(state, "0", String.valueOf(page)), new BaseObserver<List<OrderBean>>(getView(), isShowLoading) {
            @Override
            public void onSuccess(BaseResponse<List<OrderBean>> response) {
                getView().getOrderDateSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getOrderDateSuccess(null);
            }
        });
    }

    @Override
    public void cancelOrder(String orderId, final int pos) {
        addDisposable(apiServer.cancelOrder(orderId), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                // pos is echoed back so the view knows which row the cancelled order came from.
                getView().cancelOrderSuccess(pos);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getRefundDate(String state, int page, boolean isShowLoading) {
        // Same shape as getOrderDate: "0" as the second argument, and a null callback on error.
        addDisposable(apiServer.getRefundOrderList(state, "0", String.valueOf(page)), new BaseObserver<List<ApplyRefundBean>>(getView(), isShowLoading) {
            @Override
            public void onSuccess(BaseResponse<List<ApplyRefundBean>> response) {
                getView().getRefundDateSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getRefundDateSuccess(null);
            }
        });
    }

    @Override
    public void canelRefund(String id, final int pos) {
        addDisposable(apiServer.cancelRefund(id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().canelRefundSuccess(pos);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void clearHis(int type) {
        // On success the view is notified without a toast; the type is sent as a string.
        addDisposable(apiServer.searchEmpty(String.valueOf(type)), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().clearHisSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getHis(int type) {
        // The history list for the given type is passed to the view as returned.
        addDisposable(apiServer.getSearchList(String.valueOf(type)), new BaseObserver<List<HisBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<HisBean>> response) {
                getView().getHisSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
