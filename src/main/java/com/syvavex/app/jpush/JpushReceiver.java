/*
 * Receives JPush broadcasts and branches on the intent action string. Most branches only log. A
 * custom message is also passed to processCustomMessage. An opened notification parses its JSON
 * extra into a JpushMessage and navigates to a detail screen or a web page. handleBundle runs
 * first for every action. Any exception is caught and logged, so a bad intent never escapes
 * onReceive.
 */
package com.syvavex.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.util.FastJsonTools;
import com.syvavex.app.model.JpushMessage;
import com.syvavex.app.util.UIUtil;
import com.meiyou.router.Router;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Extras may be null. Reading from them then throws, and the catch below logs that.
            Bundle bundle = intent.getExtras();
            //处理捕捉到的bundle逻辑
            handleBundle(bundle, context);
            // Constants come first in each equals, so a null action falls through to the final
            // else instead of throwing.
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
                // A null or empty extra skips navigation entirely.
                if (!TextUtils.isEmpty(mString)) {
                    JpushMessage message = FastJsonTools.getBean(mString, JpushMessage.class);
                    //打开自定义的Activity
                    if (null != message) {
                        switch (message.getType()) {
                            case 1:
                                Router.getInstance().run("meiyou:///platformdetail?investid=" + message.getId());
                                break;
                            case 2:
                                Router.getInstance().run("meiyou:///doingsdetail?pid=" + message.getId());
                                break;
                            case 3://跳转H5
                                UIUtil.goWebUI(message.getUrl());
                                break;
                        }
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Actions not matched above are logged and otherwise ignored.
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] failed to handle intent", e);

        }
    }

    private void handleBundle(Bundle bundle, Context context) {
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");

    }
}
