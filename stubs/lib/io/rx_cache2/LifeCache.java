/*
 * Stand-in for io.rx_cache2 (RxCache): @LifeCache, how long a cached answer of a provider method
 * stays valid. Only declared on the app's CommonCache interface, which nothing obtains.
 */
package io.rx_cache2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LifeCache {

    long duration();

    TimeUnit timeUnit();
}
