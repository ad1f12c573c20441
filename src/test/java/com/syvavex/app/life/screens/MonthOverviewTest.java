package com.syvavex.app.life.screens;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvavex.app.life.R;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.life.fra.LifeItemFragment;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.syvavex.app.life.screens.LifeScreens.*;
import static org.junit.Assert.assertEquals;

/** The month overview (LifeFragment, the life product's first tab) of the user's book. */
@RunWith(RobolectricTestRunner.class)
public class MonthOverviewTest {

    @Test
    public void totalsBudgetBalanceDayListMonthSwitchAndPull() throws Exception {
        UserInfo user = login();
        billElsewhere(user, 1, 12.5, 1, day(0, 1));
        billElsewhere(user, 2, 7.5, 1, day(0, 1));
        billElsewhere(user, 34, 100, 2, day(0, 1));
        billElsewhere(user, 3, 30, 1, day(1, 15));

        LifeMainActivity main = open("meiyou:///lifemain");
        waitForText(main, R.id.current_month_outlay, "20.00");
        LifeItemFragment list = items(main);
        assertEquals("日常账本", ((android.widget.TextView) life(main).getView().findViewById(R.id.toolbar_title)).getText().toString());
        int tag = (int) list.mAdapter.getItem(0).getTag_id();
        assertEquals(main.getResources().getIdentifier("icon_clicked_" + tag, "drawable", main.getPackageName()), org.robolectric.Shadows.shadowOf(((android.widget.ImageView) row(list(main), 0).findViewById(R.id.life_book_img)).getDrawable()).getCreatedFromResId());
        assertEquals("100.00", text(main, R.id.current_month_income));
        // no budget set: the balance is what is left of 0
        assertEquals("-20.00", text(main, R.id.total_rebate));
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(main, R.id.current_month));
        // the day's three bills under one header with the day's sums
        assertEquals(3, list.mAdapter.getItemCount());
        View header = list.mAdapter.onCreateHeaderViewHolder(null).itemView;
        list.mAdapter.onBindHeaderViewHolder(new com.chad.library.adapter.base.BaseViewHolder(header), 0);
        assertEquals("收入：100.00", ((android.widget.TextView) header.findViewById(R.id.life_income)).getText().toString());
        assertEquals("支出：20.00", ((android.widget.TextView) header.findViewById(R.id.life_pay)).getText().toString());

        // last month
        tap(main, R.id.changeMonth);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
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

    private static LifeFragment life(LifeMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LifeFragment) {
                return (LifeFragment) f;
            }
        }
        throw new AssertionError("no LifeFragment");
    }

    private static RecyclerView list(LifeMainActivity main) {
        return items(main).getView().findViewById(R.id.recycler_list);
    }

    private static LifeItemFragment items(LifeMainActivity main) {
        return (LifeItemFragment) life(main).getChildFragmentManager().getFragments().get(0);
    }
}
