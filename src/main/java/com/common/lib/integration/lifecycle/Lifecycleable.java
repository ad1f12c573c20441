package com.common.lib.integration.lifecycle;

import android.support.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * A screen whose lifecycle events are fed into a subject, so RxLifecycleUtils can end its
 * requests when it goes away.
 */
public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
