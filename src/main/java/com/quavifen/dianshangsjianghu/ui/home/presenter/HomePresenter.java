/*
 * Loads the home tab list, saves a new tab order on the server and finds a tab's position by id,
 * all for the HomeContract view. Server tabs become SampleEntity items for a drag-sortable list.
 * Both getTabList and toSort deliver through getTabListSuccess, so the view redraws the tabs the
 * same way after a load or a reorder.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import cn.cyan.dragrecyclerview.SampleEntity;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.HomeContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void getTabList() {
        addDisposable(apiServer.getIndexTab(), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                // A null or empty server list still yields an empty list, which is passed to the
                // view.
                List<SampleEntity> data = new ArrayList<>();
                if (response.getData() != null && response.getData().size() > 0) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        SampleEntity entity = new SampleEntity();
                        entity.setText(response.getData().get(i).getTitle());
                        entity.setId(StringUtil.getInt(response.getData().get(i).getId(), 0));
                        // The first two tabs, index 0 and 1, are locked in place, and every later
                        // tab can be dragged and dropped. With five tabs, indices 0–1 are fixed
                        // and 2–4 are movable.
                        if (i != 1 && i != 0) {
                            entity.setDragEnable(true);
                            entity.setDropEnable(true);
                        } else {
                            entity.setDragEnable(false);
                            entity.setDropEnable(false);
                        }
                        data.add(entity);
                    }
                }
                getView().getTabListSuccess(data);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void toSort(String class_ids, List<SampleEntity> data) {
        // class_ids carries the new order to the server. The local data list is shown only after
        // the server accepts it, copied into a new ArrayList so the view never holds the caller's
        // instance.
        addDisposable(apiServer.toHomeTabSort(class_ids), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<SampleEntity> data1 = new ArrayList<>();
                data1.addAll(data);
                getView().getTabListSuccess(data1);
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public int getTabPost(int cid, List<SampleEntity> data) {
        // Returns the index of the first entity whose id equals cid. It returns 0 when none
        // matches or data is empty, so a missing id looks the same as the first tab. For ids [3,
        // 7, 9], cid 9 gives 2 and cid 5 gives 0.
        int needGoPostition = 0;
        for (int j = 0; j < data.size(); j++) {
            if(data.get(j).getId()==cid){
                needGoPostition=j;
                break;
            }
        }
        return needGoPostition;
    }


}
