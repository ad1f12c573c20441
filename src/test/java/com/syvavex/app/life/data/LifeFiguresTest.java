/*
 * Checks the month list, day totals, budget page, charts and year totals that LifePresenter
 * computes from bills in the local database. Each test saves bills through the presenter one at a
 * time, waiting for each result. It then requests one figure and waits for the recording view to
 * receive it. Bills in book BOOK + 1 and in other months or years are mixed in to show that the
 * figures filter by book and by period.
 */
package com.syvavex.app.life.data;

import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.model.ChartItem;
import com.syvavex.app.model.LifeBookChartTag;
import com.syvavex.app.model.LifeBookYearBillItem;
import com.syvavex.app.model.LifeDayDetail;
import com.syvavex.app.util.JygjUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.syvavex.app.life.data.LifeData.bill;
import static com.syvavex.app.life.data.LifeData.day;
import static com.syvavex.app.life.data.LifeData.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The figures the life screens show, computed from the bills stored locally (logged out, so
 * nothing leaves the device).
 */
@RunWith(RobolectricTestRunner.class)
public class LifeFiguresTest {
    /**
     * The book that is queried; BOOK + 1 holds bills that must not count where a figure is per
     * book.
     */
    private static final long BOOK = 5;
    /**
     * Zero-based current month. In January, month - 1 becomes December of last year through
     * day()'s lenient Calendar, so it still falls outside the current month.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH);
    private LifeData.View view;
    private LifePresenter presenter;

    @Before
    public void setUp() throws Exception {
        LifeData.reset();
        view = new LifeData.View();
        presenter = LifeData.presenter(view);
    }

    private void save(TableBill... bills) {
        for (TableBill b : bills) {
            // The result index is taken before saving, so the entry at n is this save's own
            // result, and a failed save fails the test there.
            int n = view.results.size();
            presenter.saveBill(b);
            waitFor(() -> view.results.size() > n);
            assertEquals("saveBill:true", view.results.get(n));
        }
    }

    @Test
    public void monthAndDayFiguresOfOneBook() {
        // Book 5 this month has spending of 10 and 5.5 on day 1 and income of 100 on day 2. The 7
        // in book 6 and last month's 40 must not count, giving 3 bills, pay 15.5 and income 100.
        save(bill(BOOK, 1, 10, 1, day(0, month, 1)), bill(BOOK, 2, 5.5, 1, day(0, month, 1)),
                bill(BOOK, 34, 100, 2, day(0, month, 2)), bill(BOOK + 1, 1, 7, 1, day(0, month, 1)),
                bill(BOOK, 1, 40, 1, day(0, month - 1, 15)));
        presenter.setBudget("300", "0");
        waitFor(() -> view.results.contains("setBudget:true"));

        presenter.getLifeBookByPage(1, 0, BOOK);
        waitFor(() -> view.month != null);

        assertEquals(3, view.month.getList().size());
        assertEquals(15.5, view.month.getInfo().getTotal_pay(), 0.001);
        assertEquals(100, view.month.getInfo().getTotal_income(), 0.001);
        assertEquals(300, view.month.getInfo().getBudget(), 0.001);
        // Day totals are keyed by the date formatted with yyyymdFormatter and parsed as a long.
        LifeDayDetail day1 = view.month.getHashMap().get(Long.parseLong(JygjUtil.yyyymdFormatter.format(day(0, month, 1))));
        assertEquals(15.5, day1.getTotalOutlay(), 0.001);
        assertEquals(0, day1.getTotalIncome(), 0.001);
        LifeDayDetail day2 = view.month.getHashMap().get(Long.parseLong(JygjUtil.yyyymdFormatter.format(day(0, month, 2))));
        assertEquals(100, day2.getTotalIncome(), 0.001);
    }

    @Test
    public void budgetPageCountsOwnSpendingOfTheMonthInAllBooks() {
        // Own spending this month across both books is 10 + 7 = 17. The income of 100 and last
        // month's 40 are left out, so the balance is 250 - 17 = 233.
        save(bill(BOOK, 1, 10, 1, day(0, month, 1)), bill(BOOK + 1, 1, 7, 1, day(0, month, 2)),
                bill(BOOK, 34, 100, 2, day(0, month, 2)), bill(BOOK, 1, 40, 1, day(0, month - 1, 15)));
        presenter.setBudget("300", "0");
        waitFor(() -> view.results.contains("setBudget:true"));
        presenter.setBudget("250", "0");
        // contains would already be true after the first budget, so the wait counts two successes.
        // The single budget row checked afterwards shows the second value replaced the first
        // rather than adding a row.
        waitFor(() -> Collections.frequency(view.results, "setBudget:true") == 2);

        presenter.getBudget("0");
        waitFor(() -> view.budget != null);

        assertEquals(250, view.budget.getBudget(), 0.001);
        assertEquals(17, view.budget.getPay(), 0.001);
        assertEquals(233, view.budget.getBalance(), 0.001);
        assertEquals(1, DbUtil.getTableBudgetHelper().queryBuilder().list().size());
    }

    @Test
    public void chartOfTheMonthSumsByTagAndByDay() {
        // Spending in book 5 this month is 10 + 4 = 14 for tag 1 and 5.5 for tag 2, a total of
        // 19.5. The 100 income and the 7 in book 6 are excluded.
        save(bill(BOOK, 1, 10, 1, day(0, month, 1)), bill(BOOK, 2, 5.5, 1, day(0, month, 1)),
                bill(BOOK, 1, 4, 1, day(0, month, 2)), bill(BOOK, 34, 100, 2, day(0, month, 2)),
                bill(BOOK + 1, 1, 7, 1, day(0, month, 2)));
        Calendar start = Calendar.getInstance();
        start.setTime(day(0, month, 1));
        // start is midnight of the 1st and end is midnight of the month's last day, since day()
        // already zeroed the minutes, seconds and milliseconds.
        start.set(Calendar.HOUR_OF_DAY, 0);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));

        presenter.optimizeGetChartData(1, new ChartItem(start.getTime(), end.getTime(), "本月", 0, 2), view, BOOK);
        waitFor(() -> view.chart != null);

        assertEquals(19.5, view.chart.getTotal_amount(), 0.001);
        List<LifeBookChartTag> tags = view.chart.getTag_list();
        assertEquals(2, tags.size());
        assertEquals(1, tags.get(0).getTag_id());
        assertEquals(14, tags.get(0).getAmount(), 0.001);
        assertEquals(5.5, tags.get(1).getAmount(), 0.001);
        // The day list has one entry for every day of the month, with or without bills. Day 1 sums
        // 10 + 5.5 = 15.5 and day 2 has 4.
        assertEquals(end.get(Calendar.DAY_OF_MONTH), view.chart.getDay_list().size());
        assertEquals(15.5, view.chart.getDay_list().get(0).getAmount(), 0.001);
        assertEquals(4, view.chart.getDay_list().get(1).getAmount(), 0.001);
    }

    @Test
    public void chartPagesAskingTogetherEachSumTheirOwnPeriod() {
        // 10 is spent now and 1000 on the 1st of this month last year. The week and month pages
        // should total 10 and the last-year page 1000.
        save(bill(BOOK, 1, 10, 1, new Date()), bill(BOOK, 1, 1000, 1, day(1, month, 1)));
        // this week, this month and last year, asked at once as the chart's pages ask
        int[][] pages = {{0, 1}, {0, 2}, {1, 3}};
        List<LifeData.View> views = new ArrayList<>();
        // Sixty requests cycle through the three pages without waiting, each with its own view, so
        // a total landing in the wrong view or period shows as a mismatch. For example, i = 5 uses
        // pages[2] and must total 1000.
        for (int i = 0; i < 60; i++) {
            views.add(new LifeData.View());
            presenter.optimizeGetChartData(1, new ChartItem(new Date(), null, "", pages[i % 3][0], pages[i % 3][1]),
                    views.get(i), BOOK);
        }
        waitFor(() -> views.stream().allMatch(v -> v.chart != null));

        for (int i = 0; i < views.size(); i++) {
            assertEquals(i % 3 == 2 ? 1000 : 10, views.get(i).chart.getTotal_amount(), 0.001);
        }
    }

    @Test
    public void yearTotalsPerMonthLeaveOutDeletedBills() {
        // Last year has 20 spent in February and 50 earned in March; the 9 spent this February
        // belongs to another year.
        save(bill(BOOK, 1, 20, 1, day(1, 1, 10)), bill(BOOK, 34, 50, 2, day(1, 2, 10)),
                bill(BOOK, 1, 9, 1, day(0, 1, 10)));
        TableBill deleted = bill(BOOK, 1, 99, 1, day(1, 1, 11));
        deleted.setBill_id(77);
        deleted.setIs_delete(1);
        // Written straight to the table, bypassing the presenter, as a row already marked deleted
        // with a server id. Its 99 must not reach February's total.
        DbUtil.getTableBillHelper().save(deleted);

        presenter.getBillYearData(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1));
        waitFor(() -> view.year != null);

        List<LifeBookYearBillItem> items = view.year.getList();
        assertEquals(2, items.size());
        // Months come back one-based and only months with bills appear, so Calendar month 1 is
        // reported as 2.
        assertEquals(2, items.get(0).getMonth());
        assertEquals(20, items.get(0).getPay_amount(), 0.001);
        assertEquals(3, items.get(1).getMonth());
        assertEquals(50, items.get(1).getGet_amount(), 0.001);
        assertEquals(20, view.year.getInfo().getPay_amount(), 0.001);
        assertEquals(50, view.year.getInfo().getGet_amount(), 0.001);
        // The balance is income minus spending: 50 - 20 = 30.
        assertEquals(30, view.year.getInfo().getBalance(), 0.001);
    }
}
