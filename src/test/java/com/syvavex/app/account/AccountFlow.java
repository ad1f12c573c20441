package com.syvavex.app.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meiyou.router.Router;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * What the account tests share: a logged-in user made through the stand-in server's own calls,
 * investments recorded the way the app's form sends them, screens opened by route, a user's taps.
 */
final class AccountFlow {
    private static final Random RND = new Random();

    /** The stand-in's seed platform 1 ("星河金服", with a site). */
    static final long PLATFORM = 1;

    private AccountFlow() {
    }

    static JsonObject call(String token, String path, String... fields) {
        return Backend.post(path, token, fields);
    }

    /** A new account, registered on the server and kept by the app as its user, as after a login. */
    static UserInfo loggedIn() {
        UserInfo user = Backend.register("137" + String.format("%08d", RND.nextInt(100000000)), "pass1234", "");
        UserManager.getInstance().setUserInfo(user);
        return user;
    }

    /**
     * Records a fixed-term investment as the app's form sends it (rate as a fraction, start in unix
     * seconds, repayment way 1..3) and returns its id.
     */
    static String invest(UserInfo user, String name, String amount, String percent, int termType, int term,
                         long stime, int way) {
        JsonObject reply = call(user.getToken(), "assets", "action", "addIvest", "p_id", String.valueOf(PLATFORM),
                "name", name, "amount", amount, "percent", percent, "term_type", String.valueOf(termType),
                "term", String.valueOf(term), "stime", String.valueOf(stime), "type", "1",
                "way_type", String.valueOf(way), "is_active", "1", "m_expense", "", "r_cash", "8", "d_cash", "",
                "platform_username", "u1", "remark", "");
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return investId(user, name);
    }

    /** The id of the user's pending investment with this name, from the list the INVEST tab shows. */
    static String investId(UserInfo user, String name) {
        JsonArray groups = call(user.getToken(), "assets", "action", "myAssetsList", "type", "1")
                .getAsJsonArray("data");
        for (JsonElement group : groups) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("list")) {
                if (name.equals(item.getAsJsonObject().get("title").getAsString())) {
                    return item.getAsJsonObject().get("obj_id").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper, a frame at a time, until done (a reply from the server has reached the
     * screen and the screen has been laid out again), for at most 10 s.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Each test is a new start of the app, whose App.onCreate opened a new database; DbUtil's
     * helpers, cached for the life of the process, would still point at the previous test's one.
     */
    static void freshDatabaseHelpers() {
        Backend.freshStatics();
    }

    /** Runs a route as the app does and starts the activity it opens. */
    static <T extends Activity> T open(String uri) {
        Router.getInstance().run(uri);
        return next();
    }

    /** Starts the activity the app asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() {
        Intent intent = nextIntent();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent nextIntent() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** A tap once the view is on screen (a loading view may cover it a moment): it must be enabled. */
    static void tap(View view) {
        waitFor(view::isShown);
        Shadows.shadowOf(view).checkedPerformClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the view under root with this id shows the text. */
    static void waitForText(View root, int id, String text) {
        try {
            waitFor(() -> root.findViewById(id) != null && text.equals(text(root, id)));
        } catch (AssertionError e) {
            throw new AssertionError("waiting for \"" + text + "\", shown: \"" + text(root, id) + "\", last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }
}
