/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method pairs an HTTP
 * verb and path with how its arguments are encoded, and returns an RxJava Observable of
 * BaseResponse that wraps the payload type the response body is converted into. Retrofit builds
 * the implementation at runtime, and the request is sent only when the returned Observable is
 * subscribed. Arguments travel three ways: @Query values go into the URL even on POST, @Field and
 * @FieldMap values go into a form-encoded body, and @Part lists form a multipart upload. Several
 * paths are declared more than once, as overloads that differ in which keys they send or which
 * type they read the response as.
 */
package com.quavifen.dianshangsjianghu.http;

import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.AccountBindBean;
import com.quavifen.dianshangsjianghu.bean.AdvertDetailsBean;
import com.quavifen.dianshangsjianghu.bean.AdvertInfoBean;
import com.quavifen.dianshangsjianghu.bean.AdvertInfosBean;
import com.quavifen.dianshangsjianghu.bean.AdvertListBean;
import com.quavifen.dianshangsjianghu.bean.AdvertTopBean;
import com.quavifen.dianshangsjianghu.bean.AnswerDetailBean;
import com.quavifen.dianshangsjianghu.bean.ApplyRefundBean;
import com.quavifen.dianshangsjianghu.bean.ArticleDetailBean;
import com.quavifen.dianshangsjianghu.bean.AttentionBean;
import com.quavifen.dianshangsjianghu.bean.AuthBean;
import com.quavifen.dianshangsjianghu.bean.ColumnBean;
import com.quavifen.dianshangsjianghu.bean.ConfirmOrderBean;
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.ContactTypeBean;
import com.quavifen.dianshangsjianghu.bean.CourseChapterBean;
import com.quavifen.dianshangsjianghu.bean.CourseDetailBean;
import com.quavifen.dianshangsjianghu.bean.CourseList;
import com.quavifen.dianshangsjianghu.bean.CustomerBean;
import com.quavifen.dianshangsjianghu.bean.HisBean;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos;
import com.quavifen.dianshangsjianghu.bean.HomePageInfos2;
import com.quavifen.dianshangsjianghu.bean.IndexAttentionBean;
import com.quavifen.dianshangsjianghu.bean.IndexBean;
import com.quavifen.dianshangsjianghu.bean.JobBean;
import com.quavifen.dianshangsjianghu.bean.JobDetailsBean;
import com.quavifen.dianshangsjianghu.bean.JobFilterBean;
import com.quavifen.dianshangsjianghu.bean.JobInfo;
import com.quavifen.dianshangsjianghu.bean.LearnInfoBean;
import com.quavifen.dianshangsjianghu.bean.MembeInfo2;
import com.quavifen.dianshangsjianghu.bean.MemberProfit;
import com.quavifen.dianshangsjianghu.bean.MessBean;
import com.quavifen.dianshangsjianghu.bean.OrderBean;
import com.quavifen.dianshangsjianghu.bean.OrderIdBean;
import com.quavifen.dianshangsjianghu.bean.OutInfoBean;
import com.quavifen.dianshangsjianghu.bean.PostImgBean;
import com.quavifen.dianshangsjianghu.bean.RefundDetailBean;
import com.quavifen.dianshangsjianghu.bean.RefundInfo;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.bean.ReleaseListBean;
import com.quavifen.dianshangsjianghu.bean.ReviewBean;
import com.quavifen.dianshangsjianghu.bean.ReviewInfoBean2;
import com.quavifen.dianshangsjianghu.bean.ReviewInfoBean3;
import com.quavifen.dianshangsjianghu.bean.ServiceInfoBean;
import com.quavifen.dianshangsjianghu.bean.ServiceListBean;
import com.quavifen.dianshangsjianghu.bean.Share2Bean;
import com.quavifen.dianshangsjianghu.bean.ShareBean;
import com.quavifen.dianshangsjianghu.bean.SysConfigBean;
import com.quavifen.dianshangsjianghu.bean.TabTitle;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.bean.TokenBean;
import com.quavifen.dianshangsjianghu.bean.UnifiedBean;
import com.quavifen.dianshangsjianghu.bean.UpdateAppBean;
import com.quavifen.dianshangsjianghu.bean.UrlBean;
import com.quavifen.dianshangsjianghu.bean.UserInfo;
import com.quavifen.dianshangsjianghu.bean.UserListBean;
import com.quavifen.dianshangsjianghu.bean.VideoBean;
import com.quavifen.dianshangsjianghu.bean.VipInfoBean;
import com.quavifen.dianshangsjianghu.bean.WalletBean;
import com.quavifen.dianshangsjianghu.bean.WithdrawInfoBean;
import com.quavifen.dianshangsjianghu.bean.ZFBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Nearly every path here starts with a slash, so Retrofit resolves it against the host root of the
 * base URL and drops any path the base URL has. The exceptions are the parameterless payment() and
 * the three get_activities methods, whose paths have no leading slash and are appended to the base
 * URL's own path. Returning Observable requires the Retrofit instance to have an RxJava call
 * adapter. Without one, building the service fails.
 */
public interface ApiServer {
    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/auth/register")
    Observable<BaseResponse<TokenBean>> register(@FieldMap HashMap<String, String> parames);

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("/api/auth/login")
    Observable<BaseResponse<TokenBean>> login(@FieldMap HashMap<String, String> parames);

    /**
     * 验证码
     */
    @POST("/api/auth/send_sms")
    Observable<BaseResponse> sendSms(@Query("types") String types, @Query("mobile") String mobile);

    /**
     * 退出
     */
    @POST("/api/auth/logout")
    Observable<BaseResponse> logout();

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/api/auth/find_password")
    Observable<BaseResponse> findPassword(@Field("verif_code") String verif_code, @Field("password") String password,
                                          @Field("mobile") String mobile);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("/api/auth/setpassword")
    Observable<BaseResponse<TokenBean>> setpassword(@Field("password") String password,
                                                    @Field("rsa_params") String rsa_params,
                                                    @Field("rsa_third") String rsa_third);

