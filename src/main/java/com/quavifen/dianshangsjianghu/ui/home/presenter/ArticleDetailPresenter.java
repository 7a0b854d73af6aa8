/*
 * Presenter for a detail screen that serves articles and, through flags, answers and replies. The
 * two loaders fetch detail data, build one list of Info rows holding either comments or the people
 * who liked, and pass that list to the view with the raw data. The other methods upload an image,
 * post a comment or reply, favourite, follow, like, and like a comment. Each sends one apiServer
 * request through addDisposable, then calls a view success callback and toasts the server message.
 * articleComment takes PostImgBean records, of the kind updatePhoto returns, and joins their image
 * ids.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ArticleDetailBean;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.Info;
import com.quavifen.dianshangsjianghu.bean.InfoAvatar;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.home.contract.ArticleDetailContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class ArticleDetailPresenter extends ArticleDetailContract.Presenter {
    @Override
    public void getDate(final String article_id, String page, final String type, final boolean isRef, boolean showPro, String is_active) {
        // showPro is BaseObserver's flag here, separate from isRef, which only travels on to the
        // view callback.
        addDisposable(apiServer.getArticleInfo(article_id, page, type, is_active), new BaseObserver<ArticleDetailBean>(getView(), showPro) {
            @Override
            public void onSuccess(BaseResponse<ArticleDetailBean> point) {
                List<Info> mList = new ArrayList<>();
                // avatar1 is one shared empty list, used both inside mInfoAvatar and directly by
                // every like row built below.
                ArrayList avatar1 = new ArrayList<>();
                InfoAvatar mInfoAvatar = new InfoAvatar(avatar1);
                // Type "1" copies the review info's comments, and type "2" turns each like-log
                // entry into an Info row. Any other type, or a missing list, leaves mList empty.
                if (type.equals("1") && point.getData().getReview_info().getInfo() != null) {
                    mList.addAll(point.getData().getReview_info().getInfo());
                } else if (type.equals("2") && point.getData().getLike_log() != null) {
                    for (int i = 0; i < point.getData().getLike_log().size(); i++) {
                        // Only is_auth, avatar, member id and nickname come from the like entry.
                        // Every other text field is empty, and the two trailing numbers are fixed
                        // at 0 and 1.
                        mList.add(new Info(point.getData().getLike_log().get(i).is_auth(), "", point.getData().getLike_log().get(i).getAvatar(), "", "", "",
                                "", point.getData().getLike_log().get(i).getMember_id(),
                                "", point.getData().getLike_log().get(i).getNickname(), "",
                                "", "", "", "",
                                "", "", "",
                                mInfoAvatar, avatar1, "", 0, 1));
                    }
                }
                getView().getDateSuccess(isRef, point.getData(), mList);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                // On failure the view still receives getDateSuccess with null data and a null
                // list, so it must handle nulls in order to stop refreshing.
                getView().getDateSuccess(isRef, null, null);
            }
        });
    }

    @Override
    public List<Uri> getmImgListUri(List<Imgs> mImgList) {
        // Same conversion as on the answer screen: an empty list for null or empty input,
        // otherwise one parsed URI per image in order.
        List<Uri> mUriList = new ArrayList<>();
        if (mImgList != null && mImgList.size() > 0) {
            for (int i = 0; i < mImgList.size(); i++) {
                mUriList.add(Uri.parse(StringUtil.isFullDef(mImgList.get(i).getS_url())));
            }
        }
        return mUriList;
    }

    @Override
    public void updatePhoto(final File file) {
        final List<MultipartBody.Part> parts = new ArrayList<>();
        // The file is sent as a single part named "photo[]"; the result goes back to the view
        // together with the same file.
        MultipartBody.Part part = RetrofitUtil.filesToMultipartBodyParts(file, "photo[]");
        parts.add(part);
        addDisposable(apiServer.uploadImg(parts), new BaseObserver<List<PostImgBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> data) {
                getView().updatePhoto(file, data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void articleComment(String article_id, String contents, String at_member, String at_member_id, String type, List<PostImgBean> mUriList, boolean isReply) {
        // Image ids are joined with commas and no trailing comma, so ids 5, 8 and 9 give "5,8,9".
        // A null or empty list leaves an empty string, which is still sent as img_list.
        String img_arr = "";
        if (mUriList != null && mUriList.size() > 0) {
            for (int i = 0; i < mUriList.size(); i++) {
                if (mUriList.size() - 1 == i) {
                    img_arr = img_arr + mUriList.get(i).getImage_id();
                } else {
                    img_arr = img_arr + mUriList.get(i).getImage_id() + ",";
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        Observable<BaseResponse> observable;
        // The four fields shared by both endpoints go in first, and the branch then adds the
        // fields whose names differ per endpoint.
        map.put("img_list", img_arr);
        map.put("type", type);
        map.put("at_member", at_member);
        map.put("at_member_id", at_member_id);
        // For a reply, article_id holds the id being replied to and is sent as reply_id, with the
        // text under content. Otherwise the id goes as article_id and the text under contents.
        if (isReply) {
            map.put("reply_id", article_id);
            map.put("content", contents);
            observable = apiServer.replyComment(map);
        } else {
            map.put("contents", contents);
            map.put("article_id", article_id);
            observable = apiServer.articleComment(map);
        }

        addDisposable(observable, new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse data) {
                getView().articleCommentSuccess();
                ToastUtil.showShort(data.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }

    @Override
    public void collArite(String type, String id, boolean is_ans) {
        // For an answer, favourites always uses code "13" and ignores type; otherwise the caller's
        // type is sent.
        addDisposable(is_ans ? apiServer.favorites("13", id) : apiServer.favorites(type, id), new BaseObserver(getView(), true) {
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
    public void membreAttention(String member_id) {
        addDisposable(apiServer.membreAttention(member_id), new BaseObserver<AttentionBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AttentionBean> convertBeanBaseResponse) {
                // Only the new follow state is passed on, unlike the answer presenter, which also
                // echoes back the member id and position.
                getView().membreAttentionSuccess(convertBeanBaseResponse.getData().is_attention());
                ToastUtil.showShort(convertBeanBaseResponse.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void toLike(String id, boolean is_ans) {
        // Answers are liked through releaseLike, while articles go through articleOperating with
        // operation "3" and empty extra arguments.
        addDisposable(is_ans ? apiServer.releaseLike(id) : apiServer.articleOperating(id, "3", "", "", ""),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        getView().toLikeSuccess();
                        ToastUtil.showShort(data.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });

    }

    @Override
    public void articleReview(String id, int pos, boolean isMulti) {
        // isMulti picks releaseLike instead of articleReview for the same id; pos is echoed back
        // so the view can update that row.
        addDisposable(isMulti ? apiServer.releaseLike(id) : apiServer.articleReview(id),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        getView().articleReviewSuccess(pos);
                        ToastUtil.showShort(data.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void answerDetailsActivity(String id, final String page, final String type, final boolean isRef) {
        // Unlike getDate, this always passes true to BaseObserver, and its like rows get an empty
        // is_auth instead of the entry's value; the rest of the list building matches getDate.
        addDisposable(apiServer.getReplyInfo(id, page, type), new BaseObserver<ArticleDetailBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ArticleDetailBean> point) {
                List<Info> mList = new ArrayList<>();
                ArrayList avatar1 = new ArrayList<>();
                InfoAvatar mInfoAvatar = new InfoAvatar(avatar1);
                if (type.equals("1") && point.getData().getReview_info().getInfo() != null) {
                    mList.addAll(point.getData().getReview_info().getInfo());
                } else if (type.equals("2") && point.getData().getLike_log() != null) {
                    for (int i = 0; i < point.getData().getLike_log().size(); i++) {
                        mList.add(new Info("", "", point.getData().getLike_log().get(i).getAvatar(), "", "", "",
                                "", point.getData().getLike_log().get(i).getMember_id(),
                                "", point.getData().getLike_log().get(i).getNickname(), "",
                                "", "", "", "",
                                "", "", "",
                                mInfoAvatar, avatar1, "", 0, 1));
                    }
                }
                getView().getDateSuccess(isRef, point.getData(), mList);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getDateSuccess(isRef, null, null);
            }
        });
    }
}
