/*
 * Declares RxCache providers that wrap an Observable fetching the data and replay its result until
 * the @LifeCache time runs out. Each provider takes that source Observable, a DynamicKey that
 * keeps a separate entry per key value, and an EvictProvider whose true flag drops the stored
 * entry so the source runs again. Platform constants live for 12 hours and rebate data for 1
 * minute.
 */
package com.syvavex.app.api;

import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.PlatformConstant;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface CommonCache {

    /**
     * Returns Reply, which carries the data together with whether it came from the cache or the
     * source. The two providers below return their data type directly.
     */
    @LifeCache(duration = 12, timeUnit = TimeUnit.HOURS)
    Observable<Reply<List<PlatformConstant>>> getPlatformConstant(Observable<List<PlatformConstant>> oPlatformConstant,
                                                                  DynamicKey dynamicKey,
                                                                  EvictProvider evictProvider);

    /**
     * The whole ApiResult envelope is cached, so an envelope reporting a server-side failure is
     * replayed like a success until the minute passes or the entry is evicted.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    Observable<ApiResult<List<RebatePlatform>>> getRebatePlatforms(Observable<ApiResult<List<RebatePlatform>>> oRebatePlatforms,
                                                                   DynamicKey dynamicKey,
                                                                   EvictProvider evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    Observable<ApiResult<RebateTopMsg>> getRebateTopMsg(Observable<ApiResult<RebateTopMsg>> oRebateTopMsg,
                                                        DynamicKey dynamicKey,
                                                        EvictProvider evictProvider);
}
