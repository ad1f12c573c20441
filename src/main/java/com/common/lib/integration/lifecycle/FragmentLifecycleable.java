package com.common.lib.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Fed by FragmentLifecycle.
 */
public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
