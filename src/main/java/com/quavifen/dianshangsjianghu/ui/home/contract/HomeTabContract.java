/*
 * MVP contract for the main home feed. The Presenter, a BasePresenter typed on
 * HomeTabContract.View, declares paged loading, advert closing, following, liking, blacklisting
 * and not-interested requests, and the View receives a callback for each. getHomeInfo takes a
 * page, an int type and an isRef flag.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.IndexAttentionBean;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.TabTitle;

import java.util.List;

public interface HomeTabContract {
    interface View extends BaseView {
        //获取信息
        void getHomeInfoSuccess(List<IndexBean> data);

        //关闭广告
        void closeAdvertSuccess(int position, boolean isReliev);

        /**
         * The android.view.View parameter is fully qualified because View alone names this
         * contract's interface.
         */
        void getArticleCloseTitle(int position, List<TabTitle> tabTitleBean, String id, String fixType, android.view.View view);

        //关注新闻
        void indexAttentionSuccess(IndexAttentionBean data);
        /**
         * Here type is a String and status a boolean, unlike the int and String that
         * HomeTab2Contract's callback of the same name takes.
         */
        void membreAttentionSuccess(String id, String type, boolean status);

        /**
         * cacheVideo takes a url, and no Presenter method here declares a matching request.
         */
        void cacheVideo(String url);

        void pullBlackSuccess();

        //不感兴趣
        void shieldSuccess(int type, String id);

        void toLikeSuccess(int type, boolean isRef);
    }

    abstract class Presenter extends BasePresenter<HomeTabContract.View> {
        //关闭广告
        abstract public void closeAdvert(boolean isReliev, int position, String advert_id, String link_type, String link_val);
        //获取关注
        abstract public void indexAttention();

        //获取信息
        abstract public void getHomeInfo(int page, int type, boolean isRef);
        abstract public void toLike(int article_type, String id, boolean trueLike);
        abstract public void getArticleCloseTitle(int type, String classification_id, String article_id, android.view.View view, String state);

        //不感兴趣
        abstract public void shield(int type, String id, String classification_id, String way_id, String way_title, String remark, String state);

        //获取关注
        abstract public void membreAttention(String member_id, int article_type, boolean is_attention);
        /**
         * Returns its List<Uri> directly rather than through a View callback.
         */
        public abstract List<Uri> getmImgListUri(List<Imgs> imgs);
        public abstract void pullBlack(String member_id);
    }
}
