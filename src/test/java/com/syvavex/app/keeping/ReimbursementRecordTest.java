/*
 * Exercises the reimbursement form, RecordBorrowActivity, in add and edit mode and checks what the
 * server stores. Add mode comes from the route with type 8, and edit mode from ChooseBookType with
 * an id made by KeepingRecords.reimbursement. Both go through open(), which checks the target
 * screen and clears screens started during setup. Saved values are read back from the server, not
 * from the form.
 */
package com.syvavex.app.keeping;

import android.content.Intent;
import android.widget.TextView;

import com.common.lib.widget.XEditText;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.syvavex.app.R;
import com.syvavex.app.keeping.act.RecordBorrowActivity;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recording a reimbursement (type 8): add from the 报销 tile's route, edit, and an empty amount. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementRecordTest {

    @Before
    public void setUp() {
        KeepingSession.login();
    }

    private RecordBorrowActivity open(Intent intent) {
        assertEquals(RecordBorrowActivity.class.getName(), intent.getComponent().getClassName());
        RecordBorrowActivity activity = Robolectric.buildActivity(RecordBorrowActivity.class, intent).setup().get();
        // Clears screens started while the form was built, so later next() calls see only what the
        // test starts.
        KeepingSession.next();
        return activity;
    }

    private static String text(RecordBorrowActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addsReimbursementFromTheTileRoute() {
        RecordBorrowActivity form = open(KeepingSession.route("meiyou:///login/recordborrow?bundle_record_detail_type=8"));
        ((XEditText) form.findViewById(R.id.et_borrowing_amount)).setText("128.5");
        ((XEditText) form.findViewById(R.id.et_reimburse_content)).setText("出差打车");
        ((SwitchButton) form.findViewById(R.id.switch_record_an_expense)).setChecked(true);
        // The form finishes itself after a save, and the test takes finishing as the sign that the
        // record is stored.
        KeepingSession.click(form.findViewById(R.id.btnOk));
        Backend.waitFor(form::isFinishing);

        // The newest pending type 2 item is the one just saved, and the entered 128.5 comes back
        // as 128.50.
        JsonObject item = KeepingRecords.pending(2);
        assertEquals("出差打车", item.get("title").getAsString());
        assertEquals("128.50", item.get("amount").getAsString());
    }

    @Test
    public void emptyAmountGivesItsMessage() {
        RecordBorrowActivity form = open(KeepingSession.route("meiyou:///login/recordborrow?bundle_record_detail_type=8"));
        // Unlike the loan form, save is tapped here with every field empty. The tap shows a toast
        // and the form stays open.
        KeepingSession.click(form.findViewById(R.id.btnOk));
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请输入正确的报销金额", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editLoadsTheRecordAndSavesIt() {
        String id = KeepingRecords.reimbursement("100", "办公用品", "2024-03-01", "2024-04-01");
        ChooseBookType.startEidtActivity(ChooseBookType.DETAIL_TYPE_BORROW_OF_REIMBURSE, id);
        RecordBorrowActivity form = open(KeepingSession.next());
        // The record loads after the form is built, so the checks wait until the amount field has
        // been filled.
        Backend.waitFor(() -> text(form, R.id.et_borrowing_amount).length() > 0);

        assertEquals("100.00", text(form, R.id.et_borrowing_amount));
        assertEquals("办公用品", text(form, R.id.et_reimburse_content));
        assertEquals("2024-03-01", text(form, R.id.value_reimburse_date));
        assertEquals("2024-04-01", text(form, R.id.value_expiration_reminder));
        // A record with an end date opens with the reminder switch on and the date shown in
        // value_expiration_reminder.
        assertTrue(((SwitchButton) form.findViewById(R.id.switch_expiration_reminder)).isChecked());

        ((XEditText) form.findViewById(R.id.et_borrowing_amount)).setText("150");
        KeepingSession.click(form.findViewById(R.id.btnOk));
        Backend.waitFor(form::isFinishing);

        JsonObject info = KeepingSession.post("expenses/reimbursed", "action", "getInfo", "id", id).getAsJsonObject("data");
        assertEquals("150.00", info.get("amount").getAsString());
        // Only the amount was changed, so the end date must be kept as it was.
        assertEquals("2024-04-01", info.get("etime").getAsString());
    }
}
