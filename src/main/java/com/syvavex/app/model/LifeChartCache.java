/*
 * Keeps the earliest and latest dates of a chart range together with an LruCache of
 * LifeBookChartPreview objects keyed by string. Only get creates the cache, lazily; remove,
 * clearCache, put and containsKey each do nothing while it is still null. So a put stores nothing
 * until a get or a setPreviewLruCache call has run first.
 */
package com.syvavex.app.model;

import com.common.lib.integration.cache.LruCache;

import java.util.Date;

/**
 * 最新日期 最早日期及缓存集合
 */
public class LifeChartCache {
    private Date minDate;
    private Date maxDate;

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

    public LruCache<String, LifeBookChartPreview> getPreviewLruCache() {
        return previewLruCache;
    }

    public void setPreviewLruCache(LruCache<String, LifeBookChartPreview> previewLruCache) {
        this.previewLruCache = previewLruCache;
    }

    private LruCache<String, LifeBookChartPreview> previewLruCache;

    public  LifeBookChartPreview get(String hashkey){
        if (previewLruCache==null){
            previewLruCache=new LruCache<>(15);
        }
        return previewLruCache.get(hashkey);
    }
    public void remove(String key){
        if (previewLruCache!=null){
            previewLruCache.remove(key);
        }
    }
    public void clearCache() {
        if (previewLruCache != null) {
            previewLruCache.clear();
        }
    }
    public void put(String hashkey,LifeBookChartPreview chartPreview){
        if (previewLruCache!=null)
            previewLruCache.put(hashkey,chartPreview);
    }
    public boolean containsKey(String key){
        // Reports false, rather than failing, when the cache was never created.
        return previewLruCache!=null?previewLruCache.containsKey(key):false;
    }
}
