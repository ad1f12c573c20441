/*
 * Declares one Retrofit call: a form-encoded POST of an action field to assets/analyse, decoded as
 * an ApiResult of AssetsPreview.
 */
package com.syvavex.app.api;

import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.AssetsPreview;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AssetsService {

    @FormUrlEncoded
    @POST("assets/analyse")
    Observable<ApiResult<AssetsPreview>> getAssetsPreview(@Field("action") String action);

}
