/*
 * Serves paged lists for a profile page identified by member_id. Items are fetched through
 * getHomePageInfo and stamped with typeIds, and column lists come through getVideoColumnList.
 * Likes go through articleOperating or releaseLike. Each call builds a BaseObserver from
 * getView(), registers it with addDisposable and reports back to the view, which matches results
 * by the type string or position it passed. No fields are kept between calls.
 */
package com.quavifen.dianshangsjianghu.ui.mine.presenter;

import android.net.Uri;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.quavifen.dianshangsjianghu.ui.mine.contract.HomePageFContract;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageFPresenter extends HomePageFContract.Presenter {
    /**
     * getHomePageInfo takes page, type and member_id in that order. Null data and errors both
     * reach getDateSuccess(null, type), and type is echoed back with every result.
     */
    @Override
    public void getDate(int page, final String type, String member_id, boolean isLoading) {
        addDisposable(apiServer.getHomePageInfo(String.valueOf(page), type, member_id), new BaseObserver<List<HomePageInfos>>(getView(), isLoading) {
            @Override
            public void onSuccess(BaseResponse<List<HomePageInfos>> response) {
                if (response.getData() != null) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        // With type "3", every item gets typeId 3. Only type 8 reads each item's
                        // column, passed through isFullDef with "17" and getInt with 17, so one
                        // page can mix typeIds.
                        int sType = StringUtil.getInt(type, 1);
                        if (sType == 8) {
                            int sType2 = StringUtil.getInt(StringUtil.isFullDef(response.getData().get(i).getColumn(), "17"),17);
                            response.getData().get(i).setTypeId(sType2);
                        } else {
                            response.getData().get(i).setTypeId(sType);
                        }
                    }
                    getView().getDateSuccess(response.getData(), type);
                } else {
                    getView().getDateSuccess(null, type);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                getView().getDateSuccess(null, type);
            }
        });
    }

    /**
     * Results reach getDate1Success or getDate2Success as received, without typeIds. An error
     * passes null to the same callback after a toast.
     */
    @Override
    public void getData(int type, String member_id, int page, boolean isLoading) {
        // Type 0 reuses getHomePageInfo with the fixed type "4". Any other value loads the column
        // list.
        if (type == 0) {
            //视频
            addDisposable(apiServer.getHomePageInfo(String.valueOf(page), "4", member_id), new BaseObserver<List<HomePageInfos>>(getView(), isLoading) {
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
            addDisposable(apiServer.getVideoColumnList(String.valueOf(page), member_id), new BaseObserver<List<ColumnBean>>(getView(), isLoading) {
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
     * Likes through articleOperating with "3" and empty strings. pos goes back to toLikeSuccess
     * only on success; a failure only toasts.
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
     * Uses releaseLike but reports to the same toLikeSuccess as toLike, so the callback alone does
     * not show which call succeeded.
     */
    @Override
    public void toProLike(final int pos, String id) {
        addDisposable(apiServer.releaseLike(id), new BaseObserver(getView(), true) {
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
     * Contact info comes from getMobile(type, "0") and is passed on unchanged; errors only toast.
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
     * Returns a new list with one Uri per Imgs, in order, parsed from s_url after isFullDef. Null
     * or empty input gives an empty list.
     */
    @Override
    public List<Uri> getmImgListUri(List<Imgs> list) {
        List<Uri> mImgListUri = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mImgListUri.add(Uri.parse(StringUtil.isFullDef(list.get(i).getS_url())));
            }
        }
        return mImgListUri;
    }
}
