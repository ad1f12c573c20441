/*
 * Stand-in for com.r0adkll Slidr: SlidrPosition, the edge a screen is swiped away from.
 */
package com.r0adkll.slidr.model;

public enum SlidrPosition {
    /** Swipe from the left edge to the right. */
    LEFT
}
