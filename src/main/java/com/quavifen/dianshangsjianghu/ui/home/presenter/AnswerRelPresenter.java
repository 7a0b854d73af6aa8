/*
 * Presenter for posting a reply to an answer. updatePhoto uploads one image file as a multipart
 * request and returns the file with the server's image records to the view. release sends the
 * reply text together with an image list string. Both show server messages as toasts, and on
 * failure they show only the toast.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.home.contract.AnswerRelContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AnswerRelPresenter extends AnswerRelContract.Presenter {
    @Override
    public void release(String answerId, String content, String img_list) {
        addDisposable(apiServer.releaseReply(answerId, content, img_list), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtil.showShort(data.getMessage());
                getView().releaseSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void updatePhoto(final File file) {
        final List<MultipartBody.Part> parts = new ArrayList<>();
        // The single file is wrapped as one part under the form name "photo[]", so the upload list
        // holds exactly that one part.
        MultipartBody.Part part = RetrofitUtil.filesToMultipartBodyParts(file, "photo[]");
        parts.add(part);
        addDisposable(apiServer.uploadImg(parts), new BaseObserver<List<PostImgBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> data) {
                // The original file is returned with the upload result so the view can pair the
                // local image with its server record.
                getView().updatePhoto(file, data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
