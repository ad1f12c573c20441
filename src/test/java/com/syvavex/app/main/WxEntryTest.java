/*
 * Registers the test on the default EventBus, builds a SendAuth response the way the WeChat SDK
 * sends one, and delivers it with MMessageActV2.send. The activity the resulting intent targets is
 * loaded by class name and created, after which the main looper runs. The test then checks that
 * onWxLogin received the response's code and that the entry activity is finishing.
 */
package com.syvavex.app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat answers a login request: the entry posts the auth code on wxLogin and closes. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryTest {
    /**
     * Last code delivered on the wxLogin tag; stays null if nothing was posted.
     */
    private String code;

    /**
     * Public and registered below so EventBus can call it; the tag and the String parameter pick
     * which events it receives.
     */
    @Subscriber(tag = "wxLogin")
    public void onWxLogin(String code) {
        this.code = code;
    }

    @Test
    public void authAnswerPostsCodeOnWxLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        // sent the way WeChat sends it
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, including its code, into the bundle the entry
        // activity reads.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targeting the app's own package makes send start the app's entry activity.
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();

        // <application id>.wxapi.WXEntryActivity: each product has its own
        Activity entry = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).create().get();
        // Lets work posted to the main thread, including EventBus delivery, run before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("wx-code-1", code);
        assertTrue(entry.isFinishing());
        // Unregisters so the test object does not stay subscribed on the shared default bus.
        EventBus.getDefault().unregister(this);
    }
}
