/*
 * Runs the service queued at application start directly through Robolectric's IntentService
 * controller, then checks what it stored. The first test empties the ad and platform tables and
 * runs the service once, expecting one ad, the tab map and five bundled platforms. It then runs
 * the service again and expects a sixth platform and a newer version from the server. The second
 * test points the base url at an unreachable port and checks that no exception reaches the thread
 * and that no tab map is stored. For the life product the first test stops after the ad check.
 */
package com.syvavex.app.main;

import android.app.Application;
import android.content.Intent;

import com.common.lib.util.SharedPreferencesUtil;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.model.Ad;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.service.StartIntentService;
import com.syvavex.app.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The service App starts: ads, tab visibility and the platform catalog from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartIntentServiceTest {

    @Test
    public void firstStartStoresAdsTabsAndBundledPlatformsThenTakesServerChanges() {
        Backend.start();
        // a new install (DbUtil keeps its tables across the tests of one JVM)
        DbUtil.getAdHelper().deleteAll();
        DbUtil.getPlatformHelper().deleteAll();
        Application app = RuntimeEnvironment.getApplication();
        // The application queued this service when it started; checking the class makes sure the
        // intent taken is this service's.
        Intent start = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(StartIntentService.class.getName(), start.getComponent().getClassName());

        // handleIntent runs onHandleIntent on the test thread, so the database and preferences are
        // written by the time it returns.
        Robolectric.buildIntentService(StartIntentService.class, start).create().handleIntent();

        List<Ad> ads = DbUtil.getAdHelper().queryBuilder().list();
        assertEquals(1, ads.size());
        assertTrue(ads.get(0).getLink().endsWith("h5/ad/1.html"));
        // Only the ad is asserted for the life product; the tab map and catalog checks apply to
        // the other product only.
        if (Constant.IS_LIFE_VERSION) {
            return;
        }
        // The tab map is stored as the server's JSON string, with keys 1, 2 and 4 each set to 1.
        assertEquals("{\"1\":1,\"2\":1,\"4\":1}", SharedPreferencesUtil.getString(app, "tab_visible_model_tag", ""));
        List<PlatformData> platforms = DbUtil.getPlatformHelper().queryBuilder().list();
        assertEquals(5, platforms.size());
        assertEquals("星河金服", platforms.get(0).getName());
        assertEquals("X", platforms.get(0).getSort_letters());
        // The bundled catalog's version, which the second run should move past.
        assertEquals(1523499284L, platforms.get(0).getCurrent_version());

        // the next start asks the server for the catalog changes since the bundled version
        Robolectric.buildIntentService(StartIntentService.class, start).create().handleIntent();

        // After the second run the first platform has a logo link and a version above 1523499284,
        // and a sixth platform with a non-empty name has been added.
        platforms = DbUtil.getPlatformHelper().queryBuilder().list();
        assertEquals(6, platforms.size());
        assertTrue(platforms.get(0).getLogo().endsWith("img/p1.png"));
        assertTrue(platforms.get(0).getCurrent_version() > 1523499284L);
        assertFalse(platforms.get(5).getName().isEmpty());
    }

    @Test
    public void unreachableServerLeavesTheAppRunning() {
        Application app = RuntimeEnvironment.getApplication();
        List<Throwable> uncaught = new ArrayList<>();
        // The current handler is saved so the finally block can restore it whatever the service
        // does.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        // Port 1 on the loopback address, where connections are expected to fail, set as
        // app.base_url before the service runs.
        System.setProperty("app.base_url", "http://127.0.0.1:1/");
        try {
            Robolectric.buildIntentService(StartIntentService.class, Shadows.shadowOf(app).getNextStartedService())
                    .create().handleIntent();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            // Backend.start() is called again after the unreachable url was set, as the other
            // tests start it before they use the server.
            Backend.start();
        }
        // Comparing with an empty list makes a failure print every exception that reached the
        // handler.
        assertEquals(new ArrayList<Throwable>(), uncaught);
        // A failed start leaves the tab map unset, so the default empty string comes back.
        assertEquals("", SharedPreferencesUtil.getString(app, "tab_visible_model_tag", ""));
    }
}
