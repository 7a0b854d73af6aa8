/*
 * Supports writing an order review with photos. updatePhoto uploads the picked images in one
 * multipart request and returns the server's image records. toEvaluate then joins their ids and
 * submits them with the score and text. The view must keep the PostImgBean list from updatePhoto
 * and pass it to toEvaluate, because the review sends image ids, not files.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderEvaluateContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class OrderEvaluatePresenter extends OrderEvaluateContract.Presenter {
    @Override
    public void updatePhoto(List<File> mPhotoList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Builds one part per file, each under the field name "photo[]". mPhotoList must not be
        // null, and an empty list still sends an upload with no parts.
        for (int i = 0; i < mPhotoList.size(); i++) {
            MultipartBody.Part part = RetrofitUtil.filesToMultipartBodyParts(mPhotoList.get(i), "photo" + "[]");
            parts.add(part);
        }
        addDisposable(apiServer.uploadImg(parts),
                new BaseObserver<List<PostImgBean>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<List<PostImgBean>> putOnResponse) {
                        // The original file list goes back to the view together with the server's
                        // records for that upload.
                        getView().updatePhoto(mPhotoList, putOnResponse.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void toEvaluate(String orderId, String score, List<PostImgBean> imgs, String evaluation) {
        String img = "";
        // Joins image ids with commas and no trailing comma, e.g. ids 7, 9 and 12 give "7,9,12"; a
        // null or empty list leaves img as "".
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                if (i == imgs.size() - 1) {
                    img = img + imgs.get(i).getImage_id();
                } else {
                    img = img + imgs.get(i).getImage_id() + ",";
                }
            }
        }
        // Argument order differs from the parameters: the evaluation text comes before the score,
        // then the joined ids.
        addDisposable(apiServer.toEvaluation(orderId, evaluation, score, img),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().toEvaluateSuccess();
                        ToastUtil.showShort(response.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
