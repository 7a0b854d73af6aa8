/*
 * Presenter for a course list filtered by type and category that also loads the sort tabs. Each
 * call goes through addDisposable with a BaseObserver bound to the view, and errors are shown as a
 * toast.
 */
package com.quavifen.dianshangsjianghu.ui.course.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.course.contract.CourseDiscountContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.List;

public class CourseDiscountPresenter extends CourseDiscountContract.Presenter {

    @Override
    public void getData(int page, String categoryId, int typeId, boolean isShowLoading) {
        // typeId and page are both sent as text, so typeId 2 and page 1 become "2" and "1". The
        // server call takes them in the order type, page, category.
        addDisposable(apiServer.courseTypeList(String.valueOf(typeId),String.valueOf(page), categoryId), new BaseObserver<List<CourseList>>(getView(), isShowLoading) {
            @Override
            public void onSuccess(BaseResponse<List<CourseList>> response) {
                getView().getDataSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void sortList() {
        // Always shows loading, and uses the same courseSort request as the Course2 list
        // presenter.
        addDisposable(apiServer.courseSort(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getTabSortSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }
}
