/*
 * Serves the bookkeeping screens from the local bill and budget tables. Each public method except
 * getBookAllBills puts its work inside an Observable.create lambda, so the queries run only when
 * someone subscribes. The lambda emits one ApiResult carrying the success message, or a bare
 * entity, and then completes. Two private helpers turn a page offset into a start and end Date,
 * and the list, budget and chart queries feed those milliseconds into their where clauses. The
 * bill queries keep only rows with Is_delete 0 and the user id from SynLifeDataManager.parseUid().
 * Writes go through SynLifeDataManager, and saved entities are then refreshed from their DAO.
 */
package com.syvavex.app.life.mvp.model;

import android.database.Cursor;
import android.util.Log;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.api.LifeService;
import com.syvavex.app.app.App;
import com.syvavex.app.db.DbCore;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.dao.TableBillDao;
import com.syvavex.app.db.dao.TableBudgetDao;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.db.model.TableBudget;
import com.syvavex.app.httpconfig.CommonDataManager;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.LifeBookChartDay;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookChartTag;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookMonthPreviewInfo;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeBookYearBillInfo;
import com.syvavex.app.model.LifeBookYearBillItem;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.model.SynBillModel;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.util.ResourcesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Activity-scoped model. The inherited mRepositoryManager is used only by getBookAllBills; every
 * other method reads the local tables through DbUtil and DbCore.
 */
@ActivityScope
public class LifeModel extends BookModel implements LifeContract.Model {
    /**
     * Outlay array index whose category id breaks the i + 1 rule: getLifeCategoryByPage gives this
     * index id 38 instead of 34.
     */
    private int outlayNum = 33;
    /**
     * Message put into every ApiResult this class emits. That includes results whose lambda caught
     * and only printed a query exception.
     */
    private String SUCCESS_MSG = "成功";

