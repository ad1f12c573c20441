package com.syvavex.app.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.meiyou.router.Router;
import com.syvavex.app.R;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.support.Backend;
import com.syvavex.app.util.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The life product's main screen: four tabs, the add button and the ad button from the server. */
@RunWith(RobolectricTestRunner.class)
public class LifeMainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */
    private static void click(LifeMainActivity main, int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsAddButtonAndAdButton() {
        Backend.start();
        // Granted on the shadow application before the activity exists, so the screen's permission
        // check finds it already granted.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Router.getInstance().run("meiyou:///lifemain");
        LifeMainActivity main = Robolectric.buildActivity(LifeMainActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.tab_img_main).isSelected());

        click(main, R.id.btn_life_bill);
        // Pages count from 0: bill is page 2 and mine is page 3 of the four.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_img_bill).isSelected());
        click(main, R.id.btn_life_mine);
        assertEquals(3, pager.getCurrentItem());

        // a new user has no book yet
        click(main, R.id.btn_life_add);
        assertEquals("没有账本，赶紧去创建吧", ShadowToast.getTextOfLatestToast());

        // the floating button shows the server's ad and opens its link
        Backend.waitFor(() -> {
            // The condition taps the ad button each time it is checked and is met once a start is
            // queued; peek leaves that intent on the queue for the next line.
            click(main, R.id.act_btn);
            return Shadows.shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent ad = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.syvavex.app.main.act.JygjBrowserActivity", ad.getComponent().getClassName());
        // The url extra goes through toRealParam before the suffix check, as in the other browser
        // starts.
        assertTrue(UIUtil.toRealParam(ad.getStringExtra("url")).endsWith("h5/ad/2.html"));
    }
}
