/*
 * Presenter for the main screen that sends API requests through addDisposable and hands results to
 * the view, to RxBus or to SpUtils. Besides user info, update checks and system config, it maps a
 * county code to its city and province by scanning a three-level region tree parsed from the
 * bundled address.json. That tree is loaded once and cached in mAddress; getProCityCode runs first
 * and passes the city id to getProId, which reports all three codes to the view.
 */
package com.quavifen.dianshangsjianghu.ui;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AddressJsonBean;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.UpdateAppBean;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.constants.BaseUrl;
import com.quavifen.dianshangsjianghu.constants.RefreshEvent;
import com.quavifen.dianshangsjianghu.constants.UserComm;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.json.GsonUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void getUserInfo() {
        // Both outcomes post RefreshEvent(4, null), so listeners are notified whether the request
        // succeeds or fails.
        addDisposable(apiServer.getMyInfo(), new BaseObserver<UserInfo>(
                getView(),false) {
            @Override
            public void onSuccess(BaseResponse<UserInfo> baseResponse) {
                RxBus.getDefault().post(new RefreshEvent(4, null));
                UserComm.SetUserInfo(baseResponse.getData(),true);
            }
            @Override
            public void onError(String msg) {
                RxBus.getDefault().post(new RefreshEvent(4, null));
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void updateApp() {
        addDisposable(apiServer.getUpdateInfo("android"), new BaseObserver<UpdateAppBean>(getView(),false) {
            @Override
            public void onSuccess(BaseResponse<UpdateAppBean> baseResponse) {
                // A null data body is ignored and no update is shown.
                if(baseResponse.getData()!=null){
                    UpdateAppBean bean=baseResponse.getData();
                    // An update is offered only when is_notified, passed through isFullDef with
                    // default "0", is something other than "0".
                    boolean noUpdate= StringUtil.isFullDef(bean.is_notified(),"0").equals("0");
                    if(!noUpdate){
                        String updateMsg =
                                StringUtil.isFullDef(bean.getUpdate_content());
                        //更新包的地址
                        String updateURL = BaseUrl.baseUrl + StringUtil.isFullDef(bean.getDown_url());
                        String versionName = StringUtil.isFullDef(bean.getVersion());
                        // The last argument to updateAppSuccess is !forceUpdate, so it is true
                        // when is_mandatory is anything but "0"; e.g. is_mandatory "1" gives
                        // forceUpdate false and passes true.
                        boolean forceUpdate = StringUtil.isFullDef(bean.is_mandatory(),"0").equals("0");
                        getView().updateAppSuccess(updateURL,"V"+versionName,updateMsg,!forceUpdate);
                    }
                }
            }

            // Update-check failures are ignored silently.
            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void getSysConfig() {
        addDisposable(apiServer.sysConfig(), new BaseObserver<SysConfigBean>(getView(),false) {
            @Override
            public void onSuccess(BaseResponse<SysConfigBean> baseResponse) {
                // The PC note and its URL are saved to preferences under "release_tip" and
                // "release_tip_url" for later reads; getData() is used here without a null check.
                String note=StringUtil.isFullDef(baseResponse.getData().getPc_note());
                String pc_url=StringUtil.isFullDef(baseResponse.getData().getPc_url());
                SpUtils.setParam("release_tip",note);
                SpUtils.setParam("release_tip_url",pc_url);
            }

            @Override
            public void onError(String msg) {
                // On failure the same refresh event as getUserInfo is posted and the message is
                // shown as a toast.
                RxBus.getDefault().post(new RefreshEvent(4, null));
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Searches every third-level entry for an id equal to code and takes the id of its
     * second-level parent as cityCode; e.g. a match under a second-level entry with id 1101 gives
     * "1101". With no match or no data, cityCode stays "" and is still passed on.
     */
    @Override
    public void getProCityCode(String code,String type) {
        getAddress();
        List<AddressJsonBean.ListData> noRemarkList = new ArrayList<>();
        String cityCode="";
        if(mAddress!=null&&mAddress.size()!=0){
            for(int i=0;i<mAddress.size();i++){
                //到最外层
                if(String.valueOf(mAddress.get(i).getId()).substring(0,1).equals
                        (String.valueOf(mAddress.get(i).getId()).substring(0,1))){
                    for(int t=0;t<mAddress.get(i).getRegiontwo().size();t++){
                        //到第二层
                        if(String.valueOf(mAddress.get(i).getId()).substring(1,2).equals
                                (String.valueOf(mAddress.get(i).getId()).substring(1,2))){
                            for(int t2=0;t2<mAddress.get(i).getRegiontwo().get(t).getRegionthree().size();t2++){
                                //比较县Code
                                if(String.valueOf(mAddress.get(i).getRegiontwo().get(t).getRegionthree().get(t2).getId()).equals(code)){
                                    cityCode=String.valueOf(mAddress.get(i).getRegiontwo().get(t).getId());
                                    // This break ends only the innermost loop; the outer loops
                                    // keep scanning the rest of the tree.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        getProId(code,cityCode,type);
    }

    /**
     * Finds the top-level entry whose second-level list has an id equal to cityId and reports it
     * with the city and county codes. An empty cityId matches nothing, so proId stays "".
     */
    public void getProId(String code,String cityId,String type){
        // Returns the cached list here, since getProCityCode has already loaded it.
        getAddress();
        List<AddressJsonBean.ListData> noRemarkList = new ArrayList<>();
        String proId="";
        if(mAddress!=null&&mAddress.size()!=0){

            for(int i=0;i<mAddress.size();i++){
                //到最外层
                if(String.valueOf(mAddress.get(i).getId()).substring(0,1).equals
                        (String.valueOf(mAddress.get(i).getId()).substring(0,1))){
                    for(int t=0;t<mAddress.get(i).getRegiontwo().size();t++){
                        //比较市Code
                        if(String.valueOf(mAddress.get(i).getRegiontwo().get(t).getId()).equals(cityId)){
                            proId=String.valueOf(mAddress.get(i).getId());
                            break;
                        }
                    }
                }
            }
        }
        // Runs on every path, so the view always gets a callback, possibly with empty strings.
        getView().getProCityCodeSuccess(proId,cityId,code,type);
    }

    /**
     * Top-level regions from address.json; null until the first getAddress call, then reused.
     */
    private List<AddressJsonBean.ListData>  mAddress;
    /**
     * Reads address.json from the app assets on the first call only, parses it with Gson, and
     * keeps the resulting list in mAddress.
     */
    private List<AddressJsonBean.ListData> getAddress(){
        if(mAddress==null){
            mAddress=new ArrayList<>();
            String addressJson= GsonUtil.getInstance().getGsonFromAssets(App.getAppContext(), "address.json");
            AddressJsonBean temp=new Gson().fromJson(addressJson, AddressJsonBean.class);
            mAddress=temp.getData().getList();
        }
        return mAddress;
    }

}
