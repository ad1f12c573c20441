/*
 * Checks mobile numbers: null or empty input is rejected before the pattern is tried, and the
 * pattern must match the whole string.
 */
package com.common.lib.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class StringUtil {
    /**
     * A Chinese mobile number: 11 digits, starting 13x-19x.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtil() {
    }

    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
