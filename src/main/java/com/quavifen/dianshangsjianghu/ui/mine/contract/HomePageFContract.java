/*
 * View and presenter pair for the tabs of a user's home page. The view gets HomePageInfos lists
 * with and without a type string, a ColumnBean list, a ContactInfoBean, and like results by
 * position. getmImgListUri returns its Uri list directly instead of reporting through the view.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos;
import com.quavifen.dianshangsjianghu.bean.Imgs;

import java.util.List;

public interface HomePageFContract {
    interface View extends BaseView {

        void getDateSuccess(List<HomePageInfos> shopBean,String type);

        void getDate1Success(List<HomePageInfos> shopBean);

        void getDate2Success(List<ColumnBean> shopBean);

        void getContactSuccess(ContactInfoBean bean);

        void toLikeSuccess(int position);

    }
    abstract class Presenter extends BasePresenter<HomePageFContract.View>{

        /**
         * getDate and getData take the int type before the user id, the reverse of
         * CreateManageFContract.getDate, so calls cannot be copied between the two contracts.
         */
        public abstract void getDate(int type, String userId, String search, boolean isRefresh);

        public abstract void getData(int type, String userId, int questionType,boolean isRefresh);


        public abstract void getContact(String userId);

        public abstract List<Uri> getmImgListUri(List<Imgs> list);

        /**
         * toLike and toProLike take the same position and type arguments and share one
         * toLikeSuccess callback.
         */
        public abstract void toLike(int postion,String type);
        public abstract void toProLike(int postion,String type);
    }
}
