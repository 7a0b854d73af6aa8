/*
 * Loads one page of advert items for a category. The response holds a separate list for each kind
 * of content. The type string, parsed with 1 as the fallback, chooses one of those lists, and each
 * chosen item is tagged with that number through setTypeList. The result goes to getDateSuccess;
 * missing data or an error sends null instead.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AdvertListBean;
import com.quavifen.dianshangsjianghu.bean.AdvertListInfoBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.AdvertListFContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvertListFPresenter extends AdvertListFContract.Presenter {
    @Override
    public void getDate(String type, int page, boolean isLoading) {
        // The page number is sent as a string, and isLoading is passed on to the observer.
        addDisposable(apiServer.getAdvertList(type, String.valueOf(page)), new BaseObserver<AdvertListBean>(getView(), isLoading) {
            @Override
            public void onSuccess(BaseResponse<AdvertListBean> response) {
                List<AdvertListInfoBean> list = new ArrayList<>();
                if (response.getData() != null) {
                    // Example: type "3" selects the small_video list and tags each of its items
                    // with 3. A number with no case here, such as 7, delivers an empty list, not
                    // null.
                    int typ = StringUtil.getInt(type, 1);
                    switch (typ) {
                        case 0:
                            list.addAll(getData(response.getData().getJiang_hu(), typ));
                            break;
                        case 1:
                            list.addAll(getData(response.getData().getArticle(), typ));
                            break;
                        case 2:
                            list.addAll(getData(response.getData().getSmall_x_video(), typ));
                            break;
                        case 3:
                            list.addAll(getData(response.getData().getSmall_video(), typ));
                            break;
                        case 4:
                            list.addAll(getData(response.getData().getCourse(), typ));
                            break;
                        case 5:
                            list.addAll(getData(response.getData().getServer(), typ));
                            break;
                        default:
                            break;
                    }
                    getView().getDateSuccess(list);
                } else {
                    // Null, unlike an empty list, tells the view that the response carried no
                    // data.
                    getView().getDateSuccess(null);

                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                // After a failure the view still gets its callback, with null.
                getView().getDateSuccess(null);

            }
        });

    }

    /**
     * Tags the items in place and returns the same list it was given.
     */
    public List<AdvertListInfoBean> getData(List<AdvertListInfoBean> inList, int type) {
        int size = inList.size();
        for (int i = 0; i < size; i++) {
            inList.get(i).setTypeList(type);
        }
        return inList;
    }
}
