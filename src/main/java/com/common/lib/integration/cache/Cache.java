package com.common.lib.integration.cache;

import android.support.annotation.Nullable;

import java.util.Set;

/**
 * A key-value cache with a bounded size.
 */
public interface Cache<K, V> {

    interface Factory {
        /**
         * Makes a new cache sized for the given use.
         */
        Cache build(CacheType type);
    }

    int size();

    int getMaxSize();

    @Nullable
    V get(K key);

    /**
     * @return the value that was stored under key before, or null
     */
    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();
}
