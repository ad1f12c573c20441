/*
 * Defines the MVP contract for life bookkeeping. The View receives categories, paged monthly
 * previews, single bills, chart data, yearly bills and budget data, while the Model supplies them
 * as RxJava Observables. Because Model extends BookContract.Model, one model implementation serves
 * both book management and bill operations. Category and bill-detail calls return plain objects,
 * and the other calls wrap their results in ApiResult.
 */
package com.syvavex.app.life.mvp.contract;

import com.common.lib.mvp.IView;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.model.SynBillModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;

/**
 *
 * @Description:    生活记账合同
 */
public interface LifeContract {

    interface View extends IView {

        void onGetCategory(List<List<LifeCategory>> categories);

        /**
         * The page number comes back alongside the preview, so paged results can be matched to
         * their request.
         */
        void onGetLifeBook(int pageNo, LifeBookMonthPreview lifeBookMonthPreview);

        void onGetTableBillDetail(TableBill data);

        /**
         * The chart type and year are echoed with the data, matching the arguments given to
         * Model.getChartData.
         */
        void onGetChartData(int type, int year, LifeBookChartPreview data);

        void onResult(String operationDesc, boolean isSuccess, String errorMsg, int code);

        void onGetBillYear(LifeBookYearBill data);

        void onGetBudgetPreview(BudgetPreview data);

        void onGetChartItemWrapper(ChartItemWrapper chartItemWrapper);
    }

    interface Model extends BookContract.Model {
        Observable<List<LifeCategory>> getLifeCategoryByPage(boolean isExpand);

        Observable<TableBill> getTableBillDetailById(String converIdToLong);

        Observable<ApiResult<String>> saveBill(TableBill tbBill);

        Observable<ApiResult<LifeBookMonthPreview>> getLifeBooksByPage(long book_id, int pageNo);

        Observable<ApiResult<LifeBookChartPreview>> getChartData(int type, int year, int month, long book_id);

        Observable<ApiResult<String>> deleteLifeBookItem(String billId);

        /**
         * Wrapped in a Retrofit Response, so callers can read the HTTP status and headers as well
         * as the ApiResult body.
         */
        Observable<Response<ApiResult<List<SynBillModel>>>> getBookAllBills(String bookId);

        Observable<ApiResult<LifeBookYearBill>> getBillYearData(String billYear);

        Observable<ApiResult<BudgetPreview>> getBudget(String format);

        /**
         * Both the period and the budget amount are passed as strings.
         */
        Observable<ApiResult<String>> setBudget(String format,String budgetMoney);

    }
}
