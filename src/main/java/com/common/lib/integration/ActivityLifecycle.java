/*
 * Turns activity callbacks into this library's lifecycle signals. Every callback except save-state
 * pushes the matching ActivityEvent into the activity's subject, if it has one. An IActivity may
 * also be put on the default event bus at create and taken off at destroy, and it gets its
 * component set up at create. One FragmentLifecycle, built in the constructor around the same
 * AppComponent, is reused for every activity that uses fragments.
 */
package com.common.lib.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.common.lib.delegate.IActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.lifecycle.ActivityLifecycleable;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.simple.eventbus.EventBus;

/**
 * Registered by the application. On create (inside the activity's super.onCreate, so before
 * initView) it registers the event bus and sets up the activity's component; it feeds every
 * lifecycle event to the activity's subject, and registers FragmentLifecycle on activities that
 * use fragments.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final AppComponent mAppComponent;
    private final FragmentLifecycle mFragmentLifecycle;

    public ActivityLifecycle(AppComponent appComponent) {
        this.mAppComponent = appComponent;
        // A single instance is registered on every activity's fragment manager, so it must hold no
        // per-activity state.
        this.mFragmentLifecycle = new FragmentLifecycle(appComponent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        event(activity, ActivityEvent.CREATE);
        if (activity instanceof IActivity) {
            IActivity iActivity = (IActivity) activity;
            // useEventBus is asked again at destroy; if its answer changes in between, register
            // and unregister no longer pair up.
            if (iActivity.useEventBus()) {
                EventBus.getDefault().register(activity);
            }
            iActivity.setupActivityComponent(mAppComponent);
            // The true argument makes the callbacks reach child fragment managers too. Only a
            // FragmentActivity has a support fragment manager, so other activities are skipped.
            if (iActivity.useFragment() && activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        event(activity, ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        event(activity, ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        event(activity, ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        event(activity, ActivityEvent.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // DESTROY is pushed first, so requests bound to the lifecycle end before the event bus
        // unregistration.
        event(activity, ActivityEvent.DESTROY);
        if (activity instanceof IActivity && ((IActivity) activity).useEventBus()) {
            EventBus.getDefault().unregister(activity);
        }
    }

    private static void event(Activity activity, ActivityEvent event) {
        // Activities that are not ActivityLifecycleable are passed over without any event.
        if (activity instanceof ActivityLifecycleable) {
            ((ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
        }
    }
}
