/*
 * Stand-in for io.rx_cache2 (RxCache): EvictProvider, whether to drop the cached answer. Only a
 * parameter type on the app's CommonCache interface, which nothing obtains.
 */
package io.rx_cache2;

public class EvictProvider {
}
