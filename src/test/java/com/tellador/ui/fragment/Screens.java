package com.tellador.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.tellador.Constants;
import com.tellador.Prefs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * What the screens' tests share: the stand-in server, and a wait that
 * runs the main looper while the server answers.
 */
public final class Screens {
    public static StandInServer server;
    private static int port;

    /**
     * True when the server the app talks to was started here (and so can be stopped).
     */
    public static boolean ownServer;

    /**
     * Runs before the Application starts (it reads the API URL): starts the server and points the
     * app at it, unless an earlier test class already did.
     */
    public static void startServer() throws Exception {
        if (server == null && System.getProperty("tellador.api.url") == null) {
            server = new StandInServer();
            port = server.start(0);
            System.setProperty("tellador.api.url", server.baseUrl());
            System.setProperty("nimbus.url", server.baseUrl() + "ads/rta/v1");
        }
    }

    public static void start(Application app) {
        // As on a device: the API's device header reads ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        ownServer = server != null && Constants.API_URL.equals(server.baseUrl());
        Prefs.INSTANCE.setAuthToken(null);
    }

    public static void restartServer() throws Exception {
        server.stop();
        server.start(port);
    }

    /**
     * Lets answers still on their way land before the next test resets the main looper (a
     * LiveData post dropped by that reset blocks every later post of the same LiveData).
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
