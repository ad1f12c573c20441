/*
 * Records bills through the record screen opened from the overview's button: choosing a category,
 * typing the amount on the calculator keypad, picking a date, adding a remark, and switching to
 * income. The keypad tests pin down its rules. An empty amount is refused, "+" adds up what is
 * there, and at most eight integer digits and two decimals are kept. A leading dot reads as zero,
 * and a digit after a result starts a new amount. The first test also checks that the saved bill
 * reaches the server with its remark, amount and category.
 */
package com.syvavex.app.life.screens;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvavex.app.life.R;
import com.syvavex.app.life.act.RecordLifeBookActivity;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.syvavex.app.life.screens.LifeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recording a bill from the month overview: category, amount on the keypad, date, remark. */
@RunWith(RobolectricTestRunner.class)
public class RecordBillTest {

    private static LifeMainActivity overview() {
        LifeMainActivity main = open("meiyou:///lifemain");
        // Waits until the book's title text is shown before the overview is used.
        Backend.waitFor(() -> find(main.getWindow().getDecorView(), "日常账本") != null);
        return main;
    }

    /** Opens the record page from the overview's button and waits for the categories. */
    private static RecordLifeBookActivity record(LifeMainActivity main) {
        tap(main, R.id.btnCheck);
        RecordLifeBookActivity record = next();
        Backend.waitFor(() -> find(record.getWindow().getDecorView(), "餐饮") != null);
        return record;
    }

    private static void category(RecordLifeBookActivity record, String name) {
        // Taps the parent of the category's label, the container that takes the click.
        tap((View) find(record.getWindow().getDecorView(), name).getParent());
    }

    private static void keys(RecordLifeBookActivity record, int... ids) {
        for (int id : ids) {
            tap(record, id);
        }
    }

    @Test
    public void outlayWithPlusDateAndRemark() throws Exception {
        UserInfo user = login();
        LifeMainActivity main = overview();
        RecordLifeBookActivity record = record(main);
        category(record, "购物");
        assertEquals(View.VISIBLE, record.findViewById(R.id.calcuLayout).getVisibility());

        // nothing typed yet
        tap(record, R.id.calOK);
        // With nothing typed the amount is 0, and saving is refused with a toast.
        waitForToast("金额不能为0");
        // "+" first, then 12 + 3.5 and "+" again, which adds up what is there
        keys(record, R.id.calAdd, R.id.calNum1, R.id.calNum2, R.id.calAdd);
        // The leading "+" adds nothing to the display, which shows only "12+".
        assertEquals("12+", text(record, R.id.calBookSum));
        keys(record, R.id.calNum3, R.id.calPoint, R.id.calNum5, R.id.calNum5, R.id.calNum5);
        // The third decimal 5 is dropped, which keeps 3.55.
        assertEquals("12+3.55", text(record, R.id.calBookSum));
        // While a sum is pending, the OK key reads "=" and works the sum out: 12 + 3.55 = 15.55.
        assertEquals("=", text(record, R.id.calOK));
        keys(record, R.id.calOK);
        assertEquals("15.55", text(record, R.id.calBookSum));
        assertEquals("确定", text(record, R.id.calOK));

        // the 15th of last month
        tap(record, R.id.calDate);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        pick(record, last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 15);
        // The date button shows year/month/day with the month padded to two digits, so March gives
        // "/03/15".
        assertEquals(String.format("%d/%02d/15", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1), text(record, R.id.calDate));

        // the remark's Done key saves
        tap(record, R.id.calRemark);
        TextView remark = ShadowDialog.getLatestDialog().findViewById(R.id.etRemark);
        remark.setText("午饭");
        // Done on the remark saves the bill without a tap on OK.
        remark.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("成功");
        assertTrue(record.isFinishing());

        // the overview moves to that month; the server has the bill
        waitForText(main, R.id.current_month_outlay, "15.55");
        // The overview moves to the bill's month, here last month.
        assertEquals((last.get(Calendar.MONTH) + 1) + "月", text(main, R.id.current_month));
        Backend.waitFor(() -> post("live/syncdata", user.getToken(), "action", "billByBook", "book_id",
                String.valueOf(bookId(user))).getAsJsonArray("data").size() == 1);
        JsonObject bill = post("live/syncdata", user.getToken(), "action", "billByBook", "book_id",
                String.valueOf(bookId(user))).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("午饭", bill.get("remark").getAsString());
        assertEquals(15.55, bill.get("amount").getAsDouble(), 0.001);
        // The category picked by its label "购物" is saved as tag 2.
        assertEquals(2, bill.get("tag_id").getAsInt());
    }

    @Test
    public void keypadKeepsEightDigitsAndTwoDecimals() throws Exception {
        login();
        RecordLifeBookActivity record = record(overview());
        category(record, "餐饮");
        keys(record, R.id.calNum1, R.id.calNum2, R.id.calNum3, R.id.calNum4, R.id.calNum5, R.id.calNum6, R.id.calNum7,
                R.id.calNum8, R.id.calNum9);
        // The ninth digit is dropped, so at most eight integer digits are kept.
        assertEquals("12345678", text(record, R.id.calBookSum));
        // Clear removes the last digit (12345678 becomes 1234567), and then ".123" keeps only
        // ".12".
        keys(record, R.id.calClear, R.id.calPoint, R.id.calNum1, R.id.calNum2, R.id.calNum3);
        assertEquals("1234567.12", text(record, R.id.calBookSum));
        keys(record, R.id.calAdd, R.id.calPoint, R.id.calNum5, R.id.calOK);
        // 1234567.12 + 0.5 = 1234567.62.
        assertEquals("1234567.62", text(record, R.id.calBookSum));
        // a digit after a result starts a new amount; clearing the last digit leaves 0
        keys(record, R.id.calNum7, R.id.calClear);
        assertEquals("0", text(record, R.id.calBookSum));
    }

    @Test
    public void aLeadingDotReadsAsZeroAndTheRemarkWorksOutAPendingSum() throws Exception {
        login();
        RecordLifeBookActivity record = record(overview());
        category(record, "餐饮");
        keys(record, R.id.calPoint, R.id.calAdd, R.id.calNum5);
        // A leading dot shows as "0.", and "+" then adds to it.
        assertEquals("0.+5", text(record, R.id.calBookSum));
        // the remark's Done key works the sum out; OK then saves it
        tap(record, R.id.calRemark);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etRemark)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done works out the pending sum, 0 + 5 = 5, and the save comes from the OK tap below.
        assertEquals("5", text(record, R.id.calBookSum));
        tap(record, R.id.calOK);
        waitForToast("成功");
    }

    @Test
    public void incomeFromTheTypeChoice() throws Exception {
        login();
        LifeMainActivity main = overview();
        RecordLifeBookActivity record = record(main);
        tap(record, R.id.change_book_type);
        // The type choice opens as a popup window, read here as the application's latest popup.
        View choice = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(choice.findViewById(R.id.life_book_way_income));
        assertEquals("收入", text(record, R.id.current_month));
        // The income categories load after the switch, so the test waits for one of them to
        // appear.
        Backend.waitFor(() -> find(record.getWindow().getDecorView(), "工资") != null);
        category(record, "工资");
        keys(record, R.id.calNum8, R.id.calNum0, R.id.calNum0, R.id.calNum0, R.id.calOK);
        waitForToast("成功");
        // 8000 is typed with no sum pending, so a single OK saves it. The overview counts it as
        // income and leaves the outlay at 0.00.
        waitForText(main, R.id.current_month_income, "8000.00");
        assertEquals("0.00", text(main, R.id.current_month_outlay));
    }
}
