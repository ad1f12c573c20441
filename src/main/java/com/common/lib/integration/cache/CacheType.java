package com.common.lib.integration.cache;

/**
 * The uses a cache is built for, each with its maximum number of entries.
 */
public enum CacheType {
    /**
     * BaseActivity.provideCache
     */
    ACTIVITY_CACHE(80);

    private final int mSize;

    CacheType(int size) {
        mSize = size;
    }

    public int getSize() {
        return mSize;
    }
}
