package com.briviza.mobile.weiquan;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import server.StubServer;
import server.Store;

import static org.junit.Assert.fail;

/** Test helper: the stand-in server (reached through the JVM proxy setting) and waiting for replies. */
public final class Backend {
    private Backend() {
    }

    /** The running stand-in with its store back at the seed. */
    public static Store fresh() {
        Store store = StubServer.ensureStarted(Integer.getInteger("server.port", 18089)).getStore();
        store.reset();
        return store;
    }

    /** Runs the step with the stand-in out of reach: the proxy setting points at a closed port meanwhile. */
    public static void offline(Runnable step) throws IOException {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on real threads, then post there).
     * Generous: image loads queue in Glide's shared executor behind those of earlier tests' screens.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        try {
            while (!condition.call()) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
