/*
 * Connects the account screens' view to the model. Each call starts a request through the model on
 * an I/O thread and hands the outcome to the view on the main thread. Data-bearing successes go to
 * a dedicated view callback. Failures and plain status replies go to onResult, with a string tag
 * naming the operation, the ok flag, a message and a code. Ten of the fourteen public methods show
 * a loading indicator on subscribe and hide it in doFinally. Platform search instead keeps one
 * long-lived debounced stream in mPublishSubject, which later calls only feed.
 */
package com.syvavex.app.account.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.util.RxLifecycleUtils;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.DayTag;
import com.syvavex.app.model.PlatformConstant;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.model.RedStatus;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import retrofit2.Response;

/**
 * State shared across calls is limited to the two fields below; every other request builds and
 * subscribes its own chain and keeps nothing after it ends.
 */
@ActivityScope
public class AccountPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {
    /**
     * Null until the first searchPlatformConstant call; from then on it feeds the single search
     * pipeline built in that call, so all later keys share one debounce and switchMap.
     */
    private PublishSubject<String> mPublishSubject;
    /**
     * Passed into every JygjErrorHandleSubscriber created here, which receives it in its
     * constructor.
     */
    private RxErrorHandler mErrorHandler;

    @Inject
    public AccountPresenter(AccountContract.Model model, AccountContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void getInvestInfo() {
        // No doOnSubscribe or doFinally here, so this request runs without any loading indicator.
        this.mModel.getInvestInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<AccountPlatformLogParent>>(this.mErrorHandler) {
            public void onSuccess(ApiResult<AccountPlatformLogParent> apiResult) {
                if (apiResult.isOk()) {
                    mRootView.onHomeInvestAssets(apiResult.getData());
                } else {
                    // A reply that is not ok is reported under the "myAssets" tag with the
                    // server's own message and code.
                    mRootView.onResult("myAssets", false, apiResult.getMsg(), apiResult.getCode());
                }
            }

            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("myAssets", false, msg, code);
            }
        });
    }

    public void getInvestInfoList(final int type, final int page) {
        this.mModel.getAccountRecordPreviews(type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<List<AccountRecordPreview>>>(this.mErrorHandler) {
            public void onSuccess(ApiResult<List<AccountRecordPreview>> apiResult) {
                if (apiResult.isOk()) {
                    // The last argument is true only for the first page: page 1 gives true, page 2
                    // or 3 gives false.
                    mRootView.onPlatformLogList(type, apiResult.getData(), page == 1);
                } else {
                    mRootView.onResult("myAssetsList", false, apiResult.getMsg(), apiResult.getCode());
                }
            }

            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("myAssetsList", false, msg, code);
            }
        });
    }

    public void recordInvest(final String p_id, String name, String amount, String percent, int term_type, String term, String stime, int type, int way_type, int is_active, String m_expense, String r_cash, String d_cash, String platform_username, String remark) {
        // The two subscribeOn calls split the threads: subscription travels upstream, so the later
        // subscribeOn(mainThread) runs doOnSubscribe and showLoading on the main thread, while the
        // earlier subscribeOn(io) moves the model's request itself onto the I/O scheduler.
        this.mModel.recordInvest(p_id, name, amount, percent, term_type, term, stime, type, way_type, is_active, m_expense, r_cash, d_cash, platform_username, remark).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoading();
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("addIvest", false, msg, code);
            }

            // p_id must parse as a decimal long, or Long.parseLong throws NumberFormatException
            // inside the callback. On an ok result the status change is made before the view hears
            // the result.
            public void onSuccess(ApiResult<String> apiResult) {
                if (apiResult.isOk()) {
                    AccountPresenter.this.mModel.changeLatestPlatformStatus(Long.parseLong(p_id));
                }
                // Both outcomes go through onResult under "addIvest"; the ok flag is passed
                // straight through, so a server refusal reaches the view with isOk() false and the
                // server's message.
                mRootView.onResult("addIvest", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
            }
        });
    }

    public void editRecordInvest(String invest_id, String p_id, String name, String amount, String percent, int term_type, String term, String stime, int type, int way_type, int is_active, String m_expense, String r_cash, String d_cash, String platform_username, String remark) {
        // Same threading and loading pattern as recordInvest, but nothing is changed in the model
        // after an ok reply; the view only gets onResult under "saveInvest".
        this.mModel.editRecordInvest(invest_id, p_id, name, amount, percent, term_type, term, stime, type, way_type, is_active, m_expense, r_cash, d_cash, platform_username, remark).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoading();
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("saveInvest", false, msg, code);
            }

            public void onSuccess(ApiResult<String> apiResult) {
                mRootView.onResult("saveInvest", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
            }
        });
    }

    public void deleteRecordInvest(String logid) {
        // Uses the numbered loading dialog 1 instead of showLoading, and hides the same number in
        // doFinally.
        this.mModel.deleteRecordInvest(logid).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoadingDialog(1);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoadingDialog(1);
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("delInvest", false, msg, code);
            }

            public void onSuccess(ApiResult<String> apiResult) {
                mRootView.onResult("delInvest", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
            }
        });
    }

    public void getEidtInvest(String logid) {
        // The fetched record goes to onPlatformLogData only on an ok reply; otherwise it is
        // reported under "investInfo", the same tag platformDetail uses.
        this.mModel.getEditInvest(logid).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoadingDialog(1);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoadingDialog(1);
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<PlatformLogData>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("investInfo", false, msg, code);
            }

            public void onSuccess(ApiResult<PlatformLogData> apiResult) {
                if (apiResult.isOk()) {
                    mRootView.onPlatformLogData(apiResult.getData());
                } else {
                    mRootView.onResult("investInfo", false, apiResult.getMsg(), apiResult.getCode());
                }
            }
        });
    }

    public void platformDetail(String pid) {
        // Loading is shown with showLoading and hidden in doFinally, following the recordInvest
        // threading pattern.
        this.mModel.getPlatformDetail(pid).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoading();
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<PlatformDetail>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("investInfo", false, msg, code);
            }

            public void onSuccess(ApiResult<PlatformDetail> apiResult) {
                if (apiResult.isOk()) {
                    mRootView.onPlatformDetail(apiResult.getData());
                } else {
                    mRootView.onResult("investInfo", false, apiResult.getMsg(), apiResult.getCode());
                }
            }
        });
    }

    public void modifyStatus(String logId, int status, String taxFee) {
        // taxFee is passed to the model as given; the view learns the outcome only through
        // onResult under "setStatus".
        this.mModel.modifyPlatformLogStatus(logId, status, taxFee).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoadingDialog(1);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoadingDialog(1);
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("setStatus", false, msg, code);
            }

            public void onSuccess(ApiResult<String> apiResult) {
                mRootView.onResult("setStatus", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
            }
        });
    }

    public void getPlatformConstants() {
        // The model emits a plain list here, not an ApiResult, so there is no isOk check: any
        // list, including an empty one, goes straight to onPlatformConstans.
        this.mModel.getPlatformDatas().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<List<PlatformData>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("platform", false, msg, code);
            }

            public void onSuccess(List<PlatformData> platformData) {
                mRootView.onPlatformConstans(platformData);
            }
        });
    }

    public void searchPlatformConstant(String key) {
        // The pipeline is built and subscribed once; later calls skip this block and only push
        // their key at the end.
        if (this.mPublishSubject == null) {
            this.mPublishSubject = PublishSubject.create();
            // Debounce forwards a key only after 200 ms pass with no newer key: typing "a" then
            // "ab" 100 ms apart searches only "ab", 200 ms after it arrives.
            this.mPublishSubject.debounce(200, TimeUnit.MILLISECONDS).filter(new Predicate<String>() {
                public boolean test(@NonNull String s) throws Exception {
                    return s.length() >= 0;
                }
            }).doOnSubscribe(new Consumer<Disposable>() {
                public void accept(@NonNull Disposable disposable) throws Exception {
                    mRootView.showLoading();
                }
            }).switchMap(new Function<String, ObservableSource<List<PlatformData>>>() {
                public ObservableSource<List<PlatformData>> apply(String query) throws Exception {
                    // switchMap drops a search still running when a newer key arrives.
                    // onErrorReturnItem turns a failed search into an empty list, so one failure
                    // shows no results without ending the outer stream.
                    return AccountPresenter.this.mModel.searchPlatforDatas(query).subscribeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<PlatformData>());
                }
            }).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new DisposableObserver<List<PlatformData>>() {
                public void onNext(List<PlatformData> result) {
                    mRootView.onPlatformConstans(result);
                }

                public void onError(Throwable e) {
                }

                public void onComplete() {
                }
            });
        }
        // The key is pushed after subscription on every call, including the first; a
        // PublishSubject delivers only to subscribers it already has, so pushing earlier would
        // lose the first key.
        this.mPublishSubject.onNext(key);
    }

    public void getCalendarData(String date) {
        // The model returns the full Retrofit Response rather than just the body, so the HTTP
        // status and headers can be read below.
        this.mModel.getCalendarByMonth(date).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoadingDialog(1);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoadingDialog(1);
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<Response<ApiResult<CalendarTagData>>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("calendar", false, msg, code);
            }

            public void onSuccess(Response<ApiResult<CalendarTagData>> result) {
                ApiResult<CalendarTagData> apiResult = result.body();
                // A non-2xx status or an empty body is reported under "calendar" with the HTTP
                // status message and code, before any header is read.
                if (!result.isSuccessful() || apiResult == null) {
                    mRootView.onResult("calendar", false, result.message(), result.code());
                    return;
                }
                // The HTTP Date header from the server is parsed with the Date(String) constructor
                // and handed to the view as the server's current time.
                String strDate = result.headers().get("Date");
                Date serverCurrentDate = new Date(strDate);
                if (apiResult.isOk()) {
                    CalendarTagData data = apiResult.getData();
                    if (data != null) {
                        List<DayTag> datas = data.getList();
                        // A follow-up detail request starts only when the list is non-empty and
                        // its first entry's days string equals the requested date. For example, a
                        // request for date D whose first tag also reads D triggers
                        // getDayDetailByDay(D); an empty list or a different first value triggers
                        // nothing.
                        if (datas != null && datas.size() > 0 && date.equals(datas.get(0).getDays())) {
                            AccountPresenter.this.getDayDetailByDay(date);
                        }
                    }
                    // Reached for every ok reply, even when data is null; the view still receives
                    // the server time and the requested date.
                    mRootView.onCalendarData(serverCurrentDate, data, date);
                    return;
                }
                mRootView.onResult("calendar", false, apiResult.getMsg(), apiResult.getCode());
            }
        });
    }

    public void getDayDetailByDay(String day) {
        // Uses loading dialog 2 rather than 1. When started from getCalendarData's onSuccess, this
        // show runs before that call's doFinally hides dialog 1.
        this.mModel.getDayDetailByMonth(day).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoadingDialog(2);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoadingDialog(2);
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<DayDetailData>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("calendarDay", false, msg, code);
            }

            public void onSuccess(ApiResult<DayDetailData> apiResult) {
                if (apiResult.isOk()) {
                    // The requested day is passed back with the data, so the view can match the
                    // detail to the day it asked for.
                    mRootView.onDayDetailData(apiResult.getData(), day);
                } else {
                    mRootView.onResult("calendarDay", false, apiResult.getMsg(), apiResult.getCode());
                }
            }
        });
    }

    public void addPlatform(final String platform_name) {
        this.mModel.addPlatform(platform_name).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoadingDialog(1);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoadingDialog(1);
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<PlatformConstant>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("calendarDay", false, msg, code);
            }

            public void onSuccess(ApiResult<PlatformConstant> apiResult) {
                if (apiResult.isOk()) {
                    // On an ok reply the message slot carries the new platform's id as a decimal
                    // string, reported under the "calendarDay" tag.
                    mRootView.onResult("calendarDay", true, String.valueOf(apiResult.getData().getId()), apiResult.getCode());
                } else {
                    mRootView.onResult("calendarDay", false, apiResult.getMsg(), apiResult.getCode());
                }
            }
        });
    }

    public void getRedStatus() {
        this.mModel.getRedStatus().subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            public final void run() {
                mRootView.hideLoading();
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<RedStatus>>(this.mErrorHandler) {
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("getRedStatus", false, msg, code);
            }

            public void onSuccess(ApiResult<RedStatus> apiResult) {
                if (apiResult.isOk()) {
                    // On an ok reply the message slot carries getIsCollect() as a string instead
                    // of a server message.
                    mRootView.onResult("getRedStatus", apiResult.isOk(), String.valueOf(apiResult.getData().getIsCollect()), apiResult.getCode());
                } else {
                    mRootView.onResult("getRedStatus", apiResult.isOk(), apiResult.getMsg(), apiResult.getCode());
                }
            }
        });
    }
}
