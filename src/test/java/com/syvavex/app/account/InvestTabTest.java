/*
 * Robolectric tests of the main screen's INVEST tab against the Backend server. Each test first
 * sets up its data through server calls. It then runs the start service, opens the main screen by
 * route and taps the tab, keeping the tab fragment's view in a field that the helpers read.
 * Helpers choose a pager page, read the animated net figure and send a real drag to the refresh
 * layout. The default time zone is pinned for each test and put back afterwards.
 */
package com.syvavex.app.account;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.robinhood.ticker.TickerView;
import com.syvavex.app.R;
import com.syvavex.app.account.fra.AccountParentFragment;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.main.act.MainActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.service.StartIntentService;
import com.syvavex.app.support.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;

import static com.syvavex.app.account.AccountFlow.tap;
import static com.syvavex.app.account.AccountFlow.text;
import static com.syvavex.app.account.AccountFlow.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The INVEST tab of the main screen: net, total assets and debt, the eye, the records by category
 * and by due date, pull to refresh, "check assets" (my assets). The user has a p2p investment of 12000 at 12%
 * for 3 months (equal instalments, 12240.80 to collect) and a loan of 1000 due in 10 days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class InvestTabTest {
    /**
     * A day in seconds, since start times are sent to the server in unix seconds.
     */
    private static final long DAY = 24 * 3600;
    /**
     * The default zone from before the test, restored in tearDown so the change does not leak into
     * later tests.
     */
    private TimeZone deviceZone;
    private UserInfo user;
    private String investId;
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
        // Pins the zone so dates formatted here, such as the loan's due date in
        // dueDateGroupsPutOverdueFirstAndOpenEndedLast, come out the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Backend.start();
        user = AccountFlow.loggedIn();
        long now = System.currentTimeMillis() / 1000;
        // Way 2 is equal instalments. 12000 at 1% a month over 3 months gives 4080.27, 4080.27 and
        // 4080.26.
        investId = AccountFlow.invest(user, "星河金服-新手标", "12000", "0.12", 1, 3, now, 2);
        // Amount 1000, starting 10 days ahead. The tab's net is then 12240.80 − 1000 = 11240.80.
        AccountFlow.call(user.getToken(), "income/loan", "action", "add", "title", "房贷", "account", "", "amount", "1000",
                "percent", "0", "term", "1", "term_type", "1", "way_type", "1", "stime", String.valueOf(now + 10 * DAY),
                "is_remind", "0", "remark", "");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    /** The app's start: the start service keeps the tabs the server shows, then the main screen and its INVEST tab. */
    private void openInvestTab() {
        // Runs the start service on the test thread before the main screen opens, so the tab list
        // it stores is ready.
        Robolectric.buildIntentService(StartIntentService.class,
                new Intent(RuntimeEnvironment.getApplication(), StartIntentService.class)).create().handleIntent();
        main = AccountFlow.open("meiyou:///main");
        // The tab is found by its visible title, then the walk goes up to the first ancestor with
        // a click listener, because that is what a tap must reach.
        View title = find(main.getWindow().getDecorView(), "投资");
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        tap(title);
        // If several fragments are AccountParentFragment, the last one listed wins. If none is,
        // tab stays null and the assertion fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountParentFragment) {
                tab = fragment.getView();
            }
        }
        assertNotNull(tab);
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose text equals the
     * given one, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String net() {
        // The net figure is a TickerView and is read through its own getText.
        return ((TickerView) tab.findViewById(R.id.total_asset)).getText();
    }

    /** The records list of one page of the tab's pager. */
    private RecyclerView page(int index) {
        ViewPager pager = tab.findViewById(R.id.view_pager);
        // Jumps without smooth scrolling, so the page is in place after a single looper run.
        pager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager keeps neighbouring pages as children too. Only the child whose left edge
            // equals the scroll offset is the page on screen; for index 1, that is the child one
            // page width from the start.
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.recycler_list);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** A finger pulling the content down. */
    private static void pull(View layout) {
        // All events share the down time t, and each move is stamped t plus its y. The drag goes
        // from y 100 to 700 in 20-pixel steps and ends with an UP at t + 800.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, 700, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsNetAssetsAndDebtAndTheEyeHidesThem() {
        openInvestTab();
        // Waits for the server reply. to_be_principal shows the amount to collect and to_be_income
        // the 1000 loan.
        waitForText(tab, R.id.to_be_principal, "12240.80");
        assertEquals("1000.00", text(tab, R.id.to_be_income));
        assertEquals("11240.80", net());

        // The first tap masks all three figures with ****; the second tap brings them back.
        tap(tab.findViewById(R.id.ln_asset_visible_status));
        assertEquals("****", text(tab, R.id.to_be_principal));
        assertEquals("****", text(tab, R.id.to_be_income));
        assertEquals("****", net());
        tap(tab.findViewById(R.id.ln_asset_visible_status));
        assertEquals("12240.80", text(tab, R.id.to_be_principal));
        assertEquals("11240.80", net());

        // Only the intent is checked; the calendar activity is not built.
        tap(tab.findViewById(R.id.right_title_img));
        assertEquals("com.syvavex.app.account.act.RepaymentsCalendarActivity",
                AccountFlow.nextIntent().getComponent().getClassName());
    }

    @Test
    public void recordsByCategoryAndByDueDateOpenTheirDetail() {
        openInvestTab();
        RecyclerView categories = page(0);
        // Two category rows: p2p first, then the loan category.
        AccountFlow.waitFor(() -> categories.getChildCount() == 2);
        View p2p = categories.getChildAt(0);
        assertEquals("p2p", text(p2p, R.id.platformName));
        assertEquals("12240.80", text(p2p, R.id.amount));
        assertEquals("贷款", text(categories.getChildAt(1), R.id.platformName));
        // Tapping the expand layout's first child must show the category's own list, with one
        // record for the single investment.
        tap(((ViewGroup) p2p.findViewById(R.id.expandLayout)).getChildAt(0));
        RecyclerView records = p2p.findViewById(R.id.recycler_list);
        AccountFlow.waitFor(() -> records.getChildCount() == 1);
        tap(records.getChildAt(0));
        // The detail intent must carry the investment's id under the investid extra.
        assertEquals(investId, AccountFlow.nextIntent().getStringExtra("investid"));

        // by due date: the loan in 10 days comes before the first instalment next month
        RecyclerView dates = page(1);
        AccountFlow.waitFor(() -> dates.getChildCount() == 2);
        assertEquals("房贷", text(dates.getChildAt(0), R.id.name));
        View instalment = dates.getChildAt(1);
        assertEquals("星河金服-新手标", text(instalment, R.id.name));
        // 4080.27 is one equal instalment: the payment for 12000 at 1% a month over three months.
        assertEquals("4080.27", text(instalment, R.id.amount));
        tap(instalment.findViewById(R.id.click_item_view));
        assertEquals(investId, AccountFlow.nextIntent().getStringExtra("investid"));
    }

    @Test
    public void dueDateGroupsPutOverdueFirstAndOpenEndedLast() {
        long now = System.currentTimeMillis() / 1000;
        // one month ago its only instalment fell due and is still open; a current deposit has no date
        AccountFlow.invest(user, "星河金服-逾期标", "2000", "0.1", 1, 1, now - 62 * DAY, 1);
        // Term 0 gives a record with no due date.
        AccountFlow.invest(user, "星河金服-活期", "500", "0.03", 1, 0, now, 1);
        openInvestTab();
        RecyclerView dates = page(1);
        // Rows 0, 1 and 3 are checked: overdue first, the loan's due date second and the
        // open-ended deposit last.
        AccountFlow.waitFor(() -> dates.getChildCount() == 4);
        assertEquals("已到期", text(dates.getChildAt(0), R.id.tvDate));
        assertEquals("星河金服-逾期标", text(dates.getChildAt(0), R.id.name));
        assertEquals("无限期", text(dates.getChildAt(3), R.id.tvDate));
        assertEquals("星河金服-活期", text(dates.getChildAt(3), R.id.name));
        // The expected date is formatted in the pinned default zone from the same due time the
        // loan was given.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((now + 10 * DAY) * 1000)),
                text(dates.getChildAt(1), R.id.tvDate));
    }

    @Test
    public void pullToRefreshShowsNewRecordsAndCheckAssetsOpensMyAssets() {
        openInvestTab();
        waitForText(tab, R.id.to_be_principal, "12240.80");
        // A 1000 record at 0% for one month adds exactly 1000 to collect, so 12240.80 becomes
        // 13240.80 and net becomes 12240.80.
        AccountFlow.invest(user, "星河金服-月月盈", "1000", "0", 1, 1, System.currentTimeMillis() / 1000, 1);
        // No other reload is requested, so the new figure can come only from the pull.
        pull(tab.findViewById(R.id.refreshLayout));
        waitForText(tab, R.id.to_be_principal, "13240.80");
        assertEquals("12240.80", net());

        tap(tab.findViewById(R.id.btn_check_asset_status));
        // Checks only that my assets opens and that its total gets filled in.
        CommonFragmentActivity assets = AccountFlow.next();
        TickerView total = assets.findViewById(R.id.totalAssets);
        AccountFlow.waitFor(() -> total.getText() != null);
    }

    @Test
    public void loggedOutShowsZerosAndNoPull() {
        // Clears the stored login before the tab opens, so the tab starts logged out.
        UserManager.getInstance().clearAuth();
        openInvestTab();
        waitForText(tab, R.id.to_be_principal, "0.00");
        assertEquals("0.00", net());
        // A pull while logged out must leave the zeros as they are.
        pull(tab.findViewById(R.id.refreshLayout));
        assertEquals("0.00", text(tab, R.id.to_be_principal));
    }
}
