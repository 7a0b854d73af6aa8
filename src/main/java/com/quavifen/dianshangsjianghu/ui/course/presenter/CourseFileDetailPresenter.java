/*
 * Presenter for a course chapter screen that fetches one chapter's content and reloads the course
 * catalog, passing each result to the view.
 */
package com.quavifen.dianshangsjianghu.ui.course.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.CourseChapterBean;
import com.quavifen.dianshangsjianghu.bean.CourseDetailBean;
import com.quavifen.dianshangsjianghu.ui.course.contract.CourseFileDetailContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class CourseFileDetailPresenter extends CourseFileDetailContract.Presenter{

    @Override
    public void getDate(String courseId, int chapterId, int pos) {
        // chapterId goes out as text, so 12 becomes "12". pos is not sent; it only tells the view
        // which entry failed.
        addDisposable(apiServer.getCourseChapter(courseId, String.valueOf(chapterId)), new BaseObserver<CourseChapterBean>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<CourseChapterBean> response) {
                getView().getDateSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getDateFail(pos);
            }
        });
    }

    @Override
    public void getCatalog(String aboutId, int page, String token) {
        // Reuses the course detail request with type fixed at "1" and no loading indicator, and
        // passes on only the format part of the result.
        addDisposable(apiServer.getCourseDetail(aboutId, "1", String.valueOf(page), token), new BaseObserver<CourseDetailBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<CourseDetailBean> response) {
                // A missing response or missing data is skipped without any call to the view, so
                // no catalog update happens.
                if(response!=null&&response.getData()!=null){
                    getView().getCatalogSuccess(response.getData().getFormat());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
