/*
 * Pairs a publishing presenter with the screen it drives. The abstract Presenter takes requests to
 * load columns and tabs, fetch an item for editing, upload a video or images, create a column, and
 * publish a question, article, video or small video. View receives each outcome through a success
 * callback. Upload callbacks hand back the original File objects beside the PostImgBean results,
 * so the screen can match them up.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;

import java.io.File;
import java.util.List;

public interface ReleaseContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getColoumnList(int type);

        public abstract void getEditInfo(String id,String type);

        public abstract void updateVideo(File videoFile);

        public abstract void updatePhoto(List<File> imgFile);

        public abstract void releaseProblem(String title, String content, String img, String tabs, String id);

        public abstract void getCoulmn(int type, boolean b);

        public abstract void createColumn(String tab_id, String column_name);

        public abstract void toVideo(String title, String content, String video, String thumb, String tab_id, String column_id, String video_id);

        /**
         * Unlike the other presenter methods, this and getImgsList return their result directly
         * rather than through a View callback.
         */
        public abstract String getImgPathId(List<PostImgBean> postImgBeanList, String id);

        public abstract List<PostImgBean> getImgsList(List<Imgs> detailsImg);

        public abstract void articleRelease(String title, String content, String imgs, String tab_id, String column_id, String article_id, String video_id);

        public abstract void toSmallVideo(String title, String content, String video, String thumb, String video_id);
    }

    interface View extends BaseView {

        void getDateSuccess(List<TabsBean> tabs,int tab);

        /**
         * Answers Presenter.updateVideo, returning the same file with its upload result and a
         * videoTime string.
         */
        void updateVideo(File videoFile, PostImgBean videoImg, String videoTime);

        void updatePhoto(List<File> imgFile, List<PostImgBean> imgId);

        void getCoulmnSuccess(List<ColumnBean> columns);

        void getEditInfoSucces(ReleaseBean data);

        void createColumnSuccess();

        void toVideoSuccess();

        void articleReleaseSuccess(String msg);

        void toSmallVideoSuccess();
    }
}
