/*
 * Checks the reimbursement detail screen for one record made in setUp: 256.8 for 客户招待, dated
 * 2024-02-03, with no end date. The screen shows the amount above a list of KeyValuePair rows,
 * which rows() reads. status() reads the stored status from the server, so each action on screen
 * can be matched to the record.
 */
package com.syvavex.app.keeping;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.robinhood.ticker.TickerView;
import com.syvavex.app.R;
import com.syvavex.app.keeping.act.OtherRecordDetailActivity;
import com.syvavex.app.keeping.act.RecordBorrowActivity;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.model.KeyValuePair;
import com.syvavex.app.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** A reimbursement's detail, opened the way the lists open it: its rows, complete, delete, edit. */
@RunWith(RobolectricTestRunner.class)
public class OtherRecordDetailTest {
    private String id;
    private OtherRecordDetailActivity detail;

    @Before
    public void setUp() {
        KeepingSession.login();
        id = KeepingRecords.reimbursement("256.8", "客户招待", "2024-02-03", "");
        // ChooseBookType turns the server's type 2 into the local detail type, as the lists do.
        ChooseBookType.startDetailActivity(ChooseBookType.getLocalDetailTypeByServerType(2), id);
        Intent intent = KeepingSession.next();
        assertEquals(OtherRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(OtherRecordDetailActivity.class, intent).setup().get();
        // The rows arrive after the server replies, so setup waits until the list has at least
        // one.
        Backend.waitFor(() -> rows().size() > 0);
    }

    @SuppressWarnings("unchecked")
    private List<KeyValuePair> rows() {
        RecyclerView list = detail.findViewById(R.id.recycler_list);
        return ((BaseQuickAdapter<KeyValuePair, ?>) list.getAdapter()).getData();
    }

    private int status() {
        // post fails the test on a non-ok reply, so status() works only for records that still
        // exist.
        JsonObject reply = KeepingSession.post("expenses/reimbursed", "action", "getInfo", "id", id);
        return reply.getAsJsonObject("data").get("status").getAsInt();
    }

    @Test
    public void showsTheReimbursement() {
        // The stored 256.8 is shown with two decimals, as 256.80.
        assertEquals("256.80", ((TickerView) detail.findViewById(R.id.total_asset)).getText());
        assertEquals("报销金额", ((TextView) detail.findViewById(R.id.detail_title_total)).getText().toString());
        // Three rows: the description comes first and the date second.
        assertEquals(3, rows().size());
        assertEquals("客户招待", rows().get(0).getValue());
        assertEquals("2024-02-03", rows().get(1).getValue());
    }

    @Test
    public void completesTheReimbursement() {
        KeepingSession.click(detail.findViewById(R.id.btnOk));
        Backend.waitFor(() -> detail.findViewById(R.id.bottomLayout).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.finish_status_bottom).getVisibility());
        // A completed reimbursement has status 1 on the server, and the screen replaces its action
        // bar with the bottom finished marker.
        assertEquals(1, status());
    }

    @Test
    public void deletesTheReimbursement() {
        KeepingSession.click(detail.findViewById(R.id.edit_detail));
        // Delete uses the same two steps as for a loan: deleteBtn opens the confirmation, and
        // btnOk confirms.
        KeepingSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn));
        KeepingSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Backend.waitFor(detail::isFinishing);

        // request is used instead of post, because the reply for a deleted record is not ok.
        assertEquals("记录不存在", KeepingSession.request("expenses/reimbursed", "action", "getInfo", "id", id).get("msg").getAsString());
    }

    @Test
    public void editOpensTheReimbursementForm() {
        KeepingSession.click(detail.findViewById(R.id.edit_detail));
        KeepingSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.editBtn));
        Intent edit = KeepingSession.next();

        assertEquals(RecordBorrowActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("bundle_record_detail_id"));
        // The edit intent carries the record's id and type 8, the same type the add route uses.
        assertEquals("8", edit.getStringExtra("bundle_record_detail_type"));
    }
}
