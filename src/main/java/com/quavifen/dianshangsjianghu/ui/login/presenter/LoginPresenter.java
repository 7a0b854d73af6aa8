/*
 * Implements the login presenter. Each action builds its request arguments, encrypts any password
 * with RSAUtil.encryptByPublicKey, sends the request through apiServer under addDisposable and
 * reports the outcome to the view. Successful password, register, SMS and set-password logins
 * store the returned token under the "token" key in SpUtils before calling loginSuccess. When the
 * server status is "0", thirdlogin and msgLogin call thirdloginFail instead of storing a token,
 * and msgLogin passes along the TokenBean that setPass reads its rsa values from. Weibo profile
 * data comes from a direct OkHttp request, which ends by calling thirdlogin.
 */
package com.quavifen.dianshangsjianghu.ui.login.presenter;

import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.TokenBean;
import com.quavifen.dianshangsjianghu.bean.UrlBean;
import com.quavifen.dianshangsjianghu.bean.WeChatBean;
import com.quavifen.dianshangsjianghu.bean.WeiBoBean;
import com.quavifen.dianshangsjianghu.ui.login.contract.LoginContract;
import com.quavifen.dianshangsjianghu.util.LogUtils;
import com.quavifen.dianshangsjianghu.util.RSAUtil;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void getCode(String phone, String type) {
        addDisposable(apiServer.sendSms(phone, type),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse phoneDtoBaseResponse) {
                        ToastUtil.showShort(phoneDtoBaseResponse.getMessage());
                        // The view hears about both outcomes, getCodeSuccess here and getCodeFail
                        // on error, not only about success.
                        getView().getCodeSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                        getView().getCodeFail();
                    }
                });
    }

    @Override
    public void findPassword(String phone, String code, String password) {
       // Only the password is encrypted. The phone and code go as plain strings, and apiServer
       // receives them in the order phone, encrypted password, code.
       String pass= RSAUtil.encryptByPublicKey(password);
        addDisposable(apiServer.findPassword(phone, pass,code),
                new BaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse phoneDtoBaseResponse) {
                        ToastUtil.showShort(phoneDtoBaseResponse.getMessage());
                        getView().findPasswordSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure only shows the message. Unlike getCode, the view gets no
                        // callback.
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void msgLogin(String source, String openId, String code, String type, String phone) {
        // Maps source to the platform code: "2" becomes "1", "3" becomes "2", "4" becomes "3", and
        // anything else becomes "0". For example, source "4" sends platform "3". source must not
        // be null, since equals is called on it.
        String plantform="0";
        if(source.equals("2")){
            plantform="1";
        }
        else if(source.equals("3")){
            plantform="2";
        }
        else if(source.equals("4")){
            plantform="3";
        }
        // The first argument is always the literal "1". The rest follow in the order platform,
        // openId, type, code, phone, which differs from this method's parameter order.
        addDisposable(apiServer.msgLogin("1",plantform,openId,type,code,phone),
                new BaseObserver<TokenBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<TokenBean> tokenBeanBaseResponse) {
                        ToastUtil.showShort(tokenBeanBaseResponse.getMessage());
                       // status is given "0" as its default, so whatever isFullDef treats as
                       // missing counts as "0" and takes the failure branch below.
                       String status = StringUtil.isFullDef(tokenBeanBaseResponse.getData().getStatus(), "0");
                       String token=StringUtil.isFullDef(tokenBeanBaseResponse.getData().getToken(),"0");
                       if (status.equals("0")){
                           // Type "2" together with the whole TokenBean lets the view continue to
                           // setPass, which needs the bean's rsa_params and rsa_third.
                           getView().thirdloginFail("2",source,tokenBeanBaseResponse.getData());
                       }
                       else {
                           SpUtils.setParam("token",tokenBeanBaseResponse.getData().getToken());
                           getView().loginSuccess();
                       }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void thirdlogin(String openId, String source,String unionId) {
        // Uses the same source-to-platform mapping as msgLogin. getWeiBoInfo calls this with
        // source "3", so Weibo logins send platform "2".
        String plantform="0";
        if(source.equals("2")){
            plantform="1";
        }
        else if(source.equals("3")){
            plantform="2";
        }
        else if(source.equals("4")){
            plantform="3";
        }
        addDisposable(apiServer.thirdLogin(plantform,openId,unionId),
                new BaseObserver<TokenBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<TokenBean> tokenBeanBaseResponse) {
                        ToastUtil.showShort(tokenBeanBaseResponse.getMessage());
                       String status = StringUtil.isFullDef(tokenBeanBaseResponse.getData().getStatus(), "0");
                       if (status.equals("0")){
                           getView().thirdloginFail("1",source,null);
                       }
                       else {
                           SpUtils.setParam("token",tokenBeanBaseResponse.getData().getToken());
                           getView().loginSuccess();
                       }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                        // Unlike the other failures in this class, a failed request also calls
                        // thirdloginFail, with the same arguments as a status of "0", so the view
                        // handles both cases alike.
                        getView().thirdloginFail("1",source,null);
                    }
                });
    }

    @Override
    public void getWeb(String type) {
        addDisposable(apiServer.protocol(type),
                new BaseObserver<UrlBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<UrlBean> urlBeanBaseResponse) {
                        ToastUtil.showShort(urlBeanBaseResponse.getMessage());
                       // isFullDef is called without a default here. The resulting url is passed
                       // on together with the requested type.
                       String url = StringUtil.isFullDef(urlBeanBaseResponse.getData().getUrl());
                       getView().getWebSuccess(type,url);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void setPass(String pass, TokenBean tokenBean) {
        // tokenBean must not be null, since its getters are called before the request is built.
        // msgLogin passes such a bean to thirdloginFail, and its rsa_params and rsa_third are sent
        // unchanged beside the encrypted password.
        String password=RSAUtil.encryptByPublicKey(pass);

        addDisposable(apiServer.setpassword(password,tokenBean.getRsa_params(),tokenBean.getRsa_third()),
                new BaseObserver<TokenBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<TokenBean> tokenBeanBaseResponse) {
                        ToastUtil.showShort(tokenBeanBaseResponse.getMessage());
                       SpUtils.setParam("token",tokenBeanBaseResponse.getData().getToken());
                       getView().loginSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }

    @Override
    public void getWeiBoInfo(Oauth2AccessToken oauth2AccessToken) {
         StringBuffer stringBuffer=new StringBuffer();
        // The request goes straight to the Weibo users/show endpoint with the access token as a
        // query parameter, bypassing apiServer and addDisposable.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://api.weibo.com/2/users/show.json?access_token="+oauth2AccessToken.getAccessToken())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once. The outcome arrives later in exactly one of the two callbacks.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                //关于连接超时和连接中断都是抛出IOException的异常。表示网络请求失败
                getView().weiboError();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 只记录状态码，避免把带 access_token 的地址写进日志
                LogUtils.logd("ces",String.valueOf(response.code()));
                // A non-2xx status, a null body string and a null parse result all end in
                // weiboError, and only a parsed profile goes on. Gson returns null for an empty
                // body, which the check below catches.
                if (response.isSuccessful()) {
                    // string() reads the whole body at once and can be called only once per
                    // response.
                    String json=response.body().string();
                    if (json!=null){
                        Gson gson=new Gson();
                         WeiBoBean weiBoBean= gson.fromJson(json, WeiBoBean.class);
                        if (weiBoBean==null){
                            getView().weiboError();
                            return;
                        }
                         // Gender maps "m" and "n" to "1" and "f" to "2". Any other value stays as
                         // given.
                         String name=StringUtil.isFullDef(weiBoBean.getScreen_name());
                         String sex=StringUtil.isFullDef(weiBoBean.getGender(),"n");
                         if (sex.equals("m")){
                            sex="1";
                         }
                         else if (weiBoBean.getGender().equals("f")){
                             sex="2";
                         }
                         else  if (weiBoBean.getGender().equals("n")){
                             sex="1";
                         }
                         String img=StringUtil.isFullDef(weiBoBean.getProfile_image_url(),"");
                         String openId=StringUtil.isFullDef(weiBoBean.getIdstr(),"");
                        // The Weibo idstr fills both openId slots of the bean, and the two
                        // trailing fields are empty strings.
                        WeChatBean weChatBean=new WeChatBean(openId,name,img,openId,sex,"","");
                        getView().setOtherLandInfo(weChatBean);
                        // The profile goes to the view first, then the login is tried with source
                        // "3" and an empty unionId. The view therefore already holds the profile
                        // if thirdloginFail follows.
                        thirdlogin(openId,"3","");
                    } else {
                        getView().weiboError();
                    }
                } else {
                    getView().weiboError();
                }
            }
        });
    }

    /**
     * source	来源
     * is_agree	是否同意注册协议
     * mobile	电话号码
     * verif_code	验证码
     * password	密码
     */
    @Override
    public void register(String phone, String code, String password) {

        // Registration sends a fixed source "0" and is_agree "1", together with the phone, the
        // code and the RSA-encrypted password, in one map.
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("source","0");
        map.put("is_agree","1");
        map.put("mobile",phone);
        map.put("verif_code",code);
        password=RSAUtil.encryptByPublicKey(password);
        map.put("password",password);
        addDisposable(apiServer.register(map),
                new BaseObserver<TokenBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<TokenBean> tokenBeanBaseResponse) {
                        ToastUtil.showShort(tokenBeanBaseResponse.getMessage());
                        SpUtils.setParam("token",tokenBeanBaseResponse.getData().getToken());
                        getView().loginSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }



    @Override
    public void land(String account, String password) {
        // Works like register but without source, and the account goes under login_account instead
        // of mobile.
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("is_agree","1");
        map.put("login_account",account);
        password=RSAUtil.encryptByPublicKey(password);
        map.put("password",password);
        addDisposable(apiServer.login(map),
                new BaseObserver<TokenBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResponse<TokenBean> tokenBeanBaseResponse) {
                        ToastUtil.showShort(tokenBeanBaseResponse.getMessage());
                        // The token is stored before loginSuccess, so code run by that callback
                        // can already read it from SpUtils.
                        SpUtils.setParam("token",tokenBeanBaseResponse.getData().getToken());
                        getView().loginSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showShort(msg);
                    }
                });
    }
}