    /**
     * 协议
     */
    @GET("/api/protocol")
    Observable<BaseResponse<UrlBean>> protocol(@Query("type") String type);

    /**
     * 第三方授权登录
     */
    @POST("/api/third/login")
    Observable<BaseResponse<TokenBean>> thirdLogin(@Query("source") String source, @Query("openid") String openid,
                                                   @Query("unionid") String unionid);

    //手机号验证码登陆
    @POST("/api/msg/login")
    Observable<BaseResponse<TokenBean>> msgLogin(@Query("is_agree") String is_agree, @Query("source") String source,
                                                 @Query("openid") String openid, @Query("verif_code") String verif_code,
                                                 @Query("moblie") String moblie, @Query("unionid") String unionid);


    /**
     * 首页分类
     */
    @GET("/api/index/class")
    Observable<BaseResponse<List<TabsBean>>> getIndexTab();

    /**
     * 首页内容
     */
    @GET("/api/index")
    Observable<BaseResponse<List<IndexBean>>> getIndex(@Query("type") int type, @Query("pages") int pages);

    /**
     * Takes no arguments, so the attention feed it returns is chosen by the server alone.
     */
    @GET("/api/index/attention")
    Observable<BaseResponse<IndexAttentionBean>> indexAttention();


    /**
     * 我的界面分类
     */
    @GET("/api/member/class")
    Observable<BaseResponse<List<TabsBean>>> homePageTabs(@Query("member_id") String member_id);

    //我的信息获取
    @GET("/api/member/my")
    Observable<BaseResponse<UserInfo>> getMyInfo();

    //他人信息
    @GET("/api/member/info")
    Observable<BaseResponse<UserInfo>> getHomePage(@Query("member_id") String member_id);

    /**
     * Tab list for the release section, in the same List<TabsBean> shape as the other class and
     * tab endpoints.
     */
    @GET("/api/release/class")
    Observable<BaseResponse<List<TabsBean>>> releaseClass();

    /**
     * Sends condition, type and pages as query keys, and Retrofit omits any key whose value is
     * null. For example, passing null for condition produces the same request as the two-argument
     * overload below.
     */
    @GET("/api/release/top/list")
    Observable<BaseResponse<List<ReleaseListBean>>> releaseTopList(@Query("condition") String condition, @Query("type") String type, @Query("pages") String pages);


    /**
     * Same path as the three-argument overload, but it never sends condition. The server receives
     * only type and pages, for example type=1 and pages=2.
     */
    @GET("/api/release/top/list")
    Observable<BaseResponse<List<ReleaseListBean>>> releaseTopList(@Query("type") String type, @Query("pages") String pages);


    //我的发布
    @GET("/api/release/list")
    Observable<BaseResponse<List<ReleaseListBean>>> releaseList(@Query("condition") String condition, @Query("type") String type, @Query("pages") String pages);

    /**
     * Overload of releaseList without condition. Because null query values are dropped,
     * releaseList(null, "1", "1") sends the same query as releaseList("1", "1").
     */
    @GET("/api/release/list")
    Observable<BaseResponse<List<ReleaseListBean>>> releaseList(@Query("type") String type, @Query("pages") String pages);

    /**
     * Posts a question with every field, including the title text, in the URL query string rather
     * than a body, so each value is URL-encoded there. img_list is a single string, so the caller
     * must already have joined the image references into one value.
     */
    @POST("/api/release/problem")
    Observable<BaseResponse> releaseProblem(@Query("title") String title, @Query("is_anonymity") String is_anonymity, @Query("type") String type,
                                            @Query("img_list") String img_list, @Query("aims_id") String aims_id);

    //关注 / 取消关注
    @POST("/api/membre/attention")
    Observable<BaseResponse<AttentionBean>> membreAttention(@Query("followed_user") String followedUser);


    /**
     * The reply content and img_list also travel as query parameters of this POST, with no request
     * body fields.
     */
    @POST("/api/release/reply")
    Observable<BaseResponse> releaseReply(@Query("problem_id") String problem_id, @Query("content") String content,
                                          @Query("img_list") String img_list);

    //回复评论
    @FormUrlEncoded
    @POST("/api/release/reply/comment")
    Observable<BaseResponse> replyComment(@FieldMap HashMap<String, String> parames);

    //回复点赞
    @POST("/api/release/like")
    Observable<BaseResponse> releaseLike(@Query("reply_id") String reply_id);

    //创作号列表
    @GET("/api/member/make/list")
    Observable<BaseResponse<List<HomePageInfos>>> getMakeList(@Query("condition") String condition, @Query("pages") String pages,
                                                              @Query("class_id") String class_id);

    /**
     * Tabs for the favorites screen. Their ids feed the class_id argument of getCollList.
     */
    @GET("/api/favorites/class")
    Observable<BaseResponse<List<TabsBean>>> getCollTabs();

    //个人主页
    @GET("/api/member/article/info")
    Observable<BaseResponse<List<HomePageInfos>>> getHomePageInfo(@Query("pages") String pages, @Query("class_id") String class_id,
                                                                  @Query("member_id") String member_id);

    /**
     * Clears favorites selected by type and favorites_id. A null favorites_id is omitted from the
     * URL rather than sent as an empty value.
     */
    @POST("/api/favorites/clear")
    Observable<BaseResponse> clearColl(@Query("type") String type, @Query("favorites_id") String favorites_id);

    /**
     * Parameterless profit lookup for the signed-in member. The member is not passed, so it is
     * identified outside these arguments.
     */
    @GET("/api/member/profit")
    Observable<BaseResponse<MemberProfit>> memberProfit();

