/*
 * Defines the two sides the rebate presenter connects. The Model side builds RxJava Observables
 * that wrap each rebate request in an ApiResult. The View side receives the unwrapped data, or an
 * onResult call naming the action that failed or finished. The presenter subscribes to Model calls
 * and forwards each outcome to the matching View method.
 */
package com.syvavex.app.rebate.mvp.contract;

import com.common.lib.mvp.IModel;
import com.common.lib.mvp.IView;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.BankListInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.DoingDetailItem;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;

import io.reactivex.Observable;

import java.util.List;

public interface RebateContract {
    interface View extends IView {

        /**
         * Receives the banner/top message, both from the single top-message request and from the
         * combined home-screen load.
         */
        void onRebateHomeMsg(RebateTopMsg topMsg);

        //返利平台列表
        void onRebatePlatforms(List<RebatePlatform> item, int page);
        //活动详情
        void onDoingDetail(DoingDetail map);
        //信用卡
        void onGetBank(List<BankInfo> data);
        //网贷借款
        void onGetLoan(List<LoanDetail> data);
        //各种操作成功或失败的回调
        void onResult(String action,boolean success,String msg,int code);

    }

    interface Model extends IModel {
        //首页返利信息
        Observable<ApiResult<RebateTopMsg>> getRebateTopMsg();
        //获取返利平台列表
        Observable<ApiResult<List<RebatePlatform>>> getRebatePlatforms(int page);
        //获取活动详情
        Observable<ApiResult<DoingDetail>> getDoingDetail(String p_id);
        /**
         * Targets the same activity as getDoingDetail but yields its items as a list; the
         * presenter wraps that list in a DoingDetail so both paths reach the view through
         * onDoingDetail.
         */
        Observable<ApiResult<List<DoingDetailItem>>> getDoingDetailList(String p_id);
        //参加活动
        Observable<ApiResult<String>> joinActivity(String p_id);

        //获取信用卡信息
        Observable<ApiResult<BankListInfo>> getBankListInfo();
        //获取贷款信息
        Observable<ApiResult<List<LoanDetail>>> getLoanList();

    }
}
