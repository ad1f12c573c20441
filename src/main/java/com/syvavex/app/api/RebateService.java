/*
 * Declares the Retrofit calls for activity and rebate data. Every call is a form-encoded POST of
 * an action field to the activity path. Some add a platform id p_id, a type or a page number.
 * getRebateTopMsg and getRebatePlatforms return the same types that CommonCache stores, so their
 * Observables can be passed into those cache providers.
 */
package com.syvavex.app.api;

import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BankListInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.DoingDetailItem;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RebateService {

    @FormUrlEncoded
    @POST("activity")
    Observable<ApiResult<RebateTopMsg>> getRebateTopMsg(@Field("action") String action);

    /**
     * pageNo is sent as p, so page 1 goes out as "1".
     */
    @FormUrlEncoded
    @POST("activity")
    Observable<ApiResult<List<RebatePlatform>>> getRebatePlatforms(@Field("action") String action,
                                                                   @Field("p") int pageNo);

    /**
     * Sends the same fields as getDoingDetailList below. The two differ only in the action given
     * and in the result: one DoingDetail object here, a list of DoingDetailItem there.
     */
    @FormUrlEncoded
    @POST("activity")
    public Observable<ApiResult<DoingDetail>> getDoingDetail(@Field("action") String action,
                                                             @Field("p_id") String p_id,
                                                             @Field("type") int type);

    @FormUrlEncoded
    @POST("activity")
    Observable<ApiResult<List<DoingDetailItem>>> getDoingDetailList(@Field("action") String action,
                                                                    @Field("p_id") String p_id,
                                                                    @Field("type") int type);
    @FormUrlEncoded
    @POST("activity")
    Observable<ApiResult<List<LoanDetail>>> getLoanList(@Field("action") String action);

    @FormUrlEncoded
    @POST("activity")
    Observable<ApiResult<BankListInfo>> getBankListInfo(@Field("action") String action);

    /**
     * The pId argument is sent as p_id, and the result is a bare String payload.
     */
    @FormUrlEncoded
    @POST("activity")
    Observable<ApiResult<String>> joinActivity(@Field("action") String action,
                                               @Field("p_id") String pId);
}
