/*
 * Handles the video detail screen with the same request-then-callback pattern: each method starts
 * one apiServer call through addDisposable, and its BaseObserver notifies the view and toasts the
 * server message or error. getDate is the only method that reshapes data. It turns either the
 * review list or the like log into one List<Info>, so the view receives a single list type either
 * way. Its video load and collArite share the leading code "8". The like, comment, review, follow
 * and photo-upload calls match those in the two small-video presenters call for call.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.InfoAvatar;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.VideoBean;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.home.contract.VideoContract;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class VideoPresenter extends VideoContract.Presenter {

    @Override
    public void getDate(String id, int p, String type, boolean is_load, String member_id) {
        // p is sent as a string, so page 2 goes out as "2"; is_load is passed on as the
        // BaseObserver flag, and type selects both the list the server returns and how onSuccess
        // builds infos.
        addDisposable(apiServer.getVideoInfo("8", id, p + "", type, member_id), new BaseObserver<VideoBean>(getView(), is_load) {
            @Override
            public void onSuccess(BaseResponse<VideoBean> baseResponse) {
                // infos stays null unless a branch below fills it, so for a type other than "1" or
                // "2", or a missing source list, the view receives null.
                List<Info> infos = null;
                // One empty image list and one InfoAvatar wrapping it are created per response and
                // shared by every Info built from the like log.
                List<Imgs> infoavatars = new ArrayList<>();
                InfoAvatar ia= new InfoAvatar(infoavatars);

                // Type "1": copy the review entries into a new list.
                if (type.equals("1") && baseResponse.getData().getReview().getInfo() != null) {
                    infos = new ArrayList<>();
                    infos.addAll(baseResponse.getData().getReview().getInfo());
                } else if (type.equals("2") &&  baseResponse.getData().getLike_log()!= null){
                    infos = new ArrayList<>();
                    for (int i =0;baseResponse.getData().getLike_log().size()>i;i++){
                        // Only the avatar, member id and nickname come from the entry; the other
                        // text fields are empty strings, and the two trailing numbers are fixed.
                        infos.add(new Info("","",baseResponse.getData().getLike_log().get(i).getAvatar(),"",
                                "","","",baseResponse.getData().getLike_log().get(i).getMember_id(),"",
                                baseResponse.getData().getLike_log().get(i).getNickname(),"","","","","","",
                                "","",ia,infoavatars,"",0,1));
                    }
                }
                getView().getDateSuccess(baseResponse.getData(), infos);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
                // Failure reports nulls to the view, the same shape as an unhandled type.
                getView().getDateSuccess(null, null);

            }
        });
    }
    @Override
    public void updatePhoto(final File photo) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Wraps the single file as one multipart part named photo[].
        parts.add(RetrofitUtil.filesToMultipartBodyParts(photo, "photo[]"));

        addDisposable(apiServer.uploadImg(parts), new BaseObserver<List<PostImgBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> baseResponse) {
                // Hands back the original file with the server's PostImgBean list.
                getView().updatePhoto(photo, baseResponse.getData());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }

    @Override
    public void articleComment(String id, String community_content, String at_member, String at_member_id, String type, List<PostImgBean> imgs) {
        // Comma-joins the image ids without a trailing comma, so ids 7 and 9 give "7,9"; null or
        // empty input leaves "", so img_list is still sent.
        String img_list_str = "";
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                if (imgs.size() - 1 == i) {
                    img_list_str += imgs.get(i).getImage_id();
                } else {
                    img_list_str += imgs.get(i).getImage_id() + ",";
                }
            }
        }
        // All six keys are always put; a null argument becomes a null map value.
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
    public void membreAttention(String member_id) {
        addDisposable(apiServer.membreAttention(member_id), new BaseObserver<AttentionBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AttentionBean> baseResponse) {
                // The follow state shown comes from the response's AttentionBean.
                getView().membreAttentionSuccess(baseResponse.getData().is_attention());
                ToastUtil.showShort(baseResponse.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShort(errorMessage);
            }
        });
    }
    @Override
    public void toLike(String id) {
        // This is the same like request that the other presenters' toLike sends.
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
    public void collArite(String id) {
        // Uses the same leading code "8" as the getDate video request.
        addDisposable(apiServer.favorites("8", id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().collAriteSuccess();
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
        // pos is captured and returned to the view unchanged on success.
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
}
