/*
 * Handles the network calls for the small-video detail screen. Each public method starts one
 * apiServer request and registers it through addDisposable with a BaseObserver bound to the
 * current view. That observer reports the outcome by calling back into the view and showing a
 * short toast. The methods keep no state of their own and may be called in any order. updatePhoto
 * hands the view PostImgBean items of the same type that articleComment takes and joins by image
 * id.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ArticleDetailBean;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.InfoAvatar;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.home.contract.SmallVideoDetailsContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class SmallVideoDetailsPresenter extends SmallVideoDetailsContract.Presenter {
    @Override
    public void getDate(String id, String memberId, boolean isShowDialog) {
        // Loads the article with the given id for memberId; the two trailing string arguments are
        // fixed, and isShowDialog is passed straight through as the BaseObserver flag.
        addDisposable(apiServer.getArticleInfo(id, memberId, "1", "0"), new BaseObserver<ArticleDetailBean>(getView(), isShowDialog) {
            @Override
            public void onSuccess(BaseResponse<ArticleDetailBean> baseResponse) {
                List<Info> infos = new ArrayList<>();
                List<InfoAvatar> infoavatars = new ArrayList<>();
                // Copies the review info into a fresh list, so the view receives its own list
                // object; this needs the response data and its review info to be present.
                infos.addAll(baseResponse.getData().getReview_info().getInfo());
                getView().getDateSuccess(baseResponse.getData(), infos);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
                // On failure the view is still called, with both arguments null, so it must accept
                // null data and a null list.
                getView().getDateSuccess(null, null);
            }
        });
    }

    @Override
    public void toLike(String id) {
        // The same operation code and empty trailing fields are used by toLike in the other
        // presenters; the view is notified before the server message is toasted.
        addDisposable(apiServer.articleOperating(id, "3", "", "", ""), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().toLikeSuccess();
                ToastUtil.showShort(baseResponse.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }

    @Override
    public void articleReview(String id, int pos) {
        // pos is captured by the callback and handed back unchanged, so the view can update the
        // item at that position once the request succeeds.
        addDisposable(apiServer.articleReview(id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().articleReviewSuccess(pos);
                ToastUtil.showShort(baseResponse.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }

    @Override
    public void articleComment(String id, String community_content, String at_member, String at_member_id, String type, List<PostImgBean> imgs) {
        // Joins the image ids with commas and no trailing comma, so ids 12, 34, 56 give
        // "12,34,56"; a null or empty list leaves the empty string, so img_list is always sent.
        String img_list_str = "";
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                // Only the last index is appended without a separator.
                if (imgs.size() - 1 == i) {
                    img_list_str += imgs.get(i).getImage_id();
                } else {
                    img_list_str += imgs.get(i).getImage_id() + ",";
                }
            }
        }
        // All six keys are always put; a null argument becomes a null value, which HashMap
        // accepts.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("article_id", id);
        maps.put("contents", community_content);
        maps.put("img_list", img_list_str);
        maps.put("type", type);
        maps.put("at_member", at_member);
        maps.put("at_member_id", at_member_id);
        addDisposable(apiServer.articleComment(maps), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().articleCommentSuccess();
                ToastUtil.showShort(baseResponse.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }
    @Override
    public void updatePhoto(final File photo) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Wraps the single file as one multipart part under the field name photo[].
        parts.add(RetrofitUtil.filesToMultipartBodyParts(photo, "photo[]"));

        addDisposable(apiServer.uploadImg(parts), new BaseObserver<List<PostImgBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> baseResponse) {
                // Returns the original file together with the server's PostImgBean list, so the
                // view can pair the upload with its result.
                getView().updatePhoto(photo, baseResponse.getData());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }
}
