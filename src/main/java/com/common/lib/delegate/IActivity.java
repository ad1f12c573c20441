package com.common.lib.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.cache.Cache;

/**
 * What the activity lifecycle callbacks registered by the application need from an activity.
 */
public interface IActivity {

    /**
     * Keeps data for the life of this activity.
     */
    @NonNull
    Cache<String, Object> provideCache();

    /**
     * Called during super.onCreate, before initView, so the presenter is injected by then.
     */
    void setupActivityComponent(@NonNull AppComponent appComponent);

    /**
     * True registers the activity with the event bus from create to destroy.
     */
    boolean useEventBus();

    /**
     * True registers the fragment lifecycle callbacks on the activity's fragment manager.
     */
    boolean useFragment();

    void initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
