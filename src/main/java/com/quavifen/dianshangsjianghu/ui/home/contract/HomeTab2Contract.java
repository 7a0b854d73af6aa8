/*
 * MVP contract for a home feed tab. Besides IndexBean items, it delivers lists of courses, jobs,
 * services and users, each through its own View callback. The Presenter, a BasePresenter typed on
 * this View, declares a paged getData with fixType, keyword and an isShow flag, plus follow, like,
 * not-interested, blacklist and contact requests. Several callbacks carry a position or id of the
 * affected item.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.bean.TabTitle;

import java.util.List;

public interface HomeTab2Contract {
    interface View extends BaseView {
        //获取信息
        void getDataSuccess(List<IndexBean> data, String fixType);
        /**
         * This callback receives an android.view.View along with the position and TabTitle list,
         * and getArticleCloseTitle takes one too. The qualified name is needed because View alone
         * means this contract's interface.
         */
        void getArticleCloseTitle(int position, List<TabTitle> tabTitleBean, String id, String fixType, android.view.View view);
        void membreAttentionSuccess(String id,int state, String status, int position);
        void getDataCourseSuccess(List<CourseList> list);
        void getDataJobSuccess(List<JobInfo> list);
        void getDataServiceSuccess(List<ServiceListBean> list);
        void getDataUserSuccess(List<MembeInfo2> list);
        void toLikeSuccess(int type, boolean isRef);
        void getContactSuccess(ContactInfoBean info);
        void pullBlackSuccess();
        void shieldSuccess(int type, String id);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract public void getData(String fixType, int page, String keyword, boolean isShow);
        //不感兴趣
        abstract public void shield(int type, String id, String classification_id, String way_id, String way_title, String remark, String state);
        abstract public void getArticleCloseTitle(int type, String classification_id, String article_id, android.view.View view, String state);

        //获取关注
        abstract public void membreAttention(String id, int loat_check_posi, int type);
        //拉入黑名单
        public abstract void pullBlack(String id);
        public abstract void toLike(int article_type, String id, boolean trueLike);
        public abstract void getContact(String id);
        public abstract List<Uri> getmImgListUri(List<Imgs> imgs);
    }
}
