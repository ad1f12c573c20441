/*
 * Robolectric checks of two widgets. MultipleStatusView must show exactly one child per state and
 * call its retry listener from the error view. CountDownButton keeps its minute-long disabled
 * countdown, which the test runs by advancing the main looper's clock.
 */
package com.common.lib;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.lib.widget.CountDownButton;
import com.common.lib.widget.MultipleStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    @Test
    public void statusViewShowsOneStateAtATimeAndRetriesOnTap() {
        Application context = RuntimeEnvironment.getApplication();
        MultipleStatusView statusView = new MultipleStatusView(context);
        TextView content = new TextView(context);
        statusView.addView(content);
        // An array holds the count because the lambda can capture only effectively final locals.
        final int[] retries = {0};
        statusView.setOnRetryClickListener(v -> retries[0]++);

        statusView.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(1, visibleChildren(statusView));
        statusView.showError();
        assertEquals(MultipleStatusView.STATUS_ERROR, statusView.getViewStatus());
        assertEquals(1, visibleChildren(statusView));
        // The error view is the only visible child, so clicking it is what must reach the retry
        // listener.
        visibleChild(statusView).performClick();
        assertEquals(1, retries[0]);

        View empty = new View(context);
        statusView.showEmpty(empty);
        // The view passed to showEmpty becomes the single visible child.
        assertEquals(empty, visibleChild(statusView));
        statusView.showNoNetwork();
        assertEquals(MultipleStatusView.STATUS_NO_NETWORK, statusView.getViewStatus());
        statusView.showContent();
        assertEquals(content, visibleChild(statusView));
        assertEquals(1, visibleChildren(statusView));
    }

    @Test
    public void countDownButtonStaysDisabledForAMinuteThenComesBack() {
        CountDownButton button = new CountDownButton(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        button.startCountDown();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        // Enabling the button by hand during the countdown has no effect; it stays disabled until
        // the count ends.
        button.setEnabled(true);
        assertFalse(button.isEnabled());

        // Idling the main looper for 30 s advances its clock and runs the tick callbacks that fall
        // due, so the text drops from 60s to 30s. Another 30 s ends the count and restores the
        // text set before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    /**
     * Counts only direct children whose visibility is VISIBLE; nested views are not looked at.
     */
    private static int visibleChildren(MultipleStatusView view) {
        int n = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /**
     * Returns the first direct child that is VISIBLE, or null if there is none.
     */
    private static View visibleChild(MultipleStatusView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) return view.getChildAt(i);
        }
        return null;
    }
}
