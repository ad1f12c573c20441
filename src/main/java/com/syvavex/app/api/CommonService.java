/*
 * Generic Retrofit calls whose target path or URL is chosen at run time, for requests that have no
 * typed endpoint. The GET, POST and upload calls return a Call carrying the raw body as a String.
 * The download call instead streams a ResponseBody through an Observable.
 */
package com.syvavex.app.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonService {

    /**
     * url fills the whole relative path, and each map entry becomes a query parameter. Retrofit
     * rejects a null key or value in the map.
     */
    @GET("{url}")
    public Call<String> getData(@Path("url") String url,
                                @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{url}")
    public Call<String> postData(@Path("url") String url,
                                 @FieldMap Map<String, String> params);

    @Headers("Domain-Name: noDomain")
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);

    /**
     * Each map entry becomes one multipart part named by its key, with that RequestBody as the
     * content.
     */
    @Multipart
    @POST("{url}")
    Call<String> uploadFile(@Path("url") String url,
                            @PartMap Map<String, RequestBody> params);

}
