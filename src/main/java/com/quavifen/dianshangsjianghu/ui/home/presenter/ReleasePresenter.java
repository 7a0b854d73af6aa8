/*
 * Presenter for a publishing screen: it loads tab or column lists, submits articles, questions,
 * small videos and videos, creates columns, and loads existing data for editing. Images and videos
 * are sent as multipart uploads, and the result is handed back to the view together with the
 * original File objects so the view can pair them. Two local helpers do no network work: one maps
 * an uploaded image URL to its id, and the other converts Imgs entries into PostImgBean objects.
 * Each request goes through addDisposable, and errors are shown as a toast.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.http.utils.RetrofitUtil;
import com.quavifen.dianshangsjianghu.ui.home.contract.ReleaseContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class ReleasePresenter extends ReleaseContract.Presenter {

    @Override
    public void getColoumnList(int type) {
        // A type of 2 selects the article tab list, and any other value selects the question
        // classes. The type is passed back with the data so the view knows which list arrived.
        Observable<BaseResponse<List<TabsBean>>> obs = null;
        //帖子栏目
        if (type == 2) {
            obs = apiServer.getAriticleTab();
            //问题标签
        } else {
            obs = apiServer.getProbliemClass();
        }
        addDisposable(obs, new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getDateSuccess(response.getData(), type);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });


    }

    @Override
    public void articleRelease(String content, String type, final String title, String imags, String at_member, String at_member_id, String objID) {


        // aims_id is sent only when objID is non-empty; the other six keys are always put, even
        // when their values are null.
        HashMap<String, String> map = new HashMap<>();
        map.put("contents", content);
        map.put("type", type);
        map.put("title", title);
        map.put("at_member", at_member);
        map.put("at_member_id", at_member_id);
        map.put("img_list", imags);
        if (!StringUtil.isNullOrEmpty(objID)) {
            map.put("aims_id", objID);
        }


        addDisposable(apiServer.articleRelease(map), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The null check means a null response gives neither a toast nor the success
                // callback. The view receives the same type that was submitted.
                if (response != null) {
                    ToastUtil.showShort(StringUtil.isFullDef(response.getMessage()));
                    getView().articleReleaseSuccess(type);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void releaseProblem(String classify, String title, String desc, String imgs, String mobile) {
        addDisposable(apiServer.releaseProblem(classify, title, desc, imgs, mobile), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                // Reuses the articleRelease success callback with the fixed type "9".
                getView().articleReleaseSuccess("9");
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }


    @Override
    public void updatePhoto(final List<File> files) {
        // Each file becomes a separate part named "photo[]". If files is null, an empty part list
        // is still uploaded. The response list goes back to the view together with the same files
        // list.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                parts.add(RetrofitUtil.filesToMultipartBodyParts(files.get(i), "photo[]"));
            }
        }
        addDisposable(apiServer.uploadImg(parts), new BaseObserver<List<PostImgBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<PostImgBean>> response) {
                getView().updatePhoto(files, response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void updateVideo(final File file) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Sends a single part named "file". The image_id is also passed to the view separately,
        // alongside the whole bean.
        parts.add(RetrofitUtil.filesToMultipartBodyParts(file, "file"));
        addDisposable(apiServer.updateVideo(parts), new BaseObserver<PostImgBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<PostImgBean> response) {
                getView().updateVideo(file, response.getData(), response.getData().getImage_id());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void toSmallVideo(String id, String classify_id, String title, String content, String sid) {
        addDisposable(apiServer.toSmallVideo(id, classify_id, title, content, sid), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().toSmallVideoSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void toVideo(String id, String class_id, String cover, String sid, String title, String content, String columnId) {
        addDisposable(apiServer.toVideo(id, class_id, cover, sid, title, content, columnId), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().toVideoSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void createColumn(String name, String type) {
        addDisposable(apiServer.createColumn(name, type), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().createColumnSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getCoulmn(int type, boolean isShowLoading) {
        // The first argument is always an empty string, and the numeric type is sent as its string
        // form. isShowLoading is passed straight to BaseObserver.
        addDisposable(apiServer.getColumnList("", String.valueOf(type)), new BaseObserver<List<ColumnBean>>(getView(), isShowLoading) {
            @Override
            public void onSuccess(BaseResponse<List<ColumnBean>> response) {
                ToastUtil.showShort(response.getMessage());
                getView().getCoulmnSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }


    @Override
    public void getEditInfo(String type, String id) {
        addDisposable(apiServer.getEditInfo(type, id), new BaseObserver<ReleaseBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ReleaseBean> response) {
                ToastUtil.showShort(response.getMessage());
                getView().getEditInfoSucces(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public String getImgPathId(List<PostImgBean> ids, String url) {
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getImage_url().equals(url)) {
                    return ids.get(i).getImage_id();
                }
            }
        }
        return "";
    }

    @Override
    public List<PostImgBean> getImgsList(List<Imgs> imgs) {
        // Produces one PostImgBean per Imgs entry in the same order, with "" given as the fallback
        // for the id and s_url. s_url fills both the second and third constructor arguments.
        List<PostImgBean> result = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            String id = StringUtil.isFullDef(imgs.get(i).getImage_id(), "");
            String s_url = StringUtil.isFullDef(imgs.get(i).getS_url(), "");
            result.add(new PostImgBean(id, s_url, s_url));

        }
        return result;
    }


}
