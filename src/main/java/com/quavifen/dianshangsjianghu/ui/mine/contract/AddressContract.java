/*
 * View and presenter pair for a cascading address picker: getPro, getCity and getArea each feed
 * their own AddressBean list callback.
 */
package com.quavifen.dianshangsjianghu.ui.mine.contract;

import com.quavifen.dianshangsjianghu.base.BasePresenter;
import com.quavifen.dianshangsjianghu.base.BaseView;
import com.quavifen.dianshangsjianghu.bean.AddressBean;

import java.util.List;

public interface AddressContract {
    interface View extends BaseView {

        public void getProSuccess(List<AddressBean> houses);
        public void getCitySuccess(List<AddressBean> houses);
        public void getAreaSuccess(List<AddressBean> houses);
        public void selectAddressSuccess();

    }
    abstract class Presenter extends BasePresenter<AddressContract.View>{

        public abstract void getPro();

        /**
         * Lookups take int ids, but selectAddress submits the chosen province, city and area ids
         * as strings with the detail text; selectAddressSuccess carries no payload.
         */
        public abstract void getCity(int id);

        public abstract void getArea(int id,int type);

        public abstract void selectAddress(String proId,String cityId,String areaId,String detail);

    }
}
