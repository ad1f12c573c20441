/*
 * Drives the rebate screen. Each public method starts a Model request on the io scheduler, shows
 * loading on subscribe and hides it when the stream ends, binds the subscription to the view's
 * lifecycle, and routes the outcome to a View callback. Success is judged in two steps: transport
 * or parsing failures reach onError, while a response that arrives but is not ok goes to onResult
 * with its own message and code. Some methods report to the injected root view; others report to
 * the view passed in.
 */
package com.syvavex.app.rebate.mvp.presenter;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.util.RxLifecycleUtils;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BankListInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebateOnCreateMsg;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.mvp.contract.RebateContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class RebatePresenter extends BasePresenter<RebateContract.Model, RebateContract.View> {
    /**
     * Passed to every JygjErrorHandleSubscriber this presenter creates, so all failures go through
     * the same handler.
     */
    private RxErrorHandler mErrorHandler;

    @Inject
    public RebatePresenter(RebateContract.Model model, RebateContract.View rootView
            ,RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    public void getRebateNewHomeInfo() {
        // Operator order matters. Subscription travels upstream, so the later
        // subscribeOn(mainThread) runs doOnSubscribe's showLoading on the main thread, and the
        // earlier subscribeOn(io) then moves the request onto the io scheduler. Because of
        // observeOn(mainThread), doFinally and the subscriber callbacks run on the main thread;
        // doFinally hides loading on success, error or disposal.
        mModel.getRebateTopMsg()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<RebateTopMsg>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        // The base subscriber's handling runs first, then the view learns which
                        // action failed.
                        super.onError(code, msg);
                        mRootView.onResult("getBanner",false,msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<RebateTopMsg> apiResult) {
                        // A response that arrives but is not ok is not an Rx error, so it is sent
                        // to onResult with the server's message and code instead of
                        // onRebateHomeMsg.
                        if (apiResult.isOk()){
                            mRootView.onRebateHomeMsg(apiResult.getData());
                        }else {
                            mRootView.onResult("getBanner",false,apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Loading, lifecycle binding and every callback use the view argument, not mRootView, so
     * results go to whichever view the caller passes.
     */
    public void getBankInfo(RebateContract.View view) {
        mModel.getBankListInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<BankListInfo>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        view.onResult("getBanner", false,msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<BankListInfo> apiResult) {
                        if (apiResult.isOk()){
                            // The bank list sits inside BankListInfo; a null payload hands the
                            // view null instead of throwing.
                            view.onGetBank(apiResult.getData() == null ? null : apiResult.getData().getBank());
                        }else {
                            view.onResult("getBanner", false, apiResult.getMsg(), apiResult.getCode());
                        }
                    }
                });
    }

    //获取贷款列表
    public void getLoanInfo(RebateContract.View mView) {
        mModel.getLoanList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<LoanDetail>>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mView.onResult("getBanner",false,msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<LoanDetail>> apiResult) {
                        if (apiResult.isOk()){
                            mView.onGetLoan(apiResult.getData());
                        }else {
                            mView.onResult("getBanner",false,apiResult.getMsg(),apiResult.getCode());
                        }
                    }
                });
    }

    //加载返利界面所有信息
    public void getRebateHomeMsg() {
        // zip subscribes to all four requests and emits a single combined result only after each
        // has produced one response. If any of the four fails at the Rx level, the whole load goes
        // to onError and no partial data is delivered.
        Observable.zip(mModel.getRebateTopMsg(),
                mModel.getRebatePlatforms(1),
                mModel.getBankListInfo(),
                mModel.getLoanList(), (rebateTopMsgApiResult, listApiResult, bankListInfoApiResult, loanApiResult) ->  {
                    ApiResult<RebateOnCreateMsg> apiResult = new ApiResult<>();
                    // Code and message come from the top-message result when it is not ok,
                    // otherwise from the platform list. For example, top ok and list failing
                    // carries the list's code and message. The bank and loan results contribute
                    // only their data, never their status.
                    apiResult.setCode(!rebateTopMsgApiResult.isOk() ? rebateTopMsgApiResult.getCode() : listApiResult.getCode());
                    apiResult.setMsg(!rebateTopMsgApiResult.isOk() ? rebateTopMsgApiResult.getMsg() : listApiResult.getMsg());
                    // Bank data is unwrapped to its list behind a null guard; platform,
                    // top-message and loan data are passed through as received.
                    apiResult.setData(new RebateOnCreateMsg(listApiResult.getData(),rebateTopMsgApiResult.getData(),bankListInfoApiResult.getData() == null ? null : bankListInfoApiResult.getData().getBank(),loanApiResult.getData()));
                    return apiResult;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new JygjErrorHandleSubscriber<ApiResult<RebateOnCreateMsg>>(mErrorHandler) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("getBanner",false,msg,code);
            }

            @Override
            public void onSuccess(ApiResult<RebateOnCreateMsg> apiResult) {
                if (apiResult.isOk()){
                    // Only the top message and the platform list reach the view here, and page 1
                    // matches the page requested in the zip above.
                    mRootView.onRebateHomeMsg(apiResult.getData().getTopMsg());
                    mRootView.onRebatePlatforms(apiResult.getData().getPlatforms(),1);
                }else {
                    mRootView.onResult("getBanner",false,apiResult.getMsg(),apiResult.getCode());
                }
            }
        });
    }

    /**
     * The requested page is echoed back to onRebatePlatforms so the view knows which page the list
     * belongs to.
     */
    public void getRebatePlatforms(int page, RebateContract.View view) {
        mModel.getRebatePlatforms(page)
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<RebatePlatform>>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        view.onResult("getBanner",false,msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<RebatePlatform>> apiResult) {
                        if (apiResult.isOk()){
                            view.onRebatePlatforms(apiResult.getData(),page);
                        }else {
                            view.onResult("getBanner",false,apiResult.getMsg(),apiResult.getCode());
                        }

                    }
                });
    }


    public void getDoingDetail(String p_id, int type) {
        //type 为 1 时取详情,否则取列表
        Observable<ApiResult<DoingDetail>> observable;
        // Any type other than 1 takes the list path.
        if (type == 1){
            observable = mModel.getDoingDetail(p_id);
        }else {
            //列表结果转换为 DoingDetail
            observable = mModel.getDoingDetailList(p_id).map(listApiResult -> {
                ApiResult<DoingDetail> apiResult = new ApiResult<>();
                apiResult.setCode(listApiResult.getCode());
                apiResult.setMsg(listApiResult.getMsg());
                // Code and message are copied unchanged, so a failing list response still reaches
                // onResult with its own values. The list is wrapped in DoingDetail so both paths
                // deliver through onDoingDetail.
                apiResult.setData(new DoingDetail(listApiResult.getData()));
                return apiResult;
            });
        }
        // Here the lifecycle binding sits before the scheduler and loading operators; the source
        // is still subscribed on io and callbacks still arrive on the main thread.
        observable.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> mRootView.hideLoading())
            .subscribe(new JygjErrorHandleSubscriber<ApiResult<DoingDetail>>(mErrorHandler) {
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    mRootView.onResult("getInfo",false,msg,code);
                }

                @Override
                public void onSuccess(ApiResult<DoingDetail> apiResult) {
                    if (apiResult.isOk()){
                        mRootView.onDoingDetail(apiResult.getData());
                    }else {
                        mRootView.onResult("getInfo",false,apiResult.getMsg(),apiResult.getCode());
                    }
                }
            });
    }

    /**
     * 开始参加活动
     * */
    public void joinActivity(String pId) {
        mModel.joinActivity(pId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("attend",false,msg,code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> apiResult) {
                        // Success and failure both report through onResult with the attend action;
                        // the success flag is true only when the response is ok.
                        mRootView.onResult("attend",apiResult.isOk(),apiResult.getMsg(),apiResult.getCode());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler reference once the base presenter has torn down.
        this.mErrorHandler = null;
    }
}
