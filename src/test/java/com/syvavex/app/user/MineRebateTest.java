/*
 * Checks the my-rebates screen, with data seeded on the test server through UserFlow before the
 * screen opens. The helpers find a page fragment by class, count its adapter rows, and simulate a
 * user dragging the list up past its end so the refresh layout asks for the next page. The counts
 * assume pages of 10 rows: 12 red packets load as 10 and then 12, and 11 investments as 10 and
 * then 11.
 */
package com.syvavex.app.user;

import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavex.app.R;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.MineRebateActivity;
import com.syvavex.app.user.fra.RebateDoingFragment;
import com.syvavex.app.user.fra.RebateRedFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static com.syvavex.app.user.UserFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My rebates (MineRebateActivity): red packets with cash to apply for, and activity rebates. */
@RunWith(RobolectricTestRunner.class)
public class MineRebateTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Throws instead of returning null, so a missing page fails with its class name in the
     * message.
     */
    private static <T extends Fragment> T page(MineRebateActivity activity, Class<T> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_list);
    }

    private static int rows(Fragment page) {
        return ((BaseQuickAdapter<?, ?>) list(page).getAdapter()).getData().size();
    }

    /** The user scrolls the list to its end and pulls it up, which asks for the next page. */
    private static void pullUpAtTheEnd(Fragment page) {
        // Scrolling by far more than the content height leaves the list at its end, so the drag
        // that follows goes to loading more rather than scrolling.
        list(page).scrollBy(0, 100000);
        View layout = page.getView().findViewById(R.id.refreshLayout);
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 300 to 260 and then to 0 over 150 ms, an upward pull of 300 px.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 260, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void redPacketsPageAndCashIsAppliedFor() {
        UserInfo user = loggedIn(server);
        // One check-in plus eleven sign-ups that name this user as referrer give 12 red packets,
        // more than one page.
        call("user/center", user.getToken(), "action", "clock");
        for (int i = 0; i < 11; i++) {
            register(server, newMobile(), "pass1234", user.getMobile());
        }
        call("user/center", user.getToken(), "action", "saveAccount", "alipay", "ali@example.com",
                "alipay_name", "张三", "weichat", "", "weichat_name", "");

        MineRebateActivity rebates = open("meiyou:///login/minerebate");
        RebateRedFragment red = page(rebates, RebateRedFragment.class);
        Backend.waitFor(() -> rows(red) == 10);
        TextView cash = red.getView().findViewById(R.id.canWithdrawMoney);
        assertEquals("1.00", cash.getText().toString());
        pullUpAtTheEnd(red);
        Backend.waitFor(() -> rows(red) == 12);

        // Scrolls back to the top so the views holding the cash figure and the apply button are
        // attached; the apply button is found through the cash view's parent.
        list(red).scrollToPosition(0);
        View apply = ((View) cash.getParent()).findViewById(R.id.rebateStatus);
        tap(apply);
        waitForToast("申请成功，正在审核中");
        // After the success toast the cash figure reloads; 0.00 shows the applied amount has left
        // the balance, and the apply button must then be disabled.
        Backend.waitFor(() -> cash.getText().toString().equals("0.00"));
        assertFalse(apply.isEnabled());
    }

    @Test
    public void activityRebatesPage() {
        UserInfo user = loggedIn(server);
        for (int i = 0; i < 11; i++) {
            // Eleven active investments with r_cash 5 each, one more than a page of 10.
            call("assets", user.getToken(), "action", "addIvest", "p_id", "1", "amount", "1000", "percent", "0.1",
                    "term", "1", "is_active", "1", "r_cash", "5");
        }

        MineRebateActivity rebates = open("meiyou:///login/minerebate");
        MagicIndicator indicator = rebates.findViewById(R.id.magic_indicator);
        // Taps the second title in the indicator to switch to the activity rebates page before
        // looking that page up.
        tap(((CommonNavigator) indicator.getNavigator()).getTitleContainer().getChildAt(1));
        RebateDoingFragment doing = page(rebates, RebateDoingFragment.class);
        Backend.waitFor(() -> rows(doing) == 10);
        pullUpAtTheEnd(doing);
        Backend.waitFor(() -> rows(doing) == 11);
        // findViewById on the list returns the first matching view in its tree, which is the top
        // row; the r_cash of 5 prints as 5.0.
        TextView first = list(doing).findViewById(R.id.rebateMoney);
        assertEquals("5.0", first.getText().toString());
    }
}
