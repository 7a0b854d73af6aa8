/*
 * Presenter that runs a keyword search over courses one page at a time and hands the resulting
 * list to the view.
 */
package com.quavifen.dianshangsjianghu.ui.course.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.ui.course.contract.Course3Contract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class Course3Presenter extends Course3Contract.Presenter {

    @Override
    public void getData(String searchContent, int page, String sortType, boolean isShowLoading) {
        addDisposable(apiServer.searchCourseList(searchContent,String.valueOf(page), sortType), new BaseObserver<List<CourseList>>(getView(), isShowLoading) {
            @Override
            public void onSuccess(BaseResponse<List<CourseList>> response) {
                getView().getDataSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                // The view is called with null on failure as well, so getDataSuccess must accept a
                // null list and hears back on both outcomes.
                getView().getDataSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }
}
