/*
 * View and presenter pair for a user's own content list. The view has three list callbacks:
 * HomePageInfos lists with and without a type string, and a ColumnBean list. getDate and
 * getVideoData both start with the user id, then an int type, then a search string or a question
 * type. toDel and toTop take a type, an id and a row position, and their callbacks carry a
 * position.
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

public interface CreateManageFContract {
    interface View extends BaseView {

        void getDateSuccess(List<HomePageInfos> shopBean,String type);

        void getDate1Success(List<HomePageInfos> shopBean);

        void getDate2Success(List<ColumnBean> shopBean);

        void getContactSuccess(ContactInfoBean bean);

        void toDelSuccess(int position);

        void toTopSuccess(int position);

        void toLikeSuccess(int position);

    }
    abstract class Presenter extends BasePresenter<CreateManageFContract.View>{

        public abstract void getDate(String userId, int type, String search, boolean isRefresh);

        public abstract void getVideoData(String userId, int type, int questionType,boolean isRefresh);

        public abstract void getContact(String userId);

        /**
         * Unlike the other presenter methods, this returns its result directly, turning Imgs
         * entries into a List of Uri, instead of reporting through the view.
         */
        public abstract List<Uri> getmImgListUri(List<Imgs> list);

        public abstract void toDel(String type,String id,int position);

        public abstract void toTop(String type,String id,int position);

        /**
         * toLike takes a row position and a type but no id, and toLikeSuccess carries a position.
         */
        public abstract void toLike(int postion,String type);
    }
}
