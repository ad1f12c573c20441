/*
 * Fetches the assets preview for the assets screen: the single model method gets the AssetsService
 * client from the repository manager and returns its request as an Observable, leaving threading
 * and result handling to the caller.
 */
package com.syvavex.app.assets.mvp.model;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.integration.IRepositoryManager;
import com.common.lib.mvp.BaseModel;
import com.syvavex.app.api.AssetsService;
import com.syvavex.app.assets.mvp.contract.AssetsContract;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.AssetsPreview;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class AssetsModel extends BaseModel implements AssetsContract.Model {

    @Inject
    public AssetsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ApiResult<AssetsPreview>> getAssetsPreview() {
        // The presenter reports failures under this same "myAssets" tag.
        return mRepositoryManager.obtainRetrofitService(AssetsService.class).getAssetsPreview("myAssets");
    }
}
