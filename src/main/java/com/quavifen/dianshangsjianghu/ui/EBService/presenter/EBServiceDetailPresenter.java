/*
 * Fetches a service's detail, toggles a favorite, creates an order and looks up a contact, each as
 * one request registered through addDisposable. Success data goes to a matching view callback.
 * Only the detail load reports a failure to the view, by passing null; the other three just toast
 * the error message. The favorite and order requests also toast the server's message on success.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.OrderIdBean;
import com.quavifen.dianshangsjianghu.bean.ServiceInfoBean;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.EBServiceDetailContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class EBServiceDetailPresenter extends EBServiceDetailContract.Presenter {
    @Override
    public void getDate(String id, String service_type, int collec, boolean showLoading,String extends_tag) {
        // collec is sent as its decimal string, so 1 goes out as "1". extends_tag is passed
        // unchanged as the last argument.
        addDisposable(apiServer.serviceInfo(id, service_type, String.valueOf(collec),extends_tag), new BaseObserver<ServiceInfoBean>(getView(), showLoading) {
            @Override
            public void onSuccess(BaseResponse<ServiceInfoBean> t) {
                getView().getDateSuccess(t.getData());
            }

            @Override
            public void onError(String msg) {
                getView().getDateSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void toColl(String id) {
        // The first argument is a fixed literal, so only the service id varies between calls.
        addDisposable(apiServer.favorites("10", id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse t) {
                getView().toCollSuccess();
                ToastUtil.showShort(t.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void generateOrder(String mid, String id) {
        addDisposable(apiServer.generateOrder("3", mid, id, "1"), new BaseObserver<OrderIdBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<OrderIdBean> t) {
                // Only the order id and the creation time are taken from the response data and
                // passed to the view.
                getView().generateOrderSuccess(t.getData().getOrder_id(), t.getData().getCreatetime());
                ToastUtil.showShort(t.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getContact(String mid) {
        addDisposable(apiServer.getMobile(mid, "1"), new BaseObserver<ContactInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ContactInfoBean> t) {
                getView().getContactSuccess(t.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
