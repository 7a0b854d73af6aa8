/*
 * Backs a paged collection list. getDate fetches HomePageInfos2 items by type through getCollList
 * and stamps a typeId on each, and cancelColl removes one entry through clearColl. getContact and
 * getmImgListUri provide data for item rows. Each request builds a BaseObserver from getView(), is
 * registered with addDisposable and reports back to the view; no state is held between calls.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos2;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyCollFContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollFPresenter extends MyCollFContract.Presenter {
    /**
     * Null data and errors both end in getDateSuccess(null). Unlike the profile and own-content
     * lists, type is not echoed back to the view.
     */
    @Override
    public void getDate(int page, final String type, boolean isLoading) {
        addDisposable(apiServer.getCollList(String.valueOf(page), type), new BaseObserver<List<HomePageInfos2>>(getView(), isLoading) {
            @Override
            public void onSuccess(BaseResponse<List<HomePageInfos2>> response) {
                if (response.getData() != null) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        int sType = StringUtil.getInt(type, 1);
                        if (sType == 8) {
                            // For type 8 the per-item value comes from getType rather than a
                            // column field, passed through isFullDef with "17" and getInt with 17.
                            // Any other type, for example "5", gives every item typeId 5.
                            int sType2 = StringUtil.getInt(StringUtil.isFullDef(response.getData().get(i).getType(), "17"),17);
                            response.getData().get(i).setTypeId(sType2);
                        } else {
                            response.getData().get(i).setTypeId(sType);
                        }
                    }
                    getView().getDateSuccess(response.getData());
                } else {
                    getView().getDateSuccess(null);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getDateSuccess(null);
            }
        });
    }

    /**
     * cancelCollSuccess carries no id or position, so the view has to find the entry itself or
     * reload the list. Failures only toast.
     */
    @Override
    public void cancelColl(String type, String id) {
        addDisposable(apiServer.clearColl(type, id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().cancelCollSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getContact(String type) {
        addDisposable(apiServer.getMobile(type, "0"), new BaseObserver<ContactInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ContactInfoBean> response) {
                getView().getContactSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Returns one Uri per Imgs, in order, parsed from s_url after isFullDef. Null or empty input
     * returns a new empty list.
     */
    @Override
    public List<Uri> getmImgListUri(List<Imgs> list) {
        List<Uri> mImgListUri = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mImgListUri.add(Uri.parse(StringUtil.isFullDef(list.get(i).getS_url())));
            }
        }
        return mImgListUri;

    }
}
