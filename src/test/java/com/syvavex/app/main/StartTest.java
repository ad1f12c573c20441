package com.syvavex.app.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.common.lib.util.SharedPreferencesUtil;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.main.act.GuideActivity;
import com.syvavex.app.main.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start of the product: splash, the guide on the first run, then the product's main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String mainScreen = "com.syvavex.app.main.act." + (Constant.IS_LIFE_VERSION ? "LifeMainActivity" : "MainActivity");

    private Intent launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenNextRunOpensMainScreen() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(0, SharedPreferencesUtil.getInt(app, "is_show_guide", 1));

        assertEquals(mainScreen, launch().getComponent().getClassName());
    }

    @Test
    public void guideEntersMainScreenFromItsLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.pager);
        pager.setCurrentItem(3, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        for (android.support.v4.app.Fragment page : guide.getSupportFragmentManager().getFragments()) {
            android.view.View goIn = page.getView().findViewById(R.id.goIn);
            if (goIn.getVisibility() == android.view.View.VISIBLE) {
                goIn.performClick();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(guide.isFinishing());
        assertEquals(mainScreen, Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
