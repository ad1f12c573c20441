/*
 * Device helpers that need no Context argument: screen metrics from the system resources, the
 * app's version name through AppContext, and showing or hiding the soft keyboard.
 */
package com.common.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class TDevice {

    private TDevice() {
    }

    public static float dpToPixel(float dp) {
        // Uses the system resources, so no Context is needed. For example, 16dp at density 2.0
        // gives 32px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getVersionName() {
        // AppContext must be initialised first. The version name is the empty string if the
        // package is not found.
        Context context = AppContext.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A null view (nothing focused) is ignored.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftKeyboard(activity.getCurrentFocus());
    }

    public static void showSoftKeyboard(View view) {
        // Focus is requested first because the input method shows the keyboard only for the
        // focused view. SHOW_IMPLICIT makes it a soft request that the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
