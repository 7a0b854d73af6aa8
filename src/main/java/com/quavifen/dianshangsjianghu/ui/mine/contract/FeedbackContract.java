/*
 * View and presenter pair for feedback: updatePhoto uploads one File, and the view's updatePhoto
 * receives that file with a PostImgBean list. feedBack submits a question type, that image list
 * and the text.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;

import java.io.File;
import java.util.List;

public interface FeedbackContract {
    interface View extends BaseView {

        void updatePhoto(File file, List<PostImgBean> imgBean);

        void feedBackSuccess();
    }
    abstract class Presenter extends BasePresenter<FeedbackContract.View>{

        public abstract void updatePhoto(File file);

        public abstract void feedBack(String questionType,List<PostImgBean> imgBeans,String content);
    }
}