    /**
     * Returns the current account-binding state as AccountBindBean, with no parameters sent.
     */
    @GET("/api/account/bind")
    Observable<BaseResponse<AccountBindBean>> accountBind();

    /**
     * 图片上传
     */
    @Multipart
    @POST("/api/image/upload")
    Observable<BaseResponse<List<PostImgBean>>> uploadImg(@Part List<MultipartBody.Part> parts);


    /**
     * Multipart upload like uploadImg, but the response is read as a single PostImgBean rather
     * than a list. A caller that sends several video parts still gets back only one object.
     */
    @Multipart
    @POST("/api/video/upload")
    Observable<BaseResponse<PostImgBean>> updateVideo(@Part List<MultipartBody.Part> parts);

    /**
     * Pages through columns of the member given by member_id, returned as ColumnBean items.
     */
    @GET("/api/member/article/column")
    Observable<BaseResponse<List<ColumnBean>>> getVideoColumnList(@Query("pages") String pages,
                                                                  @Query("member_id") String member_id);


    /**
     * Publishes a short video with all fields as query keys. Unlike toVideo below, it sends
     * neither column nor cover.
     */
    @POST("/api/publish/small/video")
    Observable<BaseResponse> toSmallVideo(@Query("title") String title, @Query("video_list") String video_list,
                                          @Query("at_member") String at_member,
                                          @Query("at_member_id") String at_member_id,
                                          @Query("aims_id") String aims_id);

    /**
     * Lists videos inside one column, paged by pages and selected by column_id.
     */
    @GET("/api/member/make/video")
    Observable<BaseResponse<List<ColumnBean>>> getMakeVideo(@Query("pages") String pages, @Query("column_id") String column_id);


    /**
     * Fetches share data for a target picked by type plus aims_id. is_draw_attention is sent as a
     * plain string flag.
     */
    @GET("/api/share")
    Observable<BaseResponse<ShareBean>> getShareInfo(@Query("type") String type, @Query("aims_id") String aims_id,
                                                     @Query("is_draw_attention") String is_draw_attention);

    /**
     * Publishes a video with the same fields as toSmallVideo plus column and cover, and all seven
     * go into the query string.
     */
    @POST("/api/publish/video")
    Observable<BaseResponse> toVideo(@Query("column") String column, @Query("title") String title, @Query("video_list") String video_list,
                                     @Query("at_member") String at_member,
                                     @Query("at_member_id") String at_member_id,
                                     @Query("cover") String cover,
                                     @Query("aims_id") String aims_id);

    /**
     * Parameterless share lookup whose payload is read as Share2Bean rather than ShareBean.
     */
    @GET("/api/share/now")
    Observable<BaseResponse<Share2Bean>> getShareNow();

    /**
     * Shares the /api/member/logout path with logoutUser. This variant ignores any payload and
     * reads only the BaseResponse envelope, while logoutUser reads the same call's data as
     * WalletBean.
     */
    @POST("/api/member/logout")
    Observable<BaseResponse> logoutCancel(@Query("verif_code") String verif_code);

    //关注列表
    @GET("/api/member/attention/list")
    Observable<BaseResponse<List<MembeInfo2>>> attentionList(@Query("type") String type, @Query("pages") String pages);


    //注销账号
    @POST("/api/member/logout")
    Observable<BaseResponse<WalletBean>> logoutUser(@Query("verif_code") String verif_code);

    //申请认证信息
    @GET("/api/member/attest/info")
    Observable<BaseResponse<AuthBean>> attestInfo();


    //申请认证
    @FormUrlEncoded
    @POST("/api/member/attest")
    Observable<BaseResponse<OrderIdBean>> attest(@FieldMap HashMap<String, String> parames);

    //手机号修改
    @POST("/api/change/moblie")
    Observable<BaseResponse> changeMoblie(@Query("moblie") String moblie,
                                          @Query("new_moblie") String new_moblie,
                                          @Query("verif_code") String verif_code);

    /**
     * 我的钱包
     */
    @POST("/api/member/wallet")
    Observable<BaseResponse<WalletBean>> memberWallet(@Query("pages") String pages, @Query("type") String type);

    /**
     * 取编辑信息
     */
    @GET("/api/member/make/edit/info")
    Observable<BaseResponse<ReleaseBean>> getEditInfo(@Query("type") String type, @Query("aims_id") String aims_id
    );

    /**
     * 问题详情获取
     */
    @GET("/api/release/info")
    Observable<BaseResponse<AnswerDetailBean>> answerDetailInfo(@Query("problem_id") String problem_id, @Query("pages") String pages
    );

    /**
     * 创作号分类
     */
    @GET("/api/member/make/class")
    Observable<BaseResponse<List<TabsBean>>> memberMakeTabs();


    /**
     * Sends only video_id as a query key and reads back no typed data.
     */
    @POST("/api/member/make/video/out")
    Observable<BaseResponse> getVideoOut(@Query("video_id") String video_id);

    //更新app
    @GET("/api/app/update_info")
    Observable<BaseResponse<UpdateAppBean>> getUpdateInfo(@Query("system") String system);

    @FormUrlEncoded
    @POST("/api/member/release/job")
    Observable<BaseResponse> releaseJob(@FieldMap HashMap<String, String> parames);


    /**
     * 发布文章
     */
    @FormUrlEncoded
    @POST("/api/article/release")
    Observable<BaseResponse> articleRelease(@FieldMap HashMap<String, String> parames);

    /**
     * 系统配置
     */
    @GET("/api/sysconfig")
    Observable<BaseResponse<SysConfigBean>> sysConfig();

