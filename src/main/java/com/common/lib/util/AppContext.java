package com.common.lib.util;

import android.app.Application;

/**
 * The application, set once at start, for the utilities called without a Context
 * (ToastUtils, TDevice).
 */
public final class AppContext {
    private static Application sApplication;

    private AppContext() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application get() {
        return sApplication;
    }
}
