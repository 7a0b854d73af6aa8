/*
 * Declares a view with one no-argument success callback, and a presenter bound to it via
 * BasePresenter with a single request taking one string.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;

public interface PcLandContract {
    interface View extends BaseView {
        void landSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void land(String s);
    }
}
