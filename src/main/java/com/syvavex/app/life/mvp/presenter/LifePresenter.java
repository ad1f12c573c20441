/*
 * Presenter for the ledger ("life book") screens: it turns user actions into Rx requests against
 * the injected model and hands results back to the view. Each request does its work on the io or a
 * new thread and delivers on the Android main thread, bound to the view's lifecycle. Failures are
 * routed through JygjErrorHandleSubscriber and reported as onResult(tag, false, message, code).
 * Refreshing first picks the current book and, when logged in with network, runs a
 * book/bill/budget sync before loading the bill page. Charts share one lazily created
 * LifeChartCache: a request without a start date stores the data's min and max dates, which the
 * tab generator and isValidDate then need.
 */
package com.syvavex.app.life.mvp.presenter;

import android.text.TextUtils;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.util.RxLifecycleUtils;
import com.syvavex.app.app.App;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.fra.LifeChartFragment;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItem;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.DateCompare;
import com.syvavex.app.model.DownLoadLifeData;
import com.syvavex.app.model.LifeBookChartDay;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.model.LifeChartCache;
import com.syvavex.app.model.LifeDayDetail;
import com.syvavex.app.model.SynBillModel;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.util.ResourcesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import retrofit2.Response;

@ActivityScope
public class LifePresenter extends BasePresenter<LifeContract.Model, LifeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    /**
     * Book id used for the page load that ends a logged-in refresh; -1 means no book. The refresh
     * chain's first step may replace it with the first book's id, so the final load uses the book
     * actually chosen rather than the argument.
     */
    private long tempBookId = -1;
    /**
     * Created on the first optimizeGetChartData call and null before it, so isValidDate,
     * synGetChartItemWrapper and clearLifeBookCache all check for null before use.
     */
    private LifeChartCache chartCache;
    /**
     * SimpleDateFormat instances keep mutable state. These three are shared by every chart request
     * of every presenter, and only genrateLifeBookChartDay, which holds the class lock, uses them.
     */
    private static SimpleDateFormat yyyymmFormatter = new SimpleDateFormat("yyyy-MM");
    private static SimpleDateFormat ddFormat = new SimpleDateFormat("d");
    private static SimpleDateFormat mmFormat = new SimpleDateFormat("M月");


    @Inject
    public LifePresenter(LifeContract.Model model, LifeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Chooses the current book, tells a LifeFragment view about it through setNewCurrentBook, and
     * then loads one page of bills via getLifeBookByPage. With a login and network it syncs books,
     * bills and budgets first; otherwise it only reads the book list or the book's detail.
     */
    public void onLifeRefresh(final int requestType, final int page, final long book_id) {
        tempBookId = book_id;
        // The sync path needs both a logged-in user and SynLifeDataManager's network flag; if
        // either is missing, the bills are loaded without syncing.
        if (UserManager.getInstance().isLogin() && SynLifeDataManager.isNetworkInfoAvailable) {
            mModel.getBookList(0).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<ApiResult<List<BillBook>>>() {
                        @Override
                        public void accept(ApiResult<List<BillBook>> listApiResult) throws Exception {
                            List<BillBook> billBooks = listApiResult.getData();
                            BillBook currentBillBook = null;
                            if (!JygjUtil.isEmpty(billBooks)) {
                                // A book_id of -1 skips the search, so the first book in the list
                                // becomes current.
                                if (book_id != -1) {
                                    //确认用户设置的账本是否登录前有记录的，如果没有找到可前的，则默认初始化第一个
                                    for (BillBook billBook : billBooks) {
                                        if (billBook.getId() == book_id) {
                                            currentBillBook = billBook;
                                            break;
                                        }
                                    }
                                }
                                // If the requested id is not in the list, the first book is used
                                // and tempBookId is updated, so the final page load at the end of
                                // the chain uses that book's id.
                                if (currentBillBook == null) {
                                    BillBook billBook = billBooks.get(0);
                                    tempBookId = billBook.getId();
                                    //打开登录后的第一个账本
                                    if (mRootView instanceof LifeFragment) {
                                        LifeFragment fragment = (LifeFragment) mRootView;
                                        fragment.setNewCurrentBook(billBook);
                                    }
                                } else {
                                    LifeFragment fragment = (LifeFragment) mRootView;
                                    fragment.setNewCurrentBook(currentBillBook);
                                }
                            } else {
                                ((LifeFragment) mRootView).setNewCurrentBook(null);
                                // An empty book list clears the current book and leaves -1 as the
                                // id the final page load receives.
                                tempBookId = -1;

                            }
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<ApiResult<List<BillBook>>, ObservableSource<Response<ApiResult<List<SynBillModel>>>>>() {
                        @Override
                        public ObservableSource<Response<ApiResult<List<SynBillModel>>>> apply(ApiResult<List<BillBook>> listApiResult) throws Exception {
                            // Saves the fetched books through the sync manager; the returned
                            // string is then sent to getBookAllBills when it is not empty.
                            String str = SynLifeDataManager.getInstance().saveBillBooks(listApiResult.getData());

                            // When there is nothing to request, the inner observable emits one
                            // null item and completes, so the chain still goes on to the budget
                            // download; the next step skips the null.
                            if (TextUtils.isEmpty(str)) {
                                return new Observable<Response<ApiResult<List<SynBillModel>>>>() {
                                    @Override
                                    protected void subscribeActual(Observer<? super Response<ApiResult<List<SynBillModel>>>> observer) {
                                        observer.onNext(null);
                                        observer.onComplete();
                                    }
                                };

                            } else {
                                return mModel.getBookAllBills(str);
                            }
                        }
                    })
                    .doOnNext(new Consumer<Response<ApiResult<List<SynBillModel>>>>() {
                        @Override
                        public void accept(Response<ApiResult<List<SynBillModel>>> state) throws Exception {

                            // A null here comes from the empty-string case above, where no bill
                            // download took place.
                            if (state != null) {
                                SynLifeDataManager.getInstance().onHandleDownLoadBillData(state);
                            }
                        }
                    })
                    .flatMap(new Function<Response<ApiResult<List<SynBillModel>>>, ObservableSource<Response<ApiResult<DownLoadLifeData>>>>() {
                        @Override
                        public ObservableSource<Response<ApiResult<DownLoadLifeData>>> apply(Response<ApiResult<List<SynBillModel>>> state) throws Exception {
                            // The incoming response is ignored; this step only switches the chain
                            // to the sync manager's combined bill and budget download.
                            return SynLifeDataManager.getInstance().getDownLoadBillObservable();
                        }
                    })
                    .doOnNext(new Consumer<Response<ApiResult<DownLoadLifeData>>>() {
                        @Override
                        public void accept(Response<ApiResult<DownLoadLifeData>> state) throws Exception {
                            SynLifeDataManager.getInstance().onHandleDownLoadBillAndBudgetData(state);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response<ApiResult<DownLoadLifeData>>>() {
                        @Override
                        public void accept(Response<ApiResult<DownLoadLifeData>> state) throws Exception {

                            // The page load runs on the main thread after the sync; the error
                            // handler below does the same load, so a failed sync still shows the
                            // bills.
                            getLifeBookByPage(requestType, page, tempBookId);

                        }
                    }, throwable -> getLifeBookByPage(requestType, page, tempBookId));
        } else {
            // Offline or logged-out path: with no id, the first book of the list becomes current.
            // An empty list sets a null book and loads no page.
            if (book_id == -1) {
                mModel.getBookList(0).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResult<List<BillBook>>>() {
                            @Override
                            public void accept(ApiResult<List<BillBook>> listApiResult) throws Exception {
                                BillBook billBook = null;
                                if (!JygjUtil.isEmpty(listApiResult.getData())) {
                                    billBook = listApiResult.getData().get(0);
                                }
                                if (mRootView instanceof LifeFragment) {
                                    LifeFragment fragment = (LifeFragment) mRootView;
                                    fragment.setNewCurrentBook(billBook);
                                }
                                if (billBook != null) {
                                    //打开登录后的第一个账本
                                    getLifeBookByPage(requestType, page, billBook.getId());
                                }


                            }
                        }, throwable -> mRootView.onResult("getBillList", false, throwable.getMessage(), -1));
            } else {
                // With a known id, its detail is fetched and set as current before its bills are
                // loaded; failures of either this call or the book list above are reported under
                // the tag "getBillList" with code -1.
                mModel.getBookDetail(book_id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BillBook>() {
                            @Override
                            public void accept(BillBook billBook) throws Exception {
                                if (mRootView instanceof LifeFragment) {
                                    LifeFragment fragment = (LifeFragment) mRootView;
                                    fragment.setNewCurrentBook(billBook);
                                }
                                getLifeBookByPage(requestType, page, book_id);
                            }
                        }, throwable -> mRootView.onResult("getBillList", false, throwable.getMessage(), -1));
            }
        }
    }

    /**
     * Loads one page of bills for a book and, off the main thread, groups them into per-day totals
     * stored on the preview as a map, before passing the preview to onGetLifeBook with the request
     * type unchanged.
     */
    public void getLifeBookByPage(final int requestType, int page, final long book_id) {
        mModel.getLifeBooksByPage(book_id, page).map(new Function<ApiResult<LifeBookMonthPreview>, ApiResult<LifeBookMonthPreview>>() {
                    @Override
                    public ApiResult<LifeBookMonthPreview> apply(ApiResult<LifeBookMonthPreview> lifeBookMonthPreviewApiResult) throws Exception {
                        LifeBookMonthPreview resultData = lifeBookMonthPreviewApiResult.getData();
                        if (resultData != null) {
                            List<TableBill> items = resultData.getList();
                            if (items != null && items.size() > 0) {
                                HashMap<Long, LifeDayDetail> hashMap = new HashMap<>();
                                LifeDayDetail lifeDayDetail;
                                for (TableBill item : items) {
                                    // The icon is looked up as a drawable named "icon_clicked_"
                                    // followed by the tag id.
                                    item.setIconId(ResourcesUtils.getDrableId(App.getInstance(), "icon_clicked_" + item.getTag_id()));
                                    // Tag ids are one-based indexes into Constant.catogoryName, so
                                    // tag 1 takes element 0; an id of 0 or one past the array
                                    // length throws inside map and ends in onError.
                                    item.setIconName(Constant.catogoryName[(int) item.getTag_id() - 1]);
                                    Date date = item.getCtime();
                                    // The day key is the bill's creation time formatted by
                                    // yyyymdFormatter and parsed as a long, so every bill of the
                                    // same calendar day shares one key and one LifeDayDetail.
                                    long key = Long.parseLong(JygjUtil.yyyymdFormatter.format(date));
                                    item.setHashKey(key);
                                    lifeDayDetail = hashMap.get(key);
                                    double money = item.getAmount();
                                    // Type 2 counts as income and type 1 as outlay; any other type
                                    // adds to neither total.
                                    double totalIncome = item.getType() == 2 ? money : 0;
                                    double totalOutlay = item.getType() == 1 ? money : 0;
                                    // The first bill of a day creates the detail with its date and
                                    // weekday labels; later bills only add to the totals. Example:
                                    // a day with an income of 100 and an outlay of 30 ends with
                                    // totalIncome 100 and totalOutlay 30.
                                    if (lifeDayDetail == null) {
                                        lifeDayDetail = new LifeDayDetail(JygjUtil.yymmddChineseFormatter.format(date), JygjUtil.weekFormat.format(date), totalIncome, totalOutlay);
                                    } else {
                                        lifeDayDetail.setTotalIncome(lifeDayDetail.getTotalIncome() + totalIncome);
                                        lifeDayDetail.setTotalOutlay(lifeDayDetail.getTotalOutlay() + totalOutlay);
                                    }
                                    hashMap.put(key, lifeDayDetail);
                                }
                                // The map is attached only when the page has at least one bill, so
                                // an empty page keeps whatever map the preview already had.
                                resultData.setHashMap(hashMap);
                            }
                        }

                        return lifeBookMonthPreviewApiResult;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<ApiResult<LifeBookMonthPreview>>bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<LifeBookMonthPreview>>(mErrorHandler) {

                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);
                                   mRootView.onResult("getBillList", false, msg, -1);
                               }

                               @Override
                               public void onSuccess(ApiResult<LifeBookMonthPreview> apiResult) {

                                   // A response that arrives but is not ok is reported with the
                                   // server's message and code instead of being passed on.
                                   if (apiResult.isOk()) {
                                       LifeBookMonthPreview resultData = apiResult.getData();

                                       mRootView.onGetLifeBook(requestType, resultData);
                                   } else {
                                       mRootView.onResult("getBillList", false, apiResult.getMsg(), apiResult.getCode());
                                   }


                               }
                           }

                );
    }


    /**
     * 删除账单
     */
    public void deleteLifeBookItem(String localId, final int position) {
        // The later subscribeOn(mainThread) makes the subscription, and so doOnSubscribe's
        // showLoading, run on the main thread, while the first subscribeOn(io) still runs the
        // model call on io. doFinally hides the progress bar on success, error or disposal.
        mModel.deleteLifeBookItem(localId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoading();//显示下拉刷新的进度条
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                mRootView.hideLoading();//隐藏下拉刷新的进度条
            }
        }).compose(RxLifecycleUtils.<ApiResult<String>>bindToLifecycle(mRootView)).subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                mRootView.onResult("delBill", false, msg, code);
            }

            @Override
            public void onSuccess(ApiResult<String> apiResult) {
                // On success the list position is passed in the code slot so the view can remove
                // that row; onError puts the error code there instead.
                mRootView.onResult("delBill", apiResult.isOk(), apiResult.getMsg(), position);
            }
        });
    }

    /**
     * Loads one bill by its local id and gives the TableBill to onGetTableBillDetail; errors are
     * reported under "billDetail".
     */
    public void getTableBillDetailByLocalId(String localId) {
        mModel.getTableBillDetailById(localId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<TableBill>bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<TableBill>(mErrorHandler) {
                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);
                                   mRootView.onResult("billDetail", false, msg, code);
                               }

                               @Override
                               public void onSuccess(TableBill objectApiResult) {
                                   mRootView.onGetTableBillDetail(objectApiResult);
                               }
                           }
                );
    }

    /**
     * 获取账本记账的分页种类
     *
     * @param isOutlayType
     */
    public void getCategories(final boolean isOutlayType) {

        // Splits the categories into pages of 15 for the picker. Example: 32 categories give
        // ceil(32/15) = 3 pages holding 15, 15 and 2 items; 0 categories give no pages.
        mModel.getLifeCategoryByPage(isOutlayType).map(lifeCategories -> {
            int categoriesSize = lifeCategories.size();
            double sizeD = (double) categoriesSize / 15;
            int pageNum = (int) Math.ceil(sizeD);
            List<List<LifeCategory>> categoryList = new ArrayList<List<LifeCategory>>();
            for (int i = 0; i < pageNum; i++) {
                int lastIndex = (i + 1) * 15;
                int preIndex = i * 15;
                if (lastIndex < categoriesSize) {

                    categoryList.add(lifeCategories.subList(preIndex, preIndex + 15));
                } else {
                    // Last page: preIndex + categoriesSize - i*15 equals categoriesSize, so the
                    // sublist runs to the end. With exactly 30 categories, page 1 lands here and
                    // covers items 15 to 29.
                    categoryList.add(lifeCategories.subList(preIndex, preIndex + categoriesSize - (i * 15)));
                }

            }
            return categoryList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<List<List<LifeCategory>>>bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<List<List<LifeCategory>>>(mErrorHandler) {
                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);

                               }

                               @Override
                               public void onSuccess(List<List<LifeCategory>> categorieList) {

                                   mRootView.onGetCategory(categorieList);

                               }
                           }
                );
    }

    /**
     * 保存账单
     *
     * @param tableBill
     */
    public void saveBill(final TableBill tableBill) {
        // An empty remark is replaced with the category name, using the same one-based tag index
        // as the bill list.
        if (TextUtils.isEmpty(tableBill.getRemark())) {
            tableBill.setRemark(Constant.catogoryName[(int) tableBill.getTag_id() - 1]);
        }

        mModel.saveBill(tableBill)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                mRootView.showLoading();//显示下拉刷新的进度条
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }

                })
                .compose(RxLifecycleUtils.<ApiResult<String>>bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);
                                   mRootView.onResult("saveBill", false, msg, code);

                               }

                               @Override
                               public void onSuccess(ApiResult<String> objectApiResult) {

                                   mRootView.onResult("saveBill", objectApiResult.isOk(), objectApiResult.getMsg(), objectApiResult.getCode());
                               }
                           }
                );

    }


    /**
     * 获取账本预算信息
     *
     * @param time
     */
    public void getBudget(String time) {

        mModel.getBudget(time).subscribeOn(Schedulers.io()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }

                })
                .compose(RxLifecycleUtils.<ApiResult<BudgetPreview>>bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<BudgetPreview>>(mErrorHandler) {
                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);
                                   mRootView.onResult("getBudget", false, msg, code);

                               }

                               @Override
                               public void onSuccess(ApiResult<BudgetPreview> budgetPreviewApiResult) {
                                   // Only an ok response reaches onGetBudgetPreview; otherwise the
                                   // server message and code go to onResult under "getBudget".
                                   if (budgetPreviewApiResult.isOk()) {
                                       mRootView.onGetBudgetPreview(budgetPreviewApiResult.getData());
                                   } else {
                                       mRootView.onResult("getBudget", false, budgetPreviewApiResult.getMsg(), budgetPreviewApiResult.getCode());
                                   }

                               }
                           }
                );


    }

    /**
     * 设置预算结果
     *
     * @param amount
     * @param p
     */
    public void setBudget(String amount, String p) {
        mModel.setBudget(amount, p)
                .subscribeOn(Schedulers.io()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }

                })
                .compose(RxLifecycleUtils.<ApiResult<String>>bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);
                                   mRootView.onResult("setBudget", false, msg, code);

                               }

                               @Override
                               public void onSuccess(ApiResult<String> budgetPreviewApiResult) {
                                   // The server's ok flag, message and code are all passed on, so
                                   // a rejected budget is reported through the success path.
                                   mRootView.onResult("setBudget", budgetPreviewApiResult.isOk(), budgetPreviewApiResult.getMsg(), budgetPreviewApiResult.getCode());
                               }
                           }
                );
    }


    /**
     * 获取年度账单
     *
     * @param year
     */
    public void getBillYearData(String year) {
        mModel.getBillYearData(year).subscribeOn(Schedulers.io()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }

                })
                .compose(RxLifecycleUtils.<ApiResult<LifeBookYearBill>>bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<LifeBookYearBill>>(mErrorHandler) {
                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);
                                   mRootView.onResult("getBillData", false, msg, code);

                               }

                               @Override
                               public void onSuccess(ApiResult<LifeBookYearBill> lifeBookYearBillApiResult) {
                                   if (lifeBookYearBillApiResult.isOk()) {
                                       mRootView.onGetBillYear(lifeBookYearBillApiResult.getData());
                                   } else {
                                       mRootView.onResult("getBillData", false, lifeBookYearBillApiResult.getMsg(), lifeBookYearBillApiResult.getCode());
                                   }
                               }
                           }
                );
    }


    /**
     * Clears the chart cache's contents; the cache object itself is kept for later chart requests.
     */
    public void clearLifeBookCache() {
        if (chartCache != null) {
            chartCache.clearCache();
        }
    }

    /**
     * Returns true when no date or no cached range exists, so nothing is filtered before a first
     * chart load without a start date; otherwise the date must lie within the cached min and max
     * days.
     */
    public boolean isValidDate(Date date) {
        if ((date == null) || chartCache == null || chartCache.getMinDate() == null || chartCache.getMaxDate() == null) {
            return true;
        }
        return JygjUtil.isBetweenDatesByDay(date, chartCache.getMinDate(), chartCache.getMaxDate());
    }

    /**
     * 根据账本ID获取账本，作为图表默认账本；ID为-1时取账本列表中的第一个
     *
     * @param bookId
     */
    public void getChartBookDetailById(long bookId) {
        // For -1, the first book of the list is chosen; an empty list, or a view that is not a
        // LifeChartFragment, leaves the choice unchanged.
        if (bookId == -1) {
            mModel.getBookList(0).subscribeOn(Schedulers.io()).
                    doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();//显示下拉刷新的进度条
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).
                    doFinally(new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();//隐藏下拉刷新的进度条
                        }

                    })
                    .compose(RxLifecycleUtils.<ApiResult<List<BillBook>>>bindToLifecycle(mRootView))
                    .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<BillBook>>>(mErrorHandler) {
                                   @Override
                                   public void onError(int code, String msg) {
                                       super.onError(code, msg);
                                       mRootView.onResult("getBillData", false, msg, code);

                                   }

                                   @Override
                                   public void onSuccess(ApiResult<List<BillBook>> apiResult) {
                                       // Books are chosen through chooseBillBook on the chart
                                       // fragment, not through onResult, so a non-chart view gets
                                       // nothing on success.
                                       if (!JygjUtil.isEmpty(apiResult.getData())) {
                                           if (mRootView != null && (mRootView instanceof LifeChartFragment)) {
                                               LifeChartFragment chartFragment = (LifeChartFragment) mRootView;
                                               chartFragment.chooseBillBook(apiResult.getData().get(0));
                                           }

                                       }
                                   }
                               }
                    );

        } else {
            mModel.getBookDetail(bookId).subscribeOn(Schedulers.io()).
                    doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();//显示下拉刷新的进度条
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).
                    doFinally(new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();//隐藏下拉刷新的进度条
                        }

                    })
                    .compose(RxLifecycleUtils.<BillBook>bindToLifecycle(mRootView))
                    .subscribe(new JygjErrorHandleSubscriber<BillBook>(mErrorHandler) {
                                   @Override
                                   public void onError(int code, String msg) {
                                       super.onError(code, msg);
                                       mRootView.onResult("getBillData", false, msg, code);

                                   }

                                   @Override
                                   public void onSuccess(BillBook billBook) {
                                       if (billBook != null && mRootView != null && (mRootView instanceof LifeChartFragment)) {

                                           LifeChartFragment chartFragment = (LifeChartFragment) mRootView;
                                           chartFragment.chooseBillBook(billBook);
                                       }
                                   }
                               }
                    );
        }

    }


    /**
     * 优化获取图表数据
     *
     * @param type
     * @param chartItemRequest
     */
    public void optimizeGetChartData(final int type, final ChartItem chartItemRequest, final LifeContract.View mView, long bookId) {

        // The cache is created here before the request, because the success handler writes min and
        // max dates into it.
        if (chartCache == null) {
            chartCache = new LifeChartCache();
        }
        mModel.getChartData(chartItemRequest.getP(), type, chartItemRequest.getTimeType(), bookId).map(new Function<ApiResult<LifeBookChartPreview>, ApiResult<LifeBookChartPreview>>() {
            @Override
            public ApiResult<LifeBookChartPreview> apply(ApiResult<LifeBookChartPreview> lifeBookChartPreviewApiResult) throws Exception {
                // Padding happens only for ok responses with data and a start date; others pass
                // through unchanged.
                if (lifeBookChartPreviewApiResult.isOk()) {
                    Date startDate = chartItemRequest.getStartDate();
                    if (startDate != null && lifeBookChartPreviewApiResult.getData() != null) {
                        LifeBookChartPreview preview = lifeBookChartPreviewApiResult.getData();
                        Calendar calendar = JygjUtil.dateToCalendar(startDate);
                        int timeType = chartItemRequest.getTimeType();
                        // The server's day list is the lookup source; genrateLifeBookChartDay
                        // removes each matched entry from it as the padded list is built.
                        List<LifeBookChartDay> temp = preview == null ? null : lifeBookChartPreviewApiResult.getData().getDay_list();
                        List<LifeBookChartDay> dataList = new ArrayList<LifeBookChartDay>();
                        // timeType 1 is a week, 2 a month, anything else a year; each branch
                        // builds one entry per slot, using a zero-value entry when the server sent
                        // none.
                        if (timeType == 1) {
                            //每周的7天，每天都要初始化，以防止有些天没有数据。这时去图表就没有该天的数据，会使图表看起来不连贯
                            calendar.set(Calendar.DAY_OF_WEEK, 2);
                            for (; ; ) {
                                int count = calendar.get(Calendar.DAY_OF_WEEK);
                                dataList.add(genrateLifeBookChartDay(calendar, temp, 1, preview.getAvg()));
                                if (count != Calendar.SUNDAY) {
                                    calendar.add(Calendar.DAY_OF_WEEK, 1);
                                } else {
                                    break;
                                }

                            }
                        } else if (timeType == 2) {
                            //每月的每一天都要初始化，以防止有些天没有数据。这时去图表就没有该天的数据，会使图表看起来不连贯
                            //而且注意calendar里面是可以易解析日期的。即如果设置一个不存在的天数，因为会自动计算
                            calendar.set(Calendar.DATE, 1);
                            // Starting from day 1, one entry is added per day until the month's
                            // last day; a 30-day month gives 30 entries.
                            for (; ; ) {
                                int aMonth = calendar.get(Calendar.DATE);
                                int maxMonth = calendar.getActualMaximum(Calendar.DATE);
                                if (aMonth > maxMonth)
                                    break;
                                dataList.add(genrateLifeBookChartDay(calendar, temp, 2, preview.getAvg()));
                                // Checking the date after adding stops the loop on the month's
                                // last day, before the add below would move into the next month.
                                if (calendar.get(Calendar.DATE) == maxMonth)
                                    break;
                                // Adding one DAY_OF_WEEK advances the calendar by one day, rolling
                                // into the next month when needed.
                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                            }
                        } else {
                            //每年的12个月，每个月都要初始化，以防止有些月没有数据。这时去图表就没有该月的数据，会使图表看起来不连贯
                            for (; ; ) {
                                // The year loop starts at the start date's month and adds one
                                // entry per month through December; a start in March gives 10
                                // entries.
                                int month = calendar.get(Calendar.MONTH);
                                if (month > 11)
                                    break;
                                dataList.add(genrateLifeBookChartDay(calendar, temp, 3, preview.getAvg()));
                                if (calendar.get(Calendar.MONTH) == 11)
                                    break;
                                calendar.add(Calendar.MONTH, 1);
                            }
                        }

                        // The server's day list is replaced by the padded list, so the view
                        // receives one entry per slot in order.
                        preview.setDay_list(dataList);
                    }
                }

                return lifeBookChartPreviewApiResult;

            }
        }).subscribeOn(Schedulers.io()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();//显示下拉刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();//隐藏下拉刷新的进度条
                    }

                })
                .compose(RxLifecycleUtils.<ApiResult<LifeBookChartPreview>>bindToLifecycle(mView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<LifeBookChartPreview>>(mErrorHandler) {
                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);
                                   mView.onResult("getData", false, msg, code);

                               }

                               @Override
                               public void onSuccess(ApiResult<LifeBookChartPreview> lifeBookChartPreviewApiResult) {
                                   if (lifeBookChartPreviewApiResult.isOk()) {
                                       //如果日期为空的时候，将数据库返回的最大日期与最小日期封装成果Date,缓存起来
                                       if (chartItemRequest.getStartDate() == null) {
                                           // The server times are seconds and Date takes
                                           // milliseconds, hence the factor 1000; for example
                                           // 86400 becomes 86,400,000 ms, one day after the epoch.
                                           chartCache.setMaxDate(new Date(lifeBookChartPreviewApiResult.getData().getMaxTime() * 1000L));
                                           chartCache.setMinDate(new Date(lifeBookChartPreviewApiResult.getData().getMinTime() * 1000L));
                                           // A request without a start date is the range-loading
                                           // request, and its result goes to mRootView rather than
                                           // to the mView passed in.
                                           mRootView.onGetChartData(type, chartItemRequest.getTimeType(), lifeBookChartPreviewApiResult.getData());
                                       } else {
                                           mView.onGetChartData(type, chartItemRequest.getTimeType(), lifeBookChartPreviewApiResult.getData());
                                       }
                                   } else {
                                       mView.onResult("getData", false, lifeBookChartPreviewApiResult.getMsg(), lifeBookChartPreviewApiResult.getCode());
                                   }
                               }
                           }
                );
    }


    /**
     * 优化同步处理日期生产。为图表顶部生产数据
     *
     * @param timeType
     */
    public void synGetChartItemWrapper(int timeType, final LifeContract.View mView) {
        // Tabs can only be built from a cached min and max date, so the call returns without
        // notifying the view until a chart request without a start date has filled them.
        if (chartCache == null || (chartCache.getMinDate() == null || chartCache.getMaxDate() == null)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<ChartItemWrapper>() {
            @Override
            public void subscribe(ObservableEmitter<ChartItemWrapper> e) throws Exception {
                // The tab list is built on a new thread and delivered to onGetChartItemWrapper on
                // the main thread.
                e.onNext(genrateChartItemWrapper(timeType));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();//显示下拉刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();//隐藏下拉刷新的进度条
                    }

                })
                .compose(RxLifecycleUtils.<ChartItemWrapper>bindToLifecycle(mView)).subscribe(chartItemWrapper -> {

            mView.onGetChartItemWrapper(chartItemWrapper);

        });
    }

    /**
     * 生成图表中顶部的标签
     *
     * @param timeType
     * @return
     */
    public ChartItemWrapper genrateChartItemWrapper(int timeType) {

        Date minDate, maxDate, nowDate;
        minDate = chartCache.getMinDate();
        maxDate = chartCache.getMaxDate();
        nowDate = JygjUtil.getCurrentDate();
        Calendar minCalendar = JygjUtil.dateToCalendar(minDate);
        Calendar maxCalendar = JygjUtil.dateToCalendar(maxDate);
        Calendar nowCalendar = JygjUtil.dateToCalendar(nowDate);
        ChartItemWrapper chartItemWrapper = null;
        int initPage = 0;
        // Builds one ChartItem per week, month or year between the cached min and max dates, as
        // counted by DateCompare.comparePrecise, and records the index of the current period as
        // the initial page. initPage stays 0 when no period matches the current one.
        if (timeType == 1) {
            int maxAndMin = DateCompare.comparePrecise(minCalendar, maxCalendar, 1);
            int nowAndMin = DateCompare.comparePrecise(minCalendar, nowCalendar, 1);
            ArrayList<ChartItem> temp_week = new ArrayList<>();
            // The first tab begins on the Monday (Calendar value 2) of the min date's week.
            minCalendar.set(Calendar.DAY_OF_WEEK, 2);
            String tabTitle;
            // Titles compare each tab's week with today's: same year and week gives "本周", one less
            // "上周", one more "下周", another week of the same year the number plus "周", for example
            // "18周". A different year gives year and week.
            for (int i = 0; i < maxAndMin; i++) {
                int maxWeek = nowCalendar.get(Calendar.WEEK_OF_YEAR);
                int minWeek = minCalendar.get(Calendar.WEEK_OF_YEAR);
                int maxYear = nowCalendar.get(Calendar.YEAR);
                int minYear = minCalendar.get(Calendar.YEAR);
                if (maxYear == minYear) {
                    if (maxWeek == minWeek) {
                        initPage = i;
                        tabTitle = "本周";
                    } else if (minWeek == (maxWeek - 1)) {
                        tabTitle = "上周";
                    } else if (minWeek == (maxWeek + 1)) {
                        tabTitle = "下周";
                    } else {
                        tabTitle = minWeek + "周";
                    }
                } else {
                    tabTitle = minYear + "年 " + minWeek + "周";
                }
                Date date1 = minCalendar.getTime();
                // Value 1 is SUNDAY: the end date is taken as the Sunday of the same calendar
                // week, then the calendar goes back to Monday so the next add starts from a
                // Monday.
                minCalendar.set(Calendar.DAY_OF_WEEK, 1);
                Date date2 = minCalendar.getTime();
                minCalendar.set(Calendar.DAY_OF_WEEK, 2);
                // The fourth argument is nowAndMin - i - 1; for example, with nowAndMin 5 the
                // first tab gets 4 and the second 3.
                ChartItem chartItem = new ChartItem(date1, date2, tabTitle, nowAndMin - i - 1, 1);
                temp_week.add(chartItem);
                minCalendar.add(Calendar.WEEK_OF_YEAR, 1);
            }
            chartItemWrapper = new ChartItemWrapper(initPage, temp_week);

        } else if (timeType == 2) {

            //拿到最大时候与最小日期的间隔
            int maxAndMin = DateCompare.comparePrecise(minCalendar, maxCalendar, 2);
            // Month mode counts with precision 2 and, below, restarts from the first day of the
            // min date's month.
            int nowAndMin = DateCompare.comparePrecise(minCalendar, nowCalendar, 2);
            //重新设置开始日期，使日期从月初开始算起
            minCalendar.setTime(minDate);
            minCalendar.set(Calendar.DATE, 1);
            String tabTitle;
            ArrayList<ChartItem> temp_month = new ArrayList<>();
            for (int i = 0; i < maxAndMin; i++) {
                int maxMonth = nowCalendar.get(Calendar.MONTH);
                int minMonth = minCalendar.get(Calendar.MONTH);
                int maxYear = nowCalendar.get(Calendar.YEAR);
                int minYear = minCalendar.get(Calendar.YEAR);
                if (maxYear == minYear) {
                    if (maxMonth == minMonth) {
                        initPage = i;
                        tabTitle = "本月";
                    } else if (minMonth == (maxMonth - 1)) {
                        tabTitle = "上月";
                    } else if (minMonth == (maxMonth + 1)) {
                        tabTitle = "下月";
                    } else {
                        // Calendar.MONTH is zero-based, hence the +1; in the same year, month
                        // index 3 is titled "4月".
                        tabTitle = (minMonth + 1) + "月";
                    }
                } else {
                    tabTitle = minYear + "年 " + (minMonth + 1) + "月";
                }
                Date date1 = minCalendar.getTime();
                // getActualMaximum gives the last day of this month, so each tab spans from its
                // first to its last day, 28 to 31 days.
                minCalendar.set(Calendar.DATE, minCalendar.getActualMaximum(Calendar.DATE));
                Date date2 = minCalendar.getTime();
                minCalendar.set(Calendar.DATE, 1);
                ChartItem chartItem = new ChartItem(date1, date2, tabTitle, nowAndMin - i - 1, 2);
                temp_month.add(chartItem);
                minCalendar.add(Calendar.MONTH, 1);

            }
            chartItemWrapper = new ChartItemWrapper(initPage, temp_month);


        } else {

            //拿到最大时候与最小日期的间隔
            int maxAndMin = DateCompare.comparePrecise(minCalendar, maxCalendar, 3);
            int nowAndMin = DateCompare.comparePrecise(minCalendar, nowCalendar, 3);
            //重新设置开始日期，使日期从年初开始算起
            minCalendar.setTime(minDate);
            // Year mode counts with precision 3 and starts from the first day of the min date's
            // year.
            minCalendar.set(Calendar.DAY_OF_YEAR, 1);
            String tabTitle;
            ArrayList<ChartItem> temp_year = new ArrayList<>();
            // Every tab whose year equals the current one is "本年" and sets initPage; the year
            // before is "上年", the year after "下年", others the year plus "年".
            for (int i = 0; i < maxAndMin; i++) {
                int maxYear = nowCalendar.get(Calendar.YEAR);
                int minYear = minCalendar.get(Calendar.YEAR);
                if (maxYear == minYear) {
                    initPage = i;
                    tabTitle = "本年";
                } else if (minYear == (maxYear - 1)) {
                    tabTitle = "上年";
                } else if (minYear == (maxYear + 1)) {
                    tabTitle = "下年";
                } else {
                    tabTitle = minYear + "年";
                }
                Date date1 = minCalendar.getTime();
                // roll moves DAY_OF_YEAR back from day 1 to the year's last day without changing
                // YEAR, giving the tab's end date; the next line returns to day 1.
                minCalendar.roll(Calendar.DAY_OF_YEAR, -1);
                Date date2 = minCalendar.getTime();
                minCalendar.set(Calendar.DAY_OF_YEAR, 1);
                ChartItem chartItem = new ChartItem(date1, date2, tabTitle, nowAndMin - i - 1, 3);
                temp_year.add(chartItem);
                minCalendar.add(Calendar.YEAR, 1);
            }
            chartItemWrapper = new ChartItemWrapper(initPage, temp_year);

        }

        return chartItemWrapper;


    }

    /**
     * Builds the chart entry for the calendar's current day, or month when timeType is 3, taking
     * the server's entry when one has the same ctime. It is static synchronized because the shared
     * static formatters are not thread-safe.
     */
    private static synchronized LifeBookChartDay genrateLifeBookChartDay(Calendar calendar, List<LifeBookChartDay> temp, int timeType, double aver) {

        LifeBookChartDay lifeBookChartDay = null;
        Date date = calendar.getTime();
        String showTitle;
        if (timeType == 1) {
            showTitle = JygjUtil.mmddFormatter.format(date);

        } else if (timeType == 2) {
            showTitle = ddFormat.format(date);
        } else {
            showTitle = mmFormat.format(date);
        }
        // The lookup key is a year-month string for year charts and a day string otherwise,
        // matched with the server entries' ctime.
        String ctime = timeType == 3 ? yyyymmFormatter.format(date) : JygjUtil.yymmddFormatter.format(date);
        if (temp != null && temp.size() > 0) {
            for (LifeBookChartDay bookChartDay : temp) {
                // The loop does not stop at a match, so if several entries share the key the last
                // one is used.
                if (ctime.equals(bookChartDay.getCtime())) {
                    lifeBookChartDay = bookChartDay;
                }
            }
            //找到就移去了，用于最最后使用
            if (lifeBookChartDay != null) {
                // Removing the match shrinks the list, so later slots scan fewer entries; it also
                // changes the server list that the preview holds until it is replaced.
                temp.remove(lifeBookChartDay);
            } else {
                lifeBookChartDay = new LifeBookChartDay(showTitle, 0.0);
            }
        } else {
            //没有数据时，生成一个空的记录
            lifeBookChartDay = new LifeBookChartDay(ctime, 0.0);
        }

        // The returned entry's ctime is set to the display title in every branch, overwriting the
        // lookup key, so the view reads labels such as "15" or "3月" from ctime.
        lifeBookChartDay.setCtime(showTitle);
        return lifeBookChartDay;

    }

    /**
     * Clears the chart cache and drops the error handler after the base class has done its own
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chartCache != null) {
            chartCache.clearCache();
        }
        mErrorHandler = null;
    }
}
