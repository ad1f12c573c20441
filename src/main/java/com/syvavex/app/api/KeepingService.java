/*
 * Declares bookkeeping calls. Two of them post to a path picked per call through the detailType
 * placeholder, with all other fields coming from a caller-built map. The third is a fixed, paged
 * query under user/center.
 */
package com.syvavex.app.api;

import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface KeepingService {

    /**
     * Interface fields are implicitly static and final. Both map-based calls use this placeholder,
     * so detailType supplies their entire relative path.
     */
    public final static String path = "{detailType}";

    @FormUrlEncoded
    @POST(path)
    public Observable<ApiResult<RecordDetailEntity>> getRecordDetail(@Path("detailType") String detailType,
                                                                     @FieldMap Map<String, String> params);

    /**
     * Map values are Objects turned into text by Retrofit's string conversion. A null key or value
     * in the map makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST(path)
    public Observable<ApiResult<String>> editRecord(@Path("detailType") String detailType,
                                                    @FieldMap Map<String, Object> params);

    /**
     * pageNo, type and timeType are sent as text under p, type and timeType.
     */
    @FormUrlEncoded
    @POST("user/center")
    Observable<ApiResult<List<NewBackedInvestLog>>> getReturnedInvestments(@Field("action") String action,
                                                                           @Field("p") int pageNo,
                                                                           @Field("type") int type,
                                                                           @Field("timeType") int timeType);


}
