package com.common.lib.delegate;

import android.support.annotation.NonNull;

import com.common.lib.di.component.AppComponent;

/**
 * What the fragment lifecycle callbacks registered by the application need from a fragment.
 */
public interface IFragment {

    /**
     * Called right after the fragment's onCreate, before its view is made.
     */
    void setupFragmentComponent(@NonNull AppComponent appComponent);

    /**
     * True registers the fragment with the event bus from create to destroy.
     */
    boolean useEventBus();

    /**
     * Hands data to the fragment from outside.
     */
    void setData(Object data);
}
