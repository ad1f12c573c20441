package com.syvavex.app.keeping;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.meiyou.router.Router;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Test session for the keeping and assets tests: a new user registered through the stand-in
 * server's user path and logged into the app, form posts to the server as that user (for records
 * a test starts from), and routes opened as the app opens them.
 */
public final class KeepingSession {
    private static int sSeq;

    private KeepingSession() {
    }

    /** Registers a new user (sms code, register) and stores it in the app's UserManager. */
    public static UserInfo login() {
        StubServer server = Backend.start();
        String mobile = String.format("139%08d", (System.nanoTime() / 1000 + sSeq++) % 100000000L);
        UserInfo user = Backend.register(mobile, "abc12345", "");
        UserManager.getInstance().setUserInfo(user);
        return user;
    }

    /** A form POST to the server as the logged-in user; fails unless the answer is ok. */
    public static JsonObject post(String path, String... kv) {
        JsonObject reply = request(path, kv);
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply;
    }

    public static JsonObject request(String path, String... kv) {
        return Backend.post(path, UserManager.getInstance().getToken(), kv);
    }

    /** Runs a route as the app does and returns the intent of the screen it starts. */
    public static Intent route(String uri) {
        Router.getInstance().run(uri);
        return next();
    }

    /** A tap as a user makes it; the next tap is taken once this one is handled. */
    public static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the next screen the app started (null if none). */
    public static Intent next() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
