/*
 * Loads paged item lists and column lists for one screen and passes each request's outcome to the
 * view from getView(). Every request goes through apiServer, is wrapped in a BaseObserver built
 * from the view, and is registered with addDisposable. The callbacks run later and report back
 * through the view's success methods, most of them after toasting the server or error message. The
 * class keeps no fields, so calls may come in any order, and each result is matched to its row
 * only by the position or type string the caller passed in.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.ui.mine.contract.CreateManageFContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateManageFPresenter extends CreateManageFContract.Presenter {
    /**
     * Fetches one page with getMakeList(type, page, type1) and stamps a typeId on every returned
     * item before handing the list on. A null data list and a network error both end in
     * getDateSuccess(null, type1), so the view has a single empty path. type1 is echoed back with
     * the result.
     */
    @Override
    public void getDate(String type, int page, final String type1, boolean isLoading) {
        addDisposable(apiServer.getMakeList(type, String.valueOf(page), type1), new BaseObserver<List<HomePageInfos>>(getView(), isLoading) {
            @Override
            public void onSuccess(BaseResponse<List<HomePageInfos>> response) {
                if (response.getData() != null) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        // type1 is converted by StringUtil.getInt with 1 as the second argument,
                        // and the result is the same for every item. For example, type1 "3" gives
                        // typeId 3 on all items.
                        int sType = StringUtil.getInt(type1, 1);
                        if (sType == 8) {
                            // Only type 8 reads a value from each item: its column, passed through
                            // isFullDef with "17" and then getInt with 17. One page can therefore
                            // mix typeIds.
                            int sType2 = StringUtil.getInt(StringUtil.isFullDef(response.getData().get(i).getColumn(), "17"),17);
                            response.getData().get(i).setTypeId(sType2);
                        } else {
                            response.getData().get(i).setTypeId(sType);
                        }
                    }
                    getView().getDateSuccess(response.getData(), type1);
                } else {
                    getView().getDateSuccess(null, type1);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getDateSuccess(null, type1);
            }
        });
    }

    /**
     * Type 0 loads items through getMakeList with the fixed type "4" and reports to
     * getDate1Success. Any other type loads ColumnBean pages through getColumnList and reports to
     * getDate2Success. Data is passed on without typeIds, and an error sends null to the same
     * callback after a toast.
     */
    @Override
    public void getVideoData(String user_id, int type, int page, boolean isLoading) {
        if (type == 0) {
            //视频
            addDisposable(apiServer.getMakeList(user_id, String.valueOf(page), "4"), new BaseObserver<List<HomePageInfos>>(getView(), isLoading) {
                @Override
                public void onSuccess(BaseResponse<List<HomePageInfos>> response) {
                    getView().getDate1Success(response.getData());
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showShort(msg);
                    getView().getDate1Success(null);
                }
            });
        } else {
            //专栏
            addDisposable(apiServer.getColumnList(user_id, String.valueOf(page)), new BaseObserver<List<ColumnBean>>(getView(), true) {
                @Override
                public void onSuccess(BaseResponse<List<ColumnBean>> response) {
                    getView().getDate2Success(response.getData());
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showShort(msg);
                    getView().getDate2Success(null);
                }
            });
        }
    }

    /**
     * Likes through articleOperating with "3" and three empty strings. pos is captured so the view
     * updates that row on success; a failure only toasts and the view is not called.
     */
    @Override
    public void toLike(final int pos, String id) {
        addDisposable(apiServer.articleOperating(id, "3", "", "", ""), new BaseObserver(getView(), true) {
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

    /**
     * Contact info comes from getMobile(type, "0") and is passed on unchanged; a failure only
     * toasts.
     */
    @Override
    public void getContact(String type) {
        addDisposable(apiServer.getMobile(type, "0"), new BaseObserver<ContactInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ContactInfoBean> response) {
                getView().getContactSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * On success the message is shown and position is returned to toDelSuccess; on failure the
     * view is not called.
     */
    @Override
    public void toDel(String type, String id, int position) {
        addDisposable(apiServer.toMakeDel(type, id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().toDelSuccess(position);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Unlike toDel, a failure also calls toTopSuccess with -1, so the view has to treat -1 as a
     * failure and not as a row index.
     */
    @Override
    public void toTop(String type, String id, int position) {
        addDisposable(apiServer.toMakeTop(type, id), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().toTopSuccess(position);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().toTopSuccess(-1);
            }
        });
    }

    /**
     * Builds a new list with one Uri per Imgs, in order, parsed from s_url after isFullDef. A null
     * or empty input gives an empty list, never null.
     */
    @Override
    public List<Uri> getmImgListUri(List<Imgs> list) {
        List<Uri>  mImgListUri =new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mImgListUri.add(Uri.parse(StringUtil.isFullDef(list.get(i).getS_url())));
            }
        }
        return mImgListUri;
    }
}
