/*
 * Region lists for an address picker, taken from the bundled asset address.json. The asset is
 * parsed once into mAddress and kept for the life of the presenter. Provinces are the top level,
 * cities are the regiontwo list of the matching province, and areas are the regionthree list of
 * the matching city. These lookups run locally and synchronously and pass their results straight
 * to the view. Only selectAddress goes over the network, sending the chosen province, city, area
 * and detail text.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AddressBean;
import com.quavifen.dianshangsjianghu.bean.AddressJsonBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AddressContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.json.GsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter extends AddressContract.Presenter {
    /**
     * Cache of the parsed tree; it stays null until getAddress first runs.
     */
    private List<AddressJsonBean.ListData> mAddress;

    @Override
    public void getPro() {
        // Called to fill the cache; its return value is ignored because the loop reads the field
        // directly.
        getAddress();
        List<AddressBean> list = new ArrayList<>();
        // With no data, the view still gets a callback, with an empty list.
        if (mAddress != null && !(mAddress.size() == 0)) {
            for (int i = 0; i < mAddress.size(); i++) {
                list.add(new AddressBean(mAddress.get(i).getId(), mAddress.get(i).getTitle(), mAddress.get(i).getPid(), mAddress.get(i).getLevel()));
            }
        }
        getView().getProSuccess(list);
    }

    @Override
    public void getCity(int fatherId) {
        getAddress();
        List<AddressBean> list = new ArrayList<>();
        if (mAddress != null && !(mAddress.size() == 0)) {

            // Finds the first province whose id equals fatherId and copies its cities, then stops.
            // Example: fatherId 5 returns the regiontwo entries of province 5. If no province
            // matches, the list stays empty.
            for (int i = 0; i < mAddress.size(); i++) {
                if (mAddress.get(i).getId() != fatherId) {
                    continue;
                }
                for (int j = 0; j < mAddress.get(i).getRegiontwo().size(); j++) {

                    list.add(new AddressBean(mAddress.get(i).getRegiontwo().get(j).getId(),
                            mAddress.get(i).getRegiontwo().get(j).getTitle(),
                            mAddress.get(i).getRegiontwo().get(j).getPid(),
                            mAddress.get(i).getRegiontwo().get(j).getLevel()));

                }
                break;
            }
        }
        getView().getAreaSuccess(list);


    }

    @Override
    public void getArea(int fatherId, int sunId) {
        getAddress();
        List<AddressBean> list = new ArrayList<>();
        if (mAddress != null && !(mAddress.size() == 0)) {

            // Matches the province, then the city inside it. Example: fatherId 5 and sunId 51 give
            // the regionthree entries of city 51 in province 5. The outer break runs even when no
            // city matched, so a wrong sunId gives an empty list.
            for (int i = 0; i < mAddress.size(); i++) {
                if (mAddress.get(i).getId() != fatherId) {
                    continue;
                }
                for (int j = 0; j < mAddress.get(i).getRegiontwo().size(); j++) {
                    if (mAddress.get(i).getRegiontwo().get(j).getId() != sunId) {
                        continue;
                    }
                    for (int k = 0; k < mAddress.get(i).getRegiontwo().get(j).getRegionthree().size(); k++) {
                        list.add(new AddressBean(mAddress.get(i).getRegiontwo().get(j).getRegionthree().get(k).getId(),
                                mAddress.get(i).getRegiontwo().get(j).getRegionthree().get(k).getTitle(),
                                mAddress.get(i).getRegiontwo().get(j).getRegionthree().get(k).getPid(),
                                mAddress.get(i).getRegiontwo().get(j).getRegionthree().get(k).getLevel()));
                    }
                    break;
                }
                break;
            }
        }
        getView().getAreaSuccess(list);
    }

    @Override
    public void selectAddress(String province, String city, String area, String address) {
        addDisposable(apiServer.selectAddress(province, city, area, address), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().selectAddressSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);

            }
        });
    }


    /**
     * Reads and parses the asset only while the cache is null; after that it returns the cached
     * list.
     */
    private List<AddressJsonBean.ListData> getAddress() {
        if (mAddress == null) {
            mAddress = new ArrayList<>();
            String json = GsonUtil.getInstance().getGsonFromAssets(App.getAppContext(), "address.json");
            mAddress = new Gson().fromJson(json, AddressJsonBean.class).getData().getList();
        }
        return mAddress;
    }
}
