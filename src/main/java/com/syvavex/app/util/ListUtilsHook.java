/*
 * Predicate callback that decides whether one value passes a test.
 */
package com.syvavex.app.util;

public interface ListUtilsHook<T> {
	public boolean test(T value);
}
