package com.syvavex.app.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.SharedPreferencesUtil;
import com.meiyou.router.Router;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.main.act.MainActivity;
import com.syvavex.app.service.StartIntentService;
import com.syvavex.app.support.Backend;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The main screen: in the invest product the tabs from the server's tab map, the ADD tab, page
 * switches; in both products the update check after the start ad.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent next() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** The tab bar (the navigator builds a new one when the tabs change). */
    private static LinearLayout tabs(MainActivity main) {
        MagicIndicator indicator = main.findViewById(R.id.tabLayout).findViewById(R.id.magic_indicator);
        return ((CommonNavigator) indicator.getNavigator()).getTitleContainer();
    }

    private String titles(LinearLayout tabs) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            all.append(((TextView) tabs.getChildAt(i).findViewById(R.id.title_text)).getText()).append('|');
        }
        return all.toString();
    }

    @Test
    public void tabsFollowServerMapAndAddTabOpensBookChooser() {
        Assume.assumeFalse(Constant.IS_LIFE_VERSION);
        Backend.start();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Router.getInstance().run("meiyou:///main");
        Intent open = next();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().visible().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // a new user has no tab map yet: only ADD and MINE
        assertEquals("|我的|", titles(tabs(main)));

        // the start service brings the server's map {1:1, 2:1, 4:1} and posts it
        Robolectric.buildIntentService(StartIntentService.class, Shadows.shadowOf(app).getNextStartedService()).create().handleIntent();
        ShadowLooper.idleMainLooper();
        LinearLayout tabs = tabs(main);
        assertEquals("返利|投资||记账|我的|", titles(tabs));
        assertEquals(4, pager.getAdapter().getCount());

        tabs.getChildAt(4).performClick();
        assertEquals(3, pager.getCurrentItem());
        EventBus.getDefault().post(1, "main_change_index_tag");
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());

        // ADD opens the book chooser, which asks a new user to log in first
        tabs.getChildAt(2).performClick();
        Intent login = next();
        assertEquals("com.syvavex.app.user.act.LoginActivity", login.getComponent().getClassName());
        assertEquals("choosebook", login.getStringExtra("source"));
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // a later map that leaves the rebate and invest keys out, kept and posted as the start
        // service does
        SharedPreferencesUtil.putString(app, "tab_visible_model_tag", "{\"4\":1}");
        EventBus.getDefault().post("{\"4\":1}", "tab_visible_model_tag");
        ShadowLooper.idleMainLooper();
        assertEquals("|记账|我的|", titles(tabs(main)));
    }

    @Test
    public void updateCheckAfterTheStartAdPromptsOnlyForANewerVersion() {
        StubServer server = Backend.start();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Class<? extends Activity> screen = Constant.IS_LIFE_VERSION ? LifeMainActivity.class : MainActivity.class;
        Activity main = Robolectric.buildActivity(screen).setup().visible().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // the installed version: the silent check shows nothing; a manual check, asked after it, answers after it
        UserManager.getInstance().updateApp(main, true);
        Backend.waitFor(() -> ShadowToast.showedToast("当前已是最新版本 1.0"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.setAppVersion(2, "1.1", "修复已知问题");
        Robolectric.buildActivity(screen).setup().visible();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 1.1", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        server.setAppVersion(1, "1.0", "首个版本");
    }
}
