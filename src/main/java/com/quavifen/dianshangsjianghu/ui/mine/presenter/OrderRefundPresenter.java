/*
 * Handles a refund request for an order. refundInfo loads the refund data, updatePhoto uploads one
 * evidence image at a time, and toRefund submits the reason, the text and the ids of images
 * already uploaded. The view must keep the PostImgBean records from each updatePhoto call and pass
 * them to toRefund, because the request carries image ids only. Every call uses a BaseObserver
 * given true, and failures only show a toast.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.RefundInfo;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.mine.contract.OrderRefundContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class OrderRefundPresenter extends OrderRefundContract.Presenter {
    @Override
    public void refundInfo(String orderId) {
        addDisposable(apiServer.refundInfo(orderId),
                new BaseObserver<RefundInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<RefundInfo> putOnResponse) {
                        getView().onSuccess(putOnResponse.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void updatePhoto(File file) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Wraps the single file in a one-element list under "photo[]", the same shape
        // OrderEvaluatePresenter sends for several files.
        MultipartBody.Part part =
                RetrofitUtil.filesToMultipartBodyParts(file, "photo" + "[]");
        parts.add(part);
        addDisposable(apiServer.uploadImg(parts),
                new BaseObserver<List<PostImgBean>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<List<PostImgBean>> putOnResponse) {
                        // The same file object goes back to the view with the server records for
                        // that upload.
                        getView().updatePhoto(file, putOnResponse.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void toRefund(String order_id, String reasonId, List<PostImgBean> imgs, String inputText) {
        String img = "";
        // Joins image ids with commas and no trailing comma, e.g. ids 4 and 8 give "4,8"; a null
        // or empty list leaves img as "".
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                if (i == imgs.size() - 1) {
                    img = img + imgs.get(i).getImage_id();
                } else {
                    img = img + imgs.get(i).getImage_id() + ",";
                }
            }
        }
        // Argument order differs from the parameters: the reason id comes before the free text,
        // then the joined ids.
        addDisposable(apiServer.toOrderRefund(order_id, reasonId, inputText, img),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().toRefundSuccess();
                        ToastUtil.showShort(response.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
