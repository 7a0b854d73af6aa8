/*
 * Drives a home feed tab: it loads pages of IndexBean items by category and handles the actions on
 * them. These are closing an advert, following, liking, shielding or reporting, blacklisting and
 * fetching close-reason titles. Each request is registered with addDisposable and handled by a
 * BaseObserver created with the text "正在刷新". Results go to the HomeTabContract view, usually with
 * the row position the caller supplied, and failures are toasted. Every call except getHomeInfo
 * passes true as the BaseObserver flag.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import android.net.Uri;
import android.view.View;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.IndexAttentionBean;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.TabTitle;
import com.quavifen.dianshangsjianghu.ui.home.contract.HomeTabContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTabPresenter extends HomeTabContract.Presenter {

    @Override
    public void getHomeInfo(int cate_id, int page, boolean showLoading) {
        // Category and page are sent as ints, and showLoading goes to BaseObserver unchanged.
        addDisposable(apiServer.getIndex(cate_id, page), new BaseObserver<List<IndexBean>>(getView(), showLoading, "正在刷新") {
            @Override
            public void onSuccess(BaseResponse<List<IndexBean>> response) {
                // Only category 8 with non-null data triggers caching. Each item's video_list,
                // normalized by StringUtil.isFullDef, is passed to cacheVideo before the list is
                // delivered, so all caching calls come before getHomeInfoSuccess.
                if (cate_id == 8 && response.getData() != null) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        String video = StringUtil.isFullDef(response.getData().get(i).getVideo_list());
                        //缓存每条视频
                        getView().cacheVideo(video);
                    }
                }
                getView().getHomeInfoSuccess(response.getData());
            }

            @Override
            public void onError(String message) {
                // A failure delivers null through the success callback after the toast, so results
                // and failures reach the view through one method.
                ToastUtil.showShort(message);
                getView().getHomeInfoSuccess(null);
            }
        });
    }

    @Override
    public List<Uri> getmImgListUri(List<Imgs> imgs) {
        // Each s_url goes through isFullDef into a Uri, keeping input order. Null or empty input
        // gives an empty list, and no request is made.
        List<Uri> mImgListUri = new ArrayList<>();
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                Uri mUri = Uri.parse(StringUtil.isFullDef(imgs.get(i).getS_url()));
                mImgListUri.add(mUri);
            }
        }
        return mImgListUri;
    }

    @Override
    public void closeAdvert(boolean isSmallVideo, int pos, String type, String aims_id, String user_id) {
        // The advert is sent as aims_id under advert_id and the user as user_id under key. On
        // success the view gets pos and isSmallVideo to locate the closed item.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("advert_id", aims_id);
        map.put("key", user_id);
        addDisposable(apiServer.closeAdvert(map), new BaseObserver(getView(), true, "正在刷新") {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().closeAdvertSuccess(pos, isSmallVideo);
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void membreAttention(String id, int pos, boolean isVideo) {
        addDisposable(apiServer.membreAttention(id), new BaseObserver<AttentionBean>(getView(), true, "正在刷新") {
            @Override
            public void onSuccess(BaseResponse<AttentionBean> response) {
                // The view receives the member id, the is_attention value from the response and
                // isVideo, so the follow state it shows comes from the server.
                getView().membreAttentionSuccess(id, response.getData().is_attention(), isVideo);
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void toLike(int pos, String id, boolean isVideo) {
        // Like request with a fixed "3" and three empty strings; on success the view is told pos
        // and isVideo.
        addDisposable(apiServer.articleOperating(id, "3", "", "", ""), new BaseObserver(getView(), true, "正在刷新") {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().toLikeSuccess(pos, isVideo);
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void indexAttention() {
        // Loads the follow summary with no arguments. On success the IndexAttentionBean goes to
        // indexAttentionSuccess; on failure only a toast is shown.
        addDisposable(apiServer.indexAttention(), new BaseObserver<IndexAttentionBean>(getView(), true, "正在刷新") {
            @Override
            public void onSuccess(BaseResponse<IndexAttentionBean> response) {
                getView().indexAttentionSuccess(response.getData());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void shield(int pos, String id, String objectType, String type, String oppositeId, String report_type1, String report_type2) {
        // A type of "2" selects memberReport, with report_type2 before report_type1; other types
        // call shield with report_type1. type must be non-null, and it is echoed to shieldSuccess
        // with pos.
        addDisposable(type.equals("2") ? apiServer.memberReport(oppositeId, report_type2, report_type1) :
                        apiServer.shield(id, type, oppositeId, report_type1),
                new BaseObserver(getView(), true, "正在刷新") {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().shieldSuccess(pos, type);
                        ToastUtil.showShort(response.getMessage());
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showShort(message);
                    }
                });
    }

    @Override
    public void pullBlack(String memberId) {
        // Blacklists memberId using the fixed first argument "3"; the view is told only that it
        // succeeded.
        addDisposable(apiServer.pullBlack("3", memberId), new BaseObserver(getView(), true, "正在刷新") {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().pullBlackSuccess();
                ToastUtil.showShort(response.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void getArticleCloseTitle(int pos, String id, String type, View view, String type3) {
        // type3 is the second server argument. pos, id, type and view are only echoed back to
        // getArticleCloseTitle together with the titles.
        addDisposable(apiServer.getArticleCloseTitle(id, type3), new BaseObserver<List<TabTitle>>(getView(), true, "正在刷新") {
            @Override
            public void onSuccess(BaseResponse<List<TabTitle>> response) {
                getView().getArticleCloseTitle(pos, response.getData(), id, type, view);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }
}