    /**
     * Creates an order from type, aims_id and is_special. It is the same request as the
     * four-argument overload called with a null server_format, since Retrofit drops null query
     * values.
     */
    @POST("/api/generate/orders")
    Observable<BaseResponse<OrderIdBean>> generateOrder(@Query("type") String type,
                                                        @Query("aims_id") String aims_id,
                                                        @Query("is_special") String is_special);

    /**
     * Adds server_format to the order request. Both generateOrder overloads return OrderIdBean, so
     * callers read the new order id the same way.
     */
    @POST("/api/generate/orders")
    Observable<BaseResponse<OrderIdBean>> generateOrder(@Query("type") String type,
                                                        @Query("aims_id") String aims_id,
                                                        @Query("server_format") String server_format,
                                                        @Query("is_special") String is_special);


    /**
     * Sends the bound account, its type, the actual name and the pay password as form fields in
     * the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/api/member/bind")
    Observable<BaseResponse> memberBind(@Field("account") String account,
                                        @Field("type") String type, @Field("actual_name") String actual_name,
                                        @Field("pay_password") String pay_password);


    //拉黑
    @POST("/api/pull/black")
    Observable<BaseResponse> pullBlack(@Query("type") String type,
                                       @Query("aims_id") String class_id);


    //拉黑列表
    @GET("/api/member/pull/black")
    Observable<BaseResponse<List<UserListBean>>> pullBlack(@Query("pages") String pages);


    /**
     * The value travels under the query key black_id. The Java parameter name has no effect on the
     * request.
     */
    @POST("/api/member/remove/black")
    Observable<BaseResponse> removeBlack(@Query("black_id") String class_id);

    //屏蔽
    @POST("/api/article/shield")
    Observable<BaseResponse> shield(@Query("class_id") String class_id, @Query("type") String type,
                                    @Query("article_id") String article_id,
                                    @Query("key") String key);

    /**
     * Looks up withdrawal information for one type. The result is read as WithdrawInfoBean.
     */
    @GET("/api/member/withdraw")
    Observable<BaseResponse<WithdrawInfoBean>> getWithdrawInfo(@Query("type") String type);

    /**
     * Posts a token taken by the caller to the qrcode login path. Only the BaseResponse status is
     * read back.
     */
    @POST("/api/qrcode/login")
    Observable<BaseResponse> pcLand(@Query("token") String token);

    /**
     * Paged favorites list. class_id is expected to come from the tabs returned by getCollTabs.
     */
    @GET("/api/favorites/list")
    Observable<BaseResponse<List<HomePageInfos2>>> getCollList(@Query("pages") String pages, @Query("class_id") String class_id);

    /**
     * Sends amount and pay_method in the URL and reads the reply as ZFBean, the same payload type
     * the form-based payment call returns.
     */
    @POST("/api/wallet/reset")
    Observable<BaseResponse<ZFBean>> walletOrder(@Query("amount") String amount,
                                                 @Query("pay_method") String pay_method);

    @FormUrlEncoded
    @POST("/api/forward")
    Observable<BaseResponse> forward(@FieldMap HashMap<String, String> parames);

    /**
     * Form-encoded payment request read as ZFBean. It shares its method name with the
     * parameterless overload below, which uses a different path form and payload type.
     */
    @FormUrlEncoded
    @POST("/api/pay/payment")
    Observable<BaseResponse<ZFBean>> payment(@FieldMap HashMap<String, String> parames);

    /**
     * Form-encoded request to the unified path. The response is read as UnifiedBean.
     */
    @FormUrlEncoded
    @POST("/api/pay/unified")
    Observable<BaseResponse<UnifiedBean>> unified(@FieldMap HashMap<String, String> parames);

    /**
     * Same method name as the form-based payment, but this overload has no arguments and returns
     * OrderIdBean. Its path lacks the leading slash, so it resolves relative to the base URL's
     * path instead of the host root.
     */
    @POST("api/pay/payment")
    Observable<BaseResponse<OrderIdBean>> payment();

    /**
     * 排序
     */
    @POST("/api/index/sort")
    Observable<BaseResponse> toHomeTabSort(@Query("class_id") String class_id);

    /**
     * 评论回复列表
     */
    @GET("/api/article/review/info")
    Observable<BaseResponse<ReviewInfoBean2>> getReply(@Query("review_id") String reviewId, @Query("pages") String pages);

    /**
     * Fetches a single advert's data by advert_id, read as AdvertInfosBean.
     */
    @GET("/api/advert/info")
    Observable<BaseResponse<AdvertInfosBean>> getAdvertInfo(@Query("advert_id") String advert_id);

    /**
     * Posts a comment as a form body assembled in the map.
     */
    @FormUrlEncoded
    @POST("/api/article/comment")
    Observable<BaseResponse> articleComment(@FieldMap HashMap<String, String> parames);

    /**
     * Tab list for the release top list, which supplies the type values used by releaseTopList.
     */
    @GET("/api/release/top/class")
    Observable<BaseResponse<List<TabsBean>>> releaseTopClass();

    /**
     * Parameterless lookup of customer data, read as CustomerBean.
     */
    @GET("/api/customer")
    Observable<BaseResponse<CustomerBean>> getCustomer();

    /**
     * Deletes one reply by reply_id, sent as a query key on a POST.
     */
    @POST("/api/release/reply/del")
    Observable<BaseResponse> deletereply(@Query("reply_id") String reply_id);

    /**
     * Reads the member's contact types. editContact writes the QQ, WeChat and mobile values back.
     */
    @GET("/api/member/get_contact")
    Observable<BaseResponse<ContactTypeBean>> getContact();

    /**
     * Reads search hits as IndexBean. The same path with the same three keys is declared again in
     * searchListCourse, searchListJob, searchListService and searchListUser, each converting the
     * body into a different element type. A caller must use the variant whose type matches what
     * the server returns for the class_id it sends.
     */
    @GET("/api/member/search")
    Observable<BaseResponse<List<IndexBean>>> searchList(@Query("key") String key, @Query("pages") String pages,
                                                         @Query("class_id") String class_id);

