/*
 * Serves a search list screen and the actions on its rows: following a member, liking, shielding
 * or reporting, blacklisting, fetching contact info and fetching close-reason titles. getData
 * dispatches on the id string to one of five search endpoints, each with its own view callback.
 * The action methods hand the row position and other caller values straight back to the view so it
 * can update the affected item. Every request is tracked with addDisposable, and failures are
 * shown as a short toast.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import android.net.Uri;
import android.view.View;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.bean.TabTitle;
import com.quavifen.dianshangsjianghu.ui.home.contract.HomeTab2Contract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeTab2Presenter extends HomeTab2Contract.Presenter {

    @Override
    public void getData(String word, int page, String id, boolean isShowLoading) {
        if (id.equals("13")) {
            addDisposable(apiServer.searchListCourse(word, String.valueOf(page), id), new BaseObserver<List<CourseList>>(getView(), isShowLoading) {
                @Override
                public void onSuccess(BaseResponse<List<CourseList>> response) {
                    getView().getDataCourseSuccess(response.getData());
                }

                @Override
                public void onError(String message) {
                    // On failure the matching success callback gets null before the toast, so the
                    // view handles errors through the same method as results. All five branches do
                    // this.
                    getView().getDataCourseSuccess(null);
                    ToastUtil.showShort(message);
                }
            });
        } else if (id.equals("14")) {
            addDisposable(apiServer.searchListService(word, String.valueOf(page), id), new BaseObserver<List<ServiceListBean>>(getView(), isShowLoading) {
                @Override
                public void onSuccess(BaseResponse<List<ServiceListBean>> response) {
                    getView().getDataServiceSuccess(response.getData());
                }

                @Override
                public void onError(String message) {
                    getView().getDataServiceSuccess(null);
                    ToastUtil.showShort(message);
                }
            });
        } else if (id.equals("15")) {
            addDisposable(apiServer.searchListJob(word, String.valueOf(page), id), new BaseObserver<List<JobInfo>>(getView(), isShowLoading) {
                @Override
                public void onSuccess(BaseResponse<List<JobInfo>> response) {
                    getView().getDataJobSuccess(response.getData());
                }

                @Override
                public void onError(String message) {
                    getView().getDataJobSuccess(null);
                    ToastUtil.showShort(message);
                }
            });
        } else if (id.equals("16")) {
            addDisposable(apiServer.searchListUser(word, String.valueOf(page), id), new BaseObserver<List<MembeInfo2>>(getView(), isShowLoading) {
                @Override
                public void onSuccess(BaseResponse<List<MembeInfo2>> response) {
                    getView().getDataUserSuccess(response.getData());
                }

                @Override
                public void onError(String message) {
                    getView().getDataUserSuccess(null);
                    ToastUtil.showShort(message);
                }
            });
        } else {
            addDisposable(apiServer.searchList(word, String.valueOf(page), id), new BaseObserver<List<IndexBean>>(getView(), isShowLoading) {
                @Override
                public void onSuccess(BaseResponse<List<IndexBean>> response) {
                    getView().getDataSuccess(response.getData(), id);
                }

                @Override
                public void onError(String message) {
                    getView().getDataSuccess(null, id);
                    ToastUtil.showShort(message);
                }
            });
        }

    }

    @Override
    public List<Uri> getmImgListUri(List<Imgs> imgs) {
        // Turns each image's s_url, passed through StringUtil.isFullDef, into a Uri, keeping input
        // order. A null or empty list yields an empty result, never null, and no network call is
        // made.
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
    public void getContact(String membor_id) {
        // Fetches contact info for membor_id with a fixed second argument "0". On failure only a
        // toast is shown and the view gets no callback.
        addDisposable(apiServer.getMobile(membor_id, "0"), new BaseObserver<ContactInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ContactInfoBean> response) {
                getView().getContactSuccess(response.getData());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void membreAttention(String attention_member_id, int pos, int id) {
        // Sends the follow request for attention_member_id. The view receives that id, pos and the
        // caller's id back, together with is_attention from the response, so the row reflects the
        // server's state.
        addDisposable(apiServer.membreAttention(attention_member_id), new BaseObserver<AttentionBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AttentionBean> response) {
                getView().membreAttentionSuccess(attention_member_id, pos, response.getData().is_attention(), id);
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
        // Sends the like with a fixed "3" as the second argument and empty strings for the rest.
        // The view is told only pos and isVideo, so it updates that row without reloading.
        addDisposable(apiServer.articleOperating(id, "3", "", "", ""), new BaseObserver(getView(), true) {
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
    public void shield(int pos, String id, String objectType, String type, String oppositeId, String report_type1, String report_type2) {
        // A type of "2" routes to memberReport, with report_type2 placed before report_type1. Any
        // other type goes to shield with report_type1 only. type must not be null, and it is
        // echoed to shieldSuccess so the view knows which action finished.
        addDisposable(type.equals("2") ? apiServer.memberReport(oppositeId, report_type2, report_type1) :
                        apiServer.shield(id, type, oppositeId, report_type1),
                new BaseObserver(getView(), true) {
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
        // Blacklists memberId with a fixed first argument "3". Success reaches the view without
        // any id, so the view must remember which member it asked about.
        addDisposable(apiServer.pullBlack("3", memberId), new BaseObserver(getView(), true) {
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
    public void getArticleCloseTitle(int pos, String id, String type, View view, String isCupTitle) {
        // Loads the TabTitle list for id and isCupTitle. pos, id, type and the View are not sent
        // to the server; they are handed back with the titles so the view can act on the row that
        // started the request.
        addDisposable(apiServer.getArticleCloseTitle(id, isCupTitle), new BaseObserver<List<TabTitle>>(getView(), true) {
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
