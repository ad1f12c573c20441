/*
 * Defines the MVP contract for account books. The Model returns RxJava Observables for listing,
 * reading, creating, editing, deleting and sharing books and for managing their members. A
 * presenter passes those results to the View callbacks. LifeContract.Model extends this Model, so
 * its implementations must provide these book operations too.
 */
package com.syvavex.app.life.mvp.contract;

import com.common.lib.mvp.IModel;
import com.common.lib.mvp.IView;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BillBookMembersDetail;
import com.syvavex.app.model.BillBookSection;
import com.syvavex.app.model.BookMermbers;
import com.syvavex.app.model.BookShareParamModel;

import io.reactivex.Observable;

import java.util.List;

public interface BookContract {
    interface View extends IView {

        void onGetBookList(List<BillBookSection> items);

        void onGetRealBookList(List<BillBook> books);

        /**
         * 成员信息
         */
        void onGetBookMembers(BillBookMembersDetail membersDetail);

        /**
         * 一系列操作结果返回
         */
        void onResult(String msg, boolean success, String msg1, int i);

        void showLoadingDialog();

        void onGetShareParam(BookShareParamModel data);

        void hideLoadingDialog();
    }

    interface Model extends IModel {
        /**
         * In BookModel, a nonzero i drops books with permission 3 from the server list, while the
         * offline local list drops them whatever i is.
         */
        Observable<ApiResult<List<BillBook>>> getBookList(int i);

        /**
         * Not wrapped in ApiResult: BookModel reads the local table and completes without emitting
         * when no book matches.
         */
        Observable<BillBook> getBookDetail(long book_id);

        Observable<ApiResult<String>> editBook(long id,String name);


        Observable<ApiResult<String>> createNewBook(String bookName);

        Observable<ApiResult<List<BookMermbers>>> getBookMermbers(long id);

        Observable<ApiResult<String>> delBook(long id);

        Observable<ApiResult<BookShareParamModel>> getBookShareParams(long book_id, int bookRole);

        /**
         * 操作用户
         */
        Observable<ApiResult<String>> editBookMembers(long book_id, String users, int state);

    }
}
