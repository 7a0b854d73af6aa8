/*
 * Presenter that fetches the course tab list with the loading indicator shown. It forwards the
 * list to the view on success and shows the error text as a short toast on failure.
 */
package com.quavifen.dianshangsjianghu.ui.course.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.course.contract.CourseContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class CoursePresenter extends CourseContract.Presenter {

    @Override
    public void getTabList() {
        addDisposable(apiServer.getCourseTab(),new BaseObserver<List<TabsBean>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                // The list is forwarded exactly as received, including a null data value.
                getView().getTabListSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
