/*
 * Stand-in for me.jessyan RxErrorHandler: ErrorHandlerFactory hands an error to the app's
 * ResponseErrorListener together with the Context given to the RxErrorHandler builder.
 */
package me.jessyan.rxerrorhandler.handler;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class ErrorHandlerFactory {

    private final Context mContext;

    private final ResponseErrorListener mResponseErrorListener;

    public ErrorHandlerFactory(Context context, ResponseErrorListener listener) {
        this.mContext = context;
        this.mResponseErrorListener = listener;
    }

    public void handleError(Throwable throwable) {
        if (mResponseErrorListener != null) {
            mResponseErrorListener.handleResponseError(mContext, throwable);
        }
    }
}
