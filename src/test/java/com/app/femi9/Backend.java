package com.app.femi9;

import android.os.Looper;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.activities.SplashActivity;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The back end's stand-in for tests: one server on 127.0.0.1 a test JVM, with the app's base URL
 * setting pointed at it before the app's Retrofit client is first built.
 */
public final class Backend {
    private static ShopServer server;

    private Backend() {
    }

    public static synchronized ShopServer start() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("femi9.base_url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /**
     * The app as the launcher opens it, signed out (so the splash has no token to refresh while a
     * test signs in): the splash prefetches, then MainActivity.
     */
    public static MainActivity launch() {
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * As waitFor, letting 20 ms of the clock pass each round, so that lists lay out on their frames.
     */
    public static void waitForFrames(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on other threads).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
