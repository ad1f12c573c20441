/*
 * Drives the password screens in Robolectric against a server started for each test. Each test
 * builds an account through server calls, opens a screen by its route, types and taps as a user
 * would, then waits for a toast or the next screen. Outcomes are checked on the user UserManager
 * holds and, for logins, by calling the server's login action directly. Screens opened in a test
 * are ended in tearDown.
 */
package com.syvavex.app.user;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.FindPwdActivity;
import com.syvavex.app.user.act.FindPwdNextActivity;
import com.syvavex.app.user.act.LoginActivity;
import com.syvavex.app.user.act.ModifyPwdActivity;
import com.syvavex.app.user.act.SetupPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.syvavex.app.user.UserFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finding, setting and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private StubServer server;

    @Before
    public void setUp() {
        // A fresh server for each test, so accounts and SMS codes from one test don't carry into
        // the next.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Logs in through the server directly, bypassing the screens; the tests expect code 1 when the
     * password is accepted.
     */
    private static int loginCode(String mobile, String pwd) {
        return call("user", null, "action", "login", "loginid", mobile, "pwd", pwd).get("code").getAsInt();
    }

    /** An account made by a WeChat login: no mobile and no password yet. */
    private static UserInfo weChatUser() {
        // The OAuth code is a fresh random mobile-style string, so each call yields a token for a
        // new openid and so a new account.
        JsonObject token = call("sns/oauth2/access_token", null, "appid", "app", "secret", "s", "code", newMobile(),
                "grant_type", "authorization_code");
        // Registering by openid alone, with an empty unionid, gives an account that has neither a
        // mobile nor a password.
        JsonObject reply = call("user", null, "action", "registerWx", "openid", token.get("openid").getAsString(),
                "unionid", "", "nickname", "微信用户");
        return new Gson().fromJson(reply.get("data"), UserInfo.class);
    }

    @Test
    public void findPasswordInTwoSteps() {
        String mobile = newMobile();
        register(server, mobile, "secret12", "");

        LoginActivity login = open("meiyou:///login");
        tap(login, R.id.tvFindPwd);
        FindPwdActivity first = next();
        type(first, R.id.etPhone, mobile);
        // The code is read back from the server after the count-down button was tapped, so it is
        // the one just sent to this mobile.
        type(first, R.id.etCode, tapForSmsCode(server, mobile, first.findViewById(R.id.countDownBtn)));
        tap(first, R.id.btnLogin);

        FindPwdNextActivity second = next();
        type(second, R.id.etPwd, "newpass1");
        type(second, R.id.etPwdRepeat, "newpass1");
        tap(second, R.id.btnLogin);

        waitForToast("找回密码成功");
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        assertEquals(1, loginCode(mobile, "newpass1"));
    }

    @Test
    public void setFirstPassword() {
        // The current user has no password, which is the state the set-up screen is used in.
        UserManager.getInstance().setUserInfo(weChatUser());

        SetupPwdActivity setup = open("meiyou:///login/setuppwd");
        type(setup, R.id.etNewPwd, "first123");
        type(setup, R.id.etRepeatNewPwd, "first123");
        tap(setup, R.id.btnOk);

        waitForToast("密码设置成功");
        assertTrue(setup.isFinishing());
        assertTrue(UserManager.getInstance().getUserInfo().isSetPwd());
    }

    @Test
    public void refusedPasswordIsNotMarkedAsSet() {
        UserManager.getInstance().setUserInfo(weChatUser());

        SetupPwdActivity setup = open("meiyou:///login/setuppwd");
        // Three characters is below the length the screen requires, so the request is refused and
        // nothing is marked as set.
        type(setup, R.id.etNewPwd, "123");
        type(setup, R.id.etRepeatNewPwd, "123");
        tap(setup, R.id.btnOk);

        waitForToast("密码长度需为6-20位");
        assertFalse(setup.isFinishing());
        assertFalse(UserManager.getInstance().getUserInfo().isSetPwd());
    }

    @Test
    public void modifyPasswordThenLogInAgain() {
        // loggedIn registers with the password pass1234, which the old-password field repeats
        // below.
        UserInfo user = loggedIn(server);

        ModifyPwdActivity modify = open("meiyou:///login/modifypwd");
        type(modify, R.id.etOldPwd, "pass1234");
        type(modify, R.id.etNewPwd, "pass5678");
        type(modify, R.id.etRepeatNewPwd, "pass5678");
        tap(modify, R.id.btnOk);

        // A successful change logs the user out and reopens the login screen with the mobile
        // filled in.
        LoginActivity login = next();
        assertTrue(modify.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(user.getMobile(), text(login, R.id.etPhone));
        type(login, R.id.etPwd, "pass5678");
        tap(login, R.id.btnLogin);
        Backend.waitFor(() -> UserManager.getInstance().isLogin());
        assertEquals(user.getUid(), UserManager.getInstance().getUserInfo().getUid());
    }

    @Test
    public void wrongOldPasswordKeepsTheUserLoggedIn() {
        // The account's password is pass1234, so wrong123 fails the old-password check at the
        // server.
        loggedIn(server);

        ModifyPwdActivity modify = open("meiyou:///login/modifypwd");
        type(modify, R.id.etOldPwd, "wrong123");
        type(modify, R.id.etNewPwd, "pass5678");
        type(modify, R.id.etRepeatNewPwd, "pass5678");
        tap(modify, R.id.btnOk);

        waitForToast("原密码错误");
        assertTrue(UserManager.getInstance().isLogin());
        assertFalse(modify.isFinishing());
    }
}
