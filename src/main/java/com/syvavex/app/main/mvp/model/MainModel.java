/*
 * Fetches the ads for a given position from the remote user service, through the Retrofit
 * UserService that the repository manager supplies.
 */
package com.syvavex.app.main.mvp.model;

import android.app.Application;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.integration.IRepositoryManager;
import com.common.lib.mvp.BaseModel;
import com.syvavex.app.api.UserService;
import com.syvavex.app.db.model.Ad;
import com.syvavex.app.main.mvp.contract.MainContract;
import com.syvavex.app.model.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    Application mApplication;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ApiResult<List<Ad>>> getAd(int num) {
        // The request carries the action name "getAd" and the position as text, so num 2 becomes
        // "2". The request runs only once the Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getAd("getAd", String.valueOf(num));
    }
}
