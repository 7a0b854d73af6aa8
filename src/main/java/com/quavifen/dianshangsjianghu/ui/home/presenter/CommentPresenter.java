/*
 * Presenter for a comment thread screen with two thread sources, chosen by isReview. getReply
 * loads one page of a thread and passes the view a ReviewInfoBean2, or null; when isReview is true
 * it builds that bean itself from a ReviewInfoBean3. The other methods upload an image, post a
 * reply, like a comment and delete one. Each sends one apiServer request, then calls a view
 * callback and toasts the server message.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.Info3;
import com.quavifen.dianshangsjianghu.bean.LikeInfoAvatar;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.ReviewInfoBean2;
import com.quavifen.dianshangsjianghu.bean.ReviewInfoBean3;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.home.contract.CommentContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class CommentPresenter extends CommentContract.Presenter {

    @Override
    public void getReply(boolean isReview, String id, final int page, boolean isRef) {
        if (isReview) {
            // In this branch isRef sets the BaseObserver flag, while the other branch always
            // passes true.
            addDisposable(apiServer.getAnswerReply(id, String.valueOf(page)), new BaseObserver<ReviewInfoBean3>(getView(), isRef) {
                @Override
                public void onSuccess(BaseResponse<ReviewInfoBean3> response) {
                    // A response without data is reported as null and the method returns here, so
                    // the placeholder bean and the later null check below only run when data is
                    // present.
                    if (response.getData() == null) {
                        getView().getReplySuccess(null);
                        return;
                    }
                    //无数据内容
                    Info3 mBean = new Info3
                            ("", 0, "",
                                    "", "", "",
                                    "", "", "",
                                    "", "", "",
                                    "", "", "", "", "", new ArrayList<LikeInfoAvatar>(), new ArrayList<Imgs>(), "", 0);
                    // mDataBean collects the reply rows, while list and mArtImgsBeen collect the
                    // head comment's liker avatars and images. They stay empty when the response
                    // omits those parts.
                    List<Info3> mDataBean = new ArrayList<>();
                    List<LikeInfoAvatar> list = new ArrayList<>();
                    List<Imgs> mArtImgsBeen = new ArrayList<>();
                    if (response.getData() != null) {
                        //最外层评论
                        ReviewInfoBean3 data = response.getData();
                        if (data.getLike_info_avatar() != null) {
                            list.addAll(data.getLike_info_avatar());
                        }
                        if (data.getImg_list() != null) {
                            mArtImgsBeen.addAll(data.getImg_list());
                        }
                        // Each field goes through StringUtil.isFullDef, with "" as the second
                        // argument for is_auth and avatar and "0" for is_member. Comment count and
                        // like flag are each passed twice, and both numeric arguments are 0.
                        mBean = new Info3(StringUtil.isFullDef(data.is_auth(), "")
                                , 0, StringUtil.isFullDef(data.getAvatar(), ""), StringUtil.isFullDef(data.getContent()), StringUtil.isFullDef(data.getCreatetime()),
                                StringUtil.isFullDef(data.getId()), StringUtil.isFullDef(data.getMember_id()), StringUtil.isFullDef(data.getLike_num()), StringUtil.isFullDef(data.getNickname()),
                                StringUtil.isFullDef(data.getComment_num()), StringUtil.isFullDef(data.getComment_num()), StringUtil.isFullDef(data.is_like()), StringUtil.isFullDef(data.is_like()), StringUtil.isFullDef(data.getAt_member()),
                                StringUtil.isFullDef(data.getAt_member_id()), StringUtil.isFullDef(data.is_member(), "0"), StringUtil.isFullDef(data.getLike_info()),
                                list, mArtImgsBeen, StringUtil.isFullDef(data.getTitle()), 0);
                    }
                    //评论内容
                    if (response.getData().getReply_info() != null) {
                        mDataBean.addAll(response.getData().getReply_info());
                    }
                    // The reply rows and head comment are packed into the same ReviewInfoBean2
                    // shape the other endpoint returns, so the view handles both branches alike.
                    ReviewInfoBean2 reviewInfoBean2 = new ReviewInfoBean2(mDataBean, mBean);
                    getView().getReplySuccess(reviewInfoBean2);
                }

                @Override
                public void onError(String msg) {
                    // Only this branch reports failure to the view with null; in the getReply
                    // branch below, failure shows just the toast.
                    getView().getReplySuccess(null);
                    ToastUtil.showShort(msg);
                }
            });
        } else {
            addDisposable(apiServer.getReply(id, String.valueOf(page)), new BaseObserver<ReviewInfoBean2>(getView(), true) {
                @Override
                public void onSuccess(BaseResponse<ReviewInfoBean2> convertBeanBaseResponse) {
                    getView().getReplySuccess(convertBeanBaseResponse.getData());
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showShort(msg);
                }
            });
        }

    }

    @Override
    public List<Uri> getmImgListUri(List<Imgs> mArtImgsBeen) {
        // Returns an empty list for null or empty input, otherwise one URI per image, in order,
        // from the s_url passed through isFullDef.
        List<Uri> mUriList = new ArrayList<>();
        if (mArtImgsBeen != null && mArtImgsBeen.size() > 0) {
            for (int i = 0; i < mArtImgsBeen.size(); i++) {
                mUriList.add(Uri.parse(StringUtil.isFullDef(mArtImgsBeen.get(i).getS_url())));
            }
        }
        return mUriList;
    }

    @Override
    public void articleComment(boolean isReview, String id, String contents, String at_member, String at_member_id, String type, List<PostImgBean> mBeenList) {
        // Same join as on the article screen: ids 2 and 7 become "2,7", and no images give "".
        String img_arr = "";
        if (mBeenList != null && mBeenList.size() > 0) {
            for (int i = 0; i < mBeenList.size(); i++) {
                if (mBeenList.size() - 1 == i) {
                    img_arr = img_arr + mBeenList.get(i).getImage_id();
                } else {
                    img_arr = img_arr + mBeenList.get(i).getImage_id() + ",";
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        Observable<BaseResponse> observable;
        // article_id and contents are put for both branches. In the reply branch they stay beside
        // reply_id and content, which hold the same id and text. In the other branch the later
        // puts overwrite them with equal values.
        map.put("article_id", id);
        map.put("contents", contents);
        map.put("at_member", at_member);
        map.put("img_list", img_arr);
        map.put("type", type);
        map.put("at_member_id", at_member_id);
        if (isReview) {
            map.put("reply_id", id);
            map.put("content", contents);
            observable = apiServer.replyComment(map);
        } else {
            map.put("contents", contents);
            map.put("article_id", id);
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
    public void updatePhoto(final File file) {
        final List<MultipartBody.Part> parts = new ArrayList<>();
        // One file becomes one "photo[]" part, and the view gets the file back with the server's
        // image records.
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
    public void articleReview(boolean isMulti, String id, int pos) {
        // isMulti picks releaseLike instead of articleReview for the same id, and pos is echoed
        // back so the view can update that row.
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
    public void deleteReview(boolean isMulti, String id) {
        // isMulti selects deletereply instead of deleteReview; the success callback takes no
        // arguments, so it does not say which item was removed.
        addDisposable(isMulti ? apiServer.deletereply(id) : apiServer.deleteReview(id),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        getView().deleteReviewSuccess();
                        ToastUtil.showShort(data.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
