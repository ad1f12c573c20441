/*
 * Implements the rebate Model by handing each call to the Retrofit RebateService taken from the
 * injected repository manager, adding a fixed action string for the server operation. Each method
 * only builds the Observable; no request is sent until a subscriber attaches. The class carries
 * the activity scope annotation, so the container shares one instance per activity component.
 */
package com.syvavex.app.rebate.mvp.model;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.integration.IRepositoryManager;
import com.common.lib.mvp.BaseModel;
import com.syvavex.app.api.RebateService;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BankListInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.DoingDetailItem;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.mvp.contract.RebateContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class RebateModel extends BaseModel implements RebateContract.Model {
    @Inject
    public RebateModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    @Override
    public Observable<ApiResult<RebateTopMsg>> getRebateTopMsg() {
        return mRepositoryManager.obtainRetrofitService(RebateService.class).getRebateTopMsg("getBanner");
    }

    @Override
    public Observable<ApiResult<List<RebatePlatform>>> getRebatePlatforms(int page) {
        return mRepositoryManager.obtainRetrofitService(RebateService.class).getRebatePlatforms("getList",page);
    }

    @Override
    public Observable<ApiResult<DoingDetail>> getDoingDetail(String p_id) {
        // The action is the same getInfo used by getDoingDetailList; only the trailing argument, 1
        // here and 2 there, separates the detail response from the item-list response.
        return mRepositoryManager.obtainRetrofitService(RebateService.class).getDoingDetail("getInfo",p_id,1);
    }

    @Override
    public Observable<ApiResult<List<DoingDetailItem>>> getDoingDetailList(String p_id) {
        return mRepositoryManager.obtainRetrofitService(RebateService.class).getDoingDetailList("getInfo",p_id,2);
    }

    @Override
    public Observable<ApiResult<String>> joinActivity(String p_id) {
        // The activity id goes out with the attend action; the server's reply comes back as a
        // plain string payload inside ApiResult.
        return mRepositoryManager.obtainRetrofitService(RebateService.class).joinActivity("attend",p_id);
    }

    @Override
    public Observable<ApiResult<BankListInfo>> getBankListInfo() {
        // Returns the whole BankListInfo wrapper; callers must unwrap the bank list themselves and
        // guard against a null payload.
        return mRepositoryManager.obtainRetrofitService(RebateService.class).getBankListInfo("cardIndex");
    }

    @Override
    public Observable<ApiResult<List<LoanDetail>>> getLoanList() {
        return mRepositoryManager.obtainRetrofitService(RebateService.class).getLoanList("loan");
    }
}
