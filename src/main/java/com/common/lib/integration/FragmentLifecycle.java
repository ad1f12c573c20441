/*
 * Mirrors each support-fragment lifecycle callback into the fragment's FragmentEvent subject when
 * the fragment is FragmentLifecycleable. When an IFragment is created, this class may also put it
 * on the default event bus, and it calls setupFragmentComponent with the shared AppComponent. The
 * fragment is taken off the bus when it is destroyed. Because the component is application-wide
 * and nothing else is stored, one instance serves the fragments of all activities.
 */
package com.common.lib.integration;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.common.lib.delegate.IFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.lifecycle.FragmentLifecycleable;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.simple.eventbus.EventBus;

/**
 * Registered on the fragment managers by ActivityLifecycle (child fragments included). After a
 * fragment's onCreate it registers the event bus and sets up the fragment's component; it feeds
 * every lifecycle event to the fragment's subject.
 */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
    private final AppComponent mAppComponent;

    public FragmentLifecycle(AppComponent appComponent) {
        this.mAppComponent = appComponent;
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        event(f, FragmentEvent.ATTACH);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // This arrives after the fragment's own onCreate returns, so an injected presenter is
        // still null inside onCreate but set by onCreateView.
        event(f, FragmentEvent.CREATE);
        if (f instanceof IFragment) {
            IFragment iFragment = (IFragment) f;
            // useEventBus is read again at destroy; a changing answer would leave register and
            // unregister unpaired.
            if (iFragment.useEventBus()) {
                EventBus.getDefault().register(f);
            }
            iFragment.setupFragmentComponent(mAppComponent);
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        // Sent after onCreateView returns, so in BaseFragment initView has already run.
        event(f, FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        event(f, FragmentEvent.START);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        event(f, FragmentEvent.RESUME);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        event(f, FragmentEvent.PAUSE);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        event(f, FragmentEvent.STOP);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Lets requests bound to the view end while the fragment itself lives on, as when it sits
        // on the back stack.
        event(f, FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        event(f, FragmentEvent.DESTROY);
        // Unregistered after DESTROY is emitted, matching the registration at create.
        if (f instanceof IFragment && ((IFragment) f).useEventBus()) {
            EventBus.getDefault().unregister(f);
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        event(f, FragmentEvent.DETACH);
    }

    private static void event(Fragment f, FragmentEvent event) {
        // Fragments that are not FragmentLifecycleable get no events and are passed over without
        // error.
        if (f instanceof FragmentLifecycleable) {
            ((FragmentLifecycleable) f).provideLifecycleSubject().onNext(event);
        }
    }
}
