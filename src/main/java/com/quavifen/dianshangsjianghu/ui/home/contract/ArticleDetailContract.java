/*
 * MVP contract for an article detail screen. The Presenter, bound to ArticleDetailContract.View
 * through BasePresenter, declares requests for loading, following, liking, commenting, review,
 * collArite and image upload, and the View declares a success callback for each. getDate takes
 * sort_type, type and the paging flags isMore and isRefresh, and getDateSuccess carries an
 * isRefresh flag alongside the bean and a List<Info>.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ArticleDetailBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;

import java.io.File;
import java.util.List;

public interface ArticleDetailContract {
    interface View extends BaseView {
        //评论
        void articleCommentSuccess();
        /**
         * articleReviewSuccess takes an int position, the same kind of value that articleReview is
         * given.
         */
        void articleReviewSuccess(int position);

        //获取信息
        void getDateSuccess(boolean isRefresh, ArticleDetailBean data, List<Info> infoList);

        void membreAttentionSuccess(String status);
        void toLikeSuccess();
        void collAriteSuccess();
        void updatePhoto(File file, List<PostImgBean> uploadTokenBean);
    }

    abstract class Presenter extends BasePresenter<ArticleDetailContract.View> {
        public abstract void updatePhoto(File uri);
        abstract public void answerDetailsActivity(String id, String news_id, String member_id,boolean is_join);

        //关注
        abstract public void membreAttention(String member_id);

        //点赞
        abstract public void toLike(String id, boolean is_action);

        //评论
        abstract public void articleComment(String article_id, String content, String display_type, String carrying_type, String pid, List<PostImgBean>imgBeanList,boolean isRefresh);
        abstract public void articleReview( String id, int position, boolean isRefresh);

        //获取信息
        abstract public void getDate(String id,String root_id, String sort_type, boolean isMore, boolean isRefresh, String type);

        /**
         * collArite takes the article id in two parameters, article_id and article_id_str, plus an
         * isRefresh flag.
         */
        abstract public void collArite(String article_id, String article_id_str, boolean isRefresh);
        abstract public List<Uri> getmImgListUri(List<Imgs> list);

    }
}
