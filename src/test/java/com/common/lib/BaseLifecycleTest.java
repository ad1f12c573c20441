/*
 * Robolectric tests that register ActivityLifecycle on the application, then drive a test activity
 * and fragment through their lifecycle. Each test screen records whether its component was set
 * before initView, counts onLazyLoad calls, and subscribes a PublishSubject through
 * RxLifecycleUtils.bindToLifecycle; the tests read hasObservers on that subject to see whether the
 * binding has ended the subscription.
 */
package com.common.lib;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.common.lib.base.BaseActivity;
import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.di.component.AppComponentImpl;
import com.common.lib.integration.ActivityLifecycle;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;
import com.common.lib.util.RxLifecycleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The application's lifecycle callbacks set up each screen before its initView, register it on the
 * event bus, end its requests when it goes away and fire onLazyLoad on first visibility.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLifecycleTest {

    public static class TestActivity extends BaseActivity<IPresenter> implements IView {
        /**
         * Copied from componentSet inside initView, so true only when setupActivityComponent ran
         * first.
         */
        boolean componentBeforeView;
        boolean componentSet;
        /**
         * Never emits; it only shows, through hasObservers, whether the bound subscription is
         * alive.
         */
        final PublishSubject<Object> request = PublishSubject.create();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the base class's setup runs under an AppCompat theme.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public void setupActivityComponent(AppComponent appComponent) {
            componentSet = true;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            componentBeforeView = componentSet;
            request.compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe();
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }

    public static class TestFragment extends BaseFragment<IPresenter> implements IView {
        boolean componentBeforeView;
        boolean componentSet;
        /**
         * Counts onLazyLoad calls; the second test expects at most one per fragment.
         */
        int lazyLoads;
        final PublishSubject<Object> request = PublishSubject.create();

        @Override
        protected int getLayoutId() {
            return R.layout.common_status_empty;
        }

        @Override
        public void setupFragmentComponent(AppComponent appComponent) {
            componentSet = true;
        }

        @Override
        public void initView(View view) {
            componentBeforeView = componentSet;
            request.compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe();
        }

        @Override
        public void onLazyLoad() {
            lazyLoads++;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }

    @Before
    public void registerCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before any activity is built, so the callbacks see the whole lifecycle of
        // each test screen.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycle(new AppComponentImpl(app, null, null)));
    }

    @Test
    public void activityIsSetUpBeforeInitViewAndItsRequestsEndOnDestroy() {
        // setup() runs create, start and resume, so initView and the callbacks' set-up have
        // already run.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        assertTrue(activity.componentBeforeView);
        assertTrue(activity.request.hasObservers());
        assertTrue(EventBus.getDefault().isRegistered(activity));
        // The waiting dialog is checked through the most recent dialog Robolectric has recorded.
        activity.showWaitingDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.hideWaitingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Tears down in order; afterwards the bound request must have no observers and the
        // activity must be off the event bus.
        controller.pause().stop().destroy();
        assertFalse(activity.request.hasObservers());
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void fragmentLoadsLazilyOnFirstVisibilityAndItsRequestsEndOnRemove() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        TestFragment shown = new TestFragment();
        TestFragment hidden = new TestFragment();
        // Marked not visible before it is added, so only shown qualifies for a lazy load when the
        // transaction runs.
        hidden.setUserVisibleHint(false);
        // commitNow runs the transaction synchronously, so both fragments are created before the
        // asserts.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.ContentView, shown).add(R.id.ContentView, hidden).commitNow();

        assertTrue(shown.componentBeforeView);
        assertEquals(1, shown.lazyLoads);
        assertEquals(0, hidden.lazyLoads);
        // Two calls with true: the second must not load again, so onLazyLoad fires once on first
        // visibility.
        hidden.setUserVisibleHint(true);
        hidden.setUserVisibleHint(true);
        assertEquals(1, hidden.lazyLoads);

        assertTrue(shown.request.hasObservers());
        // Removing the fragment must end its bound request too.
        activity.getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        assertFalse(shown.request.hasObservers());
    }
}
