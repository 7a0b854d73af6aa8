/*
 * Pairs a view of callbacks with an abstract presenter bound to it through BasePresenter<View>.
 * Together they cover a list of HomePageInfos2 records, a cancel that takes a user id and a
 * product id, a contact lookup by product id, and an Imgs-to-Uri conversion.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos2;
import com.quavifen.dianshangsjianghu.bean.Imgs;

import java.util.List;

public interface MyCollFContract {
    interface View extends BaseView {
        void getDateSuccess(List<HomePageInfos2> list);

        void cancelCollSuccess();

        void getContactSuccess(ContactInfoBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDate(int type, String key, boolean isLoad);

        public abstract void cancelColl(String userId, String productId);

        public abstract void getContact(String productId);

        /**
         * The only member here that returns a value instead of being void, so the Uri list comes
         * back from the call itself rather than through a View callback.
         */
        public abstract List<Uri> getmImgListUri(List<Imgs> imgsList);
    }
}
