/*
 * Contract for a small-video feed: the Presenter fetches a VideoBean by sort_id and type and sends
 * toLike, collArite and membreAttention requests, and the View gets a success callback for each,
 * with membreAttentionSuccess carrying an is_focus value.
 */
package com.quavifen.dianshangsjianghu.ui.home.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.VideoBean;

public interface SmallVideoContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getDate(String sort_id, String type);

        public abstract void toLike(String article_id);

        public abstract void collArite(String article_id);

        public abstract void membreAttention(String member_id);
    }

    interface View extends BaseView {
        void getDateSuccess(VideoBean videoBean);

        void toLikeSuccess();

        void collAriteSuccess();

        void membreAttentionSuccess(String is_focus);
    }
}