    /**
     * Creates an advert with all five values in the query string.
     */
    @POST("/api/advert/add")
    Observable<BaseResponse> advertAdd(@Query("class_id") String class_id, @Query("aims_id") String aims_id,
                                       @Query("day_amount_max") String day_amount_max,
                                       @Query("click_amount") String click_amount,
                                       @Query("position") String position);

    /**
     * Sends advert_id and type to the timeout path. Only the status envelope is read.
     */
    @POST("/api/member/advert/timeout")
    Observable<BaseResponse> advertTimeout(@Query("advert_id") String advert_id, @Query("type") String type);

    /**
     * Posts to the same path as advertAdd but sends id, day_amount_max and click_amount instead of
     * class_id, aims_id and position. The keys present in the query are the only thing that
     * distinguishes an update from a create.
     */
    @POST("/api/advert/add")
    Observable<BaseResponse> advertUpdate(@Query("id") String id, @Query("day_amount_max") String day_amount_max,
                                          @Query("click_amount") String click_amount);

    /**
     * One operation call keyed by article_id and type, with contents, img_list and father_id as
     * optional query keys that are left out when null.
     */
    @POST("/api/article/operating")
    Observable<BaseResponse> articleOperating(@Query("article_id") String article_id, @Query("type") String type,
                                              @Query("contents") String contents, @Query("img_list") String img_list,
                                              @Query("father_id") String father_id);

    /**
     * Sends only review_id, as a query key on a POST.
     */
    @POST("/api/article/review")
    Observable<BaseResponse> articleReview(@Query("review_id") String review_id);

    /**
     * Parameterless list of followed members, in the same MembeInfo2 shape used by attentionList
     * and getLikeInfo.
     */
    @GET("/api/member/attention/info")
    Observable<BaseResponse<List<MembeInfo2>>> attentionAtInfo();

    /**
     * Cancels an order by order_id. cancelRefund below does the same for refunds, keyed by
     * refund_id.
     */
    @POST("/api/order/cancel")
    Observable<BaseResponse> cancelOrder(@Query("order_id") String order_id);

    /**
     * Cancels a refund by refund_id. The response carries only the status envelope.
     */
    @POST("/api/order/refund/cancel")
    Observable<BaseResponse> cancelRefund(@Query("refund_id") String refund_id);

    /**
     * Form-encoded close-advert request built from the map.
     */
    @FormUrlEncoded
    @POST("/api/member/close/advert")
    Observable<BaseResponse> closeAdvert(@FieldMap HashMap<String, String> parames);

    /**
     * Reads the confirmation data for an order_id that generateOrder returned.
     */
    @GET("/api/confirm/order")
    Observable<BaseResponse<ConfirmOrderBean>> confirmOrder(@Query("order_id") String order_id);

    /**
     * Records learning progress, sending course_id and chapter_num as query strings on a POST.
     */
    @POST("/api/course/learn")
    Observable<BaseResponse> courseLearn(@Query("course_id") String course_id, @Query("chapter_num") String chapter_num);

    /**
     * Course list filtered by class_id and sort_id and paged by pages. The sort_id values come
     * from courseSort.
     */
    @GET("/api/course/list")
    Observable<BaseResponse<List<CourseList>>> courseList(@Query("class_id") String class_id, @Query("pages") String pages,
                                                          @Query("sort_id") String sort_id);

    /**
     * Sends course_id only, as a query key.
     */
    @POST("/api/member/share/course")
    Observable<BaseResponse> courseShare(@Query("course_id") String course_id);

    /**
     * Returns the sort options used as sort_id by courseList and courseTypeList.
     */
    @GET("/api/course/sort")
    Observable<BaseResponse<List<TabsBean>>> courseSort();

    /**
     * Course list keyed by type instead of class_id, with the same paging and sort keys as
     * courseList.
     */
    @GET("/api/course/type")
    Observable<BaseResponse<List<CourseList>>> courseTypeList(@Query("type") String type, @Query("pages") String pages,
                                                              @Query("sort_id") String sort_id);

    /**
     * Creates a column from a title and a cover string, both sent in the query.
     */
    @POST("/api/member/create/column")
    Observable<BaseResponse> createColumn(@Query("title") String title, @Query("cover") String cover);

    /**
     * Deletes a review by review_id. The response is only the status envelope.
     */
    @POST("/api/delete/review")
    Observable<BaseResponse> deleteReview(@Query("review_id") String review_id);

    /**
     * Writes the three contact values. A null argument is omitted from the query rather than sent
     * as empty.
     */
    @POST("/api/member/edit_contact")
    Observable<BaseResponse> editContact(@Query("contact_qq") String contact_qq,
                                         @Query("contact_weixin") String contact_weixin,
                                         @Query("contact_mobile") String contact_mobile);

    /**
     * Adds a favorite identified by type and aims.
     */
    @POST("/api/favorites")
    Observable<BaseResponse> favorites(@Query("type") String type, @Query("aims") String aims);

    //反馈
    @POST("/api/member/feedback")
    Observable<BaseResponse> feedback(@Query("contents") String contents, @Query("img_list") String img_list,
                                      @Query("touch") String touch);

    /**
     * GET detail lookup keyed by type and aims_id, read as AdvertDetailsBean.
     */
    @GET("/api/advert/platformDetail")
    Observable<BaseResponse<AdvertDetailsBean>> getAdvertDetails(@Query("type") String type, @Query("aims_id") String aims_id);

