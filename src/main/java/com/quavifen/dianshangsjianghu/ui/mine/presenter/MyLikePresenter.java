/*
 * Backs the liked-articles screen: it loads pages of liked articles, turns an article's image
 * records into Uri values, and sends the like operation for one article. getLike reports failure
 * as a null list. toLike reports success with the list position it was given.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.ui.mine.contract.MyLikeContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyLikePresenter extends MyLikeContract.Presenter {
    @Override
    public void getLike(int page, boolean show) {
        addDisposable(apiServer.getArticleLike(String.valueOf(page)),
                new BaseObserver<List<IndexBean>>(getView(), show) {
                    @Override
                    public void onSuccess(BaseResponse<List<IndexBean>> putOnResponse) {
                        getView().getLikeSuccess(putOnResponse.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                        // On failure getLikeSuccess receives null, so the view's handler must
                        // accept a null list.
                        getView().getLikeSuccess(null);
                    }
                });
    }

    @Override
    public List<Uri> getmImgListUri(List<Imgs> list) {
        List<Uri> mUri = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                mUri.add(Uri.parse(StringUtil.isFullDef(list.get(j).getS_url())));
            }
        }
        return mUri;
    }

    @Override
    public void toLike(int pos, String id) {
        // Sends operation code "3" to articleOperating with the last three arguments empty; the
        // raw BaseObserver reads no response data, only its message.
        addDisposable(apiServer.articleOperating(id, "3", "", "", ""),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().toLikeSuccess(pos);
                        ToastUtil.showShort(response.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
