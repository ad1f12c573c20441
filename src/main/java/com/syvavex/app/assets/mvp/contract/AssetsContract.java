/*
 * Defines the assets screen's MVP contract: the view receives either a preview or a request
 * result, and the model supplies the preview as an Observable of an ApiResult.
 */
package com.syvavex.app.assets.mvp.contract;

import com.common.lib.mvp.IModel;
import com.common.lib.mvp.IView;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.AssetsPreview;

import io.reactivex.Observable;

/**
 * Assets
 */
public interface AssetsContract {

    public interface View extends IView {

        void onResult(String requestType, boolean isSucceed, String msg, int code);

        void onAssetsPreview(AssetsPreview response);

    }

    public interface Model extends IModel {
        Observable<ApiResult<AssetsPreview>> getAssetsPreview();
    }
}