    /**
     * Paged advert list read as AdvertInfoBean. It shares its method name with the two-argument
     * overload, which uses a different path and returns AdvertListBean.
     */
    @GET("/api/advert/list")
    Observable<BaseResponse<AdvertInfoBean>> getAdvertList(@Query("pages") String pages);

    /**
     * Advert list for one class_id on the class/info path. Overload resolution depends only on the
     * argument count.
     */
    @GET("/api/advert/class/info")
    Observable<BaseResponse<AdvertListBean>> getAdvertList(@Query("class_id") String class_id, @Query("pages") String pages);

    /**
     * Tab list for the advert section. Its ids serve as the class_id for getAdvertList.
     */
    @GET("/api/advert/class")
    Observable<BaseResponse<List<TabsBean>>> getAdvertTab();

    /**
     * A GET that still carries advert, class, click_amount and position values in the query, and
     * returns an AdvertTopBean.
     */
    @GET("/api/advert/top")
    Observable<BaseResponse<AdvertTopBean>> getAdvertTop(@Query("advert_id") String advert_id,
                                                         @Query("class_id") String class_id,
                                                         @Query("click_amount") String click_amount,
                                                         @Query("position") String position);

    /**
     * Paged replies under one reply_id, read as ReviewInfoBean3.
     */
    @GET("/api/release/reply/reply")
    Observable<BaseResponse<ReviewInfoBean3>> getAnswerReply(@Query("reply_id") String reply_id, @Query("pages") String pages);

    /**
     * Tab list for articles. The method name is spelled as it stands in the code.
     */
    @GET("/api/article/class")
    Observable<BaseResponse<List<TabsBean>>> getAriticleTab();

    /**
     * Returns the titles for an article close list keyed by article_id and type.
     */
    @GET("/api/home/article/close")
    Observable<BaseResponse<List<TabTitle>>> getArticleCloseTitle(@Query("article_id") String article_id,
                                                                  @Query("type") String type);

    /**
     * Reads one article with paged content. type and source are passed through as query strings.
     */
    @GET("/api/article/info")
    Observable<BaseResponse<ArticleDetailBean>> getArticleInfo(@Query("article_id") String article_id,
                                                               @Query("pages") String pages,
                                                               @Query("type") String type,
                                                               @Query("source") String source);

    /**
     * Parameterless keyword tabs for articles, returned as TabTitle items.
     */
    @GET("/api/article/key")
    Observable<BaseResponse<List<TabTitle>>> getArticleKeyTab();

    /**
     * Paged list of articles in the IndexBean shape also used by getIndex.
     */
    @GET("/api/article/like")
    Observable<BaseResponse<List<IndexBean>>> getArticleLike(@Query("pages") String pages);

    /**
     * Paged column list filtered by condition.
     */
    @GET("/api/member/column/list")
    Observable<BaseResponse<List<ColumnBean>>> getColumnList(@Query("condition") String condition, @Query("pages") String pages);

    /**
     * Declared as POST even though it only reads, so course_id and pages travel as query keys of a
     * POST request.
     */
    @POST("/api/course/chapter")
    Observable<BaseResponse<CourseChapterBean>> getCourseChapter(@Query("course_id") String course_id,
                                                                 @Query("pages") String pages);

    /**
     * Reads course details with paging plus type and source strings, mirroring the serviceInfo
     * request below.
     */
    @GET("/api/course/info")
    Observable<BaseResponse<CourseDetailBean>> getCourseDetail(@Query("course_id") String course_id,
                                                               @Query("type") String type,
                                                               @Query("pages") String pages,
                                                               @Query("source") String source);

    /**
     * Course category tabs, supplying class_id for courseList.
     */
    @GET("/api/course/class")
    Observable<BaseResponse<List<TabsBean>>> getCourseTab();

    /**
     * Search tabs scoped by class_id.
     */
    @GET("/api/member/search/class")
    Observable<BaseResponse<List<TabsBean>>> getHomeSearchTab(@Query("class_id") String class_id);

    /**
     * Job listing with seven filters. Any filter passed as null is left out of the URL, so one
     * method covers both filtered and unfiltered queries.
     */
    @GET("/api/recruitment/index")
    Observable<BaseResponse<JobBean>> getJobData(@Query("type") String type, @Query("pages") String pages,
                                                 @Query("city") String city, @Query("claim_id") String claim_id,
                                                 @Query("salary_id") String salary_id, @Query("area") String area,
                                                 @Query("search_info") String search_info);

    /**
     * Parameterless fetch of the job filter data, read as JobFilterBean.
     */
    @GET("/api/recruitment/filter/info")
    Observable<BaseResponse<JobFilterBean>> getJobFilter();

    /**
     * Single job detail keyed by recruitment_id.
     */
    @GET("/api/recruitment/info")
    Observable<BaseResponse<JobDetailsBean>> getJobInfo(@Query("recruitment_id") String recruitment_id);

    /**
     * Same path as getRecruitTab. Both read List<TabsBean>, so they return the same data under two
     * names.
     */
    @GET("/api/recruitment/class")
    Observable<BaseResponse<List<TabsBean>>> getJobTab();

    /**
     * Reads learning progress for one course_id.
     */
    @GET("/api/course/learn/info")
    Observable<BaseResponse<LearnInfoBean>> getLearnInfo(@Query("course_id") String course_id);

    /**
     * Paged list of members who liked a target identified by aims_id and type.
     */
    @GET("/api/member/like/info")
    Observable<BaseResponse<List<MembeInfo2>>> getLikeInfo(@Query("aims_id") String aims_id, @Query("type") String type,
                                                           @Query("pages") String pages);

    /**
     * Trailing question mark and no leading slash, so the path resolves relative to the base URL's
     * path. time is sent in the query string.
     */
    @POST("api/Activity/get_activities?")
    Observable<BaseResponse<List<String>>> getMain(@Query("time") String time);

