package com.common.lib.util;

import android.support.annotation.NonNull;

import com.common.lib.integration.lifecycle.ActivityLifecycleable;
import com.common.lib.integration.lifecycle.FragmentLifecycleable;
import com.common.lib.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

/**
 * Ends a request when its screen reaches the lifecycle event matching the one it was made in
 * (created → destroyed, started → stopped, resumed → paused).
 */
public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull IView view) {
        if (view instanceof ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) view).provideLifecycleSubject());
        } else if (view instanceof FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) view).provideLifecycleSubject());
        }
        throw new IllegalArgumentException(view.getClass().getName() + " is not Lifecycleable");
    }
}
