package com.common.lib.integration.cache;

import android.support.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps at most maxSize entries; putting one more drops the entry that was used least recently
 * (get and put both count as a use).
 */
public class LruCache<K, V> implements Cache<K, V> {
    private final int mMaxSize;
    private final LinkedHashMap<K, V> mMap;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.mMaxSize = maxSize;
        // Access order: iteration starts with the least recently used entry.
        this.mMap = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > mMaxSize;
            }
        };
    }

    @Override
    public synchronized int size() {
        return mMap.size();
    }

    @Override
    public int getMaxSize() {
        return mMaxSize;
    }

    @Nullable
    @Override
    public synchronized V get(K key) {
        return mMap.get(key);
    }

    @Nullable
    @Override
    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    @Nullable
    @Override
    public synchronized V remove(K key) {
        return mMap.remove(key);
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return mMap.containsKey(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        return mMap.keySet();
    }

    @Override
    public synchronized void clear() {
        mMap.clear();
    }
}
