/*
 * Defines the contract between the keeping screens and their presenter. Model returns RxJava
 * Observables of ApiResult for each remote call, and View receives the outcomes. Presenters call
 * Model and report back through View, using onResult for outcomes that carry no data.
 */
package com.syvavex.app.keeping.mvp.contract;

import com.common.lib.mvp.IModel;
import com.common.lib.mvp.IView;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.BankListInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface KeepingContract {

    interface View extends IView {
        /**
         * type is a tag naming the request that finished, so one callback can serve several
         * operations; code comes from the response or from the error.
         */
        void onResult(String type, boolean success, String message, int code);
        void onGetBank(List<BankInfo> data);
        void onBackedInvestList(List<NewBackedInvestLog> apiResult);

        void onGetRecordDetail(RecordDetailEntity detailEntity);
    }

    interface Model extends IModel {
        Observable<ApiResult<BankListInfo>> getBankListInfo();
        /**
         * rat, type and period are passed unchanged to the service call by KeepingModel.
         */
        Observable<ApiResult<List<NewBackedInvestLog>>> getBackedInvestList(int rat, int type, int period);
        Observable<ApiResult<String>> editOrAddRecord(int type,Map<String,Object> params);
        Observable<ApiResult<RecordDetailEntity>> getRecordDetail(int type, String detailId);

        Observable<ApiResult<String>> finishRecord(int type, String detailId);
        Observable<ApiResult<String>> deleteRecord(int type, String detailId);
        /*设置借出明细的状态*/
        Observable<ApiResult<String>> loanDetailToSetStatus(String detailId, int detailStatus);
    }
}
