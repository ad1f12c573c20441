/*
 * Tests the Mine tab of the main screen for a logged-in user, with state seeded on the test server
 * through UserFlow helpers. mineTab opens the main route and waits for the grade name, so later
 * reads see data from the server. The tests tap views and check texts, toasts, dialogs and started
 * intents. The check-in tests depend on whether the server already holds a check-in for today, and
 * the share test swaps the WeChat API for Backend.weChat's proxy so it can capture the request
 * sent.
 */
package com.syvavex.app.user;

import android.app.Dialog;
import android.view.View;

import com.syvavex.app.R;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.main.act.MainActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.ShareCheckActivity;
import com.syvavex.app.user.dialog.CheckSuccessDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static com.syvavex.app.user.UserFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab (MineSettingFragment): profile, totals, grade, check-in, sharing, safe exit. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The main screen; with no tab map stored yet its one page is the Mine tab. */
    private static MainActivity mineTab() {
        MainActivity main = open("meiyou:///main");
        // Waits for the grade text and not only for the screen to open, so the user's data reply
        // has been applied before any assertion runs.
        Backend.waitFor(() -> text(main, R.id.mine_grade_name).equals("新手"));
        return main;
    }

    @Test
    public void showsProfileTotalsAndGrade() {
        UserInfo user = loggedIn(server);
        // A check-in made before the screen opens gives the 1.0 rebate total and makes the
        // check-in button lead to sharing.
        call("user/center", user.getToken(), "action", "clock");

        MainActivity main = mineTab();

        String mobile = user.getMobile();
        // The phone is masked as its first three digits, four stars and the digits from index 7,
        // so 13900001111 becomes 139****1111.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(main, R.id.userName));
        assertEquals("¥1.0", text(main, R.id.mineRebateValue));
        assertEquals("0笔", text(main, R.id.backedInvestValue));
        assertEquals("修改登录密码", text(main, R.id.loginPwdTag));
        assertEquals(View.GONE, main.findViewById(R.id.needLoginLayout).getVisibility());
        assertEquals("当前版本 1.0", text(main, R.id.appVersion));
        tap(main, R.id.updateApp);
        waitForToast("当前已是最新版本 1.0");
        // a newer version on the update service: the update library's prompt names it and its notes
        server.setAppVersion(2, "1.1", "修复已知问题");
        tap(main, R.id.updateApp);
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog prompt = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("发现新版本 1.1", prompt.getTitle().toString());
        assertTrue(prompt.getMessage().toString().startsWith("修复已知问题"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        server.setAppVersion(1, "1.0", "首个版本");
        // already checked in today: the check-in button opens the share page
        tap(main, R.id.mine_go_check);
        assertEquals(ShareCheckActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void checkInThenShareTheCard() {
        loggedIn(server);
        MainActivity main = mineTab();

        tap(main, R.id.mine_go_check);
        waitForToast("签到成功");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckSuccessDialog);
        assertEquals("恭喜您获得1.00元红包", ((android.widget.TextView) dialog.findViewById(R.id.sumText)).getText().toString());
        assertEquals("0.00元现金", ((android.widget.TextView) dialog.findViewById(R.id.cashText)).getText().toString());
        tap(dialog.findViewById(R.id.btnShare));

        ShareCheckActivity share = next();
        Backend.waitFor(() -> text(share, R.id.value_check_num).equals("1"));
        // Installed after the share screen opens, so the proxy wraps the API the app holds at tap
        // time; it records each sendReq and forwards every other call.
        List<BaseReq> sent = Backend.weChat();
        tap(share, R.id.share_wx);
        Backend.waitFor(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The shared card must be an image saved to a file that exists on disk.
        assertTrue(new File(((WXImageObject) req.message.mediaObject).imagePath).exists());
    }

    @Test
    public void failedCheckInClosesTheWaitingDialogAndSaysWhy() {
        UserInfo user = loggedIn(server);
        MainActivity main = mineTab();
        // checked in meanwhile on another device
        call("user/center", user.getToken(), "action", "clock");

        tap(main, R.id.mine_go_check);

        waitForToast("今天已经签到过了");
        // The latest dialog is the waiting one, and it must be closed once the error arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void safeExitLogsOut() {
        UserInfo user = loggedIn(server);
        // Sets an alias first so that logging out has one to clear.
        JPushInterface.setAlias(null, 1, user.getUid());
        MainActivity main = mineTab();

        tap(main, R.id.safeExitApp);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        assertFalse(UserManager.getInstance().isLogin());
        assertNull(JPushInterface.getAlias(null, 1));
        Backend.waitFor(() -> text(main, R.id.userName).equals("未登录"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.needLoginLayout).getVisibility());
        tap(main, R.id.goLogin);
        assertEquals("com.syvavex.app.user.act.LoginActivity", nextIntent().getComponent().getClassName());
    }
}
