/*
 * Checks the yearly bill page reached from the invest product's main screen. Four bills are
 * posted, three this year and one last year. The start service is run by hand to bring in the tab
 * map, and the fourth tab is tapped to load the life overview and its sync. The overview menu then
 * opens the year page in its own activity. The totals and month rows are compared for this year,
 * then for last year after the year picker, and the exit button finishes the activity.
 */
package com.syvavex.app.life.screens;

import android.Manifest;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvavex.app.db.DbUtil;
import com.syvavex.app.life.R;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.main.act.MainActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.service.StartIntentService;
import com.syvavex.app.support.Backend;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;

import static com.syvavex.app.life.screens.LifeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The yearly bill (LifeBillFragment): the year's totals and its months, here from the invest
 * product's LIFE tab, whose overview menu opens it on a page of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class YearBillTest {
    /**
     * Read once when the class loads. The posted bills and the expected year texts are all derived
     * from it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private static Date on(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1. The time is set to noon of the given day.
        c.set(year, month - 1, dayOfMonth, 12, 0, 0);
        return c.getTime();
    }

    /** The month row (after the header) as "month income outlay balance". */
    private static String month(View page, int position) {
        // position + 1 skips the list's header row, so position 0 is the first month row.
        View row = row((RecyclerView) page.findViewById(R.id.recycler_list), position + 1);
        return text(row, R.id.bill_month) + " " + text(row, R.id.bill_income) + " " + text(row, R.id.bill_outlay) + " "
                + text(row, R.id.bill_remaining);
    }

    @Test
    public void yearTotalsAndMonthsThenAnotherYear() throws Exception {
        UserInfo user = login();
        billElsewhere(user, 1, 30, 1, on(YEAR, 3, 5));
        billElsewhere(user, 34, 100, 2, on(YEAR, 3, 6));
        billElsewhere(user, 2, 12.5, 1, on(YEAR, 7, 1));
        billElsewhere(user, 3, 7, 1, on(YEAR - 1, 5, 1));
        Application app = RuntimeEnvironment.getApplication();
        // Write access to external storage is granted before the main screen opens.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open("meiyou:///main");
        // the start service brings the server's tab map, which shows the LIFE tab
        Robolectric.buildIntentService(StartIntentService.class, Shadows.shadowOf(app).getNextStartedService()).create().handleIntent();
        ShadowLooper.idleMainLooper();
        MagicIndicator indicator = main.findViewById(com.syvavex.app.R.id.tabLayout).findViewById(R.id.magic_indicator);
        // The fourth tab title, child 3, is the one tapped as the LIFE tab.
        tap(((CommonNavigator) indicator.getNavigator()).getTitleContainer().getChildAt(3));
        // the overview's sync brings the bills in
        Backend.waitFor(() -> DbUtil.getTableBillHelper().queryBuilder().list().size() == 4
                && find(main.getWindow().getDecorView(), "日常账本") != null);

        tap(main, R.id.watch_pay);
        tap(Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.mine_book));
        CommonFragmentActivity single = next();
        // The page's views are read from the root of the exit button's view tree.
        View page = single.findViewById(R.id.exit_act).getRootView();
        assertEquals(View.VISIBLE, single.findViewById(R.id.exit_act).getVisibility());
        // This year's outlay is 30 + 12.5 = 42.50 and its income is 100, so the balance is 100 -
        // 42.50 = 57.50. Last year's 7 is left out.
        Backend.waitFor(() -> "57.50".equals(text(page, R.id.balanceAmount)));
        assertEquals(YEAR + "年", text(page, R.id.current_month));
        assertEquals("42.50", text(page, R.id.outlayAmount));
        assertEquals("100.00", text(page, R.id.incomeAmount));
        // March is row 0 and July is row 1, so months with no bills take no row. The balances are
        // 100 - 30 = 70.00 and 0 - 12.5 = -12.50.
        assertEquals("3月 +100.00 -30.00 70.00", month(page, 0));
        assertEquals("7月 +0.00 -12.50 -12.50", month(page, 1));

        tap(page.findViewById(R.id.changeMonth));
        // Only the year wheel is set.
        pick(single, YEAR - 1);
        // Last year holds only the 7 of outlay in May, so its balance is -7.00.
        Backend.waitFor(() -> "-7.00".equals(text(page, R.id.balanceAmount)));
        assertEquals((YEAR - 1) + "年", text(page, R.id.current_month));
        assertEquals("5月 +0.00 -7.00 -7.00", month(page, 0));
        tap(single, R.id.exit_act);
        assertTrue(single.isFinishing());
    }
}
