/*
 * Drives the book screen: each public method starts one request on BookContract.Model, sometimes
 * reshapes the ApiResult on the I/O thread, and reports back to BookContract.View on the main
 * thread. Every chain follows the same order: the source runs on Schedulers.io(), a loading
 * indicator is shown on subscribe and hidden in doFinally, and a JygjErrorHandleSubscriber built
 * with the injected mErrorHandler sends failures to onResult under a string tag. A delivered but
 * non-ok result also goes to onResult, while ok results reach a dedicated view callback or, for
 * plain write operations, onResult as well. Tags are shared: share and member edits report as
 * "editBook".
 */
package com.syvavex.app.life.mvp.presenter;

import android.text.TextUtils;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.util.RxLifecycleUtils;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.httpconfig.CommonDataManager;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BillBookMembersDetail;
import com.syvavex.app.model.BillBookSection;
import com.syvavex.app.model.BookMermbers;
import com.syvavex.app.model.BookShareParamModel;
import com.syvavex.app.util.JygjUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BookPresenter extends BasePresenter<BookContract.Model, BookContract.View> {

    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor; each request hands it to its JygjErrorHandleSubscriber.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public BookPresenter(BookContract.Model model, BookContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads books with argument 0 and turns the flat list into sections for the view: an optional
     * header with recently used books, then a header with every book.
     */
    public void getBookList() {
        mModel.getBookList(0)
                .map(new Function<ApiResult<List<BillBook>>, ApiResult<List<BillBookSection>>>() {
                    @Override
                    public ApiResult<List<BillBookSection>> apply(ApiResult<List<BillBook>> arg) throws Exception {
                        // The mapped result copies code and message unchanged; data is filled only
                        // when the server list is non-empty, so an ok response with no books
                        // reaches onGetBookList with null data.
                        ApiResult<List<BillBookSection>> apiResult = new ApiResult<>();
                        apiResult.setCode(arg.getCode());
                        apiResult.setMsg(arg.getMsg());
                        if (arg.getData() != null && arg.getData().size() > 0) {
                            List<BillBookSection> list = new ArrayList<>();
                            apiResult.setData(list);
                            // recently used books first, then all books
                            List<String> books = CommonDataManager.getInstance().getLatestedBookIds();
                            if (!JygjUtil.isEmpty(books)) {
                                // The header is added as soon as the recent id list is non-empty,
                                // even if none of its ids matches a book, which leaves an empty
                                // section.
                                list.add(new BillBookSection(true, "常用账本"));
                                // Order follows the recent id list, not the server list; blank ids
                                // and ids with no matching book are skipped, and break stops at
                                // the first match. Example: ids "9", "", "4" with books 4, 7, 9
                                // give header, 9, 4, header, 4, 7, 9.
                                for (String id : books) {
                                    if (!TextUtils.isEmpty(id)) {
                                        for (BillBook book : arg.getData()) {
                                            // The numeric book id is turned into a string with
                                            // String.valueOf so it can be compared with the stored
                                            // string ids.
                                            if (id.equals(String.valueOf(book.getId()))) {
                                                list.add(new BillBookSection(book));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Recent books are not taken out of the full list, so they appear
                            // twice: once in the recent section and once in this one.
                            list.add(new BillBookSection(true, "所有账本"));
                            for (BillBook book : arg.getData()) {
                                list.add(new BillBookSection(book));
                            }
                        }
                        return apiResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<BillBookSection>>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        // The base handler runs first, then the view gets false together with the
                        // error code and message under the tag.
                        super.onError(code, msg);
                        mRootView.onResult("getBookList", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<BillBookSection>> arg) {
                        // A delivered response can still be a failure by its own code; that case
                        // goes to onResult instead of the list callback.
                        if (arg.isOk()) {
                            mRootView.onGetBookList(arg.getData());
                        } else {
                            mRootView.onResult("getBookList", arg.isOk(), arg.getMsg(), arg.getCode());
                        }
                    }
                });
    }

    /**
     * Same request with argument 1, but the books pass through unchanged to onGetRealBookList; its
     * errors share the "getBookList" tag with getBookList, so the view cannot tell the two apart
     * by tag.
     */
    public void getRealBookList() {
        mModel.getBookList(1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<List<BillBook>>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("getBookList", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<BillBook>> arg) {
                        if (arg.isOk()) {
                            mRootView.onGetRealBookList(arg.getData());
                        } else {
                            mRootView.onResult("getBookList", arg.isOk(), arg.getMsg(), arg.getCode());
                        }
                    }
                });
    }

    /**
     * Creates a book by name; both ok and non-ok responses go to onResult under "addBook", so the
     * view decides from the success flag.
     */
    public void createNewBook(String name) {
        mModel.createNewBook(name)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("addBook", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> arg) {
                        mRootView.onResult("addBook", arg.isOk(), arg.getMsg(), arg.getCode());
                    }
                });
    }


    /**
     * Renames a book; outcomes are reported the same way as in createNewBook, but under
     * "editBook".
     */
    public void editBook(long bookId, String name) {
        mModel.editBook(bookId, name)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("editBook", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> arg) {
                        mRootView.onResult("editBook", arg.isOk(), arg.getMsg(), arg.getCode());
                    }
                });
    }

    /**
     * Fetches share parameters for the book behind the loading dialog instead of the inline
     * indicator; an ok result goes to onGetShareParam, and every failure is reported under the
     * "editBook" tag.
     */
    public void getShareParams(long bookId, int share) {
        mModel.getBookShareParams(bookId, share)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoadingDialog();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoadingDialog())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<BookShareParamModel>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("editBook", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<BookShareParamModel> arg) {
                        if (arg.isOk()) {
                            mRootView.onGetShareParam(arg.getData());
                        } else {
                            mRootView.onResult("editBook", arg.isOk(), arg.getMsg(), arg.getCode());
                        }
                    }
                });
    }

    /**
     * Sends member changes for the book with the given ouids string and permission; every outcome
     * is reported under "editBook" behind the loading dialog.
     */
    public void editBookMembers(long bookId, String ouids, int permission) {
        mModel.editBookMembers(bookId, ouids, permission)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoadingDialog();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoadingDialog())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("editBook", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> arg) {
                        mRootView.onResult("editBook", arg.isOk(), arg.getMsg(), arg.getCode());
                    }
                });
    }

    /**
     * Loads members and packs them into a BillBookMembersDetail holding the logged-in member, the
     * member with permission 1 and the reordered list; type only decides where that member ends
     * up.
     */
    public void getBookMembers(long bookId, int type) {
        mModel.getBookMermbers(bookId)
                .map(new Function<ApiResult<List<BookMermbers>>, ApiResult<BillBookMembersDetail>>() {
                    @Override
                    public ApiResult<BillBookMembersDetail> apply(ApiResult<List<BookMermbers>> arg) throws Exception {
                        ApiResult<BillBookMembersDetail> result = new ApiResult<>();
                        result.setCode(arg.getCode());
                        result.setMsg(arg.getMsg());
                        // Nothing is built for a non-ok response or for an empty or null list, so
                        // data stays null and only code and message are passed on.
                        if (arg.isOk()) {
                            List<BookMermbers> list = arg.getData();
                            if (list != null && list.size() > 0) {
                                BookMermbers loginUser = null;
                                BookMermbers manager = null;
                                // find the logged-in member and the administrator (permission 1)
                                for (BookMermbers bm : list) {
                                    // The uid check runs only while a user is logged in; otherwise
                                    // loginUser stays null and the loop goes through every member.
                                    if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().getUid().equals(bm.getUid())) {
                                        loginUser = bm;
                                        if (null != manager) {
                                            break;
                                        }
                                    }
                                    // The loop stops once both members are set. If the logged-in
                                    // member also has permission 1, the first check sets loginUser
                                    // without breaking, and this check then sets manager and
                                    // breaks, so both point to the same member.
                                    if (bm.getPermission() == 1) {
                                        manager = bm;
                                        if (null != loginUser) {
                                            break;
                                        }
                                    }
                                }
                                // type 0: administrator moved to the top; otherwise removed from the list
                                if (manager != null) {
                                    if (type == 0) {
                                        // The server list is changed in place; for example members
                                        // A, B, M with M at permission 1 become M, A, B when type
                                        // is 0, and A, B for any other type.
                                        if (list.indexOf(manager) != 0) {
                                            list.remove(manager);
                                            list.add(0, manager);
                                        }
                                    } else {
                                        list.remove(manager);
                                    }
                                }

                                // The detail keeps the manager reference even when that member was
                                // removed from the list above.
                                BillBookMembersDetail detail = new BillBookMembersDetail(bookId, loginUser, manager, list);
                                result.setData(detail);
                            }
                        }

                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<BillBookMembersDetail>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("bookMembers", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<BillBookMembersDetail> arg) {
                        if (arg.isOk()) {
                            mRootView.onGetBookMembers(arg.getData());
                        } else {
                            mRootView.onResult("bookMembers", arg.isOk(), arg.getMsg(), arg.getCode());
                        }
                    }
                });
    }

    /**
     * Deletes the book on the server and, only when the response is ok, removes it from the local
     * sync data too.
     */
    public void delBook(long bookId) {
        mModel.delBook(bookId)
                .map(new Function<ApiResult<String>, ApiResult<String>>() {
                    @Override
                    public ApiResult<String> apply(ApiResult<String> stringApiResult) throws Exception {
                        // This runs on the I/O thread before the view is told, so when onResult
                        // reports success under "delBook" the local copy is already gone; the
                        // response itself is returned unchanged.
                        if (stringApiResult.isOk()) {
                            SynLifeDataManager.getInstance().deleteBook(bookId);
                        }

                        return stringApiResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoadingDialog();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoadingDialog())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new JygjErrorHandleSubscriber<ApiResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mRootView.onResult("delBook", false, msg, code);
                    }

                    @Override
                    public void onSuccess(ApiResult<String> arg) {
                        mRootView.onResult("delBook", arg.isOk(), arg.getMsg(), arg.getCode());
                    }
                });
    }
}
