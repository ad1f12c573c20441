/*
 * Maps keeping-record operations onto remote service calls. Each method picks an endpoint path and
 * an action name from the record type, fills a parameter map and returns the service's Observable
 * without subscribing. Type 8 uses the reimbursed-expenses path with an "id" key. Type 12 uses the
 * loan-income path with a "loan_id" key. Any other type leaves both path and action empty.
 */
package com.syvavex.app.keeping.mvp.model;

import android.app.Application;

import com.common.lib.integration.IRepositoryManager;
import com.common.lib.mvp.BaseModel;
import com.syvavex.app.api.KeepingService;
import com.syvavex.app.api.RebateService;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BankListInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class KeepingModel extends BaseModel implements KeepingContract.Model {

    /**
     * Endpoint paths handed to the service; which one is used depends on the record type.
     */
    private static final String BORROW_OF_REIMBURSE = "expenses/reimbursed";
    private static final String RECIVE_OF_LOAN = "income/loan";

    /**
     * Set by member injection after the constructor runs, and cleared in onDestroy.
     */
    @Inject
    Application mApplication;

    @Inject
    public KeepingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ApiResult<BankListInfo>> getBankListInfo() {
        // The argument "cardIndex" is passed unchanged to the bank list call.
        return mRepositoryManager.obtainRetrofitService(RebateService.class)
                .getBankListInfo("cardIndex");
    }

    @Override
    public Observable<ApiResult<List<NewBackedInvestLog>>> getBackedInvestList(int rat, int type, int period) {
        return mRepositoryManager.obtainRetrofitService(KeepingService.class)
                .getReturnedInvestments("investList", rat, type, period);
    }

    /**
     * params is changed in place: "action" is added or overwritten, so the caller's map still
     * carries it afterwards.
     */
    @Override
    public Observable<ApiResult<String>> editOrAddRecord(int type, Map<String, Object> params) {
        String clzzUrl = "";
        String action = "";
        // Type 8 always gets "save". For type 12, a loan_id key decides: {amount} yields action
        // "add", while {loan_id, amount} yields "save".
        if (type == 8) {
            clzzUrl = BORROW_OF_REIMBURSE;
            action = "save";
        } else if (type == 12) {
            clzzUrl = RECIVE_OF_LOAN;
            if (params.containsKey("loan_id")) {
                action = "save";
            } else
                action = "add";
        }
        params.put("action", action);
        return mRepositoryManager.obtainRetrofitService(KeepingService.class)
                .editRecord(clzzUrl, params);
    }

    @Override
    public Observable<ApiResult<RecordDetailEntity>> getRecordDetail(int type, String detailId) {
        // Unlike the write calls, this builds a String-valued map to match getRecordDetail's
        // parameter type.
        Map<String, String> params = new HashMap<>();
        String clzzUrl = "";
        String action = "";
        // The id key and the action name both depend on type: "id" with "getInfo" for 8, "loan_id"
        // with "info" for 12; other types send only an empty action.
        if (type == 8) {
            clzzUrl = BORROW_OF_REIMBURSE;
            action = "getInfo";
            params.put("id", detailId);
        } else if (type == 12) {
            clzzUrl = RECIVE_OF_LOAN;
            action = "info";
            params.put("loan_id", detailId);
        }

        params.put("action", action);
        return mRepositoryManager.obtainRetrofitService(KeepingService.class)
                .getRecordDetail(clzzUrl, params);
    }

    @Override
    public Observable<ApiResult<String>> finishRecord(int type, String detailId) {
        Map<String, Object> params = new HashMap<>();
        String clzzUrl = "";
        String action = "";
        // Both types use "complete"; only the id key differs.
        if (type == 8) {
            clzzUrl = BORROW_OF_REIMBURSE;
            action = "complete";
            params.put("id", detailId);
        } else if (type == 12) {
            clzzUrl = RECIVE_OF_LOAN;
            action = "complete";
            params.put("loan_id", detailId);
        }

        params.put("action", action);
        // Finishing goes through the same editRecord call as saving; only the action value tells
        // the operations apart.
        return mRepositoryManager.obtainRetrofitService(KeepingService.class)
                .editRecord(clzzUrl, params);
    }

    @Override
    public Observable<ApiResult<String>> deleteRecord(int type, String detailId) {
        Map<String, Object> params = new HashMap<>();
        String clzzUrl = "";
        String action = "";
        // Deleting uses action "del" with the same type-to-key mapping as finishRecord.
        if (type == 8) {
            clzzUrl = BORROW_OF_REIMBURSE;
            action = "del";
            params.put("id", detailId);
        } else if (type == 12) {
            clzzUrl = RECIVE_OF_LOAN;
            action = "del";
            params.put("loan_id", detailId);
        }

        params.put("action", action);
        return mRepositoryManager.obtainRetrofitService(KeepingService.class)
                .editRecord(clzzUrl, params);
    }

    @Override
    public Observable<ApiResult<String>> loanDetailToSetStatus(String detailId, int detailStatus) {
        // This call is not type-based: it always targets the loan-income path and addresses a
        // single detail by detail_id.
        Map<String, Object> params = new HashMap<>();
        params.put("action","setDetailStat");
        params.put("detail_id",detailId);//明细id
        params.put("type",detailStatus);//明细状态
        return mRepositoryManager.obtainRetrofitService(KeepingService.class)
                .editRecord(RECIVE_OF_LOAN, params);
    }

    @Override
    public void onDestroy() {
        // Drops the injected Application after the base cleanup, so the model no longer references
        // it.
        super.onDestroy();
        this.mApplication = null;
    }
}
