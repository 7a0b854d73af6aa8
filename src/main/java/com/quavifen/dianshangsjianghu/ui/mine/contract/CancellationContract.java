/*
 * View and presenter pair for account cancellation. getCode takes no argument, unlike the
 * bind-phone contract, and reports success or failure. getOutInfo loads an OutInfoBean by int
 * type, and toCancel submits the code. getWeb/getWebSuccess have the same title-and-content shape
 * as AboutContract.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.OutInfoBean;

public interface CancellationContract {
    interface View extends BaseView {

        public void getCodeSuccess();
        public void getCodeFail();

        public void getOutInfoSuccess(OutInfoBean infoBean);

        public void toCancelSuccess();

        public void getWebSuccess(String title,String content);

    }
    abstract class Presenter extends BasePresenter<CancellationContract.View>{

        public abstract void getCode();
        public abstract void getOutInfo(int type);

        public abstract void toCancel(String code);

        public abstract void getWeb(String type);
    }
}
