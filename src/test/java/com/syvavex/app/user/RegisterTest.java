/*
 * Walks registration through its three screens, phone and referrer, SMS code, then password,
 * against a server started for each test. The first test checks that a completed registration
 * leaves the new user logged in on the main screen and credits the referrer; the other two check
 * that a known mobile and a wrong code are refused without moving on.
 */
package com.syvavex.app.user;

import com.google.gson.JsonObject;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.LoginActivity;
import com.syvavex.app.user.act.RegisterActivity;
import com.syvavex.app.user.act.RegisterDoubleNextActivity;
import com.syvavex.app.user.act.RegisterNextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

import static com.syvavex.app.user.UserFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Registering in three steps: phone and referrer, SMS code, password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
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
    public void registerLandsLoggedInOnTheMainScreen() {
        // The referrer is a real account; clearing the auth logs the app out while the friend's
        // token stays usable for the server call at the end.
        UserInfo friend = loggedIn(server);
        UserManager.getInstance().clearAuth();
        String mobile = newMobile();

        LoginActivity login = open("meiyou:///login");
        tap(login, R.id.tvRegister);
        RegisterActivity first = next();
        type(first, R.id.etPhone, mobile);
        tap(first, R.id.elTJR);
        type(first, R.id.etTJR, friend.getMobile());
        tap(first, R.id.cbServer);
        tap(first, R.id.btnNext);

        RegisterNextActivity second = next();
        assertEquals(mobile, text(second, R.id.tvPhone));
        // The second screen sends the SMS code for the mobile carried over from the first, and the
        // code read from the server is typed back.
        type(second, R.id.etCode, tapForSmsCode(server, mobile, second.findViewById(R.id.countDownBtn)));
        tap(second, R.id.btnNext);

        RegisterDoubleNextActivity third = next();
        type(third, R.id.etPwd, "secret12");
        tap(third, R.id.btnRegister);

        // The final screen hands off to the main activity, and the app's current user is the newly
        // registered mobile.
        assertEquals("com.syvavex.app.main.act.MainActivity", nextIntent().getComponent().getClassName());
        assertEquals(mobile, UserManager.getInstance().getUserInfo().getMobile());
        // the referrer got the invitation's red packet
        JsonObject invites = call("user/center", friend.getToken(), "action", "myInvite", "p", "1");
        // One invitation in the referrer's list shows the referral was recorded for the new
        // account.
        assertEquals(1, invites.getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void aRegisteredPhoneIsRefused() {
        UserInfo existing = loggedIn(server);
        UserManager.getInstance().clearAuth();

        RegisterActivity first = open("meiyou:///register");
        type(first, R.id.etPhone, existing.getMobile());
        tap(first, R.id.cbServer);
        tap(first, R.id.btnNext);

        waitForToast("该手机号已注册");
        // Refusal means no screen was started after the tap.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        String mobile = newMobile();
        // Opens the second step directly by its route with the mobile and an empty soid, skipping
        // the first screen.
        RegisterNextActivity second = open("meiyou:///register_next?mobile=" + mobile + "&soid=");
        String code = tapForSmsCode(server, mobile, second.findViewById(R.id.countDownBtn));
        // Picks a six-digit code that surely differs from the one sent: 000000 unless that is the
        // real code, in which case 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(second, R.id.etCode, wrong);
        tap(second, R.id.btnNext);

        waitForToast("验证码错误");
        assertFalse(UserManager.getInstance().isLogin());
    }
}
