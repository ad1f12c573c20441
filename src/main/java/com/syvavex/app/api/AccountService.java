/*
 * Declares the Retrofit endpoints for asset and investment records. Every call is a form-encoded
 * POST to the same assets path, so the caller-supplied action field is the only thing in a request
 * that tells these operations apart. Results come back as RxJava Observables around the shared
 * ApiResult envelope, and nothing is sent until the returned Observable is subscribed. The record,
 * edit, delete and detail calls work on the same investment, linked by the invest_id a caller
 * passes back in.
 */
package com.syvavex.app.api;

import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordEntity;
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

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountService {

    /**
     * Only the action is sent, so the returned list is not narrowed by any request parameter.
     */
    @FormUrlEncoded
    @POST("assets")
    Observable<ApiResult<List<PlatformConstant>>> getPlatformConstant(@Field("action") String action);

    /**
     * Returns a single PlatformConstant, the same type getPlatformConstant lists.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<PlatformConstant>> addPlatform(@Field("action") String action,
                                                               @Field("name") String name);

    /**
     * int arguments such as term_type, type, way_type and is_active are sent as decimal text, so
     * is_active 1 goes out as "1". String arguments like amount and percent pass through
     * unchanged, which leaves number formatting to the caller. Retrofit leaves a field whose value
     * is null out of the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<String>> recordInvest(@Field("action") String action,
                                                      @Field("p_id") String p_id,
                                                      @Field("name") String name,
                                                      @Field("amount") String amount,
                                                      @Field("percent") String percent,
                                                      @Field("term_type") int term_type,
                                                      @Field("term") String term,
                                                      @Field("stime") String stime,
                                                      @Field("type") int type,
                                                      @Field("way_type") int way_type,
                                                      @Field("is_active") int is_active,
                                                      @Field("m_expense") String m_expense,
                                                      @Field("r_cash") String r_cash,
                                                      @Field("d_cash") String d_cash,
                                                      @Field("platform_username") String platform_username,
                                                      @Field("remark") String remark);

    /**
     * Sends type as a filter. getAccountTimes below uses the same field name.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<List<AccountRecordPreview>>> getAccountCategories(@Field("action") String action,
                                                                                  @Field("type") int type);

    /**
     * The times argument is sent under the field name type, so the server sees it exactly as it
     * sees getAccountCategories' type.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<List<AccountRecordEntity>>> getAccountTimes(@Field("action") String action,
                                                                            @Field("type") int times);

    /**
     * This overload sends no type or p field at all. The one below adds them, and both decode into
     * AccountPlatformLogParent.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<AccountPlatformLogParent>> getInvestInfo(@Field("action") String action);

    /**
     * type selects a subset and p is the page index. The int values are sent as text, for example
     * page 2 as "2".
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<AccountPlatformLogParent>> getInvestInfo(@Field("action") String action,
                                                                         @Field("type") int type,
                                                                         @Field("p") int pageIndex);

    /**
     * Sends the same fields as getPlatformLogTimeList (state as type, pageIndex as p). The two
     * differ only in the action given and in the result: one InvestInfo object here, a list of
     * PlatformLogData there.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<InvestInfo>> getPlatformLogList(@Field("action") String action,
                                                                @Field("type") int state,
                                                                @Field("p") int pageIndex);

    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<List<PlatformLogData>>> getPlatformLogTimeList(@Field("action") String action,
                                                                               @Field("type") int state,
                                                                               @Field("p") int pageIndex);

    /**
     * logId is sent as id and state as type. amount is a String, so its text goes out exactly as
     * given.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<String>> modifyPlatformLogStatus(@Field("action") String action,
                                                                 @Field("id") String logId,
                                                                 @Field("type") int state,
                                                                 @Field("amount") String amount);

    /**
     * Wrapping the result in Response means an HTTP error status is emitted as a Response whose
     * isSuccessful() is false, not as an onError HttpException. Callers must check the status and
     * a possibly null body themselves.
     */
    @FormUrlEncoded
    @POST("assets")
    Observable<Response<ApiResult<CalendarTagData>>> getCalendarData(@Field("action") String action,
                                                                     @Field("date") String date);

    /**
     * Loads one record by invest_id as PlatformLogData, the same type getPlatformLogTimeList
     * returns in its list.
     */
    @FormUrlEncoded
    @POST("assets")
    Observable<ApiResult<PlatformLogData>> getEditInvest(@Field("action") String action,
                                                         @Field("invest_id") String invest_id);

    /**
     * date goes out as the caller's string with no formatting applied here.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<DayDetailData>> getDayDetailData(@Field("action") String action,
                                                                 @Field("date") String date);

    /**
     * Only invest_id identifies the record to remove, and the result is a bare String payload.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<String>> deleteRecordInvest(@Field("action") String action,
                                                            @Field("invest_id") String invest_id);

    /**
     * Sends invest_id after action, then the same fifteen fields in the same order as
     * recordInvest. A field added to one form but not the other makes edits and new records carry
     * different data.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<String>> editRecordInvest(@Field("action") String action,
                                                          @Field("invest_id") String invest_id,
                                                          @Field("p_id") String p_id,
                                                          @Field("name") String name,
                                                          @Field("amount") String amount,
                                                          @Field("percent") String percent,
                                                          @Field("term_type") int term_type,
                                                          @Field("term") String term,
                                                          @Field("stime") String stime,
                                                          @Field("type") int type,
                                                          @Field("way_type") int way_type,
                                                          @Field("is_active") int is_active,
                                                          @Field("m_expense") String m_expense,
                                                          @Field("r_cash") String r_cash,
                                                          @Field("d_cash") String d_cash,
                                                          @Field("platform_username") String platform_username,
                                                          @Field("remark") String remark);

    /**
     * Sends only the action and decodes a RedStatus.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<RedStatus>> getRedStatus(@Field("action") String action);

    /**
     * Looks up details by invest_id, the same key used by getEditInvest and deleteRecordInvest.
     */
    @FormUrlEncoded
    @POST("assets")
    public Observable<ApiResult<PlatformDetail>> getPlatformDetail(@Field("action") String action,
                                                            @Field("invest_id") String invest_id);
}
