package com.syvavex.app.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Keeps the push alias in step with the logged-in user: the alias is the user's uid, so a push
 * sent to that uid reaches this device. Safe exit deletes it with the same sequence number.
 */
public class TagAliasOperatorHelper {
    private static final int SEQUENCE = 1;

    private static TagAliasOperatorHelper sInstance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TagAliasOperatorHelper();
        }
        return sInstance;
    }

    public void handleActionUserId(Context context, String uid) {
        JPushInterface.setAlias(context, SEQUENCE, uid);
    }

    /**
     * Asks the push service for the alias set on this device; the answer reaches the push receiver.
     */
    public void getAliasUserId(Context context) {
        JPushInterface.getAlias(context, SEQUENCE);
    }
}
