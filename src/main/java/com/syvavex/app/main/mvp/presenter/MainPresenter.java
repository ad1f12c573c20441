/*
 * Loads the floating-button ad for the main screen and hands the first result to the view. getAd
 * asks the model for position AD_BUTTON, runs the request on the io scheduler, delivers the result
 * on the main thread and binds the stream to the view through RxLifecycleUtils. The injected error
 * handler goes to the subscriber that handles failures.
 */
package com.syvavex.app.main.mvp.presenter;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.util.RxLifecycleUtils;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.db.model.Ad;
import com.syvavex.app.main.mvp.contract.MainContract;
import com.syvavex.app.model.ApiResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    /**
     * Ad position of the floating activity button (the splash ad is position 1).
     */
    private static final int AD_BUTTON = 2;

    /**
     * Set by field injection after the constructor has run, so getAd must not be called before
     * injection.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The first ad of the answer goes to the view; an empty answer leaves the button as it is.
     */
    public void getAd() {
        // Binding to the lifecycle after observeOn ties the subscription to mRootView through the
        // shared helper.
        mModel.getAd(AD_BUTTON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<Ad>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ApiResult<List<Ad>> apiResult) {
                        // A failed status is ignored in the same way as an empty list. For
                        // example, three ads in an ok answer hand only the ad at index 0 to the
                        // view.
                        if (apiResult.isOk() && apiResult.getData() != null && apiResult.getData().size() > 0) {
                            mRootView.getAdSuccess(apiResult.getData().get(0));
                        }
                    }
                });
    }
}
