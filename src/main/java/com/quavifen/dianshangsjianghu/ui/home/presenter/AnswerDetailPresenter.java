/*
 * Presenter for an answer detail screen. Each action sends one apiServer request, registers it
 * through addDisposable and reports the result to the view through a success callback, usually
 * with the server message shown as a short toast. Loading fetches one page of answer detail, the
 * other requests favourite, like or follow. getmImgListUri turns image records into URIs locally,
 * with no request.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AnswerDetailBean;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.ui.home.contract.AnswerDetailContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailPresenter extends AnswerDetailContract.Presenter {
    @Override
    public void getDate(String answerId, int page, boolean isRef) {
        // The page number is sent as a string, and isRef is passed as BaseObserver's second flag,
        // so the caller chooses it for each load.
        addDisposable(apiServer.answerDetailInfo(answerId, String.valueOf(page)), new BaseObserver<AnswerDetailBean>(getView(),isRef) {
            @Override
            public void onSuccess(BaseResponse<AnswerDetailBean> convertBeanBaseResponse) {
                getView().getDateSuccess(convertBeanBaseResponse.getData());
            }

            @Override
            public void onError(String msg) {
                // Failure still calls getDateSuccess, with null, so the view can end its loading
                // state; the view has to accept a null bean here.
                getView().getDateSuccess(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public List<Uri> getmImgListUri(List<Imgs> mImgList) {
        // Returns an empty list, never null, for null or empty input; otherwise it gives one URI
        // per image in input order, each s_url first passed through StringUtil.isFullDef.
        List<Uri> mUriList = new ArrayList<>();
        if (mImgList != null && mImgList.size() > 0) {
            for (int i = 0; i < mImgList.size(); i++) {
                mUriList.add(Uri.parse(StringUtil.isFullDef(mImgList.get(i).getS_url())));
            }
        }
        return mUriList;
    }

    @Override
    public void collArite(String id) {
        // The first favorites argument is fixed at "11" on this screen, while the article
        // presenter sends "13" or a caller-given type.
        addDisposable(apiServer.favorites("11", id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                getView().collAriteSuccess();
                ToastUtil.showShort(data.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void toLike(String id, int pos) {
        addDisposable(apiServer.releaseLike(id),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // pos is handed back unchanged so the view knows which row to update after
                        // the like succeeds.
                        getView().toLikeSuccess(pos);
                        ToastUtil.showShort(data.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });

    }

    @Override
    public void membreAttention(String member_id, int pos) {
        addDisposable(apiServer.membreAttention(member_id), new BaseObserver<AttentionBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AttentionBean> convertBeanBaseResponse) {
                // member_id and pos are echoed back with the is_attention value read from the
                // response data, so the view learns both which row changed and the new follow
                // state.
                getView().membreAttentionSuccess(member_id,pos,convertBeanBaseResponse.getData().is_attention());
                ToastUtil.showShort(convertBeanBaseResponse.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