    /**
     * Same path as getMain, but time is sent as a form field in the body instead of the query
     * string.
     */
    @FormUrlEncoded
    @POST("api/Activity/get_activities?")
    Observable<BaseResponse<List<String>>> getMain2(@Field("time") String time);

    /**
     * Sends an arbitrary form map to the same path and reads the data as a String-to-String map
     * instead of a list.
     */
    @FormUrlEncoded
    @POST("api/Activity/get_activities?")
    Observable<BaseResponse<HashMap<String, String>>> getMain3(@FieldMap HashMap<String, String> parames);

    /**
     * Paged messages for one type.
     */
    @GET("/api/member/msg")
    Observable<BaseResponse<List<MessBean>>> getMess(@Query("type") String type, @Query("pages") String pages);

    /**
     * Shares its path with getMobile2. This variant sends recruitment_id, and the other sends
     * look_member_id.
     */
    @GET("/api/release/mobile")
    Observable<BaseResponse<ContactInfoBean>> getMobile(@Query("recruitment_id") String recruitment_id,
                                                        @Query("type") String type);

    /**
     * Same path and result type as getMobile but keyed by look_member_id, so the server receives a
     * different identifying key.
     */
    @GET("/api/release/mobile")
    Observable<BaseResponse<ContactInfoBean>> getMobile2(@Query("look_member_id") String look_member_id,
                                                         @Query("type") String type);

    /**
     * Single order detail read as OrderBean, the same element type that getOrderList returns.
     */
    @GET("/api/order/info")
    Observable<BaseResponse<OrderBean>> getOrderInfo(@Query("order_id") String order_id);

    /**
     * Two-key overload that sends no condition, equivalent to passing null for condition in the
     * overload below.
     */
    @GET("/api/order/list")
    Observable<BaseResponse<List<OrderBean>>> getOrderList(@Query("type") String type, @Query("pages") String pages);

    /**
     * Adds condition to the order list query. The path and return type match the two-key overload.
     */
    @GET("/api/order/list")
    Observable<BaseResponse<List<OrderBean>>> getOrderList(@Query("condition") String condition, @Query("type") String type,
                                                           @Query("pages") String pages);

    /**
     * Returns the tab list for question categories. The method name is spelled as it stands in the
     * code.
     */
    @GET("/api/release/problem/class")
    Observable<BaseResponse<List<TabsBean>>> getProbliemClass();

    /**
     * Recruitment select options for one type.
     */
    @GET("/api/recruitment/select")
    Observable<BaseResponse<List<TabsBean>>> getRecruitSelect(@Query("type") String type);

    /**
     * Same request as getJobTab.
     */
    @GET("/api/recruitment/class")
    Observable<BaseResponse<List<TabsBean>>> getRecruitTab();

    /**
     * Reads refund details as RefundDetailBean. getRefundInfo hits the same path but expects a
     * list of OrderBean.
     */
    @GET("/api/order/refund/details")
    Observable<BaseResponse<RefundDetailBean>> getRefundDetail(@Query("refund_id") String refund_id);

    /**
     * The same request as getRefundDetail, with the body converted into a List<OrderBean>. It can
     * only succeed when the server replies with an array.
     */
    @GET("/api/order/refund/details")
    Observable<BaseResponse<List<OrderBean>>> getRefundInfo(@Query("refund_id") String refund_id);

    /**
     * Refund list without condition, matching the three-key overload called with a null condition.
     */
    @GET("/api/order/refund/list")
    Observable<BaseResponse<List<ApplyRefundBean>>> getRefundOrderList(@Query("type") String type,
                                                                       @Query("pages") String pages);

    /**
     * Refund list with condition added.
     */
    @GET("/api/order/refund/list")
    Observable<BaseResponse<List<ApplyRefundBean>>> getRefundOrderList(@Query("condition") String condition,
                                                                       @Query("type") String type,
                                                                       @Query("pages") String pages);

    /**
     * Reads reply details into ArticleDetailBean, the same type getArticleInfo uses.
     */
    @GET("/api/release/reply/info")
    Observable<BaseResponse<ArticleDetailBean>> getReplyInfo(@Query("reply_id") String reply_id, @Query("pages") String pages,
                                                             @Query("type") String type);

    /**
     * Paged review list for the member.
     */
    @GET("/api/member/article/review")
    Observable<BaseResponse<List<ReviewBean>>> getReview(@Query("pages") String pages);

    /**
     * Search history for one position. searchEmpty posts the same position key.
     */
    @GET("/api/member/search/list")
    Observable<BaseResponse<List<HisBean>>> getSearchList(@Query("position") String position);

    /**
     * Service list with class, paging and sort keys. The sort values come from serviceSort.
     */
    @GET("/api/service/list")
    Observable<BaseResponse<List<ServiceListBean>>> getServiceList(@Query("class_id") String class_id,
                                                                   @Query("pages") String pages,
                                                                   @Query("sort_id") String sort_id);

    /**
     * Service category tabs.
     */
    @GET("/api/service/class")
    Observable<BaseResponse<List<TabsBean>>> getServiceTab();

    /**
     * Video details with five query keys. type and type_of are separate keys and are sent
     * independently.
     */
    @GET("/api/video/info")
    Observable<BaseResponse<VideoBean>> getVideoInfo(@Query("type") String type, @Query("aims_id") String aims_id,
                                                     @Query("pages") String pages, @Query("type_of") String type_of,
                                                     @Query("source") String source);

    /**
     * Parameterless membership data, read as VipInfoBean.
     */
    @GET("/api/vip/info")
    Observable<BaseResponse<VipInfoBean>> getVipInfo();

    /**
     * Job search by key and class_id, read as JobInfo items.
     */
    @GET("/api/job/search")
    Observable<BaseResponse<List<JobInfo>>> jobList(@Query("key") String key, @Query("pages") String pages,
                                                    @Query("class_id") String class_id);

