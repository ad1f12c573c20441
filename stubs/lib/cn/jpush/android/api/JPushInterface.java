/*
 * Stand-in for cn.jpush JPush: JPushInterface, here with no push service behind it. It keeps the
 * alias the app sets (for this process) until deleteAlias; getAlias returns it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String sAlias;

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static String getAlias(Context context, int sequence) {
        return sAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }
}
