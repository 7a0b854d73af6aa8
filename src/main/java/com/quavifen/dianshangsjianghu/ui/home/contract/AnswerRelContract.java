/*
 * Pairs a View for posting an answer with its Presenter. updatePhoto takes one File, and the
 * View's updatePhoto receives a File with a List<PostImgBean>. release sends article_id, content
 * and imgs, all as strings, and the View declares releaseSuccess for the result.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;

import java.io.File;
import java.util.List;

/**
 *
 * 文件描述：发布回答协议层
 */
public interface AnswerRelContract {

    interface View extends BaseView {
        void updatePhoto(File file, List<PostImgBean> uploadTokenBean);
        void releaseSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract public void updatePhoto(File uri);
        abstract public void release(String article_id,String content,String imgs);
    }
}
