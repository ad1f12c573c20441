/*
 * Opens a rebate platform's detail screen by handing MyReceiver a type 2 push for platform 1 and
 * building DoingsDetailActivity from the intent it starts. Each opening waits until the platform
 * name from the stub backend appears. The first test waits for both reward lists to fill, then
 * checks the header texts and the rows of page 1. The second test taps go, customer service and
 * the risk link in turn, checking the login start, the service dialog's text and the browser url.
 * The list helper lays each page's RecyclerView out at phone size so its rows exist as views.
 */
package com.syvavex.app.rebate;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvavex.app.R;
import com.syvavex.app.account.dialog.GetRebateDialog;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.jpush.MyReceiver;
import com.syvavex.app.main.act.JygjBrowserActivity;
import com.syvavex.app.rebate.act.DoingsDetailActivity;
import com.syvavex.app.rebate.fra.DoingsDetailFragment;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A rebate platform's detail: opened from a push of type 2, its two reward pages and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class DoingsDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts the stub backend before opening the screen, since the texts checked
        // come from it.
        Backend.start();
    }

    private DoingsDetailActivity openFromPush() {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":2,\"id\":\"1\"}");
        // The receiver is called directly with the push intent rather than through a broadcast, so
        // no looper idle is needed before the started activity is read.
        new MyReceiver().onReceive(app, push);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DoingsDetailActivity.class.getName(), started.getComponent().getClassName());
        DoingsDetailActivity act = Robolectric.buildActivity(DoingsDetailActivity.class, started).setup().visible().get();
        TextView name = act.findViewById(R.id.platformName);
        // Data arrives asynchronously; seeing the platform name means the detail request has
        // answered.
        Backend.waitFor(() -> "星河金服".equals(name.getText().toString()));
        return act;
    }

    /** The list of reward page 1 or 2, laid out as on a phone screen. */
    private RecyclerView list(DoingsDetailActivity act, int page) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their detailtype argument, 1 or 2, not by their position in
            // the fragment list.
            if (f instanceof DoingsDetailFragment && f.getArguments().getInt("detailtype") == page) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_list);
                // Exact 1080 by 1920 specs force a layout pass, which makes the RecyclerView
                // create and bind its rows so findViewById can reach them.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list;
            }
        }
        // With no matching page this returns null, and every caller dereferences the result at
        // once.
        return null;
    }

    /**
     * A page with 2 data rows reports an item count of 4, so this returns 2.
     */
    private int rows(DoingsDetailActivity act, int page) {
        // header and footer are rows of the adapter too
        return list(act, page).getAdapter().getItemCount() - 2;
    }

    @Test
    public void pushOfType2ShowsPlatformWithBothRewardPages() {
        DoingsDetailActivity act = openFromPush();
        // Page 1 should show two rewards and page 2 one; each check lays both lists out again.
        Backend.waitFor(() -> rows(act, 1) == 2 && rows(act, 2) == 1);

        assertEquals("首投综合年化收益率可达14.5%", ((TextView) act.findViewById(R.id.platformRateDescribe)).getText().toString());
        assertEquals("风控指标：A", ((TextView) act.findViewById(R.id.riskGrade)).getText().toString());
        // The rules, the amount and the rate views are all found in page 1's laid-out list.
        TextView rules = list(act, 1).findViewById(R.id.rule_list);
        assertEquals("规则说明：\n首次投资满1000元可获返利，返利在回款后发放。", rules.getText().toString());
        // Amounts and rates are shown with two decimal places and their units or labels.
        assertEquals("1000.00元", ((TextView) list(act, 1).findViewById(R.id.moneyAmount)).getText().toString());
        assertEquals("官网利率：9.00%", ((TextView) list(act, 1).findViewById(R.id.platformFormalPercent)).getText().toString());
        assertEquals("活动利率：3.00%", ((TextView) list(act, 1).findViewById(R.id.platformActPercent)).getText().toString());
    }

    @Test
    public void buttonsOpenLoginCustomerServiceAndRiskPage() {
        DoingsDetailActivity act = openFromPush();

        // a guest who taps go is asked to log in, with the activity link to open afterwards
        act.findViewById(R.id.btnOk).performClick();
        Intent login = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("browser", login.getStringExtra("source"));
        // Only the ending is checked, so the stub server's host does not matter.
        assertTrue(login.getStringExtra("url").endsWith("h5/activity/1.html"));

        // The main looper runs between taps, as LifeMainTest's click helper does for ButterKnife.
        ShadowLooper.idleMainLooper();
        act.findViewById(R.id.btnServer).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is a fragment added under the tag fragment_name; it is looked up once and its
        // view is polled below.
        GetRebateDialog dialog = (GetRebateDialog) act.getSupportFragmentManager().findFragmentByTag("fragment_name");
        // Waits until the dialog has a view and its wechatServer text holds the value from the
        // server.
        Backend.waitFor(() -> dialog.getView() != null
                && "support_example".equals(((TextView) dialog.getView().findViewById(R.id.wechatServer)).getText().toString()));

        ShadowLooper.idleMainLooper();
        act.findViewById(R.id.fengkong).performClick();
        Intent web = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(JygjBrowserActivity.class.getName(), web.getComponent().getClassName());
        // The risk page url is FENGKONG_URL plus the platform id 1 from the push, compared
        // directly without toRealParam.
        assertEquals(Constant.WebUrls.FENGKONG_URL + "?id=1", web.getStringExtra("url"));
    }
}
