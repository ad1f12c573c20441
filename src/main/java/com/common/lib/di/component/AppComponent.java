package com.common.lib.di.component;

import android.app.Application;

import com.common.lib.integration.IRepositoryManager;
import com.common.lib.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The application-wide objects that every feature component depends on.
 */
public interface AppComponent {

    Application application();

    /**
     * Hands out the Retrofit services.
     */
    IRepositoryManager repositoryManager();

    /**
     * Given to every JygjErrorHandleSubscriber.
     */
    RxErrorHandler rxErrorHandler();

    Cache.Factory cacheFactory();
}
