/*
 * MVP contract for a comment thread. The Presenter, a BasePresenter typed on CommentContract.View,
 * declares requests to post, review, load and delete comments and to upload photos, and the View
 * has one success callback for each. Most requests take a leading boolean, isReply or isReview,
 * with the id, and getReply also takes page and isRefresh.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.ReviewInfoBean2;

import java.io.File;
import java.util.List;

public interface CommentContract {
    interface View extends BaseView {
        //评论
        void articleCommentSuccess();
        void articleReviewSuccess(int position);
        void updatePhoto(File file, List<PostImgBean> uploadTokenBean);
        void getReplySuccess(ReviewInfoBean2 info);
        void deleteReviewSuccess();
    }

    abstract class Presenter extends BasePresenter<CommentContract.View> {
        //评论
        abstract public void articleComment(boolean isReply, String article_id, String id, String level2_id, String pname, String content, List<PostImgBean> imgBean);
        abstract public void articleReview(boolean isReply, String id, int position);

        //获取信息
        abstract public void getReply(boolean isReply, String id,int page, boolean isRefresh);
        public abstract void updatePhoto(File uri);

        /**
         * Unlike the other requests, this returns its List<Uri> directly instead of through a View
         * callback.
         */
        public abstract List<Uri> getmImgListUri(List<Imgs> tempList);

        public abstract void deleteReview(boolean isReview, String id);
    }
}
