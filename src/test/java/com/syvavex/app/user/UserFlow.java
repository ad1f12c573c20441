package com.syvavex.app.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meiyou.router.Router;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;

/**
 * What the user tests share: accounts made through the stand-in server's own calls, the screens
 * opened the way the app opens them, and a user's taps.
 */
final class UserFlow {
    private static final Random RND = new Random();
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    private UserFlow() {
    }

    static String newMobile() {
        return "139" + String.format("%08d", RND.nextInt(100000000));
    }

    /** One call to the stand-in server, as the app's services send it; returns the reply's JSON. */
    static JsonObject call(String path, String token, String... fields) {
        return Backend.post(path, token, fields);
    }

    /** Registers an account (SMS code read from the server) and returns it. */
    static UserInfo register(StubServer server, String mobile, String pwd, String referrer) {
        return Backend.register(mobile, pwd, referrer);
    }

    /** A new account that the app keeps as its logged-in user, as after a login. */
    static UserInfo loggedIn(StubServer server) {
        UserInfo user = register(server, newMobile(), "pass1234", "");
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().handleCookie(user);
        return user;
    }

    /** Runs a route as the app does and starts the activity it opens. */
    static <T extends Activity> T open(String uri) {
        Router.getInstance().run(uri);
        return next();
    }

    /** Starts the activity the app asked for last (waiting for a reply from the server). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() {
        Intent intent = nextIntent();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Android destroys a finished screen. */
    static void destroy(Activity activity) {
        CONTROLLERS.remove(activity).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Ends the test's screens, as leaving the app does, so that none hears the next test's events. */
    static void closeAll() {
        for (ActivityController<?> controller : CONTROLLERS.values()) {
            for (Runnable step : new Runnable[]{controller::pause, controller::stop, controller::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException ignored) {
                    // already past this step
                }
            }
        }
        CONTROLLERS.clear();
        UserManager.getInstance().setTempToken(null);
    }

    static Intent nextIntent() {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** A tap: the view must be shown and enabled, as for a finger. Toasts from before are forgotten. */
    static void tap(View view) {
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
        Shadows.shadowOf(view).checkedPerformClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view that asks for an SMS code and returns the new code the server sent. */
    static String tapForSmsCode(StubServer server, String mobile, View view) {
        String before = server.lastSmsCode(mobile);
        tap(view);
        Backend.waitFor(() -> server.lastSmsCode(mobile) != null && !server.lastSmsCode(mobile).equals(before));
        return server.lastSmsCode(mobile);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text) {
        Backend.waitFor(() -> ShadowToast.showedToast(text));
    }
}
