/*
 * Presenter behind a course detail screen that loads the detail page, adds the course to
 * favorites, creates an order, fetches contact data, records learning and reads learning progress.
 * Each network call is wrapped with addDisposable and a BaseObserver tied to the view, and results
 * come back through the view's Success callbacks. Most failures are only shown as a toast.
 * getButtonStatus is the one synchronous method; it maps a status code to a label read from string
 * resources through App.
 */
package com.quavifen.dianshangsjianghu.ui.course.presenter;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.CourseDetailBean;
import com.quavifen.dianshangsjianghu.bean.LearnInfoBean;
import com.quavifen.dianshangsjianghu.bean.OrderIdBean;
import com.quavifen.dianshangsjianghu.ui.course.contract.CourseDetailContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

public class CourseDetailPresenter extends CourseDetailContract.Presenter {

    @Override
    public void getData(String aboutId, String type, int page,boolean showProgress, String token) {
        // page is turned into its text form before the call, and showProgress is handed to the
        // observer so the caller decides whether loading is shown.
        addDisposable(apiServer.getCourseDetail(aboutId, type, String.valueOf(page), token), new BaseObserver<CourseDetailBean>(getView(), showProgress) {
            @Override
            public void onSuccess(BaseResponse<CourseDetailBean> response) {
                getView().getDataSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }

    @Override
    public void toColl(String favoritesId) {
        // The first argument is a fixed "9" and the course id travels as favoritesId. The view's
        // toCollSuccess receives no data; only the server message is shown.
        addDisposable(apiServer.favorites("9", favoritesId), new BaseObserver(getView(),true) {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().toCollSuccess();
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void generateOrder(String courseId, boolean isRenew) {
        // The renew flag is sent as a string: true gives "1" and false gives "0".
        String style = isRenew ? "1" : "0";
        addDisposable(apiServer.generateOrder("2",courseId, style), new BaseObserver<OrderIdBean>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<OrderIdBean> response) {
                // Only the order id and creation time are passed on, and getData() must be
                // non-null here or this line throws.
                getView().generateOrderSuccess(response.getData().getOrder_id(),response.getData().getCreatetime());
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getContact(String courseId) {
        addDisposable(apiServer.getMobile(courseId, "2"), new BaseObserver<ContactInfoBean>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<ContactInfoBean> response) {
                getView().getContactSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public String getButtonStatus(String status) {
        // The status 0 label is loaded first, so any other code, such as "5", falls through the
        // switch and still returns it. A null status makes the switch on a String throw
        // NullPointerException.
        String str = App.getAppResources().getString(R.string.course_button_status_0);
        switch (status) {
            case "0":
                str = App.getAppResources().getString(R.string.course_button_status_0);
                break;
            case "1":
                str = App.getAppResources().getString(R.string.course_button_status_1);
                break;
            case "2":
                str = App.getAppResources().getString(R.string.course_button_status_2);
                break;
        }
        return str;
    }

    @Override
    public void courseLearn(String courseId, String type) {
        // The loading flag is false and both callbacks are empty, so this call runs silently and
        // the view is never told about success or failure.
        addDisposable(apiServer.courseLearn(courseId, type), new BaseObserver(getView(),false) {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getCourseLearnInfo(String id) {
        // Runs without the loading indicator, and only errors surface, as a toast.
        addDisposable(apiServer.getLearnInfo(id), new BaseObserver<LearnInfoBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<LearnInfoBean> response) {
                getView().getCourseLearnInfoSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
