package com.syvavex.app.life.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meiyou.router.Router;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Test support for the life screens: a user of the stand-in server logged into the app with the
 * network on, bills that user writes on another device, screens opened as the app opens them, and
 * a finger's taps, pulls and picks.
 */
final class LifeScreens {
    private static int seq = (int) (System.nanoTime() % 1000000);

    private LifeScreens() {
    }

    /** A new user logged in, with a fresh local database (statics outlive Robolectric's app). */
    static UserInfo login() throws Exception {
        StubServer server = Backend.start();
        Backend.freshStatics();
        SynLifeDataManager.isNetworkInfoAvailable = true;
        String mobile = String.format("137%08d", ++seq % 100000000);
        UserInfo user = Backend.register(mobile, "abc12345", "");
        UserManager.getInstance().setUserInfo(user);
        return user;
    }

    static JsonObject post(String path, String token, String... kv) {
        JsonObject reply = Backend.post(path, token, kv);
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply;
    }

    static long bookId(UserInfo user) {
        return post("live/sharebook", user.getToken(), "action", "getBookList").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsLong();
    }

    /** A bill the user writes on another device: it reaches this one with the next sync. */
    static void billElsewhere(UserInfo user, int tag, double amount, int type, Date day) {
        long sec = day.getTime() / 1000;
        post("live/syncdata", user.getToken(), "action", "billSyncUp", "budget", "[]", "bill",
                "[{\"id\":" + (++seq) + ",\"status\":1,\"tag_id\":" + tag + ",\"remark\":\"r" + tag + "\",\"amount\":" + amount
                        + ",\"type\":" + type + ",\"ctime\":\"" + sec + "\",\"updatetime\":\"" + sec + "\",\"book_id\":"
                        + bookId(user) + "}]");
    }

    /** Noon of a day this many months back (0 = this month). */
    static Date day(int monthsBack, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsBack);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Runs a route as the app does and starts the screen it opens. */
    static <T extends Activity> T open(String uri) {
        Router.getInstance().run(uri);
        return next();
    }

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
        Backend.waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A tap: the view must be shown and enabled, as for a finger. */
    static void tap(View view) {
        assertNotNull(view);
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(view).checkedPerformClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the shown view whose text is this. */
    static void tap(Activity activity, String text) {
        tap(find(activity.getWindow().getDecorView(), text));
    }

    static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row shown at this adapter position, after the list has been laid out. */
    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForText(Activity activity, int id, String text) {
        Backend.waitFor(() -> text.equals(text(activity, id)));
    }

    static void waitForToast(String text) {
        Backend.waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Turns the shown picker's wheels (year, month 1-12, day as shown) and confirms. */
    static void pick(Activity activity, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // the picker's own confirm, in the panel above its wheels
        tap(find((View) wheels.get(0).getParent().getParent(), "确定"));
    }

    private static void collect(View root, List<NumberPicker> out) {
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /** A finger pulls the view down and lets go. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 40, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
