/*
 * Presenter for a course list screen that requests pages of courses and the list of sort tabs, and
 * asks the server to close an advert. Each result is passed to the attached view. Every request is
 * registered with addDisposable together with a BaseObserver built from getView(). Successes go to
 * a matching view callback, and failures only show the message as a short toast.
 */
package com.quavifen.dianshangsjianghu.ui.course.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.course.contract.Course2Contract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class Course2Presenter extends Course2Contract.Presenter {

    @Override
    public void getData(int page, String sortType, String keyword, boolean isShowLoading) {
        // The page number is sent as text, so page 3 becomes "3". The arguments go to courseList
        // in the order keyword, page, sortType, which differs from this method's own parameter
        // order.
        addDisposable(apiServer.courseList(keyword,String.valueOf(page),sortType), new BaseObserver<List<CourseList>>(getView(), isShowLoading) {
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
    public void getTabSort() {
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

    @Override
    public void closeAdvert(int pos,String key, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", key);
        map.put("advert_id", id);
        map.put("key","");
        // pos is never sent to the server; it is kept only so the view is told which position to
        // update once the close succeeds.
        addDisposable(apiServer.closeAdvert(map), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().closeAdvertSuccess(pos);
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
