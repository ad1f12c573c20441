/*
 * Runs the whole app start-up in one Robolectric test and reports what the final screen shows. It
 * starts the Backend server and runs the service the application queued during its start. It then
 * builds each activity the previous one started, beginning with the launcher intent, and pages
 * through and leaves the guide when it appears. The last screen reached is treated as the main
 * screen. Once enough time has passed for timed screens and server replies, its visible texts are
 * printed and its drawing is saved as a PNG.
 */
package com.syvavex.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.main.act.GuideActivity;
import com.syvavex.app.service.StartIntentService;
import com.syvavex.app.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the product as a phone would: App, the stand-in server on loopback, the start service,
 * SplashActivity from the launcher with the storage permission granted, the guide paged through,
 * then the main screen, whose visible texts are printed and whose picture is saved under target/.
 * Run: mvn test -Dtest=StartApp (invest product), mvn -Plife test -Dtest=StartApp (life product).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server: " + Backend.start().baseUrl());
        // getNextStartedService returns the intent the application queued at start; the
        // IntentService is created and its handler is run here, on the test thread.
        Robolectric.buildIntentService(StartIntentService.class, Shadows.shadowOf(app).getNextStartedService())
                .create().handleIntent();
        // Granted before any activity is built, so the app finds the storage permission already
        // held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The loop ends when a screen starts no further activity; screen then holds the last one
        // built.
        while (intent != null) {
            System.out.println("screen: " + intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().visible().get();
            // Runs tasks posted during creation, which may be what starts the next activity.
            ShadowLooper.idleMainLooper();
            if (screen instanceof GuideActivity) {
                ViewPager pager = screen.findViewById(R.id.pager);
                // Moves from the first page to the fourth, giving each page a second of looper
                // time to settle.
                for (int page = 1; page < 4; page++) {
                    pager.setCurrentItem(page);
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                }
                // Taps the enter button on whichever guide page shows it; that click starts the
                // activity picked up at the bottom of the loop.
                for (Fragment page : ((GuideActivity) screen).getSupportFragmentManager().getFragments()) {
                    View goIn = page.getView().findViewById(R.id.goIn);
                    if (goIn.getVisibility() == View.VISIBLE) {
                        goIn.performClick();
                    }
                }
                ShadowLooper.idleMainLooper();
            }
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        // the start ad lasts 3 seconds; the main screen's first replies come from the server meanwhile
        for (int second = 0; second < 6; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The real-time sleep lets server replies handled off the main thread arrive before
            // the next second of looper time is run.
            Thread.sleep(300);
        }
        ShadowLooper.idleMainLooper();

        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("main screen " + screen.getClass().getSimpleName() + " texts:" + texts);
        // The bitmap takes the decor view's laid-out size, fixed by the w360dp-h640dp qualifier.
        // The NATIVE graphics mode is what makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The directory comes from the start.out system property and defaults to target. The file
        // name says which product build ran, so pictures from both builds can sit side by side.
        File png = new File(System.getProperty("start.out", "target"),
                "start-" + (Constant.IS_LIFE_VERSION ? "life" : "invest") + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped along with all its
     * children. A TextView is recorded only if it has text and part of it lies on screen.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
