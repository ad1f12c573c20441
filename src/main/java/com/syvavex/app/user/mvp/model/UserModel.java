/*
 * Implements the user Model by forwarding each call to the Retrofit UserService obtained from the
 * repository manager. Every method except the WeChat token and profile lookups passes a fixed
 * action name as the first argument. Most methods return the service Observable unchanged.
 * wxLoginGetUserInfo chains three requests, and saveReciveMoneyAccount spreads one account over
 * two field pairs. The class keeps no state beyond the repository manager, and its lifecycle hook
 * only logs.
 */
package com.syvavex.app.user.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.integration.IRepositoryManager;
import com.common.lib.mvp.BaseModel;
import com.syvavex.app.api.UserService;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BackedInvestLog;
import com.syvavex.app.model.CheckInMsg;
import com.syvavex.app.model.MineInfo;
import com.syvavex.app.model.RebateLog;
import com.syvavex.app.model.RebateRedInfo;
import com.syvavex.app.model.ReciveMoneyAccount;
import com.syvavex.app.model.ServerLink;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.user.mvp.contract.UserContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import timber.log.Timber;

@ActivityScope
public class UserModel extends BaseModel implements UserContract.Model {

    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<ApiResult<UserInfo>> doLogin(String mobile, String password) {

        return mRepositoryManager.obtainRetrofitService(UserService.class).login("login", mobile, password);
    }

    /**
     * Runs on ON_PAUSE only if this model is registered as a lifecycle observer; it releases
     * nothing and only writes a debug log.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    /**
     * 微信登录获取用户信息
     */
    @Override
    public Observable<ApiResult<UserInfo>> wxLoginGetUserInfo(String code) {
        // Step one exchanges the authorization code for an access token and openid using the
        // authorization_code grant. retryWhen sits before the flatMaps, so only this token request
        // is resubscribed, up to 3 times, 2 seconds apart. Step two fetches the profile with that
        // token and openid. Step three registers it with the server, sending sex as a string. An
        // error at any step ends the chain with that error.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code")
                .retryWhen(new RetryWithDelay(3, 2))
                .flatMap(wxInfo ->
                        mRepositoryManager.obtainRetrofitService(UserService.class).getWxUserInfo(wxInfo.getAccess_token(), wxInfo.getOpenid()))
                .flatMap(wxUserInfo ->
                        mRepositoryManager.obtainRetrofitService(UserService.class).registerByWx("registerWx",
                                wxUserInfo.getOpenid(), wxUserInfo.getUnionid(), wxUserInfo.getHeadimgurl(),
                                wxUserInfo.getCountry(), wxUserInfo.getCity(), wxUserInfo.getProvince(), String.valueOf(wxUserInfo.getSex()), wxUserInfo.getNickname())
                );
    }


    @Override
    public Observable<ApiResult<UserInfo>> doRegister(String mobile, String pwd, String code, String soid) {

        // soid is forwarded unchanged as the last field of the "register" action.
        return mRepositoryManager.obtainRetrofitService(UserService.class).nomalRegister("register", mobile, pwd, code, soid);
    }


    @Override
    public Observable<ApiResult<String>> doSendMsg(String mobile, int type) {
        // type is passed through unchanged to the "sendMsg" action alongside the mobile number.
        return mRepositoryManager.obtainRetrofitService(UserService.class).sendMsgByRegister("sendMsg", mobile, type);
    }

    @Override
    public Observable<ApiResult<String>> doFindPwd(String mobile, String code, String pwd) {

        return mRepositoryManager.obtainRetrofitService(UserService.class).findPwd("forgetPwd", mobile, code, pwd);
    }

    @Override
    public Observable<ApiResult<UserInfo>> wxBindMobile(String mobile, String code) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).wxBindMobile("setMobile", mobile, code);
    }

    @Override
    public Observable<ApiResult<String>> doModifyPwd(String oldPwd, String pwd, String pwd2) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifyPwd("updatePwd", oldPwd, pwd, pwd2);
    }

    @Override
    public Observable<ApiResult<String>> setUpPwd(String pwd, String pwd2) {
        // Uses the same "updatePwd" action as doModifyPwd but sends no old password.
        return mRepositoryManager.obtainRetrofitService(UserService.class).setUpPwd("updatePwd", pwd, pwd2);
    }

    @Override
    public Observable<ApiResult<String>> checkMsg(String mobile, String code) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).checkMsg("checkMsg", mobile, code);
    }

    @Override
    public Observable<ApiResult<RebateRedInfo>> getRebateRedList(int page) {
        // Each page returns a RebateRedInfo, whose list and total_cash RebateRedFragment consumes.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getRebateRed("myInvite", page);
    }

    @Override
    public Observable<ApiResult<List<RebateLog>>> getRebateDoingList(int page) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getRebateDoing("myActiveList", page);
    }

    @Override
    public Observable<ApiResult<List<BackedInvestLog>>> getBackedInvestList(int page) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getBackedInvestList("investList", page);
    }

    @Override
    public Observable<ApiResult<MineInfo>> getMineInfo() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getMineInfo("myData");
    }

    @Override
    public Observable<ApiResult<String>> applyCash() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).applyCash("applyCash");
    }

    @Override
    public Observable<ApiResult<String>> feedback(String msg) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).feedback("feedback", msg);
    }

    @Override
    public Observable<ApiResult<String>> checkMobile(String mobile) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).checkMobile("checkMobile", mobile);
    }

    @Override
    public Observable<ApiResult<ServerLink>> getServerLinks() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getServerLinks("getContact");
    }

    @Override
    public Observable<ApiResult<ReciveMoneyAccount>> getReciveMoneyAccountMsg() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getReciveMoneyAccountMsg("getAccount");
    }

    @Override
    public Observable<ApiResult<String>> saveReciveMoneyAccount(int accountType, String account, String name) {

        // Worked example: accountType 1 with ("acc", "nm") sends ("acc", "nm", "", ""), and
        // accountType 2 sends ("", "", "acc", "nm"). Any other type sends four empty strings.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .saveReciveMoneyAccount("saveAccount", accountType == 1 ? account : "", accountType == 1 ? name : "", accountType == 2 ? account : "", accountType == 2 ? name : "");
    }

    @Override
    public Observable<ApiResult<CheckInMsg>> checkIn() {
        // Shares the checkIn service method with getShareCheckMsg; only the action name differs.
        return mRepositoryManager.obtainRetrofitService(UserService.class).checkIn("clock");
    }

    @Override
    public Observable<ApiResult<CheckInMsg>> getShareCheckMsg() {
        // Reuses checkIn with the "getShareData" action, so the reply is parsed as the same
        // CheckInMsg type.
        return mRepositoryManager.obtainRetrofitService(UserService.class).checkIn("getShareData");
    }

}
