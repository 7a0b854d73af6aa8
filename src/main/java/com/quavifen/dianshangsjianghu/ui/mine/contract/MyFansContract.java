/*
 * Couples a view that takes a list of MembeInfo2 records with a presenter bound to it via
 * BasePresenter. The presenter's membreAttention and the view's membreAttentionSuccess share one
 * parameter list, (String id, int type).
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;

import java.util.List;

public interface MyFansContract {
    interface View extends BaseView {
        void getDateSuccess(List<MembeInfo2> list);

        /**
         * Carries an id as well as the int, so the view is handed which member an action was for.
         */
        void membreAttentionSuccess(String id, int type);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDate(int type, boolean isLoad);

        public abstract void membreAttention(String id, int type);
    }
}
