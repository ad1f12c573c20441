/*
 * Edits an outlay bill and then an income bill through the swipe actions on the overview list's
 * rows, and then deletes the edited outlay. It checks the month totals after each step and the
 * server copy at the end. Rows are found by amount, not by position, because each edit or delete
 * reorders or shrinks the list. Each edit types a new amount on the keypad, which replaces the
 * loaded one, and confirms with OK.
 */
package com.syvavex.app.life.screens;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.syvavex.app.life.R;
import com.syvavex.app.life.act.RecordLifeBookActivity;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.life.fra.LifeItemFragment;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syvavex.app.life.screens.LifeScreens.*;
import static org.junit.Assert.assertEquals;

/** Editing and deleting bills from the overview's list (its rows' swipe actions). */
@RunWith(RobolectricTestRunner.class)
public class EditBillTest {

    /**
     * Returns the bill list fragment nested under the overview fragment, and fails the test if no
     * overview fragment is attached.
     */
    private static LifeItemFragment list(LifeMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LifeFragment) {
                return (LifeItemFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        throw new AssertionError("no LifeFragment");
    }

    /** The row of the bill with this amount; its swipe action with this id. */
    private static void swipeAction(LifeMainActivity main, double amount, int action) {
        LifeItemFragment items = list(main);
        // Picks the first bill whose amount equals the given value exactly. The amounts used here
        // are whole numbers, so == on doubles matches them.
        for (int i = 0; i < items.mAdapter.getItemCount(); i++) {
            if (items.mAdapter.getItem(i).getAmount() == amount) {
                // row() lays the list out before the action view inside that row is looked up and
                // tapped.
                tap(row((RecyclerView) items.getView().findViewById(R.id.recycler_list), i).findViewById(action));
                return;
            }
        }
        throw new AssertionError("no bill of " + amount);
    }

    @Test
    public void editOutlayAndIncomeThenDelete() throws Exception {
        UserInfo user = login();
        // Posts an outlay (type 1) of 20 in category 15 and an income (type 2) of 50 in category
        // 35, both on the first of this month.
        billElsewhere(user, 15, 20, 1, day(0, 1));
        billElsewhere(user, 35, 50, 2, day(0, 1));
        LifeMainActivity main = open("meiyou:///lifemain");
        waitForText(main, R.id.current_month_outlay, "20.00");

        // category 15 is the 15th of the first page of outlay categories
        swipeAction(main, 20, R.id.view_list_repo_action_update);
        RecordLifeBookActivity edit = next();
        Backend.waitFor(() -> find(edit.getWindow().getDecorView(), "餐饮") != null);
        assertEquals(0, ((ViewPager) edit.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("20.00", text(edit, R.id.calBookSum));
        assertEquals("支出", text(edit, R.id.current_month));
        // The typed 25 replaces the loaded 20.00, so the month's outlay goes from 20.00 to 25.00.
        tap(edit, R.id.calNum2);
        tap(edit, R.id.calNum5);
        tap(edit, R.id.calOK);
        waitForToast("成功");
        waitForText(main, R.id.current_month_outlay, "25.00");

        // an income bill opens as income
        swipeAction(main, 50, R.id.view_list_repo_action_update);
        RecordLifeBookActivity income = next();
        Backend.waitFor(() -> find(income.getWindow().getDecorView(), "工资") != null);
        assertEquals("收入", text(income, R.id.current_month));
        // The typed 60 replaces the income of 50, and the outlay has to stay at 25.00.
        tap(income, R.id.calNum6);
        tap(income, R.id.calNum0);
        tap(income, R.id.calOK);
        Backend.waitFor(() -> "60.00".equals(text(main, R.id.current_month_income)));
        assertEquals("25.00", text(main, R.id.current_month_outlay));

        // delete, after the warning
        swipeAction(main, 25, R.id.view_list_repo_action_delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        waitForText(main, R.id.current_month_outlay, "0.00");
        // Only the income bill of 60 is left in the list.
        assertEquals(1, list(main).mAdapter.getItemCount());
        // The server copy of the book must also come down to one bill once the delete has synced.
        Backend.waitFor(() -> post("live/syncdata", user.getToken(), "action", "billByBook", "book_id",
                String.valueOf(bookId(user))).getAsJsonArray("data").size() == 1);
    }
}
