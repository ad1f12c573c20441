/*
 * Stand-in for com.vector update_app: UpdateCallback, the app's side of
 * UpdateAppManager.checkNewApp (see there for when each method is called).
 */
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Reads the update service's reply; runs off the main thread. */
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** error is null when the installed version is the newest, else why the check failed. */
    protected abstract void noNewApp(String error);
}
