/*
 * Simulates taps on push notifications by broadcasting NOTIFICATION_OPENED with a JSON extra, then
 * reads the activity the app started in response. Types 1 and 2 open the platform and rebate
 * detail screens with the id in investid or pid. Type 3 opens the browser on the given url. Types
 * 4 and 5 open LoginActivity with a source naming the screen to reach after login.
 */
package com.syvavex.app.main;

import android.app.Application;
import android.content.Intent;

import com.syvavex.app.util.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** A tapped push notification opens the screen of its type (types 4 and 5 need a login first). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call consumes one queued start; if the receiver started nothing it returns null and the
     * following assertion throws.
     */
    private Intent tap(String extra) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory(app.getPackageName());
        // Category and package are both set to the app's package, so the broadcast reaches the
        // app's own receiver for this action.
        push.setPackage(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(push);
        // The broadcast is delivered on the main looper, so the looper must be idled before a
        // started activity can be seen.
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachTypeOpensItsScreen() {
        Intent open = tap("{\"type\":1,\"id\":\"7\"}");
        assertEquals("com.syvavex.app.account.act.PlatformDetailActivity", open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("investid"));

        open = tap("{\"type\":2,\"id\":\"3\"}");
        assertEquals("com.syvavex.app.rebate.act.DoingsDetailActivity", open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("pid"));

        // The url keeps both query parameters through the browser intent, which toRealParam shows
        // by giving back the same string.
        open = tap("{\"type\":3,\"url\":\"http://127.0.0.1/h5/news.html?a=1&b=2\"}");
        assertEquals("com.syvavex.app.main.act.JygjBrowserActivity", open.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/news.html?a=1&b=2", UIUtil.toRealParam(open.getStringExtra("url")));

        open = tap("{\"type\":4,\"id\":\"11\"}");
        assertEquals("com.syvavex.app.user.act.LoginActivity", open.getComponent().getClassName());
        assertEquals("otherzdetail", open.getStringExtra("source"));
        // Type 4 also hands the id to LoginActivity under bundle_record_detail_id; type 5 is
        // checked only for its source.
        assertEquals("11", open.getStringExtra("bundle_record_detail_id"));

        open = tap("{\"type\":5,\"id\":\"12\"}");
        assertEquals("com.syvavex.app.user.act.LoginActivity", open.getComponent().getClassName());
        assertEquals("loanrecorddetail", open.getStringExtra("source"));
    }
}
