/*
 * Opens a rebate-progress page through UIUtil.goWebUI, builds the browser activity from the intent
 * it queued, and checks that the WebView loaded that page and has a JSBridge interface. It then
 * hands the WebView client a goLogin.html link and confirms the prompt that appears. Finally it
 * checks that a LoginActivity start carries the browser source and the original page, and that the
 * browser finishes.
 */
package com.syvavex.app.main;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.main.act.JygjBrowserActivity;
import com.syvavex.app.util.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A web page that leads to a login page makes the browser offer the login screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginPageOffersLoginAndComesBackToThePage() {
        // Two query parameters, so the round trip through the login intent's url extra is checked
        // with an ampersand in it.
        String page = Constant.H5_URL + "/rebate_progress.html?a=1&b=2";
        UIUtil.goWebUI(page);
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        // goWebUI only queues the start, so the intent is taken from the shadow application and
        // the activity is built from it with the same extras.
        JygjBrowserActivity browser = Robolectric.buildActivity(JygjBrowserActivity.class, open).setup().get();
        WebView web = browser.findViewById(R.id.common_web_view);
        ShadowWebView shadowWeb = Shadows.shadowOf(web);
        assertEquals(page, shadowWeb.getLastLoadedUrl());
        assertNotNull(shadowWeb.getJavascriptInterface("JSBridge"));

        // The client is called directly rather than through a page load; true means it handles the
        // login link itself instead of letting the WebView load it.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, Constant.H5_URL + "/goLogin.html"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btnOk).performClick();
        // Lets work that the OK click posted to the main looper run before the started activity is
        // read.
        ShadowLooper.idleMainLooper();

        Intent login = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.syvavex.app.user.act.LoginActivity", login.getComponent().getClassName());
        assertEquals("browser", login.getStringExtra("source"));
        // The url extra is stored in a form that toRealParam turns back into the exact page, query
        // string included.
        assertEquals(page, UIUtil.toRealParam(login.getStringExtra("url")));
        assertTrue(browser.isFinishing());
    }
}
