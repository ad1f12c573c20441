/*
 * Robolectric tests of the investment detail screen against the Backend server. setUp creates a
 * logged-in user with one 12000 investment at 12% over three months in equal instalments. It opens
 * the detail by route and waits for the principal to load. Each test then taps rows, dialogs or
 * toolbar actions and checks the figures and labels shown afterwards. Row lookups poll the
 * schedule list, since rows exist only after the server reply and layout.
 */
package com.syvavex.app.account;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvavex.app.R;
import com.syvavex.app.account.act.PlatformDetailActivity;
import com.syvavex.app.account.act.PlatformRecordActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syvavex.app.account.AccountFlow.invest;
import static com.syvavex.app.account.AccountFlow.open;
import static com.syvavex.app.account.AccountFlow.tap;
import static com.syvavex.app.account.AccountFlow.text;
import static com.syvavex.app.account.AccountFlow.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The investment's detail: totals, the repayment schedule, marking rows, edit, delete, rebate, site. */
@RunWith(RobolectricTestRunner.class)
public class PlatformDetailTest {
    private UserInfo user;
    private String investId;
    private PlatformDetailActivity detail;

    @Before
    public void setUp() {
        Backend.start();
        user = AccountFlow.loggedIn();
        // 12000 at 12% a year for 3 months, equal instalments
        investId = invest(user, "星河金服-新手标", "12000", "0.12", 1, 3, System.currentTimeMillis() / 1000, 2);
        detail = open("meiyou:///platformdetail?investid=" + investId);
        // Waiting here means every test starts with the server's data on screen.
        waitForText(detail.getWindow().getDecorView(), R.id.waitGetPrincipal, "12000.00");
    }

