/*
 * Stand-in for io.rx_cache2 (RxCache): Reply<T>, a cached answer. Only a return type on the
 * app's CommonCache interface, which nothing obtains.
 */
package io.rx_cache2;

public class Reply<T> {
}
