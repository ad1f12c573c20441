/*
 * Keeps local life-book data: a min and max Date, plus an LRU cache of LifeBookMonthPreview
 * objects keyed by an int.
 */
package com.syvavex.app.model;

import com.common.lib.integration.cache.LruCache;

import java.util.Date;

/**
 * 生活记账数据本地缓存
 */
public class LifeBookCache {

    private Date minDate;
    private Date maxDate;
    private LruCache<Integer, LifeBookMonthPreview> previewLruCache;

    public Date getMinDate() {
        return minDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public LruCache<Integer, LifeBookMonthPreview> getPreviewLruCache() {
        return previewLruCache;
    }

    public void setPreviewLruCache(LruCache<Integer, LifeBookMonthPreview> previewLruCache) {
        this.previewLruCache = previewLruCache;
    }

    /**
     * Only get creates the cache, passing 15 as its size argument. Until get or setPreviewLruCache
     * runs, put drops entries without error, and remove and clearCache do nothing.
     */
    public LifeBookMonthPreview get(int hashkey) {
        if (previewLruCache == null) {
            previewLruCache = new LruCache<>(15);
        }
        return previewLruCache.get(hashkey);
    }

    public void remove(int key) {
        if (previewLruCache != null) {
            previewLruCache.remove(key);
        }
    }

    public void clearCache(){
        if(previewLruCache != null){
            previewLruCache.clear();
        }
    }

    /**
     * Stores nothing while the cache is null, so call get once first when the entry must be kept.
     */
    public void put(int hashkey, LifeBookMonthPreview preview) {
        if (previewLruCache != null) {
            previewLruCache.put(hashkey, preview);
        }
    }
}
