/*
 * Declares the Retrofit calls for user accounts. Most are form-encoded POSTs of an action field to
 * user, user/center or sys paths. Two WeChat calls instead send GET query parameters and decode
 * the reply directly, without the ApiResult envelope. Several follow one another: a code is sent
 * with sendMsgByRegister and then submitted with the mobile number to checkMsg, nomalRegister,
 * wxBindMobile or findPwd. refreshToken returns a Call and getPlatformDatas a Response, so those
 * two do not signal HTTP errors through onError the way the plain Observables do.
 */
package com.syvavex.app.api;

import com.syvavex.app.db.model.Ad;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BackedInvestLog;
import com.syvavex.app.model.CheckInMsg;
import com.syvavex.app.model.MineInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RebateLog;
import com.syvavex.app.model.RebateRedInfo;
import com.syvavex.app.model.ReciveMoneyAccount;
import com.syvavex.app.model.ServerLink;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.model.WxInfo;
import com.syvavex.app.model.WxUserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    /**
     * loginid and pwd are sent as form fields exactly as given.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<ApiResult<UserInfo>> login(@Field("action") String action,
                                          @Field("loginid") String loginid,
                                          @Field("pwd") String pwd);

    /**
     * All eight profile values are Strings, with sex included, and the name argument is sent as
     * nickname.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<ApiResult<UserInfo>> registerByWx(@Field("action") String action,
                                                 @Field("openid") String openid,
                                                 @Field("unionid") String unionid,
                                                 @Field("headimgurl") String headimgurl,
                                                 @Field("country") String country,
                                                 @Field("city") String city,
                                                 @Field("province") String province,
                                                 @Field("sex") String sex,
                                                 @Field("nickname") String name);

    @FormUrlEncoded
    @POST("user")
    Observable<ApiResult<String>> checkMobile(@Field("action") String action,
                                              @Field("mobile") String mobile);

    /**
     * Posts to sys rather than user, together with the message-code calls below.
     */
    @FormUrlEncoded
    @POST("sys")
    Observable<ApiResult<String>> checkMsg(@Field("action") String action,
                                           @Field("mobile") String mobile,
                                           @Field("code") String code);

    /**
     * type is an int flag sent as text alongside the mobile number.
     */
    @FormUrlEncoded
    @POST("sys")
    Observable<ApiResult<String>> sendMsgByRegister(@Field("action") String action,
                                                    @Field("mobile") String mobile,
                                                    @Field("type") int type);

    /**
     * The investmentId argument is sent under the field name soid.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<ApiResult<UserInfo>> nomalRegister(@Field("action") String action,
                                                  @Field("mobile") String mobile,
                                                  @Field("pwd") String pwd,
                                                  @Field("code") String code,
                                                  @Field("soid") String investmentId);

    /**
     * Sends only mobile and code. The account being bound is not a field of this request.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<ApiResult<UserInfo>> wxBindMobile(@Field("action") String action,
                                                 @Field("mobile") String mobile,
                                                 @Field("code") String code);

    /**
     * The Domain-Name header is added to the request. The reply decodes straight into WxUserInfo
     * with no ApiResult wrapper, so failures are not reported through an envelope here.
     */
    @Headers({"Domain-Name: wxDomain"})
    @GET("sns/userinfo")
    Observable<WxUserInfo> getWxUserInfo(@Query("access_token") String access_token,
                                         @Query("openid") String openid);

    /**
     * appId, secret, code and grant_type are sent as URL query parameters. The reply decodes
     * straight into WxInfo.
     */
    @Headers({"Domain-Name: wxDomain"})
    @GET("sns/oauth2/access_token")
    Observable<WxInfo> getWxAccessToken(@Query("appid") String appId,
                                        @Query("secret") String secret,
                                        @Query("code") String code,
                                        @Query("grant_type") String grant_type);

    /**
     * Sends the new pwd together with the mobile number and its code.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<ApiResult<String>> findPwd(@Field("action") String action,
                                          @Field("mobile") String mobile,
                                          @Field("code") String code,
                                          @Field("pwd") String pwd);


    /**
     * Returns a Call rather than an Observable, so it can be run synchronously with execute() or
     * asynchronously with enqueue().
     */
    @FormUrlEncoded
    @POST("user")
    Call<ApiResult<UserInfo>> refreshToken(@Field("action") String action,
                                          @Field("uid") String uid);

    /**
     * checkIn and getShareCheckMsg send only the action and both decode a CheckInMsg, so the
     * action string alone separates them.
     */
    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<CheckInMsg>> checkIn(@Field("action") String action);

    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<CheckInMsg>> getShareCheckMsg(@Field("action") String action);

    @FormUrlEncoded
    @POST("user/center")
    public Observable<ApiResult<String>> feedback(@Field("action") String action,
                                                  @Field("red_id") String red_id);

    /**
     * 获取我的页面数据
     */
    @FormUrlEncoded
    @POST("user/center")
    public Observable<ApiResult<MineInfo>> getMineInfo(@Field("action") String action);

    /**
     * The paged list calls from here on send pageNo as p.
     */
    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<List<RebateLog>>> getRebateDoing(@Field("action") String action,
                                                          @Field("p") int pageNo);

    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<List<BackedInvestLog>>> getBackedInvestList(@Field("action") String action,
                                                                     @Field("p") int pageNo);

    /**
     * Returns the same NewBackedInvestLog type as KeepingService.getReturnedInvestments, but
     * without its type and timeType filters.
     */
    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<List<NewBackedInvestLog>>> getNewBackedInvestList(@Field("action") String action,
                                                                           @Field("p") int pageNo);

    /**
     * pwd and repwd are both sent as given. Checking that they match is not done in this call.
     */
    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<String>> setUpPwd(@Field("action") String action,
                                           @Field("pwd") String pwd,
                                           @Field("repwd") String repwd);

    /**
     * Adds oldPwd to the pwd and repwd pair that setUpPwd sends.
     */
    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<String>> modifyPwd(@Field("action") String action,
                                            @Field("oldPwd") String oldPwd,
                                            @Field("pwd") String pwd,
                                            @Field("repwd") String repwd);

    /**
     * locat selects the ad placement. The result uses the Ad type from the db model package.
     */
    @FormUrlEncoded
    @POST("sys/adsys")
    Observable<ApiResult<List<Ad>>> getAd(@Field("action") String action,
                                          @Field("locat") String locat);

    /**
     * Sends only the action, with no amount field.
     */
    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<String>> applyCash(@Field("action") String action);

    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<ReciveMoneyAccount>> getReciveMoneyAccountMsg(@Field("action") String action);

    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<RebateRedInfo>> getRebateRed(@Field("action") String action,
                                                      @Field("p") int pageNo);

    /**
     * Posts to sys/version and returns the version as a String payload.
     */
    @FormUrlEncoded
    @POST("sys/version")
    Observable<ApiResult<String>> getTabVersion(@Field("action") String action);

    /**
     * Sends four account fields in one request: alipay, alipay_name, weichat and weichat_name.
     */
    @FormUrlEncoded
    @POST("user/center")
    public Observable<ApiResult<String>> saveReciveMoneyAccount(@Field("action") String action,
                                                  @Field("alipay") String alipay,
                                                  @Field("alipay_name") String alipay_name,
                                                  @Field("weichat") String weichat,
                                                  @Field("weichat_name") String weichat_name);

    @FormUrlEncoded
    @POST("sys/other")
    Observable<ApiResult<ServerLink>> getServerLinks(@Field("action") String action);

    /**
     * utime is a long sent as its decimal text. The Response wrapper exposes the HTTP status
     * alongside the list of PlatformData.
     */
    @FormUrlEncoded
    @POST("sys")
    Observable<Response<ApiResult<List<PlatformData>>>> getPlatformDatas(@Field("action") String action,
                                                                         @Field("utime") long utime);
}