    @Inject
    public LifeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Emits one list of categories built from the outlay or the income name array. Ids come from
     * array positions, so reordering either array in Constant changes the id and the drawables
     * each name gets.
     */
    @Override
    public Observable<List<LifeCategory>> getLifeCategoryByPage(boolean isOutlayType) {
        return Observable.create(e -> {
            String[] categoryNames;
            if (isOutlayType) {
                categoryNames = Constant.outlayCatogoryName;
            } else {
                categoryNames = Constant.intCatogoryName;
            }
            int length = categoryNames.length;
            List<LifeCategory> categories = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                String id;
                if (isOutlayType) {
                    // Index 33 maps to 33 - 33 + 38 = 38. Other outlay indexes shift by one: index
                    // 0 gives id 1 and index 32 gives 33.
                    if (i == outlayNum) {
                        id = String.valueOf(i - 33 + 38);
                    } else {
                        id = String.valueOf(i + 1);
                    }
                } else {
                    // Income ids start after the outlay ones, so index 0 gives 34 and index 2
                    // gives 36.
                    id = String.valueOf(i + 34);
                }
                // Icons are found by resource name, icon_<id> and icon_clicked_<id>. The last
                // argument is 1 for outlay and 2 for income, matching the bill type codes used in
                // the queries below.
                categories.add(new LifeCategory(id, categoryNames[i],
                        ResourcesUtils.getDrableId(App.getInstance(), "icon_" + id),
                        ResourcesUtils.getDrableId(App.getInstance(), "icon_clicked_" + id),
                        isOutlayType ? 1 : 2));
            }
            e.onNext(categories);
            e.onComplete();
        });
    }


    // Start and end of the month that lies currentPage months before the current one
    private Date[] getTargetMonthStartEndByPage(int currentPage) {
        // Each call has its own Calendar (Monday first) and range: the pages ask in parallel.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        Date[] dates = new Date[2];
        mCalendar.setTime(JygjUtil.getCurrentDate());
        int currentMonth = mCalendar.get(Calendar.MONTH) + 1;
        int currentYear = mCalendar.get(Calendar.YEAR);
        // Month arithmetic relies on Calendar's default lenient mode. In March (3) with page 3, (3
        // - 3) % 12 = 0, so MONTH becomes -1, which rolls back to December of the previous year.
        // With page 4, Java's % gives -1, and MONTH -2 rolls to November.
        currentMonth = (currentMonth - currentPage) % 12;
        // Integer division truncates toward zero, so this adds only whole twelve-month steps, and
        // the negative MONTH supplies the rest. For March with page 15, (3 - 15) / 12 = -1 and
        // MONTH is -1, which gives December two years back.
        currentYear = currentYear + (mCalendar.get(Calendar.MONTH) + 1 - currentPage) / 12;
        // MONTH and YEAR are only stored here and are resolved together at the next getTime, so
        // setting MONTH before YEAR is harmless.
        mCalendar.set(Calendar.MONTH, currentMonth - 1);
        mCalendar.set(Calendar.YEAR, currentYear);
        // Day 1 is set before anything resolves the fields, so a current day of 31 cannot spill
        // into the next month when the target month is shorter.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        dates[0] = mCalendar.getTime();
        // getActualMaximum resolves the fields first, so this is the last day of the target month,
        // for example 29 for a leap-year February.
        mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        mCalendar.set(Calendar.MILLISECOND, 999);
        dates[1] = mCalendar.getTime();
        return dates;
    }

    /**
     * Emits one book's bills for the month currentPage months back, newest first. It adds the
     * month's totals, the user's budget for that month and the time span of all the user's bills.
     */
    @Override
    public Observable<ApiResult<LifeBookMonthPreview>> getLifeBooksByPage(long bookId, int currentPage) {
        // Runs at call time, outside the Observable, so the book id is saved even if nothing ever
        // subscribes.
        CommonDataManager.getInstance().saveLatestedBookId(String.valueOf(bookId));
        return Observable.create(e -> {
            LifeBookMonthPreview preview = new LifeBookMonthPreview();
            Date[] dates = getTargetMonthStartEndByPage(currentPage);
            // Ctime is in milliseconds and between is inclusive, so the 23:59:59.999 end still
            // matches a bill stamped in the month's last millisecond.
            List<TableBill> tableBills = DbUtil.getTableBillHelper().queryBuilder()
                    .where(TableBillDao.Properties.Ctime.between(dates[0].getTime(), dates[1].getTime()), TableBillDao.Properties.Is_delete.eq(0)
                            , TableBillDao.Properties.Book_id.eq(bookId)
                            , TableBillDao.Properties.Uid.eq(SynLifeDataManager.parseUid()))
                    .orderDesc(TableBillDao.Properties.Ctime)
                    .build()
                    .list();
            preview.setList(tableBills);


            // Unlike the bill list, this span is not limited to the book, so it covers all of the
            // user's books. An aggregate without GROUP BY returns exactly one row, even when no
            // bill matches.
            String getMinMaxTimeSql = "select max(" + TableBillDao.Properties.Ctime.name + ") maxDate, min(" + TableBillDao.Properties.Ctime.name + ") minDate from " + "life_bill" + " where " + TableBillDao.Properties.Is_delete.name + "==0 and " + TableBillDao.Properties.Uid.name + "=" + SynLifeDataManager.parseUid();
            Cursor cursor = null;
            LifeBookMonthPreviewInfo info = new LifeBookMonthPreviewInfo();
            // info is attached before the query runs, so a failed query still emits a preview,
            // with default times.
            preview.setInfo(info);
            try {
                cursor = DbCore.getDaoSession().getDatabase().rawQuery(getMinMaxTimeSql, null);
                if (cursor.moveToNext()) {
                    long maxTime = cursor.getLong(0);
                    long minTime = cursor.getLong(1);
                    // Stored as seconds; for example, 1,700,000,000,123 ms becomes 1,700,000,000.
                    info.setMaxTime(maxTime / 1000);
                    info.setMinTime(minTime / 1000);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


            // Budgets are keyed by month string and user only, not by book. The key is the range
            // start formatted with yyyymmFormatter, the same key getBudget and setBudget use.
            TableBudget unique = DbUtil.getTableBudgetHelper().queryBuilder().where(TableBudgetDao.Properties.Month.eq(JygjUtil.yyyymmFormatter.format(dates[0])), TableBudgetDao.Properties.Uid.eq(SynLifeDataManager.parseUid())).build().unique();
            if (unique == null) {
                info.setBudget(0);
            } else {
                info.setBudget(unique.getAmount());
            }
            double income = 0;
            double pay = 0;
            // Type 1 counts as pay and every other type counts as income. A bill of 50 with type 1
            // and one of 20 with type 2 give pay 50 and income 20.
            for (TableBill tableBill : tableBills) {
                if (tableBill.getType() == 1) {
                    pay += tableBill.getAmount();
                } else {
                    income += tableBill.getAmount();
                }
            }
            info.setTotal_income(income);
            info.setTotal_pay(pay);
            e.onNext(new ApiResult<>(SUCCESS_MSG, preview));
            e.onComplete();
        });

    }

    /**
     * Deletes through SynLifeDataManager by numeric id. A non-numeric id makes parseLong throw
     * inside the lambda, and Observable.create routes that to onError.
     */
    @Override
    public Observable<ApiResult<String>> deleteLifeBookItem(String id) {
        return Observable.create(e -> {
            SynLifeDataManager.getInstance().deleteBill(Long.parseLong(id));
            e.onNext(new ApiResult<>(SUCCESS_MSG));
            e.onComplete();
        });
    }

    @Override
    public Observable<ApiResult<String>> saveBill(TableBill tableBill) {
        return Observable.create(e -> {
            // A null id marks a bill that was never stored, so it is added; a bill with any id is
            // edited.
            if (tableBill.getId() == null) {
                SynLifeDataManager.getInstance().addBill(tableBill);
            } else {
                SynLifeDataManager.getInstance().editBill(tableBill);
            }
            // Reloads the entity from the database so the caller's object matches the stored row
            // after the add or edit.
            DbUtil.getTableBillHelper().refresh(tableBill);
            e.onNext(new ApiResult<>(SUCCESS_MSG));
            e.onComplete();
        });
    }

    /**
     * Emits the budget, the month's pay and the remaining balance for the month currentPage months
     * back. currentPage arrives as a string, and a non-numeric value reaches onError.
     */
    @Override
    public Observable<ApiResult<BudgetPreview>> getBudget(String currentPage) {
        return Observable.create(e -> {
            BudgetPreview budgetPreview = new BudgetPreview();
            Date[] dates = getTargetMonthStartEndByPage(Integer.parseInt(currentPage));

            String yyyymm = JygjUtil.yyyymmFormatter.format(dates[0]);
            TableBudget unique = DbUtil.getTableBudgetHelper().queryBuilder().where(TableBudgetDao.Properties.Month.eq(yyyymm), TableBudgetDao.Properties.Uid.eq(SynLifeDataManager.parseUid())).build().unique();
            double budget;
            if (unique == null) {
                budget = 0;
            } else {
                budget = unique.getAmount();
            }

            budgetPreview.setBudget(budget);

            // Only type 1 bills count, and both Uid and Creat_uid must equal the current user.
            // Rows created by another id are left out of pay even when they belong to this user.
            String getSumPaySql = "select sum(" + TableBillDao.Properties.Amount.name + ") " +
                    "from " + "life_bill" + " " +
                    "where " + TableBillDao.Properties.Is_delete.name + "=0 " +
                    " and (" + TableBillDao.Properties.Ctime.name + " between " + dates[0].getTime() + " and " + dates[1].getTime() + ") " +
                    "and " + TableBillDao.Properties.Type.name + "=1 " +
                    "and " + TableBillDao.Properties.Uid.name + "=" + SynLifeDataManager.parseUid() + " " +
                    "and " + TableBillDao.Properties.Creat_uid.name + "=" + SynLifeDataManager.parseUid();
            Cursor cursor = null;
            try {
                cursor = DbCore.getDaoSession().getDatabase().rawQuery(getSumPaySql, null);
                // SUM always yields one row here. Pay and balance are set only inside this branch,
                // so an exception leaves both at their defaults. For example, budget 3000 and pay
                // 1200 give balance 1800.
                if (cursor.moveToNext()) {
                    double sumPay = cursor.getDouble(0);
                    budgetPreview.setPay(sumPay);
                    budgetPreview.setBalance(budget - sumPay);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            e.onNext(new ApiResult<>(SUCCESS_MSG, budgetPreview));
            e.onComplete();

        });
    }

    /**
     * Creates the month's budget when this user has none, and otherwise overwrites its amount.
     * Both amount and currentPage are parsed inside the lambda, so malformed input reaches
     * onError.
     */
    @Override
    public Observable<ApiResult<String>> setBudget(String amount, String currentPage) {
        return Observable.create(e -> {
            Date[] dates = getTargetMonthStartEndByPage(Integer.parseInt(currentPage));

            String yyyymm = JygjUtil.yyyymmFormatter.format(dates[0]);
            TableBudget unique = DbUtil.getTableBudgetHelper().queryBuilder().where(TableBudgetDao.Properties.Month.eq(yyyymm), TableBudgetDao.Properties.Uid.eq(SynLifeDataManager.parseUid())).build().unique();
            if (unique == null) {
                // The new budget gets the same yyyymm key the lookup used, so a later call finds
                // it and edits it instead of adding a second one.
                unique = new TableBudget(Double.parseDouble(amount), yyyymm);
                SynLifeDataManager.getInstance().addBudget(unique);
            } else {
                unique.setAmount(Double.parseDouble(amount));
                SynLifeDataManager.getInstance().editBudget(unique);
            }

            // Reloads the saved budget from its DAO so the object matches what was stored.
            DbUtil.getTableBudgetHelper().refresh(unique);
            e.onNext(new ApiResult<>(SUCCESS_MSG));
            e.onComplete();
        });
    }

    @Override
    public Observable<ApiResult<LifeBookYearBill>> getBillYearData(String currentPage) {
        return Observable.create(e -> {


            // Here currentPage is a four-digit year, bound to the ? placeholder and compared with
            // strftime('%Y') of Ctime / 1000. Rows are grouped by two-digit month, so only months
            // with bills appear. The CASE arms yield NULL for other types, and SUM ignores NULL.
            LifeBookYearBill bookYearBill = new LifeBookYearBill();
            // type 2 = income, type 1 = pay
            String sql = "SELECT  " +
                    "strftime('%m',datetime(" + TableBillDao.Properties.Ctime.name + "/1000,'unixepoch')) AS mth,  " +
                    "SUM(CASE WHEN " + TableBillDao.Properties.Type.name + "=1 THEN " + TableBillDao.Properties.Amount.name + " WHEN " + TableBillDao.Properties.Type.name + "=2 THEN 0 END) AS sumPay,  " +
                    "SUM(CASE WHEN " + TableBillDao.Properties.Type.name + "=2 THEN " + TableBillDao.Properties.Amount.name + " WHEN " + TableBillDao.Properties.Type.name + "=1 THEN 0 END) AS sumIncome  " +
                    "FROM " + "life_bill" + " " +
                    "WHERE strftime('%Y',datetime(" + TableBillDao.Properties.Ctime.name + "/1000,'unixepoch')) = ? " +
                    "and " + TableBillDao.Properties.Is_delete.name + "=0 " +
                    "and " + TableBillDao.Properties.Uid.name + "=" + SynLifeDataManager.parseUid() + " " +
                    "GROUP BY mth";
            Cursor cursor = null;
            try {
                // The year is passed as a bound argument, while the uid is concatenated into the
                // SQL text.
                cursor = DbCore.getDaoSession().getDatabase().rawQuery(sql, new String[]{String.valueOf(currentPage)});

                List<LifeBookYearBillItem> billItems = new ArrayList<>();
                // The list is attached before the rows are read, so months read before an
                // exception are still emitted.
                bookYearBill.setList(billItems);

                double sumAllPay = 0;
                double sumAllIncome = 0;
                while (cursor.moveToNext()) {

                    double pay = cursor.getDouble(1);
                    double income = cursor.getDouble(2);

                    sumAllPay += pay;
                    sumAllIncome += income;

                    // strftime('%m') gives a zero-padded month, so parseInt turns 03 into 3. Each
                    // month's balance is income minus pay: income 500 and pay 200 give 300.
                    LifeBookYearBillItem bookYearBillItem = new LifeBookYearBillItem(Integer.parseInt(cursor.getString(0)), pay, income, (income - pay));
                    billItems.add(bookYearBillItem);
                }

                // Info is built only after the loop finishes, so an exception while reading leaves
                // the year totals unset.
                LifeBookYearBillInfo info = new LifeBookYearBillInfo();
                bookYearBill.setInfo(info);
                info.setPay_amount(sumAllPay);
                info.setGet_amount(sumAllIncome);
                info.setBalance(sumAllIncome - sumAllPay);
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            e.onNext(new ApiResult<>(SUCCESS_MSG, bookYearBill));
            e.onComplete();
        });
    }

    // type 1 = week, 2 = month, otherwise year; currentPage counts back from the current period
    private Date[] getTargetStartEndByPage(int currentPage, int type) {
        // Each call has its own Calendar (Monday first) and range: the pages ask in parallel.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        Date[] dates = new Date[2];
        mCalendar.setTime(JygjUtil.getCurrentDate());
        if (type == 1) {
            // With Monday as the first day, setting DAY_OF_WEEK to MONDAY moves to the Monday of
            // the current week, even from a Sunday. Each page then steps back seven days.
            mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            mCalendar.add(Calendar.DAY_OF_MONTH, -currentPage * 7);
        } else if (type == 2) {
            // Day 1 is set before subtracting months, so a current day of 31 cannot overflow into
            // the month after a shorter target month.
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.add(Calendar.MONTH, -currentPage);
        } else {
            // Day 1 of the year, stepped back currentPage whole years.
            mCalendar.set(Calendar.DAY_OF_YEAR, 1);
            mCalendar.add(Calendar.YEAR, -currentPage);
        }


        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        dates[0] = mCalendar.getTime();


        if (type == 1) {
            // Within a Monday-first week, Sunday falls at the end, so the range ends six days
            // after its start Monday.
            mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        } else if (type == 2) {
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            // getActualMaximum gives 365 or 366, so the range ends on the last day of that year.
            mCalendar.set(Calendar.DAY_OF_YEAR, mCalendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        }


        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        mCalendar.set(Calendar.MILLISECOND, 999);
        dates[1] = mCalendar.getTime();
        return dates;
    }


    /**
     * type is the bill type to sum (1 pay, 2 income). timeType selects a week, month or year range
     * through getTargetStartEndByPage, and 3 also switches the series to monthly buckets. A
     * currentBookId of -1 means all books.
     */
    @Override
    public Observable<ApiResult<LifeBookChartPreview>> getChartData(int currentPage, int type, int timeType, long currentBookId) {
        return Observable.create(e -> {
            LifeBookChartPreview lifeBookChartPreview = new LifeBookChartPreview();
            Date[] dates = getTargetStartEndByPage(currentPage, timeType);
            // Sums per tag, largest amount first. When currentBookId is -1, the book condition is
            // left out of the text entirely.
            String groupByTagSql = "SELECT SUM(" + TableBillDao.Properties.Amount.name + ") AS amount," + TableBillDao.Properties.Tag_id.name + " " +
                    "FROM " + "life_bill" + " " +
                    "WHERE " + TableBillDao.Properties.Ctime.name + " between " + dates[0].getTime() + " and " + dates[1].getTime() + " " +
                    "and " + TableBillDao.Properties.Is_delete.name + "=0 " +
                    "and " + TableBillDao.Properties.Uid.name + "=" + SynLifeDataManager.parseUid() + " " +
                    "and " + (currentBookId == -1 ? "" : TableBillDao.Properties.Book_id.name + "=" + currentBookId + " and ") +
                    TableBillDao.Properties.Type.name + "=" + type + " " +
                    "GROUP BY " + TableBillDao.Properties.Tag_id.name + " " +
                    "ORDER BY amount DESC";
            Cursor cursor = null;
            try {
                cursor = DbCore.getDaoSession().getDatabase().rawQuery(groupByTagSql, null);

                List<LifeBookChartTag> chartTags = new ArrayList<>();
                lifeBookChartPreview.setTag_list(chartTags);

                while (cursor.moveToNext()) {
                    // Column 1 is the tag id, narrowed from long to int, and column 0 is the
                    // summed amount.
                    LifeBookChartTag chartTag = new LifeBookChartTag((int) cursor.getLong(1), cursor.getDouble(0));
                    chartTags.add(chartTag);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            String groupByDaySql;
            // A year range is bucketed by yyyy-mm and shorter ranges by yyyy-mm-dd. Only buckets
            // that contain bills appear in the list.
            if (timeType == 3) {
                groupByDaySql = "SELECT  strftime('%Y-%m',datetime(" + TableBillDao.Properties.Ctime.name + "/1000,'unixepoch')) AS yymm," +
                        "SUM(" + TableBillDao.Properties.Amount.name + ") AS amount " +
                        "FROM " + "life_bill" + " " +
                        "WHERE " + TableBillDao.Properties.Ctime.name + " between " + dates[0].getTime() + " and " + dates[1].getTime() + " " +
                        "and " + TableBillDao.Properties.Is_delete.name + "=0 " +
                        "and " + TableBillDao.Properties.Uid.name + "=" + SynLifeDataManager.parseUid() + " " +
                        "and " + (currentBookId == -1 ? "" : TableBillDao.Properties.Book_id.name + "=" + currentBookId + " and ") +
                        TableBillDao.Properties.Type.name + "=" + type + " " +
                        "GROUP BY yymm";
            } else {
                groupByDaySql = "SELECT  strftime('%Y-%m-%d',datetime(" + TableBillDao.Properties.Ctime.name + "/1000,'unixepoch')) AS yymmdd," +
                        "SUM(" + TableBillDao.Properties.Amount.name + ") AS amount " +
                        "FROM " + "life_bill" + " " +
                        "WHERE " + TableBillDao.Properties.Ctime.name + " between " + dates[0].getTime() + " and " + dates[1].getTime() + " " +
                        "and " + TableBillDao.Properties.Is_delete.name + "=0 " +
                        "and " + (currentBookId == -1 ? "" : TableBillDao.Properties.Book_id.name + "=" + currentBookId + " and ") +
                        TableBillDao.Properties.Uid.name + "=" + SynLifeDataManager.parseUid() + " " +
                        "and " + TableBillDao.Properties.Type.name + "=" + type + " " +
                        "GROUP BY yymmdd";

            }
            // The cursor variable is reused here; the previous cursor was closed in its own
            // finally block.
            try {
                cursor = DbCore.getDaoSession().getDatabase().rawQuery(groupByDaySql, null);

                List<LifeBookChartDay> chartDays = new ArrayList<>();
                lifeBookChartPreview.setDay_list(chartDays);

                double sumAmount = 0;
                while (cursor.moveToNext()) {
                    double amount = cursor.getDouble(1);
                    sumAmount += amount;
                    LifeBookChartDay chartDay = new LifeBookChartDay(cursor.getString(0), amount);
                    chartDays.add(chartDay);
                }
                Log.e("LifeModel", "sumAmount:" + sumAmount + " type:" + type + " dates:" + JygjUtil.yymmddFormatter.format(dates[0]) + "->" + JygjUtil.yymmddFormatter.format(dates[1]));
                lifeBookChartPreview.setTotal_amount(sumAmount);
                // The average divides by calendar days in the range, not by buckets that have
                // data. A week gives 7 days, so a total of 140 averages 20.
                lifeBookChartPreview.setAvg(sumAmount / getDays(dates[0], dates[1]));
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


            // Same user-wide span as in getLifeBooksByPage, ignoring book, type and the selected
            // range.
            String getMinMaxTimeSql = "select max(" + TableBillDao.Properties.Ctime.name + ") maxDate, min(" + TableBillDao.Properties.Ctime.name + ") minDate from " + "life_bill" + " where " + TableBillDao.Properties.Is_delete.name + "==0 and " + TableBillDao.Properties.Uid.name + "=" + SynLifeDataManager.parseUid();


            try {
                cursor = DbCore.getDaoSession().getDatabase().rawQuery(getMinMaxTimeSql, null);
                if (cursor.moveToNext()) {
                    long maxTime = cursor.getLong(0);
                    long minTime = cursor.getLong(1);
                    lifeBookChartPreview.setMaxTime(maxTime / 1000);
                    lifeBookChartPreview.setMinTime(minTime / 1000);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            e.onNext(new ApiResult<>(SUCCESS_MSG, lifeBookChartPreview));
            e.onComplete();
        });
    }

    /**
     * Ranges end at 23:59:59.999, so a span is whole days minus 1 ms, and ceil rounds it back up.
     * A 30-day month gives (30 × 86,400,000 − 1) / 86,400,000, just under 30, which becomes 30.
     */
    public long getDays(Date startDate, Date endDate) {
        return (long) Math.ceil((double) (endDate.getTime() - startDate.getTime()) / (24 * 3600 * 1000));
    }

    /**
     * Looks up one bill by its local numeric id, which is parsed from the string inside the
     * lambda.
     */
    @Override
    public Observable<TableBill> getTableBillDetailById(String localId) {
        return Observable.create(e -> {
            TableBill tableBill = DbUtil.getTableBillHelper().query(Long.parseLong(localId));
            e.onNext(tableBill);
            e.onComplete();
        });
    }

    /**
     * The only network call here: the Retrofit LifeService request with action billByBook and the
     * given bookIds, returned as is without touching the local tables.
     */
    @Override
    public Observable<Response<ApiResult<List<SynBillModel>>>> getBookAllBills(String bookIds) {
        return mRepositoryManager.obtainRetrofitService(LifeService.class).getBookAllBills("billByBook", bookIds);
    }
}
