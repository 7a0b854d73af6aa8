/*
 * Pairs a course detail View with a Presenter typed to it through BasePresenter. The View has
 * callbacks for detail data, contact info, a generated order returned as project code plus order
 * id, a collect action and learning info. The presenter's requests are keyed by course id; its
 * data request also takes scene type, course type, a refresh flag and share info, and courseLearn
 * additionally takes a directory id.
 */
package com.quavifen.dianshangsjianghu.ui.course.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.CourseDetailBean;
import com.quavifen.dianshangsjianghu.bean.LearnInfoBean;

public interface CourseDetailContract {
    interface View extends BaseView {
        void getDataSuccess(CourseDetailBean data);


        void getContactSuccess(ContactInfoBean data);

        /**
         * Two strings come back for a generated order, a project code and an order id, not a bean.
         */
        void generateOrderSuccess(String projCode, String orderId);


        void toCollSuccess();

        void getCourseLearnInfoSuccess(LearnInfoBean learnInfoBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getData(String id, String scene_type, int courseType, boolean isRefresh, String shareInfo);

        public abstract void getContact(String id);

        /**
         * The only member here that returns a value directly, mapping a status string to a String
         * instead of reporting through a View callback.
         */
        public abstract String getButtonStatus(String status);

        /**
         * The boolean isAgree is passed with the course id on each order request.
         */
        public abstract void generateOrder(String course_id, boolean isAgree);

        public abstract void toColl(String course_id);

        public abstract void getCourseLearnInfo(String course_id);

        public abstract void courseLearn(String course_id, String dir_id);

    }
}
