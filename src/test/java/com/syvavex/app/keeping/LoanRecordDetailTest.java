/*
 * Checks the loan detail screen against the server's own record for one loan made in setUp: 3000
 * at 0.12 over 3 months, repayment way 2, first repayment 2024-01-10. The pager holds two
 * instalment lists, page 0 still pending and page 1 paid, which are read through logs(). info()
 * asks the server directly, so each change on screen can be matched to the stored loan.
 */
package com.syvavex.app.keeping;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.robinhood.ticker.TickerView;
import com.syvavex.app.R;
import com.syvavex.app.keeping.act.LoanRecordDetailActivity;
import com.syvavex.app.keeping.act.RecordReciveActivity;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.model.RecordDetailEntity;
import com.syvavex.app.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A loan's detail, opened the way the lists open it: instalments, mark one paid, complete, delete, edit. */
@RunWith(RobolectricTestRunner.class)
public class LoanRecordDetailTest {
    private String id;
    private LoanRecordDetailActivity detail;

    @Before
    public void setUp() {
        KeepingSession.login();
        id = KeepingRecords.loan("3000", "0.12", "3", "2", "2024-01-10");
        // ChooseBookType opens the detail with the loan's local detail type, the same call the
        // lists use, and the started intent is checked before the activity is built.
        ChooseBookType.startDetailActivity(ChooseBookType.DETAIL_TYPE_RECIVE_OF_LOAN, id);
        Intent intent = KeepingSession.next();
        assertEquals(LoanRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(LoanRecordDetailActivity.class, intent).setup().get();
        // A 3-month term gives 3 pending instalments, and waiting for all of them means every test
        // starts from a fully loaded screen.
        Backend.waitFor(() -> logs(0).size() == 3);
    }

    @SuppressWarnings("unchecked")
    private java.util.List<RecordDetailEntity.Log> logs(int page) {
        // Pages are read by child index, which assumes the pager's children are in page order. A
        // page not yet created gives a null child and so an empty list.
        RecyclerView list = (RecyclerView) ((ViewPager) detail.findViewById(R.id.viewpager)).getChildAt(page);
        return list == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<RecordDetailEntity.Log, ?>) list.getAdapter()).getData();
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private JsonObject info() {
        // post fails the test unless the server answers with code 1, so info() works only for
        // loans that still exist.
        return KeepingSession.post("income/loan", "action", "info", "loan_id", id).getAsJsonObject("data");
    }

    @Test
    public void showsTheLoanAndItsInstalments() {
        // The rate 0.12 is shown as a percentage with two decimals, and the amount 3000 as
        // 3000.00.
        assertEquals("12.00%", text(R.id.receipt_of_each_period));
        assertEquals("3000.00", text(R.id.uncollected_amount));
        assertEquals("还款提醒2024-01-10", text(R.id.payment_reminder_date));
        // The pending total is compared with the server's surplus_amount, not a fixed number, so
        // it follows whatever the server works out.
        assertEquals(info().getAsJsonObject("info").get("surplus_amount").getAsString(), text(R.id.pending_principal_and_interest));
        assertEquals("3060.20", ((TickerView) detail.findViewById(R.id.total_asset)).getText());
        assertEquals("2024-01-10", logs(0).get(0).getWtime());
        assertEquals(0, logs(1).size());
    }

    @Test
    public void marksAnInstalmentPaid() {
        RecyclerView pending = (RecyclerView) ((ViewPager) detail.findViewById(R.id.viewpager)).getChildAt(0);
        // Tapping the first pending row's status and confirming with backed moves that instalment
        // from page 0 to page 1: pending goes from 3 to 2 and paid from 0 to 1.
        KeepingSession.click(pending.getChildAt(0).findViewById(R.id.value_status));
        KeepingSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.backed));
        Backend.waitFor(() -> logs(1).size() == 1 && logs(0).size() == 2);

        assertEquals("2024-01-10", logs(1).get(0).getWtime());
        assertEquals(1, info().getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void completesTheLoan() {
        KeepingSession.click(detail.findViewById(R.id.btnOk));
        Backend.waitFor(() -> detail.findViewById(R.id.finish_status_top).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, detail.findViewById(R.id.bottomLayout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.edit_detail).getVisibility());
        // A completed loan has status 2 on the server. A completed reimbursement has status 1.
        assertEquals(2, info().getAsJsonObject("info").get("status").getAsInt());
    }

    @Test
    public void deletesTheLoan() {
        KeepingSession.click(detail.findViewById(R.id.edit_detail));
        // Delete needs two confirmations: deleteBtn in the edit dialog opens a second dialog, and
        // its btnOk confirms.
        KeepingSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn));
        KeepingSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Backend.waitFor(detail::isFinishing);

        // request is used, not post, because the server answers a deleted loan with a non-ok reply
        // that carries this message.
        JsonObject reply = KeepingSession.request("income/loan", "action", "info", "loan_id", id);
        assertEquals("记录不存在", reply.get("msg").getAsString());
    }

    @Test
    public void editOpensTheLoanForm() {
        KeepingSession.click(detail.findViewById(R.id.edit_detail));
        KeepingSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.editBtn));
        Intent edit = KeepingSession.next();

        assertEquals(RecordReciveActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("bundle_record_detail_id"));
        assertEquals("12", edit.getStringExtra("bundle_record_detail_type"));
        // The edit form opens on top of the detail, and the detail stays open.
        assertTrue(!detail.isFinishing());
    }
}
