/*
 * Drives the rebate tab of the main screen under Robolectric against the server that Backend
 * starts. Setup stores a tab map, routes to the main screen and builds MainActivity from the
 * intent the router started, then finds the RebateNewFragment and waits until its ViewPager has
 * three pages. The helpers page, rows and shown locate a child page fragment that has a view, read
 * its list adapter, and poll the main looper until the list holds an expected number of rows.
 * tapRow lays the list out so view holders exist before it clicks one, and each test reads the
 * next started intent to see where a tap led.
 */
package com.syvavex.app.rebate;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.util.SharedPreferencesUtil;
import com.meiyou.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavex.app.R;
import com.syvavex.app.main.act.JygjBrowserActivity;
import com.syvavex.app.main.act.MainActivity;
import com.syvavex.app.rebate.act.DoingsDetailActivity;
import com.syvavex.app.rebate.fra.BankFragment;
import com.syvavex.app.rebate.fra.LoanFragment;
import com.syvavex.app.rebate.fra.RebateNewFragment;
import com.syvavex.app.rebate.fra.RebateSonFragment;
import com.syvavex.app.support.Backend;
import com.syvavex.app.widget.banner.MZBannerView;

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

/** The REBATE tab of the invest product's main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RebateHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RebateNewFragment home;
    private ViewPager tabs;

    @Before
    public void openRebateTab() {
        // Must run first: it points app.base_url at the test server before any screen asks for
        // data.
        Backend.start();
        // the tab map the start service stored from the server
        SharedPreferencesUtil.putString(app, "tab_visible_model_tag", "{\"1\":1,\"2\":1,\"4\":1}");
        // The router starts the activity through the application instead of building it, so next()
        // takes back the intent it sent and Robolectric builds MainActivity from that, keeping any
        // extras the route added.
        Router.getInstance().run("meiyou:///main");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().visible().get();
        // If several RebateNewFragment instances are attached, the last one wins; if none is, home
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RebateNewFragment) {
                home = (RebateNewFragment) f;
            }
        }
        tabs = home.getView().findViewById(R.id.view_pager);
        // Three pages means the nav reply has arrived and been set on the pager adapter; every
        // later helper assumes those pages exist.
        Backend.waitFor(() -> tabs.getAdapter().getCount() == 3);
    }

    /**
     * Pops the next intent recorded by the shadow application, so each call consumes one; it
     * returns null when no activity was started since the last call.
     */
    private Intent next() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /**
     * Skips child fragments whose view is null, since the pager can hold a page that is created
     * but has no view yet. It returns null until a page of the type has a view, which shown relies
     * on while polling.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Assumes the page has a RecyclerView with id recycler_list whose adapter is a
     * BaseQuickAdapter, and throws a ClassCastException otherwise.
     */
    private BaseQuickAdapter<?, ?> rows(Fragment page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recycler_list)).getAdapter();
    }

    /**
     * Polls until a page of the type exists and its data size is exactly count, then returns that
     * adapter. For example, 4 rows when 3 are expected never matches, and Backend.waitFor fails
     * after 30 s.
     */
    private BaseQuickAdapter<?, ?> shown(Class<? extends Fragment> type, int count) {
        Backend.waitFor(() -> page(type) != null && rows(page(type)).getData().size() == count);
        return rows(page(type));
    }

    /** Lays the page's list out as on a phone screen and taps its data row pos. */
    private void tapRow(Class<? extends Fragment> type, int pos) {
        RecyclerView list = page(type).getView().findViewById(R.id.recycler_list);
        // Robolectric does not lay views out by itself, so without this explicit 1080 by 1920
        // measure and layout the list binds no holders and findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Data row pos comes after any header views, so with one header, row 0 is adapter position
        // 1.
        list.findViewHolderForAdapterPosition(rows(page(type)).getHeaderLayoutCount() + pos).itemView.performClick();
        // Lets work that the click handler posted run, so the activity has been started before the
        // test reads next().
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabShowsBannersTotalsAndAListPerNavThatRefreshes() {
        MZBannerView banner = home.getView().findViewById(R.id.banner);
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        assertTrue(((TextView) home.getView().findViewById(R.id.rebatePersonNum)).getText().toString().matches("返利人数：\\d+个"));
        assertTrue(((TextView) home.getView().findViewById(R.id.rebateMoneyAmount)).getText().toString().matches("返利金额：\\d+元"));

        // Selecting each pager page in turn creates its fragment; 3, 3 and 2 are the row counts
        // the test server returns for the three lists.
        shown(RebateSonFragment.class, 3);
        tabs.setCurrentItem(1);
        shown(BankFragment.class, 3);
        tabs.setCurrentItem(2);
        BaseQuickAdapter<?, ?> loans = shown(LoanFragment.class, 2);

        // pulling down reloads the header and the list of the tab on screen
        loans.setNewData(null);
        SmartRefreshLayout refresh = home.getView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        shown(LoanFragment.class, 2);
    }

    @Test
    public void platformRowOpensItsDetail() {
        shown(RebateSonFragment.class, 3);
        tapRow(RebateSonFragment.class, 0);

        // The first platform row's id, 1, reaches the detail screen as the string extra pid.
        Intent detail = next();
        assertEquals(DoingsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("pid"));
    }

    @Test
    public void bannerCardAndLoanOpenTheBrowser() {
        MZBannerView banner = home.getView().findViewById(R.id.banner);
        // Clicks only the first banner page; the browser URL must end with that banner's path.
        banner.getViewPager().getChildAt(0).performClick();
        assertTrue(next().getStringExtra("url").endsWith("h5/banner/1.html"));

        tabs.setCurrentItem(1);
        shown(BankFragment.class, 3);
        tapRow(BankFragment.class, 0);
        Intent web = next();
        assertEquals(JygjBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("h5/bank/1.html"));

        tabs.setCurrentItem(2);
        shown(LoanFragment.class, 2);
        tapRow(LoanFragment.class, 1);
        assertTrue(next().getStringExtra("url").endsWith("h5/loan/2.html"));
    }
}
