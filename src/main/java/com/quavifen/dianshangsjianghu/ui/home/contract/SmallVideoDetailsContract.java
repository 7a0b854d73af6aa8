/*
 * Contract for a small-video detail screen. The Presenter loads the article with its Info list,
 * likes it, reviews it at a list position, uploads one file and posts a comment. Each of these has
 * a matching View success callback.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ArticleDetailBean;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;

import java.io.File;
import java.util.List;

public interface SmallVideoDetailsContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getDate(String id, String type, boolean b);

        public abstract void toLike(String article_id);

        public abstract void articleReview(String article_id, int pos);

        public abstract void updatePhoto(File videoFile);

        /**
         * The imgs list has the PostImgBean type that View.updatePhoto delivers, so upload results
         * can be attached to a comment.
         */
        public abstract void articleComment(String articleId, String topSize, String topId, String content, String tag, List<PostImgBean> imgs);

    }

    interface View extends BaseView {

        void toLikeSuccess();

        void articleReviewSuccess(int pos);

        void updatePhoto(File videoFile, List<PostImgBean> imgId);

        void getDateSuccess(ArticleDetailBean articleDetailBean, List<Info> data);

        void articleCommentSuccess();
    }
}
