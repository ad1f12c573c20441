package com.syvavex.app.keeping;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meiyou.router.Router;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        post("sys", "action", "sendMsg", "mobile", mobile, "type", "1");
        JsonObject data = post("user", "action", "register", "mobile", mobile, "pwd", "abc12345",
                "code", server.lastSmsCode(mobile)).getAsJsonObject("data");
        UserInfo user = new Gson().fromJson(data, UserInfo.class);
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
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=')
                        .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            String token = UserManager.getInstance().getToken();
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
