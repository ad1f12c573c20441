package com.syvavex.app.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.codbking.calendar.CalendarDateView;
import com.google.gson.JsonObject;
import com.syvavex.app.R;
import com.syvavex.app.account.act.RepaymentsCalendarActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

import static com.syvavex.app.account.AccountFlow.tap;
import static com.syvavex.app.account.AccountFlow.text;
import static com.syvavex.app.account.AccountFlow.waitForText;
import static org.junit.Assert.assertEquals;

/**
 * The repayment calendar: month totals, tagged days, the rows of a chosen day, other months. One
 * investment of 10000 at 12% pays 100.00 interest on day D of last, this and next month (the
 * principal with the last), and last month's instalment is already back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class RepaymentsCalendarTest {
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");
    private TimeZone deviceZone;
    private int today;
    private int dueDay;
    private View root;
    private int monthsTurned;
    private CalendarDateView calendar;

    @Before
    public void setUp() {
        // the phone is in China, like the server whose Date header and days the screen compares
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(CHINA);
        Backend.start();
        UserInfo user = AccountFlow.loggedIn();
        Calendar start = Calendar.getInstance(CHINA);
        today = start.get(Calendar.DAY_OF_MONTH);
        dueDay = today == 1 ? 2 : 1;
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH) - 2, dueDay, 0, 0, 0);
        String id = AccountFlow.invest(user, "星河金服-月月盈", "10000", "0.12", 1, 3, start.getTimeInMillis() / 1000, 3);
        JsonObject detail = AccountFlow.call(user.getToken(), "assets", "action", "investInfo", "invest_id", id);
        String lastMonthRow = detail.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        AccountFlow.call(user.getToken(), "assets", "action", "setStatus", "id", lastMonthRow, "type", "1", "amount", "");

        RepaymentsCalendarActivity activity = AccountFlow.open("meiyou:///login/calendar");
        root = activity.getWindow().getDecorView();
        calendar = activity.findViewById(R.id.calendarDateView);
        waitForText(root, R.id.wilMonthBack, "100.00");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    /** The cell of this day in the page of the month turned to (told apart by where its days start and end). */
    private View cell(int day) {
        Calendar first = Calendar.getInstance(CHINA);
        first.add(Calendar.MONTH, monthsTurned);
        first.set(Calendar.DAY_OF_MONTH, 1);
        int start = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int p = 0; p < calendar.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) calendar.getChildAt(p);
            int shown = 0;
            int firstShown = -1;
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i).findViewById(R.id.tv_day_of_month).getVisibility() == View.VISIBLE) {
                    shown++;
                    firstShown = firstShown < 0 ? i : firstShown;
                }
            }
            if (firstShown == start && shown == days) {
                return page.getChildAt(start + day - 1);
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    /** The marker a day's cell shows: none, or the drawable it was made from. */
    private int marker(int day) {
        android.widget.ImageView mark = cell(day).findViewById(R.id.iv_checkin_already);
        return mark.getVisibility() != View.VISIBLE ? 0 : org.robolectric.Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    private int rows() {
        return ((RecyclerView) root.findViewById(R.id.recycler_list)).getAdapter().getItemCount();
    }

    @Test
    public void opensOnTodayWithTheMonthTotalsAndTaggedDays() {
        assertEquals("0.00", text(root, R.id.MonthBacked));
        assertEquals(today + "日回款（元）", text(root, R.id.dayTags));
        // nothing is due today: the list is today's, not another day's
        AccountFlow.waitFor(() -> "0.00".equals(text(root, R.id.daySumAmount)) || rows() > 0);
        assertEquals("0.00", text(root, R.id.daySumAmount));
        assertEquals(0, rows());
        // a due day already past, a due day still to come, today (not due) selected, a plain day
        assertEquals(dueDay < today ? R.drawable.calendar_no_selected : R.drawable.calendar_item_tag_no_selected, marker(dueDay));
        assertEquals(R.drawable.round_calendar_blue, marker(today));
        assertEquals(0, marker(dueDay + 2 == today ? dueDay + 3 : dueDay + 2));
    }

    @Test
    public void aTaggedDayListsItsRepayments() {
        tap(cell(dueDay));
        waitForText(root, R.id.daySumAmount, "100.00");
        assertEquals(dueDay + "日回款（元）", text(root, R.id.dayTags));
        assertEquals(1, rows());
        RecyclerView list = root.findViewById(R.id.recycler_list);
        AccountFlow.waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("星河金服-月月盈", text(row, R.id.platformName));
        assertEquals("100.00", text(row, R.id.platformAmount));
    }

    @Test
    public void nextAndPreviousMonthShowTheirOwnTotals() {
        Calendar now = Calendar.getInstance(CHINA);
        tap(root.findViewById(R.id.btn_next_month));
        monthsTurned = 1;
        waitForText(root, R.id.wilMonthBack, "10100.00");
        // a turned page selects its 1st
        assertEquals(dueDay == 1 ? R.drawable.calendar_item_tag_selected : R.drawable.calendar_item_tag_no_selected, marker(dueDay));
        now.add(Calendar.MONTH, 1);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(root, R.id.tv_date_title));

        tap(root.findViewById(R.id.btn_last_month));
        tap(root.findViewById(R.id.btn_last_month));
        waitForText(root, R.id.MonthBacked, "100.00");
        assertEquals("0.00", text(root, R.id.wilMonthBack));
        // the month before the investment has nothing: its own totals, not the last month's
        tap(root.findViewById(R.id.btn_last_month));
        waitForText(root, R.id.MonthBacked, "0.00");
    }
}
