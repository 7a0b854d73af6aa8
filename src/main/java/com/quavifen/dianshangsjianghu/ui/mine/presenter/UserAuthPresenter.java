/*
 * Handles the user verification screen. updatePhoto uploads an image and returns its id and URL
 * tagged with a caller-chosen type, so the view can store the result for the right slot. auth then
 * submits the personal details together with those image values as one form map. getWeb fetches an
 * agreement URL, getAuthInfo loads any existing verification record and sysConfig loads system
 * settings. Each request goes to addDisposable with a BaseObserver, and failures show a toast.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AuthBean;
import com.quavifen.dianshangsjianghu.bean.OrderIdBean;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.UrlBean;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.mine.contract.UserAuthContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class UserAuthPresenter extends UserAuthContract.Presenter {

    @Override
   public void updatePhoto(File file,  int type) {
        List<MultipartBody.Part> files = new ArrayList<>();
        // One file is sent as a single-element list of parts named "photo[]".
        MultipartBody.Part part = RetrofitUtil.filesToMultipartBodyParts(file, "photo[]");
        files.add(part);
        addDisposable(apiServer.uploadImg(files), new BaseObserver<List<PostImgBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> baseBean) {
                // Only the first uploaded image counts; a null or empty list leaves the view
                // without a callback.
                if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                    String url = baseBean.getData().get(0).getImage_url();
                    String aid = baseBean.getData().get(0).getImage_id();
                    // type is handed back unchanged so the view can tell which upload this result
                    // belongs to when several are started.
                    getView().updatePhoto(file, url, type, aid);
                }
            }
            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void auth(String type,  String name,
                        String number,  String phone,
                        String cardImage, String backImage) {

        // type must not be null, since type.equals below would throw a NullPointerException before
        // any request is made.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("name", name);
        map.put("id_number", number);
        map.put("phone", phone);
        // Type "1" sends both images, as id_cardz and id_cardf. Any other type sends only
        // cardImage, as busin_lice, and backImage is dropped. For example, type "2" sends type,
        // name, id_number, phone and busin_lice.
        if (type.equals("1")) {
            map.put("id_cardz", cardImage);
            map.put("id_cardf", backImage);
        } else {
            map.put("busin_lice", cardImage);
        }
        addDisposable(apiServer.attest(map), new BaseObserver<OrderIdBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<OrderIdBean> baseBean) {
                // The view receives the OrderIdBean from the response as returned, including null.
                getView().authSuccess(baseBean.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }


        });
    }

    @Override
   public void getWeb(String type) {
        addDisposable(apiServer.protocol(type), new BaseObserver<UrlBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UrlBean> baseBean) {
                // The server message is toasted on success as well as on error.
                ToastUtil.showShort(baseBean.getMessage());
                // The URL goes through StringUtil.isFullDef before use, and type is passed back so
                // the view knows which agreement it asked for.
                String url = StringUtil.isFullDef(baseBean.getData().getUrl());
                getView().getWebSuccess(type, url);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getAuthInfo() {
        addDisposable(apiServer.attestInfo(), new BaseObserver<AuthBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AuthBean> baseBean) {
                // A null record produces no callback, so the view keeps whatever it showed before.
                if (baseBean.getData() != null) {
                    getView().getAuthInfoSuccess(baseBean.getData());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
   public void sysConfig() {
        addDisposable(apiServer.sysConfig(), new BaseObserver<SysConfigBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<SysConfigBean> baseBean) {
                // As with getAuthInfo, the view is called only when the config data is present.
                if (baseBean.getData() != null) {
                    getView().onSysConfig(baseBean.getData());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
