/*
 * Loads the assets preview and routes the outcome to the view. getAssetsPreview runs the model's
 * request on an IO thread and shows and hides the loading indicator on the main thread. It then
 * hands the view either the preview data or a failure tagged "myAssets" with its message and code.
 * The error handler is kept only until onDestroy.
 */
package com.syvavex.app.assets.mvp.presenter;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.util.RxLifecycleUtils;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.assets.mvp.contract.AssetsContract;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.AssetsPreview;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class AssetsPresenter extends BasePresenter<AssetsContract.Model, AssetsContract.View> {
    private RxErrorHandler mErrorHandler;

    @Inject
    public AssetsPresenter(AssetsContract.Model model, AssetsContract.View rootView, RxErrorHandler handler)
    {
        super(model, rootView);
        mErrorHandler = handler;
    }

    public void getAssetsPreview() {
        // The first subscribeOn (IO) decides where the request runs; the later mainThread
        // subscribeOn only makes doOnSubscribe's showLoading run on the main thread. doFinally
        // hides loading after success, error or disposal.
        mModel.getAssetsPreview()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<AssetsPreview>>(mErrorHandler) {

                    @Override
                    public void onError(int code, String msg) {
                        // The base subscriber's handling runs before the view is told.
                        super.onError(code,msg);
                        mRootView.onResult("myAssets",false,msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<AssetsPreview> apiResult) {
                        // A response that arrives but is not ok takes the same onResult path as a
                        // transport error, carrying the server's message and code.
                        if (apiResult.isOk()) {
                            mRootView.onAssetsPreview(apiResult.getData());
                        } else {
                            mRootView.onResult("myAssets",false,apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
