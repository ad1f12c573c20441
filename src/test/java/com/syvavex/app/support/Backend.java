package com.syvavex.app.support;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stand-in backend for tests and the start runs: one server per JVM on a loopback port, with the
 * app's base-URL setting (System property app.base_url) pointing at it.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("app.base_url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until done (a reply from the server has reached the screen), for at most 30 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
