/*
 * Drives SynLifeDataManager and LifePresenter against the server started by Backend.start. It
 * checks both the local bill and budget tables and what the server returns to direct form posts.
 * Each test registers its own users, and some write bills as another device would by posting
 * billSyncUp themselves. Sync work runs in the background, so checks on synced state go through
 * waitFor. In posted bills, status 1, 2 and 3 create, change and delete a bill, as the assertions
 * on later refreshes show.
 */
package com.syvavex.app.life.data;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvavex.app.app.App;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.db.model.TableBudget;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.util.JygjUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static com.syvavex.app.life.data.LifeData.bill;
import static com.syvavex.app.life.data.LifeData.bills;
import static com.syvavex.app.life.data.LifeData.post;
import static com.syvavex.app.life.data.LifeData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * SynLifeDataManager against the stand-in server: merge at login, upload, download of other
 * members' changes, start and network return.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeSyncTest {
    private StubServer server;
    private LifeData.View view;
    private LifePresenter presenter;
    /**
     * Noon on the 1st of the current month, fixed when the test instance is created, so bills
     * dated with it fall in the month the screens show.
     */
    private final Date today = LifeData.day(0, Calendar.getInstance().get(Calendar.MONTH), 1);

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        LifeData.reset();
        view = new LifeData.View();
        presenter = LifeData.presenter(view);
    }

    private void save(TableBill bill) {
        // The index is taken before saving, so the result at n belongs to this save.
        int n = view.results.size();
        presenter.saveBill(bill);
        waitFor(() -> view.results.size() > n);
        assertEquals("saveBill:true", view.results.get(n));
    }

    private static JsonArray serverBills(UserInfo user, long book) {
        // The server's listing of one book, used to confirm that uploads, edits and deletes
        // arrived.
        return post("live/syncdata", user.getToken(), "action", "billByBook", "book_id", String.valueOf(book))
                .getAsJsonArray("data");
    }

    /** A bill written on another device, straight to the server. */
    private static void upload(UserInfo user, String bills, String budgets) {
        // A code of 1 is taken as the server accepting the post. The bills and budgets arguments
        // are JSON array text.
        assertEquals(1, post("live/syncdata", user.getToken(), "action", "billSyncUp", "bill", bills, "budget", budgets)
                .get("code").getAsInt());
    }

    private static TableBill only() {
        // Asserts exactly one local bill, so a sync that inserted a second row instead of updating
        // fails here.
        List<TableBill> list = bills();
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void loggedOutBillStaysLocalThenMergesAndUploadsAtLogin() {
        UserInfo user = LifeData.register(server);
        long book = LifeData.firstBookId(user);

        // Saved while logged out, the row has no owner, no server id and local_status 0, and the
        // server's book stays empty.
        save(bill(book, 3, 12, 1, today));
        TableBill local = only();
        assertEquals(0, local.getUid());
        assertEquals(0, local.getBill_id());
        assertEquals(0, local.getLocal_status());
        assertEquals(0, serverBills(user, book).size());

        // what UserPresenter.saveUserData does after a login
        LifeData.login(user);
        // Merging at login gives the row the user's uid and creator uid and uploads it. It stores
        // the server's id in bill_id and sets local_status to 1, the state the wait looks for.
        SynLifeDataManager.getInstance().loginToMergeLocalData();
        waitFor(() -> only().getLocal_status() == 1);

        local = only();
        assertEquals(Long.parseLong(user.getUid()), local.getUid());
        assertEquals(local.getUid(), local.getCreat_uid());
        JsonArray remote = serverBills(user, book);
        assertEquals(1, remote.size());
        assertEquals(local.getBill_id(), remote.get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(12, remote.get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void newBillsAndBudgetsTakeServerIdsAndChangesAndDeletesFollow() {
        UserInfo user = LifeData.register(server);
        long book = LifeData.firstBookId(user);
        LifeData.login(user);

        save(bill(book, 3, 30, 1, today));
        // Once logged in, a save is uploaded without further calls. bill_id turns non-zero and
        // local_status becomes 1 once the server has the bill.
        waitFor(() -> only().getBill_id() != 0 && only().getLocal_status() == 1);
        presenter.setBudget("500", "0");
        waitFor(() -> view.results.contains("setBudget:true") && DbUtil.getTableBudgetHelper().queryBuilder().list().size() == 1
                && DbUtil.getTableBudgetHelper().queryBuilder().list().get(0).getBudget_id() != 0);
        // billDown with utime 0 returns everything, so the synced budget is first in its budget
        // array and its id must equal the local budget_id.
        JsonObject down = post("live/syncdata", user.getToken(), "action", "billDown", "utime", "0")
                .getAsJsonObject("data");
        assertEquals(DbUtil.getTableBudgetHelper().queryBuilder().list().get(0).getBudget_id(),
                down.getAsJsonArray("budget").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(only().getBill_id(), serverBills(user, book).get(0).getAsJsonObject().get("id").getAsLong());

        TableBill edited = only();
        edited.setAmount(35);
        // Saving the same row with a new amount changes the server's copy and still leaves one
        // local row.
        save(edited);
        waitFor(() -> serverBills(user, book).get(0).getAsJsonObject().get("amount").getAsDouble() == 35);
        assertEquals(1, bills().size());

        // Deleting removes the local row outright, and the server's book listing no longer has the
        // bill.
        presenter.deleteLifeBookItem(String.valueOf(only().getId()), 0);
        waitFor(() -> bills().isEmpty());
        assertEquals(0, serverBills(user, book).size());
    }

    /** Holds the upload thread until the returned latch is counted down. */
    private static CountDownLatch holdUploads() {
        CountDownLatch hold = new CountDownLatch(1);
        // Schedulers.single runs its tasks one at a time, in order, on one shared thread, so
        // anything scheduled there after this blocker waits for the latch.
        Schedulers.single().scheduleDirect(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                // If interrupted, the flag is restored and the task returns, which frees the
                // thread just as countDown would.
                Thread.currentThread().interrupt();
            }
        });
        return hold;
    }

    @Test
    public void changesMadeWhileAnUploadIsUnderwayAreSentOnce() {
        UserInfo user = LifeData.register(server);
        long book = LifeData.firstBookId(user);
        LifeData.login(user);
        CountDownLatch hold = holdUploads();
        // Both saves happen while the thread is blocked. Afterwards the server must hold exactly 2
        // bills, so neither was sent twice.
        save(bill(book, 3, 12, 1, today));
        save(bill(book, 3, 20, 1, today));
        hold.countDown();
        waitFor(() -> bills().size() == 2 && bills().get(0).getLocal_status() == 1 && bills().get(1).getLocal_status() == 1);
        assertEquals(2, serverBills(user, book).size());

        // a new bill deleted while its upload is held is deleted on the server as well
        hold = holdUploads();
        save(bill(book, 3, 7, 1, today));
        int n = view.results.size();
        // The third bill sits at index 2 and is deleted before the thread is released; the
        // delete's result is awaited first.
        presenter.deleteLifeBookItem(String.valueOf(bills().get(2).getId()), 2);
        waitFor(() -> view.results.size() > n);
        hold.countDown();
        // After release, the local row is gone and billDown lists a bill with status 3, while the
        // book listing still shows only the first 2.
        waitFor(() -> bills().size() == 2 && post("live/syncdata", user.getToken(), "action", "billDown", "utime", "0")
                .getAsJsonObject("data").getAsJsonArray("bill").toString().contains("\"status\":3"));
        assertEquals(2, serverBills(user, book).size());
    }

    @Test
    public void otherMembersBillsDownloadOnRefresh() {
        UserInfo owner = LifeData.register(server);
        UserInfo member = LifeData.register(server);
        long book = LifeData.firstBookId(owner);
        // encryptParam yields the value the shareJz page takes as state. Posting it with the
        // member's mobile and password lets the member's bills show up in the owner's first book
        // below.
        String param = post("live/sharebook", owner.getToken(), "action", "encryptParam", "id", String.valueOf(book),
                "stat", "2").getAsJsonObject("data").get("param").getAsString();
        post("h5/mine/shareJz.shtml", null, "state", param, "mobile", member.getMobile(), "pwd", "abc12345");
        // ctime and updatetime are sent as seconds since the epoch, hence the division of the
        // millisecond time by 1000.
        long sec = today.getTime() / 1000;
        upload(member, "[{\"id\":1,\"status\":1,\"tag_id\":4,\"remark\":\"taxi\",\"amount\":8,\"type\":1,\"ctime\":\""
                + sec + "\",\"updatetime\":\"" + sec + "\",\"book_id\":" + book + "}]", "[]");

        LifeData.login(owner);
        // Set by hand because no connectivity broadcast is sent. With it true, the refresh below
        // brings in the member's bill before showing the month.
        SynLifeDataManager.isNetworkInfoAvailable = true;
        presenter.onLifeRefresh(1, 0, -1);
        waitFor(() -> view.month != null);
        assertEquals(1, view.month.getList().size());
        // The downloaded bill carries the member as creator and the member's nickname.
        TableBill got = view.month.getList().get(0);
        assertEquals(8, got.getAmount(), 0.001);
        assertEquals(Long.parseLong(member.getUid()), got.getCreat_uid());
        assertEquals(member.getNickname(), got.getNickname());

        // the member changes it, then adds and deletes another: billDown brings both
        upload(member, "[{\"bill_id\":" + got.getBill_id() + ",\"status\":2,\"tag_id\":4,\"remark\":\"taxi\",\"amount\":9,"
                + "\"type\":1,\"ctime\":\"" + sec + "\",\"book_id\":" + book + "},{\"id\":2,\"status\":1,\"tag_id\":1,"
                + "\"amount\":3,\"type\":1,\"ctime\":\"" + sec + "\",\"book_id\":" + book + "}]", "[]");
        // Cleared so the wait sees the next delivery rather than the old one. After the change and
        // the new bill, the pay is 9 + 3 = 12.
        view.month = null;
        presenter.onLifeRefresh(1, 0, -1);
        waitFor(() -> view.month != null);
        assertEquals(2, view.month.getList().size());
        assertEquals(12, view.month.getInfo().getTotal_pay(), 0.001);

        // Status 3 deletes the changed bill, leaving the bill of 3 as the only one.
        upload(member, "[{\"bill_id\":" + got.getBill_id() + ",\"status\":3,\"book_id\":" + book + "}]", "[]");
        view.month = null;
        presenter.onLifeRefresh(1, 0, -1);
        waitFor(() -> view.month != null);
        assertEquals(1, view.month.getList().size());
        assertEquals(3, view.month.getInfo().getTotal_pay(), 0.001);
    }

    @Test
    public void appStartDownloadsWhatOtherDevicesSent() {
        UserInfo user = LifeData.register(server);
        long book = LifeData.firstBookId(user);
        long sec = today.getTime() / 1000;
        String month = JygjUtil.yyyymmFormatter.format(today);
        // The same user posts directly as another device would: a bill of 66 and a budget of 800
        // for the current month, both dated at the 1st.
        upload(user, "[{\"id\":1,\"status\":1,\"tag_id\":2,\"amount\":66,\"type\":1,\"ctime\":\"" + sec
                + "\",\"book_id\":" + book + "}]", "[{\"id\":1,\"amount\":800,\"month\":\"" + month + "\",\"ctime\":\""
                + sec + "\",\"updatetime\":\"" + sec + "\"}]");
        LifeData.login(user);

        // After this call both rows are in the local tables, and the budget carries the logged-in
        // user's uid.
        SynLifeDataManager.getInstance().interactLifeData(true);
        waitFor(() -> bills().size() == 1 && DbUtil.getTableBudgetHelper().queryBuilder().list().size() == 1);

        assertEquals(66, only().getAmount(), 0.001);
        TableBudget budget = DbUtil.getTableBudgetHelper().queryBuilder().list().get(0);
        assertEquals(Long.parseLong(user.getUid()), budget.getUid());
        // The downloaded budget and bill then feed the budget page: budget 800, pay 66.
        presenter.getBudget("0");
        waitFor(() -> view.budget != null);
        assertEquals(800, view.budget.getBudget(), 0.001);
        assertEquals(66, view.budget.getPay(), 0.001);
    }

    @Test
    public void refreshWithTheServerUnreachableShowsTheLocalMonth() {
        // A user never registered on the server, with an arbitrary uid and token.
        UserInfo user = new UserInfo();
        user.setUid("5");
        user.setToken("t");
        LifeData.login(user);
        // app.base_url is set to port 1 on the loopback address. The refresh must still deliver
        // the locally saved 14 for book 9.
        System.setProperty("app.base_url", "http://127.0.0.1:1/");
        save(bill(9, 1, 14, 1, today));
        SynLifeDataManager.isNetworkInfoAvailable = true;

        presenter.onLifeRefresh(1, 0, 9);
        waitFor(() -> view.month != null);

        assertEquals(14, view.month.getInfo().getTotal_pay(), 0.001);
    }

    @Test
    public void networkReturnUploadsPendingBills() {
        UserInfo user = LifeData.register(server);
        long book = LifeData.firstBookId(user);
        LifeData.login(user);
        TableBill pending = bill(book, 5, 21, 1, today);
        // Written straight to the table like a logged-in save that never reached the server: owner
        // and creator are set, but bill_id is still 0.
        pending.setUid(Long.parseLong(user.getUid()));
        pending.setCreat_uid(pending.getUid());
        pending.setUpdatetime(today);
        DbUtil.getTableBillHelper().save(pending);
        // The manager is created and the flag is seen to be false before the broadcast. So the
        // later true and the upload follow the connectivity broadcast.
        SynLifeDataManager.getInstance();
        assertFalse(SynLifeDataManager.isNetworkInfoAvailable);

        App.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A non-zero bill_id shows the pending bill was uploaded.
        waitFor(() -> only().getBill_id() != 0);

        assertTrue(SynLifeDataManager.isNetworkInfoAvailable);
        assertEquals(21, serverBills(user, book).get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
    }
}
