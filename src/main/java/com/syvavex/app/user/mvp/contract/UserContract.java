/*
 * Declares both sides of the user MVP feature: the View callbacks a screen implements to receive
 * results, and the Model calls, each returning an RxJava Observable of an ApiResult. Their payload
 * types line up pairwise. For example, getRebateRedList yields a RebateRedInfo, which is what
 * View.onRebateRed takes, and getRebateDoingList yields the List of RebateLog that onRebateDoing
 * takes. Implementers must provide every View method, which is why screens such as
 * RebateRedFragment carry empty bodies for callbacks they never receive.
 */
package com.syvavex.app.user.mvp.contract;

import com.common.lib.mvp.IModel;
import com.common.lib.mvp.IView;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BackedInvestLog;
import com.syvavex.app.model.CheckInMsg;
import com.syvavex.app.model.MineInfo;
import com.syvavex.app.model.RebateLog;
import com.syvavex.app.model.RebateRedInfo;
import com.syvavex.app.model.ReciveMoneyAccount;
import com.syvavex.app.model.ServerLink;
import com.syvavex.app.model.UserInfo;

import io.reactivex.Observable;

import java.util.List;

public interface UserContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        /**
         * A shared completion callback for calls with no typed payload. type labels the operation,
         * isSuccess and msg report the outcome, and code carries a numeric status.
         * RebateRedFragment toasts msg and reloads page 1 on success.
         */
        void onResult(String type, boolean isSuccess, String msg, int code);

        void onRebateDoing(List<RebateLog> list);

        void onWxLoginSuccess(UserInfo userInfo);

        void onServerLink(ServerLink serverLink);

        /**
         * Takes the whole page object rather than only its list, because page 1 also supplies the
         * withdrawable total.
         */
        void onRebateRed(RebateRedInfo rebateRedInfo);

        void onBackedInvestList(List<BackedInvestLog> list);

        void onCheckInSuccess(CheckInMsg checkInMsg);

        void onMineInfo(MineInfo mineInfo);

        void onReciveMoneyAccount(ReciveMoneyAccount account);
    }

    //Observable使用Rxjava,使用Rxjava后，Observable被观察，Observer进行订阅，与Subscriber是等效的
    interface Model extends IModel {
        Observable<ApiResult<String>> doSendMsg(String mobile, int type);

        Observable<ApiResult<UserInfo>> doLogin(String username, String password);

        Observable<ApiResult<String>> doFindPwd(String mobile, String code, String pwd);

        Observable<ApiResult<UserInfo>> doRegister(String mobile, String pwd, String code, String soid);

        Observable<ApiResult<UserInfo>> wxBindMobile(String mobile, String code);

        Observable<ApiResult<String>> doModifyPwd(String oldPwd, String pwd, String repwd);

        Observable<ApiResult<String>> setUpPwd(String pwd, String repwd);

        Observable<ApiResult<String>> checkMsg(String mobile, String code);

        /**
         * page is 1-based as RebateRedFragment uses it; that fragment starts at 1 and treats a
         * reply with fewer than 10 rows as the last page.
         */
        Observable<ApiResult<RebateRedInfo>> getRebateRedList(int page);

        Observable<ApiResult<List<BackedInvestLog>>> getBackedInvestList(int page);

        Observable<ApiResult<MineInfo>> getMineInfo();

        Observable<ApiResult<String>> applyCash();

        Observable<ApiResult<String>> feedback(String msg);

        Observable<ApiResult<String>> checkMobile(String mobile);

        Observable<ApiResult<UserInfo>> wxLoginGetUserInfo(String code);

        Observable<ApiResult<ServerLink>> getServerLinks();

        Observable<ApiResult<List<RebateLog>>> getRebateDoingList(int page);

        Observable<ApiResult<ReciveMoneyAccount>> getReciveMoneyAccountMsg();

        /**
         * accountType selects which of two server field pairs receives account and name; UserModel
         * shows the mapping.
         */
        Observable<ApiResult<String>> saveReciveMoneyAccount(int accountType, String account, String name);

        Observable<ApiResult<CheckInMsg>> checkIn();

        Observable<ApiResult<CheckInMsg>> getShareCheckMsg();
    }
}
