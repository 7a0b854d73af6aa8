/*
 * Contract for a paged video list. The Presenter loads a page by type, page number and
 * search_word, and handles like, collArite, review, file upload, commenting and membreAttention.
 * The View receives a success callback for each, and a load returns the VideoBean with its Info
 * list.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.VideoBean;

import java.io.File;
import java.util.List;

public interface VideoContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getDate(String type, int page, String search_word, boolean b, String type1);

        public abstract void toLike(String article_id);

        public abstract void collArite(String article_id);

        /**
         * pos is returned unchanged in articleReviewSuccess so the view knows which row the review
         * belongs to.
         */
        public abstract void articleReview(String article_id, int pos);

        public abstract void updatePhoto(File videoFile);

        public abstract void articleComment(String articleId, String topSize, String topId, String content, String tag, List<PostImgBean> imgs);

        public abstract void membreAttention(String member_id);
    }

    interface View extends BaseView {
        void getDateSuccess(VideoBean videoBean, List<Info> info);

        void toLikeSuccess();

        void collAriteSuccess();

        void articleReviewSuccess(int pos);

        void updatePhoto(File imgFile, List<PostImgBean> imgId);

        void articleCommentSuccess();

        void membreAttentionSuccess(String is_focus);
    }
}
