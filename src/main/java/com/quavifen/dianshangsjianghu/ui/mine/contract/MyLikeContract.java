/*
 * Declares a view that receives IndexBean lists and a position-based success callback, and a
 * presenter bound to it via BasePresenter. The presenter offers a list query, a like action and a
 * direct Imgs-to-Uri conversion.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.IndexBean;

import java.util.List;

public interface MyLikeContract {
    interface View extends BaseView {
        void getLikeSuccess(List<IndexBean> list);

        void toLikeSuccess(int position);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getLike(int type, boolean isLoad);

        /**
         * Takes an int id and a user id but no position, so the position that toLikeSuccess
         * receives is not among these arguments.
         */
        public abstract void toLike(int id, String userId);

        public abstract List<Uri> getmImgListUri(List<Imgs> imgsList);
    }
}