    /** The row of the schedule at this position. */
    private View row(int i) {
        RecyclerView list = detail.findViewById(R.id.recycler_list);
        // findViewHolderForAdapterPosition gives null until the row is laid out, so it is polled.
        AccountFlow.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits until the row at this position shows the text. */
    private void waitForRow(int i, int id, String value) {
        try {
            // row(i) is called again on each poll, so a holder rebound after the adapter reloads
            // is still found.
            AccountFlow.waitFor(() -> value.equals(text(row(i), id)));
        } catch (AssertionError e) {
            // The message is built from the row's current text, to show what appeared instead.
            throw new AssertionError("row " + i + " shows " + text(row(i), id) + ", not " + value, e);
        }
    }

    @Test
    public void showsTotalsAndTheEqualInstalmentSchedule() {
        assertEquals("星河金服-新手标", detail.getToolbar().<android.widget.TextView>findViewById(R.id.toolbar_title).getText().toString());
        assertEquals("12.00%", text(detail.getWindow().getDecorView(), R.id.waitYearRate));
        // 240.80 is the three instalments' sum, 12240.80, less the 12000 principal.
        assertEquals("240.80", text(detail.getWindow().getDecorView(), R.id.waitGetIntrest));
        assertEquals("12240.80", text(detail.getWindow().getDecorView(), R.id.notBackIntrestAndPrincipal));
        assertEquals("0.00", text(detail.getWindow().getDecorView(), R.id.backedIntrestAndPrincipal));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        // first instalment: interest of one month on the whole amount, the rest is principal
        assertEquals("3960.27", text(row(0), R.id.backIntrest));
        assertEquals("120.00", text(row(0), R.id.backIntrest1));
        assertEquals("4080.27", text(row(0), R.id.backStatus));
        assertEquals("未回", text(row(0), R.id.backPrincipal));
        assertEquals("去往星河金服", text(detail.getWindow().getDecorView(), R.id.btnOk));
    }

    @Test
    public void markingARowReturnedMovesItIntoTheReturnedTotal() {
        // The status label opens a dialog of repayment states; tapping one marks the row.
        tap(row(0).findViewById(R.id.backPrincipal));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.hadBackMoeny));
        waitForRow(0, R.id.backPrincipal, "已回");
        // The returned total becomes the first instalment, 4080.27, and the remaining figure
        // becomes 12240.80 − 4080.27 = 8160.53.
        waitForText(detail.getWindow().getDecorView(), R.id.backedIntrestAndPrincipal, "4080.27");
        assertEquals("8160.53", text(detail.getWindow().getDecorView(), R.id.notBackIntrestAndPrincipal));
    }

    @Test
    public void markingARowOverdueShowsItOverdue() {
        tap(row(1).findViewById(R.id.backPrincipal));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.outOfData));
        waitForRow(1, R.id.backPrincipal, "逾期");
    }

    @Test
    public void earlyRepaymentAndTransferConfirmTheRowAmountFirst() {
        tap(row(2).findViewById(R.id.backPrincipal));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.advanceBackMoney));
        Dialog amount = ShadowDialog.getLatestDialog();
        assertEquals("提前回款金额", text(amount.getWindow().getDecorView(), R.id.title));
        // The last instalment is 4080.26, a cent less than the others, so the three add up to
        // exactly 12240.80.
        assertEquals("4080.26", text(amount.getWindow().getDecorView(), R.id.moneyAmount));
        tap(amount.findViewById(R.id.btnOk));
        waitForRow(2, R.id.backPrincipal, "提前回款");

        tap(row(0).findViewById(R.id.backPrincipal));
        // The transfer option leads to the same kind of amount dialog, confirmed the same way.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rightTransfer));
        amount = ShadowDialog.getLatestDialog();
        assertEquals("债权转让回款金额", text(amount.getWindow().getDecorView(), R.id.title));
        tap(amount.findViewById(R.id.btnOk));
        waitForRow(0, R.id.backPrincipal, "债权转让");
    }

    @Test
    public void editingOnlyTheRepaymentWaySavesAndReloadsTheSchedule() {
        // The toolbar's right side opens a dialog holding the edit and delete buttons.
        tap(detail.getToolbar().findViewById(R.id.right_side));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.editBtn));
        PlatformRecordActivity form = AccountFlow.next();
        View root = form.getWindow().getDecorView();
        assertEquals(investId, form.getIntent().getStringExtra("investid"));
        waitForText(root, R.id.etInvestAmount, "12000.00");
        // The name field shows only the part after the hyphen, and the rate appears as a
        // percentage: 0.12 is shown as 12.00.
        assertEquals("新手标", text(root, R.id.etProductName));
        assertEquals("12.00", text(root, R.id.etYearIncomeRate));
        assertEquals("等额本息", text(root, R.id.etRepaymentsWay));

        tap(root.findViewById(R.id.etRepaymentsWay));
        // Only the repayment way changes, to monthInterest; the other fields keep the values
        // loaded from the server.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.monthInterest));
        tap(root.findViewById(R.id.btnOk));
        AccountFlow.waitForToast("修改记账成功");
        assertTrue(form.isFinishing());
        // monthly interest: the principal comes back with the last instalment
        waitForRow(0, R.id.backIntrest, "0.00");
        assertEquals("120.00", text(row(0), R.id.backIntrest1));
        // Three months of 120.00 interest plus the 12000 returned at the end gives 12360.00.
        assertEquals("12360.00", text(detail.getWindow().getDecorView(), R.id.notBackIntrestAndPrincipal));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheRecord() {
        tap(detail.getToolbar().findViewById(R.id.right_side));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除", text(confirm.getWindow().getDecorView(), R.id.title));
        // Confirming closes the detail; the server's list then no longer holds the name, so
        // investId gives null.
        tap(confirm.findViewById(R.id.btnOk));
        AccountFlow.waitFor(detail::isFinishing);
        assertNull(AccountFlow.investId(user, "星河金服-新手标"));
    }

    @Test
    public void rebateDialogShowsTheServiceContacts() {
        tap(detail.findViewById(R.id.getRebate));
        // The rebate dialog is found by the tag it is shown under.
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("fragment_name");
        View root = dialog.getView();
        // The first two contact values come from the server reply; the third contact row is
        // expected to be GONE.
        waitForText(root, R.id.wechatServer, "support_example");
        assertEquals("10001", text(root, R.id.qqServer));
        assertEquals(View.GONE, root.findViewById(R.id.comServer).getVisibility());
        tap(root.findViewById(R.id.wechatServer));
        // No app for that contact is installed on the Robolectric device, so tapping it shows this
        // toast.
        AccountFlow.waitForToast("本机未安装微信应用");
    }

    @Test
    public void goButtonOpensThePlatformSite() {
        tap(detail.findViewById(R.id.btnOk));
        String url = AccountFlow.nextIntent().getStringExtra("url");
        // The URL's page number is AccountFlow.PLATFORM, 1, the platform the investment was
        // recorded under.
        assertTrue(url, url.endsWith("h5/platform/1.html"));
    }
}
