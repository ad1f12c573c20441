/*
 * Checks the rebate page adapter and two list fragments without a server, giving the presenter a
 * java.lang.reflect.Proxy model whose answers are built in memory. Setup swaps RxJava's IO
 * scheduler for trampoline so each model call runs on the calling thread, and idling the main
 * looper then delivers the answer. Errors that no subscriber takes go to the crashes list instead
 * of the default handler. tearDown resets the plugins so later tests get normal schedulers again.
 */
package com.syvavex.app.rebate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavex.app.R;

import com.syvavex.app.app.App;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BankListInfo;
import com.syvavex.app.model.RebateNav;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.rebate.adapter.BankAdapter;
import com.syvavex.app.rebate.adapter.RebatePageAdapter;
import com.syvavex.app.rebate.fra.BankFragment;
import com.syvavex.app.rebate.fra.RebateSonFragment;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

/** The rules under the rebate tab: a page per tab, platform paging from page 1, an empty card answer. */
@RunWith(RobolectricTestRunner.class)
public class RebateRulesTest {
    /**
     * Every page number the proxy model was asked for, in call order; the paging test expects
     * exactly [1, 2].
     */
    private final List<Integer> pagesAsked = new ArrayList<>();
    /** Errors no subscriber took: on a phone each one would crash the app. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void answerAtOnce() {
        // the fake model answers at once; the answer then waits for the main looper as in the app
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Without this handler RxJava passes an undelivered error to the thread's uncaught
        // exception handler; recording it lets a test assert that none occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void tearDown() {
        // RxJavaPlugins is static, so without a reset these handlers would carry over into other
        // tests in the same JVM.
        RxJavaPlugins.reset();
    }

    /** A rebate model answering the platform list with full pages of 10 and the cards with no data. */
    private RebatePresenter presenter() {
        RebateContract.Model model = (RebateContract.Model) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RebateContract.Model.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRebatePlatforms":
                            int page = (Integer) args[0];
                            pagesAsked.add(page);
                            List<RebatePlatform> rows = new ArrayList<>();
                            for (int i = 1; i <= 10; i++) {
                                RebatePlatform p = new RebatePlatform();
                                // the server treats a page below 1 as page 1
                                p.setId(String.valueOf((Math.max(page, 1) - 1) * 10 + i));
                                rows.add(p);
                            }
                            return Observable.just(new ApiResult<>("成功", rows));
                        case "getBankListInfo":
                            // Built with a message only, so the answer carries no data, and the
                            // card fragment has to show an empty grid from it.
                            return Observable.just(new ApiResult<BankListInfo>("成功"));
                        default:
                            return null;
                    }
                });
        return new RebatePresenter(model, null, App.getInstance().getAppComponent().rxErrorHandler());
    }

    private void show(Fragment fragment) {
        // A bare FragmentActivity hosts the fragment. commitNow attaches it synchronously so its
        // view exists on return, and idling then delivers the first load posted to the main
        // thread.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twoTabsOfOneTypeGetTheirOwnPages() {
        RebateNav first = new RebateNav();
        first.setName1("返利");
        RebateNav second = new RebateNav();
        second.setName1("高返");
        RebatePageAdapter adapter = new RebatePageAdapter(
                Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager(), null);
        adapter.setData(Arrays.asList(first, second));

        // The second page must be a distinct instance carrying position 1 in its arguments, so two
        // tabs of one type do not share a page.
        Fragment page0 = adapter.getItem(0);
        Fragment page1 = adapter.getItem(1);
        assertNotSame(page0, page1);
        assertEquals(1, page1.getArguments().getInt("position"));
    }

    /**
     * Collects the row ids into a set, so a repeated id counts once; for example, 20 rows
     * containing two repeats give a size of 18.
     */
    private static HashSet<String> ids(RebateSonFragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.recycler_list);
        HashSet<String> ids = new HashSet<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            ids.add(((RebatePlatform) row).getId());
        }
        return ids;
    }

    @Test
    public void platformListPagesFromOneWithoutRepeats() {
        RebateSonFragment list = new RebateSonFragment();
        list.setRebatePresenter(presenter());
        show(list);
        // Calls load-more directly with a null layout instead of simulating a pull gesture.
        list.onLoadMore(null);
        ShadowLooper.idleMainLooper();

        // show triggered the first load and onLoadMore the second; a first request for page 0
        // would show up here as [0, 1].
        assertEquals(Arrays.asList(1, 2), pagesAsked);
        assertEquals(20, ids(list).size());
    }

    @Test
    public void cardAnswerWithoutDataShowsNoCards() {
        BankFragment cards = new BankFragment();
        cards.setRebatePresenter(presenter());
        show(cards);
        RecyclerView grid = cards.getView().findViewById(R.id.recycler_list);

        // Checked before the row count, because an error thrown while handling the empty answer
        // lands in crashes instead of failing the test at once.
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(0, ((BankAdapter) grid.getAdapter()).getData().size());
    }
}
