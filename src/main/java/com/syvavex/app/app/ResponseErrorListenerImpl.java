package com.syvavex.app.app;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import timber.log.Timber;

/**
 * The shared handler every request error passes first; the screen shows the message itself (see
 * JygjErrorHandleSubscriber), so this only logs.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.w(t, "request failed");
    }
}
