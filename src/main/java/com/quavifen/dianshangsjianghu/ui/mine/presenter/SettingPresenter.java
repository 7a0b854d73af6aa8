/*
 * Runs the settings screen's server calls: uploading one photo, logging out, changing a user field
 * and checking for an app update. Each method builds one apiServer request, hands it with a
 * BaseObserver to addDisposable, and reports the result to the view from onSuccess. Most failures
 * only show a short toast. The class declares no fields of its own, so calls do not depend on each
 * other's order.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.UpdateAppBean;
import com.quavifen.dianshangsjianghu.constants.BaseUrl;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.mine.contract.SettingContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class SettingPresenter extends SettingContract.Presenter {

    @Override
   public void updatePhoto(File file) {
        List<MultipartBody.Part> files = new ArrayList<>();
        // The single file becomes one multipart part named "photo[]", wrapped in a list because
        // uploadImg takes a list of parts.
        MultipartBody.Part part = RetrofitUtil.filesToMultipartBodyParts(file, "photo[]");
        files.add(part);
        addDisposable(apiServer.uploadImg(files), new BaseObserver<List<PostImgBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> baseBean) {
                // Only the first returned image is used; a null or empty list leaves the view
                // without any callback for this upload.
                if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                    getView().updatePhoto(file, baseBean.getData().get(0).getImage_id(), baseBean.getData().get(0).getImage_url());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
   public void logout() {
        // doFinally runs outLogin after the request ends, whether it succeeds or fails, so the
        // local logout happens even when the server call fails; both callbacks are empty and the
        // response is ignored.
        addDisposable(apiServer.logout().doFinally(() -> App.getInstance().outLogin()), new BaseObserver<List<PostImgBean>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> baseBean) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
   public void updateInfo(int type, String aid, String imgUrl) {
        // The server always receives aid as the new value, with type sent as its decimal string,
        // e.g. 3 becomes "3".
        addDisposable(apiServer.updatesUserInfo(String.valueOf(type), aid), new BaseObserver(getView(), true) {

            @Override
            public void onSuccess(BaseResponse baseBean) {
                // When type is 3 the view gets imgUrl instead of aid, so it receives a displayable
                // URL while the server gets the id; every other type passes aid through.
                if (type == 3) {
                    getView().updateInfoSuccess(type, imgUrl);
                } else {
                    getView().updateInfoSuccess(type, aid);
                }
                ToastUtil.showShort(baseBean.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
   public void updateApp() {
        addDisposable(apiServer.getUpdateInfo("android"), new BaseObserver<UpdateAppBean>(getView(),false) {

            @Override
            public void onSuccess(BaseResponse<UpdateAppBean> baseBean) {
                if (baseBean.getData() != null) {
                    UpdateAppBean updateApk = baseBean.getData();
                    // is_notified is read with "0" as the StringUtil.isFullDef fallback, and only
                    // a value other than "0" offers an update.
                    String isNotified = StringUtil.isFullDef(updateApk.is_notified(), "0");
                    if (!isNotified.equals("0")) {
                        String log = StringUtil.isFullDef(updateApk.getUpdate_content());
                        // The download path from the server is appended to BaseUrl.baseUrl, e.g.
                        // down_url "/apk/a.apk" gives baseUrl + "/apk/a.apk".
                        String url = BaseUrl.baseUrl + StringUtil.isFullDef(updateApk.getDown_url());
                        // A version of "2.1" is shown as "V2.1".
                        String appVer = "V" + StringUtil.isFullDef(updateApk.getVersion());
                        String isMandatory = StringUtil.isFullDef(updateApk.is_mandatory(), "0");
                        // Any is_mandatory value other than "0" forces the update, e.g. "1" gives
                        // true and "0" gives false.
                        boolean forceUpdate = isMandatory.equals("0") ? false : true;
                        getView().updateAppSuccess(url, appVer, log, forceUpdate);
                        return;
                    }
                }
                // Reached when data is null or is_notified is "0", because the update branch
                // returns before this line.
                getView().updateNoUpdate();
            }

            // A failed update check is silent: the view gets neither updateAppSuccess nor
            // updateNoUpdate.
            @Override
            public void onError(String msg) {
            }
        });
    }

}
