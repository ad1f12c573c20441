/*
 * Supplies account-book data to presenters as RxJava Observables, choosing between the local
 * database and the remote LifeService. Book listing reads the local TableBook rows for the current
 * uid when the user is logged in and SynLifeDataManager reports the network unavailable; otherwise
 * it calls the server. Book detail always reads the local table. Every other operation forwards
 * straight to LifeService, tagged with an action name string. The Retrofit service is fetched from
 * the injected repository manager on each call.
 */
package com.syvavex.app.life.mvp.model;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.integration.IRepositoryManager;
import com.common.lib.mvp.BaseModel;
import com.syvavex.app.api.LifeService;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.dao.TableBookDao;
import com.syvavex.app.db.model.TableBook;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BookMermbers;
import com.syvavex.app.model.BookShareParamModel;
import com.syvavex.app.util.JygjUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Scoped to the activity by the DI framework; the injected repository manager is handed to
 * BaseModel, which exposes it as mRepositoryManager.
 */
@ActivityScope
public class BookModel extends BaseModel implements BookContract.Model {

    @Inject
    public BookModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<ApiResult<List<BillBook>>> getBookList(int i) {
        // Both conditions must hold for the offline path, so a logged-out user, or any user while
        // the network flag is true, goes to the server.
        if (UserManager.getInstance().isLogin()&&!SynLifeDataManager.isNetworkInfoAvailable) {
           // Observable.create defers the database query until subscription and runs it on
           // whatever scheduler the caller subscribes on.
           return Observable.create(e->{
                ApiResult<List<BillBook>> bookApiResult= new ApiResult<>();
                // The code is set to 1 whether or not rows are found, so an empty local table
                // still yields code 1, just with no data set.
                bookApiResult.setCode(1);
                // Only rows belonging to the uid parsed by SynLifeDataManager are read, so books
                // stored for other accounts are not listed.
                List<TableBook> tableBooks = DbUtil.getTableBookHelper().queryBuilder().where(TableBookDao.Properties.Uid.eq(SynLifeDataManager.parseUid())).list();
                if (!JygjUtil.isEmpty(tableBooks)) {
                    List<BillBook> bookApiResultData = new ArrayList<>();
                    for (TableBook tableBook : tableBooks) {
                        // 权限为3的账本不显示
                        if (tableBook.getPermission() == 3) {
                            continue;
                        }
                        // Copies the local row into the same BillBook type the server returns, so
                        // both paths emit identical result types.
                        BillBook billBook  = new BillBook(tableBook.getBook_id(), tableBook.getIcon(), tableBook.getName(),
                                tableBook.getMembers(), tableBook.getBills(),
                                tableBook.getPermission());
                        bookApiResultData.add(billBook);
                    }
                    bookApiResult.setData(bookApiResultData);
                }
                // Emits exactly one result and then completes, giving subscribers a single
                // response, as the network path does.
                e.onNext(bookApiResult);
                e.onComplete();
            });
        } else {
            // The first argument names the server action, and the map step edits the received
            // ApiResult in place.
            return mRepositoryManager.obtainRetrofitService(LifeService.class).getBoolList("getBookList").map(lifeBookListApiResult -> {
                // With i equal to 0 the server list is returned unfiltered, including permission-3
                // books. For example, books with permissions 1, 3 and 2 with i = 1 leave only the
                // two books with permissions 1 and 2.
                if (i != 0) {
                    // 过滤掉在权限为none的账本
                    List<BillBook> data = lifeBookListApiResult.getData();
                    if (!JygjUtil.isEmpty(data)) {
                        List<BillBook> temp = new ArrayList<>();
                        for (BillBook datum : data) {

                            if (datum.getPermission()!=3 ){
                                temp.add(datum);
                            }
                        }
                        // The filtered list replaces the data on the same ApiResult, so its other
                        // fields stay as the server sent them.
                        lifeBookListApiResult.setData(temp);
                    }
                }
                return lifeBookListApiResult;
            });
        }
    }

    /**
     * Always reads the local database, regardless of login or network state.
     */
    @Override
    public Observable<BillBook> getBookDetail(long book_id) {
        return Observable.create(e->{
            // Matches both the book id and the current user's uid. If no row matches, nothing is
            // emitted.
            TableBook tableBook = DbUtil.getTableBookHelper().queryBuilder().where(TableBookDao.Properties.Book_id.eq(book_id), TableBookDao.Properties.Uid.eq(SynLifeDataManager.parseUid())).unique();
            BillBook billBook=null;
            if (tableBook!=null){
                  billBook  = new BillBook(tableBook.getBook_id(), tableBook.getIcon(), tableBook.getName(),
                        tableBook.getMembers(), tableBook.getBills(),
                        tableBook.getPermission());
            }
            if (billBook != null) {
                e.onNext(billBook);
            }
            e.onComplete();
        });
    }

    @Override
    public Observable<ApiResult<String>> editBook(long id,String name) {
        // Arguments reach the service as action, name, id, the reverse of this method's id, name
        // order.
        return mRepositoryManager.obtainRetrofitService(LifeService.class).editBook("editBook",name,id);
    }

    @Override
    public Observable<ApiResult<String>> createNewBook(String bookName) {
        return mRepositoryManager.obtainRetrofitService(LifeService.class).createNewBook("addBook",bookName);
    }

    @Override
    public Observable<ApiResult<List<BookMermbers>>> getBookMermbers(long id) {
        return mRepositoryManager.obtainRetrofitService(LifeService.class).getBookMermbers("bookMembers",id);
    }

    @Override
    public Observable<ApiResult<String>> delBook(long id) {
        return mRepositoryManager.obtainRetrofitService(LifeService.class).delBook("delBook",id);
    }

    @Override
    public Observable<ApiResult<BookShareParamModel>> getBookShareParams(long book_id, int bookRole) {
        // Requests share parameters for the book under the given role through the encryptParam
        // action.
        return mRepositoryManager.obtainRetrofitService(LifeService.class).getShareParams("encryptParam",book_id,bookRole);
    }

    @Override
    public Observable<ApiResult<String>> editBookMembers(long book_id, String users, int state) {
         // The users string and state are passed through unchanged with the book id to the
         // changePer action.
         return mRepositoryManager.obtainRetrofitService(LifeService.class).editBookMembers("changePer",book_id,users,state);
        }


}
