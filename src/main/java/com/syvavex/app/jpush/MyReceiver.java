/*
 * Receives push-service broadcasts and sorts them by intent action. Registration, custom messages,
 * notification arrival, rich-push callbacks and connection changes are logged; only an opened
 * notification leads to navigation. For an opened notification, the JSON in the extra field is
 * parsed into a JpushMessage, and its type picks a router path, a web page or a detail screen,
 * keyed by the message id or URL. Every branch runs inside one try block, so any exception is
 * logged rather than thrown out of onReceive.
 */
package com.syvavex.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.util.FastJsonTools;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.model.JpushMessage;
import com.syvavex.app.util.UIUtil;
import com.meiyou.router.Router;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The catch at the end covers every branch, including a missing extras bundle or malformed
        // JSON, so a bad broadcast is only logged.
        try {
            Bundle bundle = intent.getExtras();
            // Called for every action before the action is checked.
            handleBundle(bundle, context);
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String mString = bundle.getString("cn.jpush.android.EXTRA");
                // Absent or empty extras skip navigation entirely, and so does a parse that yields
                // null.
                if (!TextUtils.isEmpty(mString)) {
                    JpushMessage jpushMessage = FastJsonTools.getBean(mString, JpushMessage.class);
                    if (jpushMessage != null) {
                        // Types 1 and 2 open router paths with the id as a query parameter. Type 3
                        // opens the URL in a web screen. Types 4 and 5 open the detail screen with
                        // different first arguments. Any other type does nothing.
                        switch (jpushMessage.getType()) {
                            case 1:
                                Router.getInstance().run("meiyou:///platformdetail?investid=" + jpushMessage.getId());
                                break;
                            case 2:
                                Router.getInstance().run("meiyou:///doingsdetail?pid=" + jpushMessage.getId());
                                break;
                            case 3:
                                UIUtil.goWebUI(jpushMessage.getUrl());
                                break;
                            case 4:
                                ChooseBookType.startDetailActivity(8, jpushMessage.getId());
                                break;
                            case 5:
                                ChooseBookType.startDetailActivity(12, jpushMessage.getId());
                                break;


                        }
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent, so the log then reports a
                // disconnected state.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] failed to handle intent", e);
        }
    }

    private void handleBundle(Bundle bundle, Context context) {

    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
    }
}
