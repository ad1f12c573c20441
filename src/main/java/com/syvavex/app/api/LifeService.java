/*
 * Declares the Retrofit calls behind the life ledger. They cover four areas: single bills and
 * budgets under live, bulk sync under live/syncdata, shared books and their members under
 * live/sharebook, and chart data under live/data. Every call is a form-encoded POST that carries
 * an action field. The sync calls wrap their result in Response so callers can see the HTTP
 * status. Book ids are sent as long in the sharebook calls, but getBookAllBills takes book_id as a
 * String.
 */
package com.syvavex.app.api;

import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BookMermbers;
import com.syvavex.app.model.BookShareParamModel;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.DownLoadLifeData;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.SynBillModel;
import com.syvavex.app.model.UpdateServerLifeDataResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LifeService {

    /**
     * The tage_id argument is sent as tag_id. type, amount and ctime are all Strings, so their
     * text is passed through as the caller formats it.
     */
    @FormUrlEncoded
    @POST("live")
    public Observable<ApiResult<String>> saveBill(@Field("action") String action,
                                                  @Field("id") String id,
                                                  @Field("tag_id") String tage_id,
                                                  @Field("remark") String remark,
                                                  @Field("amount") String amount,
                                                  @Field("ctime") String ctime,
                                                  @Field("type") String type);

    /**
     * pageIndex is sent as p.
     */
    @FormUrlEncoded
    @POST("live")
    Observable<ApiResult<LifeBookMonthPreview>> getLifeBooks(@Field("action") String action,
                                                             @Field("p") int pageIndex);

    /**
     * year is a String field, so the format of the year is up to the caller.
     */
    @POST("live")
    @FormUrlEncoded
    Observable<ApiResult<LifeBookYearBill>> getBillData(@Field("action") String action,
                                                        @Field("year") String year);

    /**
     * The date argument travels in the field p, and budget travels as amount. getBudget reuses p
     * for the date in the same way.
     */
    @POST("live")
    @FormUrlEncoded
    Observable<ApiResult<String>> setBudget(@Field("action") String action,
                                            @Field("amount") String budget,
                                            @Field("p") String date);

    @POST("live")
    @FormUrlEncoded
    Observable<ApiResult<BudgetPreview>> getBudget(@Field("action") String action,
                                                   @Field("p") String date);

    @FormUrlEncoded
    @POST("live")
    public Observable<ApiResult<String>> deleteLifeBookItem(@Field("action") String action,
                                                            @Field("id") String id);

    /**
     * utime is passed through as a String. Because of the Response wrapper, a non-2xx status is
     * emitted as a value rather than as an error.
     */
    @FormUrlEncoded
    @POST("live/syncdata")
    public Observable<Response<ApiResult<DownLoadLifeData>>> downloadLifeDataToLocal(@Field("action") String action
            , @Field("utime") String utime);

    /**
     * bill and budget are single form fields holding whatever text the caller builds. Like the
     * download call, the result arrives wrapped in Response.
     */
    @FormUrlEncoded
    @POST("live/syncdata")
    public Observable<Response<ApiResult<UpdateServerLifeDataResult>>> updateLifeDataToServer(@Field("action") String action,
                                                                                              @Field("bill") String bill,
                                                                                              @Field("budget") String budget);

    /**
     * Sends only the action and returns the list of BillBook entries.
     */
    @FormUrlEncoded
    @POST("live/sharebook")
    public Observable<ApiResult<List<BillBook>>> getBoolList(@Field("action") String action);

    /**
     * The long id is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("live/sharebook")
    public Observable<ApiResult<String>> delBook(@Field("action") String action, @Field("id") long id);

    @FormUrlEncoded
    @POST("live/sharebook")
    public Observable<ApiResult<String>> createNewBook(@Field("action") String action, @Field("name") String name);

    @FormUrlEncoded
    @POST("live/sharebook")
    public Observable<ApiResult<String>> editBook(@Field("action") String action, @Field("name") String name, @Field("id") long id);


    /**
     * stat is an int flag sent alongside the book id. Its meaning is defined by the server.
     */
    @FormUrlEncoded
    @POST("live/sharebook")
    public Observable<ApiResult<BookShareParamModel>> getShareParams(@Field("action") String action, @Field("id") long id, @Field("stat") int stat);

    @FormUrlEncoded
    @POST("live/sharebook")
    public Observable<ApiResult<List<BookMermbers>>> getBookMermbers(@Field("action") String action, @Field("id") long id);

    /**
     * Member ids travel together in the one ouid field as the caller's string, and stat is sent
     * with them.
     */
    @FormUrlEncoded
    @POST("live/sharebook")
    public Observable<ApiResult<String>> editBookMembers(@Field("action") String action, @Field("id") long id, @Field("ouid") String ids, @Field("stat") int stat);

    /**
     * Returns the bills of one book wrapped in Response. Its book_id is a String here, unlike the
     * long id in the sharebook calls.
     */
    @FormUrlEncoded
    @POST("live/syncdata")
    public Observable<Response<ApiResult<List<SynBillModel>>>> getBookAllBills(@Field("action") String action, @Field("book_id") String book_id);

    /**
     * p, type and timeType are sent as text and select the chart page and range.
     */
    @FormUrlEncoded
    @POST("live/data")
    public Observable<ApiResult<LifeBookChartPreview>> getChartDate(@Field("action") String action, @Field("p") int p, @Field("type") int type, @Field("timeType") int timeType);

}
