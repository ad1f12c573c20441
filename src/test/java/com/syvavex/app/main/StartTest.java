/*
 * Launches SplashActivity and follows the activity it starts: the guide on the first run, then the
 * product's main screen, which is LifeMainActivity or MainActivity depending on
 * Constant.IS_LIFE_VERSION. The start service is run first so the server's ad is stored. The first
 * test checks that the guide flag is cleared, that the second start shows the bundled 640-pixel ad
 * and saves the server's image to splash_img, and that the third start shows that 1x1 image. The
 * second test moves the guide to its last page and taps its enter button.
 */
package com.syvavex.app.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.util.SharedPreferencesUtil;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.main.act.GuideActivity;
import com.syvavex.app.main.act.SplashActivity;
import com.syvavex.app.service.StartIntentService;
import com.syvavex.app.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start of the product: splash, the guide on the first run, then the product's main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Class name of the product's main screen, compared with started intents and loaded by name in
     * mainScreenAd.
     */
    private final String mainScreen = "com.syvavex.app.main.act." + (Constant.IS_LIFE_VERSION ? "LifeMainActivity" : "MainActivity");

    private Intent launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the splash's posted work so it finishes and queues its next activity before the
        // checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** Sets up the main screen that a start opened; it is covered by the start ad. */
    private ImageView mainScreenAd(Intent start) throws Exception {
        assertEquals(mainScreen, start.getComponent().getClassName());
        // Built from the start intent so it gets the splash's extras, and loaded by name because
        // the class depends on the product.
        Activity main = Robolectric.buildActivity(Class.forName(mainScreen).asSubclass(Activity.class), start).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The ad cover is the last child of the content view, and its first child is the image
        // view.
        return (ImageView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    /**
     * NATIVE graphics mode makes Robolectric decode image bytes, so the intrinsic heights checked
     * below, 640 for the bundled ad and 1 for the server's image, come from real bitmaps.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunShowsGuideThenNextRunsOpenMainScreenWithTheSavedAd() throws Exception {
        Backend.start();
        // Running the start service first stores the server's ad record before any splash runs.
        Robolectric.buildIntentService(StartIntentService.class, Shadows.shadowOf(app).getNextStartedService())
                .create().handleIntent();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        // The guide flag reads 0 after the first run; the default of 1 in this call would show up
        // if it had never been written.
        assertEquals(0, SharedPreferencesUtil.getInt(app, "is_show_guide", 1));

        // the second start shows the default ad and saves the server's for the next start
        assertEquals(640, mainScreenAd(launch()).getDrawable().getIntrinsicHeight());
        // The file is written asynchronously, so the test waits for it before the third start
        // decodes it.
        File saved = new File(app.getFilesDir(), "splash_img");
        Backend.waitFor(saved::exists);

        // the third start decodes the saved ad (the server's 1x1 image)
        assertEquals(1, mainScreenAd(launch()).getDrawable().getIntrinsicHeight());
    }

    @Test
    public void guideEntersMainScreenFromItsLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.pager);
        // Jumps to page index 3 without animation, the guide's last page.
        pager.setCurrentItem(3, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Only the page whose goIn is visible gets the tap, so the loop does not need to know
        // which fragment is current.
        for (android.support.v4.app.Fragment page : guide.getSupportFragmentManager().getFragments()) {
            android.view.View goIn = page.getView().findViewById(R.id.goIn);
            if (goIn.getVisibility() == android.view.View.VISIBLE) {
                goIn.performClick();
            }
        }
        // Idles again so the click's posted work, finishing the guide and starting the main
        // screen, runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(guide.isFinishing());
        assertEquals(mainScreen, Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
