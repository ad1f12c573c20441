/*
 * Checks widget rules that screens depend on: the banner turns its pages on a three-second timer
 * and wraps from the last page to the first, and a wrap-content popup measures its content when
 * built.
 */
package com.syvavex.app.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvavex.app.widget.banner.MZBannerView;
import com.syvavex.app.widget.banner.holder.MZViewHolder;
import com.syvavex.app.widget.popuwindow.CommonPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the app's widgets that screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own visible activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();

    @Test
    public void bannerTurnsEveryThreeSecondsAndWrapsAround() {
        MZBannerView<String> banner = new MZBannerView<>(activity);
        activity.setContentView(banner);
        // Two pages with empty views; only the page index matters here.
        banner.setPages(Arrays.asList("a", "b"), () -> new MZViewHolder<String>() {
            @Override
            public View createView(android.content.Context context) {
                return new TextView(context);
            }

            @Override
            public void onBind(android.content.Context context, int position, String data) {
            }
        });
        banner.start();
        // Advancing the main looper by three seconds runs one timer turn, moving from page 0 to
        // page 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, banner.getViewPager().getCurrentItem());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // With two pages the next turn wraps back to page 0.
        assertEquals(0, banner.getViewPager().getCurrentItem());
        banner.pause();
        // After pause the timer no longer turns the page.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, banner.getViewPager().getCurrentItem());
    }

    @Test
    public void popupKnowsItsWrapContentWidthBeforeShowing() {
        TextView content = new TextView(activity);
        content.setText("只读权限");
        CommonPopupWindow popup = new CommonPopupWindow.Builder(activity).setView(content)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true).create();
        // The popup's width is the content's measured width before it is ever shown.
        assertTrue(popup.getWidth() > 0);
        assertEquals(content.getMeasuredWidth(), popup.getWidth());
    }
}
