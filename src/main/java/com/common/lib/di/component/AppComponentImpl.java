/*
 * Holds the Application, repository manager and error handler given to its constructor, and
 * returns those same instances on every call. Its cache factory makes a new LruCache on each build
 * call, sized by the CacheType's entry count.
 */
package com.common.lib.di.component;

import android.app.Application;

import com.common.lib.integration.IRepositoryManager;
import com.common.lib.integration.cache.Cache;
import com.common.lib.integration.cache.CacheType;
import com.common.lib.integration.cache.LruCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Hand-written AppComponent: holds the single instances the application builds at start.
 */
public final class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    /**
     * One factory serves all callers, but each build returns a fresh cache, so two screens never
     * get the same cache; ACTIVITY_CACHE gives an 80-entry cache.
     */
    private final Cache.Factory mCacheFactory = new Cache.Factory() {
        @Override
        public Cache build(CacheType type) {
            return new LruCache(type.getSize());
        }
    };

    public AppComponentImpl(Application application, IRepositoryManager repositoryManager,
                            RxErrorHandler rxErrorHandler) {
        this.mApplication = application;
        this.mRepositoryManager = repositoryManager;
        this.mRxErrorHandler = rxErrorHandler;
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public Cache.Factory cacheFactory() {
        return mCacheFactory;
    }
}
