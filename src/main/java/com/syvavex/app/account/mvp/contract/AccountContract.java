/*
 * Declares the contract between the account screens' view and their data layer. View lists the
 * callbacks that receive loaded data, loading-dialog toggles and operation outcomes. Model lists
 * the queries and edits, each returning an RxJava Observable except changeLatestPlatformStatus,
 * which returns nothing. Most Model payloads are wrapped in ApiResult. getCalendarByMonth
 * additionally wraps its result in a Retrofit Response, and the platform-list queries emit plain
 * lists.
 */
package com.syvavex.app.account.mvp.contract;

import com.common.lib.mvp.IModel;
import com.common.lib.mvp.IView;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.InvestInfo;
import com.syvavex.app.model.PlatformConstant;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.model.RedStatus;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import retrofit2.Response;

public interface AccountContract {

    /**
     * Callbacks that take an errorMsg parameter report failure through that string, not through a
     * separate method.
     */
    interface View extends IView {
        // 显示loading
        void showLoadingDialog(int pos);

        // 隐藏loading
        void hideLoadingDialog(int pos);

        // 是否成功加载以某天为中心的前后日历
        void onCalendarData(Date inDate, CalendarTagData calendarTagData, String errorMsg);

        // 是否成功加载某天的日历详情
        void onDayDetailData(DayDetailData data, String errorMsg);

        //是否成功加载首页投资资产汇总
        void onHomeInvestAssets(AccountPlatformLogParent data);

        //是否成功获取修改投资品的初始信息
        void onPlatformLogData(PlatformLogData platformLogData);

        //是否成功加载平台列表
        void onPlatformConstans(List<PlatformData> data);

        //是否成功加载投资平台详情
        void onPlatformDetail(PlatformDetail detail);

        //是否成功获取投资平台列表（账户）
        void onPlatformLogList(int page, List<AccountRecordPreview> records, boolean isMore);

        /**
         * Generic outcome callback for operations that have no method of their own: action names
         * the operation, and success, msg and code describe how it ended.
         */
        void onResult(String action, boolean success, String msg, int code);
    }

    /**
     * Besides the declared methods, this interface inherits whatever IModel requires.
     */
    interface Model extends IModel {
        /**
         * The only method whose result is wrapped in a Retrofit Response, which gives the caller
         * the HTTP status and headers as well as the ApiResult body.
         */
        Observable<Response<ApiResult<CalendarTagData>>> getCalendarByMonth(String inDate);

        Observable<ApiResult<DayDetailData>> getDayDetailByMonth(String inDate);

        Observable<ApiResult<InvestInfo>> getInvestInfoList(int page, int size);

        Observable<ApiResult<AccountPlatformLogParent>> getInvestInfo();

        Observable<ApiResult<PlatformDetail>> getPlatformDetail(String name);

        /**
         * Emits a bare list with no ApiResult wrapper, the same List<PlatformData> type that
         * onPlatformConstans accepts. searchPlatforDatas filters the same type by keyword.
         */
        Observable<List<PlatformData>> getPlatformDatas();

        Observable<List<PlatformData>> searchPlatforDatas(String keyword);

        public Observable<ApiResult<RedStatus>> getRedStatus();

        public Observable<ApiResult<String>> deleteRecordInvest(String id);

        public Observable<ApiResult<PlatformLogData>> getEditInvest(String id);

        /**
         * Takes the same form values as recordInvest, plus id and platformId and without
         * carryType. The order also differs: remark comes last here but before carryType in
         * recordInvest, so callers passing arguments by position must follow each signature
         * exactly.
         */
        public Observable<ApiResult<String>> editRecordInvest(
                String id,
                String productName,
                String platformAccount,
                String investAmount,
                String yearIncomeRate,
                int yearIncomeRateUnit,
                String investTermRate,
                String beginInterestTime,
                int repaymentsWay,
                int joinActivity,
                int managerFeeType,
                String manageFee,
                String rebate,
                String discount,
                String platformId,
                String remark);

        public Observable<ApiResult<String>> recordInvest(
                String productName,
                String platformAccount,
                String investAmount,
                String yearIncomeRate,
                int yearIncomeRateUnit,
                String investTermRate,
                String beginInterestTime,
                int repaymentsWay,
                int joinActivity,
                int managerFeeType,
                String manageFee,
                String rebate,
                String discount,
                String remark,
                String carryType);

        /**
         * Returns nothing, so the caller gets neither a completion signal nor an error from this
         * call.
         */
        public void changeLatestPlatformStatus(long logIdLongValue);

        public Observable<ApiResult<PlatformConstant>> addPlatform(String platformName);

        /**
         * status is passed as a String, while recordType is an int; platformLogId identifies the
         * record to update.
         */
        public Observable<ApiResult<String>> modifyPlatformLogStatus(String status, int recordType, String platformLogId);

        public Observable<ApiResult<List<PlatformLogData>>> getInvestInfoTimeList(int page, int size);

        /**
         * Paged by page and size like getInvestInfoList. The emitted records have the same element
         * type as the list onPlatformLogList receives.
         */
        public Observable<ApiResult<List<AccountRecordPreview>>> getAccountRecordPreviews(int page, int size);

    }
}
