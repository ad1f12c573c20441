/*
 * Stand-in for me.jessyan RxErrorHandler: ResponseErrorListener, the app's handler that is given
 * every error of a request subscribed with an ErrorHandleSubscriber.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
