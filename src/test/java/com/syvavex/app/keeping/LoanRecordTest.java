/*
 * Exercises the loan form, RecordReciveActivity, in add and edit mode and reads the results back
 * from the server. Add mode is reached through the route with type 12, and edit mode through
 * ChooseBookType with an id made by KeepingRecords.loan. Both go through open(), which checks the
 * target screen and clears screens started during setup. fill() gives every required field a
 * value, so each test only changes the field it is about.
 */
package com.syvavex.app.keeping;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvavex.app.R;
import com.syvavex.app.keeping.act.RecordReciveActivity;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.support.Backend;
import com.syvavex.app.util.JygjUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recording a loan (type 12): add from the 贷款 tile's route, edit, and an empty amount. */
@RunWith(RobolectricTestRunner.class)
public class LoanRecordTest {

    @Before
    public void setUp() {
        KeepingSession.login();
    }

    private RecordReciveActivity open(Intent intent) {
        assertEquals(RecordReciveActivity.class.getName(), intent.getComponent().getClassName());
        RecordReciveActivity activity = Robolectric.buildActivity(RecordReciveActivity.class, intent).setup().get();
        // Clears anything started while the form was built, so a later next() sees only what the
        // test triggers.
        KeepingSession.next();
        return activity;
    }

    private static TextView view(RecordReciveActivity a, int id) {
        return (TextView) a.findViewById(id);
    }

    private static void fill(RecordReciveActivity form, String amount) {
        view(form, R.id.et_loan_account).setText("建设银行");
        view(form, R.id.et_loan_content).setText("车贷");
        view(form, R.id.et_borrowing_amount).setText(amount);
        // The rate is typed as a percentage: 6 is saved as 0.06.
        view(form, R.id.et_lending_rates).setText("6");
        // et_loan_date holds the term, and a term of 12 gives 12 instalments on the server.
        view(form, R.id.et_loan_date).setText("12");
    }

    private static JsonObject info(String id) {
        return KeepingSession.post("income/loan", "action", "info", "loan_id", id).getAsJsonObject("data");
    }

    @Test
    public void addsLoanFromTheTileRoute() {
        RecordReciveActivity form = open(KeepingSession.route("meiyou:///login/recordrecive?bundle_record_detail_type=12"));
        fill(form, "12000");
        KeepingSession.click(form.findViewById(R.id.repayment_type_btn));
        Dialog ways = ShadowDialog.getLatestDialog();
        // Picking equalInterest shows 等额本息 and saves the loan with way_type 2.
        KeepingSession.click(ways.findViewById(R.id.equalInterest));
        assertEquals("等额本息", view(form, R.id.value_repayment_type).getText().toString());
        KeepingSession.click(form.findViewById(R.id.btnOk));
        Backend.waitFor(form::isFinishing);

        // The new loan is found as the newest pending type 3 item, because the form does not hand
        // its id back to the test.
        JsonObject loan = info(KeepingRecords.pending(3).get("obj_id").getAsString());
        JsonObject info = loan.getAsJsonObject("info");
        assertEquals("车贷", info.get("title").getAsString());
        assertEquals(12000, info.get("amount").getAsDouble(), 0);
        assertEquals(0.06, info.get("percent").getAsDouble(), 1e-6);
        assertEquals(2, info.get("way_type").getAsInt());
        // No first repayment date is picked, so stime comes back as today's date in the app's
        // yymmddFormatter format.
        assertEquals(JygjUtil.yymmddFormatter.format(new Date()), info.get("stime").getAsString());
        assertEquals(12, loan.getAsJsonArray("list").size());
    }

    @Test
    public void editShowsTheRepaymentWayAndKeepsIt() {
        String id = KeepingRecords.loan("5000", "0.12", "6", "3", "2024-05-20");
        ChooseBookType.startEidtActivity(ChooseBookType.DETAIL_TYPE_RECIVE_OF_LOAN, id);
        RecordReciveActivity form = open(KeepingSession.next());
        // The record loads after the form opens, so the checks wait until the amount field has
        // been filled.
        Backend.waitFor(() -> view(form, R.id.et_borrowing_amount).length() > 0);

        assertEquals("5000.00", view(form, R.id.et_borrowing_amount).getText().toString());
        // Stored values come back formatted: 5000 as 5000.00, and the percent 0.12 as 12.00.
        assertEquals("12.00", view(form, R.id.et_lending_rates).getText().toString());
        assertEquals("按月付息到期还本", view(form, R.id.value_repayment_type).getText().toString());
        assertEquals("2024-05-20", view(form, R.id.value_first_repayment_time).getText().toString());

        view(form, R.id.et_borrowing_amount).setText("6000");
        KeepingSession.click(form.findViewById(R.id.btnOk));
        Backend.waitFor(form::isFinishing);

        JsonObject info = info(id).getAsJsonObject("info");
        assertEquals(6000, info.get("amount").getAsDouble(), 0);
        // Only the amount was changed, so way_type 3 and the first repayment date must come back
        // unchanged.
        assertEquals(3, info.get("way_type").getAsInt());
        assertEquals("2024-05-20", info.get("stime").getAsString());
    }

    @Test
    public void emptyAmountLeavesSaveOff() {
        RecordReciveActivity form = open(KeepingSession.route("meiyou:///login/recordrecive?bundle_record_detail_type=12"));
        fill(form, "8000");
        assertTrue(form.findViewById(R.id.btnOk).isEnabled());
        view(form, R.id.et_borrowing_amount).setText("");

        // No looper idle runs between clearing the text and this check, so the button has to turn
        // off as soon as the amount is emptied.
        assertFalse(form.findViewById(R.id.btnOk).isEnabled());
    }
}
