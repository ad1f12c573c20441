package com.syvavex.app.app;

import com.syvavex.app.util.JygjUtil;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import timber.log.Timber;

/**
 * A reply reaches onSuccess; a failure (no network, timeout, HTTP error, bad JSON...) passes the
 * shared handler and then reaches onError(code, msg) with JygjUtil's code and message for it.
 */
public abstract class JygjErrorHandleSubscriber<T> extends ErrorHandleSubscriber<T> {

    public JygjErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        JygjUtil.ResponeThrowable error = JygjUtil.handleNetworkException(t);
        onError(error.getCode(), error.getMessage());
    }

    public abstract void onSuccess(T t);

    public void onError(int code, String msg) {
        Timber.w("request failed: %d %s", code, msg);
    }
}
