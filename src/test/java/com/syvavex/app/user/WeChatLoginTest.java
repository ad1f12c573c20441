/*
 * Tests WeChat login by playing WeChat's part: an auth response is sent to the app's
 * WXEntryActivity the way the WeChat SDK does, and that activity is then started to handle the
 * code. An unbound WeChat account gets a bind dialog on the login screen, then password set-up,
 * then the screen first asked for; an already bound account logs in at once.
 */
package com.syvavex.app.user;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.syvavex.app.R;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.LoginActivity;
import com.syvavex.app.user.act.ReciveMoneyMainActivity;
import com.syvavex.app.user.act.SetupPwdActivity;
import com.syvavex.app.user.dialog.LoginDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.StubServer;

import static com.syvavex.app.user.UserFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat login: WeChat answers through the app's WeChat entry with an auth code. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** WeChat hands the code to the app's entry activity, as after the user agreed. */
    private void weChatAnswers(String code) {
        // The response carries the auth code the server will exchange for a token; state is the
        // value the test sets for every answer.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // In Robolectric the started intent is only recorded, so next() builds the entry activity
        // to handle the code.
        MMessageActV2.send(app, args);
        next();
    }

    private LoginDialog bindDialog(LoginActivity login) {
        // The bind dialog is added under the tag dialog after the server answers, so the test
        // polls for it; idling the looper then lets its view be created before fields are typed.
        Backend.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ShadowLooper.idleMainLooper();
        return (LoginDialog) login.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static void typeIn(Fragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Binds the mobile in LoginDialog with the SMS code the server sent. */
    private void bind(LoginDialog dialog, String mobile) {
        typeIn(dialog, R.id.etPhone, mobile);
        typeIn(dialog, R.id.etCode, tapForSmsCode(server, mobile, dialog.getView().findViewById(R.id.btnCode)));
        tap(dialog.getView().findViewById(R.id.btnLogin));
    }

    @Test
    public void newWeChatAccountBindsAMobileAndSetsAPassword() {
        String code = newMobile();
        String mobile = newMobile();
        // Not logged in, so the route for the payout-accounts screen opens the login screen; after
        // login the app goes on to that screen.
        LoginActivity login = open("meiyou:///login/rmmain");
        List<BaseReq> sent = Backend.weChat();
        tap(login, R.id.btnWxLogin);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        weChatAnswers(code);

        bind(bindDialog(login), mobile);

        SetupPwdActivity setup = next();
        assertEquals(mobile, UserManager.getInstance().getUserInfo().getMobile());
        type(setup, R.id.etNewPwd, "first123");
        type(setup, R.id.etRepeatNewPwd, "first123");
        tap(setup, R.id.btnOk);

        // After the password is set, the app opens the payout-accounts screen first asked for.
        assertEquals(ReciveMoneyMainActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Destroying the set-up screen delivers its result to the login screen; the null check
        // below shows the target was not opened a second time.
        destroy(setup);
        // the set-up answer reaches the login screen once: the screen asked for opens once
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getInstance().getUserInfo().isSetPwd());
        assertEquals(1, call("user", null, "action", "login", "loginid", mobile, "pwd", "first123").get("code").getAsInt());
    }

    @Test
    public void boundWeChatAccountLogsInDirectly() {
        // The owner has a mobile and password; binding the WeChat code to that mobile links the
        // WeChat account to it.
        UserInfo owner = register(server, newMobile(), "secret12", "");
        String code = newMobile();
        LoginActivity first = open("meiyou:///login");
        weChatAnswers(code);
        bind(bindDialog(first), owner.getMobile());
        Backend.waitFor(() -> UserManager.getInstance().isLogin());
        assertTrue(first.isFinishing());
        destroy(first);
        UserManager.getInstance().clearAuth();

        LoginActivity again = open("meiyou:///login");
        tap(again, R.id.btnWxLogin);
        // No WeChat client is installed under Robolectric, so tapping the button only shows this
        // toast and the test answers for WeChat itself.
        waitForToast("您还未安装微信客户端");
        // The same code reaches the same WeChat account, now bound, so the login goes through
        // without the dialog.
        weChatAnswers(code);

        Backend.waitFor(() -> UserManager.getInstance().isLogin());
        assertEquals(owner.getUid(), UserManager.getInstance().getUserInfo().getUid());
        assertTrue(again.isFinishing());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
