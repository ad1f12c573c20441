package com.syvavex.app.life.books;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meiyou.router.Router;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * What the book and chart tests share: users and books made through the stand-in server's own
 * calls (as another device of the user would), the common pages opened by route as the app opens
 * them, a user's taps, and the reset of static state that outlives each test's application.
 */
public final class Books {
    private static final Random RND = new Random();
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Books() {
    }

    /** Fresh static state, the stand-in server, the network taken as online. */
    public static StubServer start() throws Exception {
        StubServer server = Backend.start();
        Backend.freshStatics();
        SynLifeDataManager.isNetworkInfoAvailable = true;
        return server;
    }

    /** Destroys the screens a test opened, so they leave the event bus. */
    public static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPENED.clear();
        UserManager.getInstance().clearAuth();
    }

    /** A new user of the stand-in server (who has the book 日常账本). */
    public static UserInfo newUser(StubServer server) {
        String mobile = "139" + String.format("%08d", RND.nextInt(100000000));
        UserInfo user = Backend.register(mobile, "abc12345", "");
        user.setMobile(mobile);
        return user;
    }

    public static void login(UserInfo user) {
        UserManager.getInstance().setUserInfo(user);
    }

    /** The user's books on the server, as name → id, in the server's order. */
    public static JsonArray books(UserInfo user) {
        return post("live/sharebook", user.getToken(), "action", "getBookList").getAsJsonArray("data");
    }

    public static long bookId(UserInfo user, String name) {
        for (JsonElement e : books(user)) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("id").getAsLong();
            }
        }
        return -1;
    }

    public static long addBook(UserInfo user, String name) {
        assertEquals(1, post("live/sharebook", user.getToken(), "action", "addBook", "name", name).get("code").getAsInt());
        return bookId(user, name);
    }

    /** The members of a book on the server: uid → permission. */
    public static JsonArray members(UserInfo user, long book) {
        return post("live/sharebook", user.getToken(), "action", "bookMembers", "id", String.valueOf(book)).getAsJsonArray("data");
    }

    public static int permission(UserInfo admin, long book, UserInfo member) {
        for (JsonElement e : members(admin, book)) {
            if (member.getUid().equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject().get("permission").getAsInt();
            }
        }
        return 0;
    }

    /** The invited user joins on the share link's page, as in the browser. */
    public static String join(String url, UserInfo invitee) {
        String path = url.substring(System.getProperty("app.base_url").length());
        return postPage(path, "mobile", invitee.getMobile(), "pwd", "abc12345");
    }

    /** A user of the book through its invitation (the admin invites, the user joins). */
    public static void joinBook(UserInfo admin, long book, UserInfo user, int permission) {
        String param = post("live/sharebook", admin.getToken(), "action", "encryptParam", "id", String.valueOf(book),
                "stat", String.valueOf(permission)).getAsJsonObject("data").get("param").getAsString();
        postPage("h5/jm_wechat/mine/shareJz.shtml?state=" + param, "mobile", user.getMobile(), "pwd", "abc12345");
    }

    /** A bill the user wrote on another device (seconds since 1970): it reaches this one with the next sync. */
    public static void billElsewhere(UserInfo user, long book, int tag, double amount, int type, long ctime) {
        assertEquals(1, post("live/syncdata", user.getToken(), "action", "billSyncUp", "budget", "[]", "bill",
                "[{\"id\":" + RND.nextInt(1000000) + ",\"status\":1,\"tag_id\":" + tag + ",\"remark\":\"\",\"amount\":" + amount
                        + ",\"type\":" + type + ",\"ctime\":\"" + ctime + "\",\"updatetime\":\"" + ctime
                        + "\",\"book_id\":" + book + "}]").get("code").getAsInt());
    }

    /** Opens a route and builds the activity it started, as the app's Router does. */
    public static <T extends Activity> T open(String route) {
        Router.getInstance().run(route);
        return started();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        try {
            ActivityController<?> c = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            OPENED.add(c);
            return (T) c.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Fragment page(CommonFragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ContentView);
    }

    /** Lays the screen out as on a phone, so that lists bind their rows. */
    public static void layout(FragmentActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the bound rows of a list (its header, footer and empty rows included). */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** The bound row of a list whose view textId shows text. */
    public static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(list, textId));
    }

    /** A tap on a shown, enabled view, then the main looper idles (the click debounce is released). */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(view).checkedPerformClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A form POST to the stand-in server with the user's token. */
    public static JsonObject post(String path, String token, String... kv) {
        return Backend.post(path, token, kv);
    }

    private static String postPage(String path, String... kv) {
        return Backend.send(path, null, kv);
    }
}
