/*
 * MVP contract for an answer detail screen. The View receives an AnswerDetailBean and success
 * callbacks for collArite, toLike and membreAttention, and the Presenter, a BasePresenter typed on
 * that View, declares the matching requests. Only getmImgListUri returns its result directly: a
 * List<Uri> for a List<Imgs>.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.AnswerDetailBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;

import java.util.List;

public interface AnswerDetailContract {
    interface View extends BaseView {
        //获取信息
        void getDateSuccess(AnswerDetailBean info);

        //点赞收藏
        void collAriteSuccess();
        void toLikeSuccess(int type);

        //关注
        void membreAttentionSuccess(String id, int type, String status);
    }

    abstract class Presenter extends BasePresenter<View> {
        //获取信息
        abstract public void getDate(String id, int type, boolean isRefresh);
        abstract public List<Uri> getmImgListUri(List<Imgs> list);

        //点赞收藏
        abstract public void collArite(String id);
        abstract public void toLike(String id, int type);

        //获取关注
        abstract public void membreAttention(String id, int type);
    }
}
