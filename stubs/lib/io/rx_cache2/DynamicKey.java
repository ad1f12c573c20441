/*
 * Stand-in for io.rx_cache2 (RxCache): DynamicKey, the key that tells cached answers of one provider
 * apart. Only a parameter type on the app's CommonCache interface, which nothing obtains.
 */
package io.rx_cache2;

public class DynamicKey {
}