    /**
     * Reads logout information. The single key is first_pages, not pages.
     */
    @GET("/api/member/logout/info")
    Observable<BaseResponse<OutInfoBean>> logoutInfo(@Query("first_pages") String first_pages);

    /**
     * Report request with the target and remarks all in the query string.
     */
    @POST("/api/member/report")
    Observable<BaseResponse> memberReport(@Query("aims_id") String aims_id, @Query("type") String type,
                                          @Query("remarks") String remarks);

    /**
     * Unbinds an account identified by type and uniqueness.
     */
    @POST("/api/member/untie")
    Observable<BaseResponse> memberUntie(@Query("type") String type, @Query("uniqueness") String uniqueness);

    /**
     * Refund information looked up by order_id rather than refund_id.
     */
    @GET("/api/order/refund/info")
    Observable<BaseResponse<RefundInfo>> refundInfo(@Query("order_id") String order_id);

    /**
     * Password reset that sends the mobile, new password and code as form fields in the body.
     */
    @FormUrlEncoded
    @POST("/api/member/reset/password")
    Observable<BaseResponse> resetPassword(@Field("moblie") String moblie, @Field("new_password") String new_password,
                                           @Field("verif_code") String verif_code);

    /**
     * Course search on its own path, distinct from the member search path used by
     * searchListCourse.
     */
    @GET("/api/course/search")
    Observable<BaseResponse<List<CourseList>>> searchCourseList(@Query("key") String key, @Query("pages") String pages,
                                                                @Query("class_id") String class_id);

    /**
     * Clears search history for one position.
     */
    @POST("/api/member/search/empty")
    Observable<BaseResponse> searchEmpty(@Query("position") String position);

    /**
     * Member search read as CourseList.
     */
    @GET("/api/member/search")
    Observable<BaseResponse<List<CourseList>>> searchListCourse(@Query("key") String key, @Query("pages") String pages,
                                                                @Query("class_id") String class_id);

    /**
     * Member search read as JobInfo.
     */
    @GET("/api/member/search")
    Observable<BaseResponse<List<JobInfo>>> searchListJob(@Query("key") String key, @Query("pages") String pages,
                                                          @Query("class_id") String class_id);

    /**
     * Member search read as ServiceListBean.
     */
    @GET("/api/member/search")
    Observable<BaseResponse<List<ServiceListBean>>> searchListService(@Query("key") String key,
                                                                      @Query("pages") String pages,
                                                                      @Query("class_id") String class_id);

    /**
     * Member search read as MembeInfo2.
     */
    @GET("/api/member/search")
    Observable<BaseResponse<List<MembeInfo2>>> searchListUser(@Query("key") String key, @Query("pages") String pages,
                                                              @Query("class_id") String class_id);

    /**
     * Service search on the service path, separate from searchListService.
     */
    @GET("/api/service/search")
    Observable<BaseResponse<List<ServiceListBean>>> searchServiceList(@Query("key") String key,
                                                                      @Query("pages") String pages,
                                                                      @Query("class_id") String class_id);

    /**
     * Saves an address with its province, city, county and detail line as query keys.
     */
    @POST("/api/member/select/address")
    Observable<BaseResponse> selectAddress(@Query("province") String province, @Query("city") String city,
                                           @Query("county") String county, @Query("address") String address);

    /**
     * Service details with the same type, pages and source pattern as getCourseDetail.
     */
    @GET("/api/service/info")
    Observable<BaseResponse<ServiceInfoBean>> serviceInfo(@Query("service_id") String service_id,
                                                          @Query("type") String type,
                                                          @Query("pages") String pages,
                                                          @Query("source") String source);

    /**
     * Sort options for getServiceList.
     */
    @GET("/api/service/sort")
    Observable<BaseResponse<List<TabsBean>>> serviceSort();

    /**
     * Sets the pay password with the code, password and confirmation in a form body. The response
     * is read as WalletBean.
     */
    @FormUrlEncoded
    @POST("/api/member/paypassword")
    Observable<BaseResponse<WalletBean>> setupPaypassword(@Field("verif_code") String verif_code,
                                                          @Field("password") String password,
                                                          @Field("confirm_password") String confirm_password);

    /**
     * Submits an order evaluation. fraction and contents are sent as query strings.
     */
    @POST("/api/order/evaluation")
    Observable<BaseResponse> toEvaluation(@Query("order_id") String order_id, @Query("fraction") String fraction,
                                          @Query("contents") String contents, @Query("img_list") String img_list);

    /**
     * Deletes content identified by type and aims. toMakeTop sends the same two keys to its own
     * path.
     */
    @POST("/api/member/make/del")
    Observable<BaseResponse> toMakeDel(@Query("type") String type, @Query("aims") String aims);

    /**
     * Pins content using the same type and aims pair as toMakeDel.
     */
    @POST("/api/member/make/top")
    Observable<BaseResponse> toMakeTop(@Query("type") String type, @Query("aims") String aims);

    /**
     * Requests a refund, sending the reason, contact and images in the URL.
     */
    @POST("/api/order/refund")
    Observable<BaseResponse> toOrderRefund(@Query("order_id") String order_id, @Query("reason") String reason,
                                           @Query("liaison") String liaison, @Query("img_list") String img_list);

    /**
     * Updates one user field at a time: type names the field and contents carries its new value.
     */
    @POST("/api/member/updates")
    Observable<BaseResponse> updatesUserInfo(@Query("type") String type, @Query("contents") String contents);

    //余额提现
    @FormUrlEncoded
    @POST("/api/member/mention")
    Observable<BaseResponse<Object>> withdraw(@Field("amount") String amount, @Field("type") String type,
                                              @Field("pay_password") String pay_password);
}
