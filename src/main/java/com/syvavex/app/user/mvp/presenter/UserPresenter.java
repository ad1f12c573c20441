/*
 * Presenter for the user screens: each public method sends one request through the injected
 * UserContract.Model and reports the reply to the UserContract.View. Every request takes the same
 * RxJava path: the network call runs on an io thread, the view's loading indicator is shown on
 * subscribe and hidden when the stream ends, and replies reach a JygjErrorHandleSubscriber on the
 * Android main thread. Transport failures arrive in onError and server replies in onSuccess, where
 * ApiResult.isOk chooses between a typed view callback and a failure report through onResult with
 * a string tag, message and code. Login and register replies also go through saveUserData, which
 * writes the user into the shared UserManager and related singletons.
 */
package com.syvavex.app.user.mvp.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.util.RxLifecycleUtils;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.jpush.TagAliasOperatorHelper;
import com.syvavex.app.life.syn.SynLifeDataManager;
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
import com.syvavex.app.util.sms.SmsVerifyCatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Activity-scoped for the injector, so one instance is shared within an activity's component.
 * mModel and mRootView are inherited from BasePresenter and read by every request method below, so
 * they come from the constructor's super call.
 */
@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    /**
     * Passed to each JygjErrorHandleSubscriber this class creates, so every request in the file
     * shares this one handler.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Read only by onStart and onDestroy, and each of them checks it for null before using it.
     */
    private SmsVerifyCatcher smsVerifyCatcher;

    /**
     * Called by the injector with the model, view and error handler; the model and view go to
     * BasePresenter, and only the handler is kept here.
     */
    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView ,RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }


    public void login(String loginid, String pwd) {
        // The order of this chain matters. The first subscribeOn(io) is nearest the source, so the
        // request itself runs on an io thread. The later subscribeOn(mainThread) makes the
        // doOnSubscribe above it run on the main thread, where showLoading can touch views.
        // observeOn(mainThread) then delivers replies and doFinally on the main thread. doFinally
        // fires on success, error or disposal, so hideLoading always pairs with showLoading
        // however the stream ends. Every request method below repeats this layout.
        mModel.doLogin(loginid,pwd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<UserInfo>>(mErrorHandler) {
                    // Failures outside a server reply land here. super.onError runs first so the
                    // base handling in JygjErrorHandleSubscriber still happens, and only then is
                    // the view told, with ok set to false.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("login", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<UserInfo> apiResult) {
                        // User data is stored only when the server says ok, so a rejected login
                        // leaves UserManager as it was. The next line tells the view in both
                        // cases, passing the server's own flag, message and code.
                        if (apiResult.isOk()){
                            saveUserData(apiResult.getData());
                        }
                       mRootView.onResult("login", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });

    }

    /**
     * Asks the model to check a phone number. The reply's data is not used; only ok, message and
     * code reach the view, under the checkMobile tag.
     */
    public void checkMobile(String mobile){
        mModel.checkMobile(mobile)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    // The handler's code and message are forwarded unchanged after the base
                    // handling, with ok forced to false.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("checkMobile", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("checkMobile", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });
    }

    /**
     * Same flow as login. On an ok reply the returned UserInfo is saved through saveUserData
     * before onResult runs under the register tag, so the user is already stored when the view
     * hears the result.
     */
    public void register(String mobile, String pwd,String code,String soid){
        mModel.doRegister(mobile,pwd,code,soid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<UserInfo>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("register", false, msg,code);
                    }

                    // Because this is the same saveUserData call login makes, the push alias,
                    // stored user, local-data merge and cookie steps all run for a new account as
                    // well.
                    @Override
                    public void onSuccess(ApiResult<UserInfo> apiResult) {
                        if (apiResult.isOk()){
                            saveUserData(apiResult.getData());
                        }
                        mRootView.onResult("register", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });
    }

    private void initSmsReciver(){
    }

    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{6}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    /**
     * Stores a freshly signed-in user. The view must be either a support Fragment or an Activity;
     * any other view type fails the cast below with a ClassCastException. For a Fragment,
     * getActivity returns null if the fragment is not attached, and TagAliasOperatorHelper then
     * receives that null.
     */
    public void saveUserData(UserInfo userInfo) {
        Activity activity;
        if (mRootView instanceof android.support.v4.app.Fragment){
            activity = ((android.support.v4.app.Fragment)mRootView).getActivity();
        }else {
            activity = ((Activity) mRootView);
        }
        // The push alias is keyed on the user's uid, so userInfo must not be null here. Login and
        // register call this only with data from an ok reply.
        TagAliasOperatorHelper.getInstance().handleActionUserId(activity, userInfo.getUid());
        // setUserInfo runs before the local-data merge and the cookie step, so both of them see
        // the new user if they read it back from UserManager.
        UserManager.getInstance().setUserInfo(userInfo);
        SynLifeDataManager.getInstance().loginToMergeLocalData();
        UserManager.getInstance().handleCookie(userInfo);//处理cookie
    }

    /**
     * Exchanges the code for a UserInfo. Unlike login, an ok reply is not saved here; the raw
     * UserInfo goes to onWxLoginSuccess, and the view decides what follows. Transport errors and
     * non-ok replies both end in onResult under the registerWx tag with ok false.
     */
    public void wxLoginGetUserInfo(String code){
        mModel.wxLoginGetUserInfo(code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<UserInfo>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("registerWx", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<UserInfo> userInfoApiResult) {
                        if (userInfoApiResult.isOk()) {
                            mRootView.onWxLoginSuccess(userInfoApiResult.getData());
                        }else {
                            mRootView.onResult("registerWx", false, userInfoApiResult.getMsg(), userInfoApiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Shared by sendMsgForCode and sendMsgForFindPwd, which differ only in the type they pass.
     * Both report under the same sendMsg tag, so the view cannot tell the two sends apart by tag
     * alone.
     */
    private void sendMsg(String mobile,int type){
        initSmsReciver();
        mModel.doSendMsg(mobile,type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("sendMsg", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("sendMsg", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });

    }


    /**
     * Passes type 1 to sendMsg, while sendMsgForFindPwd passes 2. The model receives the number
     * unchanged.
     */
    public void sendMsgForCode(String mobile){
        sendMsg(mobile,1);
    }

    /**
     * Checks a phone number together with the code it received. Only the ok flag, message and code
     * reach the view, under the checkMsg tag.
     */
    public void checkMsg(String mobile,String code){
        mModel.checkMsg(mobile,code).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("checkMsg", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("checkMsg", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });

    }

    /**
     * On an ok reply the CheckInMsg goes to onCheckInSuccess and onResult is not called. Only
     * failures are reported, under the clock tag.
     */
    public void checkIn(){
        mModel.checkIn().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<CheckInMsg>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("clock", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<CheckInMsg> apiResult) {
                        if (apiResult.isOk()){
                            mRootView.onCheckInSuccess(apiResult.getData());
                        }else {
                            mRootView.onResult("clock", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Delivers to the same onCheckInSuccess callback as checkIn, so the view handles both replies
     * in one place. Only the failure tag differs: getShareData instead of clock.
     */
    public void getShareCheckMsg(){
        mModel.getShareCheckMsg().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<CheckInMsg>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("getShareData", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<CheckInMsg> apiResult) {
                        if (apiResult.isOk()){
                            mRootView.onCheckInSuccess(apiResult.getData());
                        }else {
                            mRootView.onResult("getShareData", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Sends type 2 through sendMsg. The reply is still reported under the sendMsg tag, like the
     * type 1 send.
     */
    public void sendMsgForFindPwd(String mobile){
        sendMsg(mobile,2);
    }

    /**
     * Resets the password from the mobile number, code and new password. The stored user is not
     * touched, whatever the reply.
     */
    public void findPwd(String mobile,String code,String pwd){
        mModel.doFindPwd(mobile,code,pwd).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("forgetPwd", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("forgetPwd", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });

    }

    /**
     * On an ok reply the returned UserInfo goes to onWxLoginSuccess, the same callback
     * wxLoginGetUserInfo uses, so the view handles a bound account the same way. Failures of
     * either kind use the setMobile tag with ok false.
     */
    public void bindMobile(String mobile,String code){
        mModel.wxBindMobile(mobile,code).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<UserInfo>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("setMobile", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<UserInfo> apiResult) {
                        if (apiResult.isOk()){
                            mRootView.onWxLoginSuccess(apiResult.getData());
                        }else {
                            mRootView.onResult("setMobile", false, apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });

    }

    /**
     * Both failure paths and the final reply use the updatePwd tag, which modifyPwd also reports
     * under.
     */
    public void setUpPwd(String pwd,String rePwd){
        mModel.setUpPwd(pwd,rePwd).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("updatePwd", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        // Requires a stored user. The result of getUserInfo is used directly, so
                        // calling this when no user is stored throws. On an ok reply the cleared
                        // notPwd flag is written back with setUserInfo before the view is told.
                        if (apiResult.isOk()) {
                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            userInfo.setNotPwd(0);
                            UserManager.getInstance().setUserInfo(userInfo);
                        }
                        mRootView.onResult("updatePwd", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });
    }

    /**
     * Changes the password using the old one. Unlike setUpPwd, it leaves the stored UserInfo as it
     * is, and it reports under the same updatePwd tag.
     */
    public void modifyPwd(String oldPwd,String pwd,String rePwd){
        mModel.doModifyPwd(oldPwd,pwd,rePwd).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("updatePwd", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("updatePwd", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });
    }

    /**
     * The page number goes to the model unchanged. An ok reply goes to onRebateRed. Failures are
     * reported under the updatePwd tag, as in the other list and account requests below.
     */
    public void getRebateRedList(int page){
        mModel.getRebateRedList(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<RebateRedInfo>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("updatePwd", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<RebateRedInfo> apiResult) {
                        if (apiResult.isOk()){
                            mRootView.onRebateRed(apiResult.getData());
                        }else {
                            mRootView.onResult("updatePwd", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Same shape as getRebateRedList, but the data is a List of RebateLog, which is handed to
     * onRebateDoing as returned. An empty list is passed on like any other.
     */
    public void getRebateDoingList(int page){
        mModel.getRebateDoingList(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<RebateLog>>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("updatePwd", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<RebateLog>> apiResult) {
                        if (apiResult.isOk()){
                            mRootView.onRebateDoing(apiResult.getData());
                        }else {
                            mRootView.onResult("updatePwd", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * The call carries no arguments. Only the reply's ok flag, message and code reach the view
     * through onResult.
     */
    public void applyCash(){
        mModel.applyCash().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("updatePwd", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("updatePwd", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });
    }

    /**
     * Paged like the rebate lists. An ok reply's List of BackedInvestLog goes to
     * onBackedInvestList, and anything else goes to onResult.
     */
    public void getBackedInvestList(int page){
        mModel.getBackedInvestList(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<BackedInvestLog>>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("updatePwd", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<BackedInvestLog>> apiResult) {
                        if (apiResult.isOk()){
                            mRootView.onBackedInvestList(apiResult.getData());
                        }else {
                            mRootView.onResult("updatePwd", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Takes no arguments. An ok reply's MineInfo goes to onMineInfo; anything else goes to
     * onResult with the server's code.
     */
    public void getMineInfo(){
        mModel.getMineInfo().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<MineInfo>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("updatePwd", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<MineInfo> apiResult) {
                        if (apiResult.isOk()){
                            mRootView.onMineInfo(apiResult.getData());
                        }else {
                            mRootView.onResult("updatePwd", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Sends the given id to the model and reports the reply under the feedback tag, whether it is
     * ok or not.
     */
    public void feedback(String redId){
        mModel.feedback(redId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("feedback", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("feedback", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });
    }

    /**
     * Transport errors are reported under the feedback tag. Any server reply, ok or not, passes
     * its data straight to onServerLink without going through onResult.
     */
    public void getServerLink(){
        mModel.getServerLinks().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<ServerLink>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("feedback", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<ServerLink> apiResult) {
                        mRootView.onServerLink(apiResult.getData());
                    }
                });
    }

    /**
     * An ok reply's ReciveMoneyAccount goes to onReciveMoneyAccount. Failures of either kind use
     * the getAccount tag with ok false.
     */
    public void getReciveMoneyAccountMsg() {
        mModel.getReciveMoneyAccountMsg().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<ReciveMoneyAccount>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("getAccount", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<ReciveMoneyAccount> apiResult) {
                        if (apiResult.isOk()){
                            mRootView.onReciveMoneyAccount(apiResult.getData());
                        }else {
                            mRootView.onResult("getAccount", false, apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });

    }

    /**
     * type, acccount and accountName go to the model unchanged, and the reply is reported under
     * the saveAccount tag, ok or not.
     */
    public void saveReciveMoneyAccount(int type, String acccount, String accountName){
        mModel.saveReciveMoneyAccount(type,acccount,accountName).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("saveAccount", false, msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("saveAccount", apiResult.isOk(), apiResult.getMsg(),apiResult.getCode());
                    }
                });
    }
    /**
     * super.onDestroy runs first, and then the SMS catcher is stopped if one is set. This is the
     * only place in this class that calls its onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsVerifyCatcher!=null) {
            smsVerifyCatcher.onStop();
        }
    }

    /**
     * super.onStart runs before the SMS catcher is started, and the catcher is started only when
     * it is set.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (smsVerifyCatcher!=null) {
        smsVerifyCatcher.onStart();
        }
    }
}
