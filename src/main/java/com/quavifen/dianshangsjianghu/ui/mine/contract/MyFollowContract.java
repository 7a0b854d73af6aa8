/*
 * Declares a view with two callbacks for MembeInfo2 lists and one per-position callback, and a
 * presenter bound to it via BasePresenter. The presenter's three requests are a typed, loadable
 * list query, a no-argument query, and an action that takes an id and a position.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;

import java.util.List;

public interface MyFollowContract {
    interface View extends BaseView {
        void indexAttentionSuccess(List<MembeInfo2> list);

        void getAttentionAtInfoSuccess(List<MembeInfo2> list);

        void membreAttentionSuccess(int position);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void indexAttention(int type, boolean isLoad);

        public abstract void getAttentionAtInfo();

        /**
         * Here the second argument is an int position, and membreAttentionSuccess receives only
         * that position, not the id.
         */
        public abstract void membreAttention(String id, int position);
    }
}
