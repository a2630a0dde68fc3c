/*
 * A test class that extends it gets one API server for all its tests, and the legal.api.host
 * property makes AppConfig.getHostUrl return that server's URL. idleUntil lets replies from
 * background HTTP threads reach the main thread.
 */
package com.rallavik.legal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Starts the API stand-in server for a test class and points the app at it. */
public abstract class AppTestBase {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ApiServer(0, Path.of("stubs/apiserver"));
        // Set before the app starts, since AppApplication.onCreate reads the host only then.
        System.setProperty("legal.api.host", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of a 20 ms sleep cap the wait near 10 s. The sleep gives network threads
        // time, while idle runs what they posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the time ran out.
        assertTrue(condition.getAsBoolean());
    }
}
