/*
 * Checks the month overview for a user with three bills on the first of this month and one on the
 * 15th of last month. It checks the totals, the balance with no budget, and the day header and row
 * contents. It then switches to last month with the month picker and pulls to bring in a bill
 * posted after the screen opened. Each step waits for the outlay text before reading the other
 * fields.
 */
package com.syvavex.app.life.screens;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.life.R;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.life.fra.LifeItemFragment;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Calendar;

import static com.syvavex.app.life.screens.LifeScreens.*;
import static org.junit.Assert.assertEquals;

/** The month overview (LifeFragment, the life product's first tab) of the user's book. */
@RunWith(RobolectricTestRunner.class)
public class MonthOverviewTest {

    /**
     * Returns the overview fragment and fails the test if none is attached. items() reads its
     * first child fragment as the bill list.
     */
    private static LifeFragment life(LifeMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LifeFragment) {
                return (LifeFragment) f;
            }
        }
        throw new AssertionError("no LifeFragment");
    }

    private static LifeItemFragment items(LifeMainActivity main) {
        return (LifeItemFragment) life(main).getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void totalsBudgetBalanceDayListMonthSwitchAndPull() throws Exception {
        UserInfo user = login();
        billElsewhere(user, 1, 12.5, 1, day(0, 1));
        billElsewhere(user, 2, 7.5, 1, day(0, 1));
        billElsewhere(user, 34, 100, 2, day(0, 1));
        billElsewhere(user, 3, 30, 1, day(1, 15));

        LifeMainActivity main = open("meiyou:///lifemain");
        // 12.5 + 7.5 = 20.00 of outlay. The income of 100 and last month's 30 are not part of it.
        waitForText(main, R.id.current_month_outlay, "20.00");
        assertEquals("日常账本", text(life(main).getView(), R.id.toolbar_title));
        assertEquals("100.00", text(main, R.id.current_month_income));
        // no budget set: the balance is what is left of 0
        assertEquals("-20.00", text(main, R.id.total_rebate));
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(main, R.id.current_month));

        // the day's three bills under one header with the day's sums; rows show their category
        LifeItemFragment list = items(main);
        assertEquals(3, list.mAdapter.getItemCount());
        // The header is created and bound by hand for position 2, the last of the day's three
        // rows. Its sums cover all three bills of that day.
        View header = list.mAdapter.onCreateHeaderViewHolder(null).itemView;
        list.mAdapter.onBindHeaderViewHolder(new BaseViewHolder(header), 2);
        assertEquals("收入：100.00", text(header, R.id.life_income));
        assertEquals("支出：20.00", text(header, R.id.life_pay));
        View row = row((RecyclerView) list.getView().findViewById(R.id.recycler_list), 0);
        // The tag is read from the adapter, so the check holds whichever of the three bills comes
        // first.
        long tag = list.mAdapter.getItem(0).getTag_id();
        // The expected icon is looked up by name built from the tag, for example tag 2 gives
        // icon_clicked_2.
        assertEquals(main.getResources().getIdentifier("icon_clicked_" + tag, "drawable", main.getPackageName()),
                Shadows.shadowOf(((ImageView) row.findViewById(R.id.life_book_img)).getDrawable()).getCreatedFromResId());
        assertEquals("r" + tag, text(row, R.id.life_book_remark));

        // last month
        tap(main, R.id.changeMonth);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Year first, then month 1-12, because pick() sets the wheels in the order they appear in
        // the view tree.
        pick(main, last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        waitForText(main, R.id.current_month_outlay, "30.00");
        assertEquals((last.get(Calendar.MONTH) + 1) + "月", text(main, R.id.current_month));
        assertEquals("0.00", text(main, R.id.current_month_income));
        assertEquals(1, items(main).mAdapter.getItemCount());

        // a bill written on another device shows after a pull
        billElsewhere(user, 4, 5, 1, day(1, 16));
        pullDown(main.findViewById(R.id.refreshLayout));
        waitForText(main, R.id.current_month_outlay, "35.00");
        assertEquals(2, items(main).mAdapter.getItemCount());
    }
}
