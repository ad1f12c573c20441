package com.syvavex.app.support;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvavex.app.app.App;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.httpconfig.CommonDataManager;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.model.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * The stand-in backend for tests and the start runs: one server per JVM on a loopback port, with the
 * app's base-URL setting (System property app.base_url) pointing at it.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("app.base_url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until done (a reply from the server has reached the screen), for at most 30 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A form POST to the stand-in server, as the app's services send it (or another device of the
     * user with this token); returns the reply's body, also for an error status.
     */
    public static String send(String path, String token, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(start().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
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
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** {@link #send} with the reply read as JSON (an empty object for a reply that is not JSON). */
    public static JsonObject post(String path, String token, String... fields) {
        String body = send(path, token, fields);
        return body.startsWith("{") ? new Gson().fromJson(body, JsonObject.class) : new JsonObject();
    }

    /** Registers an account (SMS code read from the server); fails unless the server agrees. */
    public static UserInfo register(String mobile, String pwd, String referrer) {
        post("sys", null, "action", "sendMsg", "mobile", mobile, "type", "1");
        JsonObject reply = post("user", null, "action", "register", "mobile", mobile, "pwd", pwd,
                "code", start().lastSmsCode(mobile), "soid", referrer);
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return new Gson().fromJson(reply.get("data"), UserInfo.class);
    }

    /** Stands in for the WeChat client: installed, and it keeps the requests the app sends. */
    public static List<BaseReq> weChat() {
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI api = App.getInstance().mWxApi;
        App.getInstance().mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class[]{IWXAPI.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "sendReq":
                            sent.add((BaseReq) args[0]);
                            return true;
                        case "isWXAppInstalled":
                            return true;
                        default:
                            return method.invoke(api, args);
                    }
                });
        return sent;
    }

    /**
     * Clears the static state that outlives Robolectric's fresh application per test (the database
     * helpers, the sync manager, the recent books), as a new process would start.
     */
    public static void freshStatics() {
        try {
            for (Class<?> c : new Class<?>[]{DbUtil.class, SynLifeDataManager.class, CommonDataManager.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                            && !f.getType().isPrimitive()) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
