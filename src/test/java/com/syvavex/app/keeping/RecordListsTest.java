/*
 * Checks that each row of the returned-items list opens the right detail screen for its record.
 * The test makes one loan and one reimbursement and completes both on the server. It then opens
 * the list by route, finds its RecyclerView by walking the view tree, and taps each row in turn.
 * The expected detail screen is chosen from each row's own type, so the order of the rows does not
 * matter.
 */
package com.syvavex.app.keeping;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavex.app.keeping.act.LoanRecordDetailActivity;
import com.syvavex.app.keeping.act.OtherRecordDetailActivity;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.adapter.ReturnedInvesmentAdapter;
import com.syvavex.app.user.act.ReturnedInvestmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The returned-items list (我的回款) opens a loan's and a reimbursement's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest {

    /**
     * Depth-first search for the first RecyclerView whose adapter is a ReturnedInvesmentAdapter.
     * It returns null when no view in the tree matches.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ReturnedInvesmentAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void returnedItemsOpenTheirDetails() {
        KeepingSession.login();
        String loan = KeepingRecords.loan("1000", "0.1", "1", "1", "2024-01-10");
        // Both records are completed before the list opens, and the wait below expects exactly
        // these two rows.
        KeepingSession.post("income/loan", "action", "complete", "loan_id", loan);
        String reimbursement = KeepingRecords.reimbursement("88", "午餐", "2024-02-03", "");
        KeepingSession.post("expenses/reimbursed", "action", "complete", "id", reimbursement);

        ReturnedInvestmentActivity returned = Robolectric.buildActivity(ReturnedInvestmentActivity.class,
                KeepingSession.route("meiyou:///login/returned")).setup().get();
        RecyclerView rv = list(returned.getWindow().getDecorView());
        BaseQuickAdapter<NewBackedInvestLog, ?> adapter = (BaseQuickAdapter<NewBackedInvestLog, ?>) rv.getAdapter();
        // The test waits for both the data and the laid-out rows, because
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet.
        Backend.waitFor(() -> adapter.getData().size() == 2 && rv.getChildCount() == 2);

        List<NewBackedInvestLog> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            KeepingSession.click(rv.findViewHolderForAdapterPosition(i).itemView);
            Intent detail = KeepingSession.next();
            // Type 3 is the loan. Any other type is taken to be the reimbursement, the only other
            // record made here.
            if (items.get(i).getType() == 3) {
                assertEquals(LoanRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
                assertEquals(loan, detail.getStringExtra("bundle_record_detail_id"));
            } else {
                assertEquals(OtherRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
                assertEquals(reimbursement, detail.getStringExtra("bundle_record_detail_id"));
                assertEquals("8", detail.getStringExtra("bundle_record_detail_type"));
            }
        }
    }
}
