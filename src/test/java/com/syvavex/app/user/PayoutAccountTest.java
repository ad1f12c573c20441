/*
 * Checks the screens that set the Alipay and WeChat payout accounts for a logged-in user, both in
 * what the screens show and in what the server stored. Each row of the list opens the same edit
 * screen, labelled for its account type.
 */
package com.syvavex.app.user;

import com.google.gson.JsonObject;
import com.syvavex.app.R;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.EditReciveMoneyActivity;
import com.syvavex.app.user.act.ReciveMoneyMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.syvavex.app.user.UserFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Payout accounts: the Alipay and WeChat accounts red packets are paid to. */
@RunWith(RobolectricTestRunner.class)
public class PayoutAccountTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Fills in account and real name and saves; the edit screen must close after the success
     * toast, returning the user to the list.
     */
    private static void save(EditReciveMoneyActivity edit, String account, String name) {
        type(edit, R.id.etAccount, account);
        type(edit, R.id.etRealName, name);
        tap(edit, R.id.btnOK);
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editAlipayThenWeChat() {
        UserInfo user = loggedIn(server);
        ReciveMoneyMainActivity accounts = open("meiyou:///login/rmmain");
        // A new account has no payout accounts yet, so the list shows the unbound text.
        assertEquals("未绑定", text(accounts, R.id.aliValue));

        tap(accounts, R.id.bindAli);
        EditReciveMoneyActivity alipay = next();
        assertEquals("支付宝账号", text(alipay, R.id.accountKey));
        save(alipay, "ali@example.com", "张三");
        // The list refreshes asynchronously after the edit screen closes, so the test polls for
        // the new value.
        Backend.waitFor(() -> text(accounts, R.id.aliValue).equals("ali@example.com"));

        tap(accounts, R.id.bindWx);
        EditReciveMoneyActivity weChat = next();
        assertEquals("微信账号", text(weChat, R.id.accountKey));
        save(weChat, "wx_zhangsan", "张三");
        Backend.waitFor(() -> text(accounts, R.id.wxValue).equals("wx_zhangsan"));

        // the Alipay account stays as it was, and editing it again shows what was saved
        JsonObject saved = call("user/center", user.getToken(), "action", "getAccount").getAsJsonObject("data");
        // Saving the WeChat account leaves the Alipay account unchanged on the server, and the
        // name saved last is kept under weichat_name.
        assertEquals("ali@example.com", saved.get("alipay").getAsString());
        assertEquals("张三", saved.get("weichat_name").getAsString());
        tap(accounts, R.id.bindAli);
        EditReciveMoneyActivity again = next();
        // The edit screen loads the saved account after it opens, so the field is polled rather
        // than read at once.
        Backend.waitFor(() -> text(again, R.id.etAccount).equals("ali@example.com"));
        assertEquals("张三", text(again, R.id.etRealName));
    }
}
