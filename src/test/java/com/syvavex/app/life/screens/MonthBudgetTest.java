/*
 * Sets a month budget of 3000 through the budget screen's dialog. It then follows the balance,
 * which is the budget minus the month's outlay, back to the overview and through a pull to
 * refresh. The month has an outlay of 20 and an income of 500, and the income never enters the
 * balance. Last, it switches to a month thirteen months back, whose budget screen hides the edit
 * button.
 */
package com.syvavex.app.life.screens;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syvavex.app.life.R;
import com.syvavex.app.life.act.MonthBudgetActivity;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.syvavex.app.life.screens.LifeScreens.*;
import static org.junit.Assert.assertEquals;

/** The month budget (MonthBudgetActivity and its dialog), from the overview's budget balance. */
@RunWith(RobolectricTestRunner.class)
public class MonthBudgetTest {

    @Test
    public void setTheBudgetAndSeeTheBalance() throws Exception {
        UserInfo user = login();
        billElsewhere(user, 1, 20, 1, day(0, 1));
        billElsewhere(user, 34, 500, 2, day(0, 1));
        LifeMainActivity main = open("meiyou:///lifemain");
        waitForText(main, R.id.current_month_outlay, "20.00");

        tap(main, R.id.budget_balance);
        MonthBudgetActivity budget = next();
        // With no budget yet, 0 - 20 gives -20.00.
        waitForText(budget, R.id.budget_balance, "-20.00");
        assertEquals("0.00", text(budget, R.id.total_budget));

        tap(budget, R.id.right_side);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当月支出20.00", ((TextView) dialog.findViewById(R.id.lastMonthPay)).getText().toString());
        ((TextView) dialog.findViewById(R.id.moneyAmount)).setText("3000");
        tap(dialog.findViewById(R.id.btnOk));
        waitForToast("成功");
        waitForText(budget, R.id.total_budget, "3000.00");
        // 3000 - 20 = 2980.00, with the income of 500 left out.
        assertEquals("2980.00", text(budget, R.id.budget_balance));

        // back on the overview the figure is the balance, and stays so after a pull
        budget.onBackPressed();
        waitForText(main, R.id.total_rebate, "2980.00");
        pullDown(main.findViewById(R.id.refreshLayout));
        // Waiting for the income shows the refresh has run before the balance is compared again.
        waitForText(main, R.id.current_month_income, "500.00");
        assertEquals("2980.00", text(main, R.id.total_rebate));

        // a past month's budget (13 months back, in the year before) can be seen, not changed
        tap(main, R.id.changeMonth);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MONTH, -13);
        pick(main, past.get(Calendar.YEAR), past.get(Calendar.MONTH) + 1);
        waitForText(main, R.id.current_month, (past.get(Calendar.MONTH) + 1) + "月");
        tap(main, R.id.budget_balance);
        MonthBudgetActivity old = next();
        // The screen is started with the extra "p" set to "13" for this month.
        assertEquals("13", old.getIntent().getStringExtra("p"));
        assertEquals(View.GONE, old.findViewById(R.id.right_side).getVisibility());
        // Nothing was billed or budgeted in that month, so its balance is 0.00.
        waitForText(old, R.id.budget_balance, "0.00");
    }
}
