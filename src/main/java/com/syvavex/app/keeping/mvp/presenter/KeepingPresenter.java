/*
 * Drives the keeping screens. Each public method subscribes to a Model call, runs the request on
 * the IO scheduler, shows loading on subscribe, hides it when the stream ends and delivers the
 * outcome on the main thread. Results go either to a data callback or to onResult with a tag
 * naming the operation. editOrAddRecord and getRecordDetail report to a View passed in by the
 * caller; the others report to the injected root view. Each subscription is bound to the lifecycle
 * of the view that receives it.
 */
package com.syvavex.app.keeping.mvp.presenter;

import android.app.Application;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.util.RxLifecycleUtils;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BankListInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class KeepingPresenter extends BasePresenter<KeepingContract.Model, KeepingContract.View> {
    /**
     * Passed to every subscriber so its base class can handle failures; cleared in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;

    @Inject
    public KeepingPresenter(KeepingContract.Model model, KeepingContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads the bank list and hands the banks to onGetBank; both failure paths use tag
     * "getBanner".
     */
    public void getBankInfo() {
        // Subscription runs upward, so the later subscribeOn(mainThread) puts showLoading on the
        // main thread, while the earlier subscribeOn(io) runs the request itself.
        // observeOn(mainThread) then moves the result, and the doFinally that hides loading, back
        // to the main thread.
        mModel.getBankListInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<BankListInfo>>(mErrorHandler) {
                    // super runs first so the shared error handler sees the failure, and then the
                    // view is told with success false.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("getBanner", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<BankListInfo> apiResult) {
                        // A response can arrive and still not be ok; its message and code then go
                        // to onResult as if it were an error.
                        if (apiResult.isOk()) {
                            mRootView.onGetBank(apiResult.getData().getBank());
                        } else {
                            mRootView.onResult("getBanner", false, apiResult.getMsg(), apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Uses the same pipeline as getBankInfo, sends data to onBackedInvestList and reports failures
     * under tag "updatePwd".
     */
    public void getBackedInvestList(int rat, int type, int period) {
        mModel.getBackedInvestList(rat, type, period).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<NewBackedInvestLog>>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("updatePwd", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<NewBackedInvestLog>> apiResult) {
                        if (apiResult.isOk()) {
                            mRootView.onBackedInvestList(apiResult.getData());
                        } else {
                            // isOk() is false in this branch, so success is reported as false, the
                            // same as on error.
                            mRootView.onResult("updatePwd", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Reports to the caller's view instead of mRootView and binds to that view's lifecycle. The
     * model adds "action" to params, so the caller's map changes.
     */
    public void editOrAddRecord(int type, Map<String, Object> params, KeepingContract.View keepingContract) {
        mModel.editOrAddRecord(type, params).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> keepingContract.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> keepingContract.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(keepingContract))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        keepingContract.onResult("editOrAdd", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        // The ok flag is forwarded as is, so the view gets both success and
                        // failure under "editOrAdd".
                        keepingContract.onResult("editOrAdd", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
                    }
                });
    }

    /**
     * Loads one record into the caller's view. A failed request reports tag "updatePwd", while a
     * response that is not ok reports "save", so a view matching on tags has to check both.
     */
    public void getRecordDetail(int type, String detailId, KeepingContract.View keepingContract) {
        mModel.getRecordDetail(type, detailId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> keepingContract.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> keepingContract.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(keepingContract))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<RecordDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        keepingContract.onResult("updatePwd", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<RecordDetailEntity> apiResult) {
                        if (apiResult.isOk()) {
                            keepingContract.onGetRecordDetail(apiResult.getData());
                        } else {
                            keepingContract.onResult("save", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Forwards the response's ok flag under "finishrecord". type must be 8 or 12 for the model to
     * choose an endpoint.
     */
    public void finishRecord(int type, String detailId) {
        mModel.finishRecord(type, detailId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("finishrecord", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("finishrecord", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
                    }
                });
    }

    /**
     * Same shape as finishRecord, with tag "delrecord" for both outcomes.
     */
    public void deleteRecord(int type, String detailId) {
        mModel.deleteRecord(type, detailId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("delrecord", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("delrecord", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
                    }
                });
    }
    /**
     * Always sends 1 as the detail status; callers cannot choose another value.
     */
    public void loanDetailToSetStatus(String detailId){
        mModel.loanDetailToSetStatus(detailId,1).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("setDetailStat", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        mRootView.onResult("setDetailStat", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops the injected fields after the base cleanup so the presenter no longer holds them.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mApplication = null;
    }
}
