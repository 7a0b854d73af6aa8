/*
 * Sends user feedback with optional images. updatePhoto uploads one file and returns the server's
 * PostImgBean records. feedBack then joins the image ids from those records into one
 * comma-separated field and sends it with the text and contact. The presenter keeps no list
 * between the two calls, so the caller must pass back the records it received from updatePhoto.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.mine.contract.FeedbackContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class FeedbackPresenter extends FeedbackContract.Presenter {
    @Override
    public void updatePhoto(File file) {
        List<MultipartBody.Part> list = new ArrayList<>();
        // The file is sent as a multipart part named "photo[]", and the list holds only this one
        // part.
        list.add(RetrofitUtil.filesToMultipartBodyParts(file, "photo[]"));
        addDisposable(apiServer.uploadImg(list), new BaseObserver<List<PostImgBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> response) {
                // The local file is handed back together with the uploaded records.
                getView().updatePhoto(file, response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void feedBack(String content, List<PostImgBean> list, String contact) {
        String images = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The last id gets no trailing comma, so ids 5, 9 and 12 give "5,9,12". A null or
                // empty list leaves images empty.
                if (i == list.size() - 1) {
                    images = images + list.get(i).getImage_id();
                } else {
                    images = images + list.get(i).getImage_id() + ",";
                }
            }
        }
        addDisposable(apiServer.feedback(content, images, contact), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().feedBackSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
