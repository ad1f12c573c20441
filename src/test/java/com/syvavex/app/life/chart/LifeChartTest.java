/*
 * Tests of the spending charts, reached from the life product's chart tab, from the invest
 * product's LIFE tab, after a change of book and after a new login. Bills are placed on the server
 * for today with billElsewhere, to be pulled in by sync, or added locally through
 * SynLifeDataManager followed by a refresh event. To find the period on screen, the helpers walk
 * from LifeChartFragment to the child whose time type matches the ViewPager page, then to that
 * child's visible grandchild. Every wait lays the activity out again first, because ViewPager
 * pages and lists build only on layout.
 */
package com.syvavex.app.life.chart;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.SharedPreferencesUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.syvavex.app.R;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.life.books.Books;
import com.syvavex.app.life.fra.LifeChartChildFragment;
import com.syvavex.app.life.fra.LifeChartFragment;
import com.syvavex.app.life.fra.LifeChartGrandChildFragment;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.main.act.MainActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.util.JygjUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.simple.eventbus.EventBus;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import stubserver.StubServer;

import static com.syvavex.app.life.books.Books.layout;
import static com.syvavex.app.life.books.Books.rowTexts;
import static com.syvavex.app.life.books.Books.tap;
import static com.syvavex.app.life.books.Books.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The charts: the life product's chart tab and the page the invest product's LIFE tab opens; week,
 * month and year, outlay and income, the category ranking, another book, another login.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeChartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private UserInfo user;
    private long book;
    /**
     * Today at 12:00:00.000, so every bill made from it falls on the current day.
     */
    private final Date today = noon();

    @Before
    public void setUp() throws Exception {
        server = Books.start();
        user = Books.newUser(server);
        Books.login(user);
        book = Books.bookId(user, "日常账本");
        // The storage permission is granted before any page opens.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Books.closeAll();
    }

    private static Date noon() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private void elsewhere(UserInfo who, long bookId, int tag, double amount, int type) {
        // Converts milliseconds to the seconds billElsewhere expects.
        Books.billElsewhere(who, bookId, tag, amount, type, today.getTime() / 1000);
    }

    /** The life product: its overview has synced the book, then the chart tab. */
    private LifeMainActivity chartTab(String outlay) {
        LifeMainActivity main = Books.open("meiyou:///lifemain");
        // Waits until the overview's monthly outlay equals the expected sum, proving the server
        // bills have been synced before the chart tab is opened.
        Backend.waitFor(() -> outlay.equals(text(main.findViewById(R.id.ll_month_outlay), R.id.current_month_outlay)));
        tap(main.findViewById(R.id.btn_life_chart));
        return main;
    }

    private static LifeChartFragment chart(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LifeChartFragment) {
                return (LifeChartFragment) f;
            }
        }
        // Fails the test when no LifeChartFragment is attached to the activity.
        throw new AssertionError("no chart");
    }

    /** The period shown now: the visible page of the week, month or year chart. */
    private static LifeChartGrandChildFragment shown(FragmentActivity activity) {
        LifeChartFragment chart = chart(activity);
        // ViewPager pages start at 0 and time types at 1, so page 0 maps to time type 1 and page 2
        // to time type 3.
        int timeType = ((ViewPager) chart.getView().findViewById(R.id.view_pager)).getCurrentItem() + 1;
        for (Fragment child : chart.getChildFragmentManager().getFragments()) {
            if (child instanceof LifeChartChildFragment && ((LifeChartChildFragment) child).getTimeType() == timeType) {
                for (Fragment f : child.getChildFragmentManager().getFragments()) {
                    // The grandchild must both be the visible one and have a view; neighbouring
                    // pages may exist with neither.
                    if (f instanceof LifeChartGrandChildFragment && f.getUserVisibleHint() && f.getView() != null) {
                        return (LifeChartGrandChildFragment) f;
                    }
                }
            }
        }
        // Null while the shown page is not yet built, which waitForTotal treats as not ready.
        return null;
    }

    /** Waits until the period shown has this total. */
    private static View waitForTotal(FragmentActivity activity, String total) {
        Backend.waitFor(() -> {
            layout(activity);
            LifeChartGrandChildFragment f = shown(activity);
            return f != null && total.equals(text(f.getView(), R.id.total_outlay_amount));
        });
        // After the wait the activity is laid out again, and the shown period is looked up afresh
        // so its returned view is bound.
        layout(activity);
        return shown(activity).getView();
    }

    private static String book(FragmentActivity activity) {
        return text(chart(activity).getView(), R.id.current_book);
    }

    private static void tapTitle(FragmentActivity activity, int indicator, int index) {
        MagicIndicator mi = chart(activity).getView().findViewById(indicator);
        // index is the title's position in the indicator's title container.
        tap(((CommonNavigator) mi.getNavigator()).getTitleContainer().getChildAt(index));
    }

    private static LineDataSet line(View period) {
        // Each period chart is read through its first data set.
        return ((LineChart) period.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
    }

    private static float sum(LineDataSet set) {
        float sum = 0;
        for (Entry e : set.getValues()) {
            sum += e.getY();
        }
        return sum;
    }

    @Test
    public void weekMonthAndYearOfOutlayAndIncomeWithTheRanking() {
        elsewhere(user, book, 1, 30, 1);
        elsewhere(user, book, 2, 10, 1);
        // Two outlay bills of 30 and 10, which make 40, and one income bill of 100.
        elsewhere(user, book, 34, 100, 2);
        LifeMainActivity main = chartTab("40.00");

        View week = waitForTotal(main, "40.00");
        assertEquals("日常账本", book(main));
        assertEquals("总支出（元）", text(week, R.id.total_amount_key));
        // The week average is 40 / 7 = 5.714, shown as 5.71.
        assertEquals("平均值：5.71", text(week, R.id.aver_outlay_amount));
        RecyclerView rank = week.findViewById(R.id.recycler_list);
        assertEquals(Arrays.asList("餐饮", "购物"), rowTexts(rank, R.id.life_book_name));
        assertEquals(Arrays.asList("-¥30.00", "-¥10.00"), rowTexts(rank, R.id.life_book_amount));
        // Category shares of the outlay: 30 / 40 = 75% and 10 / 40 = 25%.
        assertEquals(Arrays.asList("75.00%", "25.00%"), rowTexts(rank, R.id.life_book_rate));
        LineDataSet days = line(week);
        assertEquals(7, days.getEntryCount());
        assertEquals(40, sum(days), 0.001);
        // The week starts on Monday: DAY_OF_WEEK 2 (Monday) gives (2 + 5) % 7 = 0, and 1 (Sunday)
        // gives 6.
        int todayIndex = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(40, days.getEntryForIndex(todayIndex).getY(), 0.001);
        LineChart chart = week.findViewById(R.id.chart);
        // The x-axis label at today's index is today in mmddFormatter's form.
        assertEquals(JygjUtil.mmddFormatter.format(today), chart.getXAxis().getValueFormatter().getFormattedValue(todayIndex, chart.getXAxis()));
        // a tap on the chart's last day shows that day in the marker
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // An ACTION_UP at the right edge, halfway down, falls on the seventh day, index 6.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, chart.getWidth() - 1, chart.getHeight() / 2f, 0);
        chart.dispatchTouchEvent(up);
        assertEquals(chart.getXAxis().getValueFormatter().getFormattedValue(6, chart.getXAxis()) + "\n" + days.getEntryForIndex(6).getY() + "元",
                text(chart.getMarker(), R.id.tvContent));

        // a bill recorded now: the period that holds it asks again
        TableBill bill = new TableBill(1, "", 20, 1, today);
        bill.setBook_id(book);
        SynLifeDataManager.getInstance().addBill(bill);
        // The refresh event carries today's date, so the period that holds today reloads.
        EventBus.getDefault().post(today, "refresh_life_book_by_date");
        week = waitForTotal(main, "60.00");
        assertEquals(Arrays.asList("-¥50.00", "-¥10.00"), rowTexts(week.findViewById(R.id.recycler_list), R.id.life_book_amount));

        // income
        tapTitle(main, R.id.money_type_indicator, 1);
        week = waitForTotal(main, "100.00");
        assertEquals("收入排行", text(week, R.id.rank_key));
        assertEquals(Arrays.asList("+¥100.00"), rowTexts(week.findViewById(R.id.recycler_list), R.id.life_book_amount));

        // the month, then the year, of income
        tapTitle(main, R.id.magic_indicator, 1);
        View month = waitForTotal(main, "100.00");
        // The month chart has one entry per day of the current month, for example 31 in March.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), line(month).getEntryCount());
        RecyclerView monthTabs = shown(main).getParentFragment().getView().findViewById(R.id.magic_indicator);
        // The month view's own tab list holds a single title.
        assertEquals(Arrays.asList("本月"), rowTexts(monthTabs, R.id.tab_title));
        tapTitle(main, R.id.magic_indicator, 2);
        View year = waitForTotal(main, "100.00");
        assertEquals(12, line(year).getEntryCount());
        // Calendar.MONTH counts from 0, so a March bill lands at index 2 of the 12 entries.
        assertEquals(100, line(year).getEntryForIndex(Calendar.getInstance().get(Calendar.MONTH)).getY(), 0.001);

        // back to outlay: the year shows it too
        tapTitle(main, R.id.money_type_indicator, 0);
        // Switching back to outlay keeps the year view, whose total is the 60 of outlay.
        year = waitForTotal(main, "60.00");
        assertEquals("总支出（元）", text(year, R.id.total_amount_key));
    }

    @Test
    public void theInvestProductsLifeTabOpensTheIncomeChartOfItsBook() {
        long travel = Books.addBook(user, "旅行");
        elsewhere(user, book, 34, 100, 2);
        elsewhere(user, travel, 35, 8, 2);
        // Tab visibility is saved as JSON before MainActivity opens, so the tab at index 3 must
        // carry the asserted title.
        SharedPreferencesUtil.putString(app, "tab_visible_model_tag", "{\"1\":1,\"2\":1,\"4\":1}");
        MainActivity main = Books.open("meiyou:///main");
        MagicIndicator tabs = main.findViewById(R.id.tabLayout).findViewById(R.id.magic_indicator);
        LinearLayout titles = ((CommonNavigator) tabs.getNavigator()).getTitleContainer();
        assertEquals("记账", ((TextView) titles.getChildAt(3).findViewById(R.id.title_text)).getText().toString());
        tap(titles.getChildAt(3));
        // Only the default book's income of 100 is counted, not the 8 booked in the other book.
        Backend.waitFor(() -> "100.00".equals(text(main.findViewById(R.id.to_be_income_hint), R.id.current_month_income)));

        tap(main.findViewById(R.id.to_be_income_hint));
        CommonFragmentActivity page = Books.started();
        // The chart page opened from the income hint receives type "2" as a string extra.
        assertEquals("2", page.getIntent().getStringExtra("type"));
        View week = waitForTotal(page, "100.00");
        assertEquals("日常账本", book(page));
        assertEquals("收入排行", text(week, R.id.rank_key));
        // This chart page has a visible exit control, unlike the chart tab inside
        // LifeMainActivity.
        assertEquals(View.VISIBLE, page.findViewById(R.id.exit).getVisibility());
    }

    @Test
    public void anotherBookChosenFromTheChart() {
        long travel = Books.addBook(user, "旅行");
        elsewhere(user, book, 1, 30, 1);
        elsewhere(user, travel, 4, 5, 1);
        // The overview counts only the default book's 30; the 5 booked in the other book is left
        // out.
        LifeMainActivity main = chartTab("30.00");
        waitForTotal(main, "30.00");

        tap(chart(main).getView().findViewById(R.id.changeBook));
        CommonFragmentActivity books = Books.started();
        // The book picker opened from the chart receives type "1" as a string extra.
        assertEquals("1", books.getIntent().getStringExtra("type"));
        RecyclerView list = books.findViewById(R.id.recycler_list);
        Backend.waitFor(() -> {
            layout(books);
            return rowTexts(list, R.id.book_name).contains("旅行");
        });
        tap(Books.row(list, R.id.book_name, "旅行"));
        // Choosing a book finishes the picker, and the chart then reloads for that book: a total
        // of 5 with one category.
        assertTrue(books.isFinishing());

        View period = waitForTotal(main, "5.00");
        assertEquals("旅行", book(main));
        assertEquals(Arrays.asList("交通"), rowTexts(period.findViewById(R.id.recycler_list), R.id.life_book_name));
    }

    @Test
    public void afterAnotherLoginTheChartShowsTheNewUsersBook() {
        elsewhere(user, book, 1, 30, 1);
        LifeMainActivity main = chartTab("30.00");
        waitForTotal(main, "30.00");

        UserInfo other = Books.newUser(server);
        long otherBook = Books.bookId(other, "日常账本");
        // The other user's default book is renamed, so the name alone shows whose book the chart
        // displays.
        Books.post("live/sharebook", other.getToken(), "action", "editBook", "id", String.valueOf(otherBook), "name", "小家");
        Books.login(other);
        TableBill bill = new TableBill(2, "", 7, 1, today);
        bill.setBook_id(otherBook);
        // A local bill of 7 in the new user's book is the only amount that user has.
        SynLifeDataManager.getInstance().addBill(bill);
        // The login-change event makes the open chart reload for the user now logged in.
        EventBus.getDefault().post(true, "user_login_status_change_tag");

        waitForTotal(main, "7.00");
        assertEquals("小家", book(main));
    }
}
