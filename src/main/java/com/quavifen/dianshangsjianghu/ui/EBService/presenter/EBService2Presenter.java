/*
 * Loads the service list page by page, loads the sort tabs and closes an advert, each through
 * addDisposable with a BaseObserver that forwards results to the view. Only the list loader lets
 * the caller choose the observer's flag; the other two pass true. A failed list load still calls
 * getDataSuccess(null), so the view gets an answer either way, and the error message is also
 * toasted.
 */
package com.quavifen.dianshangsjianghu.ui.EBService.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.EBService.contract.EBService2Contract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class EBService2Presenter extends EBService2Contract.Presenter {
    @Override
    public void getData(int page, String sort, String classId, boolean showLoding) {
        // The page number is sent as a decimal string, so page 2 goes out as "2", between classId
        // and sort.
        addDisposable(apiServer.getServiceList(classId, String.valueOf(page), sort), new BaseObserver<List<ServiceListBean>>(getView(), showLoding) {
            @Override
            public void onSuccess(BaseResponse<List<ServiceListBean>> t) {
                getView().getDataSuccess(t.getData());
            }

            @Override
            public void onError(String msg) {
                getView().getDataSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void sortList() {
        addDisposable(apiServer.serviceSort(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> t) {
                getView().sortSuccess(t.getData());
            }

            @Override
            public void onError(String msg) {
                getView().getDataSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void closeAdvert(int pos, String type, String id) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("type", type);
        maps.put("advert_id", id);//广告id
        maps.put("key", "");
        addDisposable(apiServer.closeAdvert(maps), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse t) {
                // pos is never sent to the server. The observer keeps it and hands the same
                // position back to the view on success.
                getView().closeAdvertSuccess(pos);
                ToastUtil.showShort(t.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
