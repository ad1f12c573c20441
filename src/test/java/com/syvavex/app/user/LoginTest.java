/*
 * Runs the login screen against the test server, using the UserFlow helpers to register accounts,
 * open routes, type into fields and tap views. Each test starts Backend, and closeAll runs after
 * it. A success is seen through the next started intent, the stored user, the remembered phone
 * number and the JPush alias. A failure is seen through the latest toast and a user who is still
 * logged out.
 */
package com.syvavex.app.user;

import com.syvavex.app.R;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.LoginActivity;
import com.syvavex.app.user.act.ReciveMoneyMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static com.syvavex.app.user.UserFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in with phone and password, and what the user sees when it fails. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void loginOpensTheScreenThatAskedForIt() {
        // The server is shared by every test in the JVM and keeps accounts between them, so each
        // test registers a number of its own from newMobile.
        String mobile = newMobile();
        UserInfo user = register(server, mobile, "secret12", "");

        // The rmmain route sets the screen that follows login: after success,
        // ReciveMoneyMainActivity must start and the login screen must finish.
        LoginActivity login = open("meiyou:///login/rmmain");
        type(login, R.id.etPhone, mobile);
        type(login, R.id.etPwd, "secret12");
        tap(login, R.id.btnLogin);

        assertEquals(ReciveMoneyMainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(user.getUid(), UserManager.getInstance().getUserInfo().getUid());
        assertEquals(mobile, UserManager.getInstance().getHistoryUsername());
        assertEquals(user.getUid(), JPushInterface.getAlias(login, 1));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String mobile = newMobile();
        register(server, mobile, "secret12", "");

        LoginActivity login = open("meiyou:///login");
        type(login, R.id.etPhone, mobile);
        // Only the last character differs from the registered password, so the server rejects it
        // and the toast shows the server's own message.
        type(login, R.id.etPwd, "secret13");
        tap(login, R.id.btnLogin);

        waitForToast("密码错误");
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneAsksForTheAccount() {
        LoginActivity login = open("meiyou:///login");
        tap(login, R.id.btnLogin);

        waitForToast("请输入账号和密码");
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void malformedPhoneKeepsLoginDisabled() {
        LoginActivity login = open("meiyou:///login");
        // Seven digits leave the button disabled, while the eleven digits typed below enable it,
        // so the test pins the length check that runs as the user types.
        type(login, R.id.etPhone, "1390000");
        type(login, R.id.etPwd, "secret12");

        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        type(login, R.id.etPhone, "13900001111");
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void serverDownShowsAMessageAndStaysLoggedOut() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves nothing
        // listening there, so the app's requests are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Overrides the base URL for this test only; the finally block calls Backend.start, which
        // sets app.base_url back to the running server for later tests.
        System.setProperty("app.base_url", "http://127.0.0.1:" + port + "/");
        try {
            LoginActivity login = open("meiyou:///login");
            type(login, R.id.etPhone, "13900001111");
            type(login, R.id.etPwd, "secret12");
            tap(login, R.id.btnLogin);

            // Any toast counts, since the test does not fix the message shown for a refused
            // connection.
            Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
            assertFalse(UserManager.getInstance().isLogin());
            assertFalse(login.isFinishing());
        } finally {
            Backend.start();
        }
    }
}
