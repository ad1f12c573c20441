/*
 * Registers a receiver for the SMS_RECEIVED broadcast in onStart and removes it in onStop. For
 * each broadcast it joins the bodies of all PDUs into one string for the listener. A second
 * onStart before onStop keeps the first receiver, and onStop without onStart does nothing.
 */
package com.syvavex.app.util.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Listens for incoming SMS between onStart and onStop and hands each message's text to the
 * listener (for reading a verification code).
 */
public class SmsVerifyCatcher {

    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    private final Activity activity;
    private final OnSmsCatchListener<String> onSmsCatchListener;
    private BroadcastReceiver smsReceiver;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> onSmsCatchListener) {
        this.activity = activity;
        this.onSmsCatchListener = onSmsCatchListener;
    }

    public void onStart() {
        if (smsReceiver != null) {
            return;
        }
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // A multi-part SMS arrives as several PDUs in one broadcast; a broadcast without
                // extras or pdus is ignored.
                Object[] pdus = bundle == null ? null : (Object[]) bundle.get("pdus");
                if (pdus == null) {
                    return;
                }
                StringBuilder body = new StringBuilder();
                for (Object pdu : pdus) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
                    if (message != null) {
                        body.append(message.getMessageBody());
                    }
                }
                // Runs on the main thread, because the receiver is registered without a handler.
                onSmsCatchListener.onSmsCatch(body.toString());
            }
        };
        // Receiving this broadcast requires the RECEIVE_SMS permission.
        activity.registerReceiver(smsReceiver, new IntentFilter(SMS_RECEIVED));
    }

    public void onStop() {
        if (smsReceiver != null) {
            activity.unregisterReceiver(smsReceiver);
            // Reset so that a later onStart registers again.
            smsReceiver = null;
        }
    }
}
