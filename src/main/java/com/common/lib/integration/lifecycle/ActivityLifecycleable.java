package com.common.lib.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Fed by ActivityLifecycle.
 */
public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
